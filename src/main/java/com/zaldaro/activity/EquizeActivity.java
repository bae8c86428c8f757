/*
 * Runs the equalizer screen: five vertical band bars, bass and virtualizer knobs, a preset
 * spinner, a reverb spinner, a music-volume bar and an on/off toggle. onCreate reads the starting
 * state from the settings of the EqualizerManager singleton and from the music stream of
 * AudioManager. It then finds each view and attaches the Equize* listener objects, each given this
 * activity and a small selector number. The toggle drives setControlsEnabled, which locks or
 * unlocks every control and passes the state to EqualizerManager. The save, edit and help buttons
 * open dialogs whose buttons hand off to further listener objects, and volume keys trigger a
 * delayed volume-bar sync.
 */
package com.zaldaro.activity;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zaldaro.activity.base.BaseActivity;
import com.zaldaro.adapter.EqualizerPreset;
import com.zaldaro.bean.PlaylistItem;
import com.zaldaro.model.preset.PresetStore;
import com.zaldaro.model.equize.EqualizerListener2;
import com.zaldaro.model.equize.EqualizerManager;
import com.zaldaro.model.equize.RotatView;
import com.zaldaro.model.equize.VerticalSeekBar;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public class EquizeActivity extends BaseActivity implements android.widget.CompoundButton.OnCheckedChangeListener, View.OnClickListener, EqualizerListener2 {


    private Spinner reverbSpinner;
    private RotatView bassKnob;
    private RotatView virtualizerKnob;
    private Button saveButton;
    private Button editButton;
    private ImageButton backButton;
    private ImageView helpButton;
    /**
     * Parallel to labelIds: index k of each array holds the bar and the text label of the same
     * band, and applyPreset assumes five entries in both.
     */
    private int[] bandIds = {
            R.id.bar1, R.id.bar2, R.id.bar3, R.id.bar4, R.id.bar5
    };
    private int[] labelIds = {
            R.id.effect_tv_des1, R.id.effect_tv_des2, R.id.effect_tv_des3, R.id.effect_tv_des4, R.id.effect_tv_des5
    };
    private View enableView;
    AudioManager audioManager;
    ToggleButton enableToggle;
    VerticalSeekBar volumeBar;
    /**
     * Set by onEnableChanged, which each band bar calls through setEnableListener.
     */
    boolean enabled = false;
    /**
     * Returns no view; the layout is set with setContentView in onCreate instead.
     */
    @Override
    protected final View getLayoutView() {
        return null;
    }

    Spinner effectSpinner;
    VerticalSeekBar bands[];
    TextView labels[];
    /**
     * Upper end of the band level range, read in onCreate; it stays 0 until then and is the flat
     * point of each band bar.
     */
    short maxLevel = 0;
    PresetStore presetStore;
    /**
     * Preset index read from settings; applyPreset shows this preset on the bars at startup.
     */
    int currentPreset;
    private int maxVolume;
    int volume;
    /**
     * Adapter for the preset spinner; the edit dialog builds its own separate EqualizerPreset.
     */
    EqualizerPreset presetAdapter;

    /**
     * Shows a short toast of a string resource.
     */
    void showToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * The overlay is VISIBLE while the equalizer is off and GONE while it is on. The state
     * is also pushed to EqualizerManager, not just to the controls.
     */
    private void setControlsEnabled(boolean enable) {
        enableView.setVisibility(!enable ? View.VISIBLE : View.GONE);
        // Each call touches every control and enableView, so it may run only after onCreate has
        // found them all; onCreate calls it last for that reason.
        for (int i = 0; i < bands.length; i++)
            bands[i].setEnabled(enable);

        bassKnob.setEnabled(enable);
        virtualizerKnob.setEnabled(enable);
        effectSpinner.setEnabled(enable);
        editButton.setEnabled(enable);
        saveButton.setEnabled(enable);
        volumeBar.setEnabled(enable);
        reverbSpinner.setEnabled(enable);
        EqualizerManager.getInstance(getApplicationContext()).setEnabled(enable);
    }




    /**
     * Opens a rename dialog whose EditText starts with the item's current name; OK hands the
     * EditText and item to EquizeRenameClickListener, and Cancel has no listener, so it only
     * closes the dialog.
     */
    protected final void showRenameDialog(PlaylistItem playlistitem) {


        EditText edittext = new EditText(this);

        edittext.setText(playlistitem.name);

        (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_edit_rename)).setCancelable(true).setView(edittext).setPositiveButton(getString(R.string.ok), new EquizeRenameClickListener(this, edittext, playlistitem)).setNegativeButton(getString(R.string.cancel), null).create().show();

    }

    /**
     * When deletable is false, delete is GONE while the divider is only INVISIBLE, so the divider
     * still takes up its space.
     */
    protected final void showEditDialog(PlaylistItem playlistitem, boolean deletable) {

        View view = LayoutInflater.from(this).inflate(R.layout.equize_edit_view, null);
        // The dialog is created before the listeners so that the same instance can be passed to
        // the rename and delete listeners.
        android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_edit)).setCancelable(true).setView(view).create();
        view.findViewById(R.id.equize_edit_rename).setOnClickListener(new EquizeSelectClickListener(this, alertdialog, playlistitem));
        if (deletable) {
            view.findViewById(R.id.equize_edit_delete).setOnClickListener(new EquizeDeleteClickListener(this, alertdialog, playlistitem));
        } else {
            view.findViewById(R.id.equize_edit_delete).setVisibility(View.GONE);
            view.findViewById(R.id.equize_edit_divider).setVisibility(View.INVISIBLE);
        }
        alertdialog.show();

    }


    /**
     * Called by the band bars, which register this activity through setEnableListener; it only
     * records the flag.
     */
    @Override
    public final void onEnableChanged(boolean enable) {
        enabled = enable;
    }

    /**
     * Toggle callback; it is attached only after onCreate sets the starting checked state, so that
     * state does not fire it.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        setControlsEnabled(checked);
    }

    @Override
    public void onClick(View view) {
        // Clicks on other views fall through the switch with no action.
        switch (view.getId()) {
            case R.id.equze_btn_save:
                // Save opens an empty text box, and the typed name goes to EquizeSaveClickListener
                // on OK.
                EditText edittext = new EditText(this);
                (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_save)).setCancelable(true).setView(edittext).setPositiveButton(getString(R.string.ok), new EquizeSaveClickListener(this, edittext)).setNegativeButton(getString(R.string.cancel), null).create().show();
                break;

            case R.id.equze_btn_edit:
                ListView listview = new ListView(this);
                android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.equize_edit)).setCancelable(true).setView(listview).create();
                // The list is read from presetStore.getAll() each time the dialog opens, into a
                // new adapter apart from the spinner's presetAdapter.
                EqualizerPreset equalizerpreset = new EqualizerPreset(this, presetStore.getAll());
                listview.setAdapter(equalizerpreset);
                listview.setOnItemClickListener(new EquizePresetClickListener(this, alertdialog, equalizerpreset));
                alertdialog.show();
                break;

            // Help shows equize_failed_tip, and its OK button goes to EquizeDismissListener.
            case R.id.equize_help:
                (new android.app.AlertDialog.Builder(this)).setTitle(getString(R.string.help)).setCancelable(true).setMessage(getString(R.string.equize_failed_tip)).setPositiveButton(getString(R.string.ok), new EquizeDismissListener(this)).create().show();
                break;

            case R.id.equize_btn_back:
                onBackPressed();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mainequze);

        // Any exception in this block prints its stack trace and skips every later step, leaving
        // those controls unset.
        try {
            presetStore = new PresetStore();
            currentPreset = EqualizerManager.getInstance(getApplicationContext()).settings.getPresetIndex();
            // Index 1 is the upper end of the range; it sets the bar scale and the label scaling
            // used by applyPreset.
            maxLevel = EqualizerManager.getInstance(getApplicationContext()).equalizer.getBandLevelRange()[1];
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The bar below uses the music stream for both its range and its starting value.
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            backButton = findViewById(R.id.equize_btn_back);
            backButton.setOnClickListener(this);
            enableToggle = findViewById(R.id.equize_toggle);
            // The checked state is set before the listener is attached, so setting it does not
            // call setControlsEnabled while the other controls are still null.
            enableToggle.setChecked(EqualizerManager.getInstance(getApplicationContext()).settings.isEnabled());
            enableToggle.setOnCheckedChangeListener(this);
            saveButton = findViewById(R.id.equze_btn_save);
            saveButton.setOnClickListener(this);
            editButton = findViewById(R.id.equze_btn_edit);
            editButton.setOnClickListener(this);
            labels = new TextView[labelIds.length];

            for (int j = 0; j < labelIds.length; j++)
                labels[j] = findViewById(labelIds[j]);

            effectSpinner = findViewById(R.id.equize_sp_effect);
            effectSpinner.setPrompt(getString(R.string.equize_effect_msg));
            presetAdapter = new EqualizerPreset(this, presetStore.getAll());
            effectSpinner.setAdapter(presetAdapter);
            // The effect spinner's listener gets 0 and the reverb spinner's gets 1.
            effectSpinner.setOnItemSelectedListener(new EquizeSpinnerListener(this, 0));

            // A failing selection is only logged, so setup continues with the spinner left on its
            // default item.
            try {
                effectSpinner.setSelection(EqualizerManager.getInstance(getApplicationContext()).settings.getPresetIndex());
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Band bars run from 0 to 2 * maxLevel, with maxLevel as the zero level
            bands = new VerticalSeekBar[5];
            for (int k = 0; k < bands.length; k++) {
                bands[k] = findViewById(bandIds[k]);
                // For example, with maxLevel 1500 the bar spans 0 to 3000, and a progress of 1500
                // is a flat band.
                bands[k].setMax(maxLevel * 2);
                // Each bar's listener gets its own index k, from 0 to 4.
                bands[k].setOnSeekBarChangeListener(new EquizeSeekBarListener(this, k));
                bands[k].setEnableListener(this);
            }

            // The bars must exist before this call, since applyPreset writes into them.
            applyPreset(presetAdapter.getPreset(currentPreset));
            virtualizerKnob = findViewById(R.id.equize_rv_virtual);
            // The stored strength is divided by 1000, so a strength of 500 gives the knob a value
            // of 0.5.
            virtualizerKnob.setValue((EqualizerManager.getInstance(getApplicationContext()).settings.getVirtualizerStrength() * 1.0D) / 1000D);
            // The bass knob's listener gets 0 and this one gets 1.
            virtualizerKnob.setRotateListener(new EquizeBandListener(this, 1));
            volumeBar = findViewById(R.id.bar_volum);
            volumeBar.setMax(maxVolume);
            volumeBar.setProgress(volume);
            // The volume bar's listener gets 10, apart from the band indices 0 to 4.
            volumeBar.setOnSeekBarChangeListener(new EquizeSeekBarListener(this, 10));
            bassKnob = findViewById(R.id.equize_rv_bass);
            bassKnob.setValue((EqualizerManager.getInstance(getApplicationContext()).settings.getBassStrength() * 1.0D) / 1000D);
            bassKnob.setRotateListener(new EquizeBandListener(this, 0));
            reverbSpinner = findViewById(R.id.equize_sp_reverb);
            // The stored reverb is applied to EqualizerManager before the spinner is wired, so it
            // takes effect even if the user never touches the spinner.
            EqualizerManager.getInstance(getApplicationContext()).setReverb(EqualizerManager.getInstance(getApplicationContext()).settings.getReverb());
            reverbSpinner.setOnItemSelectedListener(new EquizeSpinnerListener(this, 1));
            reverbSpinner.setSelection(EqualizerManager.getInstance(getApplicationContext()).settings.getReverb());
            // The overlay must be found before setControlsEnabled below, which sets its
            // visibility.
            enableView = findViewById(R.id.equize_enable_view);
            helpButton = findViewById(R.id.equize_help);
            helpButton.setOnClickListener(this);
            setControlsEnabled(EqualizerManager.getInstance(getApplicationContext()).settings.isEnabled());


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The default constructor binds the handler to the looper of the thread that constructs the
     * activity, so posted runnables run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Moves the five bars to a preset's levels and labels each one: progress is the level shifted
     * up by maxLevel, and the label is the level times 15 over maxLevel with integer division, so
     * a level equal to maxLevel shows 15. For example, with maxLevel 1500 a level of -750 gives
     * progress 750 and label -7, since -11250 / 1500 truncates toward zero.
     */
    void applyPreset(PlaylistItem playlistitem) {
        bands[0].setProgress(playlistitem.band1 + maxLevel);
        bands[1].setProgress(playlistitem.band2 + maxLevel);
        bands[2].setProgress(playlistitem.band3 + maxLevel);
        bands[3].setProgress(playlistitem.band4 + maxLevel);
        bands[4].setProgress(playlistitem.band5 + maxLevel);
        labels[0].setText(String.valueOf((playlistitem.band1 * 15) / maxLevel));
        labels[1].setText(String.valueOf((playlistitem.band2 * 15) / maxLevel));
        labels[2].setText(String.valueOf((playlistitem.band3 * 15) / maxLevel));
        labels[3].setText(String.valueOf((playlistitem.band4 * 15) / maxLevel));
        labels[4].setText(String.valueOf((playlistitem.band5 * 15) / maxLevel));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base class handles the key first and its result is returned unchanged, while the
        // sync runnable is posted through handler to run 100 ms later rather than at once.
        boolean handled = super.onKeyDown(keyCode, event);
        // Sync the volume bar after a hardware volume key press
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            handler.postDelayed(new EquizeVolumeSyncRunnable(this), 100L);
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
