/*
 * Runs the hotel detail page's title bar: the back, share and favourite buttons, the fading
 * background behind them, and the status bar colour. As the list scrolls, onRecyclerViewScrolled
 * measures how far the header image has moved under the bar. From that it sets the transparency of
 * the background, page title, icons and navigation tabs, and it picks a light or dark icon set.
 * For favourites, requestHasFavorite asks the server whether the hotel is saved,
 * onHasFavoriteResult applies the answer, a tap on save runs toggleFavorite, and onFavoriteChanged
 * flips the star once the add or delete returns. The parent activity's hasSave flag, isLightMode
 * and favoriteId are shared by these steps, and initUI must run before initListener and the
 * styling methods.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

/**
 * parentActivity, rootView and m_hotelDetailsInfo are not declared here, so they come from
 * HotelDetailsModel; every method below reads them.
 */
public class DetailsFunctionTitleAbout extends HotelDetailsModel implements View.OnClickListener {
	/**
	 * 后退按钮，保存按钮，分享按钮
	 */
	private ImageView backIcon, saveIcon, shareIcon;
	/**
	 * saveLayout is the tap target for favourites and shareTrigger the one for sharing; onClick
	 * tells them apart by view id.
	 */
	private LinearLayout saveLayout, shareTrigger;
	/**
	 * 背景布局
	 */
	private RelativeLayout titleLayout;
	/**
	 * 控制隐现的titleView
	 */
	private View titleBackView;

	/**
	 * Filled from any favourite response that carries a "favoriteId" key. A delete request sends
	 * it back only when HotelEnvironmentUtils.init returns true.
	 */
	private String favoriteId = "";
	/**
	 * Records which icon set the last scroll applied, so that onFavoriteChanged and
	 * onHasFavoriteResult draw a star that matches the rest of the bar.
	 */
	private boolean isLightMode = true;// 默认是浅色模式

	/**
	 * Only stores the activity, root view and details through the superclass; no views are looked
	 * up until initUI.
	 */
	public DetailsFunctionTitleAbout(HotelDetailsActivityNew baseactivity, View view,
			HotelDetailsResponseNew hotelDetailsInfo) {
		super(baseactivity, view, hotelDetailsInfo);
	}

	@Override
	public void initUI(boolean isSavedInstanceState) {
		// Views are looked up on the activity, not on rootView, so these ids must exist in the
		// activity's layout.
		backIcon = (ImageView) parentActivity.findViewById(R.id.common_head_back);
		saveIcon = (ImageView) parentActivity.findViewById(R.id.hotel_detail_save_icon);

		shareIcon = (ImageView) parentActivity.findViewById(R.id.hotel_details_share_icon);

		shareTrigger = (LinearLayout) parentActivity.findViewById(R.id.hotel_details_share_trigger);
		saveLayout = (LinearLayout) parentActivity.findViewById(R.id.hotel_detail_save);
		// Nothing in this class makes saveLayout visible again; updateSaveVisibility toggles only
		// saveIcon.
		saveLayout.setVisibility(View.GONE);
		titleLayout = (RelativeLayout) parentActivity.findViewById(R.id.hotel_details_title_back);
		titleBackView = parentActivity.findViewById(R.id.ht_details_title_back);
		updateSaveVisibility();
	}

	@Override
	public void initListener() {
		// Each view is null-checked because initUI stores whatever findViewById returned.
		if (shareTrigger != null)
			shareTrigger.setOnClickListener(this);
		if (saveLayout != null)
			saveLayout.setOnClickListener(this);
		if (backIcon != null)
			backIcon.setOnClickListener(this);
	}

	/**
	 * Makes the bar fully opaque with the dark icon set. The star drawable follows the activity's
	 * hasSave flag.
	 */
	public void setDeepTitleStyle() {
		if (titleBackView != null) {
			titleBackView.setAlpha(1);
		}
		if (backIcon != null) {
			backIcon.setAlpha(1);
			backIcon.setImageResource(R.drawable.ih_back_hotel_list_header);
		}

		if (shareIcon != null) {
			shareIcon.setAlpha(1);
			shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_deep);
		}

