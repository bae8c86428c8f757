/*
 * Each run performs one update of the shared music controller.
 */
package com.zaldaro.activity;

final class MainPlayerRunnable implements Runnable {
	final MainActivity activity;

	MainPlayerRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyApplication.musicController.update();
	}
}
