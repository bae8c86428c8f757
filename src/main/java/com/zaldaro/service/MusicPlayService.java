package com.zaldaro.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.activity.PlayProgressTimerTask;
import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;
import com.zaldaro.model.equize.EqualizerManager;
import com.zaldaro.util.BroadcastActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Plays the current song of the playing list on MyApplication.player, as the screens and the
 * widgets ask by broadcast.
 */
public class MusicPlayService extends Service implements MediaPlayer.OnCompletionListener {

	/** The list being played: the playing list's songs. */
	public static List<Music> musicQueue = new ArrayList<Music>();

	private final Handler handler = new Handler();
	private final Random random = new Random();
	private Timer progressTimer;
	/** The song on the player while playState > 0. */
	private Music loaded;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BroadcastActions.ACTION_PLAY.equals(action)) {
				play();
			} else if (BroadcastActions.actionPlayPause.equals(action)) {
				playOrPause();
			} else if (BroadcastActions.actionNext.equals(action)) {
				move(1, false);
			} else if (BroadcastActions.actionPrevious.equals(action)) {
				move(-1, false);
			} else if (BroadcastActions.ACTION_SEEK.equals(action)) {
				if (MyApplication.playState > 0) {
					MyApplication.player.seekTo(intent.getIntExtra("seekProgress", 0));
					MyApplication.progress = MyApplication.player.getCurrentPosition();
				}
			} else if (BroadcastActions.ACTION_CLEAR.equals(action)) {
				stop();
			} else if (BroadcastActions.ACTION_EXIT.equals(action)) {
				stop();
				stopSelf();
			} else if (BroadcastActions.SLEEP_TIMER.equals(action)) {
				handler.removeCallbacks(sleepTask);
				handler.postDelayed(sleepTask, intent.getIntExtra("sleep_time", 0) * 60000L);
			} else if (BroadcastActions.LOAD_COMPLETE.equals(action)
					|| intent.getIntExtra("msgId", 0) == 3) {
				prepareRestored();
			}
		}
	};

	/** The sleep timer: playback pauses when it is up. */
	private final Runnable sleepTask = new Runnable() {
		@Override
		public void run() {
			if (MyApplication.isPlaying()) {
				playOrPause();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.player = new MediaPlayer();
		MyApplication.player.setOnCompletionListener(this);
		EqualizerManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { BroadcastActions.ACTION_PLAY, BroadcastActions.actionPlayPause,
				BroadcastActions.actionNext, BroadcastActions.actionPrevious, BroadcastActions.ACTION_SEEK,
				BroadcastActions.ACTION_CLEAR, BroadcastActions.ACTION_EXIT, BroadcastActions.SLEEP_TIMER,
				BroadcastActions.LOAD_COMPLETE, BroadcastActions.ACTION_SCAN_STATE }) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter);
		progressTimer = new Timer();
		progressTimer.schedule(new PlayProgressTimerTask(), 1000, 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The library may have loaded before this service was up to hear LOAD_COMPLETE.
		if (MyApplication.dataLoaded) {
			prepareRestored();
		}
		return START_STICKY;
	}

	/**
	 * Loads, without playing, the song CacheLoader restored or a scan brought, unless one is
	 * loaded already.
	 */
	private void prepareRestored() {
		if (MyApplication.playState == 0) {
			load(false);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		progressTimer.cancel();
		handler.removeCallbacks(sleepTask);
		MyApplication.playState = 0;
		MyApplication.player.release();
		super.onDestroy();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		move(1, true);
	}

	/**
	 * Plays the current song: the one already loaded goes on from where it is, another is loaded
	 * from its start.
	 */
	private void play() {
		if (MyApplication.playState == 0 || !loaded.equals(MyApplication.getCurrentMusic())) {
			load(true);
			return;
		}
		queue();
		if (MyApplication.playState == 1) {
			playOrPause();
		}
	}

	/**
	 * Takes a copy of the playing list's songs as the queue, from the first when the index is past
	 * them, and keeps the place for the next start.
	 */
	private void queue() {
		MusicCategory list = MyApplication.getPlayingList();
		musicQueue = list != null ? new ArrayList<Music>(list.getMusicList()) : new ArrayList<Music>();
		if (MyApplication.musicIndex >= musicQueue.size()) {
			MyApplication.musicIndex = 0;
		}
		MyApplication.savePlace();
	}

	/**
	 * Loads the current song of the playing list, from its start, and plays it when asked.
	 */
	void load(boolean start) {
		queue();
		Music music = MyApplication.getCurrentMusic();
		loaded = music;
		MyApplication.player.reset();
		MyApplication.playState = 0;
		if (music != null) {
			try {
				MyApplication.player.setDataSource(music.getPath());
				MyApplication.player.prepare();
				if (start) {
					MyApplication.player.start();
				}
				MyApplication.playState = start ? 2 : 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MyApplication.progress = 0;
		sendBroadcast(new Intent(BroadcastActions.ACTION_MUSIC_CHANGED));
		stateChanged();
	}

	private void playOrPause() {
		if (MyApplication.playState == 2) {
			MyApplication.player.pause();
			MyApplication.playState = 1;
		} else if (MyApplication.playState == 1) {
			MyApplication.player.start();
			MyApplication.playState = 2;
		} else {
			load(true);
			return;
		}
		stateChanged();
	}

	private void stop() {
		MyApplication.player.reset();
		MyApplication.playState = 0;
		stateChanged();
	}

	/**
	 * Next (1) or previous (-1) song by the play mode; at the end of a list played once a
	 * finished song stops there.
	 */
	private void move(int direction, boolean completed) {
		int index = nextIndex(MyApplication.playMode, MyApplication.musicIndex, musicQueue.size(), direction,
				completed, random);
		if (index >= 0) {
			MyApplication.musicIndex = index;
			load(true);
		} else if (completed) {
			MyApplication.playState = 1;
			stateChanged();
		}
	}

	/**
	 * The index to play after index in a list of size: mode 1 wraps round the list, 2 repeats a
	 * finished song (the buttons still move), 3 picks another song at random, 4 plays the list
	 * once; -1 when there is none.
	 */
	static int nextIndex(int mode, int index, int size, int direction, boolean completed, Random random) {
		if (size == 0) {
			return -1;
		}
		if (mode == 2 && completed) {
			return index;
		}
		if (mode == 3) {
			return size == 1 ? 0 : (index + 1 + random.nextInt(size - 1)) % size;
		}
		int next = index + direction;
		if (mode == 4) {
			return next >= 0 && next < size ? next : -1;
		}
		return (next + size) % size;
	}

	private void stateChanged() {
		sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY_STATE_CHANGED));
		MyApplication.musicController.update();
	}
}
