/*
 * Builds the home screen: a grid panel laid over a pager whose pages are a list type's categories
 * and then the songs of one category, plus a player bar for the current song. The browsed list
 * type and position start as copies of MyApplication's playing ones and then change on their own,
 * while playing state stays in MyApplication. Every listener is handed this activity and works
 * through its package-private fields, so showCategoryList must fill pageViews before loadMusicList
 * picks a page. Player-bar buttons send broadcast intents, and a receiver registered in onCreate
 * and removed in onDestroy brings playback news back.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ijoysoft.appwall.AppWallView;
import com.ijoysoft.sdk.SdkManager;
import com.zaldaro.activity.base.BaseActivity;
import com.zaldaro.adapter.CategoryAdapter;
import com.zaldaro.adapter.MusicAdapter;
import com.zaldaro.adapter.PagesAdapter;
import com.zaldaro.bean.Music;
import com.zaldaro.model.dao.MusicDao;
import com.zaldaro.util.ActionBroadcasts;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.view.MainGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * The main screen: the home grid over the list pages (a list type's lists, then the songs of one),
 * and the player bar.
 */
public class MainActivity extends BaseActivity {

	/** The list type and position browsed (MyApplication's are the playing ones). */
	int listType;
	/**
	 * Index into MyApplication.getCategories(listType) of the list whose songs are shown.
	 */
	int listPosition;
	/**
	 * Rebuilt by each showCategoryList, even when its page is left out, so refresh() can always
	 * notify it.
	 */
	CategoryAdapter categoryAdapter;
	/**
	 * Replaced by each loadMusicList; ListManager.delete reads its list type and position to pick
	 * how a song is removed.
	 */
	MusicAdapter musicAdapter;
	/**
	 * Set only when the add-to-list dialog opens, over MyApplication.playlists itself.
	 */
	CategoryAdapter playlistAdapter;
	/**
	 * The long-pressed song, stored before any of the three song dialogs opens so their listeners
	 * can reach it.
	 */
	Music selectedMusic;
	/**
	 * ListManager.delete uses this to remove a song from the library when the shown list is not a
	 * playlist.
	 */
	final MusicDao musicDao = new MusicDao();
	ListManager listManager;
	MainGridView sidePanel;
	View menuPanel;
	LayoutInflater inflater;
	AppWallView appWallView;
	int currentPage;
	/**
	 * The same list object is handed to pagesAdapter below, so clearing and refilling it changes
	 * the pager's pages.
	 */
	final List<View> pageViews = new ArrayList<View>();
	View playerView;
	Animation vibrateAnimation;
	ImageButton playButton;
	String downloadName;
	/** 0..1000 of the song's length. */
	ProgressBar seekBar;
	final MainSeekHandler seekHandler = new MainSeekHandler(this);
	Timer seekTimer;
	boolean seeking;
	int seekPosition;

	private ViewPager pager;
	private final PagesAdapter pagesAdapter = new PagesAdapter(pageViews);
	private final MainPageChangeListener pageListener = new MainPageChangeListener(this);
	private LinearLayout indicators;
	private ListView categoryList;
	private ListView musicList;
	private TextView titleView;
	private TextView artistView;
	private MainReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		inflater = getLayoutInflater();
		// Start browsing at the playing list so the song pages open on what is playing.
		listType = MyApplication.listType;
		listPosition = MyApplication.listPosition;
		listManager = new ListManager(this);

		findViewById(R.id.main_btn_menu).setOnClickListener(new MainMenuClickListener(this));
		findViewById(R.id.main_btn_skin).setOnClickListener(new SkinClickListener(this));
		findViewById(R.id.main_btn_panel).setOnClickListener(new PanelClickListener(this));
		appWallView = new AppWallView(this);
		// the stand-in shows nothing
		((ViewGroup) findViewById(R.id.main_title_bar)).addView(appWallView, 0, 0);
		SdkManager.getInstance().setAppWallCallback(new MainAppWallListener(this));

		categoryList = new ListView(this);
		categoryList.setOnItemClickListener(new SortItemClickListener(this));
		// The category page gets its menu from MainContextMenuListener, while the song page is
		// registered below so onCreateContextMenu here builds its group-2 items.
		categoryList.setOnCreateContextMenuListener(new MainContextMenuListener(this));
		musicList = new ListView(this);
		musicList.setId(R.id.main_music_list);
		musicList.setOnItemClickListener(new SongItemClickListener(this));
		registerForContextMenu(musicList);
		indicators = findViewById(R.id.main_indicators);
		pager = findViewById(R.id.main_pager);
		pager.setOnPageChangeListener(pageListener);

