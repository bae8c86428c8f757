/*
 * Exercises the main screen as a user would: browsing grid entries, playing, seeking by long
 * press, editing songs and lists, and the sleep timer. The field a is set by start(), and every
 * view lookup, including v, songs and lists, goes through it, so start() must run first. Dialogs
 * are reached as the latest AlertDialog, so each helper acts on whatever dialog the previous step
 * opened. Most steps advance the clock 100 ms so posted work and animations settle before the next
 * read. Results are checked on screen, in MyApplication's static state and in the DAOs.
 */
package com.zaldaro.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zaldaro.activity.MusicPlayActivity;
import com.zaldaro.activity.MyApplication;
import com.zaldaro.model.dao.MusicDao;
import com.zaldaro.model.dao.SongListDao;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.start.Device;
import com.zaldaro.util.BroadcastActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private Activity a;

	/**
	 * Three songs in two folders; in title order they read One, Three, Two, and the row indexes in
	 * the tests rely on that order.
	 */
	private void start() throws Exception {
		Device.addSong("Music/a/one.mp3", 60000, "One", "Ann", "First");
		Device.addSong("Music/a/two.mp3", 90000, "Two", "Ann", "First");
		Device.addSong("Music/b/three.mp3", 1000, "Three", "Bob", "Second");
		a = Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
		Device.advance(100);
	}

	/**
	 * Each click advances the clock 100 ms, which adds up where timing is checked, as in
	 * sleepTimer.
	 */
	private void click(View v) {
		v.performClick();
		Device.advance(100);
	}

	private View v(int id) {
		return a.findViewById(id);
	}

	private String text(View v) {
		return ShadowView.innerText(v);
	}

	private ListView songs() {
		return (ListView) v(R.id.main_music_list);
	}

	/** The grid entry's lists; opens the row. */
	private String open(int gridId, int row) {
		click(v(gridId));
		String shown = text(lists());
		lists().performItemClick(null, row, 0);
		Device.advance(100);
		return shown;
	}

	/**
	 * The pager holds the song list and the lists view, and whichever child is not the song list
	 * is taken, so their order does not matter.
	 */
	private ListView lists() {
		ViewGroup p = (ViewGroup) v(R.id.main_pager);
		return (ListView) p.getChildAt(p.getChildAt(0) == songs() ? 1 : 0);
	}

	/** Long-presses the row; the menu shown, or null. */
	private AlertDialog menu(ListView list, int row) {
		// If the long press opens no new dialog, the latest is still this same instance, and that
		// is how null is detected.
		AlertDialog last = dialog();
		list.showContextMenuForChild(list.getChildAt(row));
		Device.run();
		AlertDialog menu = dialog();
		return menu == last ? null : menu;
	}

	private void pick(ListView list, int row, int item) {
		shadowOf(menu(list, row)).clickOnItem(item);
		Device.advance(100);
	}

	/** Adds the first song to the list. */
	private void add(int list) {
		pick(songs(), 0, 0);
		((ListView) dialog().findViewById(R.id.add_list)).performItemClick(null, list, 0);
		Device.run();
	}

	/**
	 * The latest dialog's view must be an EditText.
	 */
	private void ok(String input) {
		((EditText) shadowOf(dialog()).getView()).setText(input);
		ok();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void ok() {
		click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void browse() throws Exception {
		start();
		assertTrue(text(v(R.id.main_menu_panel)).startsWith(
				"Artists 2 artists Albums 2 albums Lists 3 lists All music 3 songs Folders 2 folders"));
		assertEquals("Ann 2 songs Bob 1 songs", open(R.id.main_artist, 0));
		assertEquals("One Ann Two Ann", text(songs()));
		a.onBackPressed();
		assertEquals(View.VISIBLE, v(R.id.main_menu_panel).getVisibility());
		assertEquals("First 2 songs Second 1 songs", open(R.id.main_album, 1));
		assertEquals("Three Bob", text(songs()));
		assertTrue(open(R.id.main_folder, 1).matches(".*/Music/a 2 songs .*/Music/b 1 songs"));
		assertEquals("Three Bob", text(songs()));
		assertEquals("My favourites 0 songs List 1 0 songs List 2 0 songs", open(R.id.main_list, 0));
		click(v(R.id.all_music));
		assertEquals("One Ann Three Bob Two Ann", text(songs()));
	}

	@Test
	public void play() throws Exception {
		start();
		click(v(R.id.all_music));
		// Row 2 of One, Three, Two is Two; next wraps from the last row to One, and previous comes
		// back.
		songs().performItemClick(null, 2, 0);
		Device.run();
		assertTrue(MyApplication.isPlaying());
		assertEquals("Two", text(v(R.id.main_music_title)));
		click(v(R.id.main_btn_next));
		assertEquals("One", text(v(R.id.main_music_title)));
		click(v(R.id.main_btn_previous));
		assertEquals("Two Ann", text(v(R.id.main_music_title)) + " " + text(v(R.id.main_music_artist)));
		click(v(R.id.main_btn_play));
		assertFalse(MyApplication.isPlaying());
		int from = MyApplication.player.getCurrentPosition();
		int to = seek(R.id.main_btn_next, 350);
		assertTrue(to > from);
		int back = seek(R.id.main_btn_previous, 300);
		assertTrue(back < to);
		// later touches slid off each button: no click, and no seek back to a past long press
		click(v(R.id.main_btn_play));
		// The touches at (-500,-500) lie outside the buttons. After a second of play, the position
		// must be more than 500 ms past where the last seek left it.
		for (int id : new int[] { R.id.main_btn_previous, R.id.main_btn_next }) {
			Device.advance(1000);
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
				v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, -500, -500, 0));
			}
			Device.run();
			assertTrue(MyApplication.player.getCurrentPosition() > back + 500);
		}
		assertEquals("Two", text(v(R.id.main_music_title)));
		click(v(R.id.main_player));
		Device.advance(500);
		assertNotNull(Device.get(MusicPlayActivity.class));
	}

	/** A long-press seek: the player's position after, as the bar showed. */
	private int seek(int id, int ms) throws Exception {
		v(id).performLongClick();
		Thread.sleep(ms);
		Device.run();
		int bar = ((ProgressBar) v(R.id.main_seek_bar)).getProgress();
		v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Device.run();
		int at = MyApplication.player.getCurrentPosition();
		// The bar is in thousandths of the song: at 45000 of a 90000 ms song it must read 500,
		// with integer division rounding down.
		assertEquals(at * 1000 / MyApplication.getDuration(), bar);
		return at;
	}

	@Test
	public void songActions() throws Exception {
		start();
		click(v(R.id.all_music));
		add(1);
		add(1);
		assertEquals("The song is already in this list", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new SongListDao().getAll().get(1).getMusicList().size());
		pick(songs(), 0, 1);
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.edit_title)).setText("Uno");
		click(edit.findViewById(R.id.edit_ok));
		// DAO index 2 holds the edited row-0 song, and the row keeps first place even though Uno
		// would sort last.
		assertEquals("Uno", new MusicDao().getAll().get(2).getTitle());
		assertTrue(text(songs()).startsWith("Uno Ann"));
		a.onBackPressed();
		open(R.id.main_list, 1);
		pick(songs(), 0, 2);
		// Removing the only song from list 1 leaves the screen on all music, with listType 0 and 3
		// songs.
		ok();
		assertEquals(0, MyApplication.listType);
		assertEquals(3, songs().getCount());
		assertEquals(0, new SongListDao().getAll().get(1).getMusicList().size());
	}

	@Test
	public void playlists() throws Exception {
		start();
		click(v(R.id.main_btn_menu));
		ok("Road");
		assertEquals("4 lists", text(v(R.id.main_list_tvFolderDes)));
		click(v(R.id.main_list));
		pick(lists(), 3, 0);
		ok("Trip");
		assertTrue(text(lists()).endsWith("Trip 0 songs"));
		assertEquals("Trip", new SongListDao().getAll().get(3).getName());
		// Item 1 of a user list's menu deletes it at once, with no confirming dialog, unlike
		// removing a song.
		pick(lists(), 3, 1);
		assertEquals(3, new SongListDao().getAll().size());
		assertEquals("3 lists", text(v(R.id.main_list_tvFolderDes)));
	}

	@Test
	public void firstLaunchNext() throws Exception {
		start();
		click(v(R.id.main_btn_next));
		// With nothing played yet, next goes to Three, second in title order.
		assertEquals("Three", text(v(R.id.main_music_title)));
	}

	@Test
	public void deletingThePlayingSongFromAList() throws Exception {
		start();
		click(v(R.id.all_music));
		add(1);
		a.onBackPressed();
		open(R.id.main_album, 1);
		add(1);
		a.onBackPressed();
		click(v(R.id.all_music));
		songs().performItemClick(null, 0, 0);
		Device.advance(5000);
		a.onBackPressed();
		open(R.id.main_list, 1);
		pick(songs(), 0, 2);
		ok();
		// Removing the playing One from list 1 keeps it in the library, current and still playing
		// past the 5 s it had reached.
		assertEquals(3, MyApplication.categories.get(0).getMusicList().size());
		assertEquals("One", MyApplication.getCurrentMusic().getTitle());
		assertTrue(MyApplication.isPlaying());
		assertTrue(MyApplication.getCurrentPosition() > 5000);
	}

	@Test
	public void deletingAList() throws Exception {
		start();
		for (String name : new String[] { "Road", "Trip" }) {
			click(v(R.id.main_btn_menu));
			ok(name);
		}
		click(v(R.id.all_music));
		add(4);
		a.onBackPressed();
		open(R.id.main_list, 4);
		songs().performItemClick(null, 0, 0);
		Device.run();
		a.onBackPressed();
		click(v(R.id.main_list));
		// Row 3 is Road, not the playing Trip; next within Trip's single song stays on One.
		pick(lists(), 3, 1);
		click(v(R.id.main_btn_next));
		assertTrue(MyApplication.isPlaying());
		assertEquals("One", text(v(R.id.main_music_title)));
		// the playing list itself: all music, nothing loaded; a progress tick sent just before leaves the bar be
		pick(lists(), 3, 1);
		a.sendBroadcast(new Intent(BroadcastActions.ACTION_PROGRESS).putExtra("musicProgress", 1000));
		Device.run();
		assertEquals(0, MyApplication.listType);
		assertEquals(0, MyApplication.playState);
	}

	@Test
	public void sleepTimer() throws Exception {
		start();
		click(v(R.id.all_music));
		songs().performItemClick(null, 2, 0);
		click(v(R.id.main_sleep));
		ok("1");
		assertEquals("The music stops in 1 minutes", ShadowToast.getTextOfLatestToast());
		click(v(R.id.main_sleep));
		assertEquals("1", text(shadowOf(dialog()).getView()));
		ok(" ");
		assertEquals("Minutes until the music stops", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MyApplication.getPreferences().getInt("sleep_time", 0));
		// The clicks after the timer was set each add 100 ms, so after 59000 the clock is a few
		// hundred ms short of the minute, and after 1000 more just past it. The blank entry leaves
		// the stored 1 in place.
		Device.advance(59000);
		assertTrue(MyApplication.isPlaying());
		Device.advance(1000);
		assertFalse(MyApplication.isPlaying());
	}

	@Test
	public void listRules() throws Exception {
		start();
		click(v(R.id.main_list));
		// Row 0, My favourites, opens no menu, and row 1 offers a single item, whereas user lists
		// offer rename and delete.
		assertNull(menu(lists(), 0));
		assertEquals(1, shadowOf(menu(lists(), 1)).getAdapter().getCount());
		// once into each list
		a.onBackPressed();
		open(R.id.main_album, 1);
		add(0);
		add(2);
		for (int list : new int[] { 0, 2 }) {
			assertEquals(1, new SongListDao().getAll().get(list).getMusicList().size());
		}
		a.onBackPressed();
		open(R.id.main_folder, 1);
		add(0);
		assertEquals("The song is already in this list", ShadowToast.getTextOfLatestToast());
		// a folder's last song leaves the library
		pick(songs(), 0, 2);
		ok();
		assertEquals("One Ann Two Ann", text(songs()));
		assertEquals("1 folders", text(v(R.id.main_folder_tvFolderDes)));
	}

	@Test
	public void seekBounds() throws Exception {
		start();
		click(v(R.id.all_music));
		songs().performItemClick(null, 1, 0);
		click(v(R.id.main_btn_play));
		// Three lasts 1000 ms, so seeking back from the start stops at 0 and seeking forward stops
		// at 1000.
		assertEquals(0, seek(R.id.main_btn_previous, 300));
		assertEquals(1000, seek(R.id.main_btn_next, 800));
	}
}
