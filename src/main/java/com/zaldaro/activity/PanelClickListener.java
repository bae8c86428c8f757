/*
 * Click handler that makes the main screen's menu panel visible; it never hides it.
 */
package com.zaldaro.activity;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.menuPanel.setVisibility(View.VISIBLE);
	}

	final MainActivity activity;

	PanelClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
