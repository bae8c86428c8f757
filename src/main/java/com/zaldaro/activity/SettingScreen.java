/*
 * Shows the settings from R.xml.settings and hangs DeskLrcToggleListener on the desktop-lyrics
 * switch. A click on the exit entry opens a confirm dialog whose OK goes to
 * SettingDialogClickListener, and exit() broadcasts ACTION_EXIT, stops the play and desktop-lyrics
 * services and closes this screen.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.zaldaro.service.DeskLrcService;
import com.zaldaro.service.MusicPlayService;
import com.zaldaro.util.ActionBroadcasts;
import com.zaldaro.util.BroadcastActions;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public class SettingScreen extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference("show_desktop_lyrics").setOnPreferenceChangeListener(new DeskLrcToggleListener(this));
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		if ("exit".equals(preference.getKey())) {
			new AlertDialog.Builder(this).setMessage(R.string.setting_exit_tip)
					.setPositiveButton(R.string.ok, new SettingDialogClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			// True marks the click handled; every other key falls through to the default handling.
			return true;
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	/**
	 * Ends playing: the screens close on ACTION_EXIT, then the play and desktop-lyrics services
	 * are stopped.
	 */
	void exit() {
		// Sent first; MainActivity and MusicPlayActivity both listen for ACTION_EXIT.
		sendBroadcast(ActionBroadcasts.buildIntent(BroadcastActions.ACTION_EXIT));
		stopService(new Intent(this, MusicPlayService.class));
		stopService(new Intent(this, DeskLrcService.class));
		finish();
	}
}
