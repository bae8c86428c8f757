/*
 * Passes each update key from the app wall to the main screen's appWallView, skipping it while
 * that view is null.
 */
package com.zaldaro.activity;

import com.ijoysoft.appwall.AppWallCallback;

final class MainAppWallListener implements AppWallCallback {
	final MainActivity activity;
	
	MainAppWallListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdate(String key) {
		if (activity.appWallView != null) {
			activity.appWallView.update(key);
		}
	}
}
