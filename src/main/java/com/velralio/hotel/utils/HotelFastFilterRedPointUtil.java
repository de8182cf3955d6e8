/*
 * Remembers, for each filter, whether its red-dot badge has been shown, keyed by the string
 * typeId-filterId, e.g. 3-12. A single lazily created instance loads the list from
 * SharedPreferences on first access. shouldShowRedPoint and hasRedPoint read the list and
 * markRedPointShown changes it in memory; nothing reaches storage until saveRedPoints is called.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.velralio.base.BaseApplication;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.SaveFastFilterRed;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelFastFilterRedPointUtil {

    private List<SaveFastFilterRed> savedRedPoints = null;

    private static HotelFastFilterRedPointUtil _instance;

    public static HotelFastFilterRedPointUtil getInstance() {
        if(_instance == null){
            _instance = new HotelFastFilterRedPointUtil();
            _instance.loadSavedRedPoints();
        }
        return _instance;
    }

    /**
     * 是否应该显示状态
     * @param typeId
     * @param filterId
     */
    public boolean shouldShowRedPoint(int typeId, int filterId){
        // Returns true when no entry matches or the matching entry's date cannot be parsed, so
        // unknown filters show the dot.
        if(savedRedPoints == null) return true;

        for (SaveFastFilterRed red : savedRedPoints) {
            if(red.name.equals(typeId + "-" +filterId)){
                Calendar preDate = HotelUtils.parseCalendar(red.date);
                if(preDate != null ){
                    int dayDiff = HotelUtils.daysFieldDiff(preDate, CalendarUtils.getCalendarInstance());
                    // For an entry dated day D, a daysFieldDiff of 3 returns the inverse of
                    // isShown. At 8, which exceeds 7, the entry is reset to not shown in memory
                    // and the dot shows.
                    if(dayDiff > 7){
                        red.isShown = false;
                        return true;
                    }else{
                        return !red.isShown;
                    }
                }
                break;
            }
        }

        return true;
    }


    /**
     * 是否有红点显示，与红点显示规则（情景）有关
     * @param filterItems
     * @param level
     */
    public boolean hasRedPoint(List<FilterItemResult> filterItems, int level) {
        // Levels 0 and 2 check top-level items, level 4 checks each item's children, and any other
        // level returns false. The lists walked must be non-null, and a dot needs both the item's
        // isRedPoint and shouldShowRedPoint.
        if(level == 0 || level == 2){
            for (FilterItemResult item : filterItems) {
                if(item == null) continue;
                // shouldShowRedPoint runs before isRedPoint is checked, so it may reset an expired
                // entry even for an item without a dot.
                if(shouldShowRedPoint(item.getTypeId(), item.getFilterId())
                   && item.isRedPoint()){
                    return true;
                }
            }
        }else if(level == 4){
            for (FilterItemResult item : filterItems) {
                if(item == null) continue;
                for(FilterItemResult subItem : item.getFilterList()){
                    if(subItem == null) continue;
                    if(shouldShowRedPoint(subItem.getTypeId(), subItem.getFilterId())
                       && subItem.isRedPoint()){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void loadSavedRedPoints(){
        if(savedRedPoints != null){
            savedRedPoints.clear();
        }else{
            savedRedPoints = new ArrayList<>();
        }
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("fast_filter_red_point_dir",
                Context.MODE_PRIVATE);
        // A blank value leaves the list empty; otherwise the list is replaced by a new one parsed
        // from the stored JSON array.
        String val = sharedPreferences.getString("fast_filter_red_point_dir_key", "");

        if(HotelUtils.isNotBlank(val)){
            savedRedPoints = JSONObject.parseArray(val, SaveFastFilterRed.class);
        }
    }

    /**
     * 标识红点已经被显示过
     * @param typeId
     * @param filterId
     * @param flag
     */
    public void markRedPointShown(int typeId, int filterId, boolean flag){
        if(savedRedPoints == null){
            savedRedPoints = new ArrayList<>();
        }
        // A false flag changes nothing. True marks every entry with the matching name, or adds a
        // new entry dated today as yyyy-MM-dd.
        if(flag){
            boolean found = false;
            for (SaveFastFilterRed red : savedRedPoints) {
                if(red.name.equals(typeId + "-" + filterId)){
                    red.isShown = true;
                    found = true;
                }
            }
            if(!found){
                String formatDate = HotelUtils.formatCalendarGmt8(CalendarUtils.getCalendarInstance(), "yyyy-MM-dd");
                SaveFastFilterRed newRed = new SaveFastFilterRed();
                newRed.isShown = true;
                newRed.date = formatDate;
                newRed.name = typeId + "-" + filterId;
                savedRedPoints.add(newRed);
            }
        }
    }


    public void saveRedPoints(){
        // An empty list is never written, so clearing entries in memory cannot erase stored ones;
        // apply writes to disk asynchronously.
        if (savedRedPoints == null || savedRedPoints.isEmpty()) {
            return;
        }
        SharedPreferences sharedPref = BaseApplication.getContext().getSharedPreferences("fast_filter_red_point_dir",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        String filterListStr = JSONObject.toJSONString(savedRedPoints);
        editor.putString("fast_filter_red_point_dir_key", filterListStr);
        editor.apply();
    }
}
