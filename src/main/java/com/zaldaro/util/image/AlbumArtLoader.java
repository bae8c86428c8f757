/*
 * Gives one shared instance that returns a song's cover bitmap. The cover is read from the file's
 * embedded picture, or is the app's default album image.
 */
package com.zaldaro.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.Music;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public final class AlbumArtLoader {

	private static final AlbumArtLoader INSTANCE = new AlbumArtLoader();

	public static AlbumArtLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * The picture embedded in the song's file, else the default album image.
	 */
	public Bitmap loadAlbumArt(Music music) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			// A missing or unreadable file throws here and ends in the catch, which leads to the
			// default image.
			retriever.setDataSource(music.getPath());
			byte[] picture = retriever.getEmbeddedPicture();
			if (picture != null) {
				// If decodeByteArray can't decode the bytes it returns null, and the default image
				// is used as well.
				bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
			}
			retriever.release();
		} catch (Exception e) {
			// no readable picture: the default one below
		}
		// The default resource is decoded again on each call that falls back to it.
		return bitmap != null ? bitmap
				: BitmapFactory.decodeResource(MyApplication.instance.getResources(), R.drawable.default_album);
	}
}
