/*
 * Stand-in for the SDK's task runner: post() runs the task on the main thread.
 */
package com.ijoysoft.core;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {

	private static final TaskRunner INSTANCE = new TaskRunner();

	public static TaskRunner getInstance() {
		return INSTANCE;
	}

	public void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
