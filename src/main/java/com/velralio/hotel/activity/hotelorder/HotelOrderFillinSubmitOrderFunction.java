/*
 * Submits hotel orders built from the fill-in page and routes the server's answer: success leads
 * to local bookkeeping and then payment or the order detail page, while failure codes are mapped
 * to dialogs that can adjust the request and resubmit it. createHotelOrder serializes a
 * HotelOrderSubmitParam and sends it through the host activity; handleGenerateOrderResp and
 * handleCreateOrderError are the two entry points for the outcome. Dialog click handlers patch
 * prices, vouch money, insurance, mileage or equity items on that same request object, increment
 * submitCount and call createHotelOrder again, so one request instance travels through several
 * attempts. startVouchPay reads the response stored on success, and onPayResult, handlePayBack and
 * handleNotPayBack finish the flow, mostly by opening the order detail page and closing the
 * activity.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.dialogutil.HttpLoadingDialog;
import com.velralio.hotel.entity.AdditionProduct;
import com.velralio.hotel.entity.DupOrderOp;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.FlutterDialogactions;
import com.velralio.hotel.entity.FlutterOrderFillinResp;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.GivingMileage;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderCheckResultInfo;
import com.velralio.hotel.entity.HotelOrderContinueInfo;
import com.velralio.hotel.entity.HotelOrderContinueResultInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Op;
import com.velralio.hotel.entity.OrderInsuranceInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.RatePlanInfo;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.entity.VouchResult;
import com.velralio.hotel.entity.VouchSet;
import com.velralio.hotel.interfaces.RepeatOrderListener;
import com.velralio.hotel.scancode.QRCodeInfo;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.DayPriceInfo;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.ExtraInfo4Torder;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.MemberCouponInfoEntity;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.PriceChangeInfo;
import com.qualerel.utils.ListUtils;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.vup.VupManager;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.dialog.te.CusDialogButton;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 提交订单
 */