		sidePanel = new MainGridView(this);
		sidePanel.setOnClickListener(new MainMenuItemClickListener(this));
		menuPanel = findViewById(R.id.main_menu_panel);
		((ViewGroup) menuPanel).addView(sidePanel);
		// The playing list lies under the grid.
		showCategoryList(listType != 0);
		// Must follow showCategoryList, which sets the pager adapter and page list that
		// setCurrentItem counts on.
		loadMusicList();
		// showCategoryList hides the grid, so it is shown again to open on the grid.
		menuPanel.setVisibility(View.VISIBLE);

		playerView = findViewById(R.id.main_player);
		playerView.setOnClickListener(new VibrateClickListener(this));
		titleView = findViewById(R.id.main_music_title);
		artistView = findViewById(R.id.main_music_artist);
		seekBar = findViewById(R.id.main_seek_bar);
		playButton = findViewById(R.id.main_btn_play);
		playButton.setOnClickListener(new MainPlaybackClickListener(this));
		// Only the playing case is set here; otherwise the button keeps the image the layout gives
		// it.
		if (MyApplication.isPlaying()) {
			playButton.setImageResource(R.drawable.control_pause);
		}
		View previous = findViewById(R.id.main_btn_previous);
		previous.setOnClickListener(new MainClickListener(this));
		previous.setOnLongClickListener(new MainLongClickListener(this));
		previous.setOnTouchListener(new MainTouchListener(this));
		View next = findViewById(R.id.main_btn_next);
		next.setOnClickListener(new MainActionClickListener(this));
		next.setOnLongClickListener(new SeekLongClickListener(this));
		next.setOnTouchListener(new SeekTouchListener(this));
		updateMusicInfo();

