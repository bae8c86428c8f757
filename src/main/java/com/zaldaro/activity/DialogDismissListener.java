/*
 * Click handler that closes its dialog on any click, without touching the activity or reading the
 * view.
 */
package com.zaldaro.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	
	private final Dialog dialog;

	DialogDismissListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
