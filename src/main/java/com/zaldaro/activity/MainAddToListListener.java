/*
 * Adds the main screen's selected song to the playlist tapped in a dialog, or shows a message if
 * that playlist already holds the same file path.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zaldaro.model.dao.SongListDao;
import com.zaldaro.util.ActionBroadcasts;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * 添加至列表监听器
 */
final class MainAddToListListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	private final AlertDialog dialog;

	MainAddToListListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
		// position indexes MyApplication.playlists directly, so the dialog rows must follow that
		// list's order.
		if (ActionBroadcasts.contains(MyApplication.playlists.get(position).getMusicList(),
				activity.selectedMusic.getPath())) {
			activity.showMessage(R.string.list_contains_music);
		} else {
			MyApplication.playlists.get(position).addMusic(activity.selectedMusic);
			// The song goes into the in-memory playlist and through SongListDao, then the playlist
			// adapter redraws and a tip is shown.
			new SongListDao().insert(activity.selectedMusic,
					MyApplication.playlists.get(position));
			activity.playlistAdapter.notifyDataSetChanged();
			activity.showMessage(R.string.set_fav_tips);
		}
	}
}
