/*
 * Click handler that forwards every click to MusicPlayActivity.onControlClick without inspecting
 * the clicked view.
 */
package com.zaldaro.activity;

import android.view.View;

final class PlayerControlClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.onControlClick();
	}

	final MusicPlayActivity activity;

	PlayerControlClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
