/*
 * Row view with a fixed layout that forwards binding to a CommonAdapter; layoutId and adapter must
 * be set before use.
 */
package com.velralio.hotel.recyclerview;

// 单布局的item视图，数据处理交给CommonAdapter
class SingleLayoutItemView extends MultiItemView {
    int layoutId ;
    CommonAdapter adapter ;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        adapter.convert(holder,item,position);
    }
}
