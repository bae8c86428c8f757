/*
 * Confirm-button handler for deleting the selected song on the main screen. It removes the song
 * from storage and from the list adapter. If the list is then empty, it resets to the full
 * library; otherwise it refreshes the categories and, when the deleted song was the current one,
 * drops it from the play queue and broadcasts ACTION_PLAY.
 */
package com.zaldaro.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldaro.bean.Music;
import com.zaldaro.service.MusicPlayService;
import com.zaldaro.util.BroadcastActions;

final class MainDeleteConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainDeleteConfirmListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The current track is captured before deletion so it can be compared with the deleted
		// song afterwards.
		Music music = MyApplication.getCurrentMusic();
		activity.listManager.delete(activity.selectedMusic);
		activity.musicAdapter.remove(activity.selectedMusic);
		// An emptied list resets list type, position and index to zero in both the activity and
		// MyApplication before reloading.
		if (activity.musicAdapter.getCount() == 0) {
			activity.listType=(0);
			MyApplication.listType=0;
			activity.listPosition=0;
			MyApplication.listPosition=0;
			MyApplication.musicIndex=0;
			activity.sendBroadcast(new Intent(BroadcastActions.ACTION_CLEAR));
			activity.sendBroadcast(new Intent(BroadcastActions.ACTION_MUSIC_CHANGED));
			activity.loadMusicList();
			activity.showCategoryList(false);
        } else {
        	activity.categoryAdapter.notifyDataSetChanged();
            if (activity.selectedMusic.equals(music)) {
                MusicPlayService.musicQueue.remove(music);
                activity.sendBroadcast(new Intent(BroadcastActions.ACTION_PLAY));
            }
        }
        if (activity.sidePanel != null) {
        	activity.sidePanel.updateCounts();
        }
	}
}
