package com.zaldaro.activity;

final class WelcomeRunnable implements Runnable {
	final WelcomeHandler handler;

	WelcomeRunnable(WelcomeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Posted by WelcomeHandler, this only opens the main screen.
		handler.activity.enterMainActivity();
	}
}
