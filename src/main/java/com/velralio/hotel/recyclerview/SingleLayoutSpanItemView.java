/*
 * Same as SingleLayoutItemView, but it reports its spanSize field, which TypePool applies as the
 * recycled-view cap; zero keeps no views pooled.
 */
package com.velralio.hotel.recyclerview;

// 带spanSize的单布局item视图，数据处理交给CommonAdapter
class SingleLayoutSpanItemView extends MultiItemView {
    int layoutId;
    int spanSize;
    CommonAdapter adapter ;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        adapter.convert(holder,item,position);
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }
}
