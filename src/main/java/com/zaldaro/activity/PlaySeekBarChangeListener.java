/*
 * Seek bar listener for the play screen. User drags are broadcast as ACTION_SEEK with the new
 * position, while programmatic updates only move the lyrics to the current playback position.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.widget.SeekBar;

import com.zaldaro.util.BroadcastActions;

final class PlaySeekBarChangeListener implements
		SeekBar.OnSeekBarChangeListener {
	@Override
	public final void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
		if (fromUser) {
			Intent intent = new Intent(BroadcastActions.ACTION_SEEK);
			intent.putExtra("seekProgress", position);
			activity.sendBroadcast(intent);
		} else {
			activity.updateLrcProgress(MyApplication.getCurrentPosition());
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Touching the bar while playing broadcasts ACTION_PLAY; this is sent before any drag
		// position.
		if (MyApplication.isPlaying()) {
			Intent intent = new Intent(BroadcastActions.ACTION_PLAY);
			activity.sendBroadcast(intent);
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	final MusicPlayActivity activity;
	
	PlaySeekBarChangeListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
