package com.zaldaro.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The play screen's lyrics: the line before, the current line (highlighted) and the line after.
 */
public final class LrcView extends LinearLayout {

	private final TextView[] lines = new TextView[3];

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		for (int i = 0; i < 3; i++) {
			lines[i] = new TextView(context);
			lines[i].setGravity(Gravity.CENTER);
			addView(lines[i]);
		}
	}

	/**
	 * {previous, current, next}, as LrcInfo.getLines gives them.
	 */
	public void setLines(String[] text) {
		for (int i = 0; i < 3; i++) {
			lines[i].setText(text[i]);
		}
		lines[1].setTextColor(Color.parseColor("#3AD879"));
	}

	/**
	 * A message in place of the lyrics, in the plain colour.
	 */
	public void showMessage(String message) {
		setLines(new String[] { "", message, "" });
		lines[1].setTextColor(lines[0].getTextColors());
	}
}
