/*
 * Splash screen. On create it starts the play service, and the desktop-lyrics service when
 * enabled. It then either starts a WelcomeInitThread to load data or sends WelcomeHandler a
 * message after two seconds. enterMainActivity starts the first-launch scan, opens MainActivity
 * with a zoom-in and finishes the splash.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zaldaro.activity.base.BaseActivity;
import com.zaldaro.service.DeskLrcService;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.service.MusicPlayService;
import com.ijoysoft.sdk.SdkManager;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

import startup.app.loader.StartupLoader;

public class WelcomeActivity extends BaseActivity {

    Handler handler = new WelcomeHandler(this);

    // On the first launch the media scan is started before opening the main screen.
    void enterMainActivity() {
        SharedPreferences preferences = MyApplication.getPreferences();
        if (preferences.getBoolean("mFirstLunch", true)) {
            startService(new Intent(this, MediaScannerService.class));
            // commit writes synchronously, so the flag is stored before this activity finishes.
            preferences.edit().putBoolean("mFirstLunch", false).commit();
        }
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.zoom_in, 0);
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected final View getLayoutView() {
        return findViewById(R.id.welcome_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StartupLoader.init(this);
        setContentView(R.layout.welcome);
        SdkManager.getInstance().init(this, false);
        // The extra marks this start as coming from the splash screen.
        Intent playIntent = new Intent(MyApplication.instance, MusicPlayService.class);
        playIntent.putExtra("from", "WelcomeActivity");
        startService(playIntent);
        if (MyApplication.showDeskLrc) {
            startService(new Intent(MyApplication.instance, DeskLrcService.class));
        }
        if (!MyApplication.dataLoaded) {
            new WelcomeInitThread(this).start();
        } else {
            // When the data is already loaded, the init thread is skipped and message 0 is sent
            // after 2000 ms.
            handler.sendEmptyMessageDelayed(0, 2000);
        }

    }


}
