/*
 * Draws a copy of the current section header over the top of the list after the rows are drawn.
 * The constructor installs an internal scroll listener that forwards to any listener the caller
 * sets. On each scroll, updatePinnedView searches back from the first visible row for the nearest
 * pinned-type item, builds and measures that header, and computes an upward offset when the next
 * header pushes into it. dispatchDraw then paints the header at that offset.
 */
package com.qualerel.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组头部悬浮的ListView：适配器实现PinnedSectionListAdapter，标记为悬浮类型的项滚出顶部后，
 * 会一直画在列表顶部，直到下一个分组头把它推出去。
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The header view drawn over the list; null when nothing should be pinned.
     */
    private View pinnedView;
    /**
     * The adapter position of pinnedView, or -1 when there is none; a change of section rebuilds
     * the view.
     */
    private int pinnedPosition = -1;
    /**
     * Vertical shift applied when drawing the pinned header; always 0 or negative.
     */
    private int pinnedOffset;
    private OnScrollListener delegate;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly because the override below only stores a delegate, and this
        // internal listener must stay the one the list calls.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (delegate != null) {
                    delegate.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (delegate != null) {
                    delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Runs after the caller's listener, on every scroll callback.
                updatePinnedView(firstVisibleItem, visibleItemCount);
            }
        });
    }

    /**
     * Stores the caller's listener instead of replacing the internal one, so header tracking keeps
     * running.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegate = listener;
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter && position >= 0 && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        int section = firstVisibleItem;
        // Walks back to the header of the section that holds the first visible row. For example,
        // first visible 7 with headers at 0 and 5 gives 5; with no header at or above, or an
        // adapter that is not a PinnedSectionListAdapter, the result is -1.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        View first = getChildAt(0);
        // Nothing is pinned when there is no header above, or when the header is itself the first
        // row and still fully below the top padding, because the real row already shows.
        if (section < 0 || (section == firstVisibleItem && first != null && first.getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // The returned view is not attached to the list, so it is measured and laid out by
            // hand before it can be drawn.
            View view = adapter.getView(section, pinnedView, this);
            // The width matches the list's content width, while the unspecified height lets the
            // header take its natural height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Scans the visible rows after the first for the next header; only the first one found
        // matters.
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                View next = getChildAt(i);
                int pushed = next.getTop() - getPaddingTop() - pinnedView.getHeight();
                // For example, with padding 0 and header height 40, a next header at top 25 gives
                // pushed -15, so the copy is drawn 15 px higher; a top of 60 gives 20, which is
                // clamped to 0.
                pinnedOffset = Math.min(0, pushed);
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the header above the rows, and the translation honours padding
        // so the header lines up with the content area.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
