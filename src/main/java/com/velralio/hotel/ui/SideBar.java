/*
 * Draws a fixed column of index labels spread evenly down the view and maps a press or drag at a
 * given height to one of them. The touched label is shown in an optional overlay TextView and
 * passed to the listener to find a list position, which the ListView then selects. Lifting or
 * cancelling the touch hides the overlay.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.infrastructure.ui.LetterSelectedListener;

/**
 * 城市列表右侧的字母索引条。按住某个字母时，列表跳到该字母的第一项，并在浮层文字上显示该字母。
 */
public class SideBar extends View {

    /**
     * This order is both the top-to-bottom drawing order and the order used by letterIndexAt; the
     * 29 entries divide the height evenly.
     */
    private static final String[] LETTERS = {"当前", "历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ListView listView;
    private LetterSelectedListener letterSelectedListener;
    private TextView overlayView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4499FF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView, LetterSelectedListener listener) {
        this.listView = listView;
        this.letterSelectedListener = listener;
    }

    public void setTextView(TextView overlayView) {
        this.overlayView = overlayView;
    }

    /** 纵坐标对应的字母下标 */
    int letterIndexAt(float y) {
        if (getHeight() <= 0) {
            return -1;
        }
        // Example: on a 580px bar each label gets 20px, so y 45 gives index 2; touches above or
        // below the bar clamp to the ends.
        int index = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(index, LETTERS.length - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = letterIndexAt(event.getY());
            if (index < 0) {
                // Before layout there is no height, so the touch is consumed without selecting
                // anything.
                return true;
            }
            String letter = LETTERS[index];
            if (overlayView != null) {
                overlayView.setText(letter);
                overlayView.setVisibility(VISIBLE);
            }
            if (listView != null && letterSelectedListener != null) {
                int position = letterSelectedListener.getPositionForSection(letter);
                // A negative position means the listener found no entry for the label, so the list
                // is left where it is.
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (overlayView != null) {
                overlayView.setVisibility(GONE);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits at 70% of its cell, so the text appears roughly centred
            // vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.7f, paint);
        }
    }
}
