/*
 * Stand-in for the ad SDK's app-wall button: a plain view that keeps the last key it was told
 * about. No ads are shown.
 */
package com.ijoysoft.appwall;

import android.content.Context;
import android.view.View;

public class AppWallView extends View {

	private String key;

	public AppWallView(Context context) {
		super(context);
	}

	public void update(String key) {
		this.key = key;
	}
}
