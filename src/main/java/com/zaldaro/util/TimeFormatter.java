/*
 * Turns a millisecond count into a minutes:seconds label.
 */
package com.zaldaro.util;

import java.util.Locale;

public final class TimeFormatter {

	/**
	 * Milliseconds as mm:ss, e.g. 125000 gives 02:05.
	 */
	public static String format(int ms) {
		// Drops the leftover milliseconds, so 1999 gives 00:01.
		int seconds = ms / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
