/*
 * Builds a horizontal row of equal-width text tabs from a title array and keeps one selected
 * index. A click first restyles every child through setTabSelect and then notifies the listener.
 * setData rebuilds all children but keeps the previous selection when it still fits the new array.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/**
 * 等分的文字标签栏。点击标签时选中并回调 OnTabSelectListener；setTabSelect 只改变选中状态，不回调。
 */
public class HotelTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    private OnTabSelectListener tabSelectListener;
    /**
     * Stays -1 until setData first runs, which resets it to 0 if it lies outside the new titles.
     */
    private int selected = -1;

    public HotelTabLayout(Context context) {
        this(context, null);
    }

    public HotelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setBackgroundResource(R.drawable.ih_hotel_tab_item_bg);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelect(position);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives each tab an equal share; three tabs in a 300px row get
            // 100px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // For example, a selected index of 3 with two new titles falls back to tab 0, while an
        // index of 1 stays 1.
        setTabSelect(selected < 0 || selected >= titles.length ? 0 : selected);
    }

    public void setTabSelect(int position) {
        selected = position;
        int mainColor = getResources().getColor(R.color.ih_main_color);
        int black = getResources().getColor(R.color.ih_common_black);
        for (int i = 0; i < getChildCount(); i++) {
            // The cast assumes every child was added by setData.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? mainColor : black);
        }
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }
}
