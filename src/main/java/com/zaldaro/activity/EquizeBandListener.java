/*
 * Sends a gain value from the equalizer screen to one of two effects on the shared
 * EqualizerManager, picked by the band index given at construction.
 */
package com.zaldaro.activity;

import com.zaldaro.model.equize.EqualizerListener;
import com.zaldaro.model.equize.EqualizerManager;

final class EquizeBandListener implements EqualizerListener {
	final EquizeActivity activity;
	private int band;

	public EquizeBandListener(EquizeActivity activity, int band) {
		this.activity = activity;
		this.band = band;
	}

	@Override
	public final void setBandGain(float gain) {
		// Gain is scaled by 1000 and cut to short, so 0.5 becomes 500; band 0 drives bass boost,
		// band 1 the virtualizer, and any other band does nothing.
		switch (band) {
		case 0:
			EqualizerManager.getInstance(activity.getApplicationContext())
					.setBassBoost((short) (gain * 1000));
			break;
		case 1:
			EqualizerManager.getInstance(activity.getApplicationContext())
					.setVirtualizer((short) (gain * 1000));
			break;
		}
	}
}
