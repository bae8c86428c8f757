/*
 * Click handler for the desktop lyrics close button: it removes the floating lyrics window, stops
 * DeskLrcService, stores false under show_desktop_lyrics, clears the in-memory
 * MyApplication.showDeskLrc flag and shows the dismiss tip as a long toast.
 */
package com.zaldaro.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.service.DeskLrcService;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class DeskLyricsDismissListener implements View.OnClickListener {

    final DeskLyricsView deskLyrics;

    DeskLyricsDismissListener(DeskLyricsView deskLyrics) {
        this.deskLyrics = deskLyrics;
    }

    @Override
    public final void onClick(View v) {
        deskLyrics.hide();
        deskLyrics.getContext().stopService(new Intent(MyApplication.instance, DeskLrcService.class));
        // commit writes synchronously, so the preference is saved before the toast appears.
        MyApplication.getPreferences().edit()
                .putBoolean("show_desktop_lyrics", false)
                .commit();
        MyApplication.showDeskLrc = false;
        Toast.makeText(deskLyrics.getContext().getApplicationContext(),
                deskLyrics.getContext().getString(R.string.desk_lrc_dismiss_tip),
                Toast.LENGTH_LONG).show();
    }
}
