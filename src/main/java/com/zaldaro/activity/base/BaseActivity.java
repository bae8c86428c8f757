package com.zaldaro.activity.base;

import android.app.Activity;
import android.view.View;

import com.zaldaro.model.skin.SkinLoader;

/**
 * Paints the chosen skin on each screen's layout view when the screen shows.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * The view the skin is painted on; null paints nothing.
	 */
	protected View getLayoutView() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		View view = getLayoutView();
		if (view != null) {
			view.setBackground(new SkinLoader().loadDrawable(this, SkinLoader.getSelectedSkin(this)));
		}
	}
}
