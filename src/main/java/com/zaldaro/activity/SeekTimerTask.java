/*
 * On each run, posts a message with what 2 and a growing step under key "text" to the main
 * screen's seek handler.
 */
package com.zaldaro.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

 final class SeekTimerTask extends TimerTask {
	final MainLongClickListener owner;
	
	/**
	 * Starts at 1 and rises by one per run, so each jump the handler makes grows while the press
	 * lasts.
	 */
	int step = 1;

	SeekTimerTask(MainLongClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		Message msg = owner.activity.seekHandler.obtainMessage();
		msg.what = 2;
		Bundle data = new Bundle();
		data.putInt("text", step++);
		msg.setData(data);
		owner.activity.seekHandler.sendMessage(msg);
	}

}
