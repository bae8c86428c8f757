package com.zaldaro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldaro.activity.base.BaseActivity;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.util.BroadcastActions;

import java.util.Timer;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * The scan screen: one dialog with the folder being scanned, the result and a 0..100 bar. Its
 * button cancels the scan and closes the screen.
 */
public class ScanMusicActivity extends BaseActivity {

	TextView pathText;
	TextView resultText;
	ProgressBar progressBar;
	Timer timer;
	int progressCount;
	private AlertDialog dialog;
	private ScanReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.scan_music, null);
		pathText = view.findViewById(R.id.scan_path);
		resultText = view.findViewById(R.id.scan_result);
		progressBar = view.findViewById(R.id.scan_progress);
		receiver = new ScanReceiver(this);
		registerReceiver(receiver, new IntentFilter(BroadcastActions.ACTION_SCAN_STATE));
		dialog = new AlertDialog.Builder(this).setTitle(R.string.scan_title).setView(view).setCancelable(false)
				.setNegativeButton(R.string.cancel, new ScanCancelClickListener(this)).show();
		startService(new Intent(this, MediaScannerService.class));
	}

	/**
	 * While scanning the bar creeps towards 90; once done the button reads OK.
	 */
	final void setScanning(boolean scanning) {
		if (scanning && timer == null) {
			progressCount = 0;
			timer = new Timer();
			timer.schedule(new ScanProgressTimerTask(this, new ScanProgressHandler(this)), 100, 100);
		}
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(scanning ? R.string.cancel : R.string.ok);
	}

	final void releaseTimer() {
		timer = null;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		if (timer != null) {
			timer.cancel();
		}
		dialog.dismiss();
		// Leaving the screen cancels a scan still running.
		stopService(new Intent(this, MediaScannerService.class));
		super.onDestroy();
	}
}
