/*
 * Click handler on the play screen that opens the equalizer screen when the static
 * EqualizerManager.supported flag is set, and otherwise only shows a short failure toast.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zaldaro.model.equize.EqualizerManager;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class EqualizerClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		// The flag is read on every click, not when the listener is built.
		if (!EqualizerManager.supported) {
			Toast.makeText(
					activity,
					activity.getString(R.string.equize_failed_tip),
					Toast.LENGTH_SHORT).show();
		} else {
			Intent equizeIntent = new Intent(activity, EquizeActivity.class);
			activity.startActivity(equizeIntent);
		}
	}

	final MusicPlayActivity activity;
	
	EqualizerClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
