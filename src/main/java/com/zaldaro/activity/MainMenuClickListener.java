/*
 * Opens the list manager's menu for the main activity, handing it the category adapter and side
 * panel.
 */
package com.zaldaro.activity;

import android.view.View;

final class MainMenuClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.listManager.showMenu(activity, activity.categoryAdapter, activity.sidePanel);
	}

	final MainActivity activity;

	MainMenuClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
