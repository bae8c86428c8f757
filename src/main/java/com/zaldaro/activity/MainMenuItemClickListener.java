/*
 * Dispatches clicks on main menu entries by view id. Library entries set MainActivity.listType and
 * switch between the song and category views. The other entries open the scan, equalizer or
 * settings screens, or the sleep-timer dialog. Unknown ids do nothing.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldaro.model.equize.EqualizerManager;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class MainMenuItemClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// All music resets to type 0 and position 0 and reloads the songs; the artist, album,
		// folder and list entries use types 4, 1, 2 and 3 and only show the category list.
		case R.id.all_music:
			activity.listType=(0);
			activity.listPosition=(0);
			activity.showCategoryList(false);
			activity.loadMusicList();
			break;
		case R.id.main_artist:
			activity.listType=(4);
			activity.showCategoryList(true);
			break;
		case R.id.main_album:
			activity.listType=(1);
			activity.showCategoryList(true);
			break;
		case R.id.main_folder:
			activity.listType=(2);
			activity.showCategoryList(true);
			break;
		case R.id.main_list:
			activity.listType=(3);
			activity.showCategoryList(true);
			break;
		case R.id.main_scanning:
			Intent scanIntent = new Intent(activity, ScanMusicActivity.class);
			activity.startActivity(scanIntent);
			break;
		case R.id.main_equalizer:
			if (!EqualizerManager.supported) {
				Toast.makeText(activity,
						activity.getString(R.string.equize_failed_tip),
						Toast.LENGTH_SHORT).show();
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				Intent equizeIntent = new Intent(activity, EquizeActivity.class);
				activity.startActivity(equizeIntent);
			}
			break;
		case R.id.main_sleep:
			final View contentView = activity.inflater.inflate(
					R.layout.sleep_dialog, null);
			final EditText editText = contentView
					.findViewById(R.id.et_sleep_text);
			// The field is prefilled with the saved sleep_time preference, or 15 when it is unset.
			editText.setText("" + MyApplication.getPreferences().getInt("sleep_time", 15));
			activity.showSleepDialog(contentView, editText);
			break;
		case R.id.main_setting:
			Intent setListIntent = new Intent(activity, SettingScreen.class);
			activity.startActivity(setListIntent);
			break;
		default:
			break;
		}
	}

	final MainActivity activity;

	MainMenuItemClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
