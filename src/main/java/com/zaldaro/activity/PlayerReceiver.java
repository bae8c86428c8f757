/*
 * Broadcast receiver for the play screen. Exit closes it, track changes refresh the track info and
 * playlist, and play-state changes refresh the controls. Progress ticks move the seek bar, the
 * time labels and the lyrics.
 */
package com.zaldaro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldaro.util.BroadcastActions;
import com.zaldaro.util.TimeFormatter;

final class PlayerReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (BroadcastActions.ACTION_EXIT.equals(intent
				.getAction())) {
			activity.finish();
		} else if (BroadcastActions.ACTION_MUSIC_CHANGED.equals(intent
				.getAction())) {
			activity.updateMusicInfo();
			// Failures while refreshing the adapter, for example a null adapter, are printed and
			// ignored so the track info update still stands.
			try {
				activity.playListAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (BroadcastActions.ACTION_PLAY_STATE_CHANGED.equals(intent
				.getAction())) {
			activity.updatePlayState();
		}

		else if (BroadcastActions.ACTION_PROGRESS.equals(intent
				.getAction())) {
			int progress = intent.getIntExtra("musicProgress", 0);
			// The progress extra is set on the bar as received, without any scaling.
			activity.seekBar.setProgress(progress);
			activity.durationText.setText(TimeFormatter.format(MyApplication.getDuration()));
			activity.positionText.setText(TimeFormatter.format(MyApplication.getCurrentPosition()));
			activity.updateLrcProgress(MyApplication.getCurrentPosition());
		}
	}

	final MusicPlayActivity activity;

	PlayerReceiver(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
