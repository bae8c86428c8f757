/*
 * Click handler that forwards every click to MusicPlayActivity.onPlayListClick without inspecting
 * the clicked view.
 */
package com.zaldaro.activity;

import android.view.View;

final class PlayListClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.onPlayListClick();
	}

	final MusicPlayActivity activity;
	
	PlayListClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
