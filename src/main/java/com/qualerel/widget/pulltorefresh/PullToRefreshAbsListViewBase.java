/*
 * Puts an AbsListView and its optional empty view into a shared FrameLayout inside the
 * pull-to-refresh base, and tells the base when a pull may start. setEmptyView moves the new view
 * into that wrapper and registers it with the list. Readiness to pull down or up is judged from
 * the first or last child's edges against the list padding, and an empty list allows both.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 列表类(AbsListView)刷新控件基类：列表与空视图放在同一个FrameLayout中，
 * 第一项完全可见时可下拉，最后一项完全可见时可上拉。
 */
public abstract class PullToRefreshAbsListViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private FrameLayout listWrapper;
    private View emptyView;

    public PullToRefreshAbsListViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAbsListViewBase(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshAbsListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addRefreshableView(Context context, T view) {
        // setEmptyView relies on this having run, since listWrapper is null before it does.
        listWrapper = new FrameLayout(context);
        listWrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero height with weight 1.0 gives the wrapper the room that the base's other children
        // leave.
        addView(listWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * 设置空视图：放入列表所在的容器，并交给列表在无数据时显示
     */
    public final void setEmptyView(View newEmptyView) {
        if (emptyView != null) {
            listWrapper.removeView(emptyView);
        }
        if (newEmptyView != null) {
            // A view can have only one parent, so it is detached from its current parent before
            // being added here.
            ViewGroup parent = (ViewGroup) newEmptyView.getParent();
            if (parent != null) {
                parent.removeView(newEmptyView);
            }
            listWrapper.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Lists implementing EmptyViewMethodAccessor hand their setEmptyView to the wrapper, so
        // the internal variant is what reaches the list's own empty-view handling.
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            refreshableView.setEmptyView(newEmptyView);
        }
        // Remembered so the next call can remove it from the wrapper; null clears it.
        emptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list counts as being at the top, so a pull still works when there are no rows.
        if (refreshableView.getCount() == 0) {
            return true;
        }
        View first = refreshableView.getChildAt(0);
        // The top is reached only when position 0 is first and its top edge is at or below the top
        // padding, meaning it is not scrolled partly out.
        return refreshableView.getFirstVisiblePosition() == 0
                && first != null && first.getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = refreshableView.getCount();
        if (count == 0) {
            return true;
        }
        int last = refreshableView.getLastVisiblePosition();
        // Child indexes count from the first visible position; for example, last 19 with first 12
        // gives child 7.
        View lastChild = refreshableView.getChildAt(last - refreshableView.getFirstVisiblePosition());
        // For example, with count 20, last visible 19, list height 800 and bottom padding 0, the
        // list is ready only if that child's bottom is at most 800.
        return last == count - 1 && lastChild != null
                && lastChild.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }
}
