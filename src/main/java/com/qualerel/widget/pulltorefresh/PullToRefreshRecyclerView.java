/*
 * Hosts a RecyclerView in the pull-to-refresh container and decides when a pull may start from
 * either edge. isReadyForPullDown and isReadyForPullUp each hand off to a private edge test that
 * reads the adapter, the LinearLayoutManager and the first or last laid-out child. The remaining
 * public methods forward to the inner RecyclerView.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshRecyclerView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView lv = new RecyclerView(context, attrs);
        // This gives the RecyclerView the framework's standard list id.
        lv.setId(android.R.id.list);
        return lv;
    }

    /**
     * 是否已经下拉到最顶部了
     */
    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter adapter = refreshableView.getAdapter();
        final RecyclerView.LayoutManager manager = refreshableView.getLayoutManager();
        // With no adapter, or with a manager that is not a LinearLayoutManager (a null manager
        // included), there is no position to check, so a pull is allowed; GridLayoutManager
        // extends LinearLayoutManager and goes on to the checks.
        if (null == adapter || !(manager instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager linearManager = ((LinearLayoutManager) manager);
        if (adapter.getItemCount() == 0) {
            return true;
        } else if (linearManager.findFirstVisibleItemPosition() == 0) {
            final View firstVisibleChild = refreshableView.getChildAt(0);
            // If no child is laid out yet, the method falls through to false.
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }
        return false;
    }

    /**
     * 是否已经上拉到最底部了
     */
    private boolean isLastItemVisible() {
        final RecyclerView.Adapter adapter = refreshableView.getAdapter();
        final RecyclerView.LayoutManager manager = refreshableView.getLayoutManager();
        if (null == adapter || !(manager instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager linearManager = ((LinearLayoutManager) manager);
        int lastItemPosition = refreshableView.getAdapter().getItemCount() - 1;
        int lastVisiblePosition = linearManager.findLastVisibleItemPosition();

        // An empty adapter returns true before the position comparison, so the -1 computed above
        // never matters.
        if (adapter.getItemCount() == 0) {
            return true;
        } else if (lastVisiblePosition == lastItemPosition) {
            // Children are indexed from the first visible item. With 20 items and items 15 to 19
            // visible, childIndex is 19 - 15 = 4, and the bottom of that child is compared with
            // the list's bottom.
            final int childIndex = lastVisiblePosition - linearManager.findFirstVisibleItemPosition();
            final View lastVisibleChild = refreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= refreshableView.getBottom();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // The base class's pull-down readiness check is answered by the top-edge test.
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        // The base class's pull-up readiness check is answered by the bottom-edge test.
        return isLastItemVisible();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.refreshableView.setAdapter(adapter);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.refreshableView.setOnTouchListener(listener);
    }


    public void smoothScrollToPosition(int position) {
        this.refreshableView.smoothScrollToPosition(position);
    }

    public RecyclerView.Adapter getAdapter() {
        return this.refreshableView.getAdapter();
    }

}
