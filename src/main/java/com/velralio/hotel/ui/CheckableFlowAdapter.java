/*
 * Serves as the base adapter for CheckableFlowLayout: subclasses build one view per item in
 * getView, and the adapter holds the items plus a set of positions that start checked.
 * setSelectedPositions and notifyDataChanged call the one registered listener, which the layout
 * sets in setAdapter and which rebuilds all tags.
 */
package com.velralio.hotel.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CheckableFlowLayout 的数据适配器：每个数据项生成一个标签view，并记录初始选中的位置。
 */
public abstract class CheckableFlowAdapter<T> {

    protected List<T> dataList;
    private final Set<Integer> selectedPositions = new HashSet<Integer>();
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public CheckableFlowAdapter(List<T> datas) {
        // A null list becomes an empty one so getCount returns 0; a non-null list is kept by
        // reference, so caller changes show after notifyDataChanged.
        this.dataList = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /** 生成第 position 项的标签view */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** 设置初始选中的位置，并刷新布局 */
    public void setSelectedPositions(Set<Integer> positions) {
        selectedPositions.clear();
        if (positions != null) {
            selectedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set of initial positions; the layout only reads it when rebuilding, and
     * user clicks do not change it.
     */
    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Package-private and single-valued: each registration replaces the previous listener.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
