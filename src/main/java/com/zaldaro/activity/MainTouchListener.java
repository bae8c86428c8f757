package com.zaldaro.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaro.util.BroadcastActions;

final class MainTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	MainTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (activity.seekTimer != null) {
				// On release or cancel the timer stops and is dropped, and the last seekPosition is
				// broadcast as seekProgress.
				activity.seekTimer.cancel();
				activity.seekTimer = null;
				Intent intent = new Intent(BroadcastActions.ACTION_SEEK);
				intent.putExtra("seekProgress", activity.seekPosition);
				activity.sendBroadcast(intent);
				activity.seeking = false;
			}
			break;
		}
		// Returning false leaves the event to the view's own click and long-click handling.
		return false;
	}
}
