/*
 * Wraps a platform ListView in the pull-to-refresh container: createRefreshableView builds an
 * InternalListView, and the public list methods below forward to it through the inherited
 * refreshableView field. The inner class sends setEmptyView back to the outer widget, and it
 * offers setEmptyViewInternal and a public getContextMenuInfo so the container can reach
 * ListView's own versions of both. Every constructor runs the base constructor first and then
 * passes false to setDisableScrollingWhileRefreshing.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 无PinnedSectionListView头部悬浮功能
 */
public class PullToRefreshListView extends PullToRefreshAbsListViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
        // This runs after super, so the value is set only once the base constructor has finished;
        // the other two constructors do the same.
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds only while createRefreshableView returns an InternalListView; an override
        // returning some other ListView would make this line throw ClassCastException.
        return ((InternalListView) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new InternalListView(context, attrs);

        // android.R.id.list is the framework's standard list id, the one ListActivity and
        // ListFragment look up.
        lv.setId(android.R.id.list);
        return lv;
    }

    /**
     * The inner list implements EmptyViewMethodAccessor so that the public empty-view call and the
     * platform one stay apart.
     */
    class InternalListView extends ListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Any caller holding the inner list, layout code included, lands in the container's
            // setEmptyView instead of setting the view here.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // This is the only path to ListView's own setEmptyView, because this class's
            // setEmptyView goes to the outer widget.
            super.setEmptyView(emptyView);
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            // View declares getContextMenuInfo as protected; overriding it as public lets the
            // outer class call it on this instance.
            return super.getContextMenuInfo();
        }
    }

    /**
     * Each method from here on forwards to the inner list, so the adapter, listeners, headers,
     * footers and selection all live on it and not on this container.
     */
    public void setAdapter(ListAdapter adapter) {
        this.refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.refreshableView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.refreshableView.setOnItemLongClickListener(listener);
    }

    /**
     * Positions given to item click listeners count header views, so subtract this value to get an
     * index into the adapter passed to setAdapter.
     */
    public int getHeaderViewsCount() {
        return this.refreshableView.getHeaderViewsCount();
    }

    public void setDivider(Drawable divider) {
        this.refreshableView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        this.refreshableView.setDividerHeight(height);
    }

    public void setDrawSelectorOnTop(boolean onTop) {
        this.refreshableView.setDrawSelectorOnTop(onTop);
    }

    public void setSelector(int selector) {
        this.refreshableView.setSelector(selector);
    }

    public void addHeaderView(View v) {
        this.refreshableView.addHeaderView(v);
    }


    public boolean removeHeaderView(View v) {
        return this.refreshableView.removeHeaderView(v);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener goes on the inner list instead of this container, so it receives the
        // touches the list handles.
        this.refreshableView.setOnTouchListener(listener);
    }

    public void setSelection(int position) {
        this.refreshableView.setSelection(position);
    }

    public void setSelectionFromTop(int selection, int y) {
        this.refreshableView.setSelectionFromTop(selection, y);
    }

    public void smoothScrollToPositionFromTop(int position, int offset) {
        this.refreshableView.smoothScrollToPositionFromTop(position, offset);
    }

    public void smoothScrollToPosition(int position) {
        this.refreshableView.smoothScrollToPosition(position);
    }

    public void addFooterView(View v) {
        this.refreshableView.addFooterView(v);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        this.refreshableView.addHeaderView(v, data, isSelectable);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        this.refreshableView.addFooterView(v, data, isSelectable);
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        this.refreshableView.setHeaderDividersEnabled(headerDividersEnabled);
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        this.refreshableView.setFooterDividersEnabled(footerDividersEnabled);
    }

    public int getDividerHeight() {
        return this.refreshableView.getDividerHeight();
    }

    public void removeFooterView(View v) {
        this.refreshableView.removeFooterView(v);
    }

    public int getFooterViewsCount() {
        return this.refreshableView.getFooterViewsCount();
    }

    public ListAdapter getAdapter() {
        // Once header or footer views are added, ListView wraps the adapter, so this may return
        // the wrapper rather than the object given to setAdapter.
        return this.refreshableView.getAdapter();
    }

    public int getFirstVisiblePosition() {
        return this.refreshableView.getFirstVisiblePosition();
    }


}
