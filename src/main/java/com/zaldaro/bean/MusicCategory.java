package com.zaldaro.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of songs: all music, an album, a folder, a playlist or an artist. id is the
 * playlist's row id, 0 for the other kinds.
 */
public class MusicCategory {

	private int id;
	private String name;
	private final List<Music> musicList = new ArrayList<Music>();

	public MusicCategory(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Music> getMusicList() {
		return musicList;
	}

	public void addMusic(Music music) {
		musicList.add(music);
	}
}
