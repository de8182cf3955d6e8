/*
 * Lets a wrapper take over a list's setEmptyView while still reaching the list's own handling.
 */
package com.qualerel.widget.pulltorefresh;

import android.view.View;

/**
 * 列表内部View实现此接口：setEmptyView交给外层包装处理，setEmptyViewInternal才是列表自身的setEmptyView
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
