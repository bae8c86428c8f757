/*
 * Drives the settings screen and the skin screen end to end under Robolectric, starting from the
 * main activity. start() seeds two songs, writes a lyric file beside the first, waits for the
 * library scan and starts playback before opening settings. lyricsOn() then ticks the first
 * setting and waits until the desktop-lyrics overlay shows its first line. overlay() finds that
 * overlay among the views held by the shadow window manager, and lines() reads its three rows. The
 * skin tests share the skins and grid fields that open() sets, so add() and menu() work only after
 * open().
 */
package com.zaldaro.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldaro.activity.MusicPlayActivity;
import com.zaldaro.activity.MyApplication;
import com.zaldaro.activity.SettingScreen;
import com.zaldaro.activity.SkinActivity;
import com.zaldaro.adapter.SkinAdapter;
import com.zaldaro.model.skin.SkinLoader;
import com.zaldaro.service.DeskLrcService;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.service.MusicPlayService;
import com.zaldaro.start.Device;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.view.DeskLyricsView;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Main activity from the last launch; settings(), overlay(), send() and open() all read it, so
	 * each test launches first.
	 */
	private Activity main;

	private SettingScreen start() throws Exception {
		// Only alpha gets a lyric file, in its own folder; beta has none, which overlayFollowsSong
		// relies on.
		String dir = Device.addSong("Music/a/alpha.mp3", 200000, "Alpha", "Ann", "X").getParent();
		Device.addSong("Music/a/beta.mp3", 150000, "Beta", "Bob", "X");
		// Stamps at 1 s, 5 s and 15 s: at 6 s the current line is "two", with "one" before it and
		// "three" after it.
		Files.write(Paths.get(dir, "alpha.lrc"), "[00:01]one\n[00:05]two\n[00:15]three\n".getBytes());
		main = Device.launch();
		// Play is sent only after the scan ends, so the library holds songs to play.
		Device.waitFor(() -> !MediaScannerService.scanning);
		main.sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY));
		return settings();
	}

	private SettingScreen settings() {
		main.findViewById(R.id.main_setting).performClick();
		// Lets the started activity come up before it is fetched.
		Device.run();
		return Device.get(SettingScreen.class);
	}

	private DeskLyricsView overlay() {
		// Returns the first DeskLyricsView in the window manager, or null when none is attached;
		// tests use null to prove the overlay was removed.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (v instanceof DeskLyricsView) {
				return (DeskLyricsView) v;
			}
		}
		return null;
	}

	// previous|current|next line
	private String lines() {
		// Each row is prefixed with "|", so empty rows still show: "|||one" means previous and
		// current are empty and the next line is "one".
		String s = "";
		for (int id : new int[] { R.id.desk_lrc_1, R.id.desk_lrc_2, R.id.desk_lrc_3 }) {
			// Calls overlay() for each row, so it fails once the overlay is gone; lyricsOn checks
			// overlay() != null first.
			s += "|" + ((TextView) overlay().findViewById(id)).getText();
		}
		return s;
	}

	private void send(String action, int ms) {
		// Time moves before the position is read, so the broadcast carries the later position
		// under "musicProgress"; with 0 ms only the action matters.
		Device.advance(ms);
		main.sendBroadcast(new Intent(action).putExtra("musicProgress", MyApplication.getCurrentPosition()));
		Device.run();
	}

	private SettingScreen lyricsOn() throws Exception {
		SettingScreen screen = start();
		// Item 0 toggles desktop lyrics; the overlay comes up later, hence the wait.
		screen.getListView().performItemClick(null, 0, 0);
		Device.waitFor(() -> overlay() != null && lines().equals("|||one"));
		return screen;
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void desktopLyrics() throws Exception {
		SettingScreen screen = lyricsOn();
		// 11 dip on a screen of density 2
		assertEquals(22, ((TextView) overlay().findViewById(R.id.desk_lrc_2)).getTextSize(), 0);
		// Six seconds puts playback past the 5 s stamp, so the rows read one, two, three.
		send(BroadcastActions.ACTION_PROGRESS, 6000);
		assertEquals("|one|two|three", lines());
		overlay().findViewById(R.id.desk_lrc_cancel).performClick();
		// After cancel, the overlay window and DeskLrcService are both gone.
		Device.run();
		assertNull(overlay());
		assertNull(Device.get(DeskLrcService.class));
		// A fresh settings screen reads the checkbox state back from the stored preference.
		screen.finish();
		assertFalse(((CheckBoxPreference) settings().findPreference("show_desktop_lyrics")).isChecked());
	}

	@Test
	public void overlayFollowsSong() throws Exception {
		lyricsOn();
		// Beta has no lyric file, so the middle row shows "No lyrics", and progress does not
		// change it; going back to alpha restores the first line.
		send(BroadcastActions.actionNext, 0);
		Device.waitFor(() -> lines().equals("||No lyrics|"));
		send(BroadcastActions.ACTION_PROGRESS, 2000);
		assertEquals("||No lyrics|", lines());
		send(BroadcastActions.actionPrevious, 0);
		Device.waitFor(() -> lines().equals("|||one"));
	}

	@Test
	public void exitEndsPlaying() throws Exception {
		SettingScreen screen = lyricsOn();
		// A second activity is opened so the exit path is shown closing it as well.
		main.startActivity(new Intent(main, MusicPlayActivity.class));
		Device.run();
		assertNotNull(Device.get(MusicPlayActivity.class));
		// Item 1 asks for confirmation; button -1 is the dialog's positive button.
		screen.getListView().performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		Device.run();
		assertNull(Device.get(MusicPlayActivity.class));
		assertNull(Device.get(MusicPlayService.class));
		assertNull(Device.get(SettingScreen.class));
		assertNull(Device.get(main.getClass()));
		assertNull(overlay());
		// Exit closes everything but leaves the desktop-lyrics setting on.
		assertTrue(MyApplication.getPreferences().getBoolean("show_desktop_lyrics", false));
	}

	/**
	 * Set by open(); add() and menu() use them.
	 */
	private SkinActivity skins;
	private GridView grid;

	private SkinAdapter open() {
		main.findViewById(R.id.main_btn_skin).performClick();
		Device.run();
		skins = Device.get(SkinActivity.class);
		grid = skins.findViewById(R.id.skin_grid);
		return (SkinAdapter) grid.getAdapter();
	}

	// picks an image in the system's picker
	private void add(String uri) throws Exception {
		// The app's own desk_lrc_bg.png is served as the content behind uri, so the picked image
		// can be decoded into a bitmap.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/desk_lrc_bg.png"));
		shadowOf(skins.getContentResolver()).registerInputStreamSupplier(Uri.parse(uri), () -> new ByteArrayInputStream(png));
		skins.findViewById(R.id.skin_add).performClick();
		Intent pick = shadowOf(skins).getNextStartedActivity();
		// Answers the started picker with RESULT_OK and the uri as data.
		shadowOf(skins).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
		Device.run();
	}

	// the context menu's items for a grid position
	private int menu(int position, int click) {
		grid.showContextMenuForChild(grid.getChildAt(position));
		Device.run();
		// The item count is read before clicking an item.
		int items = ShadowAlertDialog.getLatestAlertDialog().getListView().getCount();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(click);
		Device.run();
		return items;
	}

	@Test
	public void skins() throws Exception {
		main = Device.launch();
		open();
		// Item 1 selects the second built-in skin, and closing applies its colour to the main
		// layout.
		grid.performItemClick(null, 1, 1);
		skins.findViewById(R.id.skin_close).performClick();
		Device.run();
		assertEquals(Color.parseColor(SkinLoader.BUILT_IN[1]),
				((ColorDrawable) main.findViewById(R.id.main_layout).getBackground()).getColor());

		SkinAdapter adapter = open();
		add("content://images/1");
		// One added image gives 5 entries, so the grid lists 4 built-in skins; the image is
		// selected and becomes the skin screen's background.
		assertEquals(5, adapter.getCount());
		assertTrue(skins.findViewById(R.id.skin_layout).getBackground() instanceof BitmapDrawable);
		assertEquals("content://images/1", SkinLoader.getSelectedSkin(main).uri);

		// A built-in entry offers two menu items and the added image three; after both clicks 4
		// entries remain and the stored list is "&&".
		assertEquals(2, menu(0, 1));
		assertEquals(3, menu(4, 1));
		assertEquals(4, adapter.getCount());
		assertEquals("&&", main.getSharedPreferences("skinconfig", Context.MODE_PRIVATE).getString("skin_uris", null));
	}

	@Test
	public void storedListRules() throws Exception {
		main = Device.launch();
		main.getSharedPreferences("skinconfig", Context.MODE_PRIVATE).edit().putString("skin_uris", "a&&&&b&&a").commit();
		SkinAdapter adapter = open();
		// The stored text splits on "&&"; the empty piece and the repeated a are dropped, so 4
		// built-ins plus a and b give 6, in stored order.
		assertEquals(6, adapter.getCount());
		assertEquals("b", adapter.getSkinAt(5).uri);
		// adding one already listed selects it but lists it once
		add("b");
		assertEquals(6, adapter.getCount());
		assertEquals("b", SkinLoader.getSelectedSkin(main).uri);
		// Position 4 holds a; after clicking item 1 there only b stays stored, and a reopened
		// screen lists 4 built-ins plus b.
		menu(4, 1);
		assertEquals("&&b", main.getSharedPreferences("skinconfig", Context.MODE_PRIVATE).getString("skin_uris", null));
		skins.finish();
		assertEquals(5, open().getCount());
	}
}
