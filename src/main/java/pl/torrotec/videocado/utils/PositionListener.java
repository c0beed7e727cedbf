package pl.torrotec.videocado.utils;

public interface PositionListener {
	void onProgressChanged2(int progress);

	void onIndexChanged(int i);
}
