package com.zaldaro.util;

import android.content.Intent;

import com.zaldaro.bean.Music;

import java.util.List;

public final class ActionBroadcasts {

	/**
	 * Whether a song with this path is in the list.
	 */
	public static boolean contains(List<Music> musics, String path) {
		for (Music music : musics) {
			if (music.getPath().equals(path)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The broadcast that asks the play service for the given action.
	 */
	public static Intent buildIntent(String action) {
		return new Intent(action);
	}
}
