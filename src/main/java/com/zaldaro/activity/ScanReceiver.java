/*
 * Receives scanner broadcasts keyed by the msgId extra. 0 starts the scanning state, 1 shows the
 * current path, 2 shows the result count, fills the bar and ends scanning after one second, and 3
 * ends scanning at once. Other ids are ignored.
 */
package com.zaldaro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class ScanReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			switch (intent.getIntExtra("msgId", -1)) {
			case 0:
				activity.setScanning( true);
				break;

			case 1:
				activity.pathText.setText(intent
						.getStringExtra("scanPath"));
				break;

			case 2:
				activity.resultText.setText(activity.getString(
						R.string.scan_result, intent
								.getStringExtra("count")));
				// Stopping the timer first keeps its ticks from moving the bar back below 100.
				if (activity.timer != null) {
					activity.timer.cancel();
					activity.releaseTimer();
				}
				activity.progressBar.setProgress(100);
				activity.progressBar.postDelayed(new ScanDelayRunnable(this), 1000L);
				break;

			case 3:
				activity.setScanning(false);
				break;
			default:
				break;
			}
		}
	}

	final ScanMusicActivity activity;
	
	ScanReceiver(ScanMusicActivity scanmusicactivity) {
		activity = scanmusicactivity;
	}
}
