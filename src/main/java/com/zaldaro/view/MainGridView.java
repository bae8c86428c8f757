/*
 * Home screen grid of nine navigation buttons, five of which show item counts taken from the
 * static collections in MyApplication. The constructor inflates the layout into this view, looks
 * up each button and label, and fills the counts once. Nothing here watches those collections, so
 * callers must call updateCounts or updateListCount again after they change. setOnClickListener
 * hands a single listener to all nine buttons, so that listener must tell them apart by view id.
 */
package com.zaldaro.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaro.activity.MyApplication;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public final class MainGridView extends LinearLayout {

    private LinearLayout artistButton;

    private LinearLayout albumButton;

    private LinearLayout listButton;

    private LinearLayout allMusicButton;

    private LinearLayout folderButton;

    private LinearLayout scanningButton;

    private LinearLayout equalizerButton;

    private LinearLayout sleepButton;

    private LinearLayout settingButton;

    private TextView artistCount;

    private TextView albumCount;

    private TextView listCount;

    private TextView allMusicCount;

    private TextView folderCount;

    public MainGridView(Context context) {
        super(context);
        inflate(context, R.layout.grid_view_button, this);
        artistButton = findViewById(R.id.main_artist);
        albumButton = findViewById(R.id.main_album);
        listButton = findViewById(R.id.main_list);
        allMusicButton = findViewById(R.id.all_music);
        folderButton = findViewById(R.id.main_folder);
        scanningButton = findViewById(R.id.main_scanning);
        equalizerButton = findViewById(R.id.main_equalizer);
        sleepButton = findViewById(R.id.main_sleep);
        settingButton = findViewById(R.id.main_setting);
        artistCount = findViewById(R.id.main_artist_tvFolderDes);
        albumCount = findViewById(R.id.main_album_tvFolderDes);
        listCount = findViewById(R.id.main_list_tvFolderDes);
        allMusicCount = findViewById(R.id.main_all_music_size);
        folderCount = findViewById(R.id.main_folder_tvFolderDes);
        updateCounts();
    }

    public final void updateListCount() {
        // The text is the count, a space and the label; for example, 3 playlists give 3 followed
        // by the des_new_list string.
        listCount.setText(MyApplication.playlists.size() + " " + getResources().getString(R.string.des_new_list));
    }

    /**
     * Refreshes all five counts; the playlist label goes through updateListCount, which can also
     * be called alone to refresh just that label.
     */
    public final void updateCounts() {
        artistCount.setText(MyApplication.artists.size() + " " + getResources().getString(R.string.des_artist));
        albumCount.setText(MyApplication.albums.size() + " " + getResources().getString(R.string.des_album));
        updateListCount();
        // Index 0 of categories is taken as all music; an empty list throws here.
        allMusicCount.setText(MyApplication.categories.get(0).getMusicList().size() + " " + getResources().getString(R.string.des_all_music));
        folderCount.setText(MyApplication.folders.size() + " " + getResources().getString(R.string.des_folder));
    }

    @Override
    public final void setOnClickListener(OnClickListener l) {
        // The listener goes only to the buttons, never to this layout itself, so a click on the
        // grid background triggers nothing.
        artistButton.setOnClickListener(l);
        albumButton.setOnClickListener(l);
        listButton.setOnClickListener(l);
        allMusicButton.setOnClickListener(l);
        folderButton.setOnClickListener(l);
        scanningButton.setOnClickListener(l);
        equalizerButton.setOnClickListener(l);
        sleepButton.setOnClickListener(l);
        settingButton.setOnClickListener(l);
    }
}
