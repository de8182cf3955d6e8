/*
 * Starts the native hotel list activity with search parameters, area and left filter selections,
 * keyword and region flags. It scans the left selections for a promotion filter to set the
 * new-customer tag flag.
 */
package com.velralio.hotel.route.utils;

import android.content.Context;
import android.content.Intent;

import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;

import java.util.ArrayList;
import java.util.List;

public class TToEUtils {

    public static void startHotelList(Context context,String fromHour,HotelSearchParam searchParam,HotelSearchChildDataInfo areaInfo,ArrayList<HotelSearchChildDataInfo> leftInfo,HotelKeyword keyWord,boolean isGlobal,boolean isGat)
    {
        Intent it = new Intent(context, NewHotelListActivity.class);
        it.putExtra("fromHour",fromHour);
        it.putExtra("HotelSearchParam", searchParam);
        it.putExtra("hotelfilterinfo_area", areaInfo);
        it.putExtra("hotelfilterinfo_left", leftInfo);
        it.putExtra("isGat", isGat);
        it.putExtra("isGlobal", isGlobal);
        // The keyword extra is omitted, not put as null, when no keyword is given.
        if (keyWord != null)
        {
            it.putExtra("keywordinfo", keyWord);
        }
        // The returned list is never null, so the null check below always passes; only the size
        // check matters.
        List<FilterItemResult> mFilterCount=collectFilterResults(leftInfo);
        // The loop clears this flag when any selected filter has the promotion type, and the extra
        // stores its negation, so notShowXinKeTag ends up true exactly when a promotion filter is
        // selected.
        boolean notShowXinKeTag = true;
        if (mFilterCount != null && mFilterCount.size() > 0)
        {
            for (int i = 0; i < mFilterCount.size(); i++)
            {
                FilterItemResult item = mFilterCount.get(i);
                if (item != null && item.typeId == FilterItemResult.FILTER_TYPE_PROMOTION) {
                    notShowXinKeTag = false;
                }
            }
        }
        it.putExtra("notShowXinKeTag", !notShowXinKeTag);
        context.startActivity(it);
    }
    /**
     * 收集列表中的筛选项结果
     */
    public static List<FilterItemResult> collectFilterResults(
            ArrayList<HotelSearchChildDataInfo> infos)
    {
        // Null or empty input gives an empty list; entries whose tag is not a FilterItemResult are
        // skipped.
        List<FilterItemResult> results = new ArrayList<FilterItemResult>();
        if(infos != null && infos.size() > 0)
        {
            for(HotelSearchChildDataInfo item : infos)
            {
                if(item != null && item.getTag() != null && item.getTag() instanceof FilterItemResult)
                    results.add(((FilterItemResult)item.getTag()).getSelf());
            }
        }
        return results;
    }
}
