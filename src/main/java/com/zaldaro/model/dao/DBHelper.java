/*
 * Gives the whole app one helper for music.db at schema version 1, made on first use, and hands
 * out its writable database. On first open, onCreate builds the four tables that the DAOs and the
 * preset store query.
 */
package com.zaldaro.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldaro.activity.MyApplication;

/**
 * The library database: songs, playlists and their songs, and the equalizer presets the user
 * saved.
 */
public final class DBHelper extends SQLiteOpenHelper {

	private static DBHelper instance;

	private DBHelper(Context context) {
		super(context, "music.db", null, 1);
	}

	/**
	 * Synchronized so that concurrent first calls make only one helper.
	 */
	public static synchronized SQLiteDatabase getDatabase() {
		if (instance == null) {
			instance = new DBHelper(MyApplication.instance);
		}
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because path is UNIQUE, inserting a file that is already stored fails and insert returns
		// -1, so containsPath is the check to make before inserting.
		db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT,"
				+ " album TEXT, path TEXT UNIQUE, duration INTEGER)");
		db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		db.execSQL("CREATE TABLE playlist_songs (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " playlist_id INTEGER, song_id INTEGER)");
		db.execSQL("CREATE TABLE presets (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, band1 INTEGER,"
				+ " band2 INTEGER, band3 INTEGER, band4 INTEGER, band5 INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
