/*
 * Drives the top part of the hotel order form: the title bar, the room card with dates, room name,
 * label chips and subtitle, the cancel and prepay rule texts, the promotional encouragement items
 * and up to three booking-instruction tips. bindViews must run first, because every later method
 * uses the view fields it fills; it ends by rendering the room card and the tips. After a room
 * switch, refreshForRoom redoes the encouragement items, prepay rule and cancel rule in that
 * order. Tip text that arrives later through setExtraTip and setCheckInTip re-runs updateTipTexts.
 * Scroll changes fade the title bar between a light and a dark style.
 */
package com.velralio.hotel.activity.hotelorder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.adapter.HotelFillinEncourageAdapter;
import com.velralio.hotel.adapter.HotelWindowRoundAdapter;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.AdvantageReminder;
import com.velralio.hotel.entity.ELHotelFillAdvanceBooking;
import com.velralio.hotel.entity.EncourageData;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HourRoomInfo;
import com.velralio.hotel.entity.ImportantInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionDescriptionInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.ui.SpecialListView;
import com.velralio.hotel.ui.SpecialScrollViewOfScrollMonitor;
import com.velralio.hotel.ui.widget.CustomSuitableLinearLayout2;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店预订功能--抬头信息
 * 
 */
public class HotelOrderFillinTitleFunction extends
		HotelOrderFillinFunctionModel implements View.OnClickListener {
	private ImageView backIcon;
	private TextView titleText;
	private TextView subtitleText;
	private RelativeLayout titleLayout;
	private TextView roomNameText;
	private TextView checkinDateText;
	private TextView checkoutDateText;
	private TextView dateSumText;
	/**
	 * Flowing container for the bed, breakfast, window and smoke chips; updateLabelLayout rebuilds
	 * its children from the four cached strings.
	 */
	private CustomSuitableLinearLayout2 labelLayout;
	/**
	 * Shows the chosen cancel rule; its visibility, together with fastBookTipText's, decides
	 * whether the whole label row is shown.
	 */
	private TextView cancelRuleText;
	private TextView fastBookTipText;
	private TextView bookInfoTip1Text;
	private TextView bookInfoTip2Text;
	private TextView bookInfoTip3Text;
	private TextView bookInfoMoreText;
	private LinearLayout bookInfoLayout;
	private SpecialScrollViewOfScrollMonitor scrollView;
	private LinearLayout bookingLayout;
	private ImageView bookingTipIcon;
	private LinearLayout prepayRuleLayout;
	private TextView prepayRuleTitle;
	private TextView prepayRuleText;
	private SpecialListView encourageList;
	/**
	 * Rotating container for promotion items, used only on the AB flag L path; left
	 * package-private, unlike the other view fields.
	 */
	ViewFlipper encourageFlipper;
	private LinearLayout tipLayout1;
	private LinearLayout tipLayout2;
	private LinearLayout tipLayout3;

	public HotelOrderFillinTitleFunction(HotelOrderActivity activity) {
		super(activity);
	}

	/**
	 * fastFillIn is not read here. Every view field is bound before refreshTitle and
	 * updateTipTexts run, because both write to these views.
	 */
	public void bindViews(boolean fastFillIn) {
		scrollView = (SpecialScrollViewOfScrollMonitor) findView(R.id.hotel_order_fillin_root_special_scroll);
		titleLayout = (RelativeLayout) findView(R.id.hotel_order_fillin_title_layout);
		titleText = (TextView) findView(R.id.common_head_title_center);
		// The shared header title is forced to bold 14 on this page.
		titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleText.setTextSize(14);
		backIcon = (ImageView) findView(R.id.common_head_back);
		roomNameText = (TextView) findView(R.id.hotel_fillin_title_room_name);
		checkinDateText = (TextView) findView(R.id.hotel_fillin_title_checkin_date);
		checkoutDateText = (TextView) findView(R.id.hotel_fillin_title_checkout_date);
		dateSumText = (TextView) findView(R.id.hotel_fillin_title_checkin_checkout_date_sum);
		fastBookTipText = (TextView) findView(R.id.hotel_fillin_title_fastbook_tip_label);
		subtitleText = (TextView) findView(R.id.hotel_fillin_room_card_subtitle);
		labelLayout = (CustomSuitableLinearLayout2) findView(R.id.hotel_order_fillin_room_card_new_label_layout);
		cancelRuleText = (TextView) findView(R.id.hotel_fillin_title_cancel_rule);
		// Starts hidden; only updateCancelRule shows it, and only once it has picked a non-empty
		// text.
		cancelRuleText.setVisibility(View.GONE);
		bookInfoLayout = (LinearLayout) findView(R.id.hotel_fillin_bookinfo_layout);
		bookInfoMoreText = (TextView) findView(R.id.hotel_fillin_bookinfo_title_more);
		bookInfoTip1Text = (TextView) findView(R.id.hotel_fillin_bookinfo_tip1);
		bookInfoTip2Text = (TextView) findView(R.id.hotel_fillin_bookinfo_tip2);
		bookInfoTip3Text = (TextView) findView(R.id.hotel_fillin_bookinfo_tip3);
		tipLayout1 = (LinearLayout) findView(R.id.hotel_fillin_bookinfo_tip_layout1);
		tipLayout2 = (LinearLayout) findView(R.id.hotel_fillin_bookinfo_tip_layout2);
		tipLayout3 = (LinearLayout) findView(R.id.hotel_fillin_bookinfo_tip_layout3);
		encourageList = (SpecialListView) findView(R.id.hotel_order_fillin_encourage_list);
		bookingTipIcon = (ImageView) findView(R.id.hotel_fillin_title_booking_tip);
		// Global bookings never show the booking tip icon, but updateBookingLayout still gives it
		// a click listener.
		if(activity.isGlobal()){
			bookingTipIcon.setVisibility(View.GONE);
		}
		bookingLayout = (LinearLayout) findView(R.id.hotel_fillin_title_booking);
		// These prepay and flipper views are looked up through the activity directly rather than
		// through findView.
		prepayRuleLayout = (LinearLayout) activity
				.findViewById(R.id.hotel_order_fillin_prepay_change_rule);
		prepayRuleTitle = (TextView) activity
				.findViewById(R.id.hotel_order_fillin_prepay_change_rule_title);
		prepayRuleText = (TextView) activity
				.findViewById(R.id.hotel_order_fillin_prepay_change_rule_text);
		encourageFlipper = (ViewFlipper) activity.findViewById(R.id.encourage_layout);
		// Clearing and stopping the flipper means a repeated bind starts with no leftover promo
		// pages still rotating.
		encourageFlipper.removeAllViews();
		encourageFlipper.stopFlipping();
	
		HotelOrderSubmitParam submitParam = activity.getHotelOrderSumitParam();
		// The existing list is cleared in place rather than replaced, so any adapter already
		// holding it sees the empty state.
		if (encourageDataList != null) {
			encourageDataList.clear();
		} else {
			encourageDataList = new ArrayList<EncourageData>();
		}
		// Under AB flag L the flipper shows promotions and stays hidden until showEncourageItems
		// fills it. Otherwise the list view gets an adapter over encourageDataList.
		if (ABTUtils.isAbFlagL(activity)) {
			encourageFlipper.setVisibility(View.GONE);
		} else {
			encourageAdapter = new HotelFillinEncourageAdapter(activity,
					encourageDataList);
			encourageList.setAdapter(encourageAdapter);
		}
		refreshTitle();
		updateTipTexts(submitParam);
		// Set only after the first updateTipTexts, so a setExtraTip call that arrives before
		// binding just stores the text.
		pendingRefresh = true;
	}

	/**
	 * Inflates one page per item into the flipper. The flipper is hidden while it is rebuilt and
	 * shown at the end. It rotates only when there are two or more pages; one item stays static,
	 * and null or empty input hides it. The icon, title color and HTML content are applied only
	 * when non-empty, so the layout defaults remain otherwise.
	 */
	private void showEncourageItems(List<ELHotelFillAdvanceBooking> itmes) {
		if (null != itmes && itmes.size() > 0) {
			encourageFlipper.setVisibility(View.GONE);
			encourageFlipper.stopFlipping();
			encourageFlipper.removeAllViews();
			for (int i = 0; i < itmes.size(); i++) {
				View containerView = LayoutInflater.from(activity).inflate(
						R.layout.ih_hotel_order_fillin_encourage_item, null);
				TextView titleView = (TextView) containerView
						.findViewById(R.id.hotel_order_fillin_encourage_item_title);
				TextView descView = (TextView) containerView
						.findViewById(R.id.hotel_order_fillin_encourage_item_desc);
				ImageView imgView = (ImageView) containerView
						.findViewById(R.id.hotel_order_fillin_encourage_item_img);
				if(!TextUtils.isEmpty(itmes.get(i).icon)){
					ImageLoader.displayImage(itmes.get(i).icon, imgView);
				}
				titleView.setText(itmes.get(i).title);
				if(!TextUtils.isEmpty(itmes.get(i).titleColor)){
					// Color.parseColor throws IllegalArgumentException if the color string is not
					// a recognised format.
					titleView.setTextColor(Color.parseColor(itmes.get(i).titleColor));
				}
				if(!TextUtils.isEmpty(itmes.get(i).content)){
					// Content is parsed as HTML, so markup in it is rendered rather than shown as
					// text.
					descView.setText(Html.fromHtml(itmes.get(i).content));
				}
				encourageFlipper.addView(containerView);
			}
			encourageFlipper.setVisibility(View.VISIBLE);
			// With exactly one page, startFlipping is skipped.
			if (itmes.size() > 1) {
				encourageFlipper.startFlipping();
			}
		} else {
			encourageFlipper.stopFlipping();
			encourageFlipper.setVisibility(View.GONE);
		}
	}

	@Override
	public void bindClickListeners() {
		// The booking tip icon is not wired here; updateBookingLayout attaches its listener each
		// time it runs.
		findView(R.id.hotel_fillin_title_room_detail).setOnClickListener(this);
		bookInfoMoreText.setOnClickListener(this);
		// Every scroll-state change re-evaluates the title bar style through handleScroll.
		scrollView
				.setOnMonitorScrollStateListener(new SpecialScrollViewOfScrollMonitor.OnMonitorScrollStateListener() {
					@Override
					public void change() {
						handleScroll();
					}
				});
	}

	@Override
	public void requestContentResources() {
		// The two types map to the two booking-instruction positions in requestContentResource.
		// The same numbers are set as the request tags.
		requestContentResource(HotelOrderActivity.JSONTASK_GETBOOKINFOTIP);
		requestContentResource(HotelOrderActivity.JSONTASK_GETIMPORTANTINFOTIP);
	}

	/**
	 * Reads the submit param fresh from the activity on each call, so it reflects the latest room
	 * and dates.
	 */
	public void refreshTitle() {
		updateRoomInfo(activity.getHotelOrderSumitParam());
		updateBookingLayout(activity.getHotelOrderSumitParam());
	}

	/**
	 * Scroll offset from the previous handleScroll call, used to tell downward from upward
	 * movement.
	 */
	private float lastScrollY = 0;
	/**
	 * 处理标题栏随滚动的渐变
	 */
	private void handleScroll() {
		// 标题滚动状态监听
		final float THRESHOLD = HotelUtils.dipToPx(activity, 100);// 开始渐变的阑值
		// The fade happens in two halves: from 0 to FADE_RANGE the light style fades out, and from
		// FADE_RANGE to THRESHOLD the dark style fades in. At density 2, THRESHOLD is 200px and
		// FADE_RANGE is 100px.
		float FADE_RANGE = THRESHOLD / 2;// 渐变时候的距离
		float currentY = scrollView.getScrollY();

		// Past the threshold the bar is fully dark. For example, a scroll of 250px at density 2
		// gives applyDarkStyle(1).
		if (currentY > THRESHOLD) {
			applyDarkStyle(1);
			return;
		} else {
			if (currentY - lastScrollY > 0) {// down
				if (currentY <= FADE_RANGE) {

					// Light alpha falls linearly to 0 at FADE_RANGE. For example, with FADE_RANGE
					// 100px and a scroll of 40px, the alpha is (100-40)/100 = 0.6.
					applyLightStyle((float) (FADE_RANGE - currentY) / FADE_RANGE);
				} else {
					if (currentY <= THRESHOLD) {

						// Dark alpha rises from 0 at FADE_RANGE to 1 at THRESHOLD. For example, a
						// scroll of 150px with FADE_RANGE 100px gives (150-100)/100 = 0.5.
						applyDarkStyle((float) (currentY - FADE_RANGE)
								/ FADE_RANGE);
					} else

					{
						applyDarkStyle(1);
					}
				}
			} else {// up
				// For offsets up to THRESHOLD, the upward branch computes the same alphas as the
				// downward branch.
				if (currentY <= FADE_RANGE) {

					applyLightStyle((float) (FADE_RANGE - currentY) / FADE_RANGE);
				} else {
					if (currentY <= THRESHOLD) {

						applyDarkStyle((float) (currentY - FADE_RANGE)
								/ FADE_RANGE);
					} else

					{
						applyLightStyle(1);
					}
				}
			}
		}
		lastScrollY = currentY;
	}

	/**
	 * 应用浅色标题样式和状态栏背景
	 */
	private void applyLightStyle(float alpha) {
		// The same alpha goes on the icon, the text and the whole layout, so the bar fades as one
		// piece. The status bar colour is set without alpha.
		backIcon.setAlpha(alpha);
		titleText.setAlpha(alpha);
		titleLayout.setAlpha(alpha);
		backIcon.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
		titleText.setTextColor(activity.getResources().getColor(
				R.color.ih_common_white));
		titleLayout.setBackgroundColor(activity.getResources().getColor(
				R.color.ih_hotel_fillin_room_card_bg));
		StatusBarUtil.setStatusBarColor(activity, activity.getResources().getColor(
				R.color.ih_hotel_fillin_room_card_bg));
	}

	/**
	 * 应用深色标题样式和状态栏背景
	 */
	private void applyDarkStyle(float alpha) {
		// The dark variant swaps to the dark back arrow and black title on a white bar, and paints
		// the status bar white to match.
		backIcon.setAlpha(alpha);
		titleText.setAlpha(alpha);
		titleLayout.setAlpha(alpha);
		backIcon.setImageResource(R.drawable.ih_back_hotel_list_header);
		titleText.setTextColor(activity.getResources().getColor(
				R.color.ih_common_black));
		titleLayout.setBackgroundColor(activity.getResources().getColor(
				R.color.ih_common_white));
		StatusBarUtil.setStatusBarColor(activity, activity.getResources().getColor(
				R.color.ih_common_white));
	}
	
	/**
	 * 更新取消规则
	 * @param submitParam
	 */
	public void updateCancelRule(HotelOrderSubmitParam submitParam){
		// Hiding first means any path that finds no text leaves the rule hidden. Hour rooms always
		// end hidden.
		cancelRuleText.setVisibility(View.GONE);
		if (!activity.isHourRoom()) {
			List<Integer> cancelList = submitParam.RoomInfo.getNewCancelType();
			List<String> cancelDesList = submitParam.RoomInfo
					.getNewCancelDesc();

			// Both the type list and the description list must be non-empty; otherwise nothing is
			// shown.
			if (cancelList != null && cancelList.size() > 0 && cancelDesList != null
					&& cancelDesList.size() > 0) {

				String cancelruletext = "";
				// With at least two entries in each list, a vouch order takes the second
				// description and any other order takes the first. For example, descs [A, B] with
				// isVouch gives B.
				if (cancelList.size() > 1 && cancelDesList.size() > 1) {
					if (activity.isVouch())
						cancelruletext = cancelDesList.get(1);
					else
						cancelruletext = cancelDesList.get(0);
				} else {
					cancelruletext = cancelDesList.get(0);
				}
	
			
				if (submitParam.RoomInfo.getRatePlanInfo() != null
						&& submitParam.RoomInfo.getRatePlanInfo()
								.getCancelRuleVisualization() != null) {
					String showDes = submitParam.RoomInfo.getRatePlanInfo()
							.getCancelRuleVisualization().getFreeCancelRuleShowDesc();
					// When the first cancel type is 3 and the rate plan has a non-blank
					// free-cancel visual text, that text replaces the chosen description.
					if (cancelList.get(0) == 3 && HotelUtils.isNotBlank(showDes)) {
						cancelruletext = showDes;
					}
				}
				if (!StringUtils.isEmpty(cancelruletext)) {
					cancelRuleText.setVisibility(View.VISIBLE);
					cancelRuleText.setText(cancelruletext);
				}
			}

		}

		// Runs on every path so the label row tracks the cancel rule's final visibility.
		updateLabelRowVisibility();
	}
	/**
	 * 更新房型信息
	 * 
	 * @param submitParam
	 */
	private void updateRoomInfo(HotelOrderSubmitParam submitParam) {
		// 入离信息
		String arrive = DateTimeUtils.formatDateLabel(
				"M\u6708d\u65e5", submitParam.ArriveDate,
				activity.iHotelTimeZoneService);
		// The check-in line becomes "<date>(<day label>)", both computed through the activity's
		// time-zone service.
		String arriveDetail = DateTimeUtils.getTimeOfDayLabel(
				2, submitParam.ArriveDate, true,
				activity.iHotelTimeZoneService);
		checkinDateText.setText(arrive + "(" + arriveDetail + ")");

		TextView checkdate_spit = (TextView) findView(R.id.hotel_fillin_title_checkdate_spit);
		if (activity.isHourRoom()) {
			// Hour rooms show an arrival window plus the stay length in place of a checkout date.
			// They hide the night count and separator and use 14sp text.
			HourRoomInfo hInfo = submitParam.RoomInfo.getHourRoomInfo();
			String hourText = hInfo.getEarlyArriveDate() + "-"
					+ hInfo.getLateCheckInTime();
			String stayTime = hInfo.getStayTime();
			checkoutDateText
					.setText(hourText
							+ getFormattedString(R.string.ih_hotel_fillin_hourlive,
									stayTime));
			dateSumText.setVisibility(View.GONE);
			checkdate_spit.setVisibility(View.GONE);
			checkinDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			checkoutDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else {

			String leave = DateTimeUtils.formatLeaveDate(submitParam);
			String leaveDetail = DateTimeUtils.getLeaveDateLabel(submitParam,
					true, activity.iHotelTimeZoneService);
			checkoutDateText.setText(leave + "(" + leaveDetail + ")");

			// The night count is LeaveDate minus ArriveDate; note the argument order, leave first.
			int days = DateTimeUtils.daysBetween(submitParam.LeaveDate,
					submitParam.ArriveDate);
			dateSumText.setText(getFormattedString(
					R.string.ih_selected_days, days));
			dateSumText.setVisibility(View.VISIBLE);
			boolean isEnnable = false;
			checkdate_spit.setVisibility(View.VISIBLE);
			// With a time-zone service, the smaller 14sp text is used when isBeforeSixAm is true
			// or the arrival is the service's today. Without one, the device calendar's same-day
			// checks decide instead.
			if (activity.iHotelTimeZoneService != null) {
				isEnnable = activity.iHotelTimeZoneService.isBeforeSixAm();

				Calendar calendar = activity.iHotelTimeZoneService.getToday();
				if (DateTimeUtils.compareDays(calendar, submitParam.ArriveDate) == 0) {
					isEnnable = true;
				}
			} else {
				Calendar today = CalendarUtils.getCalendarInstance();
				boolean sameDay = HotelUtils.isSameDayUtil(today,
						submitParam.ArriveDate);
				boolean inRange = HotelUtils.isSameDayInRange(today,
						submitParam.ArriveDate);
				isEnnable = sameDay || inRange;
			}
			// Smaller text applies to these dates, presumably because their labels run longer; all
			// other dates use 16sp.
			if (isEnnable) {
				checkinDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				checkoutDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			} else {
				checkinDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				checkoutDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
		}
		// 房型名称
		String roomname = submitParam.RoomInfo.getRoomGroupInfo().getName();
		roomNameText.setText(roomname);
		// The four chip strings are cached into fields first, because updateLabelLayout and
		// updateLabelVisibility read only the fields.
		updateBedTypeText(submitParam.RoomInfo); 
		setBreakfastName(submitParam.RoomInfo.getRatePlanInfo()
				.getRatePlanBreakFastName());
		setSmokeInfo(submitParam.RoomInfo.smokeInfo);
		setWindowInfo(submitParam.RoomInfo.getWindow());
		updateLabelLayout();

		updateSubtitle(submitParam.RoomInfo);
		updateLabelVisibility();

		updateLabelRowVisibility();
	}

	/**
	 * Rebuilds the chips from scratch: clearSubView runs first so repeated calls do not stack
	 * duplicates. Chips appear in a fixed order of bed, breakfast, window, smoke, and empty values
	 * are skipped.
	 */
	private void updateLabelLayout() {
		if(labelLayout == null)
			return;
		labelLayout.setmLabelMargin(8);
		labelLayout.setbSingleLine(false);
		labelLayout.setmLinesMargin(10);
		labelLayout.setmGravity(Gravity.LEFT);
		labelLayout.clearSubView();
		if(!TextUtils.isEmpty(bedTypeText)){
			TextView bedType = new TextView(activity);
			bedType.setText(bedTypeText);
			bedType.setTextSize(14);
			bedType.setTextColor(Color.parseColor("#ff888888"));
			labelLayout.addSubView(bedType);
		}
		if(!TextUtils.isEmpty(breakfastName)){
			TextView breakfast = new TextView(activity);
			breakfast.setText(breakfastName);
			breakfast.setTextSize(14);
			breakfast.setTextColor(Color.parseColor("#ff888888"));
			labelLayout.addSubView(breakfast);
		}
		if(!TextUtils.isEmpty(windowInfo)){
			TextView window = new TextView(activity);
			window.setText(windowInfo);
			window.setTextSize(14);
			window.setTextColor(Color.parseColor("#ff888888"));
			labelLayout.addSubView(window);
		}
		if(!TextUtils.isEmpty(smokeInfo)){
			TextView smoke = new TextView(activity);
			smoke.setText(smokeInfo);
			smoke.setTextSize(14);
			smoke.setTextColor(Color.parseColor("#ff888888"));
			labelLayout.addSubView(smoke);
		}
		
		// The available width is the screen width minus 48dp. For example, a 1080px screen at
		// density 3 gives 1080 - 144 = 936px.
		int mWidth = HotelUtils.getScreenWidth()
				- HotelUtils.dipToPx(activity, 48);
		labelLayout.setWidth(mWidth);
		labelLayout.notifyLayout();
	}

	/**
	 * Only caches the value; the chip changes on the next updateLabelLayout call.
	 */
	public void setBreakfastName(String breakfastName) {
		this.breakfastName = breakfastName;

	}

	public void setSmokeInfo(String smokeinfo) {
		smokeInfo = smokeinfo;
	}

	private void setWindowInfo(String window) {
		this.windowInfo = window;
	}

	/**
	 * Chip text for the bed type. It is never null once updateBedTypeText has run.
	 */
	private String bedTypeText;

	/**
	 * The rate plan's HeCheng bed property wins, then the room's own bed type, otherwise an empty
	 * string. A missing rate plan also gives an empty string.
	 */
	private void updateBedTypeText(Room room) {
		if (room.getRatePlanInfo() != null) {
			if (HotelUtils.isEmptyValue(room.getRatePlanInfo()
					.getHeChengRpBedTypeProperty())) {
				if (HotelUtils.isEmptyValue(room.getRoomBedType())) {
					bedTypeText = "";
				} else {
					bedTypeText = room.getRoomBedType();
				}
			} else {
				bedTypeText = room.getRatePlanInfo()
						.getHeChengRpBedTypeProperty();
			}
		} else {
			bedTypeText = "";
		}
	}

	/**
	 * The pipe-joined HeCheng subtitle from the rate plan comes first; if that is empty, the room
	 * subtitle's name is used. A blank result hides the view.
	 */
	private void updateSubtitle(Room room) {
		String fileName = "";
		if (room.getRatePlanInfo() != null) {
			fileName = HotelUtils.joinWithPipe(room.getRatePlanInfo()
					.getHeChengSubTitle());
		}
		if (HotelUtils.isEmptyValue(fileName)) {
			String subtitle = "";
			if (room.getSubtitle() != null) {
				subtitle = room.getSubtitle().getName();
			}
			fileName = subtitle;
		}
		if (HotelUtils.isNotBlank(fileName)) {
			subtitleText.setText(fileName);
			subtitleText.setVisibility(View.VISIBLE);
		} else {
			subtitleText.setVisibility(View.GONE);
		}
	}

	/**
	 * 预定表单
	 * 
	 * @param submitParam
	 */
	private void updateBookingLayout(HotelOrderSubmitParam submitParam) {
		// Re-attached on every refresh; setting the same listener again has no side effect.
		bookingTipIcon.setOnClickListener(this);
		if (submitParam.RoomInfo.isBookingProduct()) {
			bookingLayout.setVisibility(View.VISIBLE);
			// For booking products, a Message with what = 3 is handed to the activity along with
			// the value 1000.
			Message msg = new Message();
			msg.what = 3;
			activity.handleMessage(msg, 1000);
		} else {
			bookingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据标签内容是否为空控制标签部分的显示/隐藏
	 */
	private void updateLabelVisibility() {
		// 四个标签都为空时隐藏
		if (TextUtils.isEmpty(breakfastName)
				&& TextUtils.isEmpty(windowInfo)
				&& TextUtils.isEmpty(bedTypeText)
				&& TextUtils.isEmpty(smokeInfo)) {
			labelLayout.setVisibility(View.GONE);
		} else {
			labelLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the current visibility of the cancel rule and the fast-book tip, so callers must set
	 * those before calling this. The row is shown if either is visible.
	 */
	private void updateLabelRowVisibility() {
		LinearLayout labelRow = (LinearLayout) findView(R.id.hotel_fillin_room_card_label_layout);
		if (cancelRuleText.getVisibility() == View.VISIBLE
				|| fastBookTipText.getVisibility() == View.VISIBLE) {
			labelRow.setVisibility(View.VISIBLE);
		} else {
			labelRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新快速预定标签
	 * 
	 * @param tagInfo
	 */
	public void updateFastBookTag(ProductTagInfo tagInfo) {
		// A null tag or an empty tag name hides the tip.
		if (tagInfo != null && !HotelUtils.isEmptyValue(tagInfo.getName())) {
			fastBookTipText.setVisibility(View.VISIBLE);
			fastBookTipText.setText(tagInfo.getName());
			updateLabelRowVisibility();
		} else {
			fastBookTipText.setVisibility(View.GONE);
			updateLabelRowVisibility();
		}
	}
	/**
	 * 切换房型后刷新部分信息
	 *
	 */
	public void refreshForRoom(HotelOrderSubmitParam submitParam,int arriveTimeType,int selectRoomCount,int selectRoomIndex){
		updateEncourageList(submitParam.RoomInfo);
		updatePrepayRule(submitParam.RoomInfo,arriveTimeType,selectRoomCount,selectRoomIndex);
		updateCancelRule(submitParam);
	}
	
	/**
	 * Shared between the adapter and updateEncourageList, which clears and refills it on every
	 * room change.
	 */
	private List<EncourageData> encourageDataList = new ArrayList<EncourageData>();
	private HotelFillinEncourageAdapter encourageAdapter;
	/**
	 * 更新鼓励数据
	 * 
	 * @param room
	 */
	private void updateEncourageList(Room room) {
		if (encourageDataList != null) {
			encourageDataList.clear();
		} else {
			encourageDataList = new ArrayList<EncourageData>();
		}
		// Under AB flag L, only the flipper is updated, from the rate plan's promotion sale texts;
		// the list view is left as it is.
		if(ABTUtils.isAbFlagL(activity)){
			if(room.getRatePlanInfo()!= null && room.getRatePlanInfo().getPromotionSaleText() != null
			&&!room.getRatePlanInfo().getPromotionSaleText().isEmpty()){
				showEncourageItems(room.getRatePlanInfo().getPromotionSaleText());
			} else {
				showEncourageItems(null);
			}
		}else{ 
		if (!activity.isGlobal()) {
			 if (room.getRatePlanInfo() != null
					&& room.getRatePlanInfo().getExcitationText() != null
					&& !room.getRatePlanInfo().getExcitationText().isEmpty()) {
				List<PromotionDescriptionInfo> infos = room.getRatePlanInfo()
						.getExcitationText();
				// The item needs at least two excitation entries. The first supplies the title,
				// colour and type, and the second supplies the description; for example, [A, B]
				// becomes EncourageData(A.des, B.des, A.color, A.type).
				if (infos.size() >= 2) {
					encourageDataList.add(new EncourageData(infos.get(0)
							.getDes(), infos.get(1).getDes(), infos.get(0)
							.getColor(), infos.get(0).getType()));
				}

			}

			 // When a vouch is needed or the room is prepaid, the keep-one-night item is added
			 // only if both time-selection views are GONE. Otherwise an arrival-pay item is added.
			 if (HotelOrderFillinUtils.isNeedVouch2(room,
						activity.getSelectedArriveTimeIndex(), activity.getRoomCount(), activity.getRoomIndex()) || room.isPrepayRoom()) {
					if (activity
							.findViewById(R.id.hotel_order_fillin_selecttime_imm)
							.getVisibility() == View.GONE
							&& findView(R.id.hotel_order_fillin_selecttimelink)
									.getVisibility() == View.GONE) {
						encourageDataList.add(new EncourageData(
								getString3(R.string.ih_hotel_fillin_encourage_title_keep_one_night),
								getString3(R.string.ih_hotel_fillin_encourage_keep_one_night),
								"#43c19e", 1111));
					}
				} else {
					encourageDataList
							.add(new EncourageData(
									getString3(R.string.ih_hotel_fillin_encourage_title_arrive_pay),
									getString3(R.string.ih_hotel_fillin_encourage_no_pre_pay),
									"#43c19e",
									1110));
				}
		}else{
			if(null == room.advantageReminder || room.advantageReminder.isEmpty()){
				
			}else{
				// Global rooms get one item per reminder that has both content and desc. Each item
				// uses the first element of each list, with type 1110; reminders missing either
				// list are skipped.
				for (AdvantageReminder advantage : room.advantageReminder) {
					if(null == advantage.content || advantage.content.isEmpty()
							||null == advantage.desc || advantage.desc.isEmpty()){
					}else{
						encourageDataList.add(new EncourageData(
								advantage.desc.get(0).content, advantage.content.get(0).content, advantage.desc.get(0).color, 1110));
					}
				}
			}
		}
		// A new adapter is set each time rather than notifying the old one. An empty result hides
		// the list.
		encourageAdapter = new HotelFillinEncourageAdapter(activity,
				encourageDataList);
		encourageList.setAdapter(encourageAdapter);
	
		if (encourageDataList == null || encourageDataList.isEmpty()) {
			encourageList.setVisibility(View.GONE);
		} else {
			encourageList.setVisibility(View.VISIBLE);
		}
		}
	}

	/**
	 * 获取房型规则信息
	 * 
	 */
	public String getCancelRuleText(Room room,int arriveTimeType,int selectRoomCount,int selectRoomIndex) {
		// RatePlanInfo must be non-null here. When the new cancel rule flag is on and a
		// description exists, that description is returned as is.
		if (room.getRatePlanInfo().isUseNewCancelRuleDown() && !TextUtils.isEmpty(room.getCancelRuleDesc())) {
			return room.getCancelRuleDesc();
		} else {
			String cancelInfo = "";
			// Prepay rules are joined with newlines and no trailing break. For example,
			// descriptions [A, B] give "A\nB". A prepay room with no rules returns an empty
			// string.
			if (room.isPrepayRoom() && room.PrepayRules != null
					&& !room.PrepayRules.isEmpty()) {
				int rulesSize = room.PrepayRules.size();
				for (int index = 0; index < rulesSize; index++) {
					cancelInfo += room.PrepayRules.get(index).Description;
					if (index != rulesSize - 1) {
						cancelInfo = cancelInfo + "\n";
					}
				}
			} else if (room.isPrepayRoom()) {
			} else {
				// For non-prepay rooms, the new vouch flow prefers the vouch result's rule and
				// falls back to the cancelable description. The old flow picks VouchSet's vouch or
				// cancel text depending on isNeedVouch2.
				if (activity.isNewVouchDeal()) {
					if (room.getVouchResult() != null) {
						cancelInfo = room.getVouchResult().getCancelRule();
					} else {
						cancelInfo = room.getCancelableDescription();
					}
				} else {
					if (room.VouchSet != null) {
						cancelInfo = HotelOrderFillinUtils.isNeedVouch2(room,
								arriveTimeType,selectRoomCount,selectRoomIndex) ? room.VouchSet.Descrition
								: room.VouchSet.cancelableDescription;
					} else {
						cancelInfo = room.getCancelableDescription();
					}
				}

			}

			return cancelInfo;
		}
	}
	
	/**
	 * Returns -1 for a null room or an empty type list. Prepay rooms take the first type. A
	 * vouch-needed room takes the second type when there are two or more, otherwise the first. For
	 * example, [0, 2] with a vouch gives 2.
	 */
	public int getCancelType(Room room,int arriveTimeType,int selectRoomCount,int selectRoomIndex) {
		if(room != null){
			List<Integer> cancelList = room.getNewCancelType();
			if (cancelList == null || cancelList.isEmpty()) {
				return -1;
			} else {
				return room.isPrepayRoom() ? cancelList.get(0)
						: (HotelOrderFillinUtils.isNeedVouch2(room,arriveTimeType,selectRoomCount,selectRoomIndex)) ? (cancelList != null && cancelList.size() >= 2 ? cancelList.get(1)
								: cancelList.get(0))
								: cancelList.get(0);
			} 
			
		}
		return -1;
	}
	
	/**
	 * True only when getCancelType yields 0. A null room or empty list yields -1 and therefore
	 * false.
	 */
	public boolean isFreeCancel(Room room,int arriveTimeType,int selectRoomCount,int selectRoomIndex) {
		int type = getCancelType(room,arriveTimeType,selectRoomCount,selectRoomIndex);
		return type ==0;
	}
	/**
	 * Chooses a description with the same index rule as getCancelType, and returns an empty string
	 * where getCancelType would return -1.
	 */
	public String getCancelDesc(Room room,int arriveTimeType,int selectRoomCount,int selectRoomIndex) {
		if(room != null){
			List<String> cancelDes = room.getNewCancelDesc();
			if (cancelDes == null || cancelDes.isEmpty()) {
				return "";
			} else {
				return room.isPrepayRoom() ? cancelDes.get(0)
						: (HotelOrderFillinUtils.isNeedVouch2(room,arriveTimeType,selectRoomCount,selectRoomIndex)) ? (cancelDes != null && cancelDes.size() >= 2 ? cancelDes.get(1)
								: cancelDes.get(0))
								: cancelDes.get(0);
			} 
			
		}
		return "";
	}

	public void updatePrepayRule(Room room,int arriveTimeType,int selectRoomCount,int selectRoomIndex) {
		String cancelInfo = getCancelRuleText(room,arriveTimeType,selectRoomCount,selectRoomIndex);
		// 填写房型信息
		if (!HotelUtils.isEmptyValue(cancelInfo)) {
			prepayRuleLayout.setVisibility(View.VISIBLE);

			// With more than one line and a non-empty first line, the first line becomes the title
			// and the rest becomes the body. For example, "Rules\nA\nB" gives the title "Rules"
			// and the body "A\nB", using substring from 5 + 1.
			String[] cancelRuleInfos = cancelInfo.split("\n");

			if (cancelRuleInfos.length > 1
					&& !HotelUtils.isEmptyValue(cancelRuleInfos[0])) {
				int titleLength = cancelRuleInfos[0].length();
				int textLeng = cancelInfo.length();

				cancelInfo = cancelInfo
						.substring(titleLength + 1, textLeng);

				prepayRuleTitle.setVisibility(View.VISIBLE);
				prepayRuleTitle.setText(cancelRuleInfos[0]);
			} else {
				prepayRuleTitle.setVisibility(View.GONE);
			}

			prepayRuleText.setText(cancelInfo);

		} else {
			prepayRuleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// All clicks are ignored while the activity reports its window as locked.
		if (activity.isWindowLocked())
			return;

		if (v.getId() == R.id.hotel_fillin_title_room_detail) {
			activity.showRoomDetailView();
			// Each handled click also logs a tracking event on the hotelFillingOrderPage.
			HotelProjecMarktTools.trackEvent(activity,
					"hotelFillingOrderPage", "roomdetailnew");
		} else if (v.getId() == R.id.hotel_fillin_title_booking_tip) {
			// The booking tip icon opens the important-info popup built from the activity's
			// ImportantInfo.
			showImportantInfo();

		} else if (v.getId() == R.id.hotel_fillin_bookinfo_title_more) {
			activity.showBookInfoPopWindow();
			HotelProjecMarktTools.trackEvent(activity,
					"hotelFillingOrderPage", "checkrequired");
		}
	}

	/**
	 * Gathers up to eight non-blank policy strings in a fixed order. The popup opens only if at
	 * least one exists and the activity is not finishing. The first entry is shown bold, and the
	 * list is capped at 300dp high. A null ImportantInfo does nothing.
	 */
	public void showImportantInfo() {
		ImportantInfo importantInfo = activity.getImportantInfo();
		if (null != importantInfo) {
			ArrayList<String> list = new ArrayList<String>();
			if (HotelUtils.isNotBlank(importantInfo.getElongPolicy())) {
				list.add(importantInfo.getElongPolicy());
			}
			if (HotelUtils.isNotBlank(importantInfo.getPolicyExtracharges())) {
				list.add(importantInfo.getPolicyExtracharges());
			}

			if (HotelUtils.isNotBlank(importantInfo.getPolicyParking())) {
				list.add(importantInfo.getPolicyParking());
			}

			if (HotelUtils.isNotBlank(importantInfo.getOtherInformation())) {
				list.add(importantInfo.getOtherInformation());
			}

			if (HotelUtils.isNotBlank(importantInfo.getPolicyInternet())) {
				list.add(importantInfo.getPolicyInternet());
			}
			if (HotelUtils.isNotBlank(importantInfo.getPolicyChildren())) {
				list.add(importantInfo.getPolicyChildren());
			}
			
			if(HotelUtils.isNotBlank(importantInfo.getPolicyHotelPets())){
				list.add(importantInfo.getPolicyHotelPets());
			}
			if (HotelUtils.isNotBlank(importantInfo.getPolicyPrepay())) {
				list.add(importantInfo.getPolicyPrepay());
			}
			int listsize = list.size();
			if (listsize > 0) {
				if (activity.isFinishing()) {
					return;
				}
				String[] bookInfo = list.toArray(new String[listsize]);

				HotelWindowRoundAdapter adapter = new HotelWindowRoundAdapter(activity, bookInfo, true);

				adapter.setTextSizeSPContent(14);
				adapter.setBlodContentIndex(0);
				PopupWindowUtils.showCenterListPopupWithHeight(activity,R.layout.ih_hotel_window_center_roundcorner_noclose,
						getString3(R.string.ih_hotel_fillin_booking_importantinfo_title),
						 adapter, R.id.hotel_popup_center_close, HotelUtils.dipToPx(activity, 300));
			}
		}
	}

	/**
	 * Only JSONTASK_GETBOOKINFOTIP and JSONTASK_GETIMPORTANTINFOTIP set a positionId and a tag. Any
	 * other value sends the request without them.
	 */
	public void requestContentResource(int requestType) {
		// Every request carries the same product line, channel and page. Only positionId and the
		// tag vary, and the tag lets the activity's response handling tell the two replies apart.
		RequestOption hotelParamOption = new RequestOption();
		JSONObject param = new JSONObject();
		param.put("productLine", "Android");
		param.put("channel", "Hotel");
		param.put("page", "hotelFillingOrderPage");
		if (requestType == HotelOrderActivity.JSONTASK_GETBOOKINFOTIP) {
			param.put("positionId", "bookingInstructions2");
			hotelParamOption
					.setTag(HotelOrderActivity.JSONTASK_GETBOOKINFOTIP);
		} else if (requestType == HotelOrderActivity.JSONTASK_GETIMPORTANTINFOTIP) {
			param.put("positionId", "bookingInstructions1");
			hotelParamOption
					.setTag(HotelOrderActivity.JSONTASK_GETIMPORTANTINFOTIP);
		}
		hotelParamOption.setJsonParam(param);
		activity.requestHttp(hotelParamOption, HotelAPI.contentResource,
				StringResponse.class, false);

	}

	/**
	 * Extra and check-in tip texts supplied from outside through the setters. updateTipTexts
	 * places them among the three tip slots.
	 */
	private String extraTip;
	private String checkInTip;
	private String breakfastName;
	private String smokeInfo;
	private String windowInfo;

	/**
	 * Set by both tip setters. setCheckInTip tests it right after setting it.
	 */
	private boolean tipsDirty = false;

	/**
	 * Becomes true at the end of bindViews. setExtraTip re-renders only once it is true.
	 */
	private boolean pendingRefresh = false;

	private void updateTipTexts(HotelOrderSubmitParam submitParam) {
		// The section is made visible before any slot is filled. If every tip is blank, the
		// section stays visible but all three slots are hidden.
		bookInfoLayout.setVisibility(View.VISIBLE);
		if(!activity.isGlobal()){
		String applyCardStatement = submitParam.RoomInfo.getRatePlanInfo()
				.getApplicablePeopleTipsB();
		String extrabedInfo = submitParam.RoomInfo.getExtraBedInfo();
		// The check-in notice comes from HotelUtils.cacheKey split by newline. It is used only
		// when there are at least three lines and the first equals this hotel's id, in which case
		// the third line is taken. A blank cache falls back to the default notice, and hour rooms
		// get none.
		String bookingNotice = HotelUtils.cacheKey;
		
		String checkInNotice = "";
		if (!activity.isHourRoom()) {
		if (!HotelUtils.isNotBlank(bookingNotice)) {
			checkInNotice = getString3(R.string.ih_hotel_fillin_check_in_notice_default_content);
		} else{
			String[] instructionsStrings=bookingNotice.split("\n");
			if (instructionsStrings!=null&&instructionsStrings.length >= 3
					&& instructionsStrings[0]
						.equals(submitParam.getHotelId())) {
				checkInNotice = instructionsStrings[2];	
			}else{
				checkInNotice = "";
			}
		}	
		}

		String payInfo = submitParam.RoomInfo.getPayTypeDesc();

		// 顺序1)可入住人员说明,2）加床政策，3）订房须知
		String tip1 = "";
		String tip2 = "";
		String tip3 = "";

		// 获取提示文字
		if (HotelUtils.isNotBlank(checkInTip)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = checkInTip;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = checkInTip;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = checkInTip;
			}
		}

		if (HotelUtils.isNotBlank(applyCardStatement)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = applyCardStatement;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = applyCardStatement;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = applyCardStatement;
			}
		}
		
		if (HotelUtils.isNotBlank(extrabedInfo)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = extrabedInfo;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = extrabedInfo;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = extrabedInfo;
			}
		}
		
		if (HotelUtils.isNotBlank(checkInNotice)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = checkInNotice;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = checkInNotice;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = checkInNotice;
			}
		}

		
		if (HotelUtils.isNotBlank(payInfo)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = payInfo;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = payInfo;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = payInfo;
			}
		}
		
		if (HotelUtils.isNotBlank(extraTip)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = extraTip;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = extraTip;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = extraTip;
			}
		}

		// Both the text and its wrapping layout are toggled, so a blank slot leaves no gap.
		if (HotelUtils.isNotBlank(tip1)) {
			bookInfoTip1Text.setText(tip1);
			bookInfoTip1Text.setVisibility(View.VISIBLE);
			tipLayout1.setVisibility(View.VISIBLE);
		} else {
			bookInfoTip1Text.setVisibility(View.GONE);
			tipLayout1.setVisibility(View.GONE);		
		}

		if (HotelUtils.isNotBlank(tip2)) {
			bookInfoTip2Text.setText(tip2);
			bookInfoTip2Text.setVisibility(View.VISIBLE);
			tipLayout2.setVisibility(View.VISIBLE);		
		} else {
			bookInfoTip2Text.setVisibility(View.GONE);
			tipLayout2.setVisibility(View.GONE);
		}

		if (HotelUtils.isNotBlank(tip3)) {
			bookInfoTip3Text.setText(tip3);
			bookInfoTip3Text.setVisibility(View.VISIBLE);
			tipLayout3.setVisibility(View.VISIBLE);
		} else {
			bookInfoTip3Text.setVisibility(View.GONE);
			tipLayout3.setVisibility(View.GONE);

		}
		}else{
			// Global orders replace the domestic tips with room addition info.
			updateAdditionTips(submitParam);
		}
	}
	/**
	 * 海外增加内容说明栏
	 * @param submitParam
	 */
	private void updateAdditionTips(HotelOrderSubmitParam submitParam){
		 // With no param or room info, the method returns and leaves the tips from any earlier
		 // render untouched.
		 if (submitParam == null|| submitParam.RoomInfo==null ) {
			 return;
		 }
		 List<RoomAdditionInfo> RoomAdditionInfos = submitParam.RoomInfo.getAdditionInfoList();
		 String chinaspecial = null;
		 String multibed = null;
		 String multidays = null;
		 String  qqspecial= null;
			if (RoomAdditionInfos != null && !RoomAdditionInfos.isEmpty()) {
			// Matches entries by exact key. If a key repeats, the last matching entry wins.
			for (RoomAdditionInfo info : RoomAdditionInfos) {
			if(TextUtils.equals(info.Key, "chinaspecial")){
				chinaspecial = info.Content;
		  }
			if(TextUtils.equals(info.Key, "multidays")){
				multidays = info.Content;
		  }
			if(TextUtils.equals(info.Key, "multibed")){
				multibed=info.Content;
		  }
			if(TextUtils.equals(info.Key, "qqmail")){
				qqspecial=info.Content;
		  }
		 }
		 }
    
			String tip1 = "";
			String tip2 = "";
			String tip3 = "";
		 // Slots are filled in the order multidays, chinaspecial, multibed, then the qqmail entry,
		 // using the same first-empty-slot rule as the domestic tips.
		 if (HotelUtils.isNotBlank(multidays)) {
			if (HotelUtils.isEmptyValue(tip1)) {
				tip1 = multidays;
			} else if (HotelUtils.isEmptyValue(tip2)) {
				tip2 = multidays;
			} else if (HotelUtils.isEmptyValue(tip3)) {
				tip3 = multidays;
			}
		 }
		 if (HotelUtils.isNotBlank(chinaspecial)) {
				if (HotelUtils.isEmptyValue(tip1)) {
					tip1 = chinaspecial;
				} else if (HotelUtils.isEmptyValue(tip2)) {
					tip2 = chinaspecial;
				} else if (HotelUtils.isEmptyValue(tip3)) {
					tip3 = chinaspecial;
				}
			 }
		 if (HotelUtils.isNotBlank(multibed)) {
				if (HotelUtils.isEmptyValue(tip1)) {
					tip1 = multibed;
				} else if (HotelUtils.isEmptyValue(tip2)) {
					tip2 = multibed;
				} else if (HotelUtils.isEmptyValue(tip3)) {
					tip3 = multibed;
				}
			 }
		 
		 if (HotelUtils.isNotBlank(qqspecial)) {
				if (HotelUtils.isEmptyValue(tip1)) {
					tip1 = qqspecial;
				} else if (HotelUtils.isEmptyValue(tip2)) {
					tip2 = qqspecial;
				} else if (HotelUtils.isEmptyValue(tip3)) {
					tip3 = qqspecial;
				}
			 }
		
		 
		 if (HotelUtils.isNotBlank(tip1)) {
				bookInfoTip1Text.setText(tip1);
				bookInfoTip1Text.setVisibility(View.VISIBLE);
				tipLayout1.setVisibility(View.VISIBLE);
			} else {
				bookInfoTip1Text.setVisibility(View.GONE);
				tipLayout1.setVisibility(View.GONE);		
			}

			if (HotelUtils.isNotBlank(tip2)) {
				bookInfoTip2Text.setText(tip2);
				bookInfoTip2Text.setVisibility(View.VISIBLE);
				tipLayout2.setVisibility(View.VISIBLE);		
			} else {
				bookInfoTip2Text.setVisibility(View.GONE);
				tipLayout2.setVisibility(View.GONE);
			}

			if (HotelUtils.isNotBlank(tip3)) {
				bookInfoTip3Text.setText(tip3);
				bookInfoTip3Text.setVisibility(View.VISIBLE);
				tipLayout3.setVisibility(View.VISIBLE);
			} else {
				bookInfoTip3Text.setVisibility(View.GONE);
				tipLayout3.setVisibility(View.GONE);

			}
	}
	
	

	/**
	 * Stores the tip and re-renders only once bindViews has set pendingRefresh. An earlier value
	 * is picked up by the first updateTipTexts call.
	 */
	public void setExtraTip(String extraTip) {
		this.extraTip = extraTip;
		tipsDirty = true;
		HotelOrderSubmitParam submitParam = activity.getHotelOrderSumitParam();
		if (pendingRefresh) {
			updateTipTexts(submitParam);
		}
	}

	public void setCheckInTip(String checkInTip) {
		this.checkInTip = checkInTip;
		tipsDirty = true;
		HotelOrderSubmitParam submitParam = activity.getHotelOrderSumitParam();
		// tipsDirty was set just before this check, so this always re-renders; bindViews must
		// already have run.
		if (tipsDirty) {
			updateTipTexts(submitParam);
		}
	}

	public String getExtraTip() {
		return extraTip;
	}

	public String getCheckInTip() {
		return checkInTip;
	}

}
