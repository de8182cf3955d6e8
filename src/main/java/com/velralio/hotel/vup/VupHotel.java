/*
 * Holds one hotel order's booking details as a serializable bean and turns them into the JSON text
 * of an order-list entry. Setters fill the fields, and createHotelOrderListFormatStr reads them
 * back through the getters. It adds fixed placeholder values and merges chosen keys from two
 * embedded JSON strings, the price info and the hotel detail, before returning the text.
 * isHotelDetailEmpty decides whether the hotel-detail keys are merged at all.
 */
package com.velralio.hotel.vup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * VUP酒店实体
 * 
 */
public class VupHotel implements Serializable {

	/**
	 * Fixed version id, so a stored instance still reads back only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 订单状态名称
	 */
	private String state;
	/**
	 * 入住时间
	 */
	private Calendar checkindate;
	/**
	 * 离店时间
	 */
	private Calendar checkoutdate;
	/**
	 * 下单时间
	 */
	private Calendar bookdate;

	/**
	 * 订单号
	 */
	private String orderno;
	/**
	 * 联系人电话
	 */
	private String connectormobile;
	/**
	 * 客人姓名
	 */
	private String guestnames;
	/**
	 * 房间数量
	 */
	private int roomCount = 1;

	/**
	 * Written to the output as PayType unchanged, with 0 as the default.
	 */
	private int payType = 0;

	/**
	 * 是否新流程
	 */
	private boolean isNewFlow = false;

	/**
	 * Copied as is into payAmount and not used when working out SumPrice.
	 */
	private double payAmount;

	private String roomTypeName;

	private String cityName;

	private String hotelDetail;
	/**
	 * 最晚到店时间
	 */
	private String ArriveTimeLate;

	/**
	 * JSON text whose Currency, TotalPrice and SumPrice keys feed the Currency and SumPrice output
	 * keys.
	 */
	private String priceInfoJson;

	private int delieverFeeType;

	/**
	 * Written as is into delieverFeeAmount, so a null here is put into the output unchanged.
	 */
	private BigDecimal delieverFeeAmount;

	private String elongOrderId;
	private boolean isHourRoom;

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Calendar getBookdate() {
		return bookdate;
	}

