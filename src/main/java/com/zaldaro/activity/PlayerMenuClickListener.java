/*
 * Opens a screen from the play screen's more menu: row 0 starts SettingScreen and any other row
 * starts SkinActivity, each launched from the stored MusicPlayActivity.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class PlayerMenuClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The more menu's rows: 0 the settings, 1 the skins.
		activity.startActivity(new Intent(activity, which == 0 ? SettingScreen.class : SkinActivity.class));
	}

	final MusicPlayActivity activity;

	PlayerMenuClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
