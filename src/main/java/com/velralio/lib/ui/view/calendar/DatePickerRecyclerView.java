/*
 * A vertical date picker with one row per month, from the start month to the end month. It works
 * in two modes. In range mode, the first tap picks check-in and reports onDatePicked; the second
 * tap picks check-out and reports onDateRangePicked, and a false result keeps the picker waiting
 * for a new check-out. In single mode, each tap reports onDatePicked. The selection fields, the
 * holiday map and the months list are shared between the click handler and the adapter. Every
 * change calls notifyDataSetChanged, which rebuilds the visible months from that state. A
 * setRangePickerParams or setSingleParams call must come first, because setup needs a non-null
 * start and end.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按月纵向排列的日期选择器。区间模式：先选入住日（回调 onDatePicked），再选离店日
 * （回调 onDateRangePicked，返回 false 时重新选离店日）；单选模式：选中即回调 onDatePicked。
 * 只有 [开始, 结束] 之间的日期可选，节假日标“休”，调休上班日标“班”。
 */
public class DatePickerRecyclerView extends RecyclerView {
    /**
     * Cell colours: selected days, days inside the range, days outside [start, end], normal text,
     * and rest days.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#4499FF");
    private static final int COLOR_IN_RANGE = Color.parseColor("#DDEEFF");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_HOLIDAY = Color.parseColor("#FF5555");

    private Calendar startDate;
    private Calendar endDate;
    private Calendar firstSelected;
    private Calendar secondSelected;
    private String firstLabel;
    private String secondLabel;
    private boolean rangeMode;
    /** 区间模式下，下一次点击选的是离店日 */
    private boolean pickingSecond;
    private OnDatePickerListener listener;
    protected String fromWhichPage;
    /**
     * Holidays keyed by their yyyy-MM-dd day string, which is the format dayKey builds for lookup.
     */
    private final Map<String, GetStatutoryHoliday.StatutoryHoliday> holidays = new HashMap<>();
    /**
     * The first day of each month shown. Each entry is one adapter position.
     */
    private final List<Calendar> months = new ArrayList<>();

    public DatePickerRecyclerView(Context context) {
        this(context, null);
    }

