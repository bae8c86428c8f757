/*
 * Home screen widget provider that shows the current track as title - artist, along with its album
 * art, a play or pause icon and previous, play-pause and next buttons. Every broadcast it receives
 * is routed to onUpdate. onUpdate rewrites all of these on one RemoteViews cached on the instance
 * and pushes it either to the given widget ids or to every instance of this provider.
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

public class Widget2x2Transparent extends AppWidgetProvider {
    private RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action lands here, not only widget updates; the ids come back null when the
        // broadcast carries no such extra.
        int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }

    /**
     * 更新widget
     *
     * @param appWidgetIds 可能为null
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2x2);
        }
        // getCurrentMusic is read separately for the title, the artist and the art, so it must
        // return a track here.
        String message = MyApplication.getCurrentMusic().getTitle() + " - " + MyApplication.getCurrentMusic().getArtist();
        remoteViews.setTextViewText(R.id.widget_tv_small_music_title, message);
        Bitmap albumBitmap = AlbumArtLoader.getInstance().loadAlbumArt(MyApplication.getCurrentMusic());
        remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, albumBitmap);
        // Any playState other than 2 shows the play icon; 2 shows the pause icon.
        remoteViews.setImageViewResource(R.id.btnPlay, MyApplication.playState != 2 ? R.drawable.md_btn_play : R.drawable.md_btn_pause);
        // The three button broadcasts share request code 0 and are built from different actions.
        remoteViews.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionPlayPause), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionPrevious), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionNext), PendingIntent.FLAG_UPDATE_CURRENT));
        // Tapping the widget body opens WelcomeActivity.
        remoteViews.setOnClickPendingIntent(R.id.widget_four_white_layout, PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        if (appWidgetIds != null) {
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, Widget2x2Transparent.class), remoteViews);
        }
    }

}
