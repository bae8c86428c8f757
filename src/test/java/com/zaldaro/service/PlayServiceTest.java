/*
 * Drives playback only through broadcasts, with Device.run() after each, and reads the outcome
 * from MyApplication's static state. launch() stores three songs A, B and C of one length, and
 * musicIndex 1 and 2 give B and C. The tests set musicIndex before ACTION_PLAY to choose the
 * start. The first test covers moving, pausing, seeking and the sleep timer on long songs. The
 * second uses 1000 ms songs, so Device.advance reaches a song's end under each play mode.
 */
package com.zaldaro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.widget.TextView;

import com.zaldaro.activity.MainActivity;
import com.zaldaro.activity.MyApplication;
import com.zaldaro.start.Device;
import com.zaldaro.util.BroadcastActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {

	private static void launch(int durationMs) throws Exception {
		for (String name : new String[] { "A", "B", "C" }) {
			Device.addSong("Music/" + name + ".mp3", durationMs, name, "Ann", "Red");
		}
		Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
	}

	private static void send(Intent intent) {
		MyApplication.instance.sendBroadcast(intent);
		Device.run();
	}

	private static String playing() {
		// playState 2 goes with a playing player and 1 with a paused one, as the isPlaying checks
		// show; "B2" is B playing.
		return MyApplication.getCurrentMusic().getTitle() + MyApplication.playState;
	}

	@Test
	public void playsMovesPausesSeeksAndSleeps() throws Exception {
		launch(600000);
		MyApplication.musicIndex = 1;
		send(new Intent(BroadcastActions.ACTION_PLAY));
		assertEquals("B2", playing());
		assertTrue(MyApplication.player.isPlaying());
		send(new Intent(BroadcastActions.actionNext));
		assertEquals("C2", playing());
		send(new Intent(BroadcastActions.actionPrevious));
		send(new Intent(BroadcastActions.actionPrevious));
		assertEquals("A2", playing());
		send(new Intent(BroadcastActions.actionPlayPause));
		assertEquals("A1", playing());
		assertFalse(MyApplication.player.isPlaying());
		send(new Intent(BroadcastActions.actionPlayPause));
		send(new Intent(BroadcastActions.ACTION_SEEK).putExtra("seekProgress", 30000));
		Device.advance(5000);
		// 30000 from the seek plus 5000 of play.
		assertEquals(35000, MyApplication.getCurrentPosition());
		// The saved music_index is 0, song A's.
		assertEquals(0, MyApplication.getPreferences().getInt("music_index", -1));
		assertEquals("A", ((TextView) Device.get(MainActivity.class).findViewById(R.id.main_music_title)).getText().toString());

		send(new Intent(BroadcastActions.SLEEP_TIMER).putExtra("sleep_time", 1));
		Device.advance(59000);
		assertEquals("A2", playing());
		Device.advance(1000);
		assertEquals("A1", playing());
		// Paused one minute after the timer was set: 35000 + 60000.
		assertEquals(95000, MyApplication.getCurrentPosition());
	}

	@Test
	public void endOfASongFollowsThePlayMode() throws Exception {
		launch(1000);
		MyApplication.musicIndex = 2;
		send(new Intent(BroadcastActions.ACTION_PLAY));
		Device.advance(1000);
		// C is index 2, the last, and its end moves on to A.
		assertEquals("list repeats", "A2", playing());

		MyApplication.config.setPlayMode(2);
		Device.advance(1000);
		assertEquals("song repeats", "A2", playing());
		send(new Intent(BroadcastActions.actionNext));
		assertEquals("buttons still move", "B2", playing());

		MyApplication.config.setPlayMode(3);
		Device.advance(1000);
		assertFalse("shuffle picks another", playing().startsWith("B"));

		MyApplication.config.setPlayMode(4);
		MyApplication.musicIndex = 2;
		send(new Intent(BroadcastActions.ACTION_PLAY));
		send(new Intent(BroadcastActions.actionNext));
		// In mode 4 the assertion expects C paused, with state 1, after its 1000 ms.
		Device.advance(1000);
		assertEquals("list played once", "C1", playing());
		// setPlayMode also writes play_mode to the preferences.
		assertEquals(4, MyApplication.getPreferences().getInt("play_mode", 0));
	}
}
