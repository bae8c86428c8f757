package com.zaldaro.activity;

import android.content.DialogInterface;

final class SettingDialogClickListener implements DialogInterface.OnClickListener {
	final SettingScreen screen;

	SettingDialogClickListener(SettingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Which button was pressed is ignored, so every button exits.
		screen.exit();
	}
}
