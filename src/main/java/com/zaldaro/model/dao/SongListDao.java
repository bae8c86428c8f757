/*
 * Keeps playlists in the playlists table and their song links in playlist_songs, and rebuilds them
 * as MusicCategory objects whose id is the playlist row id. getAll loads each playlist's songs
 * through MusicDao.query over a join, so they use MusicDao's column layout. Writes go straight to
 * the database; in memory, only rename changes an existing object.
 */
package com.zaldaro.model.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists and the songs in each.
 */
public final class SongListDao {

	public MusicCategory create(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		// The new category takes the inserted row id, which rename, delete, insert and remove
		// later use to address that row.
		return new MusicCategory((int) DBHelper.getDatabase().insert("playlists", null, values), name);
	}

	public void rename(MusicCategory list, String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		DBHelper.getDatabase().update("playlists", values, "_id = ?", args(list));
		list.setName(name);
	}

	public void delete(MusicCategory list) {
		DBHelper.getDatabase().delete("playlist_songs", "playlist_id = ?", args(list));
		// Song links are removed before the playlist row, so none is left pointing at it.
		DBHelper.getDatabase().delete("playlists", "_id = ?", args(list));
	}

	public void insert(Music music, MusicCategory list) {
		ContentValues values = new ContentValues();
		values.put("playlist_id", list.getId());
		values.put("song_id", music.getId());
		DBHelper.getDatabase().insert("playlist_songs", null, values);
	}

	public void remove(Music music, MusicCategory list) {
		DBHelper.getDatabase().delete("playlist_songs", "playlist_id = ? AND song_id = ?",
				new String[] { String.valueOf(list.getId()), String.valueOf(music.getId()) });
	}

	/**
	 * Every playlist in the order made, each with its songs in the order added.
	 */
	public List<MusicCategory> getAll() {
		List<MusicCategory> lists = new ArrayList<MusicCategory>();
		Cursor cursor = DBHelper.getDatabase().rawQuery("SELECT _id, name FROM playlists ORDER BY _id", null);
		while (cursor.moveToNext()) {
			MusicCategory list = new MusicCategory(cursor.getInt(0), cursor.getString(1));
			list.getMusicList().addAll(MusicDao.query("SELECT " + MusicDao.COLUMNS
					+ " FROM playlist_songs JOIN songs ON songs._id = song_id WHERE playlist_id = ?"
					+ " ORDER BY playlist_songs._id", args(list)));
			lists.add(list);
		}
		cursor.close();
		return lists;
	}

	private static String[] args(MusicCategory list) {
		return new String[] { String.valueOf(list.getId()) };
	}
}
