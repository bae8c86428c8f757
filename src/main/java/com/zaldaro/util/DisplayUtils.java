/*
 * Converts dp to pixels and reads the screen size from the resources' display metrics.
 */
package com.zaldaro.util;

import android.content.Context;

public final class DisplayUtils {

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel, so 7 dp at density 1.5 gives
		// 10.5 + 0.5 = 11.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The room left free beside the desktop lyrics, both sides together.
	 */
	public static int getHorizontalMargin(Context context) {
		return dip2px(context, 20);
	}
}
