// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): holds the
// expanded flag and the sub item list of an expandable item.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
