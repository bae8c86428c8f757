/*
 * Click handler that forwards every click to MusicPlayActivity.onPlayModeClick without inspecting
 * the clicked view.
 */
package com.zaldaro.activity;

import android.view.View;

final class PlayModeClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.onPlayModeClick();
	}

	final MusicPlayActivity activity;
	
	PlayModeClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
