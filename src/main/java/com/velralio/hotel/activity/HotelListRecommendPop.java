/*
 * Shows a full-screen popup that recommends one hotel from the hotel list. The caller first calls
 * showRecommendPopup to inflate and fill the layout and build the PopupWindow, then calls
 * showPopup to display it. The built window is kept in a field so that showPopup and the click
 * handlers can reach it. Tapping the picture or the order button reports the hotel through
 * ListRecommendPopListener. Tapping the close button or the dimmed space outside the card
 * dismisses the popup through PopupWindowUtils.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.StringUtils;

public class HotelListRecommendPop {

	/**
	 * Host activity used for inflation, resources, tracking and dismissal; a null or finishing
	 * activity makes both public methods do nothing.
	 */
	private Activity activity;
	/**
	 * Set only by showRecommendPopup; each call replaces any earlier instance held here.
	 */
	private PopupWindow popupWindow;
	private ListRecommendPopListener listener;

	/**
	 * Callback for the two "order" actions; it receives the same HotelListItem that was passed to
	 * showRecommendPopup.
	 */
	public interface ListRecommendPopListener {
		public void gotoHotelDetail(HotelListItem item);
	}

	public HotelListRecommendPop(Activity mactivity, ListRecommendPopListener mlistener) {
		activity = mactivity;
		listener = mlistener;
	}

	/**
	 * 构建推荐酒店弹窗
	 */
	public void showRecommendPopup(final String title, String desc,
			final HotelListItem hotelListItem, String minusPrice,
			boolean hasCouponRealPrice) {
		// Building views on a finishing activity would be wasted, so the method returns early and
		// popupWindow keeps its previous value.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (hotelListItem == null) {
			return;
		}
		int contentLeftLayoutWidth = activity.getResources().getDimensionPixelSize(
				R.dimen.ih_hotel_recommend_left_layout);
		// The left-layout dimension is subtracted twice, as a margin on each side; for example, a
		// 1080 px screen with a 60 px margin gives 960 px.
		final int contentWidth = HotelUtils.getScreenWidth() - contentLeftLayoutWidth - contentLeftLayoutWidth;
		// The picture keeps a 375:210 aspect ratio; with 960 px of width, 960 * 210 / 375 = 537 px
		// after integer division.
		final int contentHeight = contentWidth * 210 / 375;
		View popupView = View.inflate(activity,
				R.layout.ih_popup_hotel_detail_recommend, null);
		Animation leftLayoutAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.ih_fadein);
		popupView.startAnimation(leftLayoutAnimation);
		View otherSpace = popupView
				.findViewById(R.id.hotel_detail_recommend_otherspace);
		View contentBgLayout = popupView
				.findViewById(R.id.hotel_detail_recommend_cotent_bg);
		otherSpace.setFocusable(true);
		otherSpace.setClickable(true);
		ImageView contentIcon = (ImageView) popupView
				.findViewById(R.id.hotel_detail_recommend_icon);
		LayoutParams contentLayoutParams = contentIcon.getLayoutParams();
		contentLayoutParams.width = contentWidth;
		contentLayoutParams.height = contentHeight;
		contentIcon.setLayoutParams(contentLayoutParams);
		TextView title1Txt = (TextView) popupView
				.findViewById(R.id.hotel_detail_recommend_title_1);
		TextView title2Txt = (TextView) popupView
				.findViewById(R.id.hotel_detail_recommend_title_2);
		TextView priceTxt = (TextView) popupView
				.findViewById(R.id.hotel_detail_recommend_price_txt);
		TextView descTxt = (TextView) popupView
				.findViewById(R.id.hotel_detail_recommend_desc_txt);
		ImageView closeBtn = (ImageView) popupView
				.findViewById(R.id.hotel_detail_recommend_close_btn);
		Button gotoBtn = (Button) popupView
				.findViewById(R.id.hotel_detail_recommend_btn_order);
		TextView textRightTitle = (TextView) popupView
				.findViewById(R.id.hotel_detail_recommend_title_price_right);
		TextView textTitlePrice = (TextView) popupView
				.findViewById(R.id.hotel_detail_recommend_title_price);
		ImageLoader.displayImageWithResources(hotelListItem.getPicUrl(),
				R.drawable.ih_img_top_hotel_details,
				R.drawable.ih_img_top_hotel_details, contentIcon);
		// Only a non-empty minusPrice that appears literally inside the title splits the title
		// into left text, a highlighted "¥" price and right text; otherwise the whole title is
		// shown and the price views are hidden.
		if (HotelUtils.isNotNull(minusPrice) && minusPrice.length() > 0) {
			if (HotelUtils.isNotNull(title) && title.contains(minusPrice)) {
				textTitlePrice.setVisibility(View.VISIBLE);
				textRightTitle.setVisibility(View.VISIBLE);
				// For example, with title "Save 30 today" and minusPrice "30", index is 5 and
				// length is 2, so the left text is "Save" and the right text is " today"; only the
				// first occurrence is used.
				int index = title.indexOf(minusPrice);
				int length = minusPrice.length();
				// The text before the match drops one more character (index - 1); a price at the
				// very start of the title leaves it empty.
				String stringLeft = title.substring(0, Math.max(index - 1, 0));
				String stringRight = title.substring(index + length);
				title1Txt.setText(stringLeft);
				StringBuilder sb = new StringBuilder();
				sb.append("¥");
				sb.append(minusPrice);
				textTitlePrice.setText(sb.toString());
				textRightTitle.setText(stringRight);
			} else {
				// An empty title falls back to a fixed recommendation slogan.
				title1Txt.setText(StringUtils.isEmpty(title) ? "量身推荐，性价比之选！" : title);
				textTitlePrice.setVisibility(View.GONE);
				textRightTitle.setVisibility(View.GONE);
			}
		} else {
			title1Txt.setText(StringUtils.isEmpty(title) ? "量身推荐，性价比之选！" : title);
			textTitlePrice.setVisibility(View.GONE);
			textRightTitle.setVisibility(View.GONE);
		}
		// An empty description falls back to a fixed subtitle.
		title2Txt.setText(StringUtils.isEmpty(desc) ? "试试这家，今日立减！" : desc);
		int price = (int) hotelListItem.getLowestPrice();
		// When hasCouponRealPrice is set, the price after the coupon is shown instead of the
		// lowest price; both are truncated to whole units by the int cast.
		priceTxt.setText("¥" + (hasCouponRealPrice ? (int)hotelListItem.getLowestPriceSubCoupon() : price));
		descTxt.setText(hotelListItem.getHotelName());
		// The window fills the screen and takes focus, so the dimmed area around the card belongs
		// to the popup itself.
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		popupWindow.setClippingEnabled(false);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// Translucent black fill that dims the screen behind the card.
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				0x99000000));
		popupWindow.setAnimationStyle(R.style.ih_popoutwindow_animation);
		popupWindow.setOutsideTouchable(true); // 设置外部可点击
		// The empty listener makes the card background clickable, so taps on the card are consumed
		// there and do nothing.
		contentBgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// The picture records the order event, notifies the listener, and then dismisses the
		// popup.
		contentIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelProjecMarktTools.trackEvent(activity,"hotelListPage","orderhotel");
				if (listener != null && hotelListItem != null) {
					listener.gotoHotelDetail(hotelListItem);
				}
				if (popupWindow != null) {
					PopupWindowUtils.dismissPopup(activity, popupWindow);
				}
			}
		});
		// Any touch on the outside space is consumed by returning true, and the popup closes only
		// on ACTION_UP, so a full tap is needed.
		otherSpace.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						&& popupWindow != null) {
					PopupWindowUtils.dismissPopup(activity, popupWindow);
				}
				return true;
			}
		});
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelProjecMarktTools.trackEvent(activity,"hotelListPage","close");
				if (popupWindow != null) {
					PopupWindowUtils.dismissPopup(activity, popupWindow);
				}
			}
		});
		// The button does the same as the picture, but it dismisses the popup before it notifies
		// the listener.
		gotoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelProjecMarktTools.trackEvent(activity,"hotelListPage","orderhotel");
				if (popupWindow != null) {
					PopupWindowUtils.dismissPopup(activity, popupWindow);
				}
				if (listener != null && hotelListItem != null) {
					listener.gotoHotelDetail(hotelListItem);
				}
			}
		});
	}

	/**
	 * 显示弹窗
	 */
	public void showPopup() {
		// This does nothing until showRecommendPopup has built a window.
		if (popupWindow != null && activity != null && !activity.isFinishing()) {
			// CENTER gravity with a full-screen window; the -1 offsets shift it by one pixel on
			// each axis.
			popupWindow.showAtLocation(activity.getWindow().getDecorView(),Gravity.CENTER, -1, -1);
			popupWindow.update();
		}
	}
}
