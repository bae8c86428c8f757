package com.zaldaro.model.equize;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.PlaylistItem;
import com.zaldaro.model.preset.PresetStore;

/** The sound effects on the play service's player, made as last set. */
public final class EqualizerManager {

	/** False where the platform's equalizer can't be made. */
	public static boolean supported;
	private static EqualizerManager instance;

	public final EqualizerSettings settings = new EqualizerSettings();
	public final Equalizer equalizer;
	/** The PresetReverb presets the reverb spinner lists: PRESET_NONE to PRESET_PLATE */
	public final short[] reverbPresets = { 0, 1, 2, 3, 4, 5, 6 };
	private final MediaPlayer player;
	private final BassBoost bassBoost;
	private final Virtualizer virtualizer;
	private final PresetReverb reverb;

	private EqualizerManager(MediaPlayer player) {
		this.player = player;
		int session = player.getAudioSessionId();
		equalizer = new Equalizer(0, session);
		bassBoost = new BassBoost(0, session);
		virtualizer = new Virtualizer(0, session);
		reverb = new PresetReverb(0, session);
		for (short band = 0; band < 5; band++) {
			equalizer.setBandLevel(band, settings.getBandLevel(band));
		}
		bassBoost.setStrength(settings.getBassStrength());
		virtualizer.setStrength(settings.getVirtualizerStrength());
		setReverb(settings.getReverb());
		setEnabled(settings.isEnabled());
	}

	/** The effects on the player's session, made anew for a new player; null where unsupported. */
	public static synchronized EqualizerManager getInstance(Context context) {
		if (instance == null || instance.player != MyApplication.player) {
			try {
				instance = new EqualizerManager(MyApplication.player);
				supported = true;
			} catch (RuntimeException e) {
				instance = null;
				supported = false;
			}
		}
		return instance;
	}

	public void setEnabled(boolean enabled) {
		settings.setEnabled(enabled);
		equalizer.setEnabled(enabled);
		bassBoost.setEnabled(enabled);
		virtualizer.setEnabled(enabled);
		reverb.setEnabled(enabled);
	}

	public void setBandLevel(short band, short level) {
		equalizer.setBandLevel(band, level);
	}

	/** Keeps the levels in effect as the custom ones. */
	public void saveBandLevels() {
		for (short band = 0; band < 5; band++) {
			settings.put("eq_band" + band, equalizer.getBandLevel(band));
		}
	}

	/** Applies and keeps the levels of the preset store's preset at that position. */
	public void usePreset(int position) {
		PlaylistItem preset = new PresetStore().getAll().get(position);
		int[] levels = { preset.band1, preset.band2, preset.band3, preset.band4, preset.band5 };
		for (short band = 0; band < 5; band++) {
			equalizer.setBandLevel(band, (short) levels[band]);
		}
		saveBandLevels();
	}

	public void setBassBoost(short strength) {
		bassBoost.setStrength(strength);
		settings.put("eq_bass", strength);
	}

	public void setVirtualizer(short strength) {
		virtualizer.setStrength(strength);
		settings.put("eq_virtualizer", strength);
	}

	public void setReverb(int index) {
		reverb.setPreset(reverbPresets[index]);
	}
}
