/*
 * Static helpers for the hotel order fill-in page. They decide whether a room booking needs a
 * guarantee (vouch) and which guarantee money type applies, and pick the time-option display
 * style. They also turn the device location into distances and coordinate objects, choose the
 * check-in notice, and sort selected promotions into discount and coupon fee lists. Every
 * guarantee check branches on HotelConstants.flagU: when it is set they read per-item
 * HoldingTimeItem flags and VouchResult bits, otherwise the room's VouchSet. isNeedVouch2 and
 * getTimeOptionsSwitchType build on isHoldingTimeNeedVouch and isRoomOptionNeedVouch, and the
 * class holds no fields of its own.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.FeePromotionDetails;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HongbaoRecord;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.PromotionTypeInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.entity.ShowPromotionType;
import com.velralio.hotel.entity.VouchResult;
import com.velralio.hotel.entity.VouchSet;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HotelOrderFillinUtils {
	// 生成1个随机字符串
	public static String createRandomIdString() {
		long time1 = System.currentTimeMillis();
		Random ra = new Random();
		long time2 = Math.abs(ra.nextLong());

		// The returned id is only the decimal text of the random long after Math.abs, so its
		// length varies between calls; for example, a value of 482913 becomes "482913".
		StringBuilder builder = new StringBuilder();
		builder.append(time2);
		return builder.toString();
	}

	/**
	 * 展示客服电话dialog
	 * 
	 * @param finishPage
	 *            true dialog消失时结束activity
	 */
	public static void showCustomerServiceDialog(
			final HotelOrderActivity orderActivity, int resId,
			final boolean finishPage) {
		String content = orderActivity.getString(resId);
		// A click reported as Dialog.BUTTON_NEGATIVE dials the customer-service number from
		// ih_hotel_customer_service_telephone_cal. When finishPage is true, backPage runs after
		// any button click, whether or not a call was started.
		DialogUtils.showConfirmDialogWithButtonIds(orderActivity, null,
				content, R.string.ih_cancel_button,
				R.string.ih_hotel_customer_service_telephone_show,
				new TELongDialogInterface.OnClickListener() {
					@Override
					public void onClick(int which) {
						if (which == Dialog.BUTTON_NEGATIVE) {
							HotelUtils
									.dialPhone(
											orderActivity,
											orderActivity
													.getString(R.string.ih_hotel_customer_service_telephone_cal));
						}
						if (finishPage) {
							orderActivity.backPage();
						}

					}

				});
	}

	/**
	 * 使左侧的VIEW高度适应最左侧的高度；
	 * 
	 * @param leftContainer
	 *            最左侧容器
	 * @param leftView
	 *            需要的适应的高度的VIE
	 * @param context
	 */
	public static void fitViewHeightToGroup(ViewGroup leftContainer,
			View leftView, Context context) {
		if (leftContainer != null && leftView != null) {
			// Measuring with UNSPECIFIED lets the container report its full content height before
			// layout, and 16dp is then taken off; for example, a 200px container at density 2
			// gives the view 200 - 32 = 168px.
			leftContainer.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			int parentHeight = leftContainer.getMeasuredHeight()
					- HotelUtils.dipToPx(context, 16);
			ViewGroup.LayoutParams p = leftView.getLayoutParams();
			// Nothing changes when the view has no layout params or the container is 16dp tall or
			// less. Whenever the height is applied, the width is reset to WRAP_CONTENT.
			if (p != null && parentHeight > 0) {
				p.height = parentHeight;
				p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				leftView.setLayoutParams(p);
			}
		}
	}

	/**
	 * 当前预订时间是否需要担保
	 * 
	 * @return
	 */
	public static boolean isHoldingTimeNeedVouch(Room room, int holdingIndex) {
		boolean vouchNeedVouch = false;
		// Returns false for a null room, a prepaid room, or a room that does not show holding
		// times.
		if (room == null) {
			return vouchNeedVouch;
		}

		// 非预付房
		if (!room.isPrepayRoom() && room.isShowHoldingTime()) {
			if (HotelConstants.flagU) {
				List<HoldingTimeItem> listHoldingTimeItems = room.HoldingTimeOptions;
				if (hasHoldingTimeOptions(room)) {
					// A single item flagged as right-now-only decides on its own and ignores
					// holdingIndex. Otherwise the index must point inside the list, or the answer
					// stays false.
					if (listHoldingTimeItems.size() == 1
							&& listHoldingTimeItems.get(0) != null
							&& listHoldingTimeItems.get(0).isOnlyRightNowArray()) {
						HoldingTimeItem holdingTimeItem = listHoldingTimeItems.get(0);
						if (holdingTimeItem != null) {
							vouchNeedVouch = holdingTimeItem.NeedVouch;
						}
					} else if (holdingIndex >= 0
							&& holdingIndex <= listHoldingTimeItems.size() - 1) {
						HoldingTimeItem holdingTimeItem = listHoldingTimeItems
								.get(holdingIndex);
						if (holdingTimeItem != null) {
							vouchNeedVouch = holdingTimeItem.NeedVouch;
						}
					}
				}
			} else {
				// 预订时间段
				VouchSet vouchSet = room.VouchSet;
				// On this path the chosen time only matters when the room's VouchSet marks
				// arrival-time guarantee.
				if (vouchSet != null && vouchSet.IsArriveTimeVouch) {
					List<HoldingTimeItem> listHoldingTimeItems = room.HoldingTimeOptions;
					if (listHoldingTimeItems != null &&
							listHoldingTimeItems.size() > 0 &&
							holdingIndex >= 0
							&& holdingIndex <= listHoldingTimeItems.size() - 1) {
						HoldingTimeItem holdingTimeItem = listHoldingTimeItems
								.get(holdingIndex);
						if (holdingTimeItem != null) {
							vouchNeedVouch = holdingTimeItem.NeedVouch;
						}
					}
				}
			}
		}
		return vouchNeedVouch;
	}

	/**
	 * 当前房间数是否需要担保
	 * 
	 * @return
	 */
	public static boolean isRoomOptionNeedVouch(Room room, int mCurrentRoomNum,
			int optionPosition) {
		boolean vouchRoomNeedVouch = false;
		if (room == null) {
			return vouchRoomNeedVouch;
		}

		// 非预付房
		if (!room.isPrepayRoom()) {
			if (HotelConstants.flagU) {
				// 房价方案
				if (room.getVouchResult() != null) {
					// Bit 3 of the vouch result turns on per-room-option guarantee. The option at
					// optionPosition then supplies the answer, and an out-of-range position yields
					// false.
					boolean isRoomOptionVouch = (room.getVouchResult()
							.getVouchTypeBit(3) == 1);
					if (isRoomOptionVouch) {
						List<RoomOption> roomOptions = room.getRoomOptions();
						if (roomOptions != null && roomOptions.size() > 0 && optionPosition >= 0
								&& optionPosition < roomOptions.size()) {
							RoomOption option = room.getRoomOptions().get(
									optionPosition);
							if (option != null) {
								vouchRoomNeedVouch = option.isNeedVouch();
							}
						}
					}
				}
			} else {
				// 预订房间数
				VouchSet vouchSet = room.VouchSet;
				if (vouchSet != null && vouchSet.IsRoomCountVouch) {
					// The guarantee starts at the VouchSet threshold: with RoomCount 3, booking 3
					// rooms returns true and booking 2 returns false.
					if (mCurrentRoomNum >= 0
							&& mCurrentRoomNum >= vouchSet.RoomCount) {
						vouchRoomNeedVouch = true;
					}
				}
			}
		}

		return vouchRoomNeedVouch;
	}

	/**
	 * 获取房间是否需要担保
	 * 
	 * @return
	 */
	public static boolean isNeedVouch2(Room room, int holdingIndex,
			int mCurrentRoomNum, int optionPosition) {
		// With flagU, a usable holding-time selection decides through isVouchState. Only when no
		// time is shown or the index is out of range does the room's VouchResult decide, and with
		// neither the method falls through to false; room must be non-null on this path.
		if (HotelConstants.flagU) {
			List<HoldingTimeItem> listHoldingTimeItems = room.HoldingTimeOptions;

			if (room.isShowHoldingTime() && listHoldingTimeItems != null
					&& listHoldingTimeItems.size() > 0 && holdingIndex >= 0
					&& holdingIndex <= listHoldingTimeItems.size() - 1) {
				// 预订时间
				HoldingTimeItem holdingTimeItem = listHoldingTimeItems
						.get(holdingIndex);
				if (holdingTimeItem != null) {
					return holdingTimeItem.isVouchState();
				} else {
					return false;
				}
			} else {
				if (room.getVouchResult() != null) {
					// 无条件担保
					return room.getVouchResult().isNeedVouch();
				}
			}
		} else {
			// On this path a guarantee applies if any of three holds: an unconditional guarantee,
			// a room count at or above the threshold, or a holding time that needs one. Prepaid
			// rooms and rooms without a VouchSet never need one here.
			if (room == null || room.isPrepayRoom() || room.VouchSet == null) {
				return false;
			}
			// 预订时间担保
			boolean vouchNeedVouch = isHoldingTimeNeedVouch(room, holdingIndex);
			// 预订房间数担保
			boolean vouchRoomNeedVouch = isRoomOptionNeedVouch(room,
					mCurrentRoomNum, optionPosition);
			boolean isVouch = (room.isNoContidionVouch()
					|| vouchRoomNeedVouch || vouchNeedVouch);
			return isVouch;
		}

		return false;
	}

	/**
	 * 是否有预订时间选项
	 */
	public static boolean hasHoldingTimeOptions(Room mRoomInfo) {
		// mRoomInfo must be non-null. Returns true only when holding times are shown and at least
		// one option exists.
		return (mRoomInfo.isShowHoldingTime()
				&& mRoomInfo.HoldingTimeOptions != null && !mRoomInfo.HoldingTimeOptions
					.isEmpty());
	}

	public static HoldingTimeItem getDefaultHoldingTimeItem(List<HoldingTimeItem> holdingTimeOptions) {
		// Starts from a fresh empty item, so callers never get null. The first non-null item with
		// IsDefault replaces it, and any later defaults are ignored.
		HoldingTimeItem holdingTimeItem = new HoldingTimeItem();
		if (!isHoldingTimeListEmpty(holdingTimeOptions)) {
			HoldingTimeItem item;
			for (int i = 0; i < holdingTimeOptions.size(); i++) {
				item = holdingTimeOptions.get(i);
				if (item != null && item.IsDefault) {
					holdingTimeItem = item;
					break;
				}
			}
		}
		return holdingTimeItem;
	}

	public static boolean isHoldingTimeListEmpty(List<HoldingTimeItem> listHoldingTimeItems) {
		boolean isEmpty = (listHoldingTimeItems == null || listHoldingTimeItems.size() == 0);
		return isEmpty;
	}

	/**
	 * @Description: 获取样式切换的标志 0-不切换，1-切换+今天，2-切换+今天+受理时效
	 * @param orderSubmitParam
	 * @param isBookToday
	 * @param mCurrentRoomNum
	 * @param optionPosition
	 * @return int
	 */
	public static int getTimeOptionsSwitchType(HotelOrderSubmitParam orderSubmitParam, boolean isBookToday, int mCurrentRoomNum, int optionPosition) {
		// A day difference of zero means the arrival date is today by the local calendar.
		int arriveDate2CurrentDays = HotelUtils.daysFieldDiff(orderSubmitParam.ArriveDate, CalendarUtils.getLocalCalendar());
		boolean isToday = (arriveDate2CurrentDays == 0);
		boolean isPrepay = orderSubmitParam.RoomInfo.isPrepayRoom();
		boolean isUnConditionNeedVouch = false;
		boolean isVouchRoomOption = false;
		if (HotelConstants.flagU) {
			VouchResult vouchResult = orderSubmitParam.RoomInfo.getVouchResult();
			if (vouchResult != null) {
				// Under flagU, bit 4 of the vouch result is taken as the unconditional-guarantee
				// flag that the other path reads from isNoContidionVouch.
				boolean isRoomOptionVouch = (vouchResult.getVouchTypeBit(4) == 1);
				isUnConditionNeedVouch = isRoomOptionVouch;
				isVouchRoomOption = isRoomOptionNeedVouch(orderSubmitParam.RoomInfo, mCurrentRoomNum, optionPosition);
			}
		} else {
			isUnConditionNeedVouch = orderSubmitParam.RoomInfo.isNoContidionVouch();
			isVouchRoomOption = isRoomOptionNeedVouch(orderSubmitParam.RoomInfo, mCurrentRoomNum, optionPosition);
		}
		// A prepaid room counts as guaranteed here, so prepay alone can satisfy this part of the
		// switch test.
		boolean isVouch = (isPrepay || isUnConditionNeedVouch || isVouchRoomOption);
		boolean needChangeStyle = (orderSubmitParam.RoomInfo.TimeOptionsSwitchForBookToday
				&& isToday && isVouch && isBookToday);
		int needType = 0;
		// All four conditions must hold for a switch. For example, a prepaid room arriving today,
		// booked for today, with TimeOptionsSwitchForBookToday set returns 2 when it has
		// time-limit text and 1 when it does not; any failing condition returns 0.
		if (needChangeStyle) {
			if (StringUtils.isNotEmpty(orderSubmitParam.RoomInfo.getTimeLimit())) {
				needType = 2;//"2-切换+今天+受理时效"
			} else {
				needType = 1;
			}
		}
		return needType;
	}

	/**
	 * 获取担保金额类型
	 * 
	 * @return
	 */
	public static int getVouchMoneyType2(Room room, int holdingIndex) {
		int vouchMoneyType = 0;
		if (room == null) {
			return vouchMoneyType;
		}
		if (HotelConstants.flagU) {
			List<HoldingTimeItem> listHoldingTimeItems = room.HoldingTimeOptions;

			// Same holding-time test as isNeedVouch2: a valid selected time supplies the money
			// type, otherwise the room's VouchResult does. The method returns 0 when neither
			// source exists, and off flagU the type comes straight from VouchSet.
			if (room.isShowHoldingTime() && listHoldingTimeItems != null
					&& listHoldingTimeItems.size() > 0 && holdingIndex >= 0
					&& holdingIndex < listHoldingTimeItems.size()) {
				// 预订时间
				HoldingTimeItem holdingTimeItem = listHoldingTimeItems
						.get(holdingIndex);
				if (holdingTimeItem != null) {
					vouchMoneyType = holdingTimeItem.getVouchMoneyType();
				}
			} else {
				if (room.getVouchResult() != null) {
					vouchMoneyType = room.getVouchResult().getVouchMoneyType();
				}
			}
		} else {
			if (room.VouchSet != null) {
				vouchMoneyType = room.VouchSet.VouchMoneyType;
			}
		}
		return vouchMoneyType;
	}

	/**
	 * 计算相对IHotel位置
	 * 
	 * @return
	 */
	public static GPSPoint getLocationPoint(String currentCityName) {
		boolean isSupportIHotel = false;
		if (!TextUtils.isEmpty(currentCityName)) {
			String[] cityNames = HotelConstants.cityNames;
			// Matching is a substring test, so a current city name that contains any configured
			// name sets the flag passed to the location conversion.
			for (String cityname : cityNames) {
				if (currentCityName.contains(cityname)) {
					isSupportIHotel = true;
					break;
				}
			}
		}
		GPSPoint gpsPoint = HotelUtils.bdLocationToGps(BDLocationManager.getInstance().getLocation(), isSupportIHotel);
		return gpsPoint;
	}

	/**
	 * 获取距离文本
	 * 
	 * @param gpsPoint
	 * @param cityCode
	 * @param hotelCityCode
	 * @param lat
	 * @param lng
	 * @return 单位M
	 */
	public static String getDistanceText(GPSPoint gpsPoint, String cityCode, String hotelCityCode,
										 double lat, double lng) {
		String strdistance = "";
		// A distance is given only when both city codes are present and equal and a location
		// exists; otherwise the empty string is returned.
		if (!HotelUtils.isEmptyValue(cityCode) && !HotelUtils.isEmptyValue(hotelCityCode)
				&& cityCode.equals(hotelCityCode) && gpsPoint != null) {
			double distance = HotelUtils.distanceKm(lat, lng, gpsPoint.getLatitude(), gpsPoint.getLongitude());

			// Kilometres become whole metres, for example 2.5 km returns "2500".
			long d = Math.round(distance * 1000);
			strdistance = String.valueOf(d);

		}
		return strdistance;
	}

	/**
	 * LatAndLonInfo
	 */
	public static LatAndLonInfo toLatAndLonInfo(GPSPoint gpsPoint) {
		LatAndLonInfo location = new LatAndLonInfo();
		location.setLocationType(2);
		if (gpsPoint != null) {
			double value = gpsPoint.getLatitude();
			// Latitudes at or beyond ±100 and longitudes at or beyond ±1000 are replaced by 0.
			// Each value is then rounded to six decimals by formatting it and parsing it back, and
			// a parse failure is only printed, skipping the setter for that coordinate.
			value = value <= -100 || value >= 100 ? 0 : value;
			String doubleString = formatCoordinate(value);
			try {
				location.setLatitude(Double.valueOf(doubleString));
			} catch (Exception e) {
				e.printStackTrace();
			}
			value = gpsPoint.getLongitude();
			value = value <= -1000 || value >= 1000 ? 0 : value;
			doubleString = formatCoordinate(value);
			try {
				location.setLongtitude(Double.valueOf(doubleString));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return location;
	}

	/**
	 * 由经纬度构造LatAndLonInfo
	 */
	public static LatAndLonInfo buildLatAndLonInfo(double lng, double lat) {
		LatAndLonInfo location = new LatAndLonInfo();
		location.setLocationType(2);
		// The parameters arrive as longitude first, latitude second, the reverse of the setter
		// order here.
		location.setLatitude(lat);
		location.setLongtitude(lng);
		return location;
	}

	/**
	 * 转换经纬度 保存6位，逗号为.
	 */
	public static String formatCoordinate(double coordinate) {
		// 精确到小数点后6位
		DecimalFormat df = new DecimalFormat("#0.000000", new DecimalFormatSymbols(Locale.US));
		// US symbols keep the decimal separator a dot on any device locale, and grouping is off,
		// so 121.4737 prints as "121.473700".
		df.setGroupingUsed(false);
		String locationNum = df.format(coordinate);
		// A whole number is shortened: 30.0 formats as "30.000000" and is returned as "30.0".
		if (locationNum.endsWith(".000000")) {
			locationNum = locationNum.replace(".000000", ".0");
		}
		return locationNum;
	}

	/**
	 * 判断用户是否登陆
	 * 
	 * @return
	 */
	public static boolean isUserLogin() {
		return User.getInstance().isLogin();
	}

	/**
	 * 取消险开关。没有下发它的配置：是否带保险由调用处持有的产品数据决定
	 * （Room.canCancelInsurance、RatePlanInfo.accidentInsurance，且须预付或担保）
	 */
	public static boolean isNeedInsurance() {
		return true;
	}

	/**
	 * 立减（促销类型 26）开关。没有下发它的配置：立减是否可用由服务端下发的促销列表里有没有类型 26 决定
	 */
	public static boolean isDirectDiscountEnabled() {
		return true;
	}

	/**
	 * 返现立减活动打点开关。没有下发它的配置：打点内容由价格模型里已勾选的返现项决定
	 */
	public static boolean isShowReturnPromotion() {
		return true;
	}

	/**
	 * 获取入住通知文本
	 * 
	 * @param skipNotice
	 *            true忽略不显示入住通知
	 * @param cityId
	 * @return
	 */
	public static String getCheckInNoticeContent(Context context, boolean skipNotice, String cityId) {
		String notice = "";
		// With skipNotice true the empty string is returned.
		if (!skipNotice)
		{
			String toAlertValue = HotelUtils.cacheKey;
			// A non-blank cached value is read as newline-separated lines. It applies only when it
			// has at least three lines and the first equals cityId, and then the third line is the
			// notice; for example, "101\nx\nBring ID" with cityId "101" gives "Bring ID", and any
			// other value leaves the notice empty. Only a blank cache falls back to the default
			// resource text.
			if (HotelUtils.isNotBlank(toAlertValue)) {
				String[] cityNoticArray = toAlertValue
						.split("\n");
				if (cityNoticArray != null && cityNoticArray.length >= 3
						&& cityNoticArray[0].equals(cityId)) {
					notice = cityNoticArray[2];
				}
			} else {
				notice = context.getString(R.string.ih_hotel_fillin_check_in_notice_default_content);
			}
		}
		return notice;
	}

	/**
	 * 获取权益在优惠抵扣列表模型
	 * 
	 * @param showPromotionType
	 * @return
	 */
	public static FeePromotionDetails buildPromotionDetails(List<ShowPromotionType> showPromotionType, Context context) {
		FeePromotionDetails feePromotionDetails = null;
		// Returns null for a null or empty list; otherwise both lists exist even if no promotion
		// lands in them.
		if (showPromotionType != null && showPromotionType.size() > 0) {
			feePromotionDetails = new FeePromotionDetails();
			feePromotionDetails.discountList = new ArrayList<>();// 折扣
			feePromotionDetails.couponList = new ArrayList<>();// 优惠券
			for (int i = 0; i < showPromotionType.size(); i++) {
				ShowPromotionType promotionType = showPromotionType.get(i);
				if (promotionType != null) {
					// Only promotions marked selected (selectedDiscount 1) produce a fee row.
					if (promotionType.getSelectedDiscount() == 1) {
						HotelOrderFee hotelOrderFee = new HotelOrderFee();
						if (promotionType.getHongBaoInfoList() != null &&
								!promotionType.getHongBaoInfoList().isEmpty()) {
							// 选择了红包
							ArrayList<HongbaoRecord> hongbaoInfos = promotionType.getHongBaoInfoList();
							// With red packets, the first selected record supplies the title,
							// formatted amount and raw amount. If none is selected, the row keeps
							// its unset fields.
							for (int j = 0; j < hongbaoInfos.size(); j++) {
								HongbaoRecord hongbaoRecord = promotionType.getHongBaoInfoList().get(j);
								if (hongbaoRecord.getSelectedDiscount() == 1) {
									hotelOrderFee.title = promotionType.getPromotionName();
									hotelOrderFee.desc = MathUtils.formatPrice(hongbaoInfos.get(j).getTrueUseAmount(),
											context);
									hotelOrderFee.amountOnly = promotionType.getHongBaoInfoList().get(j).getTrueUseAmount();
									break;
								}
							}
						} else {
							hotelOrderFee.title = promotionType.getPromotionName();
							hotelOrderFee.desc = MathUtils.formatPrice(promotionType.getMoney(),
									context);
							hotelOrderFee.amountOnly = promotionType.getMoney();
						}
						// 更新优惠列表数据
						PromotionTypeInfo promotionTypeInfo = promotionType.getPromotionTypeInfo();
						if (promotionTypeInfo != null) {
							// 是否选择立减或折扣
							ArrayList<Integer> methods = promotionTypeInfo.getMethods();
							// 当前的抵扣方式；1-立减、2-折扣
							int selectMethod = 0;
							// A single allowed method is used directly; with several, the user's
							// choice from getSelectMethod decides. Any value other than 1 or 2
							// leaves the row out of both lists.
							if (methods != null && methods.size() > 0) {
								if (methods.size() == 1) {
									if (methods.get(0) != null) {
										selectMethod = methods.get(0);
									}
								} else {
									selectMethod = promotionType.getSelectMethod();
								}

							}
							if (selectMethod == 1) {
								// 优惠券
								if (StringUtils.isNotBlank(hotelOrderFee.desc)) {
									hotelOrderFee.desc = "-" + hotelOrderFee.desc;
									feePromotionDetails.couponList.add(hotelOrderFee);
								}
							} else if (selectMethod == 2) {
								// 折扣
								feePromotionDetails.discountList.add(hotelOrderFee);
							}
						} else {
							int promotionTypeId = promotionType.getPromotionType();
							// Without method info, the promotion type id alone decides: the first
							// group of ids goes to discounts, the second to coupons with a minus
							// prefix, and any other id is dropped.
							switch (promotionTypeId) {
								case 1:
								case 18:
								case 10:
								case 27:
								case 62:
									feePromotionDetails.discountList.add(hotelOrderFee);
									break;
								case 9:
								case 20:
								case 11:
								case 26:
								case 63:
									hotelOrderFee.desc = "-" + hotelOrderFee.desc;
									feePromotionDetails.couponList.add(hotelOrderFee);
									break;
								default:
									break;
							}
						}
					}
				}
			}
		}
		return feePromotionDetails;
	}


	public static String getCertificateTypeName(int type) {
		// Codes 1 to 5 map to fixed certificate names; any other code returns the generic "other"
		// label.
		switch (type) {
			case 1:
				return "身份证";
			case 2:
				return "护照";
			case 3:
				return "港澳通行证";
			case 4:
				return "台胞证";
			case 5:
				return "军官证";
			default:
				return "其他";
		}
	}

	public static String getGenderName(int gender) {
		// 0 and 1 map to the two gender labels; anything else returns the "other" label.
		switch (gender) {
			case 0:
				return "男";
			case 1:
				return "女";
			default:
				return "其他";
		}
	}
}
