/*
 * Item handler that stores the tapped row as the main activity's listPosition and reloads the song
 * list for it.
 */
package com.zaldaro.activity;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		activity.listPosition=(position);
		activity.loadMusicList();
	}

	final MainActivity activity;

	SortItemClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