		if (saveIcon != null) {
			saveIcon.setAlpha(1);
			if (parentActivity.getHasSave()) {
				saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star);
			} else {
				saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_deep);
			}
		}

		updateSaveVisibility();
	}

	/**
	 * Changes only the background view; the icons and page title keep their current alpha.
	 */
	public void setTitleBackAlpha(float aplha) {
		if (titleBackView != null) {
			titleBackView.setAlpha(aplha);
		}
	}

	/**
	 * decorateType 1 and 2 use drawable backgrounds, 4 uses a colour, and any other value falls
	 * back to white. titleBackView must already be set by initUI.
	 */
	public void setTitleBackground(int decorateType) {
		if (decorateType == 1) {
			titleBackView.setBackground(parentActivity.getResources().getDrawable(
					R.drawable.ih_hotel_detail_platinum_back));
		} else if (decorateType == 2) {
			titleBackView.setBackground(parentActivity.getResources().getDrawable(
					R.drawable.ih_hotel_detail_violet_back));
		} else if (decorateType == 4) {
			titleBackView.setBackgroundResource(R.color.ih_color_f4c95d);
		} else {
			titleBackView.setBackgroundResource(R.color.ih_common_white);
		}
	}

	/**
	 * Hides the favourite tap area and forces opaque icons; there are no null checks, so this must
	 * run after initUI.
	 */
	public void setPlainTitleStyle() {
		backIcon.setImageResource(R.drawable.ih_hotel_title_left_arrow);
		shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_deep);
		saveLayout.setVisibility(View.GONE);
		backIcon.setAlpha(1);
		shareIcon.setAlpha(1);
	}

	/**
	 * Exits early if details, the header-image module or the navigation module are missing, since
	 * every branch below needs them.
	 */
	public void onRecyclerViewScrolled(RecyclerView recyclerView, int dy) {
		if (m_hotelDetailsInfo == null)
			return;
		DetailsFunctionHeaderImage headerImageView = parentActivity.getFunctionHeaderImage();
		TextView mPageTitle = parentActivity.getmPageTitle();
		DetailsFunctionNavigationAbout details_function_navigation = parentActivity.getFunctionNavigation();
		if (headerImageView == null || details_function_navigation == null) {
			return;
		}

		View mFirstVisibleItem = recyclerView.getChildAt(0);
		// When the first laid-out child sits exactly at the top edge, the bar is fully
		// transparent, icons stay opaque and the status bar becomes transparent.
		if (mFirstVisibleItem != null && mFirstVisibleItem.getTop() == 0) {
			titleBackView.setAlpha(0);
			mPageTitle.setAlpha(0);
			backIcon.setAlpha(1);
			shareIcon.setAlpha(1);
			saveIcon.setAlpha(1);

			if (details_function_navigation != null)
				details_function_navigation.setNavigationAlpha(0.0f, 0.0f);
			StatusBarUtil.setStatusBarColor(parentActivity, parentActivity.getResources().getColor(R.color.ih_transparent));
		} else {
			int decorateType = m_hotelDetailsInfo.getDecorateType();
			// backHeight is how far the header image's bottom has risen above the header's full
			// height, that is, the scroll distance. functionHeight is the distance over which the
			// bar fades in, the header height less the bar's height.
			float backHeight = headerImageView.getFunctionHeight() - headerImageView.getHeaderImgBottom();
			float functionHeight = headerImageView.getFunctionHeight() - titleLayout.getHeight();
			// Example with functionHeight 600: at backHeight 150 the background is 0.25 opaque and
			// the icons (300-150)/300 = 0.5. At 450 this next branch gives a background of 0.75
			// and icons (450-300)/300 = 0.5. The icons fade out, swap sets at the midpoint, then
			// fade back in.
			if (0 < backHeight && backHeight < (functionHeight / 2)) {
				titleBackView.setAlpha(backHeight / functionHeight);
				updateStatusBarColor(backHeight / functionHeight, decorateType);
				mPageTitle.setAlpha(backHeight / functionHeight);
				backIcon.setAlpha(((functionHeight / 2) - backHeight) / (functionHeight / 2));
				shareIcon.setAlpha(((functionHeight / 2) - backHeight) / (functionHeight / 2));
				saveIcon.setAlpha(((functionHeight / 2) - backHeight) / (functionHeight / 2));
				if (details_function_navigation != null)
					details_function_navigation.setNavigationAlpha(backHeight / functionHeight,
							(((functionHeight / 2) - backHeight) / (functionHeight / 2)));
			} else if ((functionHeight / 2) <= backHeight) {
				titleBackView.setAlpha(backHeight / functionHeight);
				// backHeight/functionHeight can exceed 1 once the scroll passes functionHeight;
				// updateStatusBarColor clamps it.
				updateStatusBarColor(backHeight / functionHeight, decorateType);
				mPageTitle.setAlpha(backHeight / functionHeight);
				backIcon.setAlpha((backHeight - (functionHeight / 2)) / (functionHeight / 2));
				shareIcon.setAlpha((backHeight - (functionHeight / 2)) / (functionHeight / 2));
				saveIcon.setAlpha((backHeight - (functionHeight / 2)) / (functionHeight / 2));
				if (details_function_navigation != null)
					details_function_navigation.setNavigationAlpha(backHeight / functionHeight,
							(backHeight - (functionHeight / 2)) / (functionHeight / 2));
			} else if (backHeight <= 0) {
				titleBackView.setAlpha(0);
				updateStatusBarColor(0, decorateType);
				mPageTitle.setAlpha(0);
				backIcon.setAlpha(1);
				shareIcon.setAlpha(1);
				saveIcon.setAlpha(1);
				if (details_function_navigation != null)
					details_function_navigation.setNavigationAlpha(0f, 0f);
			} else {
				titleBackView.setAlpha(1.0f);
				updateStatusBarColor(1, decorateType);
				mPageTitle.setAlpha(1.0f);

				backIcon.setAlpha(1);
				shareIcon.setAlpha(1);
				saveIcon.setAlpha(1);
				if (details_function_navigation != null)
					details_function_navigation.setNavigationAlpha(1.0f, 1f);
			}

			// Below the midpoint the light icons are always used. At or past it, decorateType 1, 2
			// and 4 keep light icons and a white title, and any other type switches to dark icons
			// and a black title, which clears isLightMode.
			if (backHeight < (functionHeight / 2)) {
				backIcon.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
				shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_light);
				if (parentActivity.getHasSave()) {
					saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
				} else {
					saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
				}
				isLightMode = true;
			} else if ((functionHeight / 2) <= backHeight) {

				if (decorateType == 1) {
					backIcon.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
					shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_light);
					mPageTitle.setTextColor(parentActivity.getResources().getColor(R.color.ih_white));
					if (parentActivity.getHasSave()) {
						saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
					} else {
						saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
					}
					isLightMode = true;
				} else if (decorateType == 2) {
					backIcon.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
					shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_light);
					mPageTitle.setTextColor(parentActivity.getResources().getColor(R.color.ih_white));
					if (parentActivity.getHasSave()) {
						saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
					} else {
						saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
					}
					isLightMode = true;
				} else if (decorateType == 4) {
					backIcon.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
					shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_light);
					mPageTitle.setTextColor(parentActivity.getResources().getColor(R.color.ih_white));
					if (parentActivity.getHasSave()) {
						saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
					} else {
						saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
					}
					isLightMode = true;
				} else {
					backIcon.setImageResource(R.drawable.ih_back_hotel_list_header);
					shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_deep);
					mPageTitle.setTextColor(parentActivity.getResources().getColor(R.color.ih_common_black));
					if (parentActivity.getHasSave()) {
						saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star);
					} else {
						saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_deep);
					}
					isLightMode = false;
				}

			}

			// Re-applies the global-hotel rule that hides the star, after the star was restyled
			// above.
			updateSaveVisibility();

		}
	}

	/**
	 * In the lite app the status bar is set to white and alpha is ignored. Otherwise the base
	 * colour depends on decorateType, with fixed hex colours for 1 and 2 and a resource colour for
	 * 4. Window.setStatusBarColor exists only from API 21, hence the version checks.
	 */
	public void updateStatusBarColor(float alpha, int decorateType) {
		if (parentActivity.isLiteApp()) {
			if (Build.VERSION.SDK_INT >= 21) {// 5.0以上用这个
				parentActivity.getWindow().setStatusBarColor(
						parentActivity.getResources().getColor(R.color.ih_common_white));
			}
			return;
		}
		int startColor = parentActivity.getResources().getColor(R.color.ih_common_white);
		if (decorateType == 1) {
			startColor = Color.parseColor("#adbadc");
		} else if (decorateType == 2) {
			startColor = Color.parseColor("#745f8a");
		} else if (decorateType == 4) {
			startColor = parentActivity.getResources().getColor(R.color.ih_color_f4c95d);
		}
		Window window = parentActivity.getWindow();
		if (window != null && Build.VERSION.SDK_INT >= 21) {// 5.0以上用这个
			// The alpha is clamped to 0..1. At 0 the bar goes transparent, at 1 it gets the full
			// base colour, and between them only the alpha byte is scaled.
			if (alpha > 1.0f) {
				alpha = 1.0f;
			}
			if (alpha < 0.0f) {
				alpha = 0.0f;
			}
			if (alpha != 1.0f) {
				if (alpha == 0.0f) {
					window.setStatusBarColor(parentActivity.getResources().getColor(R.color.ih_transparent));
				} else {
					// 按透明度缩放颜色的 alpha 通道，保留 RGB
					startColor = (int) (((startColor & 0xff000000) >>> 24) * alpha) << 24 | startColor & 0x00ffffff;
					// With opaque white 0xFFFFFFFF and alpha 0.5, the top byte becomes
					// (int)(255*0.5) = 127, so 0x7FFFFFFF is applied.
					window.setStatusBarColor(startColor);
				}
			} else {
				window.setStatusBarColor(startColor);
			}
		}
	}

	/**
	 * The star is hidden only for a global hotel when HotelUtils.shouldHideGlobalFavorite agrees;
	 * requestHasFavorite uses the same test to skip its query.
	 */
	public void updateSaveVisibility() {
		if (saveIcon != null) {
			if (parentActivity.isGlobalHotel() && HotelUtils.shouldHideGlobalFavorite(parentActivity)) {
				saveIcon.setVisibility(View.GONE);
			} else {
				saveIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only backIcon is null-checked; shareIcon, saveIcon and the page title are used as if initUI
	 * found them. isLightMode is left unchanged.
	 */
	public void setLightTitleStyle() {
		if (backIcon != null) {
			TextView mPageTitle = parentActivity.getmPageTitle();
			backIcon.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
			shareIcon.setImageResource(R.drawable.ih_hoteldetail_share_light);
			mPageTitle.setTextColor(parentActivity.getResources().getColor(R.color.ih_white));
			if (parentActivity.getHasSave()) {
				saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
			} else {
				saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
			}
		}
	}

	/**
	 * A null argument still replaces the stored details, and the scroll and favourite methods then
	 * return early. Since refresh is empty here, a non-null update only stores the data.
	 */
	@Override
	public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
		m_hotelDetailsInfo = hotelDetailsInfo;
		if (m_hotelDetailsInfo != null) {
			refresh();
		}
	}

	/**
	 * Skips the query when the activity is finishing, the star is hidden, there are no request
	 * params or the user is logged out. businessLine is 1 for a global hotel and 0 otherwise. A
	 * JSONException is logged and the request is still sent with whatever fields were put.
	 */
	public void requestHasFavorite() {
		if (parentActivity == null || parentActivity.isFinishing()) {
			return;
		}
		if (parentActivity.isGlobalHotel() && HotelUtils.shouldHideGlobalFavorite(parentActivity)) {
			return;
		}
		HotelInfoRequestParam requestParams = parentActivity.getM_requestParams();
		if (requestParams == null) {
			return;
		}
		// 查看该酒店是否被收藏过
		if (User.getInstance().isLogin()) {
			JSONObject params = JSONInterfaceManager.buildSessionHeader();
			try {
				params.put("businessLine", parentActivity.isGlobalHotel() ? 1 : 0);
				params.put("HotelId", requestParams.getHotelId());
			} catch (JSONException e) {
				LogWriter.logError("HotelDetailsActivity", "", e);
			}
			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(params);
			// The tag lets the activity recognise this response when it comes back.
			requestOption.setTag(HotelDetailsActivityNew.JSONTASK_HASGROUPONFAVORITE);
			parentActivity.requestHttp(requestOption, HotelAPI.hasHotelFavorite, StringResponse.class, false);
		}
	}

	/**
	 * Empty in this module; updata calls it after storing new details.
	 */
	@Override
	public void refresh() {
	}

	/**
	 * The new state is the inverse of hasSave, not read from the response; only favoriteId is
	 * taken from it. Each successful add or delete should therefore reach this method exactly
	 * once, or the star and flag drift.
	 */
	public void onFavoriteChanged(JSONObject response) {
		if (parentActivity == null || response == null || saveIcon == null || parentActivity.isFinishing()) {
			return;
		}
		if (!parentActivity.getHasSave()) {
			DialogUtils.showToast(parentActivity, "收藏成功", true);
			if (isLightMode) {
				saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
			} else {
				saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star);
			}
			if (response.containsKey("favoriteId"))
				favoriteId = response.getString("favoriteId");
			parentActivity.setHasSave(true);
		} else {
			DialogUtils
					.showToast(parentActivity, parentActivity.getString(R.string.ih_save_cancle_succeed), true);
			if (isLightMode) {
				saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
			} else {
				saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_deep);
			}
			parentActivity.setHasSave(false);
		}
	}

	public void onHasFavoriteResult(JSONObject response) {
		if (response != null) {
			// fastjson's getBooleanValue yields false when IsExist is missing, so a response
			// without it marks the hotel as not saved.
			boolean result = response.getBooleanValue("IsExist");
			if (saveIcon == null) {
				return;
			}
			if (response.containsKey("favoriteId"))
				favoriteId = response.getString("favoriteId");
			if (result) {
				if (isLightMode) {
					saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star_solid_white);
				} else {
					saveIcon.setBackgroundResource(R.drawable.ih_ic_action_star);
				}
				parentActivity.setHasSave(true);
			} else {
				if (isLightMode) {
					saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_light);
				} else {
					saveIcon.setBackgroundResource(R.drawable.ih_hotel_detail_has_save_icon_deep);
				}
				parentActivity.setHasSave(false);
			}

		}
	}

	/**
	 * Clicks are ignored unless both the activity and the root view are set.
	 */
	@Override
	public void onClick(View v) {
		if (parentActivity != null && rootView != null) {
			if (R.id.common_head_back == v.getId()) {
				if (m_hotelDetailsInfo != null) {
					HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "back", "hid",
							m_hotelDetailsInfo.getId());
				}
				parentActivity.back();
			} else if (R.id.hotel_detail_save == v.getId()) {
				// Save and share taps are dropped while the activity reports its window as locked.
				if (parentActivity.isWindowLocked())
					return;
				// If the user is not logged in, the login page is opened for the favourite and
				// the last page is saved so that detail page can return afterwards.
				if (!User.getInstance().isLogin()) {
					URLBridge.createInnerRouter("account", "login").withJumpCode(HotelDetailsActivityNew.ACTIVITY_LOGIN_FOR_FAVORITE).openContext(parentActivity);
					HotelLastPagePreferencesUtils.clearLastPage(parentActivity);
					HotelDetailsActivityNew.isNeedInterceptRefresh = false;
				} else {
					// Only logged-in users reach the server; logged-out users go to the login page
					// instead.
					toggleFavorite();
				}
			} else if (R.id.hotel_details_share_trigger == v.getId()) {
				if (parentActivity.isWindowLocked())
					return;
				// Sharing is delegated to the skip module; if that module is missing, the tap does
				// nothing.
				DetailsFunctionSkipAbout skip_function = parentActivity.getFunctionSkipAbout();
				if (skip_function != null)
					skip_function.shareHotelDetails();
			}
		}
	}

	/**
	 * 添加或取消收藏
	 */
	public void toggleFavorite() {
		// hasSave decides between delete and add. The icon and flag are not changed here;
		// onFavoriteChanged updates them when the response arrives. Both requests use the
		// JSONTASK_SAVEHOTEL tag.
		if (m_hotelDetailsInfo == null || parentActivity == null || parentActivity.isFinishing()) {
			return;
		}
		HotelInfoRequestParam requestParams = parentActivity.getM_requestParams();
		if (requestParams == null) {
			return;
		}
		if (parentActivity.getHasSave()) {
			// 取消收藏
			try {
				// The whole delete path sits in one catch-all block, so any exception while
				// building params skips both the request and the tracking.
				JSONObject params = JSONInterfaceManager.buildPostRequest();
				params.put("HotelId", m_hotelDetailsInfo.getId());
				params.put("businessLine", parentActivity.isGlobalHotel() ? 1 : 0);
				if (HotelEnvironmentUtils.init(parentActivity))
					params.put("favoriteId", favoriteId);
				RequestOption requestOption = new RequestOption();
				requestOption.setJsonParam(params);
				requestOption.setTag(HotelDetailsActivityNew.JSONTASK_SAVEHOTEL);
				parentActivity.requestHttp(requestOption, HotelAPI.deleteHotelFavorite,
						StringResponse.class, false);

				// Each action is tracked twice, once with a key and value and once with an
				// InfoEvent. Both use requestParams.HotelId, not the id from the details.
				HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "cancelcollection", "hid",
						requestParams.HotelId);
				InfoEvent event = new InfoEvent();
				event.put("hid", requestParams.HotelId);
				HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "cancelcollection", event);
			} catch (Exception e2) {
				LogWriter.logExceptionWithLevel(e2, 0);
			}
		} else {
			// 添加收藏
			JSONObject params = JSONInterfaceManager.buildPostRequest();
			try {
				params.put("HotelId", m_hotelDetailsInfo.getId());
				// City id and city name fall back to the original request params when the details
				// leave them empty.
				if (StringUtils.isNotEmpty(m_hotelDetailsInfo.getCityId())) {
					params.put("CityId", m_hotelDetailsInfo.getCityId());
				} else {
					params.put("CityId", requestParams.CityID);
				}
				params.put("businessLine", parentActivity.isGlobalHotel() ? 1 : 0);
				params.put("HotelName", m_hotelDetailsInfo.getName());
				params.put("StarLevel", m_hotelDetailsInfo.getStar());
				if (StringUtils.isNotEmpty(m_hotelDetailsInfo.getCityName())) {
					params.put("HotelCityName", m_hotelDetailsInfo.getCityName());
				} else {
					params.put("HotelCityName", requestParams.CityName);
				}
				params.put("UserCityName", BDLocationManager.getInstance().getCity());
				params.put("collectionPrice", m_hotelDetailsInfo.getCollectionPrice());
			} catch (JSONException e) {
				LogWriter.logError("HotelDetailsActivity", "", e);
			}

			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(params);
			requestOption.setTag(HotelDetailsActivityNew.JSONTASK_SAVEHOTEL);
			parentActivity
					.requestHttp(requestOption, HotelAPI.addHotelFavorite, StringResponse.class, false);
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "mycollection", "hid",
					requestParams.HotelId);
			InfoEvent event = new InfoEvent();
			event.put("hid", requestParams.HotelId);
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "mycollection", event);
		}
	}

	/**
	 * 已登录时直接添加收藏；无酒店详情时提示并返回
	 */
	public void addFavorite() {
		// Without details, a dialog is shown whose button leaves the page, unless the activity is
		// already finishing.
		if (m_hotelDetailsInfo == null) {
			if (parentActivity != null && !parentActivity.isFinishing()) {
				DialogUtils.showResourceDialogWithListener(parentActivity, -1,
						R.string.ih_hotelsearch_no_results, new TELongDialogInterface.OnClickListener() {

							@Override
							public void onClick(int result) {
								parentActivity.back();
							}
						});
			}
			return;
		}
		// Logged-out users get no request and no prompt here. Unlike toggleFavorite, there is no
		// fallback for city fields and no tracking event, and the last requestHttp argument is
		// true instead of false.
		if (User.getInstance().isLogin()) {
			// 添加收藏
			JSONObject params = JSONInterfaceManager.buildPostRequest();
			try {
				params.put("HotelId", m_hotelDetailsInfo.getId());
				params.put("businessLine", parentActivity.isGlobalHotel() ? 1 : 0);
				params.put("CityId", m_hotelDetailsInfo.getCityId());
				params.put("HotelName", m_hotelDetailsInfo.getName());
				params.put("StarLevel", m_hotelDetailsInfo.getStar());
				params.put("HotelCityName", m_hotelDetailsInfo.getCityName());
				params.put("UserCityName", BDLocationManager.getInstance().getCity());
				params.put("collectionPrice", m_hotelDetailsInfo.getCollectionPrice());
			} catch (JSONException e) {
				LogWriter.logError("HotelDetailsActivity", "", e);
			}

			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(params);
			requestOption.setTag(HotelDetailsActivityNew.JSONTASK_SAVEHOTEL);
			parentActivity.requestHttp(requestOption, HotelAPI.addHotelFavorite, StringResponse.class,
					true);
		}
	}
}
