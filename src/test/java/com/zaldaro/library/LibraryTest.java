/*
 * Builds a small library on disk, scans it, and checks the counts, the scan dialog, and how
 * DataLoader groups songs. scanFolders() writes four songs in two folders, one of them without
 * tags, plus a non-music file, then waits for MediaScannerService.scanning to clear. The first
 * test reads the home grid, then opens ScanMusicActivity for a second scan and reads its result
 * dialog. The second test scans again and checks the stored rows and the albums, artists and
 * folders lists in MyApplication.
 */
package com.zaldaro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.activity.ScanMusicActivity;
import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;
import com.zaldaro.model.dao.MusicDao;
import com.zaldaro.model.loader.DataLoader;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	private static Activity scanFolders() throws Exception {
		Device.addSong("Music/rock/one.mp3", 1000, "One", "Ann", "Red");
		Device.addSong("Music/rock/two.wav", 1000, "Two", "Ann", "Blue");
		Device.addSong("Music/pop/three.mp3", 1000, "Three", "Bob", "Red");
		File untagged = Device.addSong("Music/pop/untagged.mp3", 1000, null, null, null);
		// A one-byte notes.txt sits beside the songs, and the counts of 4 below show it is not
		// taken as a song.
		Files.write(new File(untagged.getParentFile(), "notes.txt").toPath(), new byte[1]);
		Activity main = Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
		return main;
	}

	@Test
	public void scanScreenShowsTheResultAndTheGridTheCounts() throws Exception {
		Activity main = scanFolders();
		assertEquals("4 " + main.getString(R.string.des_all_music),
				((TextView) main.findViewById(R.id.main_all_music_size)).getText().toString());
		assertEquals("2 " + main.getString(R.string.des_folder),
				((TextView) main.findViewById(R.id.main_folder_tvFolderDes)).getText().toString());

		main.startActivity(new Intent(main, ScanMusicActivity.class));
		Device.run();
		Device.waitFor(() -> !MediaScannerService.scanning);
		Device.advance(1000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("4 songs", ((TextView) dialog.findViewById(R.id.scan_result)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.scan_path)).getText().toString().endsWith("Music/rock"));
		assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.scan_progress)).getProgress());
	}

	@Test
	public void songsAreGroupedAndStoredOnce() throws Exception {
		scanFolders();
		// A second scan over the same files still leaves 4 rows in the DAO, not 8.
		MyApplication.instance.startService(new Intent(MyApplication.instance, MediaScannerService.class));
		Device.run();
		Device.waitFor(() -> !MediaScannerService.scanning);
		assertEquals(4, new MusicDao().getAll().size());
		new DataLoader().load();
		assertEquals(3, MyApplication.playlists.size());
		assertEquals(4, MyApplication.categories.get(0).getMusicList().size());
		// Albums and artists come back sorted by name, with the untagged song under Unknown. That
		// song takes its file name without the extension as its title.
		assertEquals("Blue Red Unknown", names(MyApplication.albums));
		assertEquals("Ann Bob Unknown", names(MyApplication.artists));
		assertEquals(2, MyApplication.albums.get(1).getMusicList().size());
		assertTrue(MyApplication.folders.get(0).getName().endsWith("Music/pop"));
		Music untagged = MyApplication.artists.get(2).getMusicList().get(0);
		assertEquals("untagged", untagged.getTitle());
		assertEquals(1000, untagged.getDuration());
	}

	/**
	 * Joins the names with single spaces and no leading or trailing one; an empty list gives an
	 * empty string.
	 */
	private static String names(java.util.List<MusicCategory> lists) {
		StringBuilder names = new StringBuilder();
		for (MusicCategory list : lists) {
			names.append(names.length() > 0 ? " " : "").append(list.getName());
		}
		return names.toString();
	}
}
