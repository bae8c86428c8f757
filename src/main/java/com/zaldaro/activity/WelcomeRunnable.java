package com.zaldaro.activity;

final class WelcomeRunnable implements Runnable {
	final WelcomeHandler handler;

	WelcomeRunnable(WelcomeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Posted by WelcomeHandler, this only calls access$000 on the activity.
		WelcomeActivity.access$000(handler.activity);
	}
}
