/*
 * Click handler that opens the skin screen from the main activity with a plain intent and no
 * extras.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.view.View;

final class SkinClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(activity, SkinActivity.class);
        activity.startActivity(intent);
	}

	final MainActivity activity;
	
	SkinClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
