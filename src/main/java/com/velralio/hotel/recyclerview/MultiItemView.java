/*
 * Describes one kind of row: its layout, whether it claims an item, and how it binds that item. A
 * view with children is registered in TypePool only through its children.
 */
package com.velralio.hotel.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * item的视图
 */

public abstract class MultiItemView<T> {

    private final List<MultiItemView<T>> children = new ArrayList<>();
    public abstract int getLayoutId();//必定有布局
    public boolean hasChildren(){
        return  !children.isEmpty();
    }

    public List<MultiItemView<T>> getChildren(){
        return children;
    }
    public void onViewAttached(RecyclerView.ViewHolder holder) {
    }

    //如果是多种类型会走此方法，itemView根据自己需求判断当前是否是此itemType,方便区分多种item
    public boolean isForViewType(T item, int position) {
        return true;
    }
    //处理数据
    public abstract void convert(ViewHolder holder, T item, int position);


    /**
     * TypePool uses this as the recycled-view limit for this type; the default is 5.
     */
    public int getSpanSize(){
        return 5;
    }

}
