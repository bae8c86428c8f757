package com.zaldaro.model.loader;

import android.content.SharedPreferences;

import com.zaldaro.activity.MyApplication;

/**
 * Restores what was playing at the last stop, as the play service saved it, and the play mode.
 */
public final class CacheLoader {

	public void load() {
		SharedPreferences preferences = MyApplication.getPreferences();
		MyApplication.listType = preferences.getInt("list_type", 0);
		MyApplication.listPosition = preferences.getInt("list_position", 0);
		MyApplication.musicIndex = preferences.getInt("music_index", 0);
		MyApplication.playMode = preferences.getInt("play_mode", 1);
	}
}
