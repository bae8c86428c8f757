/*
 * Runs one full launch under Robolectric and prints what the main screen shows, asserting nothing.
 * The music comes from the folder named by the start.music system property and is copied before
 * launch. The run then polls until MediaScannerService.scanning turns false, so the grid labels,
 * the song list adapter and the player bar are read after the scan's work.
 */
package com.zaldaro.start;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.Music;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.util.TimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * The app's launch as the start runs it (not a test of the suite): copy the music, open the
 * launcher, let the first scan finish, print the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void start() throws Exception {
		// When start.music is unset, getProperty returns null and new File(null) throws a
		// NullPointerException before anything launches.
		Device.copyMusic(new File(System.getProperty("start.music")));
		Activity main = Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
		System.out.println("== Main screen ==");
		System.out.println("Home grid: " + text(main, R.id.main_all_music_size) + " | " + text(main, R.id.main_artist_tvFolderDes)
				+ " | " + text(main, R.id.main_album_tvFolderDes) + " | " + text(main, R.id.main_folder_tvFolderDes)
				+ " | " + text(main, R.id.main_list_tvFolderDes));
		ListView songs = main.findViewById(R.id.main_music_list);
		System.out.println("Song list (" + songs.getAdapter().getCount() + "):");
		for (int i = 0; i < songs.getAdapter().getCount(); i++) {
			Music music = (Music) songs.getAdapter().getItem(i);
			System.out.println("  " + (i + 1) + ". " + music.getTitle() + " - " + music.getArtist() + " ("
					+ TimeFormatter.format(music.getDuration()) + ")  " + music.getPath());
		}
		System.out.println("Player bar: " + text(main, R.id.main_music_title) + " - " + text(main, R.id.main_music_artist)
				+ " [" + (MyApplication.isPlaying() ? "playing" : "paused") + "]");
	}

	/**
	 * An id missing from the layout gives a NullPointerException here, and a view of another type
	 * gives a ClassCastException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
