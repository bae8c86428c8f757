/*
 * Callback for finished lyric loads on the play screen: results for a track other than the one now
 * current are dropped, otherwise the lyrics are shown or a no-lyrics message appears.
 */
package com.zaldaro.activity;

import com.zaldaro.model.lrc.LrcInfo;
import com.zaldaro.model.lrc.OnLrcLoadedListener;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

final class LrcLoadListener implements OnLrcLoadedListener {
	@Override
	public final void onLrcLoaded(int musicId, LrcInfo lrc) {
		if (MyApplication.getCurrentMusic() != null && MyApplication.getCurrentMusic().getId() == musicId) {
			if (lrc != null) {
				activity.showLrc();
			} else {
				activity.lrcView.showMessage(activity.getString(R.string.no_lrc));
			}
		}
	}

	final MusicPlayActivity activity;
	
	LrcLoadListener(MusicPlayActivity musicplayactivity) {
		activity = musicplayactivity;
	}
}
