package com.zaldaro.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldaro.bean.Music;

import java.util.List;

/**
 * The rows of the play screen's playing-list popup, in the list's order; the playing song stands
 * out (PlayerReceiver refreshes the rows when it changes).
 */
final class PlayListAdapter extends ArrayAdapter<Music> {

	PlayListAdapter(Context context, List<Music> musics) {
		super(context, android.R.layout.simple_list_item_1, musics);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getTitle());
		row.setTextColor(position == MyApplication.musicIndex ? Color.parseColor("#3AD879") : Color.WHITE);
		return row;
	}
}
