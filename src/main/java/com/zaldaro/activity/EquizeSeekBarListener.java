/*
 * Feeds one equalizer-screen seek bar either into the music stream volume (band 10) or into one
 * equalizer band. Band levels change live while dragging when enabled; the label and saving of
 * levels wait until the touch ends.
 */
package com.zaldaro.activity;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import com.zaldaro.model.equize.EqualizerManager;

/**
 * 均衡器SeekBar滚动监听器
 */
final class EquizeSeekBarListener implements
		SeekBar.OnSeekBarChangeListener {
	final EquizeActivity activity;

	// 10 表示音量条，其余为均衡器频段
	private int band;

	/**
	 * Last progress seen by onProgressChanged, read when the touch ends; 0 until a change arrives.
	 */
	private int progress;

	public EquizeSeekBarListener(EquizeActivity activity, int band) {
		super();
		this.activity = activity;
		this.band = band;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (band == 10) {
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					progress, 0);
		} else {
			if (activity.enabled) {
				this.progress = progress;
				// Progress is offset by maxLevel: with maxLevel 1500, progress 2000 sets level
				// 500.
				EqualizerManager.getInstance(activity.getApplicationContext()).setBandLevel(
						(short) band, (short) (progress - activity.maxLevel));
				// A manual band change moves the effect spinner back to row 0.
				if (activity.effectSpinner.getSelectedItemPosition() != 0)
					activity.effectSpinner.setSelection(0);
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		Log.i("EQUtils", "onStopTrackingTouch  " + activity.enabled);
		if (band != 10) {

			if (activity.enabled) {
				// Integer math: (2000 - 1500) * 15 / 1500 = 5.
				activity.labels[band].setText((progress - activity.maxLevel) * 15
						/ activity.maxLevel + "");
				EqualizerManager.getInstance(activity.getApplicationContext()).saveBandLevels();
			}

		}
	}

}
