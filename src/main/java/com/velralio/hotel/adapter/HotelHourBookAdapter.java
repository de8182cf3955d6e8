/*
 * Feeds a list of hourly-room products into a hotel detail screen. Each row shows a product's
 * photo, price, names, hours, tags and add-on package boxes, and handles taps on the photo, the
 * info area and the book area. updataProducts fills the backing list. getView then binds each
 * recycled row by calling setHourRpData to draw it and setRoomEvent to attach click handlers. The
 * submit parameters and details response given to the constructor are shared by all rows. Booking
 * either opens a web order page built from them, or converts the product to a Room, sends tracking
 * events and opens the native order page.
 */
package com.velralio.hotel.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailPopPhotoActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.HourRoomInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.hotel.vup.VupManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotelHourBookAdapter extends BaseAdapter {

	private Resources mResources;
	private Random mRandom;
	/**
	 * Base of the web order address; getH5OrderUrl appends the query string to it.
	 */
	private String mJumpH5OrderUrlHead = "https://m.booking.example/clockhotel/createorder/?";
	/**
	 * Holds the most recently built web order address. It stays empty until getH5OrderUrl first
	 * builds it, and it is overwritten on each web-mode book tap.
	 */
	private String mJumpH5OrderUrl = "";
	private BaseVolleyActivity mContext;
	/**
	 * Backing list, assigned only in the constructor and then refilled in place, so row positions
	 * always index into this same list object.
	 */
	private List<HotelProductInfoV6Rp> procuctsList;

	/**
	 * Submit parameters shared by every row. Booking taps write IsPrimeRoom and commentPoint into
	 * it before it is passed on. getH5OrderUrl, onBookButtonClick, countlyInfo and
	 * sendMVTRPClickInfo return early when it is null.
	 */
	HotelOrderSubmitParam m_submitParams;

	/**
	 * Supplies the hotel name and address for the photo page, the comment point for booking, and
	 * the coupon-price flag used for display prices.
	 */
	HotelDetailsResponseNew detailsResponseNew;

	/**
	 * Becomes true once any row shows a package box; nothing in this class resets it.
	 */
	private boolean hasRpPack = false;

	public HotelHourBookAdapter(BaseVolleyActivity context, HotelOrderSubmitParam esubmitParams,
			HotelDetailsResponseNew responseNew) {

		mContext = context;
		procuctsList = new ArrayList<HotelProductInfoV6Rp>();
		detailsResponseNew = responseNew;
		m_submitParams = esubmitParams;
		mRandom = new Random();
		mResources = context.getResources();

		// Colors are resolved once here, so getView does not look up resources for every row;
		// setAvailableCommon and setManfangCommon read them.
		colorActivityLight = mResources.getColor(R.color.ih_color_43c19e);
		colorRed = mResources.getColor(R.color.ih_main_color_red);
		colorBlack = mResources.getColor(R.color.ih_hotel_detail_header_black);
		colorFanXian = mResources.getColor(R.color.ih_color_B2B2B2);
		colorNewGray = mResources.getColor(R.color.ih_hotel_book_fan_xian);
	}

	/**
	 * Replaces the rows only when the new list is non-empty; a null or empty list leaves the old
	 * rows in place. It does not notify the list view, so the caller must call
	 * notifyDataSetChanged to redraw.
	 */
	public void updataProducts(List<HotelProductInfoV6Rp> procuctsList) {

		// Copying into the existing list keeps later changes to the caller's list from reaching
		// the adapter.
		if (procuctsList != null && procuctsList.size() > 0 && this.procuctsList != null) {
			this.procuctsList.clear();
			this.procuctsList.addAll(procuctsList);
		}
	}

	@Override
	public int getCount() {
		if (procuctsList == null) {
			return 0;
		}
		return procuctsList.size();
	}

	@Override
	public Object getItem(int position) {
		// The backing list is never null after construction, so this normally returns the product
		// at that position.
		if (procuctsList == null) {
			return position;
		}
		return procuctsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are inflated only when no recycled view is offered. A reused row keeps its holder
		// in the view tag, so every setter below must reset what an earlier product may have set.
		if (convertView == null) {
			holder = new ViewHolder();

			// Inflating without a parent means the layout's own root layout parameters are not
			// applied from the list.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ih_item_ht_details_rp, null);

			bindViewHolder(holder, convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getView is only called for positions below getCount, so this guard only matters for an
		// empty list.
		if (procuctsList != null && procuctsList.size() > 0) {

			final HotelProductInfoV6Rp product = procuctsList.get(position);

			String roomName = "";
			// The hour room name, or empty when there is no hour info, becomes the visible title
			// and is also written into the group info by the photo tap.
			if (product.getHourInfo() != null) {
				roomName = product.getHourInfo().getHourRoomName();
			}

			// Drawing runs before listeners are attached; the listeners capture this product and
			// position, so they always act on the row's current data.
			setHourRpData(holder, product, position, roomName);

			setRoomEvent(holder, product, position, roomName);
		}

		return convertView;
	}

	/**
	 * Builds the web order address from the shared submit parameters and this product. The query
	 * runs in order: hotel, room, rate plan, check-in and check-out (both yyyy-MM-dd), productid,
	 * ch, chid, from=android, token, temp, if and of. For hotel 12, room 5 and rate plan 9 it
	 * starts "hotelid=12&roomid=5&rateplanid=9". When the parameters are null the field keeps its
	 * previous value.
	 */
	private void getH5OrderUrl(HotelProductInfoV6Rp rp) {

		if (null == m_submitParams) {
			return;
		}

		String temp = "hotelid=" + m_submitParams.HotelId;
		String tempRmId = "&roomid=" + rp.getRoomId();
		String tempRpId = "&rateplanid=" + rp.getRpId();
		String rangeCheck = "&checkindate="
				+ HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getArriveDate());
		String rangeCheckOut = "&checkoutdate="
				+ HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getLeaveDate());
		String token = "&token=" + User.getInstance().getSessionToken();
		// A fresh random int, possibly negative, makes each built address differ from the last.
		String ss = "&temp=" + mRandom.nextInt();
		String _if = "&if=" + MVTTools.getSecondaryChannel();
		String of = "&of=" + MVTTools.getPrimaryChannel();
		String ch = "&ch=" + MVTTools.getCurrentChannel();
		String chid = "&chid=" + com.dp.android.elong.Utils.createRequestHeader().ChannelId;

		mJumpH5OrderUrl = mJumpH5OrderUrlHead + temp + tempRmId + tempRpId + rangeCheck
				+ rangeCheckOut + "&productid=" + ch + chid + "&from=android" + token + ss + _if
				+ of;
		
	}

	/**
	 * 预订点击效果
	 * 
	 * @param room
	 * @param position
	 */
	private void onBookButtonClick(Room room, int position) {

		if (null == m_submitParams) {
			return;
		}

		// The comment point is copied into the shared parameters before the order page opens, so
		// it travels with them.
		m_submitParams.commentPoint = detailsResponseNew.getCommentPoint();
		HotelProductHelper.openOrderPage(mContext, room, m_submitParams, position, 0);
		mvtInfoEventToOrderForJiShu(room);
		
	}

	/**
	 * Tracks a book tap, skipped once the activity is finishing. A prepay room counts as 预付
	 * (prepaid), then a room needing a guarantee as 担保 (guaranteed), else 到店付 (pay at hotel);
	 * prepay wins when both hold.
	 */
	private void mvtInfoEventToOrderForJiShu(Room room) {
		if (mContext == null || mContext.isFinishing()) {
			return;
		}
		String type = "到店付";
		if (room.isPrepayRoom()) {
			type = "预付";
		} else if (room.isNeedVouch()) {
			type = "担保";
		} else {
			type = "到店付";
		}
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", type);
		
		UtilHotelDetailsAbout.trackBookPageEvent(mContext, null, "bookhotel_product_book");
		
	}

	/**
	 * 预订按钮事件统计
	 * 
	 * @param position
	 */
	private void countlyInfo(int position, Room room) {
		// Sends the book-tap event with hotel, row position, stay dates and room details. rvt is 1
		// for a prepay room, 2 for a guaranteed room, otherwise 3, checked in that order. The room
		// type name and room count come from the shared parameters, not from the room.
		if (m_submitParams == null) {
			return;
		}
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("hid", m_submitParams.HotelId);
		infoEvent.put("hsn", position);
		infoEvent.put("hstr", m_submitParams.star);
		infoEvent.put("prmt", m_submitParams.promotionType);

		if (room.isPrepayRoom()) {
			infoEvent.put("rvt", 1);
		} else if (room.isVouch()) {
			infoEvent.put("rvt", 2);
		} else {
			infoEvent.put("rvt", 3);
		}

		infoEvent.put("ocit", m_submitParams.ArriveDate);
		infoEvent.put("ocot", m_submitParams.LeaveDate);

		infoEvent.put("rpid", room.getProductId());
		infoEvent.put("rpnm", room.getProductName());
		infoEvent.put("rid", room.getRoomId());
		infoEvent.put("rnm", m_submitParams.getRoomTypeName());

		infoEvent.put("rnum", m_submitParams.getRoomCount());
		infoEvent.put("hcty", m_submitParams.cityId);
		HotelProjecMarktTools.trackEvent(mContext,"bookhotelPage", "bookhotel", infoEvent);
	}

	/**
	 * 统计
	 * 
	 * @param product
	 */
	private void sendMVTRPClickInfo(HotelProductInfoV6Rp product) {
		// Sends a room-detail tap event with the hotel id, room id and product id; it is skipped
		// when the shared parameters are null.
		if (m_submitParams == null) {
			return;
		}
		InfoEvent infoEvent = new InfoEvent();

		infoEvent.put("hid", m_submitParams.HotelId);
		infoEvent.put("rid", product.getRoomId());
		infoEvent.put("rpid", product.getProductId());

		HotelProjecMarktTools.trackEvent(mContext,"bookhotelPage", "roomdetail", infoEvent);
		
	}

	/**
	 * Draws every part of a row. setRoomPrice runs before setRoomAvailableOrManfang, so the
	 * sold-out path can hide the day-price hint that setRoomPrice showed. The book area's text is
	 * set before setRoomTagsInfo measures its width.
	 */
	private void setHourRpData(ViewHolder holder, HotelProductInfoV6Rp product, int position,
			String roomName) {

		setRoomImage(holder, product);
		setRecommendImgCount(holder, product);

		setRoomPrice(holder, product);

		setRoomTitleView(holder, product, roomName);

		setRoomCancelOrOther(holder, product);

		setRoomTimeOrNum(holder, product);
		// 窗台描述
		setWinTips(holder, product);

		setRoomAvailableOrManfang(holder, product);

		setRoomTagsInfo(holder, product);

		setAttachRpPackInfo(holder, product);// 增值服务
		
	}

	// 窗台描述
	private void setWinTips(ViewHolder holder, HotelProductInfoV6Rp product) {
		// The window-tip box is shown only when the rate plan info has a non-empty tip; otherwise
		// it is hidden, which clears it on recycled rows.
		if (product == null || holder.winDesLayout == null) {
			return;
		}
		if (product.getRpInfo() != null
				&& StringUtils.isNotEmpty(product.getRpInfo().getSpecialWindowTip())) {
			holder.winDesLayout.setVisibility(View.VISIBLE);
			String windowTip = product.getRpInfo().getSpecialWindowTip();
			holder.winDesText.setText(windowTip);
		} else {
			holder.winDesLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the image count on the photo, such as 3 images giving "3张". When the product has no
	 * group info, the label is left as the recycled row had it.
	 */
	private void setRecommendImgCount(ViewHolder holder, HotelProductInfoV6Rp product) {
		if (product == null || holder.imageCountLabel == null) {
			return;
		}

		RoomGroupInfo trr = product.getRoomGroupInfo();
		if (trr == null) {
			return;
		}
		if (trr.getImageList() != null && trr.getImageList().size() > 0) {
			holder.imageCountLabel.setVisibility(View.VISIBLE);
			// The background is black with 0x66 alpha, so the label sits half-transparent over the
			// photo.
			holder.imageCountLabel.setTitleFontSize(new Integer(9)).setBackGroundColor("#66000000")
					.setTitleName(trr.getImageList().size() + "张").setNormalTextLabel();
		} else {
			holder.imageCountLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Both package boxes are hidden first, so a recycled row does not keep a box from its previous
	 * product; each box is then shown only when its flag and texts allow.
	 */
	private void setAttachRpPackInfo(ViewHolder holder, HotelProductInfoV6Rp rp) {

		if (holder.cancelInsuranceTagLayout == null || holder.priceClaimTagLayout == null) {
			return;
		}

		holder.cancelInsuranceTagLayout.setVisibility(View.GONE);
		holder.priceClaimTagLayout.setVisibility(View.GONE);

		if (rp == null || rp.getRpInfo() == null || rp.getRpInfo().getRpPack() == null) {
			return;
		}

		AttachRpPackInfo packInfo = rp.getRpInfo().getRpPack();

		// The cancel-insurance box needs the flag and a non-empty under title. Its text is
		// highlighted in the main red, using the highlight string from the same pack.
		if (rp.isPackageCancelInsurance()) {
			if (HotelUtils.isNotEmpty(packInfo.getUnderTitle())) {
				SpannableStringBuilder trr = HotelUtils.highlightText(packInfo.getUnderTitle(),
						packInfo.getUnderHighLightStr(),
						mContext.getResources().getColor(R.color.ih_main_color_red));

				holder.cancelInsuranceTagLayout.setVisibility(View.VISIBLE);
				holder.cancelInsuranceText.setText(trr);

				hasRpPack = true;
			}
		}

		if (rp.isPackagePriceClaim()) {
			// The price-claim box needs both the top title and the top tip to be non-empty; with
			// either missing it stays hidden.
			if (HotelUtils.isNotEmpty(packInfo.getTopTitle()) && HotelUtils.isNotEmpty(packInfo.getTopTip())) {
				holder.priceClaimTagLayout.setVisibility(View.VISIBLE);
				holder.priceClaimTitleText.setText(packInfo.getTopTitle());
				holder.priceClaimTipText.setText(packInfo.getTopTip());

				hasRpPack = true;
			}
		}
	}

	/**
	 * Tags are drawn gray when the room is not available or its hour info is closing. A missing
	 * hour info counts as open.
	 */
	private void setRoomTagsInfo(ViewHolder holder, HotelProductInfoV6Rp product) {
		// 更新标签

		if (product.isRoomAvailable()
				&& (product.getHourInfo() == null || !product.getHourInfo().isClosing())) {
			setListItemTags(holder, false, product);
		} else {

			setListItemTags(holder, true, product);
		}
	}

	/**
	 * Works out the widths passed to the tag builder. With a book area, its measured width plus
	 * 24dp is reserved; without one, 76dp is used instead. A 99dp value is also passed. When the
	 * product has no tags, the tag row is hidden and nothing is built.
	 */
	private void setListItemTags(ViewHolder holder, boolean isGray, HotelProductInfoV6Rp product) {

		int tempMeasure = 0;

		if (holder.bookLayout != null) {
			// UNSPECIFIED specs ask the book area for its natural width, since it may not be laid
			// out yet inside a freshly bound row.
			final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			holder.bookLayout.measure(w, h);

			int tempWid = holder.bookLayout.getMeasuredWidth();

			Resources res = mContext.getResources();
			int space = (int) res.getDimension(R.dimen.ih_dimens_24_dp);

			tempMeasure = tempWid + space;

		} else {
			Resources res = mContext.getResources();
			tempMeasure = (int) res.getDimension(R.dimen.ih_dimens_76_dp);
		}

		Resources res = mContext.getResources();
		int temp = (int) res.getDimension(R.dimen.ih_dimens_99_dp);

		HotelTagUtils tagGenerator = new HotelTagUtils(mContext);

		if (product.getRpInfo() == null || product.getRpInfo().getTags() == null
				|| product.getRpInfo().getTags().size() <= 0) {// content为空的
																// 直接就置为Gone
			if (holder.roomTagLayout != null) {
				holder.roomTagLayout.setVisibility(View.GONE);
			}
			return;
		}

		// The gray argument handed to the tag builder is computed from room availability alone.
		tagGenerator.addTagV6Views(holder.roomTagLayout, product.getRpInfo().getTags(), temp, tempMeasure,
				!product.isRoomAvailable());
	}

	/**
	 * The guarantee text starts hidden on every bind, and only the branches below show it again.
	 * An available room gets the enabled red button: prepay rooms read as pay online, and the rest
	 * as pay on arrival. Flag 0 also shows the guarantee text in the main color. Unavailable rooms
	 * take the sold-out styling.
	 */
	private void setRoomAvailableOrManfang(ViewHolder holder, HotelProductInfoV6Rp product) {
		holder.guaranteeText.setVisibility(View.GONE);

		// 当前房型可用
		if (product.isRoomAvailable()) {
			holder.bookLayout.setEnabled(true);
			holder.bookButtonText.setVisibility(View.VISIBLE);
			if (mContext != null && mContext.getResources() != null) {
				holder.bookButtonText.setTextColor(mContext.getResources().getColor(
						R.color.ih_common_white));
			} else {
				// Fallback white for when no resources can be read from the context.
				holder.bookButtonText.setTextColor(Color.parseColor("#ffffff"));
			}
			holder.bookButtonText.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);

			if (product.isPrepayRoom()) {
				holder.bookButtonText
						.setText(mContext.getString(R.string.ih_hotel_book_bt_pay_online));

			} else if (product.getTheStateFromTheFlags(0)) {
				holder.bookButtonText
						.setText(mContext.getString(R.string.ih_hotel_book_bt_pay_arrive));

				holder.guaranteeText.setVisibility(View.VISIBLE);
				holder.guaranteeText.setTextColor(mResources.getColor(R.color.ih_main_color));

			} else {

				holder.bookButtonText
						.setText(mContext.getString(R.string.ih_hotel_book_bt_pay_arrive));
			}

			setAvailableCommon(holder);
		} else {

			setManfangCommon(holder, product);

		}

	}

	/**
	 * Cached in the constructor; the two styling helpers below read them to switch rows between
	 * available and sold-out looks.
	 */
	private int colorActivityLight;
	private int colorRed;
	private int colorBlack;
	private int colorFanXian;
	private int colorNewGray;

	/** 通用的里面 */
	private void setAvailableCommon(ViewHolder holder) {
		holder.supplyNameText.setTextColor(colorNewGray);
		holder.priceText.setTextColor(colorRed);
		holder.priceSymbolText.setTextColor(colorRed);

		holder.hourTimeText.setTextColor(colorActivityLight);
	}

	/** 通用的里面 */
	private void setManfangCommon(final ViewHolder holder, HotelProductInfoV6Rp product) {

		// 预订处的按钮(当前房型不可用)
		holder.bookButtonText.setBackgroundResource(R.drawable.ih_bg_f4f4f4_32px);
		holder.bookButtonText.setText("已售完");
		holder.bookButtonText.setTextColor(colorFanXian);
		holder.bookLayout.setEnabled(false);

		holder.priceText.setTextColor(colorNewGray);
		holder.priceSymbolText.setTextColor(colorNewGray);

		holder.supplyNameText.setTextColor(colorNewGray);

		// Flag 0 still shows the guarantee text, but grayed.
		if (product.getTheStateFromTheFlags(0)) {
			holder.guaranteeText.setTextColor(colorNewGray);
			holder.guaranteeText.setVisibility(View.VISIBLE);
		}
		if (holder.hourTimeText != null) {
			holder.hourTimeText.setTextColor(colorNewGray);
		}
		if (holder.dayPriceText != null) {
			holder.dayPriceText.setVisibility(View.GONE);
		}
		if (holder.cancelRuleText != null) {
			holder.cancelRuleText.setTextColor(colorNewGray);
		}
	}

	/**
	 * Applies sold-out styling to a room that is still available but whose hour info reports it is
	 * closing.
	 */
	private void setRoomHourClose(ViewHolder holder, HotelProductInfoV6Rp product) {
		if (product.isRoomAvailable() && product.getHourInfo() != null
				&& product.getHourInfo().isClosing()) {
			// 时间到，需要close当前条目
			setManfangCommon(holder, product);
		}
	}

	/**
	 * Shows the usable window, such as early "10:00" and late "18:00" giving "10:00-18:00可用". It
	 * is hidden when the hour info or either time is missing.
	 */
	private void setRoomTimeOrNum(ViewHolder holder, HotelProductInfoV6Rp product) {
		if (holder.hourTimeText == null) {
			return;
		}

		HourRoomInfo hourRoomInfo = product.getHourInfo();

		if (hourRoomInfo == null || HotelUtils.isEmpty(hourRoomInfo.getEarlyArriveDate())
				|| HotelUtils.isEmpty(hourRoomInfo.getLateCheckInTime())) {
			holder.hourTimeText.setVisibility(View.GONE);
		} else {
			holder.hourTimeText.setText(product.getHourInfo().getEarlyArriveDate() + "-"
					+ product.getHourInfo().getLateCheckInTime() + "可用");
			holder.hourTimeText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Despite the view names, the supply-name view shows the room area and the cancel-rule view
	 * shows the bed type. Both are changed only when the product has group info; otherwise they
	 * keep their recycled state.
	 */
	private void setRoomCancelOrOther(ViewHolder holder, HotelProductInfoV6Rp product) {
		if (product.getRoomGroupInfo() != null) {
			if (!HotelUtils.isEmpty(product.getRoomArea())) {
				holder.supplyNameText.setText(product.getRoomArea());
				holder.supplyNameText.setVisibility(View.VISIBLE);
			} else {
				holder.supplyNameText.setVisibility(View.GONE);
			}
			if (!HotelUtils.isEmpty(product.getRoomBedType())) {
				holder.cancelRuleText.setText(product.getRoomBedType());
				holder.cancelRuleText.setVisibility(View.VISIBLE);
			} else {
				holder.cancelRuleText.setVisibility(View.GONE);
			}
		}
	}

	private void setRoomTitleView(ViewHolder holder, HotelProductInfoV6Rp product,
			String roomName) {

		setRoomName(holder, roomName, product);
	}

	/**
	 * Stores the group name on the product as its temporary room name. The visible title, however,
	 * is the hour room name passed in. Because subhead is always empty, no "-" is ever appended.
	 */
	private void setRoomName(ViewHolder holder, String roomName, HotelProductInfoV6Rp product) {
		holder.roomInfoText.setVisibility(View.GONE);

		RoomGroupInfo room = product.getRoomGroupInfo();

		String name = room == null ? "" : room.getName();

		String subhead = "";
		if (StringUtils.isNotEmpty(subhead)) {
			name = name + "-";
		}

		product.setTempRoomName(name);

		setBreakfastHighlight(holder.roomNameText, roomName, "", "");
	}

	/**
	 * 含早高亮
	 * 
	 * @param roomName
	 */
	private void setBreakfastHighlight(TextView view, String roomName, String subhead,
			String highlight) {
		SpannableString spannableString = new SpannableString(roomName);
		if (!HotelUtils.isEmpty(highlight)) {
			int start = roomName.indexOf(highlight);
			if (start != -1 && !highlight.contains("不含") && !highlight.contains("无餐食")) {
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#43c19e")),
						start, highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(spannableString + subhead);
			} else {
				view.setText(spannableString + subhead);
			}
		} else {
			view.setText(spannableString + subhead);
		}

	}

	/**
	 * Shows the display price. For a formatted "199.5", the span from index 3 to the end, ".5", is
	 * set to size 11. The day-price hint appears only when there is more than one day price.
	 * getDayPrices must not return null here.
	 */
	private void setRoomPrice(ViewHolder holder, HotelProductInfoV6Rp productInfo) {
		double roomPrice = getShowRoomPrice(productInfo);

		String roomPriceString = MathUtils.formatAmount(roomPrice);

		holder.priceText.setText(roomPriceString);

		if (roomPriceString.contains(".")) {
			HotelUtils.setTextSizeSpan(holder.priceText, roomPriceString.indexOf("."), roomPriceString.length(),
					11);
		}

		if (productInfo.getDayPrices().size() > 1) {
			holder.dayPriceText.setVisibility(View.VISIBLE);
		} else {
			holder.dayPriceText.setVisibility(View.GONE);
		}
	}

	/**
	 * When the details response is missing, the coupon-reduced price is shown by default.
	 */
	private double getShowRoomPrice(HotelProductInfoV6Rp productInfo) {

		boolean showSubCoupon = true;
		if (null != detailsResponseNew) {
			showSubCoupon = detailsResponseNew.isShowSubCouponPrice();
		}

		return HotelProductHelper.getDisplayBasePrice(productInfo, showSubCoupon);

	}

	/**
	 * 设置 房型图片
	 * 
	 * @param holder
	 * @param rp
	 */
	private void setRoomImage(ViewHolder holder, HotelProductInfoV6Rp rp) {
		// Loads the cover image with a loading placeholder and a fallback image. Without group
		// info the image view keeps what the recycled row showed.
		if (holder.roomImage == null) {
			return;
		}

		RoomGroupInfo trr = rp.getRoomGroupInfo();
		if (trr != null) {
			ImageLoader.displayImageWithResources(trr.getCoverImageUrl(), R.drawable.ih_no_hotelpic_loading,
					R.drawable.ih_no_hotelpic, holder.roomImage);
		}
	}

	/**
	 * Shows the operation labels under the photo when the rate plan has any, and hides the label
	 * otherwise.
	 */
	private void setRoomAtmosphereLabel(ViewHolder holder, HotelProductInfoV6Rp product) {

		if (product.getRpInfo() != null
				&& product.getRpInfo().getOperationComponents() != null
				&& !product.getRpInfo().getOperationComponents().isEmpty()) {
			holder.atmosphereLabel.setVisibility(View.VISIBLE);
			holder.atmosphereLabel
					.setList(product.getRpInfo().getOperationComponents())
					.setDirection("HOTEL_DETAIL_ROOMTYPE_BOTTOM")
					.setLabelStyle();
		} else {
			holder.atmosphereLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Listeners are reattached on every bind, so each one captures the row's current product,
	 * position and room name rather than a recycled row's old ones.
	 */
	private void setRoomEvent(final ViewHolder holder, final HotelProductInfoV6Rp product,
			final int position, final String roomName) {
		// 房型图片
		if (holder.roomImage != null) {
			holder.roomImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Every handler returns without acting while the activity reports its window
					// as locked.
					if (mContext.isWindowLocked()) {
						return;
					}

					// current room photos
					Intent roomPhotoIntent = new Intent(mContext,
							HotelDetailPopPhotoActivity.class);
					// The photo page gets fresh parameters holding only the hotel name, the
					// address and a new group info. That group info carries the images, name and
					// addition info.
					HotelOrderSubmitParam submitParam = new HotelOrderSubmitParam();
					submitParam.Header = null;
					submitParam.setCanBeExtendedInfo(null);
					submitParam.HotelName = detailsResponseNew.getName();
					submitParam.HotelAdress = detailsResponseNew.getAddress();

					RoomGroupInfo roomGroupInfo = product.getRoomGroupInfo();

					if (roomGroupInfo == null) {
						return;
					}
					// This writes the hour room name into the product's own group info, so later
					// reads of that name see it.
					roomGroupInfo.setName(roomName);

					RoomGroupInfo trr = new RoomGroupInfo();
					trr.setImageList(roomGroupInfo.getImageList());
					trr.setName(roomGroupInfo.getName());
					trr.setAdditionInfoList(roomGroupInfo.getAdditionInfoList());
					submitParam.RoomGroupInfo = trr;

					List<String> img = roomGroupInfo == null ? null : roomGroupInfo.getImageList();

					// The photo page opens only when there is at least one image; otherwise the
					// tap does nothing.
					if (img != null && img.size() > 0) {
						roomPhotoIntent.putExtra("HotelOrderPhotoParam", submitParam);
						mContext.startActivity(roomPhotoIntent);
					}
				}
			});
		}

		// 房型详情
		holder.infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mContext.isWindowLocked()) {
					return;
				}
				// When the product has no group info, one is built with type 1; if that also
				// fails, the tap is dropped.
				RoomGroupInfo room = product.getRoomGroupInfo();

				if (room == null) {
					room = HotelUtilsDetailsTrans.createRoomGroupInfo(product, 1);
					if (room == null) {
						return;
					}
				}

				// This is the list element itself, not a copy, so the group info and room type set
				// below stay on the stored product.
				HotelProductInfoV6Rp copy = procuctsList.get(position);

				copy.setRoomGroupInfo(room);
				copy.getRoomGroupInfo().setRoomType(1);

				HotelProductHelper.openRoomDetailsPop(mContext, HotelUtilsDetailsTrans.toRoom(copy), m_submitParams,
						HotelUtilsDetailsTrans.convertHotelDetail(mContext.getHotelDetailResponse()),
						1, 36, 4, null, false);
				sendMVTRPClickInfo(copy);// 统计
			}
		});

		// 预定按钮
		holder.bookLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mContext.isWindowLocked()) {
					return;
				}

				// When native booking is off, the tap opens the web order page. When it is on, the
				// order flow runs in the app.
				if (!HotelUtils.isNativeBookEnabled(mContext)) {

					getH5OrderUrl(product);

					Intent goToWebIntent = new Intent(mContext, WebViewActivity.class);

					// getH5OrderUrl runs just before this and fills the field. If the shared
					// parameters are null, the previous or empty address is used.
					goToWebIntent.putExtra("url", mJumpH5OrderUrl.toString());
					goToWebIntent.putExtra("isNeedHead", true);
					goToWebIntent.putExtra("isFromClockHotel", true);
					mContext.startActivity(goToWebIntent);
					HotelLastPagePreferencesUtils.clearLastPage(mContext);
				} else {

					/** 超过入住时间提现屏蔽 */
					if (product.getTheStateFromTheFlags(23)) {
						DialogUtils.showMessageDialog(
								mContext,
								mContext.getString(R.string.ih_hotel_book_arrivetime_over_tip));
					} else {
						// Only the first row is marked as the prime room in the shared parameters.
						m_submitParams.IsPrimeRoom = position == 0;

						RoomGroupInfo room = product.getRoomGroupInfo();

						Room roomType = HotelUtilsDetailsTrans.toRoom(product);
						// The converted room is marked as an hour room before it reaches the order
						// page.
						roomType.setHourRoom(true);
						if (room == null) {
							room = HotelUtilsDetailsTrans.createRoomGroupInfo(product, 1);
							if (room == null) {
								return;
							}
						}
						// Type 1 is written onto the group info, whether it came from the product
						// or was just built.
						room.setRoomType(1);
						// For a guest user, the whole details response is stored as JSON before
						// the order page opens.
						if (!User.getInstance().isLogin()) {
							VupManager.hotel.setHotelDetail(JSON.toJSONString(detailsResponseNew));
						}
						roomType.setRoomGroupInfo(room);
						// The tracking event is sent before the order page opens, using the same
						// converted room.
						countlyInfo(position, roomType);
						onBookButtonClick(roomType, position);
					}
				}
			}
		});

	}

	/**
	 * Looks up every row view once per inflated row. An id missing from the layout leaves its
	 * field null. Only some setters check for null: roomImage, imageCountLabel, winDesLayout,
	 * hourTimeText and the package boxes.
	 */
	private void bindViewHolder(ViewHolder holder, View view) {
		holder.roomImage = (ImageView) view.findViewById(R.id.recommend_img);// 房型图片
		// 房型图片下边的气氛标签
		holder.atmosphereLabel = (HotelLabelView) view
				.findViewById(R.id.recommend_img_bottom_atmosphere_label);// 房型图片下边的气氛标签
		holder.infoLayout = (LinearLayout) view.findViewById(R.id.recommend_info_ll);
		holder.bookLayout = (LinearLayout) view.findViewById(R.id.recommend_book_ll);
		holder.priceText = (TextView) view.findViewById(R.id.recommend_price);

		holder.priceSymbolText = (TextView) view.findViewById(R.id.recommend_price_fuhao);
		holder.dayPriceText = (TextView) view.findViewById(R.id.recommend_dayprice);
		holder.roomNameText = (TextView) view.findViewById(R.id.recommend_name);
		holder.roomInfoText = (TextView) view.findViewById(R.id.recommend_info);
		holder.supplyNameText = (TextView) view.findViewById(R.id.hotel_detail_supplyname);
		holder.cancelRuleText = (TextView) view.findViewById(R.id.hotel_detail_cancel_rule);
		holder.hourTimeText = (TextView) view.findViewById(R.id.hotel_detail_hour_time);
		holder.bookButtonText = (TextView) view.findViewById(R.id.hotel_recommend_ding_tip);
		holder.guaranteeText = (TextView) view.findViewById(R.id.hotel_detail_danbao);
		holder.roomTagLayout = (LinearLayout) view.findViewById(R.id.hotel_detail_room_tag_layout);

		holder.cancelInsuranceTagLayout = (LinearLayout) view
				.findViewById(R.id.hotel_room_cancel_insurance_tag_back);
		holder.cancelInsuranceText = (TextView) view.findViewById(R.id.hotel_room_cancel_insurance_text);

		holder.priceClaimTagLayout = (LinearLayout) view
				.findViewById(R.id.hotel_room_price_claim_tag_back);
		holder.priceClaimTitleText = (TextView) view.findViewById(R.id.hotel_room_price_claim_title);
		holder.priceClaimTipText = (TextView) view.findViewById(R.id.hotel_room_price_claim_tip);
		holder.imageCountLabel = (HotelLabelView) view.findViewById(R.id.recommend_img_count);

		holder.winDesLayout = (LinearLayout) view.findViewById(R.id.hotel_book_win_des_back);
		holder.winDesText = (TextView) view.findViewById(R.id.hotel_book_win_des_tip);
	}

	/**
	 * Caches the row's views in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {
		public ImageView roomImage;
		public LinearLayout infoLayout;
		public LinearLayout bookLayout;
		public TextView priceText;
		public TextView dayPriceText;
		public TextView roomNameText;
		public TextView roomInfoText;
		public TextView priceSymbolText;
		public TextView supplyNameText;
		public TextView cancelRuleText;
		public TextView hourTimeText;
		public TextView bookButtonText;
		public TextView guaranteeText;
		public LinearLayout roomTagLayout;

		public LinearLayout cancelInsuranceTagLayout;
		public TextView cancelInsuranceText;

		public LinearLayout priceClaimTagLayout;
		public TextView priceClaimTitleText;
		public TextView priceClaimTipText;
		private HotelLabelView atmosphereLabel;
		private HotelLabelView imageCountLabel;

		private LinearLayout winDesLayout;
		private TextView winDesText;// 窗台描述

	}
}
