package com.zaldaro.activity;

import android.view.View;

final class MainClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only plays the previous song, and the clicked view is ignored.
		activity.playPrevious();
	}
}
