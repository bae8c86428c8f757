/*
 * Stands a stock SeekBar upright by measuring it with width and height swapped and drawing it
 * turned a quarter turn. It maps touch height to progress itself. Its touch handling tells the
 * seek-bar listener and the optional enable listener when a drag starts and ends.
 */
package com.zaldaro.model.equize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/** A SeekBar standing upright: the maximum at the top. */
public class VerticalSeekBar extends SeekBar {

	private OnSeekBarChangeListener changeListener;
	private EqualizerListener2 enableListener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnableListener(EqualizerListener2 listener) {
		enableListener = listener;
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		super.setOnSeekBarChangeListener(listener);
		changeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass measures as if the bar were horizontal, and the result is then swapped so
		// the view is tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
		// Places the thumb along the height
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		// After the -90 degree rotation the drawing lies above the view, so shifting it by the
		// height brings it back with the maximum at the top.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touched(true);
			changeListener.onStartTrackingTouch(this);
		}
		// The top of the view gives the maximum: with max 100 and a touch at 25% of the height,
		// progress is 100 - 25 = 75.
		setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
		if (event.getAction() == MotionEvent.ACTION_UP) {
			changeListener.onStopTrackingTouch(this);
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touched(false);
		}
		return true;
	}

	private void touched(boolean touched) {
		if (enableListener != null) {
			enableListener.onEnableChanged(touched);
		}
	}
}
