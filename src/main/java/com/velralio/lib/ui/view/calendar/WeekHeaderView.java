/*
 * A one-row header of Sunday-first weekday names sized to line up with DatePickerRecyclerView's
 * seven equal-weight columns.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历上方的星期栏：日 一 二 三 四 五 六，周末用主题色
 */
public class WeekHeaderView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekHeaderView(Context context) {
        this(context, null);
    }

    public WeekHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 8dp converted to pixels using the screen density.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < WEEK.length; i++) {
            TextView day = new TextView(context);
            day.setText(WEEK[i]);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, padding, 0, padding);
            // Index 0 (日) and index 6 (六) are the weekend, shown in red. The other days use the
            // normal text colour.
            day.setTextColor(i == 0 || i == WEEK.length - 1 ? Color.parseColor("#FF5555") : Color.parseColor("#333333"));
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
