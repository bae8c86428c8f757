/*
 * Dialog button handler that finishes the scan screen when clicked, whichever button fired it.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;

final class ScanCancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	final ScanMusicActivity activity;
	
	ScanCancelClickListener(ScanMusicActivity scanmusicactivity) {
		activity = scanmusicactivity;
	}
}