    public DatePickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MonthAdapter());
    }

    public void setRangePickerParams(boolean pickFromCheckout, Calendar start, Calendar end, Calendar checkin,
                                     Calendar checkout, String checkinLabel, String checkoutLabel,
                                     OnDatePickerListener listener) {
        rangeMode = true;
        // The picker opens on the check-out step only when asked to and a check-in exists. On that
        // step the old check-out is dropped so the user picks a fresh one.
        pickingSecond = pickFromCheckout && checkin != null;
        firstSelected = checkin;
        secondSelected = pickingSecond ? null : checkout;
        firstLabel = checkinLabel;
        secondLabel = checkoutLabel;
        setup(start, end, listener);
    }

    public void setRangePickerParams(boolean pickFromCheckout, String fromWhichPage, Calendar start, Calendar end,
                                     Calendar checkin, Calendar checkout, String checkinLabel,
                                     String checkoutLabel, OnDatePickerListener listener) {
        this.fromWhichPage = fromWhichPage;
        setRangePickerParams(pickFromCheckout, start, end, checkin, checkout, checkinLabel, checkoutLabel, listener);
    }

    protected void setSingleParams(Calendar start, Calendar end, Calendar selected, String label,
                                   OnDatePickerListener listener) {
        rangeMode = false;
        pickingSecond = false;
        firstSelected = selected;
        secondSelected = null;
        firstLabel = label;
        setup(start, end, listener);
    }

    /**
     * Replaces the whole map. Null entries and entries with no day are skipped, and for a
     * duplicate day the last entry wins.
     */
    public void setRestWorkDayList(List<GetStatutoryHoliday.StatutoryHoliday> list) {
        holidays.clear();
        if (list != null) {
            for (GetStatutoryHoliday.StatutoryHoliday holiday : list) {
                if (holiday != null && holiday.day != null) {
                    holidays.put(holiday.day, holiday);
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private void setup(Calendar start, Calendar end, OnDatePickerListener listener) {
        this.startDate = start;
        this.endDate = end;
        this.listener = listener;
        months.clear();
        // The loop starts from day 1 of the start month and adds months while that first day is on
        // or before end. For start 2024-01-20 and end 2024-03-05 it adds Jan, Feb and Mar, then
        // stops at Apr 1.
        Calendar month = (Calendar) start.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (CalendarUtils.dayOffset(month, end) <= 0) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        getAdapter().notifyDataSetChanged();
        // Scrolls to the month of the current check-in, or else the start month. If that month is
        // not in the list, no scroll happens.
        Calendar focus = firstSelected != null ? firstSelected : start;
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).get(Calendar.YEAR) == focus.get(Calendar.YEAR)
                    && months.get(i).get(Calendar.MONTH) == focus.get(Calendar.MONTH)) {
                scrollToPosition(i);
                break;
            }
        }
    }

    private boolean isSelectable(Calendar day) {
        // Both ends are inclusive and compared by date only. Before setup this is false for every
        // day.
        return startDate != null && CalendarUtils.dayOffset(day, startDate) >= 0
                && CalendarUtils.dayOffset(day, endDate) <= 0;
    }

    private void onDayClicked(Calendar day) {
        if (!isSelectable(day)) {
            return;
        }
        if (!rangeMode) {
            firstSelected = day;
            getAdapter().notifyDataSetChanged();
            if (listener != null) {
                listener.onDatePicked(day);
            }
            return;
        }
        // A tap starts a new check-in when the picker is not on the check-out step, when there is
        // no check-in yet, or when the day is on or before check-in. With check-in on the 10th,
        // tapping the 8th or the 10th makes that day the new check-in.
        if (!pickingSecond || firstSelected == null || CalendarUtils.dayOffset(day, firstSelected) <= 0) {
            firstSelected = day;
            secondSelected = null;
            pickingSecond = true;
            getAdapter().notifyDataSetChanged();
            if (listener != null) {
                listener.onDatePicked(day);
            }
            return;
        }
        secondSelected = day;
        // Without a listener the range is accepted. When it is rejected, check-out is cleared and
        // pickingSecond stays true, so the next later tap picks check-out again.
        boolean accepted = listener == null || listener.onDateRangePicked(firstSelected, secondSelected);
        if (accepted) {
            pickingSecond = false;
        } else {
            secondSelected = null;
        }
        getAdapter().notifyDataSetChanged();
    }

    private static String dayKey(Calendar day) {
        return String.format("%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
    }

    private View createDayCell(final Calendar day) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        String text = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        GetStatutoryHoliday.StatutoryHoliday holiday = holidays.get(dayKey(day));
        boolean isFirst = firstSelected != null && CalendarUtils.isSameDay(day, firstSelected);
        boolean isSecond = secondSelected != null && CalendarUtils.isSameDay(day, secondSelected);
        // Text below the day number follows this priority: check-in label, then check-out label,
        // then 班 for an adjusted workday or 休 for any other holiday entry.
        if (isFirst && firstLabel != null) {
            text += "\n" + firstLabel;
        } else if (isSecond && secondLabel != null) {
            text += "\n" + secondLabel;
        } else if (holiday != null) {
            text += "\n" + (holiday.type == GetStatutoryHoliday.StatutoryHoliday.TYPE_WORK ? "班" : "休");
        }
        cell.setText(text);
        // Colour follows this priority: selected, then strictly between check-in and check-out,
        // then outside [start, end], then red for rest days and normal for other days.
        if (isFirst || isSecond) {
            cell.setBackgroundColor(COLOR_SELECTED);
            cell.setTextColor(Color.WHITE);
        } else if (firstSelected != null && secondSelected != null && CalendarUtils.dayOffset(day, firstSelected) > 0
                && CalendarUtils.dayOffset(day, secondSelected) < 0) {
            cell.setBackgroundColor(COLOR_IN_RANGE);
            cell.setTextColor(COLOR_NORMAL);
        } else if (!isSelectable(day)) {
            cell.setTextColor(COLOR_DISABLED);
        } else {
            cell.setTextColor(holiday != null && holiday.type == GetStatutoryHoliday.StatutoryHoliday.TYPE_REST
                    ? COLOR_HOLIDAY : COLOR_NORMAL);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClicked(day);
            }
        });
        return cell;
    }

    private class MonthAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Month views are reused by the RecyclerView. onBindViewHolder clears and rebuilds all
            // their children for each position.
            LinearLayout monthView = new LinearLayout(parent.getContext());
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(monthView) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            LinearLayout monthView = (LinearLayout) holder.itemView;
            monthView.removeAllViews();
            Calendar month = months.get(position);
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(COLOR_NORMAL);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            title.setPadding(0, padding, 0, padding);
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            monthView.addView(title);

            Calendar day = (Calendar) month.clone();
            // Gives 0 blanks for a Sunday and 6 for a Saturday, matching the Sunday-first
            // WeekHeaderView. A month starting on Wednesday (DAY_OF_WEEK 4) gets 3 blank cells.
            int leading = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = CalendarUtils.getDaysInMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
            LinearLayout row = null;
            for (int cell = 0; cell < leading + days; cell++) {
                // A new row of 7 cells starts at every multiple of 7.
                if (cell % 7 == 0) {
                    row = new LinearLayout(getContext());
                    monthView.addView(row);
                }
                View view;
                if (cell < leading) {
                    view = new View(getContext());
                } else {
                    view = createDayCell((Calendar) day.clone());
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Weight 1 with width 0 gives all seven columns equal width.
                row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // Pads the last row to 7 columns with 1-pixel-high blanks, so its cells keep the same
            // width. For example, 3 blanks plus 31 days make 34 cells, which fill 5 rows with 6
            // cells in the last row, so one filler is added.
            while (row != null && row.getChildCount() < 7) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
