/*
 * Checks each of the three home-screen widget providers against a two-song library that is
 * playing. For each provider a widget is created and checked for title, album art and play icon,
 * then next, play and previous are clicked in turn and the view is checked again. click() hands
 * the app's update broadcasts to a new provider instance with this widget's id, so each widget
 * view reflects the player.
 */
package com.zaldaro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.service.MediaScannerService;
import com.zaldaro.start.Device;
import com.zaldaro.util.BroadcastActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * The title reads title " - " artist; the play button is matched by the resource its drawable
	 * came from, md_btn_pause while playing and md_btn_play while paused.
	 */
	private static void check(View view, String title, int playIcon) {
		assertEquals(title, ((TextView) view.findViewById(R.id.widget_tv_small_music_title)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(R.id.widget_iv_album_pic)).getDrawable());
		assertEquals(playIcon, shadowOf(((ImageView) view.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * Clicks a widget button; the host then hands each redraw the app asked of the provider to this
	 * widget (Robolectric drops updateAppWidget by ComponentName).
	 */
	private static void click(ShadowAppWidgetManager widgets, int id, int button, Class<?> provider) throws Exception {
		List<Intent> sent = shadowOf(MyApplication.instance).getBroadcastIntents();
		// Only intents recorded after this count come from this click; the slice is copied before
		// the loop, so broadcasts sent from onReceive don't change what is iterated.
		int before = sent.size();
		widgets.getViewFor(id).findViewById(button).performClick();
		Device.run();
		for (Intent intent : new ArrayList<Intent>(sent.subList(before, sent.size()))) {
			// Each update intent is copied, given EXTRA_APPWIDGET_IDS holding just this id, and
			// passed to a new instance of the provider.
			if (BroadcastActions.actionUpdateWidget.equals(intent.getAction())) {
				((AppWidgetProvider) provider.newInstance()).onReceive(MyApplication.instance,
						new Intent(intent).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
			}
		}
	}

	@Test
	public void eachWidgetShowsTheSongAndDrivesThePlayer() throws Exception {
		Device.addSong("Music/a.mp3", 600000, "A", "Ann", "Red");
		Device.addSong("Music/b.mp3", 600000, "B", "Bob", "Red");
		Device.launch();
		Device.waitFor(() -> !MediaScannerService.scanning);
		// Playback starts on A, so each new widget first shows "A - Ann" with the pause icon.
		MyApplication.instance.sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY));
		Device.run();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(MyApplication.instance));
		Class<?>[] providers = { Widget2x2Transparent.class, Widget4x1Transparent.class, Widget4x1White.class };
		int[] layouts = { R.layout.widget_2x2, R.layout.widget_four_transparent, R.layout.widget_four_white };
		for (int i = 0; i < providers.length; i++) {
			// providers and layouts match by index. Each pass goes next, pause, previous and ends
			// with A playing, so every provider starts from the same player state.
			int id = widgets.createWidget(providers[i].asSubclass(AppWidgetProvider.class), layouts[i]);
			check(widgets.getViewFor(id), "A - Ann", R.drawable.md_btn_pause);
			click(widgets, id, R.id.btnNext, providers[i]);
			check(widgets.getViewFor(id), "B - Bob", R.drawable.md_btn_pause);
			click(widgets, id, R.id.btnPlay, providers[i]);
			check(widgets.getViewFor(id), "B - Bob", R.drawable.md_btn_play);
			click(widgets, id, R.id.btnPrevious, providers[i]);
			check(widgets.getViewFor(id), "A - Ann", R.drawable.md_btn_pause);
		}
	}
}
