package com.zaldaro.activity;

import android.view.View;

final class MainPlaybackClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainPlaybackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only plays or pauses, and the clicked view is ignored.
		activity.playOrPause();
	}
}
