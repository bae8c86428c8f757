/*
 * Turns steps posted by SeekTimerTask into a seek position and seek bar progress: what 1 moves
 * forward, what 2 back, each by 200 times the step.
 */
package com.zaldaro.activity;

import android.os.Handler;
import android.os.Message;

final class MainSeekHandler extends Handler {
	final MainActivity activity;

	MainSeekHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int step1 = msg.getData().getInt("text");
			// Step 1 restarts from the player's position; later steps add on, so steps 1, 2, 3
			// move 200, 400, 600 further.
			if (step1 == 1) {
				activity.seekPosition = MyApplication.player.getCurrentPosition();
			}
			// The forward move is clamped to the duration.
			activity.seekPosition = activity.seekPosition + step1 * 200 > MyApplication.getDuration() ? MyApplication
					.getDuration() : activity.seekPosition + step1 * 200;
			// Progress is position per thousand of duration, with 1000L keeping the product long:
			// 9400 * 1000 / 188000 = 50.
			activity.seekBar.setProgress((int) (activity.seekPosition * 1000L / MyApplication.getDuration()));
			break;
		case 2:
			int step2 = msg.getData().getInt("text");
			if (step2 == 1) {
				activity.seekPosition = MyApplication.player.getCurrentPosition();
			}
			// The backward move is clamped at 0.
			activity.seekPosition = activity.seekPosition - step2 * 200 < 0 ? 0 : activity.seekPosition - step2
					* 200;
			activity.seekBar.setProgress((int) (activity.seekPosition * 1000L / MyApplication.getDuration()));
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
