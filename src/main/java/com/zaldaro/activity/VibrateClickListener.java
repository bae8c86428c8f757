/*
 * Click handler that plays the vibrate animation on the main screen's player view and, through
 * VibrateAnimationListener, opens the play screen once it ends.
 */
package com.zaldaro.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class VibrateClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.vibrateAnimation = AnimationUtils.loadAnimation(activity, R.anim.vibrate);
		activity.playerView.startAnimation(activity.vibrateAnimation);
		// A fresh listener is attached to each newly loaded animation.
		activity.vibrateAnimation.setAnimationListener(new VibrateAnimationListener(this));
	}

	final MainActivity activity;
	
	VibrateClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
