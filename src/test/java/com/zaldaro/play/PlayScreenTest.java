/*
 * Opens the play screen with a song playing and checks the title, the time labels, the lyrics
 * view, the buttons and the song popup. open() launches, waits for the scan, broadcasts
 * ACTION_PLAY, then starts MusicPlayActivity and keeps it in play; later helpers all read through
 * play. The time labels and lyrics follow progress broadcasts, so tick() sends the player's
 * position after each clock change. The second test cycles the play mode and calls open() again to
 * see the mode kept across a relaunch.
 */
package com.zaldaro.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldaro.activity.MusicPlayActivity;
import com.zaldaro.activity.MyApplication;
import com.zaldaro.activity.SkinActivity;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.start.Device;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.view.LrcView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

	private MusicPlayActivity play;

	private void open() throws Exception {
		Activity main = Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
		main.sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY));
		main.startActivity(new Intent(main, MusicPlayActivity.class));
		Device.run();
		play = Device.get(MusicPlayActivity.class);
	}

	private String text(int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}

	/**
	 * Child 1 holds the current line and child 2 the next: before 1 s "one" sits at 2, and at 6 s
	 * "two" sits at 1.
	 */
	private String lyric(int line) {
		return ((TextView) ((LrcView) play.findViewById(R.id.play_lrc)).getChildAt(line)).getText().toString();
	}

	private int icon(int id) {
		return shadowOf(((ImageButton) play.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void click(int id) {
		play.findViewById(id).performClick();
		Device.run();
	}

	/**
	 * Sends the player's current position as the musicProgress extra of a progress broadcast.
	 */
	private void tick() {
		play.sendBroadcast(new Intent(BroadcastActions.ACTION_PROGRESS)
				.putExtra("musicProgress", MyApplication.getCurrentPosition()));
		Device.run();
	}

	@Test
	public void playScreen() throws Exception {
		File song = Device.addSong("Music/a/alpha.mp3", 200000, "Alpha", "Ann", "X");
		Device.addSong("Music/a/beta.mp3", 150000, "Beta", "Bob", "X");
		// The .lrc file shares the song's folder and base name; beta has none, so switching to it
		// shows no_lrc.
		Files.write(new File(song.getParent(), "alpha.lrc").toPath(),
				"[00:01.00]one\n[00:05.00]two\n[00:15.00]three\n".getBytes());
		open();
		assertEquals("Alpha", text(R.id.play_title));
		assertEquals("03:20", text(R.id.play_duration));
		Device.waitFor(() -> lyric(2).equals("one"));
		Device.advance(6000);
		tick();
		assertEquals("00:06", text(R.id.play_position));
		assertEquals("two", lyric(1));
		// a step of the bar is a twentieth of the song: 10 s on
		play.findViewById(R.id.play_seek).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		Device.run();
		tick();
		// 6 s plus the 10 s step gives 00:16, past the 15 s line, so three is current.
		assertEquals("00:16", text(R.id.play_position));
		assertEquals("three", lyric(1));

		click(R.id.play_control);
		assertEquals(false, MyApplication.isPlaying());
		assertEquals(R.drawable.play_btn_play, icon(R.id.play_control));

		click(R.id.play_favourite);
		assertEquals(play.getString(R.string.set_fav_tips), ShadowToast.getTextOfLatestToast());
		// The second tap is refused as a duplicate, and favourites at playlist 0 hold one song.
		click(R.id.play_favourite);
		assertEquals(play.getString(R.string.list_contains_music), ShadowToast.getTextOfLatestToast());
		assertEquals(1, MyApplication.playlists.get(0).getMusicList().size());

		click(R.id.play_more);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(SkinActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

		click(R.id.play_list);
		ListView list = (ListView) shadowOf(play.getApplication()).getLatestPopupWindow().getContentView();
		list.performItemClick(null, 1, 1);
		Device.run();
		assertEquals("Beta", text(R.id.play_title));
		Device.waitFor(() -> lyric(1).equals(play.getString(R.string.no_lrc)));
	}

	@Test
	public void modeCycleKeptAfterRestart() throws Exception {
		Device.addSong("Music/a/alpha.mp3", 200000, "Alpha", "Ann", "X");
		open();
		String[] names = play.getResources().getStringArray(R.array.play_modes);
		List<Integer> icons = new ArrayList<Integer>();
		// Starting from mode 1, each tap moves on by one and wraps from 4 to 1, and the toast
		// names the mode from play_modes at index mode-1.
		for (int mode : new int[] { 2, 3, 4, 1, 2 }) {
			click(R.id.play_mode);
			assertEquals(names[mode - 1], ShadowToast.getTextOfLatestToast());
			icons.add(icon(R.id.play_mode));
		}
		assertEquals(4, new HashSet<Integer>(icons).size());
		assertEquals(icons.get(0), icons.get(4));
		// A second launch reads the mode back as 2 with the matching icon.
		open();
		assertEquals(2, MyApplication.playMode);
		assertEquals((int) icons.get(0), icon(R.id.play_mode));
	}
}
