package com.zaldaro.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaro.util.BroadcastActions;

final class SeekTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Lifting the finger (or a cancelled touch) ends a long-press seek: stop and drop the timer,
		// broadcast the chosen position, and let progress ticks move the bar again.
		if ((MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction())
				&& activity.seekTimer != null) {
			activity.seekTimer.cancel();
			activity.seekTimer = null;
			Intent intent = new Intent(BroadcastActions.ACTION_SEEK);
			intent.putExtra("seekProgress", activity.seekPosition);
			activity.sendBroadcast(intent);
			activity.seeking = false;
		}
		// Returning false passes the event on, so the view's own click handling continues.
		return false;
	}

	final MainActivity activity;

	SeekTouchListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
