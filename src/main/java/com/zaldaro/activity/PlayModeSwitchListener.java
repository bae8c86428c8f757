/*
 * Cycles the play mode through 1 to 4 on each click, saves it to config, and shows the matching
 * name in a toast and on the icon.
 */
package com.zaldaro.activity;

import android.view.View;
import android.widget.Toast;

final class PlayModeSwitchListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		// Mode 4 wraps to 1; both arrays are indexed with mode minus one, so mode 1 uses entry 0.
		++MyApplication.playMode;
		MyApplication.playMode = MyApplication.playMode > 4 ? 1
				: MyApplication.playMode;
		MyApplication.config.setPlayMode(MyApplication.playMode);
		Toast.makeText(activity,
				activity.playModeNames[MyApplication.playMode - 1],
				Toast.LENGTH_SHORT).show();
		activity.playModeButton.setImageResource(
				activity.playModeIcons[MyApplication.playMode - 1]);

	}

	final MusicPlayActivity activity;

	PlayModeSwitchListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
