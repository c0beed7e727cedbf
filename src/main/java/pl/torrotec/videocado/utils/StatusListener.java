/*
 * Callback interface that reports a status change with an int position.
 */
package pl.torrotec.videocado.utils;

public interface StatusListener {
	void onStatusChanged(int position);
}
