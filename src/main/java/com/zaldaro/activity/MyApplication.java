package com.zaldaro.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;
import com.zaldaro.util.BroadcastActions;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the library lists, what is playing and the shared player state.
 */
public class MyApplication extends Application {

	public static MyApplication instance;

	/** Whether the desktop lyrics overlay is on (preference show_desktop_lyrics). */
	public static boolean showDeskLrc;

	/** Set once DataLoader and CacheLoader have run. */
	public static boolean dataLoaded;

	/** List type 0: index 0 is the all-music category. */
	public static final List<MusicCategory> categories = new ArrayList<MusicCategory>();
	/** List type 1. */
	public static final List<MusicCategory> albums = new ArrayList<MusicCategory>();
	/** List type 2: songs by parent directory. */
	public static final List<MusicCategory> folders = new ArrayList<MusicCategory>();
	/** List type 3: index 0 is the favourites list. */
	public static final List<MusicCategory> playlists = new ArrayList<MusicCategory>();
	/** List type 4. */
	public static final List<MusicCategory> artists = new ArrayList<MusicCategory>();

	public static int listType;
	public static int listPosition;
	public static int musicIndex;

	/** Made and driven by MusicPlayService. */
	public static MediaPlayer player;
	/** 0 nothing loaded, 1 loaded and paused, 2 playing. */
	public static int playState;
	public static int progress;
	/** 1 repeat the list, 2 repeat one song, 3 shuffle, 4 play the list once. */
	public static int playMode = 1;

	public static final Config config = new Config();
	public static final MusicController musicController = new MusicController();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		showDeskLrc = getPreferences().getBoolean("show_desktop_lyrics", false);
	}

	public static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(instance);
	}

	/**
	 * The lists of one list type.
	 */
	public static List<MusicCategory> getCategories(int type) {
		switch (type) {
		case 1:
			return albums;
		case 2:
			return folders;
		case 3:
			return playlists;
		case 4:
			return artists;
		default:
			return categories;
		}
	}

	/**
	 * The category at listType/listPosition, or null when there is none.
	 */
	public static MusicCategory getPlayingList() {
		List<MusicCategory> lists = getCategories(listType);
		return listPosition >= 0 && listPosition < lists.size() ? lists.get(listPosition) : null;
	}

	/**
	 * The song at musicIndex of the playing list, or null when there is none.
	 */
	public static Music getCurrentMusic() {
		MusicCategory list = getPlayingList();
		if (list == null || musicIndex < 0 || musicIndex >= list.getMusicList().size()) {
			return null;
		}
		return list.getMusicList().get(musicIndex);
	}

	/**
	 * Keeps the playing list and song for the next start (read back by CacheLoader).
	 */
	public static void savePlace() {
		getPreferences().edit().putInt("list_type", listType).putInt("list_position", listPosition)
				.putInt("music_index", musicIndex).commit();
	}

	public static int getDuration() {
		return playState > 0 ? player.getDuration() : 0;
	}

	public static int getCurrentPosition() {
		return playState > 0 ? player.getCurrentPosition() : 0;
	}

	public static boolean isPlaying() {
		return playState == 2;
	}

	public static final class Config {

		/**
		 * Keeps the mode for the next start (read back by CacheLoader).
		 */
		public void setPlayMode(int mode) {
			playMode = mode;
			getPreferences().edit().putInt("play_mode", mode).commit();
		}
	}

	public static final class MusicController {

		/**
		 * Tells the home-screen widgets to redraw; they show the current song, so only when
		 * there is one.
		 */
		public void update() {
			if (getCurrentMusic() != null) {
				instance.sendBroadcast(new Intent(BroadcastActions.actionUpdateWidget));
			}
		}
	}
}
