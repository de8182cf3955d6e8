/*
 * Drives the sticky four-tab navigation bar of the hotel detail page and a floating check-room
 * button, both found in the parent activity's layout. initUI looks the views up and must run
 * before initListener, updata or any method that touches them, and setHeaderCheckRoom and
 * setFooterCheckRoom must supply their views before updateCheckRoomVisibility runs. As the list
 * scrolls, updateNavigationState compares the on-screen positions of section views with the bar's
 * bottom edge and highlights one tab, tracked by four selected flags. Tab clicks and other callers
 * scroll the activity's RecyclerView with scrollToPositionWithOffset, using offsets built from
 * summed module heights, and often post a delayed message back to the activity.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;

/**
 * One OnClickListener instance serves all five clickable views, and onClick tells them apart by
 * view id; parentActivity and m_hotelDetailsInfo come from HotelDetailsModel.
 */
public class DetailsFunctionNavigationAbout extends HotelDetailsModel
		implements
			View.OnClickListener {

	/**
	 * Stays null if initUI never ran or the layout has no bar, and most methods return early on
	 * null, so it doubles as the "bar present" check.
	 */
	LinearLayout navigationBack = null;
	RelativeLayout reservationLayout;
	TextView reservationText;
	View reservationLine;
	RelativeLayout facilitiesLayout;
	TextView facilitiesText;
	View facilitiesLine;
	RelativeLayout commentLayout;
	TextView commentText;
	View commentLine;
	RelativeLayout similarLayout;
	TextView similarText;
	View similarLine;
	/**
	 * Each flag mirrors whether its tab currently shows selectedColor and a visible underline; the
	 * select and deselect methods only touch views when the flag changes, so the flags must never
	 * be changed directly without the matching view update.
	 */
	public boolean reservationSelected = true;
	public boolean facilitiesSelected = false;
	public boolean commentSelected = false;
	public boolean similarSelected = false;
	/**
	 * Zero is a fully transparent ARGB color; both values stay zero until initUI loads the real
	 * colors from resources.
	 */
	public int selectedColor = 0x00;
	public int normalColor = 0x00;
	/**
	 * Set by updata and setSimilarVisible; updateNavigationState reads them to decide which
	 * section checks to run.
	 */
	public boolean hasFacilities = false;
	public boolean hasComment = false;
	public boolean hasSimilar = false;
	public LinearLayout checkRoomLayout;

	/**
	 * Supplied from outside through the setters below, and their child views are looked up once at
	 * that time rather than on every scroll.
	 */
	private View headerCheckRoomView;
	private View headerCheckRoom1 = null;
	private View footerCheckRoomView;
	private View footerCheckRoom2 = null;
	/**
	 * Shown and hidden together with checkRoomLayout in updateCheckRoomVisibility.
	 */
	private View footerZhankenView = null;

	/**
	 * Only used as the starting bounds of the Rect in isViewBelowRect; both default to 0 until the
	 * setters are called.
	 */
	int viewWidth = 0;
	int viewHeight = 0;

	public DetailsFunctionNavigationAbout(HotelDetailsActivityNew parentActivity,
			View rootView, HotelDetailsResponseNew m_hotelDetailsInfo) {
		super(parentActivity, rootView, m_hotelDetailsInfo);
	}

	@Override
	public void initUI(boolean animatedOnShow) {
		// Without an activity every view field stays null, which the later null checks on
		// navigationBack rely on.
		if (parentActivity == null) {
			return;
		}
		navigationBack = (LinearLayout) parentActivity.findViewById(R.id.hotel_details_navigation_back);
		reservationLayout = (RelativeLayout) parentActivity
				.findViewById(R.id.hotel_details_nvi_yuding);
		reservationText = (TextView) parentActivity.findViewById(R.id.hotel_navigation_yuding_txt);
		reservationLine = parentActivity.findViewById(R.id.hotel_navigation_yuding_line);
		facilitiesLayout = (RelativeLayout) parentActivity
				.findViewById(R.id.hotel_details_nvi_sheshi);
		facilitiesText = (TextView) parentActivity.findViewById(R.id.hotel_navigation_sheshi_txt);
		facilitiesLine = parentActivity.findViewById(R.id.hotel_navigation_sheshi_line);
		commentLayout = (RelativeLayout) parentActivity.findViewById(R.id.hotel_details_nvi_ping);
		commentText = (TextView) parentActivity.findViewById(R.id.hotel_navigation_zhuke_txt);
		commentLine = parentActivity.findViewById(R.id.hotel_navigation_zhuke_line);
		similarLayout = (RelativeLayout) parentActivity
				.findViewById(R.id.hotel_details_nvi_xinagsi);
		similarText = (TextView) parentActivity.findViewById(R.id.hotel_navigation_xiangsi_txt);
		similarLine = parentActivity.findViewById(R.id.hotel_navigation_xiangsi_line);
		// Both colors must be loaded before any select or deselect call, or tabs get the zero
		// color.
		selectedColor = parentActivity.getResources().getColor(R.color.ih_main_color);
		normalColor = parentActivity.getResources().getColor(R.color.color_333333);
		checkRoomLayout = (LinearLayout) parentActivity.findViewById(R.id.ht_details_check_fangxing);
	}

	@Override
	public void initListener() {
		// The check-room button gets its listener even when the navigation bar is absent.
		if(checkRoomLayout!=null){
			checkRoomLayout.setOnClickListener(this);
		}
		// The four tab layouts are assumed to exist whenever the bar was found; they are not
		// checked one by one.
		if (navigationBack == null) {
			return;
		}
		reservationLayout.setOnClickListener(this);
		facilitiesLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		similarLayout.setOnClickListener(this);
	}

	/**
	 * Intentionally empty; updata still calls it as its final step.
	 */
	@Override
	public void refresh() {

	}

	public void setViewWidth(int width) {
		this.viewWidth = width;
	}

	public void setViewHeight(int height) {
		this.viewHeight = height;
	}

	/**
	 * A null argument keeps the previously found child reference instead of clearing it.
	 */
	public void setHeaderCheckRoom(View headerCheckRoom) {
		this.headerCheckRoomView = headerCheckRoom;
		if (headerCheckRoomView != null) {
			this.headerCheckRoom1 = headerCheckRoomView
					.findViewById(R.id.hotel_details_header_checkroom_1);
		}
	}

	/**
	 * Both children are searched under the same footer view, and footerZhankenView must be found
	 * here because updateCheckRoomVisibility dereferences it without a check.
	 */
	public void setFooterCheckRoom(View footerCheckRoom) {
		this.footerCheckRoomView = footerCheckRoom;
		if(footerCheckRoomView != null){
			this.footerCheckRoom2 = footerCheckRoomView.findViewById(R.id.hotel_details_footer_checkroom_2);
			this.footerZhankenView = footerCheckRoomView.findViewById(R.id.hotel_details_footer_check_zhanken_3);
		}
	}

	/**
	 * 刷新数据
	 * 
	 * @param hotelDetailsInfoResult
	 */
	@Override
	public void updata(HotelDetailsResponseNew hotelDetailsInfoResult) {
		// The new response is stored before the null check, so a null result clears the held data
		// even though nothing else is updated.
		this.m_hotelDetailsInfo = hotelDetailsInfoResult;

		if (m_hotelDetailsInfo == null) {
			return;
		}
		if (navigationBack == null) {
			return;
		}
		// The bar is made visible and then setNavigationAlpha(0f, 0f) hides it again, because
		// alpha 0 sets GONE; after each update the bar starts fully transparent until a scroll
		// handler raises its alpha.
		navigationBack.setVisibility(View.VISIBLE);
		setNavigationAlpha(0f, 0f);

		// The facilities tab exists only when the bottom facilities module is present and reports
		// content, and hasFacilities records this for updateNavigationState.
		if (parentActivity.getFunctionBottomSheShi() != null
				&& parentActivity.getFunctionBottomSheShi().hasFacilities()) {
			hasFacilities = true;
			facilitiesLayout.setVisibility(View.VISIBLE);
		} else {
			hasFacilities = false;
			facilitiesLayout.setVisibility(View.GONE);
		}

		// The comment tab depends only on the response carrying a user comment object, not on how
		// many comments it holds.
		if (m_hotelDetailsInfo.getUserComment() != null) {
			hasComment = true;
			commentLayout.setVisibility(View.VISIBLE);
		} else {
			hasComment = false;
			commentLayout.setVisibility(View.GONE);
		}
		refresh();
	}

	/**
	 * Visibility can change after updata, so it is set separately; hasSimilar is updated even when
	 * similarLayout is null.
	 */
	public void setSimilarVisible(boolean visible) {

		if (visible) {
			hasSimilar = true;
			if (similarLayout != null) {
				similarLayout.setVisibility(View.VISIBLE);
			}

			// The label text is replaced only when HotelEnvironmentUtils.init returns true;
			// otherwise the text from the layout stays.
			if (HotelEnvironmentUtils.init(parentActivity)) {
				similarText.setText("为您推荐");

			}
		} else {
			hasSimilar = false;
			if (similarLayout != null) {
				similarLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Background and labels fade separately: for example setNavigationAlpha(0.5f, 1f) gives a
	 * half-transparent bar with fully opaque tab text and underlines.
	 */
	public void setNavigationAlpha(float alpha, float texAlpha) {
		if (navigationBack == null) {
			return;
		}
		// Only an alpha of exactly 0 removes the bar from layout; any positive value keeps it
		// visible.
		if (alpha == 0) {
			navigationBack.setVisibility(View.GONE);
		} else {
			navigationBack.setVisibility(View.VISIBLE);
		}
		navigationBack.setAlpha(alpha);
		reservationText.setAlpha(texAlpha);
		reservationLine.setAlpha(texAlpha);
		facilitiesText.setAlpha(texAlpha);
		facilitiesLine.setAlpha(texAlpha);
		commentText.setAlpha(texAlpha);
		commentLine.setAlpha(texAlpha);
		similarText.setAlpha(texAlpha);
		similarLine.setAlpha(texAlpha);
	}

	/**
	 * 过程高度
	 */
	public float getNavigationOffset() {
		// Returns 0 when the activity is gone or finishing, or the bar is missing, which makes
		// every scroll offset built on it smaller by the status bar and bar height.
		if (parentActivity == null) {
			return 0;
		}
		if (parentActivity.isFinishing()) {
			return 0;
		}
		if (navigationBack == null) {
			return 0;
		}
		// Offset is the status bar height plus the 44dp bar height. For example, a value of
		// 72px plus 44dp at density 3 (132px) gives 204px.
		float offSet = HotelUtils.getStatusBarHeight((Context) parentActivity);
		// getDimension returns pixels already scaled for screen density, so the sum is entirely in
		// pixels.
		float naviHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_44_dp);
		offSet += naviHeight;
		return offSet;
	}

	@Override
	public void onClick(View v) {

		// Clicks are ignored while the activity is finishing or reports its window as locked.
		if (parentActivity == null) {
			return;
		}
		if (parentActivity.isFinishing()) {
			return;
		}
		if (parentActivity.isWindowLocked())
			return;

		// Each tab branch first runs its select-and-scroll handler, then sends a fixed analytics
		// event, then a tab event whose "type" field holds the tab label.
		if (v.getId() == R.id.hotel_details_nvi_yuding) {
			onReservationClick();
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage","navigation1");
			trackNavigation("酒店预订");
		} else if (v.getId() == R.id.hotel_details_nvi_sheshi) {
			onFacilitiesClick();
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage","navigation2");
			trackNavigation("酒店设施");
		} else if (v.getId() == R.id.hotel_details_nvi_ping) {
			onCommentClick();
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage","navigation3");
			trackNavigation("住客评价");
		} else if (v.getId() == R.id.hotel_details_nvi_xinagsi) {
			onSimilarClick();
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage","navigation4");
			// The label reported for the similar tab follows the same HotelEnvironmentUtils.init
			// check that chose its visible text.
			if (HotelEnvironmentUtils.init(parentActivity)) {
				trackNavigation("推荐酒店");
			} else {
				trackNavigation("相似酒店");
			}
		} else if (v.getId() == R.id.ht_details_check_fangxing) {
			onCheckRoomClick();
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage","jumpRoom");
		}
	}
	// 导航栏上，酒店预订、酒店设施、住客评价、其他四个tab打点
	private void trackNavigation(String type){
		// Builds a one-field JSON object, for example {"type":"酒店设施"}, and sends it under the
		// "hotelDetail_nav_tab" event name.
		if (parentActivity == null) {
			return;
		}
		if (parentActivity.isFinishing()) {
			return;
		}
		JSONObject obj = new JSONObject();
		obj.put("type",type);
		UtilHotelDetailsAbout.trackDetailPageEvent(parentActivity,obj,"hotelDetail_nav_tab");
	}
	 /**
		*根据当前的view顶部地方,更新导航栏显示
		*/
		public void updateNavigationState() {
		   // Called as the list scrolls; whatever branch runs, it ends by updating the floating
		   // check-room button.
		   if (parentActivity == null) {
			   return;
		   }
		   if (parentActivity.isFinishing()) {
			   return;
		   }
		   if (navigationBack == null) {
			   return;
		   }
		   // Subtracting one turns the item count into the last adapter index; for example with 5
		   // items totalItem is 4, so section checks run only once item 4 is visible.
		   int lastItem = parentActivity.getLastVisibleItem();
		   int totalItem = parentActivity.getItemTotalSize() - 1;
		   int naviLocation[] = new int[2];
		   navigationBack.getLocationOnScreen(naviLocation);
		   Rect naviRect = new Rect();
		   // The bar's visible rectangle in screen coordinates is the reference every section
		   // check compares against, mainly its bottom edge.
		   navigationBack.getGlobalVisibleRect(naviRect);
	  // Before the last item is reached, reservation is forced as the only selected tab.
	  if (lastItem >= totalItem) {
		   // The checks run in a fixed order and each winning check deselects the others, so a
		   // later match (comment, then similar) overrides an earlier one.
		   if(hasFacilities){
		   //有酒店设施时才能进行计算
		   updateFacilitiesState(naviRect);
		   } else {
		   updateReservationState(naviRect);
		   }

		   if(hasComment){
		   updateCommentState(naviRect);
		   }
		   if(hasSimilar){
		   updateSimilarState(naviRect);
		   }
		} else {
		   selectReservationTab();
		   deselectFacilitiesTab();
		   deselectCommentTab();
		   deselectSimilarTab();
		}
		/** 每次列表刷新，需要更新一下整个页面原来预定的顶部按钮 */
		updateCheckRoomVisibility(naviRect);
		}
		/**
		 * Facilities is selected when the section view straddles the bar's bottom edge, with a
		 * 10dp allowance.
		 */
		public void updateFacilitiesState(Rect naviRect) {
		 //酒店设施
		 RelativeLayout viewKenOfSheShiFooter = parentActivity
		   .getSheShiFunctionBack();
	  // Nothing changes if the view is missing or not VISIBLE, so the previous tab state stays.
	  if (viewKenOfSheShiFooter != null
		   && viewKenOfSheShiFooter.getVisibility() == View.VISIBLE) {
		   int locationOfSheShi[] = new int[2];
		   viewKenOfSheShiFooter.getLocationOnScreen(locationOfSheShi);
		   Rect sheShiRect = new Rect();
		   viewKenOfSheShiFooter.getGlobalVisibleRect(sheShiRect);
		   int naviActionHeight = (int) parentActivity.getResources()
		   .getDimension(R.dimen.ih_dimens_10_dp);
	  // A screen y of 0 is treated as "not placed" and skipped. Worked case: bar bottom 204, 10dp
	  // = 30px, view top 220, visible bottom 900; 220 − 30 = 190 ≤ 204 and 900 ≥ 204, so
	  // facilities wins.
	  if (locationOfSheShi[1] != 0
		   && locationOfSheShi[1] - naviActionHeight <= naviRect.bottom
		   && sheShiRect.bottom >= naviRect.bottom) {
		   deselectReservationTab();
		   selectFacilitiesTab();
		   deselectCommentTab();
		   deselectSimilarTab();
		   } else {
		   deselectFacilitiesTab();
	  // Reservation is reselected only while the section is still below the bar; once it has
	  // scrolled past the top, reservation is left as it was.
	  if (locationOfSheShi[1] > naviRect.bottom) {
		   selectReservationTab();
	   }
	  }
	 }
	}
		/**
		 * Used instead of updateFacilitiesState when the page has no facilities.
		 */
		public void updateReservationState(Rect naviRect) {
		//预订状态
		View viewKenOfSheShi = parentActivity.getViewKenOfSheShi();
	 if (viewKenOfSheShi != null) {
			int locationOfSheShi[] = new int[2];
		// A GONE view is not laid out, so it is made visible first to give it a screen position to
		// measure.
		if (viewKenOfSheShi.getVisibility() == View.GONE) {
			viewKenOfSheShi.setVisibility(View.VISIBLE);
		}
		viewKenOfSheShi.getLocationOnScreen(locationOfSheShi);

		Rect sheShiRect = new Rect();
		viewKenOfSheShi.getGlobalVisibleRect(sheShiRect);
		// Reservation stays selected exactly while this view's top is below the bar's bottom edge.
		if (locationOfSheShi[1] <= naviRect.bottom) {
			deselectReservationTab();
		} else if (locationOfSheShi[1] > naviRect.bottom) {
			selectReservationTab();
		}
	}
	}

	/**
	 * Same straddle rule and 10dp allowance as the facilities check, but failing it only clears
	 * the comment tab and does not restore reservation.
	 */
	public void updateCommentState(Rect naviRect) {
		//评论状态
		LinearLayout dPingFooter = parentActivity.getBottomDpingFunctionBack();
		if (dPingFooter != null && dPingFooter.getVisibility() == View.VISIBLE) {

			int dpingLocation[] = new int[2];
			dPingFooter.getLocationOnScreen(dpingLocation);
			Rect sheShiRect = new Rect();
			dPingFooter.getGlobalVisibleRect(sheShiRect);
			int naviActionHeight = (int) parentActivity.getResources()
					.getDimension(R.dimen.ih_dimens_10_dp);
			if (dpingLocation[1] !=  0 && dpingLocation[1] - naviActionHeight <= naviRect.bottom
					&& sheShiRect.bottom >= naviRect.bottom) {
				deselectReservationTab();
				deselectFacilitiesTab();
				selectCommentTab();
				deselectSimilarTab();
			} else {
				deselectCommentTab();
			}
		}
	}

	/**
	 * Same straddle rule as the comment check; because it runs last in updateNavigationState, a
	 * match here wins over earlier ones.
	 */
	public void updateSimilarState(Rect naviRect) {
		//相似
		LinearLayout xiangSiFooter = parentActivity.getXiangSiFunctionBack();
		if (xiangSiFooter != null && xiangSiFooter.getVisibility() == View.VISIBLE) {
			int xiangsiLocation[] = new int[2];
			xiangSiFooter.getLocationOnScreen(xiangsiLocation);
			Rect sheShiRect = new Rect();
			xiangSiFooter.getGlobalVisibleRect(sheShiRect);
			int naviActionHeight = (int) parentActivity.getResources()
					.getDimension(R.dimen.ih_dimens_10_dp);
			if (xiangsiLocation[1] != 0 && xiangsiLocation[1] - naviActionHeight <= naviRect.bottom
					&& sheShiRect.bottom >= naviRect.bottom) {
				deselectReservationTab();
				deselectFacilitiesTab();
				deselectCommentTab();
				selectSimilarTab();
			} else {
				deselectSimilarTab();
			}
		}
	}

	/**
	 * Each select and deselect pair below changes the text color and the underline together, and
	 * does nothing when the flag already holds the wanted state, so repeated calls on every scroll
	 * are cheap.
	 */
	public void selectSimilarTab() {
		if (!similarSelected) {
			similarText.setTextColor(selectedColor);
			similarLine.setVisibility(View.VISIBLE);
			similarSelected = true;
		}
	}

	public void deselectSimilarTab() {
		if (similarSelected) {
			similarText.setTextColor(normalColor);
			similarLine.setVisibility(View.GONE);
			similarSelected = false;
		}
	}

	public void selectCommentTab() {
		if (!commentSelected) {
			commentText.setTextColor(selectedColor);
			commentLine.setVisibility(View.VISIBLE);
			commentSelected = true;
		}
	}

	public void deselectCommentTab() {
		if (commentSelected) {
			commentText.setTextColor(normalColor);
			commentLine.setVisibility(View.GONE);
			commentSelected = false;
		}
	}

	public void selectFacilitiesTab() {
		if (!facilitiesSelected) {
			facilitiesText.setTextColor(selectedColor);
			facilitiesLine.setVisibility(View.VISIBLE);
			facilitiesSelected = true;
		}
	}

	public void deselectFacilitiesTab() {
		if (facilitiesSelected) {
			facilitiesText.setTextColor(normalColor);
			facilitiesLine.setVisibility(View.GONE);
			facilitiesSelected = false;
		}
	}

	public void selectReservationTab() {
		if (!reservationSelected) {
			reservationText.setTextColor(selectedColor);
			reservationLine.setVisibility(View.VISIBLE);
			reservationSelected = true;
		}
	}

	public void deselectReservationTab() {
		if (reservationSelected) {
			reservationText.setTextColor(normalColor);
			reservationLine.setVisibility(View.GONE);
			reservationSelected = false;
		}
	}

	public void onFacilitiesClick() {
		// An alpha of 0 or less is treated as a tap meant for the header image below; values
		// strictly between 0 and 1 do nothing at all.
		if (navigationBack.getAlpha() <= 0) {
			// 当透明度小于等于0的时候,表示用户点击到了它下面的头部图区域
			if (parentActivity.getFunctionHeaderImage() != null) {
				parentActivity.getFunctionHeaderImage().gotoHotelPhotoManagerPage();
			}
		} else if (navigationBack.getAlpha() >= 1) {
			// Tapping the already selected tab does nothing, so it neither scrolls nor changes the
			// navi type.
			if (facilitiesSelected) {
				return;
			}
			// The navi type numbers used in this class are 0, 1, 2, 3, 4, 5, 6, 7 and 8, each set
			// by a different scroll entry point; what the activity does with them is decided
			// there.
			parentActivity.setNaviType(2);
			selectFacilitiesTab();
			deselectReservationTab();
			deselectCommentTab();
			deselectSimilarTab();
			// The scroll is done by scrollToReservation, which anchors the last item against the
			// bottom bar height.
			scrollToReservation();
		}
	}

	public void onCommentClick() {
		if (navigationBack.getAlpha() <= 0) {
			// 当透明度小于等于0的时候,表示用户点击到了它下面的头部图区域
			if (parentActivity.getFunctionHeaderImage() != null) {
				parentActivity.getFunctionHeaderImage().gotoHotelPhotoManagerPage();
			}
		} else if (navigationBack.getAlpha() >= 1) {
			if (commentSelected) {
				return;
			}
			parentActivity.setNaviType(3);
			selectCommentTab();
			deselectReservationTab();
			deselectFacilitiesTab();
			deselectSimilarTab();
			// The scroll is done by scrollToSimilar, which also subtracts the facilities and
			// admission-policy heights.
			scrollToSimilar();
		}
	}

	public void onSimilarClick() {
		if (navigationBack.getAlpha() <= 0) {
			// 当透明度小于等于0的时候,表示用户点击到了它下面的头部图区域
			if (parentActivity.getFunctionHeaderImage() != null) {
				parentActivity.getFunctionHeaderImage().gotoHotelPhotoManagerPage();
			}
		} else if (navigationBack.getAlpha() >= 1) {
			if (similarSelected) {
				return;
			}
			parentActivity.setNaviType(4);
			selectSimilarTab();
			deselectReservationTab();
			deselectCommentTab();
			deselectFacilitiesTab();
			// scrollToSimilarBottom additionally subtracts the comment, question and ranking
			// module heights.
			scrollToSimilarBottom();
		}
	}
	private void onCheckRoomClick() {
		// Unlike the tab handlers, this runs without any alpha check, so the button works whether
		// or not the bar is visible.
		parentActivity.setNaviType(5);
		selectReservationTab();
		deselectFacilitiesTab();
		deselectCommentTab();
		deselectSimilarTab();
		scrollToCheckRoomFromHeaderImage();
	}

	/** 从设施item返回到预定页面 */
	public void scrollToCheckRoomFromSheShi() {
		// Sets the state and tabs itself, because scrollToCheckRoomFromHeader only scrolls.
		parentActivity.setNaviType(5);
		selectReservationTab();
		deselectFacilitiesTab();
		deselectCommentTab();
		deselectSimilarTab();
		scrollToCheckRoomFromHeader();
	}

	public void onReservationClick() {
		if (navigationBack.getAlpha() <= 0) {
			// 当透明度小于等于0的时候,表示用户点击到了它下面的头部图区域
			if (parentActivity.getFunctionHeaderImage() != null) {
				parentActivity.getFunctionHeaderImage().gotoHotelPhotoManagerPage();
			}
		} else if (navigationBack.getAlpha() >= 1) {
			if (reservationSelected) {
				return;
			}
			parentActivity.setNaviType(1);
			selectReservationTab();
			deselectFacilitiesTab();
			deselectCommentTab();
			deselectSimilarTab();
			// Jumps plainly to position 0 with no offset and no delayed message.
			scrollToListTop();
		}
	}

	/**
	 * These helpers only change tab highlighting; they neither scroll nor set the navi type.
	 */
	public void selectFacilitiesOnly() {
		selectFacilitiesTab();
		deselectReservationTab();
		deselectCommentTab();
		deselectSimilarTab();
	}

	public void selectCommentOnly() {
		selectCommentTab();
		deselectReservationTab();
		deselectFacilitiesTab();
		deselectSimilarTab();
	}

	public void selectSimilarOnly() {
		selectSimilarTab();
		deselectReservationTab();
		deselectCommentTab();
		deselectFacilitiesTab();
	}
	/**
     * 跳转到相似酒店底部信息栏
     */
	public void scrollToFacilitiesTab() {
		// Selects the similar tab and reaches the same offset as scrollToSimilarBottom, but
		// without setmShouldScroll or the delayed message.
		if (parentActivity == null) {
			return;
		}

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}

		selectSimilarOnly();
		int endIndex = parentActivity.getItemTotalSize() - 1;

		float naviOffSet = getNavigationOffset();
		// scrollHeight is where the target should land: 50dp below the navigation offset, for
		// example 150 + 204 = 354px.
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);

		float scrollHeight = headerHeight + naviOffSet;

		float viewHeight = getBottomBarHeight()+getSheShiBottomHeight();
		//加上点评、问答、榜单模块的高度
		if(parentActivity.getFunctionBottomDping()!=null) {
			viewHeight += parentActivity.getFunctionBottomDping().getCommentHeight();
		}
		if(parentActivity.getFunctionBottomWenda()!=null) {
			viewHeight += parentActivity.getFunctionBottomWenda().getAskHeight();
		}
		if(parentActivity.getFunctionBottomRanking()!=null) {
			viewHeight += parentActivity.getFunctionBottomRanking().getBannerHeight();
		}
		// viewHeight is how far into the last item the target sits, counted as every module height
		// stacked above it plus a 10dp gap.
		viewHeight += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);

		// The cast assumes a LinearLayoutManager; any other manager type throws
		// ClassCastException.
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();

		// scrollToPositionWithOffset puts the item's top offsetY pixels below the list top. For
		// example, with scrollHeight 354 and viewHeight 1230 the offset is −876, so the point
		// 1230px into the last item lands at 354px.
		int offsetY = (int) (scrollHeight - viewHeight);

		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);
	}

	/**
     * 跳转到酒店评论底部信息栏
     */
	public void scrollToCommentTab() {
		// Selects the comment tab and anchors the last item against the bottom bar plus facilities
		// heights, without setting a navi type.
		if (parentActivity == null) {
			return;
		}

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}

		selectCommentOnly();

		int endIndex = parentActivity.getItemTotalSize() - 1;

		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);

		float scrollHeight = headerHeight + naviOffSet;

		float viewHeight = getBottomBarHeight()+getSheShiBottomHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);

		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();

		int offsetY = (int) (scrollHeight - viewHeight);

		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);
	}

	/**
	 * Returns 0 when neither the facilities module nor the admission-policy module exists.
	 */
	public float getSheShiBottomHeight(){

		float limitHeight = 0;
		DetailsFunctionBottomSheShi sheShi = parentActivity.getFunctionBottomSheShi();
		if(sheShi != null) {
			limitHeight +=parentActivity.getFunctionBottomSheShi().getSheShiHeight();
		}
		if(parentActivity.getFunctionBottomAdmissionPolicy() != null) {
			limitHeight += parentActivity.getFunctionBottomAdmissionPolicy().getPolicyHeight();
		}
		return limitHeight;
	}

	/**
     * 距离底部的高度,不包含底部栏
     */
	public float getSimilarBottomHeight() {
		// Same sum as getBottomBarHeight without the shopping height.
		float listHeight = 0;
		LinearLayout footerMoreRoom = parentActivity.getLayoutCheckMoreRoomBack();
		// The more-room footer only counts while VISIBLE, and getMeasuredHeight is 0 until it has
		// been measured.
		if (footerMoreRoom != null && footerMoreRoom.getVisibility() == View.VISIBLE) {
			float footerHeight = footerMoreRoom
					.getMeasuredHeight();
			listHeight += footerHeight;
		}
		if (parentActivity.getFunctionHeaderHour() != null) {
			listHeight += parentActivity.getFunctionHeaderHour().getCheckAllHeight();
		}
		if (parentActivity.getFunctionBottomFilter() != null) {
			listHeight += parentActivity.getFunctionBottomFilter().getFilterHeight();
		}

		if (parentActivity.getFunctionBottomHour() != null) {
			listHeight += parentActivity.getFunctionBottomHour().getRoomLayoutHeight();
		}
		return listHeight;
	}
	/**
     * 距离底部的高度
     */
	public float getBottomBarHeight() {
		// Sums every module reported to the activity, skipping any that is null.
		float listHeight = 0;
		LinearLayout footerMoreRoom = parentActivity.getLayoutCheckMoreRoomBack();
		if (footerMoreRoom != null && footerMoreRoom.getVisibility() == View.VISIBLE) {
			float footerHeight = footerMoreRoom
					.getMeasuredHeight();
			listHeight += footerHeight;
		}
		if (parentActivity.getFunctionHeaderHour() != null) {
			listHeight += parentActivity.getFunctionHeaderHour().getCheckAllHeight();
		}
		if (parentActivity.getFunctionBottomFilter() != null) {
			listHeight += parentActivity.getFunctionBottomFilter().getFilterHeight();
		}

		if (parentActivity.getFunctionBottomHour() != null) {
			listHeight += parentActivity.getFunctionBottomHour().getRoomLayoutHeight();
		}

		// The only term that getSimilarBottomHeight leaves out.
		if (parentActivity.getFunctionBottomBottom() != null) {
			listHeight += parentActivity.getFunctionBottomBottom().getShoppingHeight();
		}
		return listHeight;
	}
	public void scrollToSimilarTab() {
		// Selects the facilities tab and anchors the last item against only the bottom bar height
		// and 10dp.
		if (parentActivity == null) {
			return;
		}

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}

		selectFacilitiesOnly();
		int endIndex = parentActivity.getItemTotalSize() - 1;

		float naviOffSet = getNavigationOffset();

		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);

		float scrollHeight = headerHeight + naviOffSet;

		float viewHeight = getBottomBarHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);

		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();

		int offsetY = (int) (scrollHeight - viewHeight);

		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);
	}

	/** 头部高度,包含导航栏 */
	public float getHeaderHeightWithUser() {
		// Equals getHeaderHeight plus 10dp and 44dp, the same 44dp used for the bar height in
		// getNavigationOffset.
		float height = 0;
		DetailsFunctionHeaderImage headerImage = parentActivity
				.getFunctionHeaderImage();
		if (headerImage != null) {
			height += parentActivity.getFunctionHeaderImage()
					.getFunctionHeight();
		}
		if (parentActivity.getFunctionHeaderName() != null) {
			height += parentActivity.getFunctionHeaderName().getHeaderHeight();
		}
		if (parentActivity.getFunctionHeaderUser() != null) {
			height += parentActivity
					.getFunctionHeaderUser().getOperationBannerHeight();
		}
		height += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		height += parentActivity.getResources().getDimension(R.dimen.ih_dimens_44_dp);
		return height;
	}

	public float getHeaderHeight() {
		// Sums the header image, name block and operation banner, skipping any that is null.
		float height = 0;
		DetailsFunctionHeaderImage headerImage = parentActivity
				.getFunctionHeaderImage();
		if (headerImage != null) {
			height += parentActivity.getFunctionHeaderImage()
					.getFunctionHeight();
		}
		if (parentActivity.getFunctionHeaderName() != null) {
			height += parentActivity.getFunctionHeaderName().getHeaderHeight();
		}
		if (parentActivity.getFunctionHeaderUser() != null) {
			height += parentActivity
					.getFunctionHeaderUser().getOperationBannerHeight();
		}
		return height;
	}
	public void scrollToTop() {
		// Resets all tabs to reservation before scrolling, and does so even when the list is
		// missing.
		parentActivity.setNaviType(0);
		selectReservationTab();
		deselectFacilitiesTab();
		deselectCommentTab();
		deselectSimilarTab();

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		parentActivity.getFirstVisibleItem();
		// The flag is set before the scroll, and the 91 message is posted 50 ms later so the
		// activity can react after the jump.
		parentActivity.setmShouldScroll(true);
		float naviOffSet = getNavigationOffset();

		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);

		float scrollHeight = headerHeight + naviOffSet;
		// Worked case: header 900px plus 10dp (30px) gives 930; 354 − 930 = −576, so item 0 starts
		// 576px above the list top and the content after the header begins at 354px.
		float iScrollHeight = getHeaderHeight() + parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		// 当前剩余高度
		int toPosition = (int) (scrollHeight - iScrollHeight);

		layoutManager.scrollToPositionWithOffset(0, toPosition);

		//activity中的第一个listview, 需要进行调用一下HourView
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}

	/** 从头部预定按钮，跳转到预定按钮 */
	public void scrollToCheckRoomFromHeader(){
		// Only scrolls item 0 past the header; it changes no tab, navi type or activity flag.
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}

		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);

		float scrollHeight = headerHeight + naviOffSet;

		float viewHeight = getHeaderHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
		.getLayoutManager();

		int offsetY = (int) (scrollHeight - viewHeight);


		layoutManager.scrollToPositionWithOffset(0, offsetY);

	}
	public void scrollToCheckRoomBottom() {
		parentActivity.setNaviType(8);

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		int endIndex = parentActivity.getItemTotalSize() - 1;
		// An empty list gives −1 here, which is replaced with 1.
		if(endIndex == -1) {
			endIndex = 1;
		}
		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		// Uses the height without the shopping module, so the last item sits that much lower than
		// in scrollToReservation.
		float viewHeight = getSimilarBottomHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight - viewHeight);
		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);

		parentActivity.setmShouldScroll(true);
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}
	public void scrollToCheckRoomFooter() {
		// Resets tabs to reservation and uses the same offset as scrollToCheckRoomFromBottom, but
		// sets no navi type, flag or message.
		if (parentActivity == null) {
			return;
		}

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		selectReservationTab();
		deselectFacilitiesTab();
		deselectSimilarTab();
		deselectCommentTab();
		int endIndex = parentActivity.getItemTotalSize() - 1;

		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		float viewHeight = getSimilarBottomHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight - viewHeight);
		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);
	}

	/** 从详情次跳转到详情主页的设施Item */
	public void scrollToFacilitiesFromHeader() {
		// Tabs are reset to reservation even though the target is the facilities item near the
		// top.
		parentActivity.setNaviType(7);
		selectReservationTab();
		deselectFacilitiesTab();
		deselectCommentTab();
		deselectSimilarTab();

		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		parentActivity.getFirstVisibleItem();
		parentActivity.setmShouldScroll(true);
		float naviOffSet = getNavigationOffset();

		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);

		float scrollHeight = headerHeight + naviOffSet;
		// The header height here also counts the operation tip, fast filter and hour-room blocks,
		// so item 0 is pushed further up than in scrollToTop.
		float iScrollHeight = getHeaderHeightWithOperation() + parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		// 当前剩余高度
		int toPosition = (int) (scrollHeight - iScrollHeight);
		layoutManager.scrollToPositionWithOffset(0, toPosition);

		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}

	public void scrollToFacilitiesHeader() {
		// Same offset as scrollToFacilitiesFromHeader, but only scrolls, with no tab, type, flag
		// or message changes.
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}

		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		float viewHeight = getHeaderHeightWithOperation()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight - viewHeight);
		layoutManager.scrollToPositionWithOffset(0, offsetY);
	}

	/** 头部高度,包含运营位、筛选与钟点房模块 */
	public float getHeaderHeightWithOperation() {
		// Extends getHeaderHeight with the operation tip offset, fast filter height and hour-room
		// height; unlike getHeaderHeightWithUser it adds no fixed dp gaps.
		float height = 0;
		DetailsFunctionHeaderImage headerImage = parentActivity
				.getFunctionHeaderImage();
		if (headerImage != null) {
			height += parentActivity.getFunctionHeaderImage()
					.getFunctionHeight();
		}
		if (parentActivity.getFunctionHeaderName() != null) {
			height += parentActivity.getFunctionHeaderName().getHeaderHeight();
		}
		if (parentActivity.getFunctionHeaderUser() != null) {
			height += parentActivity
					.getFunctionHeaderUser().getOperationBannerHeight();
		}
		if (parentActivity.getFunctionHeaderOperation() != null) {
			height += parentActivity.getFunctionHeaderOperation().getTipOffset();
		}
		if (parentActivity.getFunctionHeaderFilter() != null) {
			height += parentActivity.getFunctionHeaderFilter().getFastFilterHeight();
		}

		if (parentActivity.getFunctionHeaderHour() != null) {
			// The height added comes from the header hour module.
			height += parentActivity.getFunctionHeaderHour().getHourRoomHeight();
		}
		return height;
	}
