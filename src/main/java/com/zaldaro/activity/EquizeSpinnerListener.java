/*
 * Handles selections from two equalizer spinners, chosen by mode: mode 0 picks a preset, mode 1 a
 * reverb, and other modes are ignored. Each choice is written to the manager's settings as well as
 * applied.
 */
package com.zaldaro.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zaldaro.model.equize.EqualizerManager;

/**
 * 均衡器下拉框选择监听器
 */
final class EquizeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EquizeActivity activity;
	
	private int mode;

	public EquizeSpinnerListener(EquizeActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (mode) {
		case 0:
			// The row is kept on the activity and in the manager's settings before any level is
			// applied.
			activity.currentPreset = position;
			EqualizerManager.getInstance(activity.getApplicationContext()).settings
					.setPresetIndex(position);
			// While enabled is false, the store's preset (row 0: the levels in effect) goes to
			// applyPreset. The manager uses it only when the toggle is checked.
			if (!activity.enabled) {
				activity.applyPreset(activity.presetStore.getAll().get(position));
			}
			// The toggle's checked state, not the enabled field, decides whether the manager
			// switches preset now.
			if (activity.enableToggle.isChecked()) {
				EqualizerManager.getInstance(activity.getApplicationContext()).usePreset(position);
			}
			break;
		case 1:
			// Rows at or past the end of reverbPresets are ignored, so setReverbIndex and
			// setReverb only get indexes inside that array.
			if (position < EqualizerManager.getInstance(
					activity.getApplicationContext()).reverbPresets.length) {
				Log.i("changle-position", position + "");
				EqualizerManager.getInstance(activity.getApplicationContext()).settings
						.setReverbIndex(position);
				EqualizerManager.getInstance(activity.getApplicationContext())
						.setReverb(position);
			}
			break;
		default:
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
