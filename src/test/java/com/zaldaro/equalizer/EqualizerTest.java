/*
 * Drives the equalizer screen through clicks, touch drags and dialogs, then checks both the labels
 * shown and the levels the EqualizerManager applied. The helpers share state: launch() or
 * manager() sets m, and open() sets a, which v, text and drag read through, so open() must run
 * before any view lookup. Each read starts with a space so several can be joined into one expected
 * string. Presets are addressed by spinner position, and PresetStore.getAll() uses the same index.
 * Positions below 22 exist before any save, and the first save lands at 22.
 */
package com.zaldaro.equalizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldaro.activity.EquizeActivity;
import com.zaldaro.activity.MainActivity;
import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.PlaylistItem;
import com.zaldaro.model.equize.EqualizerManager;
import com.zaldaro.model.preset.PresetStore;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

	EqualizerManager m;
	EquizeActivity a;

	/** On Device, whose band levels range over -1500..1500 */
	void launch() throws Exception {
		Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
		manager();
	}

	void manager() {
		m = EqualizerManager.getInstance(MyApplication.instance);
	}

	void open() {
		Device.get(MainActivity.class).findViewById(R.id.main_equalizer).performClick();
		Device.run();
		a = Device.get(EquizeActivity.class);
	}

	/** With a song playing, the equalizer opened from the home grid and switched on */
	void switchOnWhilePlaying() throws Exception {
		Device.addSong("Music/a.mp3", 9000, "A", "B", "C");
		launch();
		Device.get(MainActivity.class).findViewById(R.id.main_btn_play).performClick();
		open();
		v(R.id.equize_toggle).performClick();
	}

	<T extends View> T v(int id) {
		return a.findViewById(id);
	}

	/**
	 * A Spinner gives its selected position, and any view that is neither a TextView nor a Spinner
	 * is cast to SeekBar for its progress.
	 */
	String text(int id) {
		View view = v(id);
		return " " + (view instanceof TextView ? ((TextView) view).getText()
				: view instanceof Spinner ? ((Spinner) view).getSelectedItemPosition() : ((SeekBar) view).getProgress());
	}

	/**
	 * Reads the level in millibels from the equalizer that m holds, so it checks what was applied
	 * rather than what the screen shows.
	 */
	String level(int band) {
		return " " + m.equalizer.getBandLevel((short) band);
	}

	/** Down at the first point, up at the last */
	void drag(int id, float... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			// Action 0 is ACTION_DOWN. The points (5,a),(5,b),(5,c) give DOWN at a, MOVE at b and
			// UP at c; a single pair would send only a DOWN.
			int action = i == 0 ? 0 : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
		}
		Device.run();
	}

	/**
	 * Writes into the latest alert dialog's view and presses button -1, which is
	 * AlertDialog.BUTTON_POSITIVE, so the dialog must be the one the button opened.
	 */
	void type(View button, String name) {
		button.performClick();
		((TextView) dialog()).setText(name);
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		Device.run();
	}

	View dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	/**
	 * Two dialogs open in turn: the edit list, where the tap picks the preset, and then the dialog
	 * holding the control looked up.
	 */
	View edit(int position, int id) {
		v(R.id.equze_btn_edit).performClick();
		((ListView) dialog()).performItemClick(null, position, 0);
		return dialog().findViewById(id);
	}

	@Test
	public void tunesTheSoundFromTheStart() throws Exception {
		switchOnWhilePlaying();
		this.<Spinner>v(R.id.equize_sp_effect).setSelection(10);
		float h = v(R.id.bar3).getHeight(), w = v(R.id.equize_rv_bass).getWidth(), k = v(R.id.equize_rv_bass).getHeight();
		// The drag moves bar3 from the middle to a quarter from the top, which on -1500..1500
		// reads as 750 mB, labelled 7. Moving a bar sets the spinner back to 0, while band 0 stays
		// at 500.
		drag(R.id.bar3, 5, h / 2, 5, h / 3, 5, h / 4, 5, h / 4);
		assertEquals(" 0 7 750 500", text(R.id.equize_sp_effect) + text(R.id.effect_tv_des3) + level(2) + level(0));
		type(v(R.id.equze_btn_save), "");
		// The empty name was refused, so "Mine" becomes the first saved preset and lands at
		// position 22.
		type(v(R.id.equze_btn_save), "Mine");
		// "" was refused
		assertEquals(" 22", text(R.id.equize_sp_effect));
		type(edit(22, R.id.equize_edit_rename), "Ours");
		assertEquals("Ours", new PresetStore().getAll().get(22).name);
		// Position 3 is a preset whose delete control is hidden, unlike the saved one at 22.
		assertEquals(View.GONE, edit(3, R.id.equize_edit_delete).getVisibility());
		edit(22, R.id.equize_edit_delete).performClick();
		// Bass is dragged to the top centre of its knob and the virtualizer to its right edge; the
		// relaunch below reads them as 500 and 833.
		drag(R.id.equize_rv_bass, w / 2, 0, w / 2, 0);
		drag(R.id.equize_rv_virtual, w, k / 2, w, k / 2);
		this.<Spinner>v(R.id.equize_sp_reverb).setSelection(4);
		drag(R.id.bar_volum, 5, h / 2, 5, 0);
		v(R.id.equize_btn_back).performClick();
		open();
		// After the preset at 22 is deleted, the spinner rests on 21, and band 0 reads 6 here and
		// 600 after the relaunch.
		assertEquals(" ON 4 21 6 15", text(R.id.equize_toggle) + text(R.id.equize_sp_reverb) + text(R.id.equize_sp_effect)
				+ text(R.id.effect_tv_des1) + text(R.id.bar_volum));
		// launch() fetches the manager again, so these values come from what was kept, not from
		// the open screen.
		launch();
		assertEquals("true 600 500 833 4", m.equalizer.getEnabled() + level(0) + " "
				+ ((BassBoost) getField(m, "bassBoost")).getRoundedStrength() + " "
				+ ((Virtualizer) getField(m, "virtualizer")).getRoundedStrength() + " "
				+ ((PresetReverb) getField(m, "reverb")).getPreset());
	}

	@Test
	public void keepsPresetsAndLevels() throws Exception {
		MyApplication.player = new MediaPlayer();
		manager();
		PresetStore store = new PresetStore();
		PlaylistItem mine = new PlaylistItem(), ours = new PlaylistItem();
		ours.name = "Ours";
		ours.band5 = -200;
		store.add(mine);
		store.add(ours);
		// Index 23 is "Ours": 22 entries came before, and "Mine" took 22. The setBandLevel of 0 is
		// not saved, so the rebuilt manager shows band 4 at -200 again.
		m.usePreset(23);
		m.setBandLevel((short) 4, (short) 0);
		// a new player: made anew with the kept levels
		MyApplication.player = new MediaPlayer();
		manager();
		var all = store.getAll();
		assertEquals("24 Ours -200 -200", all.size() + " " + all.get(23).name + " "
				+ all.get(0).band5 + level(4));
	}

	@Test
	public void scalesLevelsToTheDeviceRange() throws Exception {
		launch();
		// -250 mB shows as label -2 and bar progress 1250, that is the level plus 1500.
		m.setBandLevel((short) 1, (short) -250);
		m.saveBandLevels();
		open();
		assertEquals(" -2 1250", text(R.id.effect_tv_des2) + text(R.id.bar2));
		v(R.id.equize_toggle).performClick();
		// Points above the top (-9) and below the bottom (999) clamp to +1500 and -1500, labelled
		// 15 and -15.
		drag(R.id.bar1, 5, -9, 5, -9);
		drag(R.id.bar2, 5, 999, 5, 999);
		assertEquals(" 15 -15 1500 -1500", text(R.id.effect_tv_des1) + text(R.id.effect_tv_des2) + level(0) + level(1));
	}

	@Test
	public void movesTheBarsToAPickedPreset() throws Exception {
		switchOnWhilePlaying();
		// Jazz
		this.<Spinner>v(R.id.equize_sp_effect).setSelection(8);
		// Jazz shows band 1 at 400 as 4 and band 3 at -200 as -2, with bar 1300. Saving copies all
		// five levels into the preset at 22.
		String shown = text(R.id.effect_tv_des1) + text(R.id.effect_tv_des3) + text(R.id.bar3);
		type(v(R.id.equze_btn_save), "J");
		PlaylistItem j = new PresetStore().getAll().get(22);
		// saved and applied: the sound stays Jazz
		assertEquals(" 4 -2 1300 400 200 -200 200 500 -200", shown + levels(j) + level(2));
	}

	static String levels(PlaylistItem p) {
		return " " + p.band1 + " " + p.band2 + " " + p.band3 + " " + p.band4 + " " + p.band5;
	}

	String labels() {
		return text(R.id.effect_tv_des1) + text(R.id.effect_tv_des2) + text(R.id.effect_tv_des3) + text(R.id.effect_tv_des4)
				+ text(R.id.effect_tv_des5);
	}

	@Test
	public void customKeepsTheLevelsInEffect() throws Exception {
		switchOnWhilePlaying();
		Spinner presets = v(R.id.equize_sp_effect);
		// Vocal, then Custom
		presets.setSelection(13);
		Device.advance(100);
		presets.setSelection(0);
		Device.advance(100);
		// Custom keeps Vocal's levels, which read -3 0 6 4 -2.
		String custom = labels();
		// Jazz, then bar 2 up to +600 mB; the spinner's selection comes once the finger is up
		presets.setSelection(8);
		Device.advance(100);
		float h = v(R.id.bar2).getHeight();
		// h*3/10 lies a fifth of the height above the middle, so 1500 * 0.4 = +600 and the bar
		// progress is 2100. The levels become Jazz's with band index 1 replaced: 400 600 -200 200
		// 500.
		drag(R.id.bar2, 5, h / 2, 5, h * 3 / 10, 5, h * 3 / 10);
		Device.advance(100);
		assertEquals(" -3 0 6 4 -2 4 6 -2 2 5 0 2100 400 600 -200 200 500", custom + labels() + text(R.id.equize_sp_effect)
				+ text(R.id.bar2) + level(0) + level(1) + level(2) + level(3) + level(4));
		type(v(R.id.equze_btn_save), "Evening Mix");
		PlaylistItem p = new PresetStore().getAll().get(22);
		assertEquals("Evening Mix 400 600 -200 200 500", p.name + levels(p));
	}

	@Test
	public void renamesABuiltInPreset() throws Exception {
		launch();
		open();
		// Renaming entry 8 keeps its levels: after reopening it reads Smooth with band1 still 400.
		type(edit(8, R.id.equize_edit_rename), "Smooth");
		v(R.id.equize_btn_back).performClick();
		open();
		PlaylistItem jazz = (PlaylistItem) this.<Spinner>v(R.id.equize_sp_effect).getItemAtPosition(8);
		assertEquals("Smooth 400", jazz.name + " " + jazz.band1);
	}
}
