/*
 * Draws a knob whose marker angle follows value, and turns each touch into a new value that it
 * passes to the rotate listener.
 */
package com.zaldaro.model.equize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A knob: a circle with a marker turned by touch through 270 degrees, from down-left (0) over
 * the top to down-right (1).
 */
public class RotatView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double value;
	private EqualizerListener listener;

	public RotatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(6);
	}

	public void setValue(double value) {
		this.value = value;
		invalidate();
	}

	public void setRotateListener(EqualizerListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 3;
		// Maps value onto degrees clockwise from the top: 0 gives -135, 0.5 gives 0 (straight up),
		// and 1 gives 135.
		double angle = Math.toRadians(value * 270 - 135);
		paint.setColor(0xFF37474F);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(0xFFFFC107);
		// x uses sine and y uses minus cosine because the angle runs clockwise from the top and
		// screen y grows downward.
		canvas.drawLine(cx, cy, cx + (float) (r * Math.sin(angle)), cy - (float) (r * Math.cos(angle)), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// Degrees clockwise from the top, -180..180
		double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
		// A touch straight right gives 90 degrees, so (90 + 135) / 270 = 0.83; a touch straight
		// down gives 180, and 315 / 270 is clamped to 1.
		setValue(Math.max(0, Math.min(1, (angle + 135) / 270)));
		listener.setBandGain((float) value);
		return true;
	}
}
