/*
 * Shows the songs of one category as title-over-artist rows, in bold when a song equals
 * MyApplication's current one by id. The category is chosen by list type and position among
 * MyApplication's categories. The adapter keeps its own reference to that category and looks it up
 * again on each notifyDataSetChanged, so it follows reloaded lists; remove and refresh both go
 * through that lookup.
 */
package com.zaldaro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.bean.Music;
import com.zaldaro.bean.MusicCategory;

import java.util.List;

/**
 * The songs of one list: title and artist, the playing song in bold.
 */
public final class MusicAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final int listType;
	private int listPosition;
	private MusicCategory list;

	public MusicAdapter(Context context, int listType, int listPosition) {
		inflater = LayoutInflater.from(context);
		this.listType = listType;
		this.listPosition = listPosition;
		List<MusicCategory> lists = MyApplication.getCategories(listType);
		// A position past the end gives an empty category with id 0 and an empty name rather than
		// an exception; for example, position 3 when only 3 lists exist.
		list = listPosition < lists.size() ? lists.get(listPosition) : new MusicCategory(0, "");
	}

	public Music getMusic(int position) {
		return list.getMusicList().get(position);
	}

	public int getListType() {
		return listType;
	}

	public int getListPosition() {
		return listPosition;
	}

	public void remove(Music music) {
		list.getMusicList().remove(music);
		notifyDataSetChanged();
	}

	/**
	 * A scan or a delete from the library makes the lists anew: this one is found again by its id
	 * and name, and is empty when it is gone.
	 */
	@Override
	public void notifyDataSetChanged() {
		MusicCategory found = new MusicCategory(list.getId(), list.getName());
		List<MusicCategory> lists = MyApplication.getCategories(listType);
		for (int i = 0; i < lists.size(); i++) {
			// Albums, folders and artists all have id 0, so both the id and the name must match;
			// the loop keeps the last match, and listPosition follows it.
			if (lists.get(i).getId() == list.getId() && lists.get(i).getName().equals(list.getName())) {
				found = lists.get(i);
				listPosition = i;
			}
		}
		list = found;
		super.notifyDataSetChanged();
	}

	/**
	 * Redraws the rows after the playing song changed.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.getMusicList().size();
	}

	@Override
	public Object getItem(int position) {
		return list.getMusicList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are song row ids, so they stay with the song as rows move.
		return list.getMusicList().get(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Music music = list.getMusicList().get(position);
		TextView title = view.findViewById(android.R.id.text1);
		title.setText(music.getTitle());
		title.setTypeface(null, music.equals(MyApplication.getCurrentMusic()) ? Typeface.BOLD : Typeface.NORMAL);
		((TextView) view.findViewById(android.R.id.text2)).setText(music.getArtist());
		return view;
	}
}
