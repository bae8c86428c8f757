/*
 * Handler that copies each message's arg1 into the scan screen's progress bar, whatever the
 * message's what value.
 */
package com.zaldaro.activity;

import android.os.Handler;
import android.os.Message;

final class ScanProgressHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		activity.progressBar.setProgress(msg.arg1);
	}

	final ScanMusicActivity activity;
	
	ScanProgressHandler(ScanMusicActivity scanmusicactivity) {
		activity = scanmusicactivity;
	}
}
