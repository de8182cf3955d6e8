/*
 * Holds the parameters of one hotel-list search request. It covers where to search (a region, a
 * landmark in poiInfo, or a circle in latlngInfo) and which filters apply: types, stars, brands,
 * facilities, quick filters, price bounds, and OTA and coupon flags. It also covers stay dates,
 * rooms, paging and sort. Stay dates are stored as Calendar values but are set and read as
 * yyyy-MM-dd strings through the setter and getter pairs.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IHotelListV2Req extends RequestOption {
    /**
     * Default page size, copied into pageSize below, so a request asks for 15 results per page
     * unless a caller overrides it.
     */
    public static final int PageSizeNo = 15;
    private static final long serialVersionUID = 7393010764158094932L;

    public PoiInfo4Req poiInfo;

    public int cutomerLevel;

    public int locationType;
    public int regionId;
    public String hotelName;
    public int tagId;
    public List<Integer> hotelTypes;
    public List<Integer> starLevels;
    public List<Integer> hotelBrands;
    public List<Integer> hotelFacilities;
    public int hotelId;

    public String historyHotelIds; // 浏览历史酒店

    public IHotelLatLngInfo latlngInfo;

    public List<IHotelListV2Result.IHotelListQuickFilter> quickFilters; // 快捷fil

    public int lowestPrice = -1;
    public int highestPrice = -1;

    public Calendar checkInDate;
    public Calendar checkOutDate;

    public List<IHotelRoomPerson> roomInfos;

    public int pageIndex = 0;  // index start with zero
    public int pageSize = PageSizeNo;

    public int rankType; // 排序类型
    public int otaFilter; // OTA预订条件
    public int couponFilter; // Coupon预订

    /**
     * Builds a fresh SimpleDateFormat on each call, so no formatter is shared between threads. The
     * formatter is lenient by default, so an out-of-range field rolls over instead of failing; for
     * example, month 13 becomes January of the next year. On a ParseException the trace is printed
     * and checkInDate keeps its previous value, which is null if it was never set.
     */
    public void setCheckInDate(String checkInDate_) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar tempCalendar = Calendar.getInstance();
        Date tempDate;
        try {
            tempDate = formatter.parse(checkInDate_);
            tempCalendar.setTime(tempDate);
            this.checkInDate = tempCalendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats only the date part and drops the Calendar's time of day. It throws
     * NullPointerException while checkInDate is still null, for example when the only
     * setCheckInDate call failed to parse.
     */
    public String getCheckInDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(checkInDate.getTime());
    }

    /**
     * Same parsing, leniency and failure rules as setCheckInDate, applied to checkOutDate.
     */
    public void setCheckOutDate(String checkOutDate_) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar tempCalendar = Calendar.getInstance();
        Date tempDate;
        try {
            tempDate = formatter.parse(checkOutDate_);
            tempCalendar.setTime(tempDate);
            this.checkOutDate = tempCalendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getCheckInDate: fails with NullPointerException until checkOutDate has been set
     * successfully.
     */
    public String getCheckOutDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(checkOutDate.getTime());
    }


    public static class PoiInfo4Req implements Serializable {
        private static final long serialVersionUID = 1L;

        public int id;
        // 2.地标（百度地址数据，和酒店相关性小，显示通用poi，id为UID）
        // 3.地标（E龙机场数据，Code=PEK）
        // 4.地标（E龙火车站数据，Code=WJP）
        public int src;// src=1为行政区的数据(id代表regionicd)，2、3、4为地标
        public String word;// 智能搜索中的文字
        public int distance;
        public int isGAT;
    }

    public static class IHotelLatLngInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public int type; // 远程转换，0：高德转百度，1：百度转高德
        public double longitude;// 以传入经纬度为中心画一个半径查询
        public double latiude;
        public double radius;// 以传入经纬度为中心画一个半径查询半径（单位千米）
    }
}
