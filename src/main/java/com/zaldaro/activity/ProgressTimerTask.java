/*
 * Timer task for a long-press seek on the main screen: each tick sends message 1 to the activity's
 * seekHandler, carrying a step count under key "text" that starts at 1 and grows by one per tick.
 */
package com.zaldaro.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
	@Override
	public final void run() {
		Message msg = owner.activity.seekHandler.obtainMessage();
		msg.what = 1;
		Bundle bundle = new Bundle();
		bundle.putInt("text", step++);
		msg.setData(bundle);
		owner.activity.seekHandler.sendMessage(msg);
	}

	final SeekLongClickListener owner;
	int step;
	
	ProgressTimerTask(SeekLongClickListener seeklongclicklistener) {
		owner = seeklongclicklistener;
		step = 1;
	}
}
