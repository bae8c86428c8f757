package com.zaldaro.model.equize;

/** Told when a VerticalSeekBar is enabled or disabled. */
public interface EqualizerListener2 {

	void onEnableChanged(boolean enabled);
}
