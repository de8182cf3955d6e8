/*
 * Base adapter for ListDialog that keeps its own copy of the items. setData replaces the items and
 * notifies the list, and subclasses supply the row views and act to handle a click.
 */
package com.qualerel.widget.dialog.list;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListDialog的数据适配器基类
 *
 * @param <T> 列表项数据类型
 */
public abstract class BaseListDialogAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mData = new ArrayList<>();

    public BaseListDialogAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 替换列表数据并刷新
     */
    public void setData(List<T> data) {
        // The items are copied, so later changes to the caller's list do not show until setData
        // runs again; null just empties the list.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across setData.
        return position;
    }

    /**
     * 列表项点击处理
     *
     * @return true表示处理后关闭对话框
     */
    public abstract boolean act(int position, View contentView);
}
