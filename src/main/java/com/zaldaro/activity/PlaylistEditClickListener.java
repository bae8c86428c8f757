/*
 * Saves edits to the selected song: closes the dialog, copies title, artist and album from the
 * inputs, writes the song through musicDao and redraws the song list.
 */
package com.zaldaro.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class PlaylistEditClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	private final Dialog dialog;
	private final EditText titleInput;
	private final EditText artistInput;
	private final EditText albumInput;

	PlaylistEditClickListener(MainActivity activity, Dialog dialog,
			EditText titleInput, EditText artistInput, EditText albumInput) {
		this.activity = activity;
		this.dialog = dialog;
		this.titleInput = titleInput;
		this.artistInput = artistInput;
		this.albumInput = albumInput;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.selectedMusic.setTitle(titleInput.getText().toString());
		activity.selectedMusic.setArtist(artistInput.getText().toString());
		activity.selectedMusic.setAlbum(albumInput.getText().toString());
		// All three fields are set before update so the stored record gets the new text; the
		// adapter is notified only after that.
		activity.musicDao.update(activity.selectedMusic);
		activity.musicAdapter.notifyDataSetChanged();
	}
}
