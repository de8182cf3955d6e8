/*
 * Draws a track with two thumbs over evenly spaced stops taken from a list of integers, and lets
 * the user drag either thumb to a stop. The state is two indexes into that list, kept so that
 * minIndex never exceeds maxIndex. Touches map an x coordinate to the nearest index, and drawing
 * maps indexes back to x. The move listener fires during a drag only when an index changes; the
 * selection listener fires once when the gesture ends.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 双滑块区间选择条。刻度为 setLabels 传入的一组值，两个滑块只停在刻度上；
 * getMinValue/getMaxValue 返回两个滑块所在刻度的值。滑块上方显示 LabelGenerator 生成的文字。
 */
public class RangeSeekBar extends View {

    public interface LabelGenerator {
        String generateLabel(int value);
    }

    public interface OnRangeSelectedListener {
        /** 手指抬起时回调 */
        void onRangeSelected(RangeSeekBar rangeSeekBar, int minValue, int maxValue);
    }

    public interface OnRangeLabelMoveListener {
        /** 拖动中滑块所在刻度变化时回调 */
        void onLabelMove(int minValue, int maxValue);
    }

    /**
     * Filled by copying the elements in setLabels, so later changes to the caller's list do not
     * reach the bar.
     */
    private final List<Integer> labels = new ArrayList<Integer>();
    private int minIndex;
    private int maxIndex;
    /** 拖动中的滑块：0 无，1 左，2 右 */
    private int dragging;
    private LabelGenerator labelGenerator;
    private OnRangeSelectedListener onRangeSelectedListener;
    private OnRangeLabelMoveListener onRangeLabelMoveListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also insets the track at both ends, so a thumb at the first or last stop is drawn fully
     * inside the padding.
     */
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(12);
        trackPaint.setColor(0xFFDDDDDD);
        trackPaint.setStrokeWidth(dp(3));
        rangePaint.setColor(0xFF4499FF);
        rangePaint.setStrokeWidth(dp(3));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(dp(13));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 设置刻度值，以及两个滑块所在的刻度下标（超出范围时取两端） */
    public void setLabels(List<Integer> values, int minIndex, int maxIndex) {
        labels.clear();
        if (values != null) {
            labels.addAll(values);
        }
        // last is 0 for an empty list, so both indexes clamp to 0 and the getters return 0 without
        // indexing.
        int last = Math.max(labels.size() - 1, 0);
        this.minIndex = Math.max(0, Math.min(minIndex, last));
        // maxIndex is clamped no lower than minIndex; with five values, setLabels(values, 3, 1)
        // yields minIndex 3 and maxIndex 3.
        this.maxIndex = Math.max(this.minIndex, Math.min(maxIndex, last));
        invalidate();
    }

    public int getMinValue() {
        return labels.isEmpty() ? 0 : labels.get(minIndex);
    }

    public int getMaxValue() {
        return labels.isEmpty() ? 0 : labels.get(maxIndex);
    }

    public void setLabelGenerator(LabelGenerator labelGenerator) {
        this.labelGenerator = labelGenerator;
        invalidate();
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.onRangeSelectedListener = listener;
    }

    public void setOnRangeLabelMoveListener(OnRangeLabelMoveListener listener) {
        this.onRangeLabelMoveListener = listener;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /** 刻度下标对应的横坐标 */
    float indexToX(int index) {
        if (labels.size() < 2) {
            return trackLeft();
        }
        // Example: a 300px track with five stops has a 75px step, so index 2 sits at trackLeft +
        // 150.
        return trackLeft() + (trackRight() - trackLeft()) * index / (labels.size() - 1);
    }

    /** 横坐标对应的最近刻度下标 */
    int xToIndex(float x) {
        if (labels.size() < 2) {
            return 0;
        }
        float step = (trackRight() - trackLeft()) / (labels.size() - 1);
        // Rounds to the nearest stop: with a 75px step, 110px past trackLeft is 1.47 and rounds to
        // index 1; values beyond either end are then clamped.
        int index = Math.round((x - trackLeft()) / step);
        return Math.max(0, Math.min(index, labels.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb diameter, plus 30dp for the label text above it, plus vertical
        // padding.
        int height = (int) (thumbRadius * 2 + dp(30)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (labels.isEmpty()) {
            return;
        }
        // The track sits near the bottom, leaving the space above it for the labels.
        float cy = getHeight() - getPaddingBottom() - thumbRadius - dp(2);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        float minX = indexToX(minIndex);
        float maxX = indexToX(maxIndex);
        canvas.drawLine(minX, cy, maxX, cy, rangePaint);
        for (float x : new float[]{minX, maxX}) {
            canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius / 3, rangePaint);
        }
        float textY = cy - thumbRadius - dp(8);
        canvas.drawText(label(getMinValue()), minX, textY, textPaint);
        canvas.drawText(label(getMaxValue()), maxX, textY, textPaint);
    }

    private String label(int value) {
        return labelGenerator != null ? labelGenerator.generateLabel(value) : String.valueOf(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With fewer than two stops there is nothing to drag, and returning false lets the touch
        // pass on.
        if (!isEnabled() || labels.size() < 2) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时选离手指近的滑块；两个滑块重合时，靠左按下拖左滑块
                float dMin = Math.abs(x - indexToX(minIndex));
                float dMax = Math.abs(x - indexToX(maxIndex));
                // Example: with thumbs at x 100 and 200, a touch at 140 is 40 from the left thumb
                // and 60 from the right, so the left thumb is dragged.
                dragging = dMin < dMax || (dMin == dMax && x < indexToX(minIndex)) ? 1 : 2;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before the selection callback, so it reports where
                // the finger was lifted.
                moveTo(x);
                dragging = 0;
                if (onRangeSelectedListener != null) {
                    onRangeSelectedListener.onRangeSelected(this, getMinValue(), getMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int index = xToIndex(x);
        int oldMin = minIndex;
        int oldMax = maxIndex;
        if (dragging == 1) {
            // Clamping against the other thumb means a thumb can meet it but never pass it.
            minIndex = Math.min(index, maxIndex);
        } else if (dragging == 2) {
            maxIndex = Math.max(index, minIndex);
        }
        if (oldMin != minIndex || oldMax != maxIndex) {
            invalidate();
            if (onRangeLabelMoveListener != null) {
                onRangeLabelMoveListener.onLabelMove(getMinValue(), getMaxValue());
            }
        }
    }
}
