/*
 * Click handler that forwards every click to MusicPlayActivity.showMoreMenu without inspecting the
 * clicked view.
 */
package com.zaldaro.activity;

import android.view.View;

final class PlayerMoreClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		activity.showMoreMenu();
	}

	final MusicPlayActivity activity;

	PlayerMoreClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
