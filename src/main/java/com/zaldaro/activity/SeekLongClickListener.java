/*
 * Long-press handler that starts a ProgressTimerTask every 100 ms on the main screen and sets
 * seeking, which keeps progress broadcasts from moving the bar; returning true consumes the press.
 */
package com.zaldaro.activity;

import android.view.View;

import java.util.Timer;

final class SeekLongClickListener implements View.OnLongClickListener {
	@Override
	public final boolean onLongClick(View v) {
		activity.seekTimer = new Timer();
		activity.seekTimer.schedule(new ProgressTimerTask(this), 0L, 100L);
		activity.seeking = true;
		return true;
	}

	final MainActivity activity;
	
	SeekLongClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
