/*
 * Shows the current song's title, artist, time, seek bar, favourite mark and lyrics, all read from
 * MyApplication's static playing state. onCreate draws everything once and registers a receiver
 * for exit, song change, play-state change and progress, which is removed in onDestroy. Each song
 * change resets the lyrics and starts LrcLoader with LrcLoadListener; showLrc then takes
 * LrcLoader.loaded, and updateLrcProgress draws its lines for a position in milliseconds. The
 * controls either send broadcast intents or open the playing-list popup and the more menu.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldaro.activity.base.BaseActivity;
import com.zaldaro.bean.Music;
import com.zaldaro.model.lrc.LrcInfo;
import com.zaldaro.model.lrc.LrcLoader;
import com.zaldaro.util.ActionBroadcasts;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.util.TimeFormatter;
import com.zaldaro.view.LrcView;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * The play screen: the current song, its lyrics, the seek bar and the play controls.
 */
public class MusicPlayActivity extends BaseActivity {

	TextView titleText, artistText, positionText, durationText;
	SeekBar seekBar;
	LrcView lrcView;
	ImageButton controlButton, playModeButton, favouriteButton;
	String[] playModeNames;
	/** Modes 1..4: repeat the list, repeat one, shuffle, the list once. */
	final int[] playModeIcons = { R.drawable.play_mode_loop, R.drawable.play_mode_single,
			R.drawable.play_mode_shuffle, R.drawable.play_mode_order };
	/**
	 * Replaced each time the popup opens; null until the first time.
	 */
	PlayListAdapter playListAdapter;
	/**
	 * onPlayModeClick forwards to this as if the mode button had been clicked.
	 */
	private PlayModeSwitchListener playModeSwitch;
	private LrcLoadListener lrcLoadListener;
	private PlayerReceiver receiver;
	/** The current song's lyrics once loaded, else null. */
	private LrcInfo lrc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_play);
		titleText = findViewById(R.id.play_title);
		artistText = findViewById(R.id.play_artist);
		positionText = findViewById(R.id.play_position);
		durationText = findViewById(R.id.play_duration);
		seekBar = findViewById(R.id.play_seek);
		lrcView = findViewById(R.id.play_lrc);
		controlButton = findViewById(R.id.play_control);
		playModeButton = findViewById(R.id.play_mode);
		favouriteButton = findViewById(R.id.play_favourite);
		playModeNames = getResources().getStringArray(R.array.play_modes);
		playModeSwitch = new PlayModeSwitchListener(this);
		lrcLoadListener = new LrcLoadListener(this);
		seekBar.setOnSeekBarChangeListener(new PlaySeekBarChangeListener(this));
		controlButton.setOnClickListener(new PlayerControlClickListener(this));
		playModeButton.setOnClickListener(new PlayModeClickListener(this));
		favouriteButton.setOnClickListener(new FavouriteClickListener(this));
		findViewById(R.id.play_list).setOnClickListener(new PlayListClickListener(this));
		findViewById(R.id.play_equalizer).setOnClickListener(new EqualizerClickListener(this));
		findViewById(R.id.play_more).setOnClickListener(new PlayerMoreClickListener(this));
		// Modes run 1..4 and the icons 0..3: mode 3 (shuffle) maps to playModeIcons[2]; a mode
		// outside 1..4 would throw.
		playModeButton.setImageResource(playModeIcons[MyApplication.playMode - 1]);
		// Draws the current state before the receiver starts sending updates.
		updateMusicInfo();
		updatePlayState();
		IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_EXIT);
		filter.addAction(BroadcastActions.ACTION_MUSIC_CHANGED);
		filter.addAction(BroadcastActions.ACTION_PLAY_STATE_CHANGED);
		filter.addAction(BroadcastActions.ACTION_PROGRESS);
		receiver = new PlayerReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected View getLayoutView() {
		// BaseActivity paints the skin on this root in onResume.
		return findViewById(R.id.play_root);
	}

	/**
	 * Shows the current song and starts loading its lyrics.
	 */
	void updateMusicInfo() {
		Music music = MyApplication.getCurrentMusic();
		// With no current song the views keep what they showed and no lyrics are loaded.
		if (music == null) {
			return;
		}
		titleText.setText(music.getTitle());
		artistText.setText(music.getArtist());
		// Max is the duration in milliseconds, the same unit as getCurrentPosition, so progress
		// can be set straight from it.
		seekBar.setMax(music.getDuration());
		durationText.setText(TimeFormatter.format(music.getDuration()));
		positionText.setText(TimeFormatter.format(MyApplication.getCurrentPosition()));
		// The favourites list is playlists index 0; the song counts as a favourite when its path
		// is in it.
		favouriteButton.setBackgroundResource(ActionBroadcasts.contains(MyApplication.playlists.get(0)
				.getMusicList(), music.getPath()) ? R.drawable.ic_player_favourite_pressed
				: R.drawable.ic_player_favourite);
		// Dropped first so updateLrcProgress draws nothing of the last song until the new lyrics
		// arrive.
		lrc = null;
		lrcView.showMessage("");
		seekBar.setProgress(MyApplication.getCurrentPosition());
		// Started last, after lrc is cleared, so the load result is not overwritten by the reset.
		LrcLoader.load(music, lrcLoadListener);
	}

	void updatePlayState() {
		controlButton.setImageResource(MyApplication.isPlaying() ? R.drawable.play_btn_pause
				: R.drawable.play_btn_play);
	}

	/**
	 * Called by LrcLoadListener once the current song's lyrics are loaded.
	 */
	void showLrc() {
		// Taken from the loader's shared field, then drawn at once for the current position rather
		// than at the next progress update.
		lrc = LrcLoader.loaded;
		updateLrcProgress(MyApplication.getCurrentPosition());
	}

	void updateLrcProgress(int ms) {
		// Null before lyrics load and after each song change, so progress updates draw nothing
		// then.
		if (lrc != null) {
			lrcView.setLines(lrc.getLines(ms));
		}
	}

	void onControlClick() {
		sendBroadcast(ActionBroadcasts.buildIntent(BroadcastActions.actionPlayPause));
	}

	void onPlayModeClick() {
		// Reuses the switch listener, passing the mode button as the clicked view.
		playModeSwitch.onClick(playModeButton);
	}

	/**
	 * The playing list in a popup; a row plays that song.
	 */
	void onPlayListClick() {
		ListView list = new ListView(this);
		// Focusable and, below, given a background, so back or a touch outside can close it.
		PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		// Rows come straight from the playing list's own music list.
		playListAdapter = new PlayListAdapter(this, MyApplication.getPlayingList().getMusicList());
		list.setAdapter(playListAdapter);
		// The item listener gets the popup so it can close it after choosing a song.
		list.setOnItemClickListener(new PopupItemClickListener(this, popup));
		// Anchored to the skinned root and pinned to the bottom of the screen.
		popup.showAtLocation(getLayoutView(), Gravity.BOTTOM, 0, 0);
	}

	void showMoreMenu() {
		// Rows come from R.array.play_more_menu; PlayerMenuClickListener maps row 0 to settings
		// and any other row to skins.
		new AlertDialog.Builder(this).setItems(R.array.play_more_menu, new PlayerMenuClickListener(this))
				.show();
	}
}
