package com.zaldaro.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zaldaro.bean.PlaylistItem;

final class EquizeSelectClickListener implements View.OnClickListener {
	final EquizeActivity activity;
	
	private final AlertDialog dialog;
	private final PlaylistItem item;

	EquizeSelectClickListener(EquizeActivity activity, AlertDialog dialog,
			PlaylistItem item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The edit dialog closes first, and then the chosen preset's rename dialog opens.
		dialog.dismiss();
		activity.showRenameDialog(item);
	}
}