public class HotelOrderFillinSubmitOrderFunction extends
		HotelOrderFillinFunctionModel {

	/**
	 * Phone input container; the type 1 choice in showErrorChoiceDialog moves focus here so the
	 * user can correct contact details.
	 */
	CustomRelativeLayout phoneLayout;
	/**
	 * Hotel insurance checkbox, unchecked by the code 2201 branch before that insurance entry is
	 * dropped from the request.
	 */
	CheckBox cancelInsuranceCheckBox;

	/**
	 * Number of createHotelOrder calls that got past the guard; appendOrderTraceId reads it, so
	 * the first submission keeps its trace id and later ones get "_1", "_2" and so on.
	 */
	int createOrderCount = 0;

	/**
	 * Passes null to the base model, so no host activity is supplied by this constructor.
	 */
	public HotelOrderFillinSubmitOrderFunction() {
		super(null);
	}

	public HotelOrderFillinSubmitOrderFunction(HotelOrderActivity activity) {
		super(activity);
	}

	/**
	 * Looks up the two views used later by the error dialogs; they stay null until this runs, so
	 * it must be called before handleCreateOrderError can reach them. The isVirginCreate argument
	 * is not read.
	 */
	public void initView(boolean isVirginCreate) {
		phoneLayout = (CustomRelativeLayout) activity.findViewById(R.id.hotelorder_fillin_phone);
		cancelInsuranceCheckBox = ((CheckBox) activity.findViewById(R.id.hotel_order_fillin_cancelinsurance_CheckBox));
	}

	/**
	 * 开始创建酒店订单
	 * 
	 * @param receiveReq
	 */
	public void createHotelOrder(final HotelOrderSubmitParam receiveReq) {
		// Guard against double booking: while the activity's createOrderFlag is true the call
		// returns without sending anything; the flag is set just before the request goes out.
		if(activity.createOrderFlag){//上一次请求未响应时不再进行预订
			return;
		}
		// When the fill-in response says room coupons cannot be used, the coupon is stripped from
		// the request so the server never receives it.
		if(null!=activity.getHotelOrderResp() && !activity.getHotelOrderResp().canUseRoomCoupon){
			receiveReq.roomCouponInfo = null;
		}
		//增加轻应用扫码数据
		if(activity.isLiteAPP()){
			// Lite-app sessions attach the scanned QR code info when ScanCodeUtils holds one;
			// otherwise the request keeps whatever it had.
			QRCodeInfo qrCodeInfo=ScanCodeUtils.getInstance();
			if(null!=qrCodeInfo){
				receiveReq.qrCodeInfo=qrCodeInfo;
			}
		}
		
		if (HotelUtils.isContextNotNull(activity)) {
			// buildExtraInfo4Torder fills receiveReq.extraInfo4Torder and may set the order sign
			// list, so it has to run before the request is converted to JSON below.
			buildExtraInfo4Torder(receiveReq);
		}
		// Adds the attempt suffix to the trace id before serialization; see createOrderCount.
		appendOrderTraceId(receiveReq);
		// fastjson turns the request bean into a JSONObject, after which the extra flags are added
		// as plain keys that are not fields of the bean.
		JSONObject params = (JSONObject) JSON.toJSON(receiveReq);
		params.put("isGetRequest", false);
		params.put("isNewJavaApi", true);
		params.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
		//searchTraceId字段缺失时补上
		if(StringUtils.isEmpty(params.getString(AppConstants.searchTraceIdKey))){
			// A missing search trace id is replaced by a random UUID so every request carries one.
			params.put(AppConstants.searchTraceIdKey, UUID.randomUUID().toString());
		}
		RequestOption requestHttpOption = new RequestOption();
		requestHttpOption.setJsonParam(params);
		// Set before the send so a quick second tap hits the guard at the top of this method.
		activity.createOrderFlag = true;
		activity.requestForHotelOrder(requestHttpOption,HotelAPI.generateHotelOrderV2, true);

		// The request time is recorded after dispatch; the tracking calls that follow do not
		// change the request.
		activity.createGenerateHotelOrderReqTime();

		HotelOrderFillinMVTUtils.trackNextStep(activity, receiveReq);

		HotelOrderFillinMVTUtils.trackOrderFuying(activity, receiveReq);

		HotelProjecMarktTools.trackPage(activity, "APP-hotel-createorder");
		// Incremented last, so the counter is 0 during the first call's appendOrderTraceId and 1
		// during the second.
		createOrderCount++;
	}

	/**
	 * Reports promotion details of a created order in a separate request whose StringResponse is
	 * not handled here. RoomType joins room id and group name with an underscore, so room 1024 in
	 * group "Twin" gives "1024_Twin"; PayType is 3001 for prepay rooms and 3002 otherwise.
	 * RoomInfo and its room group are dereferenced directly, so both must be present.
	 */
	public void saveOrderPromotionInfo(final String orderNo, HotelOrderSubmitParam receiveReq) {
		JSONObject params = JSONInterfaceManager.buildPostRequest();
		String roomTypeId = "";
		params.put("OrderId", orderNo);
		params.put("HotelId", receiveReq.HotelId);
		params.put("HotelName", receiveReq.HotelName);
		roomTypeId = receiveReq.RoomInfo.RoomId + "_"
				+ receiveReq.RoomInfo.getRoomGroupInfo().getName();
		params.put("RoomType", roomTypeId);
		params.put("CheckInDate",
				HotelUtils.toJsonDateString(receiveReq.ArriveDate));
		params.put("CheckOutDate",
				HotelUtils.toJsonDateString(receiveReq.LeaveDate));
		params.put("CreateTime",
				HotelUtils
						.toJsonDateString(CalendarUtils.getLocalCalendar()));
		params.put("CityName", receiveReq.CityName);
		params.put("Star", receiveReq.star);
		int payType = receiveReq.RoomInfo.isPrepayRoom() ? 3001 : 3002;
		params.put("PayType", payType);
		params.put("OrderEntrance", receiveReq.orderEntrance);
		params.put("PromotionType", receiveReq.promotionType);
		RequestOption requestHttpOption = new RequestOption();
		requestHttpOption.setJsonParam(params);
		activity.requestHttp(requestHttpOption,HotelAPI.saveOrderPromotionInfo,
				StringResponse.class, false);

	}

	/**
	 * 生成订单回来
	 * 
	 * @param generateHotelOrderResp
	 */
	private GenerateHotelOrderResp generateOrderResp ;
	/**
	 * A null response is ignored. On success the response is stored for startVouchPay, the
	 * activity timer is cancelled, the order is saved locally for guests, and prepaid or vouched
	 * orders go to payment while the rest go straight to the order detail page through
	 * handlePayResult. An unsuccessful response here only shows its error message as a toast;
	 * coded errors are routed through handleCreateOrderError.
	 */
	public void handleGenerateOrderResp(GenerateHotelOrderResp generateHotelOrderResp,
			HotelOrderSubmitParam receiveReq) {
		if (generateHotelOrderResp != null) {
			if (generateHotelOrderResp.getIsSucceed()) {
				// Must be stored before startPay, because startVouchPay reads the order number
				// from this field rather than from a parameter.
				this.generateOrderResp = generateHotelOrderResp;
				activity.cancelLastTimer();
				saveLocalOrder(generateHotelOrderResp, receiveReq);
				activity.setSucessPageSubmitParam(receiveReq);
				if (generateHotelOrderResp.isIsPrePay()
						|| generateHotelOrderResp.isIsVouch()) {

					startPay(generateHotelOrderResp, receiveReq);
				} else {
					handlePayResult(false, generateHotelOrderResp);
				}
				saveOrderPromotionInfo(String.valueOf(generateHotelOrderResp.getOrderNo()),
						receiveReq);
				HotelOrderFillinMVTUtils.trackOrderCreated(activity,
						generateHotelOrderResp, receiveReq);

				HotelOrderFillinMVTUtils.trackOrderCreatedUpgrade(activity,
						generateHotelOrderResp.getOrderNo(), receiveReq);

				//通知更新订单列表入口标签
				if (HotelOrderFillinUtils.isUserLogin()) {
					// Each broadcast is sent through LocalBroadcastManager only when
					// HotelEnvironmentUtils.init returns false; the order-label broadcast is
					// additionally limited to logged-in users.
					if (!HotelEnvironmentUtils.init(activity.getApplicationContext())) {
						Intent makeOrderIntent = new Intent(
								AppConstants.makeOrderLabel);
						LocalBroadcastManager.getInstance(
								BaseApplication.getContext()).sendBroadcast(
								makeOrderIntent);
					}
				}
				if (!HotelEnvironmentUtils.init(activity.getApplicationContext())) {
					Intent makeOrderIntent = new Intent();
					makeOrderIntent.setAction("com.velralio.android.update_recent_order_status");
					LocalBroadcastManager.getInstance(
							BaseApplication.getContext()).sendBroadcast(
							makeOrderIntent);
				}
				
				// After booking, the shared-room entry built from this hotel and room id is
				// removed from the stored share map.
				ShareRoomIdKeyMap roomIdKeyMap = HotelUtils.loadShareRoomMap(activity);
				String url = HotelUtils.buildUrl(activity,
						receiveReq.getHotelId(), receiveReq.RoomInfo.getMroomId());
				HotelUtils.removeShareRoom(activity, url, roomIdKeyMap);
			} else {
				HotelUtils.showToast(activity,
						generateHotelOrderResp.getErrorMessage(), true);
			}
		}
	}

	/**
	 * 从Intent中取出重新实例化的HotelDetailsResponse
	 * 
	 * @return
	 */
	public HotelDetailsResponse getHotelDetailsFromIntent() {
		// The intent extra may hold either a JSON string, parsed here with fastjson, or an already
		// deserialized HotelDetailsResponse; a missing extra gives null.
		HotelDetailsResponse hotelDetailsResponse = null;
		Serializable hotelDetailsSerializable = activity.getIntent()
				.getSerializableExtra("m_hotelDetailsInfoWithoutRoomGroup");
		if (hotelDetailsSerializable != null) {
			if (hotelDetailsSerializable instanceof String) {
				hotelDetailsResponse = JSON.parseObject(
						(String) hotelDetailsSerializable,
						HotelDetailsResponse.class);
			} else {
				hotelDetailsResponse = (HotelDetailsResponse) hotelDetailsSerializable;
			}
		}
		return hotelDetailsResponse;
	}

	/**
	 * 处理订单错误
	 * 
	 * @param errorCode
	 * @param errorMessage
	 * @param handleErrorInfo
	 */
	public boolean handleCreateOrderError(String errorCode, String errorMessage,
			GenerateHotelOrderResp handleErrorInfo,
			HotelOrderSubmitParam receiveReq) {
		
		// Returns true when the error was handled with a dialog or navigation and false when the
		// caller should handle it. Stop tracking runs first and also fires when only the
		// response's isError flag is set, even though the method then returns false for an empty
		// code.
		if (handleErrorInfo != null
				&& (!HotelUtils.isEmptyValue(errorCode) || handleErrorInfo
						.isIsError())) {
			int submitCount = getSubmitCount() ;
			HotelOrderFillinMVTUtils.trackOrderStop(activity, receiveReq,
					submitCount);
		}

		if (handleErrorInfo == null || HotelUtils.isEmptyValue(errorCode)) {
			return false;
		}

		// Same-code failure limit from the fill-in info; a missing limit or 0 turns the check off.
		long limitCount = 0;
		if (activity.getHotelFillinInfo() != null
				&& activity.getHotelFillinInfo().limitingCondition != null) {
			limitCount = activity.getHotelFillinInfo().limitingCondition
					.getCreateOrderFailTimes();
		}

		if (limitCount > 0) {
			// Consecutive failures with one code are counted and a different code restarts the
			// count at 1. With a limit of 3, the same code four times in a row gives counts 1, 2,
			// 3, 4, and only the fourth shows the over-limit tip and stops further handling.
			if (lastFailCode.equals(errorCode)) {
				sameFailCount = sameFailCount + 1;
			} else {
				sameFailCount = 1;
				lastFailCode = errorCode;
			}

			if (sameFailCount > limitCount) {
				// 同一错误码连续失败超过限制次数
				showErrorTipDialog(errorCode, null,
						activity.getString(R.string.ih_hotel_submitorder_count_more5_tip),
						R.string.ih_confirm, 0, handleErrorInfo,
						receiveReq);
				return true;
			}
		}

		// 获取生成订单返回结果
		HotelOrderCheckResultInfo checkResultInfo = handleErrorInfo
				.getCheckResultInfo();

		// Code 51016: a DupOrderOp in the response selects the multi-button duplicate dialog,
		// otherwise the repeat-order dialog is tried; either way the error counts as handled.
		if ("51016".equals(errorCode.trim())) {
			if (handleErrorInfo.getDupOrderOp() != null) {
				showDupOrderDialog(activity, handleErrorInfo, receiveReq,
						repeatOrderListener);
			} else {
				handleRepeatOrder(handleErrorInfo, receiveReq);
			}
			return true;
		}

		// Code 51020 falls back to a default message and the default service phone when the
		// response leaves them empty. createFailSpecialType 1 uses choice type 16, whose -1 click
		// dials the default service number rather than the phone from the response.
		if ("51020".equals(errorCode.trim())) {

			String errorDialogMessage = errorMessage;
			if (HotelUtils.isEmptyValue(errorDialogMessage)) {
				errorDialogMessage = getString3(R.string.ih_unknown_error);
			}
			String servicePhone = handleErrorInfo.getCustomerServicePhone();
			if (HotelUtils.isEmptyValue(servicePhone)) {
				servicePhone = activity
						.getString(R.string.ih_hotel_customer_service_telephone_show);
			}
			int createFailSpecialType = handleErrorInfo
					.getCreateFailSpecialType();
			if (createFailSpecialType == 1) {
				showErrorChoiceDialog(errorCode, null, errorDialogMessage,
						getString3(R.string.ih_hotel_order_success_service),
						activity.getString(R.string.ih_confirm),
						16, handleErrorInfo, receiveReq);
			} else {
				// Copied into a final local so the anonymous listener can dial the resolved
				// number.
				final String phone = servicePhone;
				DialogUtils.showConfirmDialogWithButtonTexts(activity, null, errorDialogMessage,
						getString3(R.string.ih_hotel_order_success_service),
						getString3(R.string.ih_confirm), false,
						new TELongDialogInterface.OnClickListener() {

							@Override
							public void onClick(int which) {
								if (which == -2) {
									HotelOrderFillinMVTUtils
											.trackBookErrorAction(activity,
													getString3(R.string.ih_goon_fillin));
								} else if (which == -1) {
									HotelOrderFillinMVTUtils.trackBookErrorAction(
											activity, phone);
									HotelUtils.dialPhone(activity, phone);
								}
							}
						});
				String actionWarmMsg=getString3(R.string.ih_goon_fillin)+","+servicePhone;
				HotelOrderFillinMVTUtils.trackBookError(activity,
						errorCode, actionWarmMsg);
			}

			return true;
		}

		// Codes 2035, 2041, 2042 and 2043 only show a tip with a rebook button; tip type 0
		// refreshes request fields from the response on click but sends nothing.
		if ("2035".equals(errorCode.trim()) || "2041".equals(errorCode.trim())
				|| "2042".equals(errorCode.trim())
				|| "2043".equals(errorCode.trim())) {
			showErrorTipDialog(errorCode, null, errorMessage,
					R.string.ih_hotel_fillin_rebook, 0, handleErrorInfo,
					receiveReq);
			return true;
		}

		// Code 51019 uses tip type 4, whose click is handed to activity.dialogBaseAction.
		if ("51019".equals(errorCode.trim())) {
			showErrorTipDialog(errorCode,
					getString3(R.string.ih_hotel_fillin_no_room),
					errorMessage, R.string.ih_hotel_fillin_goback,
					4, handleErrorInfo, receiveReq);
			return true;
		}

		// Codes 2038 and 2039 use choice type 1, whose -2 click focuses the phone field.
		if ("2038".equals(errorCode.trim()) || "2039".equals(errorCode.trim())) {
			showErrorChoiceDialogByRes(errorCode, null, errorMessage,
					R.string.ih_hotel_fillin_goback,
					R.string.ih_hotel_fillin_goon_verity, 1,
					handleErrorInfo, receiveReq);
			return true;
		}

		// Code 2040 is reported as unhandled, leaving it to the caller.
		if ("2040".equals(errorCode.trim())) {
			return false;
		}

		// Code 2201 unchecks the insurance box and passes a null price, which removes the type "0"
		// insurance from the request before the tip is shown.
		if ("2201".equals(errorCode.trim())) {
			// 取消保险
			cancelInsuranceCheckBox.setChecked(false);
			updateHotelInsurancePrice((BigDecimal) null, receiveReq);
			showErrorTipDialog(errorCode, null, errorMessage,
					R.string.ih_hotel_fillin_iknow, 0, handleErrorInfo,
					receiveReq);
			return true;
		}

		// Session and login codes send the user to the login flow without any dialog.
		if ("10018".equals(errorCode.trim())
				|| "10015".equals(errorCode.trim())
				|| "session_1003".equals(errorCode.trim())
				|| "session_1004".equals(errorCode.trim())
				|| "session_1001".equals(errorCode.trim())) {
			activity.gotoLogin2();
			return true;
		}

		// Code 2296 does the same for the insurance with id 30610 through
		// updateAccidentInsurancePrice.
		if ("2296".equals(errorCode.trim())) {
			// 取消意外险
			CheckBox accidentinsuranceCheckBox = (CheckBox) activity.findViewById(R.id.hotel_order_fillin_accidentinsurance_CheckBox);
			accidentinsuranceCheckBox.setChecked(false);
			updateAccidentInsurancePrice((BigDecimal) null, (HotelOrderSubmitParam) receiveReq);
			showErrorTipDialog(errorCode, null, errorMessage,
					R.string.ih_hotel_fillin_iknow, 0, handleErrorInfo,
					receiveReq);
			return true;
		}

		// The remaining codes split on check result info: price, vouch and description-based codes
		// are only checked when it exists, while continue, deposit, mileage, equity and notice
		// codes are only checked when it is absent. Code 2305 is handled the same way in both
		// branches.
		if (null != checkResultInfo) {
			String describe = "";
			if (!HotelUtils.isEmptyValue(checkResultInfo.getDescription())) {
				describe = checkResultInfo.getDescription();
			}

			/***************************** 价格变化start **************************************/
			if ("51021".equals(errorCode.trim())) {
				
				// When an after-price is given, the route-based price change page replaces the
				// dialog; otherwise choice type 2 reprices from the check result and resubmits.
				if (com.velralio.hotel.utils.StringUtils.isNotEmpty(checkResultInfo.getAfterPrice())) {

					showPriceChangeAlert(checkResultInfo);
					
				} else {
					
					showErrorChoiceDialogByRes(errorCode, getString3(R.string.ih_hotel_fillin_price_change),
					 describe, R.string.ih_hotel_fillin_no_back,
					 R.string.ih_hotel_fillin_yes_goon, 2,
					 handleErrorInfo, receiveReq);
					
				}
				return true;
			}

			// Codes 51024 and 51025 only count as handled when tcPriceChangeInfo is present;
			// without it they match none of the later checks and the method returns false.
			if (TextUtils.equals("51024", errorCode.trim())
					|| TextUtils.equals("51025", errorCode.trim())) {
				if (checkResultInfo.tcPriceChangeInfo != null) {
					PriceChangeInfo changeInfo = checkResultInfo.tcPriceChangeInfo;
					String title = changeInfo.title;
					String changeWord = changeInfo.changeWord;
					if (TextUtils.isEmpty(title)) {
						title = getString3(R.string.ih_hotel_fillin_price_change);
					}
					showErrorChoiceDialogByRes(errorCode, title,
							changeWord, R.string.ih_hotel_fillin_no_back,
							R.string.ih_hotel_fillin_yes_goon,
							3, handleErrorInfo, receiveReq);
					return true;
				}
			} else if ("2031".equals(errorCode.trim())
					|| "2033".equals(errorCode.trim())) {
				// Codes 2031 and 2033 without an after-price show the vouch description as the
				// message, and choice type 4 then replaces the vouch set and resubmits.
				if (com.velralio.hotel.utils.StringUtils.isNotEmpty(checkResultInfo.getAfterPrice())) {
					showPriceChangeAlert(checkResultInfo);
				} else {
					VouchSet vouchSet = checkResultInfo.getVouchSet();
					showErrorChoiceDialogByRes(errorCode, describe,
							vouchSet != null ? vouchSet.Descrition : "",
							R.string.ih_hotel_fillin_no_back,
							R.string.ih_hotel_fillin_yes_pay,
							4, handleErrorInfo, receiveReq);
				}
				return true;
			}
			/***************************** 价格变化end **************************************/

			if ("2032".equals(errorCode.trim())
					&& !HotelUtils.isEmptyValue(describe)) {
				showErrorTipDialog(errorCode, null, describe,
						R.string.ih_hotel_fillin_ok_goon, 1,
						handleErrorInfo, receiveReq);
				return true;
			}

			if ("2237".equals(errorCode.trim())
					&& !HotelUtils.isEmptyValue(describe)) {
				showErrorChoiceDialogByRes(errorCode, null, describe,
						R.string.ih_hotel_fillin_no_back,
						R.string.ih_hotel_fillin_yes_goon, 5,
						handleErrorInfo, receiveReq);
				return true;
			}
			if ("2305".equals(errorCode.trim())) {
				showErrorChoiceDialogByRes(errorCode, null, errorMessage,
						R.string.ih_hotel_fillin_no_back,
						R.string.ih_hotel_fillin_yes_goon,
						10, handleErrorInfo, receiveReq);
				return true;
			}
		} else {
			// Code 9527 with a non-blank continue description offers choice type 6, which resends
			// with the continue action type; otherwise it falls through to the other checks.
			if ("9527".equals(errorCode.trim())) {
				HotelOrderContinueResultInfo continueResultInfo = handleErrorInfo
						.getContinueResultInfo();
				// 酒店返回错误 继续预定
				if (continueResultInfo != null
						&& HotelUtils.isNotBlank(continueResultInfo
								.getDescription())) {
					showErrorChoiceDialogByRes(errorCode, null,
							continueResultInfo.getDescription(),
							R.string.ih_hotel_fillin_goback,
							R.string.ih_hotel_fillin_ok_goon,
							6, handleErrorInfo, receiveReq);
					return true;
				}
			}

			/*********************** 酒店保证金start *************************************************/
			if ("2258".equals(errorCode.trim())) {
				// Code 2258 counts as handled even without deposit info, in which case only the
				// error is tracked and no dialog appears.
				if (handleErrorInfo.getDepositCheckResultInfo() != null) {
					showErrorChoiceDialogByRes(
							errorCode,
							null,
							handleErrorInfo.getDepositCheckResultInfo()
									.getDescription(),
							R.string.ih_cancel_button,
							R.string.ih_confirm, 7,
							handleErrorInfo, receiveReq);
				}else{
					HotelOrderFillinMVTUtils.trackBookError(activity,
							errorCode, "");
				}
				return true;
			}
			/*********************** 酒店保证金end *************************************************/
			if ("2305".equals(errorCode.trim())) {
				showErrorChoiceDialogByRes(errorCode, null, errorMessage,
						R.string.ih_hotel_fillin_no_back,
						R.string.ih_hotel_fillin_yes_goon,
						10, handleErrorInfo, receiveReq);
				return true;
			}

			// Codes 2290 to 2292 use tip type 2, which resets mileage-to-cash; 5047 and 19007
			// below use tip type 3, which resets the mileage cloud.
			if ("2290".equals(errorCode.trim()) || "2291".equals(errorCode.trim())||"2292".equals(errorCode.trim())) {
				showErrorTipDialog(errorCode, null, errorMessage,
						R.string.ih_hotel_fillin_iknow,
						2,
						handleErrorInfo, receiveReq);
				return true;
			}
			
			// Codes 2294 and 2295 use choice type 12, which drops the mileage offset and
			// resubmits.
			if("2294".equals(errorCode.trim()) || "2295".equals(errorCode.trim())){
				showErrorChoiceDialogByRes(errorCode,null,errorMessage,
						R.string.ih_hotel_fillin_no_back,
						R.string.ih_hotel_fillin_yes_goon,12,handleErrorInfo,receiveReq);
				return true;
			}
			
			if ("5047".equals(errorCode.trim()) || "19007".equals(errorCode.trim())) {
				showErrorTipDialog(errorCode, null, errorMessage,
						R.string.ih_hotel_fillin_iknow,
						3,
						handleErrorInfo, receiveReq);
				return true;
			}
			// Code 19008 uses type 14, which resends on -2 and does nothing more on -1; code 5048
			// uses type 15, which removes failed equities on -2 and refreshes the mileage cloud on
			// -1.
			if ("19008".equals(errorCode.trim())) {
				showErrorChoiceDialogByRes(errorCode, null, errorMessage,
						R.string.ih_cancel_return_button,
						R.string.ih_hotel_fillin_ok_goon,
						14, handleErrorInfo, receiveReq);
				return true;
			}
			if ("5048".equals(errorCode.trim())) {
				showErrorChoiceDialogByRes(errorCode, null, errorMessage,
						R.string.ih_cancel_return_button,
						R.string.ih_hotel_fillin_ok_goon,
						15, handleErrorInfo, receiveReq);
				return true;
			}

			if ("2311".equals(errorCode.trim())) {
				showErrorTipDialog(errorCode, null, errorMessage,
						R.string.ih_hotel_fillin_know, 0, handleErrorInfo,
						receiveReq);
				return true;
			}
			if ("6850".equals(errorCode.trim())) {
				showErrorTipDialog(errorCode, null, errorMessage,
						R.string.ih_hotel_fillin_confirm, 0, handleErrorInfo,
						receiveReq);
				return true;
			}

			// These codes show a one-button info dialog whose listener does nothing, so the
			// request stays as it was.
			if ("6700".equals(errorCode.trim())
					|| "6701".equals(errorCode.trim())
					|| "6702".equals(errorCode.trim())
					|| "6703".equals(errorCode.trim())
					|| "6704".equals(errorCode.trim())) {
				DialogUtils.showInfoDialogWithIds(activity, null,
						errorMessage, getString3(R.string.ih_hotel_list_confirm), false,
						false, activity.getResources().getColor(R.color.ih_main_color),
						activity.getResources().getColor(R.color.ih_white), new TELongDialogInterface.OnClickListener() {

							@Override
							public void onClick(int which) {
							}
						});
				return true;
			}
			if ("10024".equals(errorCode.trim())){
				DialogUtils.showInfoDialogWithIds(activity, null,
						errorMessage, getString3(R.string.ih_hotel_list_confirm), false,
						false, activity.getResources().getColor(R.color.ih_main_color),
						activity.getResources().getColor(R.color.ih_white), new TELongDialogInterface.OnClickListener() {

							@Override
							public void onClick(int which) {
							}
						});

				return true;
			}
		}
		// Any code not matched above is left to the caller.
		return false;
	}
	
	/**
	 * 两个按钮的错误提示，按钮文字为字符串资源id，0表示无该按钮
	 */
	private void showErrorChoiceDialogByRes(final String errorCode, final String title,
			final String message, final int leftStr, final int rightStr,
			final int type, final GenerateHotelOrderResp resp,
			final HotelOrderSubmitParam receiveReq) {
		// A resource id of 0 or below gives an empty button text; otherwise the text is loaded
		// with getString3 before delegating to showErrorChoiceDialog.
		String leftString = null;
		String rightString = null;
		if (leftStr > 0) {
			leftString = getString3(leftStr);
		} else {
			leftString = "";
		}

		if (rightStr > 0) {
			rightString = getString3(rightStr);
		} else {
			rightString = "";
		}
		showErrorChoiceDialog(errorCode, title, message, leftString, rightString, type,
				resp, receiveReq);
	}
	
	/**
	 * 优惠券价格变化
	 * 展示价格变化提示
	 * @param checkResultInfo
	 */
	public void showPriceChangeAlert(HotelOrderCheckResultInfo checkResultInfo) {
		// Instead of a native dialog, builds a payload with titles, the before and after prices
		// and two actions, tag "1" to leave and tag "0" to continue booking, serializes it to a
		// JSON string under "dataJson" and opens the price change page route. Its result returns
		// to the activity under ACTIVITY_FLUTTER_DIALOG_RETURN, so nothing in this class resubmits
		// after this alert.
		Bundle data = new Bundle() ;
		FlutterOrderFillinResp alert = new FlutterOrderFillinResp() ;
		alert.title = checkResultInfo.getTitle() ;
		alert.contentDes = checkResultInfo.getDescription();
		alert.beforePriceTitle = checkResultInfo.getBeforePriceTitle() ;
		alert.beforePrice = checkResultInfo.getBeforePrice() ;
		alert.afterPriceTitle = checkResultInfo.getAfterPriceTitle() ;
		alert.afterPrice = checkResultInfo.getAfterPrice() ;
		// The currency code from the check result is turned into a display symbol before it goes
		// into the payload.
		alert.currency  = HotelUtils.formatCurrencySymbol(checkResultInfo.getCurrency(),activity) ;
		alert.actions = new ArrayList<FlutterDialogactions>() ;
		FlutterDialogactions leave = new FlutterDialogactions() ;
		leave.btnName="狠心离开" ;
		leave.btnTag="1" ;
		leave.btnStyle="1" ;
		alert.actions.add(leave) ;
		FlutterDialogactions back = new FlutterDialogactions() ;
		back.btnName="继续预订" ;
		back.btnTag="0" ;
		back.btnStyle="0" ;
		alert.actions.add(back) ;
		data.putSerializable("dataJson", JSONObject.toJSONString(alert));
		RouteConfig route = RouteConfig.FlutterHotelPricechangealert;
		data.putString("route", route.getRoutePath()) ;
		URLBridge.createInnerRouter("flutter", "page").withExtras(data).withJumpCode(HotelOrderActivity.ACTIVITY_FLUTTER_DIALOG_RETURN).openContext(activity);
	}
	
	/**
	 * 两个按钮的错误提示，按type处理点击
	 */
	private void showErrorChoiceDialog(final String errorCode, String title,
			final String message, final String leftStr, final String rightStr,
			final int type, final GenerateHotelOrderResp resp,
			final HotelOrderSubmitParam receiveReq) {
		
		// The tracking text joins both button labels with a comma, or uses the right label alone
		// when the left one is empty; labels "Back" and "Go on" give "Back,Go on".
		String actionWarmMsg=leftStr;
		if(HotelUtils.isEmptyValue(actionWarmMsg)){
			actionWarmMsg=rightStr;
		}else{
			if(HotelUtils.isNotBlank(rightStr)){
				actionWarmMsg=actionWarmMsg+","+rightStr;
			}
		}
		HotelOrderFillinMVTUtils.trackBookError(
				activity, errorCode, actionWarmMsg);
		
		DialogUtils.showConfirmDialogWithButtonTexts(activity, title, message, leftStr,
				rightStr, false, new TELongDialogInterface.OnClickListener() {
					@Override
					public void onClick(int which) {
						// On -2 every type first copies mileage offset, addition products, give
						// mileage and the force-repeat flag from the response into the request,
						// then the type chooses how the request is patched and resent. Each
						// resending type takes a fresh trace id from the activity and increments
						// submitCount before createHotelOrder.
						if (which == -2) {
							HotelOrderCheckResultInfo checkResultInfo = resp
									.getCheckResultInfo();
							BigDecimal insurancePrice = resp.getInsurancePrice();
							if (resp.getMileageOffset() != null) {
								receiveReq.setMileageOffset(resp
										.getMileageOffset());
							}
							updateAdditionProducts(resp, receiveReq);
							updateGiveMileage(resp, receiveReq);
							receiveReq.setIsNeedForceCreateRepeatOrder(resp
									.isCanForceCreateRepeatOrder());

							// Type 1 only moves focus to the phone field; nothing is resent.
							if (type == 1) {
								phoneLayout.setFocusable(true);
								phoneLayout.requestFocus();
							} else if (type == 2) {
								// Types 2, 4 and 5 read checkResultInfo without a null check;
								// handleCreateOrderError only chooses them inside its branch where
								// check info is present. Type 2 takes repriced totals, currency
								// and payment amount, hides the price detail, applies the new
								// promotion info and refreshes the activity's summaries before
								// resending.
								double totalPrice = checkResultInfo
										.getOriginalTotalPrice();
								double totalPriceRmb = checkResultInfo
										.getTotalPriceRmb();
								String currency = checkResultInfo.getCurrency();// 钱的单位
								double payAmount = checkResultInfo
										.getPayAmount();

								receiveReq.TotalPrice = totalPrice;
								receiveReq.TotalPriceRmb = totalPriceRmb;
								receiveReq.Currency = currency;
								receiveReq.VouchMoney = payAmount;

								receiveReq.setIsNotShowPriceDetail(true);
								receiveReq.setCtripOrderPriceChangeInfo(checkResultInfo
										.getCtripOrderPriceChangeInfo());
								receiveReq.setCtripPromotionPriceInfo(resp.getCtripPromotionPriceInfo());
								receiveReq.RoomInfo.setCtripPromotions(resp.getCtripPromotionPriceInfo());
								receiveReq.setCtripDiscountMoney(resp.getCtripDiscountMoney());
								activity.resetCtripSummaryListByBianJia(receiveReq);
								updateHotelInsurancePrice(insurancePrice, receiveReq);
								updateVouchSetType(receiveReq);
								activity.setKanJiaPrice(receiveReq);
								// VupManager.hotel keeps the hotel detail as JSON; saveLocalOrder
								// only fills it when it is still null.
								HotelDetailsResponse hotelDetailsResponse = getHotelDetailsFromIntent();
								VupManager.hotel.setHotelDetail(JSON
										.toJSONString(hotelDetailsResponse));
								receiveReq.setOrderTraceId(activity.getOrderTraceId());
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 3) {
								if (checkResultInfo != null) {
									PriceChangeInfo tcPriceChangeInfo = checkResultInfo.tcPriceChangeInfo;
									receiveReq.tcPriceChangeInfo = tcPriceChangeInfo;
									applyTcPriceChange(insurancePrice, tcPriceChangeInfo, receiveReq);
									receiveReq.setCtripDiscountMoney(resp.getCtripDiscountMoney());
								}
								receiveReq.setOrderTraceId(activity.getOrderTraceId());
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 4) {
								VouchSet vouchSet = checkResultInfo
										.getVouchSet();
								// 保证金的钱
								double vouchMoney = checkResultInfo
										.getPayAmount();

								receiveReq.RoomInfo.setVouchSet(vouchSet);
								receiveReq.VouchMoney = vouchMoney;
								int vouchSetType = HotelOrderFillinUtils.getVouchMoneyType2(
										receiveReq.RoomInfo,
										activity.getSelectedArriveTimeIndex());
								receiveReq.setVouchMoneyType(vouchSetType);
								// 取消条款
								if (vouchSet != null) {
									receiveReq.CancelDescription = vouchSet.Descrition;
								}

								receiveReq.setCtripOrderPriceChangeInfo(checkResultInfo
										.getCtripOrderPriceChangeInfo());

								updateHotelInsurancePrice(insurancePrice, receiveReq);
								updateVouchSetType(receiveReq);

								// 默认设置orderTraceId
								receiveReq.setOrderTraceId(activity
										.getOrderTraceId());
								
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 5) {
								double totalPrice = checkResultInfo
										.getOriginalTotalPrice();
								double totalPriceRmb = checkResultInfo
										.getTotalPriceRmb();
								String currency = checkResultInfo.getCurrency();// 钱的单位
								double payAmount = checkResultInfo
										.getPayAmount();

								receiveReq.TotalPrice = totalPrice;
								receiveReq.TotalPriceRmb = totalPriceRmb;
								receiveReq.Currency = currency;
								receiveReq.VouchMoney = payAmount;

								receiveReq.setIsNotShowPriceDetail(true);
								receiveReq.setCtripOrderPriceChangeInfo(checkResultInfo
										.getCtripOrderPriceChangeInfo());
								updateHotelInsurancePrice(insurancePrice, receiveReq);
								updateVouchSetType(receiveReq);

								// 默认设置orderTraceId
								receiveReq.setOrderTraceId(activity
										.getOrderTraceId());
							
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 6) {
								HotelOrderContinueResultInfo continueResultInfo = resp
										.getContinueResultInfo();
								HotelOrderContinueInfo continueInfo = new HotelOrderContinueInfo();
								continueInfo.setActionType(continueResultInfo
										.getActionType());
								receiveReq.setContinueInfo(continueInfo);
								updateHotelInsurancePrice(insurancePrice, receiveReq);
								updateVouchSetType(receiveReq);

								// 默认设置orderTraceId
								receiveReq.setOrderTraceId(activity
										.getOrderTraceId());
								
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 7) {
								// Type 7 sends the deposit from the deposit check result as
								// feeAmount.
								receiveReq.feeAmount = new BigDecimal(resp
										.getDepositCheckResultInfo()
										.getDepositMoney());
								receiveReq.setIsNotShowPriceDetail(true);
								receiveReq.setOrderTraceId(activity
										.getOrderTraceId());
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 10) {
								// 透传数据
								Map<String, Object> passThroughInfo = resp
										.getPassthroughInfo();
								// 设置缓存
								activity.setPassthroughInfo(passThroughInfo);
								
								receiveReq
										.setPassthroughInfo(activity.getPassthroughInfo());
								receiveReq.setOrderTraceId(activity
										.getOrderTraceId());

								//取消规则
								if (checkResultInfo != null
										&& !TextUtils.isEmpty(checkResultInfo
												.getCancelRuleText())) {
									receiveReq.CancelDescription = checkResultInfo
											.getCancelRuleText();
								}
									
								submitCount++;
								createHotelOrder(receiveReq);
							} else if (type == 12) {
								// 不使用里程抵现
								activity.getPriceModelInfo().setCheckMileangeToCash(
										false);
								receiveReq.setMileageOffset(null);
								// 默认设置orderTraceId
								receiveReq.setOrderTraceId(activity
										.getOrderTraceId());
								submitCount++;
								createHotelOrder(receiveReq);
							}else if (type == 14) {
								// 默认设置orderTraceId
								receiveReq.setOrderTraceId(activity.getOrderTraceId());
								submitCount++;
								createHotelOrder(receiveReq);
							}else if (type == 15) {
								// 从权益列表中删除出错的权益
								List<EquityItem> equityItemList = receiveReq.getEquityItemList();
								
								if (resp != null 
										&& equityItemList != null
										&& resp.getEntitleErrorInfo() != null) {
									List<Integer> entitlementTypeLst = resp.getEntitleErrorInfo().getEntitlementType();
									if (entitlementTypeLst != null
											&& entitlementTypeLst.size() > 0) {
										for (int i = 0; i < entitlementTypeLst.size(); i++) {
											int entitlementType = entitlementTypeLst.get(i);
											Iterator<EquityItem> it = equityItemList.iterator();
											while (it.hasNext()) {
												EquityItem pro = it.next();
												if (pro.getEntitlementType() == entitlementType){
													it.remove();
													if (entitlementType == 5) {
														//免费房要标记请求里面
														receiveReq.isCheckFreeRoom = false;
													}
												}
											}
										}
									}
								}
								receiveReq.setEquityItemList(equityItemList);
								// 默认设置orderTraceId
								receiveReq.setOrderTraceId(activity.getOrderTraceId());
								submitCount++;
								createHotelOrder(receiveReq);
							}
							// The force-repeat flag is cleared after the resend, so it applies to
							// at most the single request sent above.
							receiveReq.setIsNeedForceCreateRepeatOrder(false);
							HotelOrderFillinMVTUtils.trackBookErrorAction(activity,
									rightStr);
						} else if (which == -1) {
							
							// On -1, types 14 and 15 return before the shared dialogBaseAction
							// call at the end; type 15 also refreshes the mileage cloud, type 2
							// calls dialogBaseAction here as well, and type 16 dials the default
							// service phone.
							int positive = type ;
							
							if(positive==14){
								 return ;
							}
							
							if(positive==15){
								activity.updateMileageCloud();
								return ;
							}
							
							
							if(positive==2){
								activity.dialogBaseAction(which) ;
							}else if(positive==16){
								HotelUtils.dialPhone(activity, activity.getString(R.string.ih_hotel_customer_service_telephone_show));
							}
							
							HotelOrderFillinMVTUtils.trackBookErrorAction(activity, leftStr);
						}
						// Reached by every -2 click and by -1 clicks other than types 14 and 15.
						activity.dialogBaseAction(which) ;
					}
				});
	}

	/**
	 * 单个按钮的错误提示，按type处理点击
	 */
	private void showErrorTipDialog(final String errorCode, final String title,
			final String message, final int btnStr, final int type,
			final GenerateHotelOrderResp resp,
			final HotelOrderSubmitParam receiveReq) {
		// Single-button variant: the button text is loaded and tracked first. Every click copies
		// the same response fields into the request as the choice dialog does; type 1 then
		// replaces the vouch set, drops the insurance with id 30610 and all addition products and
		// resends, types 2 and 3 reset mileage state, type 4 hands the click to the activity, and
		// type 0 sends nothing.
		final String btnString = getString3(btnStr);
		HotelOrderFillinMVTUtils.trackBookError(activity, errorCode, btnString);
		DialogUtils.showInfoDialog(activity, title, message, btnString,
				false, false, new TELongDialogInterface.OnClickListener() {
					@Override
					public void onClick(int which) {
						HotelOrderCheckResultInfo checkResultInfo = resp
								.getCheckResultInfo();
						BigDecimal insurancePrice = resp.getInsurancePrice();
						if (resp.getMileageOffset() != null) {
							receiveReq.setMileageOffset(resp
									.getMileageOffset());
						}
						updateAdditionProducts(resp, receiveReq);
						updateGiveMileage(resp, receiveReq);
						receiveReq.setIsNeedForceCreateRepeatOrder(resp
								.isCanForceCreateRepeatOrder());

						if (type == 1) {
							VouchSet vouchSet = checkResultInfo
									.getVouchSet();
							// 保证金的钱
							double vouchMoney = checkResultInfo
									.getPayAmount();

							receiveReq.RoomInfo.setVouchSet(vouchSet);
							receiveReq.VouchMoney = vouchMoney;
							int vouchSetType = HotelOrderFillinUtils.getVouchMoneyType2(
									receiveReq.RoomInfo,
									activity.getSelectedArriveTimeIndex());
							receiveReq.setVouchMoneyType(vouchSetType);
							// 取消条款
							if (vouchSet != null) {
								receiveReq.CancelDescription = vouchSet.Descrition;
							}

							receiveReq.setCtripOrderPriceChangeInfo(checkResultInfo
									.getCtripOrderPriceChangeInfo());

							updateHotelInsurancePrice(insurancePrice, receiveReq);
							updateAccidentInsurancePrice((BigDecimal) null, receiveReq);
							updateVouchSetType(receiveReq);

							// 默认设置orderTraceId
							receiveReq.setOrderTraceId(activity
									.getOrderTraceId());
							// Addition products are emptied only for this resend path, after
							// updateAdditionProducts above has already adjusted them.
							receiveReq.setAdditionProducts(new ArrayList<>());
							submitCount++;
							createHotelOrder(receiveReq);
						} else if (type == 2) {
							activity.resetMileageToCash();
						} else if (type == 3) {
							activity.resetMileageCloud();
						} else if (type == 4) {
							// 结束当前页面
							HotelOrderFillinMVTUtils.trackBookErrorAction(activity,
									btnString);
							activity.dialogBaseAction(which);
						}
						receiveReq.setIsNeedForceCreateRepeatOrder(false);
						HotelOrderFillinMVTUtils.trackBookErrorAction(activity,
								btnString);
					}
				});
	}

	/**
	 * 按第三方价格变化信息更新订单价格后重新提交前的处理
	 */
	private void applyTcPriceChange(BigDecimal priceChangeInsurancePrice,
			PriceChangeInfo changeInfo, HotelOrderSubmitParam receiveReq) {
		// Blank amounts count as 0. Prepay rooms take realPayAllAmount as vouch money, others take
		// orderGuaranteeAmount. Example: allAmount "520" on a prepay room with realPayAllAmount
		// "480" sets TotalPrice and TotalPriceRmb to 520 and VouchMoney to 480; a pay-at-hotel
		// room with guarantee "200" gets VouchMoney 200, and with neither value it gets 0.
		if (changeInfo == null) {
			return;
		}
		double totalPrice = 0.0;
		if (HotelUtils.isNotBlank(changeInfo.allAmount)) {
			totalPrice = Double.valueOf(changeInfo.allAmount);
		}
		double realPayAmount = 0.0;
		if (receiveReq.RoomInfo.isPrepayRoom()
				&& HotelUtils.isNotBlank(changeInfo.realPayAllAmount)) {
			realPayAmount = Double.valueOf(changeInfo.realPayAllAmount);
		}
		double guaranteeAmount = 0.0;
		if (!receiveReq.RoomInfo.isPrepayRoom()
				&& HotelUtils.isNotBlank(changeInfo.orderGuaranteeAmount)) {
			guaranteeAmount = Double.valueOf(changeInfo.orderGuaranteeAmount);
		}
		double vouchMoney = 0.0;
		if (realPayAmount > 0.0) {
			vouchMoney = realPayAmount;
		} else if (guaranteeAmount > 0.0) {
			vouchMoney = guaranteeAmount;
		}
		// Both total fields receive the same parsed value; no currency conversion is done here.
		receiveReq.TotalPrice = totalPrice;
		receiveReq.TotalPriceRmb = totalPrice;
		receiveReq.VouchMoney = vouchMoney;
		receiveReq.setIsNotShowPriceDetail(true);
		receiveReq.setCtripOrderPriceChangeInfo(changeInfo.ctripPromotionPriceInfo);
		updateHotelInsurancePrice(priceChangeInsurancePrice, receiveReq);
		// Runs after VouchMoney is set, since updateVouchSetType derives the type from it.
		updateVouchSetType(receiveReq);
		HotelDetailsResponse hotelDetailsResponse = getHotelDetailsFromIntent();
		VupManager.hotel.setHotelDetail(JSON.toJSONString(hotelDetailsResponse));
	}

	/**
	 * 按返回结果更新赠送里程
	 */
	private void updateGiveMileage(GenerateHotelOrderResp resp,
			HotelOrderSubmitParam receiveRep) {
		// Nothing changes unless both the response and a give-mileage entry exist; a positive send
		// amount and a non-blank tip each overwrite the entry, so a zero amount keeps the previous
		// amount.
		if (resp == null || receiveRep.getGiveMileage() == null) {
			return;
		}
		GivingMileage giveMileage = receiveRep.getGiveMileage();
		if(resp.getAppraisePriceGather() != null){
			if(resp.getAppraisePriceGather().getSendMileageAmount() > 0){
				giveMileage.setAmount(resp.getAppraisePriceGather()
						.getSendMileageAmount());
			}
			//主标题文字提示
			if(HotelUtils.isNotBlank(resp.getAppraisePriceGather()
					.getSendMileageAmountTip())){
				giveMileage.setMainTitleTip(resp
						.getAppraisePriceGather().getSendMileageAmountTip());
			}
		}
		
	}

	/**
	 * Adjusts addition product prices in place: free-refund items take the response's
	 * freeRefundPrice or are removed when it is missing or not positive, and price-claim items
	 * take a positive expensiveAfterPrice and otherwise keep their amount.
	 */
	private void updateAdditionProducts(GenerateHotelOrderResp resp,
			HotelOrderSubmitParam receiveRep) {
		if(resp == null || receiveRep.getAdditionProducts() == null
				|| receiveRep.getAdditionProducts().size() <= 0){
			return;
		}
		for(int i = 0; i < receiveRep.getAdditionProducts().size(); i++){
			AdditionProduct additionProduct = receiveRep.getAdditionProducts().get(i);
			if(additionProduct == null){
				continue;
			}
			//免费退的价格是否需要变化
			if(additionProduct.isAdditionFree()){
				BigDecimal freeRefundPrice = resp.getFreeRefundPrice();
				if(freeRefundPrice == null || freeRefundPrice.doubleValue() <= 0){
					receiveRep.getAdditionProducts().remove(i);
				}else{
					additionProduct.setAmount(freeRefundPrice);
				}
			}else if(additionProduct.isAdditionPriceClaim()){
				if(resp.getAppraisePriceGather() != null && 
						resp.getAppraisePriceGather().getExpensiveAfterPrice() != null &&
						resp.getAppraisePriceGather().getExpensiveAfterPrice().doubleValue() > 0){
					additionProduct.setAmount(resp.getAppraisePriceGather().getExpensiveAfterPrice());
				}
			}
		}
	}
	
	/**
	 * 更新酒店保险价格，价格无效时移除该保险
	 */
	public void updateHotelInsurancePrice(BigDecimal priceChangeInsurancePrice, HotelOrderSubmitParam receiveReq) {
		// Only the first entry with insurance type "0" is touched: a null or non-positive price
		// removes it, otherwise its price is replaced, and the loop then breaks so later matches
		// stay as they are. A missing or empty list is left alone.
		if (receiveReq.getOrderInsuranceInfo() == null
				|| receiveReq.getOrderInsuranceInfo().size() <= 0) {
			return;
		}
		for (int i = 0; i < receiveReq.getOrderInsuranceInfo().size(); i++) {
			OrderInsuranceInfo orderInsuranceInfo = receiveReq
					.getOrderInsuranceInfo().get(i);
			if (orderInsuranceInfo != null
					&& orderInsuranceInfo.getInsuranceType().equals("0")) {
				if (priceChangeInsurancePrice == null
						|| priceChangeInsurancePrice.doubleValue() <= 0) {

					receiveReq.getOrderInsuranceInfo().remove(i);

				} else {
					orderInsuranceInfo.setInsurancePrice(priceChangeInsurancePrice);
				}
				break;
			}
		}
	}

	/**
	 * 更新意外险价格，价格无效时移除该保险
	 * 
	 * @param priceChangeInsurancePrice
	 * @param receiveReq
	 */
	private void updateAccidentInsurancePrice(BigDecimal priceChangeInsurancePrice,
			HotelOrderSubmitParam receiveReq) {
		// Same rule as updateHotelInsurancePrice, but the entry is matched by insurance id 30610
		// instead of type.
		if (receiveReq.getOrderInsuranceInfo() == null
				|| receiveReq.getOrderInsuranceInfo().size() <= 0) {
			return;
		}
		for (int i = 0; i < receiveReq.getOrderInsuranceInfo().size(); i++) {
			OrderInsuranceInfo orderInsuranceInfo = receiveReq
					.getOrderInsuranceInfo().get(i);
			if (orderInsuranceInfo != null
					&& orderInsuranceInfo.getInsuranceId().equals(
							"30610")) {
				if (priceChangeInsurancePrice == null
						|| priceChangeInsurancePrice.doubleValue() <= 0) {
					receiveReq.getOrderInsuranceInfo().remove(i);
				} else {
					orderInsuranceInfo
							.setInsurancePrice(priceChangeInsurancePrice);
				}
				break;
			}
		}
	}

	/**
	 * VouchSetType becomes 8 only when there is vouch money and PayType is 0; VouchMoney 200 with
	 * PayType 0 gives 8, while VouchMoney 200 with PayType 1 or VouchMoney 0 gives 0.
	 */
	public void updateVouchSetType(HotelOrderSubmitParam receiveReq) {
		if (receiveReq.VouchMoney > 0 && receiveReq.PayType == 0) {
			receiveReq.VouchSetType = 8;
		} else {
			receiveReq.VouchSetType = 0;
		}
	}

	/**
	 * Last failing code and its consecutive count, used by the failure limit in
	 * handleCreateOrderError.
	 */
	private String lastFailCode = "";
	private int sameFailCount = 0;

	// 保存创建的订单
	private void saveLocalOrder(GenerateHotelOrderResp handleErrorInfo, HotelOrderSubmitParam receiveReq) {
		// Logged-in users return at once; for guests a loading dialog is shown and a background
		// thread writes order number, dates, guests, contact, pay type and a price JSON into
		// VupManager.hotel, formats it and adds it to the local order list. The dialog is
		// dismissed in finally whether or not a JSONException occurred.
		if (HotelOrderFillinUtils.isUserLogin()) {
			return;
		} else {
			final HttpLoadingDialog dialog = new HttpLoadingDialog(activity,
					R.style.ih_MyLoadingDialogStyle);
			dialog.show();
			final GenerateHotelOrderResp saveResp = handleErrorInfo ;
			final HotelOrderSubmitParam saveReceiveReq = receiveReq ;
			class ReturnThread implements Runnable {

				@Override
				public void run() {
					try {
						String orderNo = "" + saveResp.getOrderNo();
						if (null != VupManager.hotel) {
							VupManager.hotel.setOrderno(orderNo);
							VupManager.hotel.setElongOrderId(saveResp.getElongOrderId());
							VupManager.hotel.setState("D");
							VupManager.hotel.setBookdate(CalendarUtils
									.getLocalCalendar());
							VupManager.hotel.setCityName(saveReceiveReq.CityName);
							VupManager.hotel.setGuestnames(activity.getAllCustomerNameStr());
							VupManager.hotel.setConnectormobile(saveReceiveReq.ConnectorMobile);
							VupManager.hotel.setRoomCount(activity.getRoomCount());
							VupManager.hotel.setCheckindate(saveReceiveReq.ArriveDate);
							VupManager.hotel.setCheckoutdate(saveReceiveReq.LeaveDate);
							VupManager.hotel.setArriveTimeLate(saveReceiveReq.ArriveTimeLate);
							VupManager.hotel.setPayType(saveReceiveReq.PayType);
							VupManager.hotel.setNewFlow(true);
							VupManager.hotel.setPayAmount(saveResp
									.getPayAmount());
							JSONObject priceInfoJson = new JSONObject();
							// Prepay orders record the paid amount in currencySymbol; others
							// record the room price, minus the total discount when the request
							// currency equals currency or currencySymbol. Room price 600 and total
							// minus amount 50 give SumPrice 550 in a matching currency and 600
							// otherwise.
							if (saveReceiveReq.RoomInfo.isPrepayRoom()) {
								priceInfoJson.put("Currency", currencySymbol);// Currency
								priceInfoJson.put("SumPrice",
										saveResp.getPayAmount());// SumPrice
							} else {
								priceInfoJson.put("Currency", saveReceiveReq.Currency);// Currency
								double roomPrice = activity
										.getPriceModelInfo().getRoomPrice(saveReceiveReq.RoomCount);
								if (currency.equals(saveReceiveReq.Currency)
										|| currencySymbol.equals(saveReceiveReq.Currency)) {
									priceInfoJson.put("SumPrice", roomPrice
											- activity.getPriceModelInfo()
													.getTotalMinusAmount(true));// SumPrice
								} else {
									priceInfoJson.put("SumPrice", roomPrice);
								}
								// 发票
								if (saveReceiveReq.CustomerInvoice != null) {
									VupManager.hotel
											.setDelieverFeeType(saveReceiveReq.CustomerInvoice.delieverFeeType);
									VupManager.hotel
											.setDelieverFeeAmount(saveReceiveReq.CustomerInvoice.delieverFeeAmount);

								} else {
									VupManager.hotel.setDelieverFeeType(0);
									VupManager.hotel.setDelieverFeeAmount(null);
								}
							}

							VupManager.hotel.setPriceInfoJson(priceInfoJson
									.toJSONString());

							VupManager.hotel
									.setRoomTypeName(saveReceiveReq.RoomInfo.getRoomGroupInfo()
											.getName());

							if (VupManager.hotel.getHotelDetail() == null) {
								HotelDetailsResponse hotelDetailsResponse = getHotelDetailsFromIntent();
								VupManager.hotel.setHotelDetail(JSON
										.toJSONString(hotelDetailsResponse));
							}

							// 设置是否钟点房订单
							VupManager.hotel.setHourRoom(activity.isHourRoom());
							VupManager.currentFileName = VupManager.hotel
									.createHotelOrderListFormatStr();
						}
						// addOrder runs whenever currentFileName is non-null, including when
						// VupManager.hotel was null and the block above was skipped.
						if (VupManager.currentFileName != null) {
							VupManager.getInstance(
									activity.getApplicationContext()).addOrder(
									activity.getApplicationContext(),
									VupManager.currentFileName);
						}

					} catch (JSONException ex) {
						LogWriter.logError("HotelOrderActivity", "error isSucceed>>", ex);
					} finally {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				}
			}

			new Thread(new ReturnThread()).start();

		}

	}
	
	
	
	/**
	 * 重复相关操作
	 */
	private boolean handleRepeatOrder(GenerateHotelOrderResp handleErrorInfo,
			HotelOrderSubmitParam receiveReq) {
		// Chooses the dialog variant: forcing allowed gives type 2, no existing order number gives
		// type 1, otherwise type 3. The dialog only appears when repeatOrderDesc is non-empty;
		// otherwise false is returned, which handleCreateOrderError does not use.
		if (handleErrorInfo != null) {
			String errorCode= handleErrorInfo.getRepeatOrderDesc();
			boolean canForceCreateRepeatOrder = handleErrorInfo
					.isCanForceCreateRepeatOrder();
			long repeatOrderNo = handleErrorInfo.getRepeatOrderNo();
			int type = 0;
			if (canForceCreateRepeatOrder) {
				type = 2;
			}else if (repeatOrderNo <= 0) {
				type = 1;
			}else {
				type = 3;
			}

			if (!HotelUtils.isEmptyValue(errorCode)) {

				showRepeatOrderDialog(handleErrorInfo.getErrorCode(),
						type, errorCode,
						repeatOrderNo, receiveReq);
				return true;
			}
		}
		return false;
	}

	/**
	 * 重复订单提示
	 */
	private void showRepeatOrderDialog(final String lastErrorCode,final int type,
			String lastMessage, final long orderId,
			final HotelOrderSubmitParam receiveRep) {
		// The first button text depends on type (refresh, force submit or the empty-order label)
		// and the order-list label comes second. On -1, type 1 resends unchanged, type 2 resends
		// with forcing on and then clears it, and type 3 sends nothing; on -2 the existing order
		// opens through jumpToOrderDetail. The force flag is also cleared right after the dialog
		// is shown.
		final String leftString = getString3(R.string.ih_hotel_order_show_orderList);
		String lefStr = "";
		if (type == 1) {// 非强制去重
			lefStr = getString3(R.string.ih_hotel_order_refresh);
		}else if (type==2) {
			lefStr = getString3(R.string.ih_hotel_order_force_submit);
		}else if (type==3) {
			lefStr = getString3(R.string.ih_hotel_order_empty);
		}
		String actionWarmMsg=leftString;
		if(HotelUtils.isEmptyValue(actionWarmMsg)){
			actionWarmMsg=lefStr;
		}else{
			if(HotelUtils.isNotBlank(lefStr)){
				actionWarmMsg=actionWarmMsg+","+lefStr;
			}
		}
		
		HotelOrderFillinMVTUtils.trackBookError(
				activity, lastErrorCode, actionWarmMsg);
		final String rightString = lefStr;
		DialogUtils.showConfirmDialogWithButtonTexts(activity, null, lastMessage,
				rightString, leftString, false,
				new TELongDialogInterface.OnClickListener() {

					@Override
					public void onClick(int which) {
						if (which == -1) {
							if (type == 1) {
								try {
									submitCount++;
									createHotelOrder(receiveRep);
								} catch (Exception e) {
									LogWriter.logException(
											"HotelOrderActivity",
											-2,
											e);
								}
							} else if (type==2) {
								try {
									receiveRep
											.setIsNeedForceCreateRepeatOrder(true);
									submitCount++;
									createHotelOrder(receiveRep);
									receiveRep
											.setIsNeedForceCreateRepeatOrder(false);
								} catch (Exception e) {
									LogWriter.logException(
											"HotelOrderActivity",
											-2,
											e);
								}
							}

							HotelOrderFillinMVTUtils.trackBookErrorAction(activity,
									rightString);
						} else if (which == -2) {

							jumpToOrderDetail(orderId);
							HotelOrderFillinMVTUtils.trackBookErrorAction(activity,
									leftString);
						}

					}
				});
		receiveRep.setIsNeedForceCreateRepeatOrder(false);
	}


	/**
	 * Builds one button per server action and joins their descriptions with commas for tracking.
	 * Type 1 buttons are white with dark text, the others use the main color with white text, and
	 * each click passes its action type and the parsed duplicate order id to handleDupOrderAction.
	 */
	public void showDupOrderDialog(final Context context,
			final GenerateHotelOrderResp generateHotelOrderResp,
			final HotelOrderSubmitParam receiveReq,
			final RepeatOrderListener repeatOrderListener) {
		final DupOrderOp dupOrderOp = generateHotelOrderResp.getDupOrderOp();
		final boolean isNewPaymentFlow = generateHotelOrderResp.getIsNewPaymentFlow();
        String actionText = "" ;
		List<CusDialogButton> buttonList = new ArrayList<CusDialogButton>() ;
		if (dupOrderOp.actions != null && dupOrderOp.actions.size() > 0) {
			int size = dupOrderOp.actions.size();
			final long dupOrderId = Long
					.parseLong(dupOrderOp.duplicateOrderId);
			for (int i = 0; i < size; i++) {
				final Op op = dupOrderOp.actions.get(i);
				actionText = HotelUtils.isNotBlank(actionText) ? actionText + "," + op.des : op.des;
				int bgColor ;
				int textColor ;
				if(op.type == 1){
					bgColor = Color.parseColor("#ffffff") ;	
					textColor =Color.parseColor("#333333") ;
				}else{
					bgColor = context.getResources().getColor(R.color.ih_main_color);
					textColor =Color.parseColor("#ffffff") ;
				}
				CusDialogButton button = new CusDialogButton(op.des, bgColor, textColor, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleDupOrderAction(op.type, dupOrderId, isNewPaymentFlow, receiveReq, repeatOrderListener);
					}
				});
				buttonList.add(button) ;
			}
		}
		DialogUtils.showMultiButtonDialog(context, "温馨提示", dupOrderOp.des,buttonList) ;
		
		HotelOrderFillinMVTUtils.trackBookError(activity, generateHotelOrderResp.getErrorCode(), actionText);
	}

	/**
	 * 重复订单按钮操作：0 前往订单详情，2/4 重复订单改善，3 强制创建重复订单
	 * 
	 * @param type
	 * @param dupOrderId
	 * @param isNewPaymentFlow
	 */
	private void handleDupOrderAction(final int type, final long dupOrderId, 
			final boolean isNewPaymentFlow,
			final HotelOrderSubmitParam receiveReq,
			final RepeatOrderListener repeatOrderListener) {
		// Action types map to listener calls: 0 opens the order detail, 2 and 4 request
		// duplicate-order improvement with that operation, 3 forces a new order, and any other
		// type does nothing. isNewPaymentFlow is not read.
		switch (type) {
		case 0:
			repeatOrderListener.onHotelOrderDetailsPage(dupOrderId);
			break;
		case 2:
			repeatOrderListener.onDupOrderImprove(dupOrderId, 2,receiveReq);
			break;
		case 4:
            repeatOrderListener.onDupOrderImprove(dupOrderId, 4,receiveReq);

			break;
		case 3:

			repeatOrderListener.onForeCreateRepeatOrder(receiveReq);
			
			break;

		default:
			break;
		}
	}

	/**
	 * Default listener handed to showDupOrderDialog by handleCreateOrderError; it forwards to
	 * requestDupOrderImprove, gotoOrderDetail, or a forced resend whose flag is cleared after
	 * sending.
	 */
	public RepeatOrderListener repeatOrderListener = new RepeatOrderListener() {

		@Override
		public void onDupOrderImprove(long dupOrderId, int operation,
				HotelOrderSubmitParam receiveReq) {
			requestDupOrderImprove(dupOrderId, operation, receiveReq);
		}

		@Override
		public void onHotelOrderDetailsPage(long orderNo) {
			gotoOrderDetail(orderNo);
		}

		@Override
		public void onForeCreateRepeatOrder(HotelOrderSubmitParam receiveReq) {
			// 强制创建重复订单
			receiveReq.setIsNeedForceCreateRepeatOrder(true);
			submitCount++;
			createHotelOrder(receiveReq);
			receiveReq.setIsNeedForceCreateRepeatOrder(false);
		}
	};

	/**
	 * Sends the whole current request with the old order id and operation through the same order
	 * request path as createHotelOrder, but without the createOrderFlag guard or the trace id
	 * suffix.
	 */
	public void requestDupOrderImprove(long orderId, int operation,
			HotelOrderSubmitParam receiveReq) {

		JSONObject params = new JSONObject();
		params.put("generateHotelOrderReq", receiveReq);
		params.put("oldOrderId", "" + orderId);
		params.put("type", operation);
		RequestOption requestHttpOption = new RequestOption();
		requestHttpOption.setJsonParam(params);
		activity.requestForHotelOrder(requestHttpOption,HotelAPI.dupOrderImprove, true);

	}

	/**
	 * Handles two codes tied to an existing order: 2241 offers a forced new order on -2, and 2243
	 * opens the existing order's detail, where a non-numeric lastOrderId becomes 0. Empty or other
	 * codes return false.
	 */
	public boolean handleSpecialOrderError(String lastErrorCode,
			String lastMessage, final String lastOrderId,
			final HotelOrderSubmitParam generateHotelOrderReq) {

		if (HotelUtils.isEmptyValue(lastErrorCode)) {
			return false;
		}

		if ("2241".equals(lastErrorCode.trim())) {

			DialogUtils.showConfirmDialogWithButtonIds(
					activity,
					null,
					lastMessage,
					R.string.ih_cancel,R.string.ih_generate_new_order,
			
					new TELongDialogInterface.OnClickListener() {

						@Override
						public void onClick(int which) {
							if (which == -2) {
								// 强制创建重复订单
								generateHotelOrderReq
										.setIsNeedForceCreateRepeatOrder(true);
								submitCount++;
								createHotelOrder(generateHotelOrderReq);

								generateHotelOrderReq
										.setIsNeedForceCreateRepeatOrder(false);
							}
						}
					});
			return true;
		} else if ("2243".equals(lastErrorCode.trim())) {
			// 前往支付按钮，点击后跳转到订单详情页
			DialogUtils.showInfoDialog(activity, null,
					lastMessage, getString3(R.string.ih_goto_pay),
					false, false, new TELongDialogInterface.OnClickListener() {

						@Override
						public void onClick(int which) {
							gotoOrderDetail(HotelUtils.toLong(lastOrderId, 0L));
						}
					});
			return true;
		} else {
			return false;
		}
	
	}

	/**
	 * 跳转到订单详情页
	 */
	private void jumpToOrderDetail(long orderId) {
		// Does nothing when IConfig.isFlagSet() returns true or the id is not positive; exceptions
		// from navigation are logged instead of propagated.
		if (IConfig.isFlagSet())
			return;
		if (orderId > 0) {

			try {
				gotoOrderDetail(orderId);
			} catch (Exception e) {
				LogWriter.logException("HotelOrderActivity",
						-2, e);
			}

		}
	}

	/**
	 * Collects the extraInfo4Torder block: coupon list with reformatted dates, price change info,
	 * settlement type, per-day prices, prepay rule texts, member level and room details. PayType 1
	 * gives settlement "2", 0 gives "1", and other values leave it unset. It runs on every
	 * createHotelOrder call, so the block is rebuilt for each attempt.
	 */
	private void buildExtraInfo4Torder(HotelOrderSubmitParam receiveReq) {
		if (receiveReq == null) {
			return;
		}
		ExtraInfo4Torder extraInfo4Torder = new ExtraInfo4Torder();

		if (activity.getHotelFillinInfo() != null) {
			extraInfo4Torder.tcRedEnvelopeInfo = formatHongBaoList(activity
					.getHotelFillinInfo().tcHongBaoList);
			extraInfo4Torder.tcPriceChangeInfo = activity.getHotelFillinInfo().tcPriceChangeInfo;
		}

		if (receiveReq.PayType == 1) {
			extraInfo4Torder.settlementType = "2";
		} else if (receiveReq.PayType == 0) {
			extraInfo4Torder.settlementType = "1";
		}
		
		extraInfo4Torder.price = buildDayPriceList(receiveReq);
		extraInfo4Torder.prepayResult = buildPrepayRuleList(receiveReq);

		extraInfo4Torder.hotelMemberLevel = String.valueOf(User.getInstance()
				.getNewMemelevel());

		if (null != receiveReq.RoomInfo) {
			extraInfo4Torder.cityName = receiveReq.CityName;
			extraInfo4Torder.elongSHotelId = receiveReq.RoomInfo.SHotelId;
			extraInfo4Torder.rateplanNameCn = receiveReq.RoomInfo
					.getProductName();
			extraInfo4Torder.giftDesc = receiveReq.RoomInfo.GiftDescription;
			extraInfo4Torder.mRoomTypeId = receiveReq.RoomInfo.getMroomId();
			extraInfo4Torder.invoiceType = String
					.valueOf(receiveReq.RoomInfo.InvoiceMode);
			extraInfo4Torder.hourRoomInfo = receiveReq.RoomInfo
					.getHourRoomInfo();

			if (receiveReq.RoomInfo.getVouchResult() != null) {
				VouchResult vouchResult = receiveReq.RoomInfo.getVouchResult();
				extraInfo4Torder.lastCancelTime = vouchResult.lastCancelTime;
			}
			// 取消规则
			extraInfo4Torder.cancelRule = receiveReq.CancelDescription;
			RatePlanInfo ratePlanInfo = receiveReq.RoomInfo.getRatePlanInfo();
			if (ratePlanInfo != null) {
				extraInfo4Torder.prepayRules = ratePlanInfo.prePayRulesModel;
			}
		}

		// When HotelConstants.emptyText is not empty it becomes the only order sign entry,
		// replacing any earlier list.
		if (!TextUtils.isEmpty(HotelConstants.emptyText)) {
			try {
				List<String> stringList = new ArrayList<String>();
				stringList.add(HotelConstants.emptyText);
				receiveReq.setOrderSignList(stringList);
			} catch (Exception e) {
			}
		}

		receiveReq.extraInfo4Torder = extraInfo4Torder;
	}

	// 处理并且设置下红包的日期的格式
	private ArrayList<MemberCouponInfoEntity> formatHongBaoList(
			ArrayList<MemberCouponInfoEntity> tcHongBaoList) {
		// Rewrites the four date fields of each coupon to yyyy-MM-dd in place, so the items of the
		// activity's list change too; null items are skipped, and a null or empty list gives null.
		if (!ListUtils.isEmpty(tcHongBaoList)) {
			ArrayList<MemberCouponInfoEntity> result = new ArrayList<MemberCouponInfoEntity>();
			for (int i = 0; i < tcHongBaoList.size(); i++) {
				MemberCouponInfoEntity item = tcHongBaoList.get(i);
				if (item != null) {
					// 按 yyyy-MM-dd 重新设置日期
					item.ActiveTime = HotelUtils.formatDate(
							"yyyy-MM-dd", item.ActiveTime);
					item.BeginTime = HotelUtils.formatDate("yyyy-MM-dd",
							item.BeginTime);
					item.ConsumTime = HotelUtils.formatDate(
							"yyyy-MM-dd", item.ConsumTime);
					item.EndTime = HotelUtils.formatDate("yyyy-MM-dd",
							item.EndTime);
					result.add(item);
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Maps each day price to a DayPriceInfo, wrapping prices and costs in BigDecimal; with no day
	 * prices it returns null rather than an empty list.
	 */
	private ArrayList<DayPriceInfo> buildDayPriceList(HotelOrderSubmitParam receiveReq) {
		if (receiveReq != null && receiveReq.RoomInfo!= null
				&& receiveReq.RoomInfo.DayPrices != null
				&& receiveReq.RoomInfo.DayPrices.size() > 0) {
			ArrayList<DayPriceInfo> result = new ArrayList<DayPriceInfo>();
			for (int i = 0; i < receiveReq.RoomInfo.DayPrices.size(); i++) {
				ProductDayPriceInfo item = receiveReq.RoomInfo.DayPrices.get(i);
				DayPriceInfo dayPrice = new DayPriceInfo();
				dayPrice.addBedPriceOrigin = new BigDecimal(
						item.addBedPriceOrigin);
				dayPrice.salePriceWithDrr = new BigDecimal(item.getRmbPrice());
				dayPrice.salePriceWithDrrOrigin = new BigDecimal(item.getPrice());
				dayPrice.BreakFastDescribe = String.valueOf(item
						.getBreakFastNumber());
				dayPrice.bonusSaleCost = new BigDecimal(item.bonusSaleCost);
				dayPrice.saleCost = new BigDecimal(item.saleCost);
				dayPrice.date = item.getDate();
				dayPrice.BreakFastNumber = item.getBreakFastNumber();
				dayPrice.currency = item.currency;
				dayPrice.isAddBed = item.isAddBed;
				dayPrice.status = item.status;
				dayPrice.salePriceWithDrrSubCoupon = item.salePriceWithDrrSubCoupon;
				result.add(dayPrice);

			}
			return result;
		}
		return null;
	}

	/**
	 * Keeps only the description text of each prepay rule, in order; with no rules it returns
	 * null.
	 */
	private ArrayList<String> buildPrepayRuleList(HotelOrderSubmitParam receiveReq) {
		if (receiveReq != null && receiveReq.RoomInfo != null
				&& receiveReq.RoomInfo.PrepayRules != null
				&& receiveReq.RoomInfo.PrepayRules.size() > 0) {
			ArrayList<String> result = new ArrayList<String>();
			for (int i = 0; i < receiveReq.RoomInfo.PrepayRules.size(); i++) {
				result.add(receiveReq.RoomInfo.PrepayRules.get(i).Description);
			}
			return result;
		}
		return null;
	}

	/**
	 * Attempt counter incremented before every resend from a dialog or listener;
	 * handleCreateOrderError passes it to trackOrderStop, and setSubmitCount lets callers reset
	 * it.
	 */
	public int submitCount = 0;

	public int getSubmitCount() {
		return submitCount;
	}

	/**
	 * 重置订单提交次数.
	 * 
	 * @param submitCount
	 *            the submitCount to set
	 */
	public void setSubmitCount(int submitCount) {
		this.submitCount = submitCount;
	}

	/**
	 * Needs generateOrderResp from a successful handleGenerateOrderResp. Unparsable or missing
	 * data ends silently, an IsError answer shows its message or a generic network error and opens
	 * the order detail, and a cashier URL opens WebViewActivity with request code 20; the
	 * isPayment extra is added except for international orders with payment 0. Network errors and
	 * timeouts only show a toast.
	 */
	public void startVouchPay() {
		new VouchPayUtil("" + generateOrderResp.getOrderNo(),		
				new VouchPayUtil.AppCashierUrlCallBack() {
					
					@Override
					public void onTaskPost(ElongRequest request, IResponse<?> response) {
						JSONObject data = null;
						if (response != null) {

							try {

								data = (JSONObject) JSONObject
										.parse(((StringResponse) response)
												.getContent());
							} catch (JSONException e) {

								return;

							}

						}
						if (data == null) {

							return;
						}

						if (data != null && data.getBooleanValue("IsError")) {
							String errorMessage = data.getString("ErrorMessage");
							if (TextUtils.isEmpty(errorMessage)) {
								errorMessage = "网络错误!";
							}
							ToastUtil.showToastWithContext(activity, errorMessage);
							gotoOrderDetail(generateOrderResp.getOrderNo());
						} else {
							String url = data.getString("cashierUrl");

							boolean internationalOrder = data.getBooleanValue("internationalOrder");
							int payment = data.getIntValue("payment");
							if (!TextUtils.isEmpty(url)) {
								try {

									// 获取到cashierUrl后用h5打开
									if (payment == 0 && internationalOrder) {

										Intent intent = new Intent(activity,
												WebViewActivity.class);

										intent.putExtra("url", url);
										startActivityForResult(intent,
												20);

									} else {
										Intent intent = new Intent(activity,
												WebViewActivity.class);
										intent.putExtra("url", url);
										intent.putExtra("isPayment", true);
										startActivityForResult(intent,
												20);

									}
								} catch (Exception e) {

								}

							}

						}
					}
					@Override
					public void onTaskError(ElongRequest request,
							NetFrameworkError error) {
						ToastUtil.showToastWithContext(activity,"网络错误!");
						
					}
					@Override
					public void onTaskTimeOut(ElongRequest request) {
						ToastUtil.showToastWithContext(activity,"网络错误!");
					}
				}).requestAppCashierUrl();
		
	}
	/**
	 * Both the global-vouch branch and the default branch call startVouchPay, so every prepaid or
	 * vouched order goes through the cashier request.
	 */
	private void startPay(GenerateHotelOrderResp generateHotelOrderResp,
			HotelOrderSubmitParam receiveReq) {
		if (activity.isGlobal() && generateHotelOrderResp.isIsVouch()) {
			startVouchPay();
		} else {
			startVouchPay();
		}
	}

	/**
	 * 支付页面返回结果处理
	 */
	public void onPayResult(int resultCode, Intent data, final GenerateHotelOrderResp generateHotelOrderResp) {
		// The order of checks matters: a pay-back marker in the result intent wins, then a
		// not-pay-back marker, then the result code. Without a response it opens the detail for
		// order 0; RESULT_OK counts as paid, RESULT_CANCELED opens the order detail, and other
		// codes show a failure dialog that opens the detail on click.
		if (HotelUtils.isContextNotNull(activity) && data != null
				&& TextUtils.equals("TongCheng", data.getStringExtra("payBackFrom"))) {
			handlePayBack(data, generateHotelOrderResp);
			return;
		}
		if (HotelUtils.isContextNotNull(activity) && data != null
				&& TextUtils.equals("TongCheng", data.getStringExtra("notPayBackFrom"))) {
			handleNotPayBack(data, generateHotelOrderResp);
			return;
		}
		if (generateHotelOrderResp == null) {
			gotoOrderDetail(0L);
		} else if (resultCode == Activity.RESULT_OK) {
			handlePayResult(true, generateHotelOrderResp);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			gotoOrderDetail(generateHotelOrderResp.getOrderNo());
		} else {
			DialogUtils.showConfirmDialog(activity, null,
					getString3(R.string.ih_hotel_order_fillin_payment_fail), new TELongDialogInterface.OnClickListener() {

						@Override
						public void onClick(int which) {
							gotoOrderDetail(generateHotelOrderResp.getOrderNo());
						}
					});
		}
	}

	/**
	 * 订单支付完成后
	 * 
	 * @param data
	 */
	public void handlePayBack(final Intent data, final GenerateHotelOrderResp resp) {

		// paymentResult defaults to -1 when absent, which, like 2 or any other unknown value,
		// closes the page; 0 counts as paid and 3 shows the failure dialog. payType, retCode and
		// retMsg are read but not used.
		int paymentResult = data.getIntExtra("paymentResult", -1);// 0支付成功; 3支付失败
		String payType = data.getStringExtra("payType");
		String retCode = data.getStringExtra("retCode");
		String retMsg = data.getStringExtra("retMsg");
		if (resp == null) {
			goBackPage();
			return;
		}
		if (paymentResult == 0) {
			handlePayResult(true, resp);
		} else if (paymentResult == 2) {
			goBackPage();
		} else if (paymentResult == 3) {
			DialogUtils.showConfirmDialog(activity, null,
					getString3(R.string.ih_hotel_order_fillin_payment_fail), new TELongDialogInterface.OnClickListener() {

						@Override
						public void onClick(int which) {
							gotoOrderDetail(resp.getOrderNo());

						}
					});
		} else {
			goBackPage();
		}

	}

	/**
	 * Logged-in users go to the order detail; guests and a missing response just close the page.
	 */
	public void handleNotPayBack(Intent data, final GenerateHotelOrderResp resp) {
		if (resp == null) {
			goBackPage();
		} else {
			//判断是否登录
			if (User.getInstance().isLogin()) {
				// 跳转至订单详情页
				gotoOrderDetail(resp.getOrderNo());
			} else {
				goBackPage();
			}
		}
	}

	/**
	 * 退出当前界面
	 */
	private void goBackPage(){
		activity.backPage();
	}
	
	/**
	 * Both paths end in gotoOrderDetail, so isPaySuccess does not change the destination;
	 * handleGenerateOrderResp calls this with false for orders that need no payment.
	 */
	private void handlePayResult(final boolean isPaySuccess,final GenerateHotelOrderResp resp){

		if (activity.isBookingProduct()) {
			gotoOrderDetail(resp.getOrderNo());
		}else{
			onOrderPaid(isPaySuccess, resp);
		}
	
	}
	
	public void onOrderPaid(final boolean isPaySuccess,
			final GenerateHotelOrderResp resp) {
		gotoOrderDetail(resp.getOrderNo()) ;
	}
	
	// 去订单详情页面
	public void gotoOrderDetail(long orderNo) {
		// Builds the order detail address from the order number, member grade, member id and
		// channel id, opens it with jump code 1234, then closes the fill-in page with backPage.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder
				.append("https://m.travel.example/hybirdhotel/orderDetail?orderno="
						+ orderNo);
		String gradeId = User.getInstance().getGradeId();
		String memberId = User.getInstance().getMemberId();
		stringBuilder.append(
				"&memberLevel=" + gradeId + "&memberId=" + memberId + "&wvc3=1"
						+ "&sourceFrom=1" + "&chid=" + HotelUtils.getChannelId());
		URLBridge.createOuterRouter(stringBuilder.toString()).withJumpCode(1234).openContext(activity);
		activity.backPage();
	}
	
	/**
	 * 重复提交时在orderTraceId后追加提交次数
	 */
	private void appendOrderTraceId(HotelOrderSubmitParam receiveReq) {
		// Skipped on the first attempt, when the count is 0. Later attempts append "_" and the
		// count to the request's trace id, or to the activity's when the request has none: trace
		// id "abc" on the third call becomes "abc_2", while a request that kept "abc_1" from the
		// second call becomes "abc_1_2".
		if (receiveReq == null || createOrderCount  <=0) {
			return;
		}
		String traceId = receiveReq.getOrderTraceId();
		receiveReq.setOrderTraceId(HotelUtils.isNotBlank(traceId)?traceId + "_" + createOrderCount :activity.getOrderTraceId() + "_" + createOrderCount);
	}
	
	@Override
	public void reset() {

	}

	@Override
	public void release() {

	}

}
