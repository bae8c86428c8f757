/*
 * Builds the long-press menu for a skin row: open (id 0) and cancel (id 2) every time, and delete
 * (id 1) only when the skin at that row has type 1.
 */
package com.zaldaro.activity;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class SkinContextMenuListener implements View.OnCreateContextMenuListener {
	final SkinActivity activity;

	SkinContextMenuListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// menuInfo is cast to AdapterContextMenuInfo to get the pressed row.
		int pos = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;

		menu.setHeaderTitle(R.string.opration);
		menu.add(0, 0, 0, R.string.skin_open);
		if (activity.skinAdapter.getSkinAt(pos).type == 1) {
			menu.add(0, 1, 0, R.string.skin_delete);
		}
		menu.add(0, 2, 0, R.string.skin_cancel);
	}
}
