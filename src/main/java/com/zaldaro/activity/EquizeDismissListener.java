/*
 * Dialog button handler for the equalizer screen whose only effect is dismissing the clicked
 * dialog.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;

final class EquizeDismissListener implements DialogInterface.OnClickListener {
	final EquizeActivity activity;

	EquizeDismissListener(EquizeActivity equizeactivity) {
		activity = equizeactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
