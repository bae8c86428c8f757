/*
 * Creates and shows a DeskLyricsView when the service starts, then listens for song changes and
 * progress ticks. A song change asks LrcLoader for the lyric, and the lyric comes back through
 * onLrcLoaded. A progress tick moves the view to the broadcast position. onDestroy hides the view
 * and unregisters the receiver.
 */
package com.zaldaro.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.Music;
import com.zaldaro.model.lrc.LrcInfo;
import com.zaldaro.model.lrc.LrcLoader;
import com.zaldaro.model.lrc.OnLrcLoadedListener;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.view.DeskLyricsView;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * Shows the desktop lyrics while it runs: the playing song's lyric, moved on with each progress
 * tick of the play service.
 */
public class DeskLrcService extends Service implements OnLrcLoadedListener {

	private DeskLyricsView deskLyrics;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BroadcastActions.ACTION_MUSIC_CHANGED.equals(intent.getAction())) {
				loadLyric();
			} else {
				// Only the two actions in the filter arrive here, so anything but a song change is
				// ACTION_PROGRESS, and a missing musicProgress extra reads as 0.
				deskLyrics.refreshLyric(intent.getIntExtra("musicProgress", 0));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		deskLyrics = new DeskLyricsView(this);
		deskLyrics.show();
		IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_MUSIC_CHANGED);
		filter.addAction(BroadcastActions.ACTION_PROGRESS);
		registerReceiver(receiver, filter);
		// Loads the lyric once at start, since a song may already be current before any change
		// broadcast comes.
		loadLyric();
	}

	private void loadLyric() {
		Music music = MyApplication.getCurrentMusic();
		if (music == null) {
			// With no current song the answer is given here with id -1 and no lyric. onLrcLoaded
			// checks the id only when a song exists, so it accepts this and the view shows the
			// no-lyric message.
			onLrcLoaded(-1, null);
		} else {
			LrcLoader.load(music, this);
		}
	}

	@Override
	public void onLrcLoaded(int musicId, LrcInfo lrc) {
		Music music = MyApplication.getCurrentMusic();
		// a lyric that arrives after the song has changed is dropped
		if (music != null && music.getId() != musicId) {
			return;
		}
		deskLyrics.setLyric(lrc);
		if (lrc == null) {
			deskLyrics.setLyricFromResource(R.string.no_lrc);
		} else {
			// Moves the new lyric to the player's position at once, instead of waiting for the
			// next tick.
			deskLyrics.refreshLyric(MyApplication.getCurrentPosition());
		}
	}

	@Override
	public void onDestroy() {
		deskLyrics.hide();
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
