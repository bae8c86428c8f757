/*
 * Reads and writes the songs table through DBHelper's shared database. query is the one mapper
 * from a cursor row to Music and SongListDao shares it, so any SELECT passed to it must return
 * COLUMNS in exactly this order. values is the matching mapper for writes and leaves _id to the
 * database.
 */
package com.zaldaro.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldaro.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs table.
 */
public final class MusicDao {

	/**
	 * songs._id is qualified because SongListDao joins playlist_songs, which has its own _id
	 * column.
	 */
	static final String COLUMNS = "songs._id, title, artist, album, path, duration";

	public boolean containsPath(String path) {
		Cursor cursor = DBHelper.getDatabase().rawQuery("SELECT _id FROM songs WHERE path = ?",
				new String[] { path });
		try {
			// True when at least one row has that path.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * Stores a new song and gives it its row id.
	 */
	public void insert(Music music) {
		// The cast keeps the row id as an int; insert gives -1 when the row is refused, for
		// example on a path already stored.
		music.setId((int) DBHelper.getDatabase().insert("songs", null, values(music)));
	}

	public void update(Music music) {
		DBHelper.getDatabase().update("songs", values(music), "_id = ?",
				new String[] { String.valueOf(music.getId()) });
	}

	/**
	 * Removes the song from the library and from every playlist; the file stays.
	 */
	public void delete(Music music) {
		SQLiteDatabase db = DBHelper.getDatabase();
		String[] args = { String.valueOf(music.getId()) };
		// Links go first, so no playlist keeps a song_id that points at a removed row.
		db.delete("playlist_songs", "song_id = ?", args);
		db.delete("songs", "_id = ?", args);
	}

	public List<Music> getAll() {
		return query("SELECT " + COLUMNS + " FROM songs ORDER BY title, _id", null);
	}

	static List<Music> query(String sql, String[] args) {
		List<Music> musics = new ArrayList<Music>();
		Cursor cursor = DBHelper.getDatabase().rawQuery(sql, args);
		while (cursor.moveToNext()) {
			Music music = new Music();
			music.setId(cursor.getInt(0));
			music.setTitle(cursor.getString(1));
			music.setArtist(cursor.getString(2));
			music.setAlbum(cursor.getString(3));
			music.setPath(cursor.getString(4));
			music.setDuration(cursor.getInt(5));
			musics.add(music);
		}
		cursor.close();
		return musics;
	}

	private static ContentValues values(Music music) {
		ContentValues values = new ContentValues();
		values.put("title", music.getTitle());
		values.put("artist", music.getArtist());
		values.put("album", music.getAlbum());
		values.put("path", music.getPath());
		values.put("duration", music.getDuration());
		return values;
	}
}
