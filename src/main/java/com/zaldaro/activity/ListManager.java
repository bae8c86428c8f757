package com.zaldaro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.zaldaro.adapter.CategoryAdapter;
import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;
import com.zaldaro.model.dao.SongListDao;
import com.zaldaro.model.loader.DataLoader;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.view.MainGridView;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * The playlists: new, rename, delete, and songs deleted from the list shown.
 */
final class ListManager implements DialogInterface.OnClickListener {

	private final MainActivity activity;
	private final SongListDao songListDao = new SongListDao();
	private EditText nameInput;
	// The list being renamed, null while a new one is named.
	private MusicCategory renamed;

	ListManager(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * A playlist loses only its entry; any other list removes the song from the library.
	 */
	void delete(Music music) {
		if (activity.musicAdapter.getListType() == 3) {
			MusicCategory list = MyApplication.playlists.get(activity.musicAdapter.getListPosition());
			songListDao.remove(music, list);
			list.getMusicList().remove(music);
		} else {
			activity.musicDao.delete(music);
			new DataLoader().load();
		}
	}

	// The adapter and panel are the activity's, redrawn by its refresh().
	void showMenu(MainActivity activity, CategoryAdapter adapter, MainGridView sidePanel) {
		askName(null, R.string.new_list);
	}

	void renameList(int position) {
		askName(MyApplication.playlists.get(position), R.string.list_rename);
	}

	/**
	 * The playing list keeps playing; when it is the one deleted, all music is played.
	 */
	void deleteList(int position) {
		songListDao.delete(MyApplication.playlists.remove(position));
		if (MyApplication.listType == 3 && position <= MyApplication.listPosition) {
			if (position < MyApplication.listPosition) {
				MyApplication.listPosition--;
			} else {
				MyApplication.listType = MyApplication.listPosition = MyApplication.musicIndex = 0;
				activity.sendBroadcast(new Intent(BroadcastActions.ACTION_CLEAR));
				activity.sendBroadcast(new Intent(BroadcastActions.ACTION_MUSIC_CHANGED));
			}
			MyApplication.savePlace();
		}
		activity.refresh();
	}

	private void askName(MusicCategory list, int title) {
		renamed = list;
		nameInput = new EditText(activity);
		if (list != null) {
			nameInput.setText(list.getName());
		}
		new AlertDialog.Builder(activity).setTitle(title).setView(nameInput)
				.setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = nameInput.getText().toString().trim();
		if (name.length() == 0) {
			return;
		}
		if (renamed == null) {
			MyApplication.playlists.add(songListDao.create(name));
		} else {
			songListDao.rename(renamed, name);
		}
		activity.refresh();
	}
}
