/*
 * Any click closes the skin screen by finishing its activity.
 */
package com.zaldaro.activity;

import android.view.View;

final class SkinCloseClickListener implements View.OnClickListener {
	final SkinActivity activity;

	SkinCloseClickListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
