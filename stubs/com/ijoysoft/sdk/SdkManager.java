/*
 * Stand-in for the ad SDK's manager: it is not rebuilt here. init() does nothing, and the app-wall
 * callback registered with it is kept and never called.
 */
package com.ijoysoft.sdk;

import android.content.Context;

import com.ijoysoft.appwall.AppWallCallback;

public final class SdkManager {

	private static final SdkManager INSTANCE = new SdkManager();

	private AppWallCallback appWallCallback;

	public static SdkManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context, boolean debug) {
	}

	public void setAppWallCallback(AppWallCallback callback) {
		appWallCallback = callback;
	}
}
