package com.zaldaro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zaldaro.service.MediaScannerService;
import com.zaldaro.util.BroadcastActions;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * Updates the main screen from player, download and scanner broadcasts; closes it on ACTION_EXIT.
 */
final class MainReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (BroadcastActions.ACTION_PROGRESS.equals(intent
				.getAction())) {
			int progress = intent.getIntExtra("musicProgress", 0);
			// Skipped during a long-press seek. E.g. 30000 of a 120000 duration gives 30000 * 1000
			// / 120000 = 250; multiplying (in long) before dividing keeps integer precision.
			// A late tick after playback is cleared finds no duration and is skipped too.
			if (!activity.seeking && MyApplication.getDuration() > 0) {
				// the bar runs from 0 to 1000
				activity.seekBar.setProgress((int) (progress * 1000L
						/ MyApplication.getDuration()));
			}
		} else if (BroadcastActions.ACTION_MUSIC_CHANGED.equals(intent
				.getAction())) {
			activity.updateMusicInfo();
			activity.musicAdapter.refresh();
		} else if (BroadcastActions.ACTION_PLAY_STATE_CHANGED.equals(intent
				.getAction())) {
			if (MyApplication.isPlaying()) {
				activity.playButton.setImageResource(R.drawable.control_pause);
			} else {
				activity.playButton.setImageResource(R.drawable.control_play);
			}
		} else if (BroadcastActions.ACTION_DOWNLOAD_COMPLETE.equals(intent
				.getAction())) {
			activity.downloadName = intent.getStringExtra("name");
			Toast.makeText(
					activity,
					activity.downloadName + ".mp3 "
							+ activity.getString(R.string.downLoad_success), Toast.LENGTH_LONG).show();
			// A finished download starts a media scan so the new file reaches the lists.
			activity.startService(new Intent(
					activity, MediaScannerService.class));
		} else if (BroadcastActions.ACTION_SCAN_STATE.equals(intent.getAction())) {
			int msgId = intent.getIntExtra("msgId", 0);
			// Only scan message 3 refreshes the views, and each one is null-checked first.
			if (msgId == 3) {
				if (activity.sidePanel != null) {
                	activity.sidePanel.updateCounts();
                }
				if (activity.musicAdapter != null) {
					activity.musicAdapter.notifyDataSetChanged();
				}
				if (activity.categoryAdapter != null) {
					activity.categoryAdapter.notifyDataSetChanged();
				}
			}
		} else if (BroadcastActions.ACTION_EXIT.equals(intent.getAction())) {
			activity.finish();
		}
	}

	final MainActivity activity;

	MainReceiver(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
