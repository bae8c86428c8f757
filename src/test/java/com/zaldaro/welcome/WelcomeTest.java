/*
 * Checks what starts on a first launch and on a later one. The first launch starts the play and
 * scanner services but not the desktop-lyrics service, clears mFirstLunch and, once scanning ends,
 * holds the one seeded song in the first category. With showDeskLrc set, the second launch starts
 * no scanner but does start the desktop-lyrics service, and restores song One with playState 1.
 */
package com.zaldaro.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zaldaro.activity.MainActivity;
import com.zaldaro.activity.MyApplication;
import com.zaldaro.service.DeskLrcService;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.service.MusicPlayService;
import com.zaldaro.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Test
	public void firstLaunchScansLaterLaunchesLoadTheLibrary() throws Exception {
		Device.addSong("Music/a/one.mp3", 60000, "One", "Ann", "First");
		assertNotNull(Device.launch());
		assertNotNull(Device.get(MusicPlayService.class));
		assertNotNull(Device.get(MediaScannerService.class));
		assertNull(Device.get(DeskLrcService.class));
		assertFalse(MyApplication.getPreferences().getBoolean("mFirstLunch", true));
		// The first category is checked only after the scan flag clears.
		Device.waitFor(() -> !MediaScannerService.scanning);
		assertEquals(1, MyApplication.categories.get(0).getMusicList().size());

		// A later launch loads the stored library without a scan and restores the last song.
		MyApplication.showDeskLrc = true;
		assertNotNull(Device.launch());
		assertNull(Device.get(MediaScannerService.class));
		assertNotNull(Device.get(DeskLrcService.class));
		assertNotNull(Device.get(MainActivity.class));
		assertEquals("One", MyApplication.getCurrentMusic().getTitle());
		assertEquals(1, MyApplication.playState);
	}
}
