/*
 * A LinearLayoutManager whose vertical scrolling can be turned off and back on at runtime.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ForbidScrollLayoutManager extends LinearLayoutManager {
    public ForbidScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ForbidScrollLayoutManager(Context context) {
        super(context);
    }
    /**
     * Starts true, so the manager acts as a plain LinearLayoutManager until
     * setScrollEnabled(false); after that canScrollVertically reports false and RecyclerView stops
     * vertical touch scrolling.
     */
    private boolean scrollEnabled = true;
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
    @Override
    public boolean canScrollVertically() {
        //重写该方法，设置是否允许纵向滚动
        return scrollEnabled && super.canScrollVertically();
    }



}
