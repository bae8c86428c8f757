/*
 * Shows each MusicCategory in the given list as a two-line row, with its name on the first line
 * and its song count on the second, formatted through the song_count string. Rows read the list
 * directly, so changes to it show once notifyDataSetChanged is called.
 */
package com.zaldaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaro.bean.MusicCategory;

import java.util.List;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

/**
 * Lists (albums, folders, playlists, artists) by name and song count.
 */
public final class CategoryAdapter extends BaseAdapter {

	private final Context context;
	private final List<MusicCategory> lists;

	public CategoryAdapter(Context context, List<MusicCategory> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow rows, not categories, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A recycled row is kept as it is, and only a null one is inflated from the platform's
			// two-line layout.
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		MusicCategory list = lists.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(list.getName());
		((TextView) view.findViewById(android.R.id.text2)).setText(context.getString(R.string.song_count,
				list.getMusicList().size()));
		return view;
	}
}
