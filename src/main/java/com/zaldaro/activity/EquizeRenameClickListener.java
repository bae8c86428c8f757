/*
 * Confirms a preset rename: the typed name is written to the item, stored and shown in the list,
 * but only when it is not empty.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.zaldaro.bean.PlaylistItem;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class EquizeRenameClickListener implements DialogInterface.OnClickListener {
	final EquizeActivity activity;
	
	private final EditText input;
	private final PlaylistItem item;

	EquizeRenameClickListener(EquizeActivity activity, EditText input,
			PlaylistItem item) {
		this.activity = activity;
		this.input = input;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = input.getText().toString();
		// TextUtils.isEmpty is true for null and "", so a name of only spaces is accepted; on
		// empty input dismiss is not called.
		if (TextUtils.isEmpty(name)) {
			activity.showToast(R.string.equize_edit_input_error); 
		} else {
			dialog.dismiss();
			item.name = name;
			// The name is set on the item before update so the stored row carries it, and the
			// adapter is then refilled from the store.
			activity.presetStore.update(item);
			activity.presetAdapter.setPresets(activity.presetStore.getAll());
			activity.showToast(R.string.equize_edit_rename_success);
		}
	}
}
