/*
 * Handles a tap in the preset list dialog by closing it and opening the edit dialog for the tapped
 * row's preset.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zaldaro.adapter.EqualizerPreset;

/**
 * 均衡器效果点击监听器
 */
final class EquizePresetClickListener implements AdapterView.OnItemClickListener {
	final EquizeActivity activity;
	
	private final AlertDialog dialog;
	private final EqualizerPreset item;

	EquizePresetClickListener(EquizeActivity activity, AlertDialog dialog,
			EqualizerPreset item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		dialog.dismiss();
		// The flag is true for positions 22 and above and false for rows 0 to 21; item.getPreset
		// maps the row to its preset.
		activity.showEditDialog(item.getPreset(position),
				position >= 22);
	}
}
