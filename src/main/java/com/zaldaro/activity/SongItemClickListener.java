/*
 * Song-row handler on the main screen. It records the adapter's list type and position as the
 * playing list, finds the song's index in that list, hides the category view and broadcasts
 * ACTION_PLAY.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaldaro.bean.Music;
import com.zaldaro.util.BroadcastActions;

final class SongItemClickListener

implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position,

			long id) {
		Music music = activity.musicAdapter.getMusic(position);
		MyApplication.listType = activity.musicAdapter.getListType();
		MyApplication.listPosition = activity.musicAdapter.getListPosition();
		// The index is found with indexOf on the playing list's songs, so it is the first entry
		// equal to the tapped song.
		MyApplication.musicIndex = MyApplication.getPlayingList().getMusicList().indexOf(music);
		activity.showCategoryList(false);
		activity.sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY));
	}

	final MainActivity activity;

	SongItemClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
