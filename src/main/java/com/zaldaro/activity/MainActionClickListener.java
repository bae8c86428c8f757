/*
 * Click handler that forwards every click to MainActivity.handleActionClick, ignoring which view
 * was clicked.
 */
package com.zaldaro.activity;

import android.view.View;

final class MainActionClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.handleActionClick();
	}

	final MainActivity activity;

	MainActionClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
