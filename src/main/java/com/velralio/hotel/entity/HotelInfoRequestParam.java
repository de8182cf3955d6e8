/*
 * Holds the parameters of a hotel detail request and turns them into JSON with fastjson, where
 * annotated getters fix each key name. The constructor sets check-in to today and check-out to
 * tomorrow, both with the time of day cleared. initCheckInDateAndOutDate and the two date getters
 * put back a default when a date has been nulled, so the dates are still written out. getHeader
 * rebuilds a null header the same way. toString returns the JSON form, so logging the object
 * prints the whole payload.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.entity.BaseParam;
import com.velralio.entity.RequestHeader;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class HotelInfoRequestParam extends BaseParam {
	public static final String TAG = "HotelInfoRequestParam";
	private static final long serialVersionUID = 1L;
	/**
	 * Built at construction; if it is later set to null, getHeader creates a new one when it is
	 * next read.
	 */
	public RequestHeader Header = Utils.createRequestHeader();
	public String HotelId;
	/**
	 * Kept as Calendar objects, but getCheckInDate and getCheckOutDate write them to JSON as
	 * strings through HotelUtils.toJsonDateString.
	 */
	public Calendar CheckInDate;
	public Calendar CheckOutDate;
	public boolean CurrencySupport = true;
	public String CityID;
	public String CityName;
	public String pageOpenEvent = AppConstants.hotelModule;
	public boolean isNewRoomSeq = true;
	public String ehActivityId = "1110";
	public boolean IncludePrePay = true;
	public boolean IncludeMultiSuppliers = true;
	public boolean IncludeJW = true;
	public int ImageType = 0;
	public int ImageSize = 23; // 所有图片的大小为方圆形
	public boolean IsAroundSale = false; // 本月通用
	public int RoomTypeImageList_imageSize = 1; // 取回的每个房间类型填满房的图片大小
	public int RoomHoldingRule = 2;// 返回相应数量的房
	public boolean IsUnsigned = false; // 没有签单的房
	public boolean IsJoinBreakfast = true;
	/**
	 * Private, so it reaches JSON only through the accessors annotated HasOneByOneProduct.
	 */
	private boolean HasOneByOneProduct = false;
	private String loom = "";
	public boolean HasHongbao;
	public List<Integer> SelectUniqueIDArr;
	public boolean IsShieldSupplementProduct;
	public LatAndLonInfo GuestGPS;
	@JSONField(name = "sugActInfo")
	public String sugActInfo; // 联想信息
	/**
	 * Private; the accessors annotated NeedNearbyRecHotelNum give it a key that starts with a
	 * capital letter, unlike the field name.
	 */
	private int needNearbyRecHotelNum; // 是否需要获取邻近房量不足时的推荐酒店，传入需要的个数，如果不需要，请不要传入。
	public int hotelStoreType;
	public long controlTag;
	private String searchActivityId;

	public String searchEntranceId;
	@JSONField(name = "commentKeywords")
	private String commentKeywords; // 评论关键字，通过点评页携带进搜索列表页
	@JSONField(name = "interParams")
	private InterParams interParams;
	public String SearchTraceID; // 搜索轨迹
	public int highestDiscountId; // 记录节省搜索入口Ugc的UniqueID 大于0时 过滤房间;
	// 房间过滤，只有弹出报价筛选时才传值
	// 0：全部，1：邻页间，2：协议，4：全日房，8：钟点房，16：日租房，64：特价房（包括合住+到付预订）
	public String hotelFilterFlag;
	/**
	 * Distinct from the int RoomTypeImageList_imageSize above, whose getter supplies the
	 * RoomTypeImageList_imageSize key; the two names differ only in the case of the first letter.
	 */
	public String roomTypeImageList_imageSize; // 取回的每个房间类型填满房的图片大小 方块图:11
												// 方圆图:22

	public boolean includeGroupOn = false;

	/**
	 * Both dates start from the local calendar, and check-out moves forward one day before the
	 * time is cleared, giving a one-night stay: today 00:00 to tomorrow 00:00.
	 */
	public HotelInfoRequestParam() {
		CheckInDate = CalendarUtils.getLocalCalendar();
		CheckOutDate = CalendarUtils.getLocalCalendar();
		CheckOutDate.add(Calendar.DATE, 1);
		DateTimeUtils.clearTimeOfDay(CheckInDate);
		DateTimeUtils.clearTimeOfDay(CheckOutDate);
	}

	@JSONField(name = "NeedNearbyRecHotelNum")
	public int getNeedNearbyRecHotelNum() {
		return needNearbyRecHotelNum;
	}

	@JSONField(name = "NeedNearbyRecHotelNum")
	public void setNeedNearbyRecHotelNum(int needNearbyRecHotelNum) {
		this.needNearbyRecHotelNum = needNearbyRecHotelNum;
	}

	@JSONField(name = "commentKeywords")
	public String getCommentKeywords() {
		return commentKeywords;
	}

	@JSONField(name = "commentKeywords")
	public void setCommentKeywords(String commentKeywords) {
		this.commentKeywords = commentKeywords;
	}

	@JSONField(name = "interParams")
	public void setInterParams(InterParams interParams) {
		this.interParams = interParams;
	}

	@JSONField(name = "interParams")
	public InterParams getInterParams() {
		return interParams;
	}

	@JSONField(name = "searchEntranceId")
	public String getSearchEntranceId() {
		return searchEntranceId;
	}

	@JSONField(name = "searchEntranceId")
	public void setSearchEntranceId(String searchEntranceId) {
		this.searchEntranceId = searchEntranceId;
	}

	@JSONField(name = "searchActivityId")
	public String getSearchActivityId() {
		return searchActivityId;
	}

	@JSONField(name = "searchActivityId")
	public void setSearchActivityId(String searchActivityId) {
		this.searchActivityId = searchActivityId;
	}

	@JSONField(name = "sugActInfo")
	public String getSugActInfo() {
		return sugActInfo;
	}

	@JSONField(name = "sugActInfo")
	public void setSugActInfo(String sugActInfo) {
		this.sugActInfo = sugActInfo;
	}

	@JSONField(name = "SearchTraceID")
	public String getSearchTraceID() {
		return SearchTraceID;
	}

	@JSONField(name = "SearchTraceID")
	public void setSearchTraceID(String searchTraceID) {
		SearchTraceID = searchTraceID;
	}

	/**
	 * Wraps the trace ID with its source; for example, traceId "abc" and fromId "list" give
	 * "if_abc_of_list". String concatenation turns a null argument into the text "null".
	 */
	public void setSearchTraceIdWithFrom(String traceId, String fromId) {
		SearchTraceID = "if_" + traceId + "_of_" + fromId;
	}

	@JSONField(serialize = false)
	public void refreshSearchTraceID() {
		// Replaces the trace with a new random UUID and drops any prefix set by
		// setSearchTraceIdWithFrom.
		SearchTraceID = UUID.randomUUID().toString();
	}

	@JSONField(name = "IsJoinBreakfast")
	public boolean isIsJoinBreakfast() {
		return IsJoinBreakfast;
	}

	@JSONField(name = "IsJoinBreakfast")
	public void setIsJoinBreakfast(boolean isJoinBreakfast) {
		IsJoinBreakfast = isJoinBreakfast;
	}

	@JSONField(name = "includeGroupOn")
	public boolean isIncludeGroupOn() {
		return includeGroupOn;
	}

	@JSONField(name = "includeGroupOn")
	public void setIncludeGroupOn(boolean includeGroupOn) {
		this.includeGroupOn = includeGroupOn;
	}

	@JSONField(name = "HasHongbao")
	public boolean isHasHongbao() {
		return HasHongbao;
	}

	/**
	 * Fills in only the dates that are null and leaves any set date as it is; it does not compare
	 * the two dates.
	 */
	public void initCheckInDateAndOutDate() {
		if (CheckInDate == null) {
			CheckInDate = CalendarUtils.getLocalCalendar();
			DateTimeUtils.clearTimeOfDay(CheckInDate);
		}
		if (CheckOutDate == null) {
			CheckOutDate = CalendarUtils.getLocalCalendar();
			CheckOutDate.add(Calendar.DATE, 1);
			DateTimeUtils.clearTimeOfDay(CheckOutDate);
		}

	}

	@JSONField(name = "Header")
	public RequestHeader getHeader() {
		// Lazy creation, so serialization still gets a header after Header has been set to null.
		if (null == Header) {
			Header = Utils.createRequestHeader();
		}
		return Header;
	}

	public void setHotelId(String hotelId) {
		HotelId = hotelId;
	}

	@JSONField(name = "HotelId")
	public String getHotelId() {
		return HotelId;
	}

	@JSONField(name = "CheckInDate")
	public String getCheckInDate() {
		// This fallback keeps the current time of day, unlike the constructor and
		// initCheckInDateAndOutDate, and stores the new calendar in the field, so reading the
		// getter changes the object.
		if (CheckInDate == null) {
			CheckInDate = CalendarUtils.getLocalCalendar();
		}
		return HotelUtils.toJsonDateString(CheckInDate);
	}

	@JSONField(name = "CheckOutDate")
	public String getCheckOutDate() {
		// The fallback is the current moment plus one day, with the time of day left in place.
		if (CheckOutDate == null) {
			CheckOutDate = CalendarUtils.getLocalCalendar();
			CheckOutDate.add(Calendar.DATE, 1);
		}
		return HotelUtils.toJsonDateString(CheckOutDate);
	}

	@JSONField(name = "CurrencySupport")
	public boolean isCurrencySupport() {
		return CurrencySupport;
	}

	@JSONField(name = "IncludePrePay")
	public boolean isIncludePrePay() {
		return IncludePrePay;
	}

	@JSONField(name = "IncludeMultiSuppliers")
	public boolean isIncludeMultiSuppliers() {
		return IncludeMultiSuppliers;
	}

	@JSONField(name = "IncludeJW")
	public boolean isIncludeJW() {
		return IncludeJW;
	}

	@JSONField(name = "ImageType")
	public int getImageType() {
		return ImageType;
	}

	@JSONField(name = "ImageSize")
	public int getImageSize() {
		return ImageSize;
	}

	@JSONField(name = "RoomTypeImageList_imageSize")
	public int getRoomTypeImageList_imageSize() {
		return RoomTypeImageList_imageSize;
	}

	@JSONField(name = "RoomHoldingRule")
	public int getRoomHoldingRule() {
		return RoomHoldingRule;
	}

	@JSONField(name = "IsUnsigned")
	public boolean isIsUnsigned() {
		return IsUnsigned;
	}

	@JSONField(name = "IsAroundSale")
	public boolean isIsAroundSale() {
		return IsAroundSale;
	}

	@Override
	public String toString() {
		// Runs a full fastjson serialization on each call, so the text matches what the annotated
		// getters produce.
		return JSON.toJSONString(this);
	}

	@JSONField(name = "HasOneByOneProduct")
	public boolean isHasOneByOneProduct() {
		return HasOneByOneProduct;
	}

	@JSONField(name = "HasOneByOneProduct")
	public void setHasOneByOneProduct(boolean hasOneByOneProduct) {
		this.HasOneByOneProduct = hasOneByOneProduct;
	}

	@JSONField(name = "loom")
	public String getLoom() {
		return loom;
	}

	@JSONField(name = "loom")
	public void setLoom(String loom) {
		this.loom = loom;
	}

	@JSONField(name = "hotelStoreType")
	public int getHotelStoreType() {
		return hotelStoreType;
	}

	@JSONField(name = "hotelStoreType")
	public void setHotelStoreType(int hotelStoreType) {
		this.hotelStoreType = hotelStoreType;
	}

}
