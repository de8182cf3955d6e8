/*
 * Fetches the current time and UTC offset of a destination region from the mapping endpoint and
 * builds date helpers for that region from them. start() records the origin id and callback and
 * sends the request. This object is its own response callback, so each outcome ends in an
 * acquireLocalTime call unless an exception is thrown while the reply is handled, and a successful
 * reply is also saved to shared preferences. The stored instant is shifted so that reading it in
 * GMT+8 gives the region's wall-clock time, and the today, yesterday, tomorrow and fixed-date
 * helpers build their calendars from it. When the region saved in preferences differs from the
 * origin id, check-in and check-out dates that fall behind are moved forward.
 */
package com.velralio.hotel.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.SugMapping;
import com.velralio.hotel.entity.TimeZoneResp;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.SharedPreferencesUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class IHotelTimeZoneService implements IResponseCallback {
    private IAcquireLocalTime callback;
    private String timeZoneId;  // 保存
    private String timeZoneOffset;  // 保存
    /**
     * Starts at construction time, so before any reply the helpers use that moment; a value of
     * zero switches them to the device clock.
     */
    private long localTimeMillis = System.currentTimeMillis();

    private String originId;
    /**
     * While this is empty, getDateRangeText returns "" and isAvailable is false.
     */
    private String dateTemplate; // 动态配置
    private Context context; // 用于业务层判断流程

    public IHotelTimeZoneService(Context context) {
        timeZoneId = "GMT+8";
        timeZoneOffset = "8";
        this.context = context;
    }

    /**
     * Resets the offset to "8" and the zone id to the device default before sending, but keeps the
     * stored instant. A cancel, timeout or error reports those values.
     */
    public void start(final IAcquireLocalTime callback, String originId) {
        this.originId = originId;
        this.callback = callback;
        timeZoneOffset = "8";
        timeZoneId = CalendarUtils.getDefaultTimeZoneName();
        requestTimeZone(originId);
    }

    /**
     * 请求城市的时区信息
     * @param originId sugid
     */
    private void requestTimeZone(String originId) {
        SugMapping req = new SugMapping();
        // mappingList.Type= "region" 表示去mappingMap结构中取获取 systemTime ,timeZone
        // mappingMap.*.regionId 是地图的城市id
        // mappingList.originId 是sug的id
        if (HotelMergeUtils.isGlobal) {
            // In global mode a single region item is sent whose origin and region ids are both
            // originId; otherwise the list is null.
            List<SugMapping.MappingItem> mappingList = new ArrayList<>();
            SugMapping.MappingItem mappingItem = new SugMapping.MappingItem();
            mappingItem.originId = originId;
            mappingItem.type = "region";
            mappingItem.regionId = originId;
            mappingItem.flag = "0";
            mappingItem.domesticGAT = false;
            mappingList.add(mappingItem);
            req.mappingList = mappingList;
        } else {
            req.mappingList = null;
        }
        req.setBeanClass(StringResponse.class);
        req.setHusky(HotelAPI.sugMapping);
        req.addHeader(ShuntConstant.shuntFromKey, ShuntConstant.shuntDefaultValue);
        // The service itself is the callback, so the reply comes back to onTaskPost or to one of
        // the failure handlers below.
        RequestExecutor.execute(req, this).setRequestFlag(false);
        Log.e("dd--", "getCityMappingInfo   " + originId);// 国内迁移的mapping接口
    }

    /**
     * 判断regionId 是否发生改变
     */
    private boolean isTimeZoneChanged() {
        // Counts as changed only when the saved region id and originId are both non-empty and
        // differ; a missing value on either side means no change.
        String regionId = SharedPreferencesUtils.getRegionId(context);
        if (TextUtils.isEmpty(regionId)) {
            return false;
        } else if (TextUtils.isEmpty(originId)) {
            return false;
        }

        return !TextUtils.equals(regionId, originId);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {

        // Any exception while parsing or reporting is logged and swallowed, and in that case no
        // acquireLocalTime call is made.
        try {
            // The body is taken from response.toString() and parsed twice: once for the IsError
            // flag and once into TimeZoneResp.
            JSONObject jsonObject = JSON.parseObject(response.toString());
            boolean isError = jsonObject.getBooleanValue("IsError");
            if (!isError) {
                TimeZoneResp timeZoneResp = JSON.parseObject(response.toString(), TimeZoneResp.class);
                // The zone id is pinned to GMT+8 because the instant is shifted below so that it
                // reads correctly in that zone.
                this.timeZoneId = "GMT+8";
                if (timeZoneResp != null && timeZoneResp.mappingMap != null) {
                    // "region" 可以返回当地时间，时区timeZone
                    TimeZoneResp.MappingResult mappingResult = timeZoneResp.mappingMap.get("region");
                    if (mappingResult != null) {
                        // A currentTime of 0 falls back to the device clock, and an empty timeZone
                        // falls back to "8", before the shift is applied.
                        localTimeMillis = mappingResult.currentTime == 0L ? System.currentTimeMillis() : mappingResult.currentTime;
                        timeZoneOffset = TextUtils.isEmpty(mappingResult.timeZone) ? "8" : mappingResult.timeZone;
                        localTimeMillis = adjustTime(localTimeMillis, timeZoneOffset);
                    } else {
                        // Without a region entry the device time is used unshifted, and the offset
                        // keeps its previous value.
                        localTimeMillis = System.currentTimeMillis();
                    }
                    Log.e("dd---------", "success:" + CalendarUtils.formatTime(localTimeMillis, timeZoneId) + "  timeZone:" + (mappingResult != null ? mappingResult.timeZone : null));
                }

                // Also reached when mappingMap is null; the earlier instant and offset are then
                // reported and saved.
                callback.acquireLocalTime(localTimeMillis, timeZoneOffset);
                SharedPreferencesUtils.saveHotelTimeZone(context, originId, localTimeMillis , timeZoneOffset);
            } else {
                // On an IsError reply the device zone and clock are used, the offset stays as
                // start() left it, and the saved time-zone data is cleared.
                timeZoneId = CalendarUtils.getDefaultTimeZoneName();
                this.localTimeMillis = System.currentTimeMillis();
                Log.e("dd---------", "error:" + CalendarUtils.formatTime(localTimeMillis, timeZoneId));
                callback.acquireLocalTime(localTimeMillis, timeZoneOffset);
                SharedPreferencesUtils.clearHotelTimeZone(context);
            }
        } catch (Exception e) {
            // handle Exception
            Log.e("----Exception-----" , "Exception:" + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Shifts by the whole-hour difference from UTC+8. Offset "9" adds 3,600,000 ms, and offset
     * "-5" subtracts 13 × 3,600,000 = 46,800,000 ms.
     */
    private long adjustTime(long timeMillis, String timeZoneOffset) {
        int offset = HotelUtils.toInt(timeZoneOffset, 0);
        int defaultOffset = 8;  // 中国时间
        long adjustMillis = timeMillis + (offset - defaultOffset) * 3600 * 1000 ;
        return adjustMillis;
    }

    /**
     * Cancel, timeout and error all report the values currently held, without changing them.
     */
    @Override
    public void onTaskCancel(ElongRequest request) {
        if (callback != null) {
            callback.acquireLocalTime(localTimeMillis, timeZoneOffset);
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskReady(ElongRequest request) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        if (callback != null) {
            callback.acquireLocalTime(localTimeMillis, timeZoneOffset);
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        if (callback != null) {
            callback.acquireLocalTime(localTimeMillis, timeZoneOffset);
        }
    }


    /**
     * 判断时间是否有效，开环特别处理
     */

    public boolean isAvailable(Calendar checkIn) {
        // All four must hold: the stored instant reads before 06:00 in timeZoneId, isEnabled is
        // true (it always is here), check-in falls on getYesterday(), and a date template is set.
        boolean available = isBeforeSix(localTimeMillis, timeZoneId) &&
                isEnabled() &&
                CalendarUtils.dayOffset(checkIn, getYesterday()) == 0 &&
                !TextUtils.isEmpty(getDateRangeText());
        return available;
    }

    /**
     * %%%% is replaced by today and $$$$ by yesterday, with one added to the month because
     * Calendar months count from 0. For example, March 5 gives 3月5日 and 3月4日.
     */
    public String getDateRangeText() {
        if (TextUtils.isEmpty(dateTemplate)) return "";
        Calendar today = getToday();
        Calendar yesterday = getYesterday();
        String today1 = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        String yesterday1 = (yesterday.get(Calendar.MONTH) + 1) + "月" + yesterday.get(Calendar.DAY_OF_MONTH) + "日";
        return dateTemplate.replace("%%%%", today1).replace("$$$$", yesterday1);
    }

    public void setDateTemplate(String dateTemplate) {
        this.dateTemplate = dateTemplate;
    }

    private boolean isEnabled() {
        return true;
    }

    /**
     * 获取入住时间可能需要修改
     * @param checkIn 获取入住时间
     * @return 入住时间
     */
    public Calendar getFixedCheckinDate(Calendar checkIn) {
        // With a changed region, a check-in that dayOffset places before today is moved to today;
        // otherwise the given calendar is returned as it is.
        if (localTimeMillis == 0) {
            return checkIn;
        }

        Log.e("dd---------", "getFixedCheckinDate:  " + isTimeZoneChanged());
        return (isTimeZoneChanged() && CalendarUtils.dayOffset(checkIn, getToday()) < 0) ? getToday() : checkIn;
    }

    /**
     * 获取退房时间可能需要修改
     * @param checkIn 入住时间
     * @param checkOut 退房时间
     * @return 退房时间
     */
    public Calendar getFixedCheckoutDate(Calendar checkIn, Calendar checkOut) {
        Log.e("dd---------", "getFixedCheckoutDate:  " + isTimeZoneChanged());
        if (localTimeMillis == 0) {
            return checkOut;
        }

        // The first test catches a check-out on or before check-in and returns the day after
        // check-in. The second catches one on or before today and returns the day after today.
        // Both add to clones, so the calendars passed in are not modified.
        if (isTimeZoneChanged() && (CalendarUtils.dayOffset(checkOut, checkIn) < 0 ||
                                      CalendarUtils.dayOffset(checkOut, checkIn) == 0)) {
            Calendar yesterday = (Calendar) (checkIn.clone());
            yesterday.add(Calendar.DAY_OF_YEAR, 1);
            return yesterday;
        } else if (isTimeZoneChanged() && (CalendarUtils.dayOffset(checkOut, getToday()) < 0 ||
                                           CalendarUtils.dayOffset(checkOut, getToday()) == 0)) {
            Calendar yesterday = (Calendar) (getToday().clone());
            yesterday.add(Calendar.DAY_OF_YEAR, 1);
            return yesterday;
        }

        return checkOut;
    }

    /**
     * Returns false when no instant is held; otherwise the hour is read in timeZoneId.
     */
    public boolean isBeforeSixAm() {
        if (localTimeMillis == 0) {
            return false;
        }
        return isBeforeSix(localTimeMillis, timeZoneId);
    }

    /**
     * The stored instant is not advanced with the clock, so repeated calls give the same day until
     * a new reply arrives; a zero instant falls back to the device's dates.
     */
    public Calendar getYesterday() {
        if (localTimeMillis == 0) {
            return CalendarUtils.getYesterday();
        }
        Calendar yesterday = CalendarUtils.createCalendarAt(localTimeMillis, timeZoneId);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return yesterday;
    }

    public Calendar getTomorrow() {
        if (localTimeMillis == 0) {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            return tomorrow;
        }
        Calendar tomorrow = CalendarUtils.createCalendarAt(localTimeMillis, timeZoneId);
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return tomorrow;
    }

    public Calendar getAfterTomorrow() {
        if (localTimeMillis == 0) {
            Calendar afterTomorrow = Calendar.getInstance();
            afterTomorrow.add(Calendar.DAY_OF_YEAR, 2);
            return afterTomorrow;
        }
        Calendar afterTomorrow = CalendarUtils.createCalendarAt(localTimeMillis, timeZoneId);
        afterTomorrow.add(Calendar.DAY_OF_YEAR, 2);
        return afterTomorrow;
    }

    public Calendar getToday() {
        if (localTimeMillis == 0) {
            return Calendar.getInstance();
        }
        return CalendarUtils.createCalendarAt(localTimeMillis, timeZoneId);
    }

    public Calendar getLocalStartDate() {
        if (localTimeMillis == 0) {
            return Calendar.getInstance();
        }
        Calendar calendar = CalendarUtils.createCalendarAt(localTimeMillis, timeZoneId);
        Log.e("dd-----", "getLocalStartDate " + DateTimeUtils.formatDateTime(calendar));
        return calendar;
    }


    /**
     * Example: an instant of 21:30 UTC read in GMT+8 is 05:30, so it counts as before six.
     */
    private boolean isBeforeSix(long millis, String offset) {
        Calendar calendar = getCalendarAt(millis, offset);
        return calendar.get(Calendar.HOUR_OF_DAY) < 6;
    }

    private Calendar getCalendarAt(long millis, String offset) {
        // An empty id uses the device calendar, and an id that TimeZone does not recognise
        // resolves to GMT.
        if (TextUtils.isEmpty(offset)) {
            return CalendarUtils.getLocalCalendar();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(offset));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * 获取本地时间
     */
    public interface IAcquireLocalTime{
       /**
        * Receives the shifted instant and the offset text, which is "8" when none was supplied.
        */
       void acquireLocalTime(long localTimeMillis, String timeZone);
    }
}
