/*
 * Wraps the app's SharedPreferences with typed getters and setters for the equalizer keys, and
 * every write commits at once. Missing keys read as 0, or as false for the enabled switch, and
 * short values are stored as ints and cast back.
 */
package com.zaldaro.model.equize;

import android.content.SharedPreferences;

import com.zaldaro.activity.MyApplication;

/** The equalizer's state kept in the preferences: the band levels are the ones last in effect. */
public final class EqualizerSettings {

	private final SharedPreferences prefs = MyApplication.getPreferences();

	public boolean isEnabled() {
		return prefs.getBoolean("eq_enabled", false);
	}

	void setEnabled(boolean enabled) {
		prefs.edit().putBoolean("eq_enabled", enabled).commit();
	}

	public int getPresetIndex() {
		return prefs.getInt("eq_preset", 0);
	}

	public void setPresetIndex(int index) {
		put("eq_preset", index);
	}

	public short getBassStrength() {
		return (short) prefs.getInt("eq_bass", 0);
	}

	public short getVirtualizerStrength() {
		return (short) prefs.getInt("eq_virtualizer", 0);
	}

	public int getReverb() {
		return prefs.getInt("eq_reverb", 0);
	}

	public void setReverbIndex(int index) {
		put("eq_reverb", index);
	}

	public short getBandLevel(int band) {
		return (short) prefs.getInt("eq_band" + band, 0);
	}

	/**
	 * Package-private so that EqualizerManager can store band levels under eq_band0 to eq_band4
	 * and the bass and virtualizer strengths.
	 */
	void put(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
