package com.zaldaro.activity;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class MainContextMenuListener implements View.OnCreateContextMenuListener {
	final MainActivity activity;

	MainContextMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Only list type 3 gets a menu. Position 0 gets none, positions 1 and 2 offer only rename,
		// and later positions offer rename and delete.
		if (activity.listType == 3) {
			if (((AdapterView.AdapterContextMenuInfo) menuInfo).position > 2) {
				menu.setHeaderTitle(R.string.opration);
				menu.add(1, 0, 0, R.string.list_rename);
				menu.add(1, 1, 0, R.string.list_delete);
			} else if (((AdapterView.AdapterContextMenuInfo) menuInfo).position == 0) {
			} else {
				menu.setHeaderTitle(R.string.opration);
				menu.add(1, 0, 0, R.string.list_rename);
			}
		}
	}
}
