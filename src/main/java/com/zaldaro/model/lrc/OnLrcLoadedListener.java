package com.zaldaro.model.lrc;

public interface OnLrcLoadedListener {

	/**
	 * Called on the main thread; lrc is null when the song has no lyrics file.
	 */
	void onLrcLoaded(int musicId, LrcInfo lrc);
}
