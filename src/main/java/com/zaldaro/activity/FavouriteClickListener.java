/*
 * Favourite button handler on the play screen. It adds the current track to the first playlist in
 * memory and in the database, confirms with a toast and switches the button to its pressed image.
 */
package com.zaldaro.activity;

import android.view.View;
import android.widget.Toast;

import com.zaldaro.model.dao.SongListDao;
import com.zaldaro.util.ActionBroadcasts;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class FavouriteClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		// Entry 0 of playlists is treated as the favourites list; tracks match by path, so a path
		// already there is refused with a toast.
		if (ActionBroadcasts.contains(MyApplication.playlists
				.get(0).getMusicList(), MyApplication.getCurrentMusic()
				.getPath())) {
			Toast.makeText(activity,
					activity.getString(R.string.list_contains_music),
					Toast.LENGTH_SHORT).show();
		} else {
			// The in-memory list and the stored table are updated one after the other, and the DAO
			// insert is given the same playlist object as its target.
			MyApplication.playlists
					.get(0).addMusic(MyApplication.getCurrentMusic());
			(new SongListDao()).insert(MyApplication.getCurrentMusic(),
					MyApplication.playlists
							.get(0));
			Toast.makeText(activity,
					activity.getString(R.string.set_fav_tips),
					Toast.LENGTH_SHORT).show();
			activity.favouriteButton
					.setBackgroundResource(R.drawable.ic_player_favourite_pressed);
		}
	}

	final MusicPlayActivity activity;
	
	FavouriteClickListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
