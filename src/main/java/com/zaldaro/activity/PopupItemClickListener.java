/*
 * Item handler for the playlist popup on the play screen: it closes the popup, stores the tapped
 * row as MyApplication.musicIndex and broadcasts ACTION_PLAY.
 */
package com.zaldaro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zaldaro.util.BroadcastActions;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		popupWindow.dismiss();
		MyApplication.musicIndex=position;
		activity.sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY));
	}

	private final PopupWindow popupWindow;
	final MusicPlayActivity activity;
	
	PopupItemClickListener(MusicPlayActivity musicplayactivity, PopupWindow popupwindow) {
		activity = musicplayactivity;
		popupWindow = popupwindow;
	}
}
