/*
 * Any message, whatever its what, posts a WelcomeRunnable to TaskRunner, which opens the main
 * screen.
 */
package com.zaldaro.activity;

import android.os.Handler;
import android.os.Message;

import com.ijoysoft.core.TaskRunner;

final class WelcomeHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		TaskRunner.getInstance().post(new WelcomeRunnable(this));
	}

}
