/*
 * Loads app data on its own thread, announces completion, then has the welcome handler open the
 * main screen after a delay.
 */
package com.zaldaro.activity;

import android.content.Intent;

import com.zaldaro.model.loader.CacheLoader;
import com.zaldaro.model.loader.DataLoader;
import com.zaldaro.util.BroadcastActions;

final class WelcomeInitThread extends Thread {
	final WelcomeActivity activity;

	WelcomeInitThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Data loads before the cache, and only then are dataLoaded set and LOAD_COMPLETE
		// broadcast.
		new DataLoader().load();
		new CacheLoader().load();
		MyApplication.dataLoaded = true;
		activity.sendBroadcast(new Intent(BroadcastActions.LOAD_COMPLETE));
		// The handler gets message 0 after 1000 ms.
		activity.handler.sendEmptyMessageDelayed(0, 1000);
	}
}
