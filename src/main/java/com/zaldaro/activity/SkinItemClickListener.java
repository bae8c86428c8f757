/*
 * Applies the skin at the tapped row, found through the skin adapter by position; the view and id
 * are not used.
 */
package com.zaldaro.activity;

import android.view.View;
import android.widget.AdapterView;

final class SkinItemClickListener implements AdapterView.OnItemClickListener {
	final SkinActivity activity;

	SkinItemClickListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.applySkin(activity.skinAdapter.getSkinAt(position));
	}
}
