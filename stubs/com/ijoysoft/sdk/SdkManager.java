/*
 * Stand-in for the ad SDK's manager: it is not rebuilt here. init() only remembers the context,
 * and the app-wall callback registered with it is kept and never called.
 */
package com.ijoysoft.sdk;

import android.content.Context;

import com.ijoysoft.appwall.AppWallCallback;

public final class SdkManager {

	private static final SdkManager INSTANCE = new SdkManager();

	private Context context;

	private AppWallCallback appWallCallback;

	public static SdkManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context, boolean debug) {
		this.context = context.getApplicationContext();
	}

	public void setAppWallCallback(AppWallCallback callback) {
		appWallCallback = callback;
	}
}
