/*
 * Reads the music stream volume, keeps it in the activity's volume field and moves the volume bar
 * to that value.
 */
package com.zaldaro.activity;

import android.media.AudioManager;

final class EquizeVolumeSyncRunnable implements Runnable {
	final EquizeActivity activity;

	EquizeVolumeSyncRunnable(EquizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.volume = activity.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		activity.volumeBar.setProgress(activity.volume);
	}
}
