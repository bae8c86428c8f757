/*
 * Floating desktop lyrics panel with three lines, added straight to the WindowManager, pinned to
 * the bottom center of the screen and dragged up or down by touch. show and hide add and remove
 * the window, and refreshLyric draws only while it is shown. It takes its lines from the LrcInfo
 * given to setLyric, or else from the fallback lines filled by setLyricFromResource. Each redraw
 * first nudges the window width through flushLyric. The vertical position is saved to the
 * desk_lrc_position preference on each drag step and read back in the constructor.
 */
package com.zaldaro.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaro.activity.MyApplication;
import com.zaldaro.util.DisplayUtils;
import com.zaldaro.model.lrc.LrcInfo;

import java.util.Arrays;

import media.audioplayer.musicplayerrtjlpyrvwbkidkjjse.R;

public final class DeskLyricsView extends LinearLayout {

    private boolean showing = false;

    private Context context;

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private int screenHeight;

    private int defaultColor;

    private int highlightColor;

    private TextView topLine, mainLine, bottomLine;

    /**
     * Fallback lines used when no LrcInfo is set; always three entries, and index 1 is the
     * highlighted middle line.
     */
    private String[] lines = {"", "", ""};

    private int currentLyricId = -1;
    private LrcInfo lyric;

    public LrcInfo getLyric() {
        return lyric;
    }

    private String[] lastLines;

    public DeskLyricsView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.desk_lrc, this);
        // Text sizes are in px: 9 and 11 dip by default, or 20 and 23 dip when the screen width is
        // exactly 600 or the height is exactly 1024.
        int smallSize = DisplayUtils.dip2px(context, 9.0F);
        int bigSize = DisplayUtils.dip2px(context, 11.0F);
        if (DisplayUtils.getScreenWidth(context) == 600
                || DisplayUtils.getScreenHeight(context) == 1024){
            smallSize = DisplayUtils.dip2px(context, 20.0F);
            bigSize = DisplayUtils.dip2px(context, 23.0F);
        }
        topLine = findViewById(R.id.desk_lrc_1);
        topLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        mainLine = findViewById(R.id.desk_lrc_2);
        mainLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
        bottomLine = findViewById(R.id.desk_lrc_3);
        bottomLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        defaultColor = Color.WHITE;
        highlightColor = Color.parseColor("#3AD879");
        applyLyricStyle(topLine);
        applyLyricStyle(mainLine);
        applyLyricStyle(bottomLine);
        cancelButton = findViewById(R.id.desk_lrc_cancel);
        cancelButton.setOnClickListener(new DeskLyricsDismissListener(this));
        // showing is still false here, so this only fills the fallback lines; nothing is drawn
        // until show and a later refreshLyric.
        setLyricFromResource(R.string.no_lrc);
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        // Not focusable and not touch modal, so key input and touches outside the panel go to
        // whatever lies underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = DisplayUtils.getScreenWidth(this.context) - DisplayUtils.getHorizontalMargin(this.context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 80.0F;
        layoutParams.format = PixelFormat.RGBA_8888;
        // With BOTTOM gravity, y is the distance in px from the bottom edge, which is how
        // onTouchEvent computes it.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = MyApplication.getPreferences().getInt("desk_lrc_position", DisplayUtils.getScreenWidth(
                this.context) / 2);
    }

    private static void applyLyricStyle(TextView lyricsTextView) {
        TextPaint paint = lyricsTextView.getPaint();
        // 设置文字描边效果
        paint.setFakeBoldText(true);
        paint.setTypeface(Typeface.SERIF);
    }

    public final void setLyricFromResource(int lyricStringResId) {
        String lyricString = context.getString(lyricStringResId);
        // A string containing 11 is split on it, and up to three pieces go into lines in order;
        // for example a11b sets lines[0] to a and lines[1] to b and leaves lines[2] as it was.
        if (lyricString.contains("11")) {
            String[] pieces = lyricString.split("11");
            System.arraycopy(pieces, 0, lines, 0,
                    pieces.length < 3 ? pieces.length : 3);
        } else {
            lines[0] = "";
            lines[1] = lyricString;
            lines[2] = "";
        }

        refreshLyric(0);
    }

    public final void refreshLyric(long timeDelta) {
        if (!showing) {
            return;
        }
        String[] shownLines;
        boolean hasLyric;
        if (lyric != null) {
            hasLyric = true;
            shownLines = lyric.getLines(timeDelta);
        } else {
            hasLyric = false;
            shownLines = lines;
        }
        // lastLines can be the very lines array, so Arrays.equals misses in-place edits made by
        // setLyricFromResource; comparing lines[1] with the shown middle text catches a changed
        // middle line.
        if (!Arrays.equals(shownLines, lastLines)
                || !lines[1].equals(mainLine.getText().toString())) {
            flushLyric();
            lastLines = shownLines;
            // With a lyric loaded, the middle line takes the highlight color; fallback text stays
            // white.
            if (hasLyric) {
                mainLine.setTextColor(highlightColor);
            } else {
                mainLine.setTextColor(defaultColor);
            }
            topLine.setText(lastLines[0]);
            mainLine.setText(lastLines[1]);
            bottomLine.setText(lastLines[2]);
        }
    }

    public final void setLyric(LrcInfo lyric) {
        // Null clears the lyric. A lyric whose id matches the current one is ignored, so passing a
        // new object with id 5 while id 5 is loaded keeps the old object.
        if (lyric == null) {
            this.lyric = null;
            currentLyricId = -1;
        } else if (lyric.getId() != currentLyricId) {
            this.lyric = lyric;
            currentLyricId = lyric.getId();
        }
    }

    public final void show() {
        // The showing flag stops addView or removeView from running twice for the same window.
        if (!showing) {
            showing = true;
            windowManager.addView(this, layoutParams);
        }
    }

    /**
     * 隐藏
     */
    public final void hide() {
        if (showing) {
            showing = false;
            windowManager.removeView(this);
        }
    }

    /**
     * 关闭按钮
     */
    ImageView cancelButton;

    /**
     * flushLyric()每次调用时交替增减窗口宽度所用的标记。
     */
    private boolean widthToggled = false;

    /**
     * 窗口宽度交替增减2像素，并刷新窗口布局。
     */
    private void flushLyric() {
        // The width alternates: starting from false, the first call shrinks it by 2 px and the
        // second call restores it, so each redraw changes the layout params without a lasting
        // change in size.
        if (widthToggled) {
            layoutParams.width += 2;
            widthToggled = false;
        } else {
            layoutParams.width -= 2;
            widthToggled = true;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /* 触摸时的y轴 */
    private float touchY;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Raw screen y rather than a view-relative y, because the window itself moves during the
        // drag.
        touchY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundResource(R.drawable.desk_lrc_bg);
                cancelButton.setVisibility(VISIBLE);
                flushLyric();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a screen height of 1920 and a finger at y 1500, the bottom of the
                // panel sits 420 px above the bottom of the screen.
                layoutParams.y = (int) (screenHeight - touchY);
                // The position is committed on every move event, not only when the drag ends.
                MyApplication.getPreferences()
                        .edit()
                        .putInt("desk_lrc_position", layoutParams.y)
                        .commit();
                windowManager.updateViewLayout(this, layoutParams);
                break;
            default:
                // Up, cancel and any other action schedule a HideCancelButtonTask for 3 seconds
                // later if the close button was revealed.
                if (cancelButton.getVisibility() == VISIBLE) {
                    cancelButton.postDelayed(new HideCancelButtonTask(this), 3000L);
                }
                break;
        }
        return true;
    }
}
