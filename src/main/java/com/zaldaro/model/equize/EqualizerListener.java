package com.zaldaro.model.equize;

/** Told the value a RotatView is turned to, 0..1. */
public interface EqualizerListener {

	void setBandGain(float gain);
}
