/*
 * Subclasses bind each row through convert; SingleLayoutItemView forwards binds here.
 */
package com.velralio.hotel.recyclerview;

/**
 * item数据类型和布局都只有一个的时候使用
 */
public abstract class CommonAdapter<T> extends MultiTypeAdapter {



    protected abstract void convert(ViewHolder holder, T item, int position);

}
