package com.velralio.hotel.activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.RouteConfig;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.entity.ReissueInvoiceEntity;
import com.velralio.hotel.entity.ReissueInvoicesParams;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.qualerel.urlroute.URLBridge;
import java.util.Calendar;
import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener
{
	public HotelOrderSubmitParam m_submitParams;

	public int m_roomCount = 1;

	/*到店时间数据的序列*/
	public int m_arriveTimeIndex = -1;

	private int m_roomNumPos = 0;

	private int m_roomBedPos = 0;

	public List<SpecialOption> specialOptionList;

	//下单是否需要发票
	private boolean isNeedInvoice = true;

	//是否需要预订发票
	private boolean isNeedBookInvoice = true;

	//预订发票详情
	private BookedInvoiceDetail bookInvoiceDetail = null;

	private GenerateHotelOrderResp hotelOrderResp;

	/***客人信息***/
	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

	/**房间价格相关信息**/
	private HotelOrderFillinPriceFunction priceFunction;

	private MyElongInvoiceAddressEntity addressEntity;
	private MyElongInvoiceTitleEntity titleEntity;

	public IHotelTimeZoneService iHotelTimeZoneService;

	private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;// 可开发票类型数据

	private void dealRoomNightPromotionInfoWebError(ElongRequest requestOption)
	{
		((Integer) requestOption.getRequestOption().getTag()).intValue();


		// A retry dialog appears only when no promotion response is held yet; with an earlier
		// response the page keeps it and just refreshes the customer-dependent views.
		if (priceFunction.getPromotionResp() == null)
		{
			DialogUtils.showConfirmDialogWithButtonIds(this, null, getString(R.string.ih_hotel_fillin_promotioninfo_fail), R.string.ih_str_back, R.string.ih_hotel_fillin_booking_again, new TELongDialogInterface.OnClickListener()
			{
				@Override
				public void onClick(int buttonDialog)
				{
					// BUTTON2 is the "book again" button and repeats the promotion request; any
					// other button restores the customer views and then goes back on BUTTON1.
					if (buttonDialog == DialogInterface.BUTTON2)
					{
						getRoomNightPromotionInfo(true, 1, true);
					}
					else
					{
						changeWithCustomerAction(false);
						dialogBaseAction(buttonDialog);
					}
				}
			});
		}
		else
			changeWithCustomerAction(false);
	}

	public void dialogBaseAction(int buttonDialog)
	{
		if (buttonDialog == DialogInterface.BUTTON1)
		{
			backPage();
		}
	}

	@Override
	public void onClick(View v)
	{
		if(isWindowLocked())
		{
			return;
		}
		super.onClick(v);
		if (R.id.hotelorder_fillin_next == v.getId())
		{
			dismissCosRoomPop(false, false, false, false);

			// 没有网络
			if (!HotelUtils.isSpecialDevice(this))
			{
				DialogUtils.showNetworkUnavailableDialog(this);
				return;
			}

			// A room carrying Ctrip promotions may be booked only by a logged-in user, so a guest
			// is sent to login and the submit stops.
			if (HotelUtils.isContextNotNull(this) && !HotelOrderFillinUtils.isUserLogin() && m_submitParams.RoomInfo.getCtripPromotions() != null)
			{
				gotoLogin();
				return;
			}

			// When IConfig.isFlagSet() is true, the time-zone check and validate() are both
			// skipped; only the tracking below runs.
			if (!IConfig.isFlagSet())
			{
				// 点击" 下一步" 时增加跨时区的时间段判断逻辑，需要时弹出时间提示框提示用户
				boolean flag = false, flag2 = false;

				// Without a time-zone service the device's today is compared with the arrival
				// date; with one, both flags additionally require the hotel's local time to be
				// before 6 am.
				if (iHotelTimeZoneService == null)
				{
					Calendar calendar = CalendarUtils.getTodayCalendar();
					flag = HotelUtils.isSameDayUtil(calendar, m_submitParams.ArriveDate);
					flag2 = HotelUtils.isSameDayInRange(calendar, m_submitParams.ArriveDate);
				}
				else
				{
					// flag marks an arrival dated the hotel's yesterday before 6 am; flag2 marks
					// an arrival on the hotel's today before 6 am.
					if (iHotelTimeZoneService.isBeforeSixAm() && DateTimeUtils.compareDays(iHotelTimeZoneService.getYesterday(), m_submitParams.ArriveDate) == 0)
						flag = true;

					if (iHotelTimeZoneService.isBeforeSixAm() && DateTimeUtils.compareDays(iHotelTimeZoneService.getToday(), m_submitParams.ArriveDate) == 0)
						flag2 = true;
				}

				// Either flag means the stay crosses the early-morning boundary, so the user must
				// confirm the dates in the popup before validate() runs.
				if (flag || flag2)
				{
					String ArriveDate = getArriveDate();
					String arriveDateDes = getArriveDateDes(true);
					if (HotelUtils.isNotBlank(arriveDateDes))
					{
						ArriveDate += "(" + arriveDateDes + ")";
					}

					String tip1 = "";

					// flag takes precedence, so tip1 uses the yesterday wording whenever both
					// flags are set.
					if (flag)
					{
						tip1 = getString(R.string.ih_hotel_fillin_datetime_arrive_tip1, ArriveDate);
					}
					else if (flag2)
					{
						tip1 = getString(R.string.ih_hotel_fillin_datetime_arrive_tip2, ArriveDate);
					}

					String leaveTime = getLeaveDate();
					String leaveDateDes = getLeaveDateDes(true);
					if (HotelUtils.isNotBlank(leaveDateDes))
					{
						leaveTime += "(" + leaveDateDes + ")";
					}

					String tip2 = getString(R.string.ih_hotel_fillin_datetime_leave_tip, leaveTime);
					showDateTimeTip(tip1, tip2);
				}
				else
				{
					HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_beforeDownBook_native", "0", "", "");
					validate();
				}
			}

			// These events are tracked on every tap of next, including taps that stopped at
			// neither branch above.
			HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "nextstep");
			HotelOrderFillinMVTUtils.trackBookType(this, m_submitParams.RoomInfo.PayType, isVouch());
		}
		else if (R.id.hotel_order_detail_des == v.getId())
		{
			showCostDetailView();

			HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "detailaccounts");
		}
		else if (R.id.popup_bottom_singlecheck_tip == v.getId())
		{
			HotelOrderFillinUtils.showCustomerServiceDialog(this, R.string.ih_hotel_fillin_select_roomnum_over, false);
			HotelOrderFillinMVTUtils.trackRoomNoMax(this);
		}
		else if (R.id.hotel_order_fillin_selecttimelink == v.getId())
		{
			setAvailableAction(true);
			popArriveTimeList();

			HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "timereserve");
		}
		else if (R.id.hotel_order_room_num_trigger == v.getId())
		{
			setAvailableAction(true);

			int minRoomCount = m_submitParams.RoomInfo.MinCheckInRooms;

			int maxRoomCount = m_submitParams.RoomInfo.getMaxBookingNum();

			popRoomNumList(minRoomCount, maxRoomCount);

			cancelChangeViewBackgroundColor();

			MVTTools.trackClick("hotelFillingOrderPage", "roomnumber");
		}
		else if (R.id.hotel_order_fillin_unlogin_gotologin_button == v.getId())
		{
			// 非会员去登录
			if (!User.getInstance().isLogin())
			{
				gotoLogin();
			}
			else
			{
				// 会员去购买
				AppConstants.isTestEnvironment = true;
				HotelConstants.flagH = AppConstants.isTestEnvironment;
				// 18 is passed as the request argument unchanged.
				requestRoomProduct(18);
			}

			HotelOrderFillinMVTUtils.trackLogin(this);
		}
	}

	private void showDateTimeTip(String tip1, String tip2)
	{
		HotelOrderFillinMVTUtils.trackBeforeDawnCheckinPopup(this, m_submitParams.getArriveDate(), m_submitParams.getLeaveDate());

		HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_beforeDownBook_native", "90003", "", "");

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.ih_hotel_fillin_datetime_warning, null);
		// -1 by -1 fills the window (MATCH_PARENT); the focusable popup receives touches so the
		// confirm and cancel views work.
		final PopupWindow popup = new PopupWindow(view, -1, -1, true);
		popup.setAnimationStyle(R.style.ih_popoutwindow_animation);
		// A background drawable must be set for the popup to dismiss on outside touch and back
		// key; colour 0 keeps it transparent.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		TextView textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_tip1);
		if (textView != null)
		{
			textView.setText(tip1);
		}

		textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_tip2);
		if (textView != null)
		{
			textView.setText(tip2);
		}

		textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_confirm);
		if (textView != null)
		{
			textView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					HotelProjecMarktTools.trackEvent(HotelOrderActivity.this, "hotelFillingOrderPage", "insurancecancelinstruction");

					PopupWindowUtils.dismissPopup(HotelOrderActivity.this, popup);

					// Only the confirm path continues to validate(); cancel just closes the popup
					// and the order is not submitted.
					validate();
				}
			});
		}

		textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_cancel);
		if (textView != null)
		{
			textView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					HotelProjecMarktTools.trackEvent(HotelOrderActivity.this, "hotelFillingOrderPage", "insurancecancelinstruction");

					PopupWindowUtils.dismissPopup(HotelOrderActivity.this, popup);
				}
			});
		}
	}

	/**
	 * 用户未登录时点击去登录
	 */
	public void gotoLogin()
	{
		
		// Request code 1 lets the result handler tell this login apart from gotoLogin2, which uses
		// 2.
		URLBridge.createInnerRouter("account", "login").setRequestCode(1).start(this);

		HotelOrderFillinMVTUtils.trackFillOrderDates(this, m_submitParams, "uncreatconfirm");
	}

	/**
	 * 用户未登录时点击去登录
	 */
	public void gotoLogin2()
	{
		URLBridge.createInnerRouter("account", "login").setRequestCode(2).start(this);
	}

	/**
	 * 未使用核验时升级的MVT数据
	 */
	public void mvtOfNoUseVerifyOfUpGrade(String eventString)
	{

		// Tracking is sent only once the special option list has been loaded.
		if (specialOptionList != null)
		{
			HotelOrderFillinMVTUtils.trackFillOrderDates(this, m_submitParams, eventString);
		}
	}

	//选择发票信息
	public void gotoInvoiceFillPage()
	{
		Bundle bundle = new Bundle();
		ReissueInvoicesParams reissueInvoicesParams = new ReissueInvoicesParams();
		ReissueInvoiceEntity reissueInvoiceEntity = new ReissueInvoiceEntity();
		reissueInvoiceEntity.setCheckInDate(HotelUtils.formatDateString("yyyy-MM-dd", m_submitParams.getArriveDate()));
		reissueInvoiceEntity.setCheckOutDate(HotelUtils.formatDateString("yyyy-MM-dd", m_submitParams.getLeaveDate()));
		reissueInvoiceEntity.setHotelName(m_submitParams.HotelName);
		reissueInvoiceEntity.setRoomNum(m_submitParams.RoomCount);
		reissueInvoiceEntity.setCreditChannelId("");
		if(m_submitParams.RoomInfo.getRatePlanInfo()!=null){
			reissueInvoiceEntity.setInvoiceMode(m_submitParams.RoomInfo.getRatePlanInfo().getInvoiceType());
		}
		reissueInvoicesParams.addReissueInvoice(reissueInvoiceEntity);
		reissueInvoicesParams.setAvailableInvoiceType(m_submitParams.RoomInfo.getAvailableInvoiceType());
		reissueInvoicesParams.setAvailableInvoiceTypeDes(m_submitParams.RoomInfo.getAvailableInvoiceTypeDes());
		// The context check decides the branch: when true, the full ReissueInvoicesParams,
		// customer invoice, title and address are put and FromLabel is 2; when false, the legacy
		// keys and route are used.
		if (HotelUtils.isContextNotNull(this))
		{
			bundle.putString("ReissueInvoicesParams", JSONObject.toJSONString(reissueInvoicesParams));
		}
		else
		{
			bundle.putString("invoicingParams", JSONObject.toJSONString(reissueInvoiceEntity));
		}
		bundle.putBoolean("isNeedInvoice", isNeedInvoice);
		// The supported invoice types go out only on the legacy path and only when they were
		// loaded.
		if (!HotelUtils.isContextNotNull(this) && productInvoiceMainCustomers != null)
			bundle.putString("invoiceSupportInfo", JSONObject.toJSONString(productInvoiceMainCustomers));
		if(HotelUtils.isContextNotNull(this)){
			if (m_submitParams.CustomerInvoice != null)
				bundle.putString("customerInvoice", JSONObject.toJSONString(m_submitParams.CustomerInvoice));
			if(titleEntity != null)
				bundle.putString("InvoiceTitle", JSONObject.toJSONString(titleEntity));
			if(addressEntity != null)
				bundle.putString("InvoiceAddress", JSONObject.toJSONString(addressEntity));
			bundle.putInt("FromLabel", 2);
		}else{
			bundle.putString("selectInvoiceInfo", JSONObject.toJSONString(m_submitParams.CustomerInvoice));
		}
		if(hotelOrderResp!=null){
			bundle.putBoolean("isNewPaymentFlow",hotelOrderResp.getIsNewPaymentFlow());
		}
		// The Flutter page opens only on the legacy path, with request code 9; in the other branch
		// the bundle is built but nothing is started here.
		if(!HotelUtils.isContextNotNull(this)) {
			bundle.putString("route", RouteConfig.FlutterMyelongInvoicefillinforbooking.getRoutePath());
			URLBridge.createInnerRouter("flutter", "page").setBundle(bundle).setRequestCode(9).start(this);
		}
	}

	public void gotoReserveInvoiceFillPage()
	{
		try
		{
			Bundle bundle = new Bundle();
			com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
			jsonObject.put("needTakeInfoBack", true);
			jsonObject.put("needInvoice", isNeedBookInvoice);
			jsonObject.put("invoiceContentList", m_submitParams.RoomInfo.getInvoiceContentList());
			jsonObject.put("invoiceTypeList", m_submitParams.RoomInfo.getInvoiceTypeList());
			jsonObject.put("bookedInvoiceDetail", bookInvoiceDetail);
			bundle.putString("param", jsonObject.toJSONString());
            bundle.putString("route", RouteConfig.FlutterMyelongInvoicereservefillin.getRoutePath());
			// Request code 10 marks the booked-invoice result; any exception while building the
			// parameters is logged and no page opens.
			URLBridge.createInnerRouter("flutter", "page").setBundle(bundle).setRequestCode(10).start(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onValueSelected(int selectorType, Object... value)
	{
		switch(selectorType)
		{
			// 房型，入住床型
			case 2:
			{
				m_roomBedPos = HotelUtils.toInt(value[0], 0);
				// The selected index is bounds-checked against the option list; an empty display
				// text leaves the current bed choice and arrival time unchanged.
				if (specialOptionList != null && specialOptionList.size() > 0 && m_roomBedPos < specialOptionList.size())
				{
					String display = specialOptionList.get(m_roomBedPos).getCodeContext();
					if (StringUtils.isNotEmpty(display))
					{
						((TextView) findViewById(R.id.hotel_order_fillin_selectedbed)).setText(display);
						judgeOnTimeConfirm();
						//变更房型时也更新一次最晚到店时间
						setLatestArriveTime(false);
					}
				}
				break;
			}
			// 房间数量
			case 1:
			{
				if(isNewVouchDeal())
				{
					onRoomPositionChanged(HotelUtils.toInt(value[0],0));
				}
				else
				{
					m_roomNumPos = HotelUtils.toInt(value[0], 0);
					// The selector lists counts starting at MinCheckInRooms, so position 0 with a
					// minimum of 2 means 2 rooms and position 3 means 5.
					int roomNum = m_roomNumPos + m_submitParams.RoomInfo.MinCheckInRooms;
					onRoomNumChanged(roomNum);
				}
				HotelOrderFillinMVTUtils.trackRoomNoChoose(this, m_roomCount);
				break;
			}
			// 到店时间
			case 0:
			{
				int arriveTimePos = HotelUtils.toInt(value[0], 0);

				// Under the new cancel rule the voucher and prepay rules are re-requested for
				// every arrival change.
				if (m_submitParams.RoomInfo.getRatePlanInfo().isUseNewCancelRuleDown())
				{
					m_arriveTimeIndex = arriveTimePos;
					requestVouchPrepayRule(true);
					setIsUpdateMileageCloud(false);
				}
				else
				{
					// isDawn1 is read with the old index before it is overwritten; the promotion
					// is re-fetched only when the choice crosses the boundary where holding time
					// needs a guarantee.
					boolean isDawn1 = HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo, m_arriveTimeIndex);

					boolean isDawn2 = HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo, arriveTimePos);

					m_arriveTimeIndex = arriveTimePos;

					if (isDawn1 != isDawn2)
					{
						getRoomNightPromotionInfo(false, 1, false);
					}
					else
					{
						changeWithCustomerAction(false);
					}
				}
				// The index is checked for being non-negative, but not against the option list
				// size, before the chosen time is read for tracking.
				if(m_arriveTimeIndex >= 0 && m_submitParams.RoomInfo.HoldingTimeOptions != null && m_submitParams.RoomInfo.HoldingTimeOptions.size() > 0)
				{
					String arriveTimeStr = m_submitParams.RoomInfo.HoldingTimeOptions.get(m_arriveTimeIndex).ShowTime;
					HotelOrderFillinMVTUtils.trackArriveChoose(this, isVouch(),arriveTimeStr);
				}
				break;
			}
			// 联系人
			case 3:
			{

				int position = HotelUtils.toInt(value[0], 0);
				customerInfoFunction.onContactSourceSelected(position);
				break;
			}
		}
	}
	
}
