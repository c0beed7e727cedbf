/*
 * Callback for playback progress and for changes to the current item's index.
 */
package pl.torrotec.videocado.utils;

public interface PositionListener {
	void onProgressChanged(int progress);

	void onIndexChanged(int i);
}
