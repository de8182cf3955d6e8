/*
 * Static helpers for the hotel list page. Most build an InfoEvent payload from filter, price, star
 * or hotel selections and send it through HotelProjecMarktTools.trackEvent under the hotelListPage
 * category. The rest reshape filter lists or map a sort flag to a sorting item. collectFilterItems
 * returns a new list, while removeEmptyFilters and retainMatchingFilters modify the list they are
 * given. No state is kept between calls.
 */
package com.velralio.hotel.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFastFilterItemClickInfoEvent;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelListInfoUtils {


    /**
     * 事件埋点上报星级和价格筛选
     */
    public static void reportPriceRangeFilter(Context context, boolean[] isUseStar, int mLowPriceLevel, int mHighPriceLevel) {
        InfoEvent info = new InfoEvent();
        JSONObject object = new JSONObject();

        StringBuilder builder = new StringBuilder();
        // Index 0 means all star levels and appends all four labels at once. Indices 1 to 4 append
        // one label each with a trailing slash, and indices past 4 are ignored. A null or empty
        // array adds no labels.
        if (isUseStar != null && isUseStar.length > 0) {
            for (int i = 0; i < isUseStar.length; i++) {
                if (isUseStar[i]) {
                    if (i == 0) {
                        builder.append("经济/");
                        builder.append("三星舒适/");
                        builder.append("四星高档/");
                        builder.append("五星豪华");
                    } else if (i == 1) {
                        // 经济
                        builder.append("经济/");
                    } else if (i == 2) {
                        // 三星
                        builder.append("三星舒适/");
                    } else if (i == 3) {
                        builder.append("四星高档/");
                    } else if (i == 4) {
                        // 五星
                        builder.append("五星豪华/");
                    }
                }
            }
        }
        String star = builder.toString();
        // The xingji key is written only when the text passes HotelUtils.isNotBlank and contains a
        // slash. The last character is cut to drop the trailing separator, e.g. flags {false,
        // true, false, true} build 经济/四星高档/ and send 经济/四星高档.
        if (!HotelUtils.isNotBlank(star) || star.lastIndexOf("/") == -1) {
        } else {
            object.fluentPut("xingji", builder.toString().substring(0, builder.toString().length() - 1));
        }


        // Both price levels are sent on every call, whatever the star selection.
        object.fluentPut("zuixiaojiage", mLowPriceLevel);

        object.fluentPut("zuigaojiage", mHighPriceLevel);

        info.put("etinf", object.toJSONString());

        HotelProjecMarktTools.trackEvent(context, "hotelListPage", "xingjijiage", info);


    }

    /**
     * 上报hotelItem点击事件
     */
    public static void reportHotelItemClick(Context context, HotelListItem hli) {
        // A null item sends no events at all.
        if (hli == null) return;

        // 已下架酒店
        if (hli.isUnsigned()) {
            HotelProjecMarktTools.trackEvent(context, "hotelListPage", "outofservicehotel");
        }

        // hotelItem整体的事件埋点
        HotelProjecMarktTools.trackEvent(context, "hotelListPage", "hotelItem");
        // The hotelItem event was just sent with no payload; it is sent again below with the hotel
        // id under hid and the city id under hcty.
        String hotelId = hli.getHotelId();
        String hotelCity = hli.getCityID();
        InfoEvent info = new InfoEvent();
        info.put("hid", hotelId);
        info.put("hcty", hotelCity);
        HotelProjecMarktTools.trackEvent(context, "hotelListPage", "hotelItem", info);
    }


    /**
     * 条件筛选和智能标签点击确定时候的事件埋点上报
     */
    public static void reportCommitFilter(Context context, List<FilterItemResult> mSelectFilterItems) {
        InfoEvent info = new InfoEvent();
        StringBuffer commitFoltter = new StringBuffer();
        // The JSON text is built by hand as {"commit":[{"t":"优惠促销","i":"name"},...]}, with the
        // same t value on every entry. A null or empty list yields {"commit":[]}.
        commitFoltter.append("{\"commit\":[");
        if (mSelectFilterItems != null && !mSelectFilterItems.isEmpty()) {
            for (int i = 0; i < mSelectFilterItems.size(); i++) {
                FilterItemResult info_item = mSelectFilterItems.get(i);
                // Null entries and entries with blank names are skipped.
                if (info_item == null || !HotelUtils.isNotBlank(info_item.getFilterName()))
                    continue;
                String name = info_item.getFilterName();
                commitFoltter.append("{\"t\":\"优惠促销\",\"i\":\"");
                commitFoltter.append(name + "\"}");
                if (i < mSelectFilterItems.size() - 1) {
                    commitFoltter.append(",");
                }
            }
        }
        commitFoltter.append("]}");
        // The StringBuffer object itself is stored as etinf, not a String copy.
        info.put("etinf", commitFoltter);
        HotelProjecMarktTools.trackEvent(context, "hotelListPage", "commit", info);
    }


    /**
     * 事件埋点上报快筛项的点击
     *
     * @param context     Context
     * @param TAG         String
     * @param mFilterInfo FilterItemResult
     * @param selectDate  Calendar
     * @param mDestCityId String
     */
    public static void reportFastFilterClick(Context context, String TAG, FilterItemResult mFilterInfo, Calendar selectDate, String mDestCityId) {
        if (mFilterInfo == null) return;

        HotelFastFilterItemClickInfoEvent etinf = new HotelFastFilterItemClickInfoEvent();
        // istoday is 1 when the chosen date falls on the current day by HotelUtils.isSameDay, else
        // 0. islocal comes the same way from HotelSearchUtils.isLocalCity for the destination
        // city.
        etinf.setIstoday(HotelUtils.isSameDay(selectDate, CalendarUtils.getCalendarInstance()) ? "1" : "0");
        etinf.setIslocal(HotelSearchUtils.isLocalCity(mDestCityId) ? "1" : "0");
        // cspot joins the type id and filter name with a dash, e.g. type 1011 and name Wifi give
        // 1011-Wifi.
        etinf.setCspot(mFilterInfo.getTypeId() + "-" + mFilterInfo.getFilterName());

        InfoEvent info = new InfoEvent();
        info.put("etinf", etinf);
        info.put("cty", CityUtils.getLocationCityName());

        // The event name is the caller's TAG, so this one method reports several quick-filter
        // events.
        HotelProjecMarktTools.trackEvent(context, "hotelListPage", TAG, info);
    }


    /**
     * 事件埋点上报智能标签的点击事件
     *
     * @param context     Context
     * @param type        int
     * @param mFilterInfo FilterItemResult
     */
    public static void reportSmartFilter(Context context, int type, FilterItemResult mFilterInfo) {
        if (mFilterInfo == null) {
            return;
        }
        InfoEvent info = new InfoEvent();
        JSONObject object = new JSONObject();
        // The type argument goes out as isdowntown, the filter's type id as isfilter and its name
        // as isoption.
        object.fluentPut("isdowntown", type);
        object.fluentPut("isfilter", mFilterInfo.getTypeId());
        object.fluentPut("isoption", mFilterInfo.getFilterName());
        info.put("etinf", object);
        HotelProjecMarktTools.trackEvent(context, "hotelListPage", "smartfilter", info);
    }


    /**
     * 事件埋点上报条件筛选和取消筛选的点击事件埋点
     *
     * @param c      Context
     * @param cityId String
     * @param txt    String
     */
    public static void reportShaixuanClick(Context c, String cityId, String txt) {
        InfoEvent info = new InfoEvent();
        JSONObject object = new JSONObject();
        object.fluentPut("cityid", cityId);
        // state is 否 only when txt is exactly 筛选, and 是 for any other text. txt must not be null,
        // since equals is called on it.
        if (txt.equals("筛选")) {
            object.fluentPut("state", "否");
        } else {
            object.fluentPut("state", "是");
        }
        info.put("etinf", object);
        HotelProjecMarktTools.trackEvent(c, "hotelListPage", "shaixuan-click", info);
    }


    /**
     * 收集filterItem数据的子数据filterList
     */
    public static List<FilterItemResult> collectFilterItems(List<FilterItemResult> mFilterItemAll) {
        // Always returns a new list, empty rather than null when there is nothing to collect. Only
        // one level of children is taken, null children are dropped, and the input list is not
        // changed.
        List<FilterItemResult> mThirdLevel = new ArrayList<FilterItemResult>();
        if (mFilterItemAll != null && mFilterItemAll.size() > 0) {
            for (FilterItemResult item : mFilterItemAll) {
                if (item == null || item.getFilterList() == null
                        || item.getFilterList().size() <= 0)
                    continue;
                for (FilterItemResult item2 : item.getFilterList()) {
                    if (item2 != null) {
                        mThirdLevel.add(item2);
                    }
                }
            }
        }
        return mThirdLevel;
    }


    /**
     * 移除没有子项的筛选项
     */
    public static void removeEmptyFilters(List<FilterItemResult> mFilterItems) {
        if (mFilterItems == null || mFilterItems.size() <= 0) {
            return;
        }

        // Removes in place. After a removal i steps back so the element that shifted into slot i
        // is checked next, e.g. [A empty, B empty, C] removes A, then B, and keeps C.
        for (int i = 0; i < mFilterItems.size(); i++) {
            if (i >= mFilterItems.size()) {
                break;
            }
            FilterItemResult item = mFilterItems.get(i);
            if (item == null || item.getFilterList() == null
                    || item.getFilterList().size() <= 0) {
                mFilterItems.remove(i);
                i--;
            }
        }
    }

    /**
     * 只保留在全部筛选项中能找到同类型同id子项的推荐标签
     */
    public static List<FilterItemResult> retainMatchingFilters(List<FilterItemResult> mHotelRecommendTags, List<FilterItemResult> mFilterItemAll) {
        // With either list null or empty, the same tags list comes back with nothing removed.
        if (mHotelRecommendTags == null || mFilterItemAll == null || mHotelRecommendTags.size() <= 0 || mFilterItemAll.size() <= 0) {
            return mHotelRecommendTags;
        }

        // Mutates and returns the same list. A tag survives only when at least one top-level
        // filter shares its type id and every such filter has a child with the tag's filter id;
        // null tags are kept. Example: a tag of type 5, id 2, against a type-5 filter with
        // children 1 and 2 is kept. It is removed if a second type-5 filter lacks id 2 or has no
        // children.
        for (int i = 0; i < mHotelRecommendTags.size(); i++) {
            FilterItemResult item1 = mHotelRecommendTags.get(i);
            if (item1 == null)
                continue;

            boolean hasSame = false;
            boolean removed = false;

            for (int j = 0; j < mFilterItemAll.size(); j++) {
                FilterItemResult item2 = mFilterItemAll.get(j);
                if (item2 == null || item1.getTypeId() != item2.getTypeId()) {
                    continue;
                }

                boolean findSame = false;
                if (item2.getFilterList() != null
                        && item2.getFilterList().size() > 0) {
                    for (FilterItemResult item3 : item2.getFilterList()) {
                        if (item3 == null) {
                            continue;
                        }
                        if (item3.getFilterId() == item1.getFilterId()) {
                            findSame = true;
                            break;
                        }
                    }
                    // hasSame records that a same-type filter with children was scanned. A tag
                    // with no such filter at all is removed by the check after the loop.
                    hasSame = true;
                }

                // The first same-type filter without a matching child removes the tag and stops
                // the scan. i steps back so the next tag, now at slot i, is not skipped.
                if (!findSame) {
                    mHotelRecommendTags.remove(i);
                    i--;
                    removed = true;
                    break;
                }
            }

            if (!hasSame && !removed) {
                mHotelRecommendTags.remove(i);
                i--;
            }
        }

        return mHotelRecommendTags;
    }


    /**
     * 创建一个排序的对象
     */
    public static HotelFilterSortingItem createSortingItem(int flag) {
        HotelFilterSortingItem f = new HotelFilterSortingItem();
        // Flags are not contiguous: 0 to 4, 10, 11, 101 and 105 are mapped. Only flag 1 uses type
        // 1033; all other flags, mapped or not, use type 8888. Unmapped flags get the same filter
        // id 1 as flag 0.
        if (0 == flag) {
            // 距离排序
            f.setFilterId(1);
            f.setTypeId(8888);

        } else if (1 == flag) {
            // 价格排序
            f.setFilterId(0);
            f.setTypeId(1033);
        } else if (2 == flag) {
            // 信用度
            f.setFilterId(2);
            f.setTypeId(8888);
        } else if (3 == flag) {
            // 销量
            f.setFilterId(3);
            f.setTypeId(8888);
        } else if (4 == flag) {
            // 评论数
            f.setFilterId(4);
            f.setTypeId(8888);
        } else if (101 == flag) {
            // 高价优先
            f.setFilterId(5);
            f.setTypeId(8888);
        } else if (105 == flag) {
            // 距离检索点
            f.setFilterId(6);
            f.setTypeId(8888);
        } else if (11 == flag) {
            // 点评分排序
            f.setFilterId(7);
            f.setTypeId(8888);
        } else if (10 == flag) {
            // 奖励及优惠点
            f.setFilterId(8);
            f.setTypeId(8888);
        } else {
            // 其它
            f.setFilterId(1);
            f.setTypeId(8888);
        }
        return f;
    }


}
