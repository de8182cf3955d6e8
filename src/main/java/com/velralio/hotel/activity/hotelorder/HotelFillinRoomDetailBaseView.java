/*
 * Shows the booking summary at the top of the hotel order form: hotel name, star level, score,
 * cancellation rule, stay dates, room name, cover image, facilities or upgrade reasons, and a
 * filtered set of product tags. The constructor only inflates the layout; setRoomDetailBaseData
 * stores the order parameters, the room cost JSON, the upgrade mode and the time zone service,
 * then looks up the child views and fills them, so no view field is usable before that call. The
 * hour-room and upgrade-mode branches decide which dates, grid content and tags appear.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapter;
import com.velralio.hotel.adapter.HotelFillinRoomTagAdapter;
import com.velralio.hotel.adapter.HotelUpdateRecommendAdditionInfoAdapter;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HourRoomInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomUpgradeReason;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.ui.NoScrollGridView;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.myelong.usermanager.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 填写房间信息基类
 * 
 */
public class HotelFillinRoomDetailBaseView extends FrameLayout implements
		HotelFillinRoomTagAdapter.OnItemClickShowHaonBaoListener {

	private Activity mContext;
	protected String roomCostData;
	protected String cancelRule;
	private boolean isOnTimeConfirm;
	/**
	 * Upgrade mode read in setViewData and getTags: 1 or 2 with upgrade reasons switches the grid
	 * to those reasons, 0 or 1 shows the instant-confirm tag only when the cost data allows it,
	 * and 2 shows it unconditionally along with tag 32.
	 */
	protected int isShowUpdate;

	private RoomGroupInfo roomGroupInfo;

	private TextView hotelName;
	private TextView hotelStarType;
	private TextView hotelCommentScore;
	private TextView hotelCancelRule;
	private TextView hotelRoomType;

	private TextView checkInTime;
	private TextView checkOutTimeTitle;
	private TextView checkOutTime;
	private TextView checkInNights;
	private ImageView roomImg;

	private NoScrollGridView facilitiesGrid;
	private MaxHeightListView tagList;

	protected View v;
	protected HotelOrderSubmitParam submitParam;

	// 酒店、房型布局
	private LinearLayout hotelNameParentLayout;
	private LinearLayout cancelParentLayout;

	/**
	 * May be null; the hour-room branch then falls back to the device calendar, and the overnight
	 * branch passes the null on to DateTimeUtils.
	 */
	public IHotelTimeZoneService iHotelTimeZoneService;

	public HotelFillinRoomDetailBaseView(Context context) {
		this(context, null);
	}

	public HotelFillinRoomDetailBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The context is cast to Activity, so this view must be created with an Activity context or
	 * construction throws ClassCastException. The layout is inflated without a parent and added as
	 * the only child.
	 */
	public HotelFillinRoomDetailBaseView(Context context, AttributeSet attrs,
			int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.mContext = (Activity) context;
		v = LayoutInflater.from(context).inflate(
				R.layout.ih_hotel_order_fillin_room, null);
		this.addView(v);
	}

	/**
	 * Call once the order data is known; it is also what binds the child view fields, so other
	 * members rely on it having run. Calling it again re-reads the views and overwrites every
	 * displayed value.
	 */
	public void setRoomDetailBaseData(HotelOrderSubmitParam submitParam,
			String roomCostData, int isShowUpdate,
			IHotelTimeZoneService timeZoneService) {
		this.submitParam = submitParam;
		this.roomCostData = roomCostData;
		this.isShowUpdate = isShowUpdate;
		this.iHotelTimeZoneService = timeZoneService;
		initRoomDetailBaseView(v);
		setViewData();
	}

	private void initRoomDetailBaseView(View roomView) {
		hotelName = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_hotel_name);
		hotelStarType = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_hotel_star);
		hotelCommentScore = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_hotel_score);
		hotelCancelRule = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_hotel_cancelrule);
		hotelRoomType = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_hotel_hotelRoomType);
		checkInTime = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_checkin_time);
		checkOutTime = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_checkout_time);
		checkInNights = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_nights);
		checkOutTimeTitle = (TextView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_checkout_time_title);
		facilitiesGrid = (NoScrollGridView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_facilities);
		tagList = (MaxHeightListView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_tag);
		roomImg = (ImageView) roomView
				.findViewById(R.id.hotel_order_fiilin_room_img);

		hotelNameParentLayout = (LinearLayout) roomView
				.findViewById(R.id.hotel_order_fillin_room_toplayout);
		cancelParentLayout = (LinearLayout) roomView
				.findViewById(R.id.hotel_order_fiilin_room_bed_cancel_rule);
	}

	private void setViewData() {

		// Without cost data, cancelRule keeps whatever value it already held (null at first) and
		// instant confirm is turned off.
		if (HotelUtils.isNotBlank(roomCostData)) {
			JSONObject json = JSONObject.parseObject(roomCostData);
			// Instant confirm is enabled when the JSON field isShowOnTimeConfirm equals 0, not 1.
			cancelRule = json.getString("cancelRule");
			// 立即确认
			isOnTimeConfirm = 0 == json.getIntValue("isShowOnTimeConfirm");
		} else {
			isOnTimeConfirm = false;
		}

		hotelName.setText(submitParam.HotelName);
		hotelStarType.setText(HotelUtils.getLevelName(false, submitParam.star));
		// A score is shown rounded half-up to one decimal with the 分 suffix, e.g. 4.65 becomes
		// "4.7分"; a null or zero score hides the view.
		if (submitParam.commentScore != null
				&& !submitParam.commentScore.equals(BigDecimal.ZERO)) {
			hotelCommentScore.setText(submitParam.commentScore.setScale(1,
					BigDecimal.ROUND_HALF_UP) + "分");
			hotelCommentScore.setVisibility(View.VISIBLE);
		} else {
			hotelCommentScore.setVisibility(View.GONE);
		}
		hotelCancelRule.setText(cancelRule);

		// 根据是否钟点房，设置入离时间显示
		if (submitParam.RoomInfo.isHourRoom()
				&& null != submitParam.RoomInfo.getHourRoomInfo()) {
			// For hour rooms the checkout title and night count are hidden, and the arrival date
			// may move to today: with a time zone service when it reports before six in the
			// morning, otherwise when the arrival day lies before the current date.
			HourRoomInfo hourRoomInfo = submitParam.RoomInfo.getHourRoomInfo();
			checkOutTimeTitle.setVisibility(View.GONE);
			checkInNights.setVisibility(View.GONE);

			String arriveData = HotelUtils.formatDate("M月d日", submitParam.ArriveDate);
			Calendar current;
			if (null != iHotelTimeZoneService) {
				current = iHotelTimeZoneService.getToday();
				if (iHotelTimeZoneService.isBeforeSixAm()) {
					arriveData = HotelUtils.formatDate("M月d日",
							HotelUtils.toDate(current));
				}
			} else {
				current = CalendarUtils.getCurrentCalendar();
				if (HotelUtils.isArriveDayBeforeCurrent(current, submitParam.ArriveDate)) {
					arriveData = HotelUtils.formatDate("M月d日",
							HotelUtils.toDate(current));
				}
			}

			// The checkout line holds the arrival window "early-late" followed by the stay length
			// formatted through the string resource.
			String arriveTime = hourRoomInfo.getEarlyArriveDate() + "-"
					+ hourRoomInfo.getLateCheckInTime();
			String hourliveHour = hourRoomInfo.getStayTime();

			checkInTime.setText(arriveData);
			checkOutTime.setText(arriveTime
					+ mContext.getString(R.string.ih_hotel_fillin_roomdetail_hourlive,hourliveHour));

		} else {
			checkOutTimeTitle.setVisibility(View.VISIBLE);
			checkInNights.setVisibility(View.VISIBLE);

			// Overnight stays show arrival and departure as a date plus a description, separated
			// by two spaces, and the night count from daysFieldDiff between ArriveDate and
			// LeaveDate.
			String arriveData = DateTimeUtils.formatDate("M月d日",
					submitParam.ArriveDate, iHotelTimeZoneService);
			String arriveTime = DateTimeUtils.getDateDescription(2, submitParam.ArriveDate,
					true, iHotelTimeZoneService);
			String leaveData = DateTimeUtils.getLeaveDate(submitParam);
			String leaveTime = DateTimeUtils.getLeaveDateDescription(submitParam, true,
					iHotelTimeZoneService);

			checkInTime.setText(arriveData + "  " + arriveTime);
			checkOutTime.setText(leaveData + "  " + leaveTime);
			checkInNights
					.setText("共"
							+ HotelUtils.daysFieldDiff(submitParam.ArriveDate,
									submitParam.LeaveDate) + "晚");
		}

		// 升级房且产品名称不为空时，用产品名称作为房型名称
		roomGroupInfo = submitParam.RoomInfo.getRoomGroupInfo();
		// Falls back to an empty room name when there is no room group; an upgrade room with a
		// non-empty product name shows that name instead of the group name.
		String roomName = "";
		if (roomGroupInfo != null) {
			roomName = roomGroupInfo.getName();

			String productRoomName = submitParam.RoomInfo.getProductName();

			if (submitParam.RoomInfo.isIsUpgradeRoom()
					&& !HotelUtils.isEmpty(productRoomName)) {
				roomName = productRoomName;
			}
		}

		hotelRoomType.setText(roomName);
		// 图片显示
		if (roomGroupInfo != null) {
			String url = roomGroupInfo.getCoverImageUrl();
			if (HotelUtils.isNotBlank(url)) {
				ImageLoader.displayImage(url, roomImg);
			}
		}

		// The upgrade-reason grid is used only in modes 1 and 2 and only with a non-empty reason
		// list; every other case falls through to the facilities list.
		if ((isShowUpdate == 1 || isShowUpdate == 2)
				&& submitParam != null
				&& submitParam.RoomInfo != null
				&& submitParam.RoomInfo.getRoomUpgradeRecInfo() != null
				&& submitParam.RoomInfo.getRoomUpgradeRecInfo()
						.getRoomUpgradeReasonList() != null
				&& submitParam.RoomInfo.getRoomUpgradeRecInfo()
						.getRoomUpgradeReasonList().size() > 0) {
			List<RoomUpgradeReason> data = submitParam.RoomInfo
					.getRoomUpgradeRecInfo().getRoomUpgradeReasonList();
			HotelUpdateRecommendAdditionInfoAdapter adapter = new HotelUpdateRecommendAdditionInfoAdapter(
					mContext, data);
			// Two columns with 24dp row spacing and 8dp side, 20dp top and 4dp bottom padding,
			// each converted to pixels for this screen.
			facilitiesGrid.setNumColumns(2);
			int h = HotelUtils.dip2px(mContext, 24F);
			facilitiesGrid.setVerticalSpacing(h);
			int w = HotelUtils.dip2px(mContext, 8F);
			int w1 = HotelUtils.dip2px(mContext, 20F);
			int w2 = HotelUtils.dip2px(mContext, 4F);
			facilitiesGrid.setPadding(w, w1, w, w2);
			facilitiesGrid.setAdapter(adapter);
			facilitiesGrid.requestLayout();
		} else {
			// facilities
			List<RoomAdditionInfo> facilitiesData = HotelProductHelper
					.getDisplayAdditions(submitParam.RoomInfo.getRoomGroupInfo());
			// An empty facilities list leaves the grid without an adapter, so nothing is shown in
			// it.
			if (!HotelUtils.isEmpty(facilitiesData)) {
				HotelAdditionInfoAdapter adapter = new HotelAdditionInfoAdapter(
						mContext, facilitiesData);
				adapter.setTextColor("#333333");
				facilitiesGrid.setAdapter(adapter);
			}
		}

		// 标签显示
		HotelFillinRoomTagAdapter tagAdapter = new HotelFillinRoomTagAdapter(
				getTags(), mContext);
		// This view receives tag item clicks through OnItemClickShowHaonBaoListener.
		tagAdapter.setItemClickListener(this);
		tagList.setAdapter(tagAdapter);

		// Runs last so that the shrinking is measured against the text already set on the hotel
		// name and the room type.
		HotelUtils.shrinkTextSizeToFit(mContext, hotelName, hotelNameParentLayout, 24);
		HotelUtils.shrinkTextSizeToFit(mContext, hotelRoomType, cancelParentLayout, 140);
	}

	/**
	 * 筛选需要在填写页展示的标签
	 * 
	 * @return
	 */
	private List<ProductTagInfo> getTags() {
		// Builds a new list on each call in the order of the room's tags; null entries are
		// skipped, and each entry is added at most once because the id groups below do not
		// overlap.
		List<ProductTagInfo> validTags = new ArrayList<ProductTagInfo>();
		if (submitParam.RoomInfo.getTags() != null) {
			for (ProductTagInfo info : submitParam.RoomInfo.getTags()) {
				if (null == info) {
					continue;
				}
				// These six ids pass in every mode, whatever the login state.
				if (24 == info.getId()
						|| 20 == info.getId()
						|| 21 == info.getId()
						|| 14 == info.getId()
						|| 28 == info.getId()
						|| 15 == info.getId()
						) {
					validTags.add(info);
				}

				// Ids 58 and 59 pass only for a logged-in user.
				if (!User.getInstance().isLogin()) {
				} else {
					if (58 == info.getId()
							|| 59 == info.getId()) {
						validTags.add(info);
					}
				}

				// Id 7 needs isOnTimeConfirm in modes 0 and 1 but passes unconditionally in mode
				// 2, where id 32 is also kept; any other mode adds neither.
				if (0 == isShowUpdate || 1 == isShowUpdate) {
					// 立即确认
					if (7 == info.getId() && isOnTimeConfirm) {
						validTags.add(info);
					}
				} else if (2 == isShowUpdate) {
					if (32 == info.getId()) {
						validTags.add(info);
					}
					// 立即确认
					if (7 == info.getId()) {
						validTags.add(info);
					}
				}
			}
		}

		return validTags;
	}

	@Override
	public void onItemClickShowHongBao(String content) {

	}
}
