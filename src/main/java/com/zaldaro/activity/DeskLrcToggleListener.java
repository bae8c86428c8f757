package com.zaldaro.activity;

import android.content.Intent;
import android.preference.Preference;

import com.zaldaro.service.DeskLrcService;

/**
 * 监听桌面歌词开关事件
 */
final class DeskLrcToggleListener implements Preference.OnPreferenceChangeListener {
	final SettingScreen screen;

	DeskLrcToggleListener(SettingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		// The switch sends a Boolean, and the showDeskLrc flag is set before the lyric service is
		// started or stopped.
		boolean openDesk = (Boolean) value;
		if (openDesk) {
			MyApplication.showDeskLrc = true;
			screen.startService(new Intent(MyApplication.instance, 
					DeskLrcService.class));
		} else {
			MyApplication.showDeskLrc = false;
			screen.stopService(new Intent(MyApplication.instance, 
					DeskLrcService.class));
		}
		// Returning true lets the preference keep the new value.
		return true;
	}
	
}
