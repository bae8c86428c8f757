/*
 * Timer task that, while playback runs, stores the player position in MyApplication.progress and
 * broadcasts it as ACTION_PROGRESS. Any exception in a tick is printed and swallowed, so the Timer
 * thread is not killed.
 */
package com.zaldaro.activity;

import android.content.Intent;

import com.zaldaro.util.BroadcastActions;

import java.util.TimerTask;

public final class PlayProgressTimerTask extends TimerTask {
	@Override
	public final void run() {
		try {
			if (MyApplication.isPlaying()) {
				Intent intent = new Intent();
				intent
						.setAction(BroadcastActions.ACTION_PROGRESS);
				MyApplication.progress = MyApplication.player.getCurrentPosition();
				intent.putExtra("musicProgress", MyApplication.progress);
				MyApplication.instance.sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
