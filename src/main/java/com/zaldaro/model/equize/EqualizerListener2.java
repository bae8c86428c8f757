package com.zaldaro.model.equize;

/** Told when the user's touch on a VerticalSeekBar starts (true) and ends (false). */
public interface EqualizerListener2 {

	void onEnableChanged(boolean enabled);
}
