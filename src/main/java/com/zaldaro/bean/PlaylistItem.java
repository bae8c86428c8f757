package com.zaldaro.bean;

/**
 * An equalizer preset: a name and the five band levels in millibels. id is the row id of a
 * preset the user saved, minus its position for a built-in one.
 */
public class PlaylistItem {

	public int id;
	public String name;
	public int band1;
	public int band2;
	public int band3;
	public int band4;
	public int band5;
}
