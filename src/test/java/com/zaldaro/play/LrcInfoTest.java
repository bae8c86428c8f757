/*
 * Checks LrcInfo parsing through getLines, which returns the previous, current and next lyric for
 * a time in ms, with an empty string where there is none.
 */
package com.zaldaro.play;

import static org.junit.Assert.assertArrayEquals;

import com.zaldaro.model.lrc.LrcInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcInfoTest {

	private static void check(LrcInfo lrc, long ms, String... lines) {
		assertArrayEquals(lines, lrc.getLines(ms));
	}

	@Test
	public void parsesTagsAndPicksLines() {
		// tags that are not times and untagged lines are left out; one line may have several times
		LrcInfo lrc = new LrcInfo(7, "[ti:Song]\r\n[00:01.00]one\r\nplain\n[00:05.5][00:20.00]two\n[01:02.345] three \n");
		check(lrc, 0, "", "", "one");
		check(lrc, 999, "", "", "one");
		check(lrc, 1000, "", "one", "two");
		check(lrc, 5499, "", "one", "two");
		// [00:05.5] is read as 5500 ms, and the spaces around " three " are trimmed.
		check(lrc, 5500, "one", "two", "two");
		check(lrc, 20000, "two", "two", "three");
		check(lrc, 62345, "two", "three", "");
		check(lrc, 999999, "two", "three", "");
	}
}
