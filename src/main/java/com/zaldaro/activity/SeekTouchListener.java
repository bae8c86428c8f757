package com.zaldaro.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaro.util.BroadcastActions;

final class SeekTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Lifting the finger ends a long-press seek: stop the timer, broadcast the chosen
		// position, and let progress ticks move the bar again.
		if (MotionEvent.ACTION_UP == event.getAction()
				&& activity.seekTimer != null) {
			activity.seekTimer.cancel();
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
