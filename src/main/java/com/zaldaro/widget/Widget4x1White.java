/*
 * White one-row widget provider that caches its RemoteViews and, on most broadcasts, only swaps
 * the play or pause icon. Within one instance, the track title, artist, album art and tap targets
 * are written only when the cached RemoteViews is missing. onReceive forces that case for the
 * actionUpdateWidget broadcast. Updates go to the ids carried in the broadcast or, when there are
 * none, to every widget of this provider.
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

public class Widget4x1White extends AppWidgetProvider {
    private RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dropping the cached RemoteViews makes onUpdate rebuild everything from the current
        // track.
        if (BroadcastActions.actionUpdateWidget.equals(intent.getAction())) {
            remoteViews = null;
        }
        int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Only this branch reads getCurrentMusic and AlbumArtLoader, so an update that hits the
        // cache loads no image.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_four_white);
            String message = MyApplication.getCurrentMusic().getTitle() + " - " + MyApplication.getCurrentMusic().getArtist();
            remoteViews.setTextViewText(R.id.widget_tv_small_music_title, message);
            Bitmap albumBitmap = AlbumArtLoader.getInstance().loadAlbumArt(MyApplication.getCurrentMusic());
            remoteViews.setImageViewBitmap(R.id.widget_iv_album_pic, albumBitmap);
            remoteViews.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionPlayPause), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionPrevious), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(context, 0, ActionBroadcasts.buildIntent(BroadcastActions.actionNext), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.widget_four_white_layout, PendingIntent.getActivity(context, 0, new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Set on every call so the icon follows playState even when the rest comes from the cache;
        // 2 selects pause.
        remoteViews.setImageViewResource(R.id.btnPlay, MyApplication.playState != 2 ? R.drawable.md_btn_play : R.drawable.md_btn_pause);
        // Unlike the other two providers, an empty id array also falls back to updating every
        // instance.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, Widget4x1White.class), remoteViews);
        }
    }

}
