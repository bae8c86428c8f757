/*
 * Click handler that only dismisses the dialog it was given; neither the clicked view nor the
 * activity is read.
 */
package com.zaldaro.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final MainActivity activity;
	
	private final Dialog dialog;

	DialogCancelListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
