/*
 * A long press starts a timer that runs a SeekTimerTask every 100 ms with no first delay, and
 * marks the activity as seeking.
 */
package com.zaldaro.activity;

import android.view.View;

import java.util.Timer;

final class MainLongClickListener implements View.OnLongClickListener {
	final MainActivity activity;

	MainLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		activity.seekTimer = new Timer();
		activity.seekTimer.schedule(new SeekTimerTask(this), 0, 100);
		activity.seeking = true;
		// Returning true consumes the long press.
		return true;
	}

}