		// Registered last, after the views its handlers touch exist; unregistered in onDestroy.
		receiver = new MainReceiver(this);
		IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_PROGRESS);
		filter.addAction(BroadcastActions.ACTION_MUSIC_CHANGED);
		filter.addAction(BroadcastActions.ACTION_PLAY_STATE_CHANGED);
		filter.addAction(BroadcastActions.ACTION_DOWNLOAD_COMPLETE);
		filter.addAction(BroadcastActions.ACTION_SCAN_STATE);
		filter.addAction(BroadcastActions.ACTION_EXIT);
		registerReceiver(receiver, filter);
		// Queued on the main thread, so it runs after onCreate has returned.
		playerView.post(new MainPlayerRunnable(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; unregistering a receiver twice would throw
		// IllegalArgumentException.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected View getLayoutView() {
		// BaseActivity paints the chosen skin on this view in onResume.
		return findViewById(R.id.main_layout);
	}

	@Override
	public void onBackPressed() {
		// Back leaves only from the grid; from the pages it first brings the grid back.
		if (menuPanel.getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		} else {
			menuPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the grid and shows the songs, after the lists of listType when asked.
	 */
	void showCategoryList(boolean show) {
		menuPanel.setVisibility(View.GONE);
		// Built whether or not the page is shown, so refresh() never meets a null adapter.
		categoryAdapter = new CategoryAdapter(this, MyApplication.getCategories(listType));
		categoryList.setAdapter(categoryAdapter);
		// With show true the pages are [categories, songs]; with show false only [songs], so the
		// songs page is always last.
		pageViews.clear();
		if (show) {
			pageViews.add(categoryList);
		}
		pageViews.add(musicList);
		// Set again so the pager takes up the refilled page list.
		pager.setAdapter(pagesAdapter);
		// Calls the page listener for page 0 by hand so its state matches the fresh pager.
		pageListener.onPageSelected(0);
	}

	/**
	 * Opens the songs of the list at listType/listPosition.
	 */
	void loadMusicList() {
		musicAdapter = new MusicAdapter(this, listType, listPosition);
		musicList.setAdapter(musicAdapter);
		// The songs page is always last: with two pages this is index 1, with one it is 0; false
		// skips the scroll animation.
		pager.setCurrentItem(pageViews.size() - 1, false);
	}

	/**
	 * ListManager calls this after each list change so the category rows, the songs and the panel
	 * counts all redraw.
	 */
	void refresh() {
		categoryAdapter.notifyDataSetChanged();
		musicAdapter.refresh();
		sidePanel.updateCounts();
	}

	/**
	 * One dot a page, the current one lit.
	 */
	void updateIndicators(int count, int[] state) {
		// All dots are rebuilt each call; state needs at least count entries or the loop throws
		// ArrayIndexOutOfBoundsException.
		indicators.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(this);
			// Only a state of 1 lights a dot; any other value leaves it dim.
			dot.setImageResource(state[i] == 1 ? R.drawable.dot_on : R.drawable.dot_off);
			indicators.addView(dot);
		}
	}

	void updateMusicInfo() {
		// Null when the playing list or index points at nothing, which blanks both lines.
		Music music = MyApplication.getCurrentMusic();
		titleView.setText(music == null ? "" : music.getTitle());
		artistView.setText(music == null ? "" : music.getArtist());
	}

	void handleActionClick() {
		// Sends the next-song action.
		sendBroadcast(ActionBroadcasts.buildIntent(BroadcastActions.actionNext));
	}

	void playPrevious() {
		sendBroadcast(ActionBroadcasts.buildIntent(BroadcastActions.actionPrevious));
	}

	void playOrPause() {
		sendBroadcast(ActionBroadcasts.buildIntent(BroadcastActions.actionPlayPause));
	}

	void showMessage(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	void showSleepDialog(View view, EditText editText) {
		// OK hands the sleep-time field to SleepTimerDialogListener; cancel only closes the
		// dialog.
		new AlertDialog.Builder(this).setTitle(R.string.sleep_mode_dlg_title).setView(view)
				.setPositiveButton(R.string.ok, new SleepTimerDialogListener(this, editText))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** The song actions of a long-pressed song. */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.opration);
		// Group 2 with item ids 0, 1 and 2, matching the three branches of onContextItemSelected.
		menu.add(2, 0, 0, R.string.add_to_list);
		menu.add(2, 1, 0, R.string.edit_music);
		menu.add(2, 2, 0, R.string.delete_music);
	}

	/** Group 1: MainContextMenuListener's rename (0) and delete (1) of a playlist; group 2: the song's. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row long-pressed; both menus come from ListViews, so the info is an
		// AdapterContextMenuInfo.
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		// Group 1 holds the playlist rows' rename and delete; anything else is treated as a song
		// action.
		if (item.getGroupId() == 1) {
			if (item.getItemId() == 0) {
				listManager.renameList(position);
			} else {
				listManager.deleteList(position);
			}
			return true;
		}
		// The row is looked up in the songs shown, so position must be a row of musicAdapter.
		selectedMusic = musicAdapter.getMusic(position);
		if (item.getItemId() == 0) {
			View view = inflater.inflate(R.layout.add_list_dialog, null);
			// Created but not shown yet, so the list and close listeners can be handed the dialog
			// first.
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.add_to_list).setView(view).create();
			ListView lists = view.findViewById(R.id.add_list);
			playlistAdapter = new CategoryAdapter(this, MyApplication.playlists);
			lists.setAdapter(playlistAdapter);
			lists.setOnItemClickListener(new MainAddToListListener(this, dialog));
			view.findViewById(R.id.add_list_close).setOnClickListener(new DismissAndRefreshListener(this, dialog));
			dialog.show();
		} else if (item.getItemId() == 1) {
			Dialog dialog = new Dialog(this);
			dialog.setTitle(R.string.edit_music);
			dialog.setContentView(R.layout.edit_dialog);
			// Fields are filled from the song so the user edits its current title, artist and
			// album.
			EditText title = field(dialog, R.id.edit_title, selectedMusic.getTitle());
			EditText artist = field(dialog, R.id.edit_artist, selectedMusic.getArtist());
			EditText album = field(dialog, R.id.edit_album, selectedMusic.getAlbum());
			dialog.findViewById(R.id.edit_ok).setOnClickListener(
					new PlaylistEditClickListener(this, dialog, title, artist, album));
			dialog.findViewById(R.id.edit_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
			dialog.show();
		} else {
			// The song's title is the message, so the user sees which song will go.
			new AlertDialog.Builder(this).setTitle(R.string.delete_music).setMessage(selectedMusic.getTitle())
					.setPositiveButton(R.string.ok, new MainDeleteConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		}
		// Every item is reported handled.
		return true;
	}

	/**
	 * Finds the field in the dialog's content view, fills it and returns it for the edit listener.
	 */
	private static EditText field(Dialog dialog, int id, String text) {
		EditText field = dialog.findViewById(id);
		field.setText(text);
		return field;
	}
}