/** 从头部图跳转到预定按钮 */
	private void scrollToCheckRoomFromHeaderImage() {
		// With getHeaderHeightWithUser plus another 10dp, the subtracted height contains 44dp and
		// two 10dp gaps beyond the plain header.
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		parentActivity.getFirstVisibleItem();
		parentActivity.setmShouldScroll(true);
		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		float iScrollHeight = getHeaderHeightWithUser() + parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		// 当前剩余高度
		int toPosition = (int) (scrollHeight - iScrollHeight);
		layoutManager.scrollToPositionWithOffset(0, toPosition);
		//activity中的第一个listview, 需要进行调用一下HourView
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}

	public void scrollToCommentHeader() {
		// Same offset as scrollToCheckRoomFromHeaderImage, but without the flag and the delayed
		// message.
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}

		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		float viewHeight = getHeaderHeightWithUser()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight - viewHeight);
		layoutManager.scrollToPositionWithOffset(0, offsetY);
	}
	/**
	 * Anchors the last item against the bottom bar height, with −1 for an empty list replaced by
	 * 1.
	 */
	public void scrollToReservation() {
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		int endIndex = parentActivity.getItemTotalSize() - 1;
		if(endIndex == -1) {
			endIndex = 1;
		}
		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		float viewHeight = getBottomBarHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight - viewHeight);
		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);

		parentActivity.setmShouldScroll(true);
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}

	public void scrollToSimilar(){
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		int endIndex = parentActivity.getItemTotalSize()-1;
		if(endIndex == -1) {
			endIndex = 1;
		}
		float naviOffSet = getNavigationOffset();

		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight+naviOffSet;
		// Also subtracts the facilities and admission-policy heights, so the last item sits higher
		// than in scrollToReservation.
		float viewHeight = getBottomBarHeight()+getSheShiBottomHeight()+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight-viewHeight);
		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);

		parentActivity.setmShouldScroll(true);
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}
	public void scrollToSimilarBottom(){
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		int endIndex = parentActivity.getItemTotalSize()-1;
		if(endIndex == -1) {
			endIndex = 1;
		}
		float naviOffSet = getNavigationOffset();

		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight+naviOffSet;
		float viewHeight = getBottomBarHeight() + getSheShiBottomHeight();
		//加上点评、问答、榜单模块的高度
		if(parentActivity.getFunctionBottomDping()!=null) {
			viewHeight += parentActivity.getFunctionBottomDping().getCommentHeight();
		}
		if(parentActivity.getFunctionBottomWenda()!=null) {
			viewHeight += parentActivity.getFunctionBottomWenda().getAskHeight();
		}
		if(parentActivity.getFunctionBottomRanking()!=null) {
			viewHeight += parentActivity.getFunctionBottomRanking().getBannerHeight();
		}
		// The 10dp gap is added after all module heights, as in the other bottom scrolls.
		viewHeight =viewHeight+parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight-viewHeight);
		layoutManager.scrollToPositionWithOffset(endIndex, offsetY);

		parentActivity.setmShouldScroll(true);
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		parentActivity.sendMessageDelay(message, 50);
	}

	public void scrollToListTop() {
		if (parentActivity == null) {
			return;
		}
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		// scrollToPosition only brings item 0 into view and applies no offset.
		layoutManager.scrollToPosition(0);
	}

	/** 从详情首页的设施Item跳转到底部酒店设施Item */
	public void scrollToItemFromSheShi(int index) {
		// Selects facilities and puts the given item's top at scrollHeight below the list top, for
		// example 354px; the index is not range-checked here.
		if (parentActivity == null) {
			return;
		}
		parentActivity.setNaviType(6);
		selectFacilitiesTab();
		deselectReservationTab();
		deselectCommentTab();
		deselectSimilarTab();
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight);
		layoutManager.scrollToPositionWithOffset(index, offsetY);
		parentActivity.setmShouldScroll(true);
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_91;
		// The target index travels to the activity in arg1 of the 91 message.
		message.arg1 = index;
		parentActivity.sendMessageDelay(message, 50);
	}
	/***
	 * 选中某个item并且刷新
	 * @param index
	 */
	public void scrollToItem(int index){
		// Scrolls to the index like scrollToItemFromSheShi, but changes no tab or flag and posts
		// message 94 instead.
		if (parentActivity == null) {
			return;
		}
		RecyclerView roomListView = parentActivity.getM_roomList();
		if (roomListView == null) {
			return;
		}
		float naviOffSet = getNavigationOffset();
		float headerHeight = parentActivity.getResources().getDimension(R.dimen.ih_dimens_50_dp);
		float scrollHeight = headerHeight + naviOffSet;
		LinearLayoutManager layoutManager = (LinearLayoutManager) roomListView
				.getLayoutManager();
		int offsetY = (int) (scrollHeight);
		layoutManager.scrollToPositionWithOffset(index, offsetY);
		Message message = new Message();
		message.what = HotelDetailsActivityNew.HANDLER_PROCESS_94;
		parentActivity.sendMessageDelay(message, 50);
	}

	/**
	 * 是否在该View的下面(rootView的坐标体系，意味这rootView坐标要为(0, 0))
	 * @param view
	 * @param rect
	 * @return
	 */
	public Boolean isViewBelowRect(Context context, View view, Rect rect) {
		// Returns the boxed false for a null view, so callers never receive null.
		Boolean isBelowRect = false;
		if (view == null) {
			return isBelowRect;
		}
		int naviPosition[] = new int[2];
		Rect globalVirbleRect = new Rect(0, 0, viewWidth, viewHeight);
		view.getLocationOnScreen(naviPosition);

		view.getGlobalVisibleRect(globalVirbleRect);

		// A view counts as below the bar only if its screen y is positive, lies below rect.bottom,
		// and part of its visible rectangle has a positive top or bottom.
		if (naviPosition[1] > 0 && naviPosition[1] > rect.bottom
				&& ( globalVirbleRect.top > 0 || globalVirbleRect.bottom > 0))
			return true;

		return isBelowRect;
	}

	/**
	 * 已经更新到滑动门后面位置，有每个item都需要刷新
	 * @param naviGlobalVirbleRect
	 */
	public void updateCheckRoomVisibility(Rect naviGlobalVirbleRect) {
		/** 只控制头部那个以及，列表上滑动 */
		if (!isViewBelowRect(parentActivity, headerCheckRoom1, naviGlobalVirbleRect)
				&& !isViewBelowRect(parentActivity, footerCheckRoom2, naviGlobalVirbleRect)
				&& !shouldShowCheckRoom()) {
			// Shown only when neither the header nor the footer check-room child is below the bar
			// and shouldShowCheckRoom returns false; checkRoomLayout and footerZhankenView must
			// already be non-null.
			checkRoomLayout.setVisibility(View.VISIBLE);
			footerZhankenView.setVisibility(View.VISIBLE);
		} else {
			checkRoomLayout.setVisibility(View.GONE);
			footerZhankenView.setVisibility(View.GONE);
		}
	}

	/**
	 * A true result makes updateCheckRoomVisibility hide the button. Note that && binds before ||:
	 * for example first 0, last 3, total 6 gives 0 < 2, which is true.
	 */
	public boolean shouldShowCheckRoom(){
		if(parentActivity.getM_roomList()==null){
			return false;
		}
		int firstItem = parentActivity.getFirstVisibleItem();
		int lastItem = parentActivity.getLastVisibleItem();
		int totalItem = parentActivity.getItemTotalSize();
		// The two details layouts add two more true cases when there are 4 or more items: exactly
		// two visible items (first 2, last 3 gives true), or a first index above the last.
		if (parentActivity.isDetailsA()||parentActivity.isDetailsB()) {
			if(totalItem>=4 && (firstItem+1==lastItem)){
				return true;
			}
			if(totalItem>=4 && (firstItem>lastItem)){
				return true;
			}
			if (lastItem >= 1 && firstItem < lastItem - 1 || totalItem <= 2) {
				return true;
			}
			return false;
		}else{
			// Other layouts: first 2, last 3, total 6 fails both tests (2 < 2 is false and 6 > 2),
			// so the result is false and the button may show.
			if (lastItem >= 1 && firstItem < lastItem - 1 || totalItem <= 2) {
				return true;
			}
			return false;
		}
	}
}