	public void setBookdate(Calendar bookdate) {
		this.bookdate = bookdate;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getConnectormobile() {
		return connectormobile;
	}

	public void setConnectormobile(String connectormobile) {
		this.connectormobile = connectormobile;
	}

	public String getGuestnames() {
		return guestnames;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setGuestnames(String guestnames) {
		this.guestnames = guestnames;
	}

	public int getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getPayType() {
		return payType;
	}

	public Calendar getCheckindate() {
		return checkindate;
	}

	public void setCheckindate(Calendar checkindate) {
		this.checkindate = checkindate;
	}

	public Calendar getCheckoutdate() {
		return checkoutdate;
	}

	public void setCheckoutdate(Calendar checkoutdate) {
		this.checkoutdate = checkoutdate;
	}

	public String getHotelDetail() {
		return hotelDetail;
	}

	public void setHotelDetail(String hotelDetail) {
		this.hotelDetail = hotelDetail;
	}

	public boolean isNewFlow() {
		return isNewFlow;
	}

	public void setNewFlow(boolean isNewFlow) {
		this.isNewFlow = isNewFlow;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public String getArriveTimeLate() {
		return ArriveTimeLate;
	}

	public void setArriveTimeLate(String arriveTimeLate) {
		ArriveTimeLate = arriveTimeLate;
	}

	public String getPriceInfoJson() {
		return priceInfoJson;
	}

	public void setPriceInfoJson(String priceInfoJson) {
		this.priceInfoJson = priceInfoJson;
	}

	public int getDelieverFeeType() {
		return delieverFeeType;
	}

	public void setDelieverFeeType(int delieverFeeType) {
		this.delieverFeeType = delieverFeeType;
	}

	public BigDecimal getDelieverFeeAmount() {
		return delieverFeeAmount;
	}

	public void setDelieverFeeAmount(BigDecimal delieverFeeAmount) {
		this.delieverFeeAmount = delieverFeeAmount;
	}

	public String getElongOrderId() {
		return elongOrderId;
	}

	public void setElongOrderId(String elongOrderId) {
		this.elongOrderId = elongOrderId;
	}

	public boolean isHourRoom() {
		return isHourRoom;
	}

	public void setHourRoom(boolean isHourRoom) {
		this.isHourRoom = isHourRoom;
	}

	private static final String TAG = "VupHotel";

	/**
	 * Builds the entry in one pass over a fastjson object. A JSONException from either embedded
	 * JSON parse is caught, so the keys added before the failing step stay in the returned text
	 * and the later ones are left out.
	 */
	public String createHotelOrderListFormatStr() {
		JSONObject tempObject = new JSONObject();

		try {
			tempObject.put("ArriveDate", HotelUtils
					.toJsonDateString(getCheckindate()));
			// The booking time fills both CreateTime and LatestChangeTime, so the two are always
			// equal here.
			tempObject.put("CreateTime", HotelUtils
					.toJsonDateString(getBookdate()));
			tempObject.put("CreatorName", getGuestnames());
			// DoubleCredit, GuestCount, RoomTypeId, StateCode and StateName are constants that do
			// not depend on the order's fields.
			tempObject.put("DoubleCredit", 0);
			tempObject.put("GuestCount", 1);
			tempObject.put("GuestName", getGuestnames());
			tempObject.put("CityName", getCityName());
			tempObject.put("connectormobile", getConnectormobile());
			tempObject.put("IsConfirmed", false);
			tempObject.put("IsSpecialPrice", false);
			tempObject.put("LatestChangeTime", HotelUtils
					.toJsonDateString(getBookdate()));
			tempObject.put("LeaveDate", HotelUtils
					.toJsonDateString(getCheckoutdate()));
			tempObject.put("OrderNo", getOrderno());
			tempObject.put("elongOrderId", getElongOrderId());
			tempObject.put("RoomCount", getRoomCount());
			tempObject.put("RoomTypeId", "0007");
			tempObject.put("PayType", getPayType());
			tempObject.put("StateCode", "D");
			tempObject.put("StateName", "已提交");

			// TimeEarly is always an all-zero time block, while TimeLate below carries the real
			// latest arrival time.
			JSONObject timeEarlyobject = new JSONObject();
			timeEarlyobject.put("Hour", 0);
			timeEarlyobject.put("Minute", 0);
			timeEarlyobject.put("IsEmpty", false);
			timeEarlyobject.put("TotalMinutes", 0);
			tempObject.put("TimeEarly", timeEarlyobject);

			tempObject.put("TimeLate", getArriveTimeLate());
			tempObject.put("VouchSet", "Normal");
			tempObject.put("Cancelable", false);
			tempObject.put("isNewFlow", isNewFlow());
			tempObject.put("payAmount", getPayAmount());
			// When this yields no object, Currency and SumPrice are both left out of the entry.
			JSONObject priceInfo = JSONObject.parseObject(getPriceInfoJson());
			if (priceInfo != null) {
				tempObject.put("Currency", priceInfo.getString("Currency"));
				// A positive TotalPrice is taken as a per-room price and multiplied by the room
				// count, for example TotalPrice 300 with 2 rooms gives SumPrice 600.
				if (priceInfo.getDouble("TotalPrice") != null && priceInfo.getDoubleValue("TotalPrice") > 0) {
					tempObject.put("SumPrice", priceInfo.getDoubleValue("TotalPrice") * getRoomCount());
				} else if(priceInfo.getDouble("SumPrice") != null) {
					tempObject.put("SumPrice", priceInfo.getDouble("SumPrice"));
				} else {
					tempObject.put("SumPrice", 0);
				}
			}

			// The detail text is parsed here a second time, because the check only reports whether
			// parsing gave an object.
			if (!isHotelDetailEmpty()) {
				JSONObject HotelDetailJsonobject = JSONObject
						.parseObject(hotelDetail);
				if (HotelDetailJsonobject != null) {
					tempObject.put("HotelAddress", HotelDetailJsonobject
									.getString("Address"));
					tempObject.put("HotelId", HotelDetailJsonobject.getString("HotelId"));
					tempObject.put("HotelName", HotelDetailJsonobject
									.getString("HotelName"));
					tempObject.put("Phone", HotelDetailJsonobject.getString("Phone"));
					// RoomTypeName comes from this bean, not from the detail JSON, yet it is only
					// written when the detail parsed.
					tempObject.put("RoomTypeName", getRoomTypeName());
				}
			}
			// Written after the JSON merges, so a parse failure above also drops these three keys.
			tempObject.put("delieverFeeType", getDelieverFeeType());
			tempObject.put("delieverFeeAmount", getDelieverFeeAmount());
			tempObject.put("isHourRoom", isHourRoom());
		} catch (JSONException e) {
			LogWriter.logError(TAG,"",e);
		}

		return tempObject.toString();
	}

	/**
	 * Reports true for empty text, for text that parses to no object, and for text that fails to
	 * parse; only a parsed object gives false.
	 */
	private boolean isHotelDetailEmpty() {
		if (!HotelUtils.isEmptyValue(hotelDetail)) {
			try {
				JSONObject jsonHoteDetail = JSONObject.parseObject(hotelDetail);
				if (jsonHoteDetail != null) {
					return false;
				}
			} catch (JSONException e) {
				// The parse error is only printed, and control falls through to report the detail
				// as empty.
				e.printStackTrace();
			}
		}
		return true;
	}
}
