/*
 * Confirms the sleep timer dialog: the typed number is saved in preferences and broadcast under
 * "sleep_time", and a toast echoes it.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldaro.util.BroadcastActions;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class SleepTimerDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	private final EditText input;

	SleepTimerDialogListener(MainActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Blank or spaces-only input only shows the dialog title text as a toast; nothing is saved
		// or sent.
		if (input.getText().toString().trim().equals("")) {
			Toast.makeText(activity,
					activity.getString(R.string.sleep_mode_dlg_title),
					Toast.LENGTH_LONG).show();
		} else {
			int time = Integer.parseInt(input.getText().toString().trim());
			// commit writes the value synchronously before the broadcast goes out; for input " 30
			// " both carry 30.
			MyApplication.getPreferences().edit().putInt("sleep_time", time).commit();

			Intent sleepIntent = new Intent(BroadcastActions.SLEEP_TIMER);
			sleepIntent.putExtra("sleep_time", time);
			activity.sendBroadcast(sleepIntent);
			Toast.makeText(
					activity,
					String.format(activity.getString(R.string.sleep_mode_tips),
							time), Toast.LENGTH_LONG).show();
		}
	}
}
