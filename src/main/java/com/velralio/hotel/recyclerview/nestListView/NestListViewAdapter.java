/*
 * Supplies NestListView with a single layout id and an item list, binding each index through
 * onBindItem. The list is used as given, so edits show only after setAdater runs again.
 */
package com.velralio.hotel.recyclerview.nestListView;

import java.util.List;

/**
 * 可以嵌套到ScrollView和RecyclView中
 */
public abstract  class NestListViewAdapter<T> {
    private List<T> items;
    private int layoutId;
    public void bindItem(int position,NestListViewHolder holder){
        onBindItem(position,items.get(position),holder);
    }

    public NestListViewAdapter(int layoutId ,List<T> items){
        this.layoutId= layoutId;
        this.items = items;
    }
    public abstract void onBindItem(int position,T item, NestListViewHolder holder);

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getItems() {
        return items;
    }
}
