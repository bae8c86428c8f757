/*
 * One-row widget provider that behaves like the 2x2 provider but uses its own layout. Each
 * broadcast, whatever its action, goes to onUpdate. onUpdate writes the track title and artist,
 * the album art, the play or pause icon and the four tap targets into a RemoteViews kept on the
 * instance. The result goes to the ids carried in the broadcast or, when there are none, to every
 * widget of this provider.
 */
package com.zaldaro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.activity.WelcomeActivity;
import com.zaldaro.util.ActionBroadcasts;
import com.zaldaro.util.BroadcastActions;
import com.zaldaro.util.image.AlbumArtLoader;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public class Widget4x1Transparent extends AppWidgetProvider {
    private RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing ids extra yields null, which onUpdate handles by targeting the whole provider.
        int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The RemoteViews is created once per instance and then overwritten in full on each
        // update.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_four_transparent);
        }
        String message = MyApplication.getCurrentMusic().getTitle() + " - " + MyApplication.getCurrentMusic().getArtist();
        remoteViews.setTextViewText(R.id.widget_tv_small_music_title, message);
        Bitmap albumBitmap = AlbumArtLoader.getInstance().loadAlbumArt(MyApplication.getCurrentMusic());
        remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, albumBitmap);
        // A playState of 2 selects the pause icon; every other value selects play.
        remoteViews.setImageViewResource(R.id.btnPlay, MyApplication.playState != 2 ? R.drawable.md_btn_play : R.drawable.md_btn_pause);

        remoteViews.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionPlayPause), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionPrevious), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionNext), PendingIntent.FLAG_UPDATE_CURRENT));
        // The body tap uses getActivity rather than getBroadcast, so it opens WelcomeActivity
        // directly.
        remoteViews.setOnClickPendingIntent(R.id.widget_four_white_layout, PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        if (appWidgetIds != null) {
            // An empty id array is passed through unchanged rather than falling back to the
            // provider.
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, Widget4x1Transparent.class), remoteViews);
        }
    }

}
