/*
 * Places children left to right and starts a new row when the next child, margins included, would
 * pass the width inside padding. onMeasure builds rows into lines with matching lineWidths and
 * lineHeights, records actualLines and sizes the view from the first maxShowlines rows only.
 * onLayout reuses those lists, so it depends on the measure pass before it. Rows beyond the limit
 * are laid out with zero size. Children need MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子view按行排列，一行放不下时换行。最多显示 maxShowlines 行，超出的行不显示。
 * gravity: LEFT(-1) 靠左，CENTER(0) 居中，RIGHT(1) 靠右。
 */
public class FlowLayout extends ViewGroup {

    public static final int LEFT = -1;
    public static final int CENTER = 0;
    public static final int RIGHT = 1;

    /**
     * Any value other than CENTER or RIGHT lays rows out from the left.
     */
    private int gravity = LEFT;
    /**
     * Integer.MAX_VALUE means every row is shown.
     */
    private int maxShowlines = Integer.MAX_VALUE;
    /** 全部子view排完所需的行数 */
    private int actualLines;
    /**
     * Rows from the last measure pass; index i in lines, lineHeights and lineWidths refers to the
     * same row.
     */
    private final List<List<View>> lines = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private final List<Integer> lineWidths = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setMaxShowlines(int maxShowlines) {
        this.maxShowlines = maxShowlines;
        requestLayout();
    }

    public int getMaxShowlines() {
        return maxShowlines;
    }

    public int getActualLines() {
        return actualLines;
    }

    /**
     * The next onMeasure overwrites this with the counted rows.
     */
    public void setActualLines(int actualLines) {
        this.actualLines = actualLines;
    }

    /** 是否有因行数限制而未显示的行 */
    public boolean isHasMoreLine() {
        // Example: 5 rows with maxShowlines 3 returns true; the answer reflects the latest measure
        // pass.
        return actualLines > maxShowlines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // With an unspecified width, no wrapping happens and all children go on one row.
        boolean unbounded = widthMode == MeasureSpec.UNSPECIFIED;

        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        List<View> line = new ArrayList<View>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins subtracts this layout's padding and the child's margins from
            // the full specs before measuring.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wider than the row still goes on an empty row, so each row holds at least
            // one child. Example: with 300 available and widths 120, 120 and 100 (margins
            // included), 240 + 100 > 300 moves the third child to row two.
            if (!line.isEmpty() && !unbounded && lineWidth + cw > available) {
                lines.add(line);
                lineWidths.add(lineWidth);
                lineHeights.add(lineHeight);
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                line = new ArrayList<View>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Flushes the last partly filled row, which the loop never closes.
        if (!line.isEmpty()) {
            lines.add(line);
            lineWidths.add(lineWidth);
            lineHeights.add(lineHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        // Counts every row, including those hidden by maxShowlines.
        actualLines = lines.size();

        int height = 0;
        // Example: row heights 40, 40 and 40 with maxShowlines 2 give a content height of 80, plus
        // vertical padding.
        for (int i = 0; i < lines.size() && i < maxShowlines; i++) {
            height += lineHeights.get(i);
        }
        height += getPaddingTop() + getPaddingBottom();
        int width = maxLineWidth + getPaddingLeft() + getPaddingRight();
        // EXACTLY takes the given size, AT_MOST caps the content size, and UNSPECIFIED uses the
        // content size as it is, which for width is the single row.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : (unbounded ? width : Math.min(width, widthSize)),
                heightMode == MeasureSpec.EXACTLY ? heightSize : (heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Alignment uses the final laid-out width, which can differ from the width seen during
        // measure.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            boolean shown = i < maxShowlines;
            int left = getPaddingLeft();
            // Example: with 300 available and a row 240 wide, the offset is 30 for CENTER and 60
            // for RIGHT; a row wider than the space gets a negative offset.
            if (gravity == CENTER) {
                left += (available - lineWidths.get(i)) / 2;
            } else if (gravity == RIGHT) {
                left += available - lineWidths.get(i);
            }
            for (View child : line) {
                if (!shown) {
                    // 超出最大行数的子view不占位置
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Margins offset the child inside its slot, and left advances by the full width
                // including both margins.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Hidden rows add no height, so later hidden rows share the same top.
            if (shown) {
                top += lineHeights.get(i);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get MarginLayoutParams so layout_margin attributes are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins survive when converting from MarginLayoutParams; other params keep only width
        // and height.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When a child is added with other params, ViewGroup converts them through
        // generateLayoutParams, so the MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
