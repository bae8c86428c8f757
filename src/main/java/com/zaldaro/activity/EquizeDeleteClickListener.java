/*
 * Deletes a saved preset after closing the confirm dialog, then reloads the preset adapter from
 * the store and shows a success toast.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zaldaro.bean.PlaylistItem;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class EquizeDeleteClickListener implements View.OnClickListener {
	final EquizeActivity activity;
	
	private final AlertDialog dialog;
	private final PlaylistItem item;

	EquizeDeleteClickListener(EquizeActivity activity, AlertDialog dialog,
			PlaylistItem item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.presetStore.delete(item);
		// The adapter is refilled from getAll so the list reflects the store after the delete.
		activity.presetAdapter.setPresets(activity.presetStore.getAll());
		activity.showToast(R.string.equize_edit_delete_success);
	}
}
