package com.zaldaro.model.preset;

import android.database.Cursor;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.PlaylistItem;
import com.zaldaro.model.dao.DBHelper;
import com.zaldaro.model.equize.EqualizerSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * The equalizer presets: the built-in ones from res/raw (row 0, the custom one, holds the levels
 * last in effect; a renamed one takes its name from the preferences), then the ones the user saved.
 */
public final class PresetStore {

	public List<PlaylistItem> getAll() {
		List<PlaylistItem> presets = new ArrayList<PlaylistItem>();
		Scanner scanner = new Scanner(
				MyApplication.instance.getResources().openRawResource(R.raw.equalizer_presets), "UTF-8");
		while (scanner.hasNextLine()) {
			String[] row = scanner.nextLine().split(",");
			row[0] = MyApplication.getPreferences().getString("eq_name" + -presets.size(), row[0]);
			presets.add(preset(-presets.size(), row));
		}
		scanner.close();
		EqualizerSettings settings = new EqualizerSettings();
		PlaylistItem custom = presets.get(0);
		custom.band1 = settings.getBandLevel(0);
		custom.band2 = settings.getBandLevel(1);
		custom.band3 = settings.getBandLevel(2);
		custom.band4 = settings.getBandLevel(3);
		custom.band5 = settings.getBandLevel(4);
		Cursor cursor = DBHelper.getDatabase().rawQuery("SELECT * FROM presets ORDER BY _id", null);
		while (cursor.moveToNext()) {
			String[] row = new String[6];
			for (int i = 0; i < 6; i++) {
				row[i] = cursor.getString(i + 1);
			}
			presets.add(preset(cursor.getInt(0), row));
		}
		cursor.close();
		return presets;
	}

	/** A preset of id from its name and five levels. */
	private static PlaylistItem preset(int id, String[] row) {
		PlaylistItem preset = new PlaylistItem();
		preset.id = id;
		preset.name = row[0];
		preset.band1 = Integer.parseInt(row[1]);
		preset.band2 = Integer.parseInt(row[2]);
		preset.band3 = Integer.parseInt(row[3]);
		preset.band4 = Integer.parseInt(row[4]);
		preset.band5 = Integer.parseInt(row[5]);
		return preset;
	}

	public void add(PlaylistItem preset) {
		DBHelper.getDatabase().execSQL("INSERT INTO presets (name, band1, band2, band3, band4, band5)"
				+ " VALUES (?, ?, ?, ?, ?, ?)", new Object[] { preset.name, preset.band1, preset.band2, preset.band3,
				preset.band4, preset.band5 });
	}

	/** Renames a saved preset in its row, a built-in one (no row) in the preferences. */
	public void update(PlaylistItem preset) {
		if (preset.id <= 0) {
			MyApplication.getPreferences().edit().putString("eq_name" + preset.id, preset.name).commit();
		} else {
			DBHelper.getDatabase().execSQL("UPDATE presets SET name = ? WHERE _id = ?", new Object[] { preset.name, preset.id });
		}
	}

	public void delete(PlaylistItem preset) {
		DBHelper.getDatabase().execSQL("DELETE FROM presets WHERE _id = ?", new Object[] { preset.id });
	}
}
