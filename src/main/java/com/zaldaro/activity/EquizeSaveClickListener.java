/*
 * Save-button handler for the equalizer preset dialog. It reads the typed name and turns the five
 * band seek bars into signed levels. It stores them as a new preset, then selects that preset both
 * in the spinner and in the equalizer settings.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.zaldaro.bean.PlaylistItem;
import com.zaldaro.model.equize.EqualizerManager;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class EquizeSaveClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String saveName = editText.getText().toString();
		// An empty name saves nothing and only shows an error toast.
		if (TextUtils.isEmpty(saveName)) {
			activity.showToast(R.string.equize_edit_input_error);
		} else {
			dialog.dismiss();
			PlaylistItem preset = new PlaylistItem();
			preset.name = saveName;
			// The stored level is progress minus maxLevel; for example, progress 1200 with
			// maxLevel 1500 stores -300.
			preset.band1 = activity.bands[0].getProgress()
					- activity.maxLevel;
			preset.band2 = activity.bands[1].getProgress()
					- activity.maxLevel;
			preset.band3 = activity.bands[2].getProgress()
					- activity.maxLevel;
			preset.band4 = activity.bands[3].getProgress()
					- activity.maxLevel;
			preset.band5 = activity.bands[4].getProgress()
					- activity.maxLevel;
			activity.presetStore.add(preset);
			activity.presetAdapter
					.setPresets(activity.presetStore.getAll());
			// Count minus one targets the last adapter entry, where the just-added preset is
			// expected to land after reloading from getAll.
			activity.effectSpinner
					.setSelection(activity.presetAdapter.getCount() - 1);
			EqualizerManager
					.getInstance(
							activity.getApplicationContext()).settings
					.setPresetIndex(activity.presetAdapter.getCount() - 1);
			activity.showToast(R.string.equize_save_success);
		}
	}

	private final EditText editText;
	final EquizeActivity activity;
	
	EquizeSaveClickListener(EquizeActivity equizeactivity, EditText edittext) {
		activity = equizeactivity;
		editText = edittext;
	}
}
