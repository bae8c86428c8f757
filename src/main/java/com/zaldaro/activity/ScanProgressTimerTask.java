/*
 * Timer task that raises the scan screen's progressCount by one per tick and posts it to the
 * handler as arg1; once the count passes 90 it cancels and releases the activity's timer.
 */
package com.zaldaro.activity;

import android.os.Handler;

import java.util.TimerTask;

final class ScanProgressTimerTask extends TimerTask {
	@Override
	public final void run() {
		// advance the bar up to 90, then stop the timer
		activity.progressCount++;
		if (activity.progressCount <= 90) {
			android.os.Message m = handler.obtainMessage(0,
					activity.progressCount, 0);
			m.sendToTarget();
		} else if (activity.timer != null) {
			activity.timer.cancel();
			activity.releaseTimer();
		}
	}

	private final Handler handler;
	final ScanMusicActivity activity;
	
	ScanProgressTimerTask(ScanMusicActivity scanmusicactivity, Handler handler) {
		activity = scanmusicactivity;
		this.handler = handler;
	}
}
