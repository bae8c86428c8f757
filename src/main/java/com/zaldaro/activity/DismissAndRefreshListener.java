/*
 * Click handler that closes its dialog and then asks the main activity to refresh.
 */
package com.zaldaro.activity;

import android.app.Dialog;
import android.view.View;

final class DismissAndRefreshListener implements View.OnClickListener {
	final MainActivity activity;

	private final Dialog dialog;

	DismissAndRefreshListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Dismissal comes first, so refresh runs once the dialog is already closed.
		dialog.dismiss();
		activity.refresh();
	}
}
