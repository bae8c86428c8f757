/*
 * Animation listener for the main screen's vibrate effect: only the end callback acts, opening the
 * play screen with a right-in, left-out transition.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.view.animation.Animation;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class VibrateAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(owner.activity, MusicPlayActivity.class);
        owner.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this launch.
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    final VibrateClickListener owner;
    
    VibrateAnimationListener(VibrateClickListener vibrateclicklistener) {
        owner = vibrateclicklistener;
    }
}
