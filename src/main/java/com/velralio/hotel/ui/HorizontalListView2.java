/*
 * Shows every adapter item side by side in one horizontal row that scrolls by finger drag. reset
 * builds a view for every position at once whenever the adapter is set or reports a change, and
 * puts the scroll offset back to zero. onMeasure sizes the children, and onLayout places them left
 * to right, shifted by scrollOffset. The gesture detector turns drags into scrollBy calls and taps
 * into performItemClick. Child index equals adapter position throughout, since children are added
 * in adapter order and none are recycled.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器顺序从左到右排列各项，左右拖动滚动，点击某项回调 OnItemClickListener。
 */
public class HorizontalListView2 extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the row is shifted left; scrollBy keeps it within 0..contentWidth()-getWidth(), and
     * reset sets it back to 0.
     */
    private int scrollOffset;
    private final GestureDetector gestureDetector;
    /**
     * Any data change or invalidation rebuilds every child from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView2(Context context) {
        this(context, null);
    }

    public HorizontalListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes dispatchTouchEvent report the down event as consumed, so
                // the rest of the gesture keeps arriving at this view.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last position minus the current one, so dragging the finger
                // left gives a positive value, raises the offset and moves the content left.
                scrollBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The hit test is horizontal only, and the loop index is the adapter position;
                    // a tap in empty space after the last child, or with no children, returns
                    // false.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
    }

    private void reset() {
        // Views are removed without a layout pass here; requestLayout at the end triggers one
        // after all children are re-added.
        removeAllViewsInLayout();
        scrollOffset = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Item views without layout params get wrap-content width and full height,
                    // which onMeasure then measures at the view's own size.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Index -1 appends, so child order stays equal to adapter order; passing true
                // avoids a layout request for each child.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
    }

    private int contentWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Sums measured widths, so the result is only meaningful after onMeasure has run;
            // padding is not included.
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    /** 横向滚动，限制在内容范围内 */
    void scrollBy(int dx) {
        // Example: 900 px of content in a 400 px view gives max 500, so an offset of 480 plus dx
        // 50 clamps to 500, and dx -600 from 100 clamps to 0. When the content fits, max is 0 and
        // the row cannot scroll.
        int max = Math.max(0, contentWidth() - getWidth());
        scrollOffset = Math.max(0, Math.min(scrollOffset + dx, max));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A positive fixed width is measured exactly; MATCH_PARENT and WRAP_CONTENT, both
            // negative constants, are measured unconstrained at the child's own size.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With an exact height, the size from super stands; otherwise the height is the tallest
        // child plus vertical padding, e.g. children of 40 and 60 px with 8 px padding on each
        // side give 76.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), height + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first child starts at the left padding minus the scroll offset, and each later child
        // starts where the previous one ends, all at the top padding.
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector consumes an event, super is not called, so children receive only the
        // events the detector leaves unhandled.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // The new offset is the old offset plus this child's current left edge, clamped as in
            // scrollBy; positions outside the child range are ignored.
            scrollBy(getChildAt(position).getLeft());
        }
    }
}
