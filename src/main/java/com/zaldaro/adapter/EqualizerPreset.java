/*
 * Feeds a list or spinner with the names of PlaylistItem presets, one platform single-line
 * TextView per row. setPresets swaps the whole list and redraws it, and getPreset returns the item
 * behind a row so callers can reach its id and band levels.
 */
package com.zaldaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaro.bean.PlaylistItem;

import java.util.List;

/** The names of the equalizer presets. */
public class EqualizerPreset extends BaseAdapter {

	private final Context context;
	private List<PlaylistItem> presets;

	public EqualizerPreset(Context context, List<PlaylistItem> presets) {
		this.context = context;
		this.presets = presets;
	}

	public PlaylistItem getPreset(int position) {
		return presets.get(position);
	}

	public void setPresets(List<PlaylistItem> presets) {
		// Only the reference is replaced, so the caller's list becomes the adapter's own, and the
		// notify call redraws the rows from it.
		this.presets = presets;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return presets.size();
	}

	@Override
	public Object getItem(int position) {
		return presets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(presets.get(position).name);
		return view;
	}
}
