/*
 * Builds and refreshes the user-related header of a hotel detail screen: a login prompt banner for
 * users who are not logged in, a red-packet banner, a promotional operation banner and a
 * recommendation strip, each inflated from a ViewStub under rootView. initUI inflates the login,
 * red-packet and operation stubs. updata stores a new detail response, decides whether a
 * recommendation exists and calls refresh, which redraws each part and sends the red-packet and
 * ticket-promotion requests through parentActivity. Red-packet replies arrive in
 * handleRedPacketInfo, which sets tcRedPackageInfo and hasRedPacketInfo and redraws the banner at
 * once only after a refreshRedPacket call has cleared redPacketPending. The login banner's close
 * time is kept in SharedPreferences so that a closed banner stays hidden for 24 hours.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelCommonHongbaoPopActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.entity.BigOperatingTipCacheInfo;
import com.velralio.hotel.entity.BonusItem;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.entity.GetHotelRechargePopupsReq;
import com.velralio.hotel.entity.GetHotelRedPacketsReq;
import com.velralio.hotel.entity.HotelDetailTicketPromotionInfo;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.RecommendReasonV6;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.ui.HotelHongbaoPopupWindow;
import com.velralio.hotel.ui.TextViewBorder;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 详情页功能模块--头部用户相关（游客登录条、红包、大促活动）
 * 
 */
public class DetailsFunctionHeaderUser extends HotelDetailsModel implements
		View.OnClickListener {
	/**
	 * These two values choose the SharedPreferences key used by saveTequanCloseTime and
	 * isTequanClosedRecently: loginType picks "close_time_login" and any other value picks
	 * "close_time_unlogin".
	 */
	public final int loginType = 1;
	public final int unloginType = 2;

	/**
	 * Set to false when the banner was closed within the last 24 hours or by closeLoginBanner;
	 * refreshLoginBanner then keeps the layout hidden.
	 */
	private boolean showLoginBanner = true;
	// 特权模块
	/** 推荐视图 */
	ViewStub recommendViewStub;
	/**
	 * Set in updata, true only when the response's recommendation reason has non-empty content;
	 * read by refreshRecommendView and getOperationBannerHeight.
	 */
	boolean hasRecommendReason;
	private RecommendReasonV6 recommendReason;
	TextView recommendContentText = null;
	RelativeLayout recommendBackLayout;
	/** 游客登陆面板 */
	ViewStub unloginViewStub;
	/**
	 * The login banner views are looked up only when initUnloginBanner decides to show the banner,
	 * so they stay null otherwise; refreshLoginBanner tests loginBannerLayout before using any of
	 * them.
	 */
	LinearLayout loginBannerLayout = null;
	TextView loginLabelText = null;
	TextViewBorder loginButton = null;
	View loginCloseView = null;
	ImageView loginLeftIcon = null;

	// 大促活动位置
	HotelOperationModule operationModule;
	/**
	 * After inflation, visibility calls on this stub are forwarded by ViewStub to the inflated
	 * layout, which is how refreshOperationModule, refreshRedPacket and refreshLoginBanner show or
	 * hide the operation banner.
	 */
	ViewStub operationViewStub;

	/**
	 * Arming needRedPacketRequest here makes the first refresh by a logged-in user send exactly
	 * one red-packet request through refreshLiteAppOnce.
	 */
	public DetailsFunctionHeaderUser(HotelDetailsActivityNew parentActivity,
			View rootView, HotelDetailsResponseNew m_hotelDetailsInfo) {
		super(parentActivity, rootView, m_hotelDetailsInfo);
		setNeedRedPacketRequest(true);
	}

	@Override
	public void initUI(boolean ignoreRefresh) {
		// Every init step looks views up from rootView, so nothing is inflated without it; refresh
		// later dereferences operationViewStub, which requires this method to have run first.
		if (rootView == null) {
			return;
		}

		// 游客登录面板
		initUnloginBanner();
		// 属于活动模块
		initHongbaoBanner();
		// 属于大促活动红包模块
		initOperationView();
	}

	private void initOperationView() {
		operationViewStub = (ViewStub) rootView
				.findViewById(R.id.hotel_operation_info);
		// The stub is inflated immediately and then hidden, so later refreshes only toggle
		// visibility instead of inflating.
		operationViewStub.inflate();
		operationViewStub.setVisibility(View.GONE);
	}

	/** 红包条是否显示 **/
	boolean redPacketVisible = true;

	/**
	 * True only after a red-packet reply with non-null info; cleared on each refresh while logged
	 * out. getOperationBannerHeight uses it to count either the red-packet banner or the operation
	 * banner.
	 */
	boolean hasRedPacketInfo = false;

	/**
	 * Stubs already inflated keep their non-null fields, so the init methods return early and are
	 * not redone against the new root.
	 */
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	private ViewStub hongbaoViewStub;

	/**
	 * Returns immediately once the stub field is set, which lets initRedPacketModule call this on
	 * every invocation.
	 */
	public void initHongbaoBanner() {
		if (hongbaoViewStub != null) {
			return;
		}
		if (rootView == null) {
			return;
		}
		// If the id is not found, the inflate call throws on null and is logged, leaving the field
		// null so the check below returns.
		try {
			hongbaoViewStub = (ViewStub) rootView
					.findViewById(R.id.hotel_details_banner_hongbao_viewstub);
			hongbaoViewStub.inflate();
		} catch (Exception exception) {
			LogWriter.logError("HotelDetailsActivityNew", "", exception);
		}

		if (hongbaoViewStub == null) {
			return;
		}

		// The module is created with its banner hidden; refreshRedPacket fills and shows it once
		// red-packet info exists.
		if (redPackageModule == null) {
			initRedPacketModule();
			if (redPackageModule != null) {
				redPackageModule.hideBanner();
			}
		}
	}

	public void initUnloginBanner() {
		// 已登录则不初始化游客登录条
		if (User.getInstance().isLogin()) {
			return;
		}

		// The banner is built only when HotelEnvironmentUtils.init returns true; otherwise
		// refreshLoginBanner manages the operation banner instead.
		if (!HotelEnvironmentUtils.init(parentActivity)) {
			return;
		}

		// Inflating the same stub twice is prevented by keeping the field non-null after the first
		// pass.
		if (unloginViewStub != null) {
			return;
		}
		try {
			unloginViewStub = (ViewStub) rootView
					.findViewById(R.id.hotel_details_unlogin_viewstub);
			unloginViewStub.inflate();
		} catch (Exception exception) {
			LogWriter.logError("HotelDetailsActivityNew", "tetuijian", exception);
		}
		if (unloginViewStub == null) {
			return;
		}

		if (!User.getInstance().isLogin()) // 新用户未登录
		{
			// 如果24小时内已经关掉游客banner
			if (isTequanClosedRecently(unloginType))
				showLoginBanner = false;
			else {
				// Writing -1 resets the stored close time, which isTequanClosedRecently reads as
				// never closed.
				showLoginBanner = true;
				saveTequanCloseTime(-1, unloginType);
			}

			// The views are fetched and click listeners attached only here; onClick dispatches on
			// these same view ids.
			if (showLoginBanner) {
				loginBannerLayout = (LinearLayout) rootView
						.findViewById(R.id.hotel_promote_login_banner_details);
				loginButton = (TextViewBorder) rootView
						.findViewById(R.id.hotel_detail_btn_operation);
				loginButton.setOnClickListener(this);
				loginLabelText = (TextView) rootView
						.findViewById(R.id.hotel_promote_login_label);
				loginCloseView = rootView
						.findViewById(R.id.hotel_promote_login_btn_close_click);
				loginCloseView.setOnClickListener(this);
				loginCloseView.setVisibility(View.VISIBLE);
				loginLeftIcon = (ImageView) rootView
						.findViewById(R.id.hotel_promote_login_left_icon);
			}
		}

	}

	/**
	 * Builds a cache entry with show count 1 and the current GMT+8 time. For each cached entry
	 * with the same activity id, the count is increased by one, or reset to 1 with a fresh time
	 * when the tip asks for a cache-time update. If no entry matches, the new one is appended. The
	 * whole list is then written as JSON under "BigOperatingTipCacheInfo". Example: a cached entry
	 * with id A and count 2, and a new tip A without the update flag, becomes count 3 with its old
	 * time kept.
	 */
	private void saveBigOperatingTipCache() {
		SimpleDateFormat sFormat = HotelUtils
				.newGmt8DateFormat("yyyy-MM-dd HH:mm:ss");
		BigOperatingTip operatingTip = m_hotelDetailsInfo
				.getBigOperatingTip();
		BigOperatingTipCacheInfo tempTip = new BigOperatingTipCacheInfo();
		tempTip.setActivityId(operatingTip.getId());
		tempTip.setFrequencyType(operatingTip.getFrequencyType());
		tempTip.setActivityShowTimes(1);
		tempTip.setActivityLatestTime(sFormat
				.format(System.currentTimeMillis()));
		List<BigOperatingTipCacheInfo> cachedTipList = HotelOperationModule
				.getCachedTipList();
		if (cachedTipList!=null&&!cachedTipList.isEmpty()) {
			boolean isContained = false;
			// The loop does not stop at the first match, so several entries sharing the id are
			// each updated.
			for (BigOperatingTipCacheInfo tip : cachedTipList) {
				if (tip.getActivityId().equals(tempTip.getActivityId())) {
					isContained = true;
					tip.setActivityShowTimes(tip.getActivityShowTimes() + 1);
					if (operatingTip.isUpdateCacheTime()) {
						tip.setActivityShowTimes(1);
						tip.setActivityLatestTime(sFormat
								.format(System.currentTimeMillis()));
					}
				}
			}
			if (!isContained) {
				cachedTipList.add(tempTip);
			}
		} else {
			if (cachedTipList == null) {
				cachedTipList = new ArrayList<BigOperatingTipCacheInfo>();
			}
			cachedTipList.add(tempTip);
		}
		SpUtils.putString("BigOperatingTipCacheInfo",
				JSON.toJSONString(cachedTipList));
	}

	/**
	 * Called from updata only when a recommendation exists, so the stub stays uninflated for
	 * hotels without one.
	 */
	public void initRecommendView() {
		if (recommendViewStub != null) {
			return;
		}
		try {
			recommendViewStub = (ViewStub) rootView
					.findViewById(R.id.hotel_details_header_tuijian);
			recommendViewStub.inflate();
		} catch (Exception exception) {
			LogWriter.logError("HotelDetailsActivityNew", "tetuijian", exception);
		}
		recommendBackLayout = (RelativeLayout) rootView
				.findViewById(R.id.ht_details_te_tuijian_back);
		recommendContentText = (TextView) rootView
				.findViewById(R.id.hotel_details_xiaoyi_tuijian_content);

		if (recommendBackLayout != null) {
			recommendBackLayout.setOnClickListener(this);
		}
	}

	@Override
	public void initListener() {
		if (recommendBackLayout != null) {
			recommendBackLayout.setOnClickListener(this);
		}
	}

	/**
	 * Order matters: the operation banner is drawn before refreshRedPacket, which hides it again
	 * when the red-packet banner is visible, so the red packet wins.
	 */
	@Override
	public void refresh() {
		if (m_hotelDetailsInfo == null) {
			return;
		}
		if (rootView == null) {
			return;
		}

		refreshRecommendView();
		refreshOperationModule();
		if(!User.getInstance().isLogin()){
			// While logged out, stored red-packet info is discarded and the module is only created
			// hidden; refreshLoginBanner draws the login prompt instead.
			hasRedPacketInfo = false;
			refreshLoginBanner();//未登录才刷新非登录
			if(redPackageModule == null){
				initRedPacketModule();
				if (redPackageModule != null) {
					redPackageModule.hideBanner();
				}
			}
		} else {
			if (loginBannerLayout != null) {
				loginBannerLayout.setVisibility(View.GONE);
			}
			refreshRedPacket();//登录时刷新红包框
		}
		// refreshLiteAppOnce sends only while needRedPacketRequest is set and the user is logged
		// in, while requestRechargePopups runs on every refresh that has ticket promotions.
		refreshLiteAppOnce(); // 按需请求红包信息
		requestRechargePopups();// 请求票券推广信息
	}
	
	
	
	/**
	 * Collects each promotion's ticketId as a string, for example ids 12 and 34 become ["12",
	 * "34"], and posts them to HotelAPI.businessTicket tagged JSONTASK_GETBUSINESSTICKET; nothing
	 * is sent for an empty or missing list.
	 */
	private void requestRechargePopups(){
		if(m_hotelDetailsInfo != null && m_hotelDetailsInfo.getHotelDetailTicketPromotionInfo() !=null
				&& m_hotelDetailsInfo.getHotelDetailTicketPromotionInfo().size() > 0 ){
			GetHotelRechargePopupsReq req = new GetHotelRechargePopupsReq();
			List<String> ticketNoList =new ArrayList<String>();
			ArrayList<HotelDetailTicketPromotionInfo> promotionList = m_hotelDetailsInfo.getHotelDetailTicketPromotionInfo();
			if(promotionList!=null && promotionList.size() > 0){
				for(HotelDetailTicketPromotionInfo promotionInfo:promotionList){
					ticketNoList.add(promotionInfo.getTicketId()+"");
				}
			}
			
			if(ticketNoList.size() > 0){
				req.ticketNoList=ticketNoList;
				JSONObject jsonParam = (JSONObject)JSON.toJSON(req);
				RequestOption requestOption = new RequestOption();
				requestOption.setJsonParam(jsonParam);
				requestOption.setTag(HotelDetailsActivityNew.JSONTASK_GETBUSINESSTICKET);
				parentActivity.requestHttp(requestOption,HotelAPI.businessTicket,StringResponse.class,false);
			}
		}
	}
	
	
	/**
	 * 刷新大促活动模块
	 */
	private void refreshOperationModule() {
		// Without a tip the stub is hidden and any existing module is left untouched.
		if (m_hotelDetailsInfo.getBigOperatingTip() == null) {
			operationViewStub.setVisibility(View.GONE);
			return;
		}
		// The module is created once per instance, and the tip cache is saved only at creation, so
		// repeated refreshes of the same page do not increase the show count again; later
		// refreshes only pass the new tip to updateTip.
		if (operationModule == null && m_hotelDetailsInfo != null) {
			operationModule = new HotelOperationModule(parentActivity,
					this.rootView, m_hotelDetailsInfo.getBigOperatingTip(),
					2);
			operationModule.setPromoteSpacesVisible(true, false);
			operationModule.updateView();
			operationModule
					.setOperationClickListener(new operationClickEventInterfeace());
			operationModule.setLoginParams(HotelDetailsActivityNew.ACTIVITY_RESULT_PROMORE_LOGIN, HotelDetailsActivityNew.ACTIVITY_RESULT_PROMORE_LOGIN_ASK);
			// 保存及更新缓存
			saveBigOperatingTipCache();
		} else {
			operationModule
					.updateTip(m_hotelDetailsInfo.getBigOperatingTip());
		}
		operationViewStub.setVisibility(View.VISIBLE);
	}

	/**
	 * 请求登录礼品列表
	 * 
	 */
	public void requestLoginGiftList() {
		// The request carries an empty JSON body and is tagged JSONTASK_GETLOGINGIFTLIST so the
		// activity can route the reply.
		if (parentActivity == null || parentActivity.isFinishing()) {
			return;
		}
		JSONObject jsonParam = new JSONObject();
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(jsonParam);
		requestOption.setTag(HotelDetailsActivityNew.JSONTASK_GETLOGINGIFTLIST);
		parentActivity.requestHttp(requestOption, HotelAPI.getLoginGiftList,
				StringResponse.class, true);
	}

	/**
	 * 处理登录礼品信息
	 * 
	 * @param object
	 *            服务器返回的未处理的礼品信息
	 */
	public void handleLoginGift(JSONObject object) {
		// Reads the code, the "giftAmonus" amount, the valid date and the bonusList JSON parsed
		// into BonusItem objects; the popup opens only for the three listed codes, and the code
		// itself is passed as the popup's couponAmount argument.
		if (HotelUtils.isEmptyValue(object)) {
			return;
		}
		int code = object.getIntValue("code");
		int giftAmount = object.getIntValue("giftAmonus");

		String giftValidDate = object.getString("giftValidDate");

		String bonuslistStr = object.getString("bonusList");

		List<BonusItem> bonusList = JSONObject.parseArray(bonuslistStr, BonusItem.class);

		if (code == 1069 || code == 1074 || code == 1076) {
			// 弹出领取礼品弹窗

			showHongbaoPopup(code, giftAmount, giftValidDate, bonusList);

		}
	}

	private void showHongbaoPopup(int couponAmount, int giftAmount,
			String giftValidDate, List<BonusItem> bonusList) {

		// The popup is a dialog on parentActivity, so it is skipped once the activity is
		// finishing.
		if (parentActivity == null || parentActivity.isFinishing()) {
			return;
		}
		HotelHongbaoPopupWindow mWindow = new HotelHongbaoPopupWindow(
				parentActivity, R.style.ih_hotel_hongbao_popu);
		mWindow.setData(couponAmount, giftAmount, giftValidDate, bonusList);
		mWindow.show();
		mWindow.setCanceledOnTouchOutside(true);
	}

	/**
	 * Forwards the same response to the operation module, if it has been created, and to the
	 * activity's login module, if present.
	 */
	public void dispatchCouponPopup(CouponPopupResp couponPopupResp) {
		if (operationModule != null) {
			operationModule.showPromoteLoginTip(couponPopupResp);
		}

		if (parentActivity.getHotelLoginModule() != null) {
			parentActivity.getHotelLoginModule().showPromoteLogin(
					couponPopupResp);
		}
	}

	public void hideLoginBanner() {
		// Acts only under HotelEnvironmentUtils.init, matching the condition under which
		// initUnloginBanner builds the banner.
		if (HotelEnvironmentUtils.init(parentActivity)) {
			if (loginBannerLayout != null) {
				loginBannerLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Without red-packet info the module is created if needed and kept hidden. With info, the
	 * module receives the detail JSON, tcRedPackageInfo, ticket promotions and flags. When it
	 * reports itself visible the operation stub is hidden, because the two banners are
	 * alternatives. Clearing redPacketPending lets later replies redraw at once through
	 * updateRedPacketState; the early return when hongbaoViewStub is null leaves it set.
	 */
	public void refreshRedPacket() {
		redPacketVisible = true;
		if (!hasRedPacketInfo) {
			if (redPackageModule == null) {
				initRedPacketModule();
			}
			if (redPackageModule != null) {
				redPackageModule.hideBanner();
			}
			// 无红包信息时隐藏红包条
			redPacketPending = false;
			return;
		}

		if (hongbaoViewStub == null) {
			return;
		}

		if (redPackageModule == null) {
			initRedPacketModule();
		}
		if (redPackageModule != null) {
			redPackageModule.setRedPacketJson(parentActivity
					.getHotelDetailsResponseNew()
					.getHotelDetailRedPacketJson());
			redPackageModule.updateRedPacket(tcRedPackageInfo, parentActivity
					.getHotelDetailsResponseNew()
					.getHotelDetailTicketPromotionInfo());

			redPackageModule.setFlags(parentActivity.getHotelDetailsResponseNew()
					.getFlags());

			if(redPackageModule.isRedPacketVisible()){
				if (operationViewStub != null) {
					operationViewStub.setVisibility(View.GONE);
				}
			}
		}
		redPacketPending = false;
	}

	GetTCRedPackageInfoResp tcRedPackageInfo;
	HotelModuleRedPackageCommon redPackageModule;

	/**
	 * Inflates the red-packet stub first and builds the module only once; setEnabled follows
	 * isFlagSet(flags, 33), the same test refreshLiteAppOnce uses for setAppNewCustomer.
	 */
	public void initRedPacketModule() {
		
		initHongbaoBanner();
		
		if (hongbaoViewStub == null) {
			return;
		}

		if (redPackageModule == null) {
			redPackageModule = new HotelModuleRedPackageCommon(rootView,
					parentActivity, 1,
					parentActivity.isGlobalHotel(), parentActivity.isGat(),parentActivity.getHotelDetailsResponseNew().useExclusiveDiscount);
			redPackageModule.setPageType(1);
			redPackageModule
					.setHotelNewCustomer(parentActivity
							.getHotelDetailsResponseNew().isHotelNewCustomer());
			// App新客标记
			if(HotelUtilsDetailsTrans.isFlagSet(parentActivity
					.getHotelDetailsResponseNew().getFlags(),
					33)){
				redPackageModule.setEnabled(true);
			}else{
				redPackageModule.setEnabled(false);
			}

			// City, star, hotel id and promotion data are passed only when both the request and
			// submit parameter objects exist.
			if (parentActivity.getM_requestParams() != null
					&& parentActivity.getM_submitParams() != null) {
				redPackageModule.setRedPacketInfo(
						parentActivity.getM_requestParams().CityID,
						parentActivity.getM_submitParams().star,
						1,
						parentActivity.getM_submitParams().HotelId,
						parentActivity.getHotelDetailsResponseNew()
								.getHotelDetailTicketPromotionInfo(),
						parentActivity.getHotelDetailsResponseNew().isFlashSalePromotion,parentActivity
						.getHotelDetailsResponseNew().useExclusiveDiscount);
			}
			redPackageModule.setClickListener();
			redPackageModule.bindViews(true);

			// When the module asks for new data, the activity re-requests product data, which in
			// turn can lead to a new updata and refresh.
			redPackageModule.setCallerListener(new HotelModuleRedPackageCommon.HotelCallerListener() {
				@Override
				public void updateData() {
					// 重新请求产品数据
					if (parentActivity != null) {
						parentActivity.productRequest();
					}
				}
			});
		}
	}

	/**
	 * Resets the module without hiding its banner, unlike resetRedPacketModule, which hides and
	 * then resets.
	 */
	public void pauseRedPacketModule() {
		if (redPackageModule != null) {
			redPackageModule.reset();
		}
	}

	/** 刷新游客登录提示条 */
	public void refreshLoginBanner() {
		// 已登录则不处理
		if (User.getInstance().isLogin()) {
			return;
		}
		// When HotelEnvironmentUtils.init is false no login banner exists, so this path shows the
		// operation stub with the current tip if the module exists, or hides it when there is no
		// tip.
		if (!HotelEnvironmentUtils.init(parentActivity)) {
			if(m_hotelDetailsInfo.getBigOperatingTip() != null){
				if(operationModule == null){
					return;
				}
				operationViewStub.setVisibility(View.VISIBLE);
				operationModule.updateTip(m_hotelDetailsInfo.getBigOperatingTip());
			}else{
				operationViewStub.setVisibility(View.GONE);
			}
			return;
		}
		// A banner closed by the user or never built is forced hidden here.
		if (!showLoginBanner || loginBannerLayout == null) {
			if (loginBannerLayout != null) {
				loginBannerLayout.setVisibility(View.GONE);
			}
			return;
		}

		List<String> loginBannerTexts = m_hotelDetailsInfo
				.getAppNewMemberLoginBanner();
		// With an empty text list the method returns and leaves the layout as it was.
		if (HotelUtils.isEmptyValue(loginBannerTexts)
				|| !(loginBannerTexts.size() > 0)) {
			return;
		}

		String loginTextLeft = "";
		String loginTextRight = "";
		String loginBtnText = "";
		String mTelPhone = "";
		// 职网新用户登陆
		if ((loginBannerTexts != null) && "1".equals(loginBannerTexts.get(0))) {
			Iterator<String> bannerIterator = loginBannerTexts.iterator();
			String loginLabelTxt = "";

			// 第一项为类型标记
			if (bannerIterator.hasNext()) {
				loginLabelTxt = bannerIterator.next();
			}

			loginLabelTxt = String.format(
					parentActivity.getResources().getString(
							R.string.ih_hotel_new_customer_hongbao),
					bannerIterator.hasNext() ? bannerIterator.next() : "",
					bannerIterator.hasNext() ? bannerIterator.next() : "",
					bannerIterator.hasNext() ? bannerIterator.next() : "");

			loginLabelText.setText(Html.fromHtml(loginLabelTxt));
			loginButton
					.setText(bannerIterator.hasNext() ? bannerIterator.next() : "");
			// setZhiwang(true) makes a later login-button click send the extra hotelDetailZhiWang
			// tracking event in onClick.
			parentActivity.setZhiwang(true);
			loginBannerLayout.setVisibility(View.VISIBLE);

			loginLeftIcon.setVisibility(View.VISIBLE);
			loginLeftIcon
					.setImageResource(R.drawable.ih_icon_details_login_left);
			loginButton.setBorderColor(Color.parseColor("#e1c494"));
			HotelProjecMarktTools.trackPage(parentActivity,
					"xkhotelDetailPage");
			HotelProjecMarktTools.trackPage(parentActivity,
					"hotelDetailZhiWang");

		} else if ((loginBannerTexts != null)
				&& "2".equals(loginBannerTexts.get(0))) {
			// This branch reads index 1, so a type "2" list needs at least two items.
			loginBannerLayout.setVisibility(View.GONE);
			ToastUtil.showToastWithContext(parentActivity,
					loginBannerTexts.get(1));
		} else {
			loginLeftIcon.setVisibility(View.VISIBLE);
			loginLeftIcon
					.setImageResource(R.drawable.ih_icon_details_login_left);
			loginButton.setBorderColor(Color.parseColor("#e1c494"));
			// Items 1 and 2 are appended only when both exist, and item 3 is added after a comma
			// when non-empty. Example: ["A","B","C"] gives "ABC", ["A","B","C","D"] gives "ABC,D",
			// and ["A","B"] gives just "A".
			loginTextLeft = loginBannerTexts.get(0);
			if (loginBannerTexts.size() > 2) {
				loginTextRight = loginBannerTexts.get(1)
						+ loginBannerTexts.get(2);
			}

			if (loginBannerTexts.size() > 3) {
				mTelPhone = loginBannerTexts.get(3);
			}

			if (StringUtils.isNotEmpty(mTelPhone)) {
				loginLabelText.setText(loginTextLeft + loginTextRight + ","
						+ mTelPhone);
			} else {
				loginLabelText.setText(loginTextLeft + loginTextRight);
			}

			if (loginBannerTexts.size() > 4) {
				loginBtnText = loginBannerTexts.get(4);
				loginButton.setText(loginBtnText);
			}

			parentActivity.setZhiwang(false);
			loginBannerLayout.setVisibility(View.VISIBLE);

			HotelProjecMarktTools.trackPage(parentActivity,
					"xkhotelDetailPage");
		}
	}

	public void refreshRecommendView() {
		if (rootView == null) {
			return;
		}
		// The stub is null until updata has seen a recommendation, so the strip stays untouched
		// before then.
		if (recommendViewStub == null) {
			return;
		}
		if (hasRecommendReason) {
			if (recommendBackLayout != null)
				recommendBackLayout.setVisibility(View.VISIBLE);
			if (StringUtils.isNotEmpty(recommendReason.content)) {
				recommendContentText.setText(recommendReason.content);
			} else {
				// Fallback label used when the reason's content field is empty.
				recommendContentText.setText("悦途推荐");
			}

		} else {
			if (recommendBackLayout != null)
				recommendBackLayout.setVisibility(View.GONE);
		}
		// Global hotels never show the strip, overriding the choice above.
		if (parentActivity.isGlobalHotel()) {
			if (recommendBackLayout != null)
				recommendBackLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 游客登录提示，在一天之内关掉，那么这段时间就不应该再次出现了
	 * 
	 * @param type 登录状态类型
	 * @return 24小时内关闭过则返回true
	 */
	public boolean isTequanClosedRecently(int type) {
		if (parentActivity == null
				|| parentActivity.getApplicationContext() == null) {
			return false;
		}
		SharedPreferences sharedPre = parentActivity.getApplicationContext()
				.getSharedPreferences("hotel_details_tequan_close",
						Context.MODE_PRIVATE);
		long lastTime = -1;
		// 登录状态
		if (loginType == type) {
			lastTime = sharedPre.getLong("close_time_login", -1);
		} else {
			lastTime = sharedPre.getLong("close_time_unlogin", -1);

		}
		// 如果从未关掉过
		if (lastTime == -1 || lastTime <= 0) {
			return false;
		}
		long now = System.currentTimeMillis();
		// 已经超过24小时
		if (now - lastTime >= 24 * 60 * 60 * 1000L) {
			return false;
		}
		return true;
	}

	/**
	 * commit writes synchronously, so a following isTequanClosedRecently sees the value; -1 clears
	 * the record and a current timestamp starts the 24-hour window.
	 */
	public void saveTequanCloseTime(long time, int type) {
		if (parentActivity == null
				|| parentActivity.getApplicationContext() == null) {
			return;
		}
		SharedPreferences sharedPre = parentActivity.getApplicationContext()
				.getSharedPreferences("hotel_details_tequan_close",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPre.edit();
		// 登录状态
		if (loginType == type) {
			edit.putLong("close_time_login", time);
		} else {
			edit.putLong("close_time_unlogin", time);
		}
		edit.commit();
	}

	/**
	 * The argument is dereferenced directly, so it must not be null; the recommendation stub is
	 * inflated only when a reason with content exists, before refresh redraws everything.
	 */
	@Override
	public void updata(HotelDetailsResponseNew m_hotelDetailsInfo) {
		this.m_hotelDetailsInfo = m_hotelDetailsInfo;
		this.recommendReason = m_hotelDetailsInfo.getRecReason();
		if (recommendReason == null
				|| !StringUtils.isNotEmpty(recommendReason.getContent())) {
			hasRecommendReason = false;
		} else {
			hasRecommendReason = true;
		}
		if (hasRecommendReason) {
			initRecommendView();
		}
		refresh();
	}

	@Override
	public void onClick(View v) {
		if (parentActivity == null || rootView == null) {
			return;
		}
		// Clicks are ignored while the activity reports its window as locked.
		if (parentActivity.isWindowLocked()) {
			return;
		}

		if (v.getId() == R.id.hotel_promote_login_btn_close_click) {
			closeLoginBanner();
		} else if (R.id.hotel_detail_btn_operation == v.getId()) {
			if (parentActivity.isZhiwang()) {
				HotelProjecMarktTools.trackEvent(parentActivity,
						"hotelDetailZhiWang", "loginHoteldetail");
			}
			parentActivity.gotoLogin();
			HotelProjecMarktTools.trackEvent(parentActivity,
					"hotelDetailPage", "xinkelogin2");
		}else if(R.id.ht_details_te_tuijian_back==v.getId()){
			HotelProjecMarktTools.trackEvent(parentActivity,
					"hotelDetailPage", "recommendtab","hid", m_hotelDetailsInfo.getId());
			if(parentActivity.getFunctionBottomSheShi()!=null){
				parentActivity.getFunctionBottomSheShi().showFacilityDetail();
			}
		}

	}

	/**
	 * Maps operation-banner click types: 1 and 5 open the member privilege page, 16 scrolls to the
	 * date picker, and all other types are ignored.
	 */
	public class operationClickEventInterfeace implements
			HotelOperationModule.OperationClickEventInterfeace {

		@Override
		public void onOperationClickEvent(int clickType) {
			switch (clickType) {
			case 1:
			case 5:
				openMemberPrivilegePage();
				break;
			case 16: // 滚动到选择日期
				parentActivity.scrollToSelectDate();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 会员特权弹层
	 */
	private void openMemberPrivilegePage() {
		// The page is opened only when the activity has a live window and decor view.
		if (parentActivity == null || parentActivity.isFinishing()
				|| parentActivity.getWindow() == null
				|| parentActivity.getWindow().getDecorView() == null) {
			return;
		}
		// The user's current member level is appended as the memberLevel query parameter before
		// routing through URLBridge.
		String url = "http://m.hotelstatic.example/hybird/apphtml/statement/memberPrevilege/index.html?memberLevel="
				+ User.getInstance().getNewMemelevel();
		URLBridge.createOuterRouter(url).openContext(parentActivity);
	}

	public void handleRightsNotice(JSONObject json) {
		if (parentActivity == null || parentActivity.isFinishing()
				|| null == json) {
			return;
		}
		try {
			// Only a reply without IsError is parsed into ContentResourceResult, and only its
			// first item with the "HotelRightsNotice" position is looked at; any parse exception
			// is caught and logged.
			if (!json.getBooleanValue("IsError")) {
				ContentResourceResult contentResourceResult = JSON.toJavaObject(
						json, ContentResourceResult.class);
				if (contentResourceResult != null) {
					List<ResourceContent> contentList = contentResourceResult
							.getContentList();
					if (contentList != null && contentList.size() > 0) {
						if (contentList.get(0).getPositionId()
								.equals("HotelRightsNotice")) {
							contentList.get(0).getContent();
						}
					}
				}
			}
		} catch (Exception e) {
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
	}

	/**
	 * Sums the header heights in pixels, since getDimension returns pixels: the recommendation
	 * strip at 56.5dp, the red-packet banner at 44dp when present and visible, otherwise the
	 * measured operation layout when a tip exists, and the login banner at 44dp; each part adds a
	 * 10dp top margin. Example at density 2 with only a recommendation and the login banner: 113 +
	 * 20 + 88 + 20 = 241.
	 */
	public float getOperationBannerHeight() {
		if (parentActivity == null) {
			return 0.0f;
		}
		if (parentActivity.getResources() == null) {
			return 0.0f;
		}
		float dpHeight = 0.0f;
		float dpHeightMarginTop = parentActivity.getResources().getDimension(
				R.dimen.ih_dimens_10_dp);
		float promoteHeight = 0.0f;
		if (hasRecommendReason) {
			promoteHeight = parentActivity.getResources().getDimension(
					R.dimen.ih_dimens_56_5_dp);
		}
		if (promoteHeight > 0.0f) {
			dpHeight = dpHeight + promoteHeight + dpHeightMarginTop;
		}
		// 如果有红包
		if (hasRedPacketInfo && redPacketVisible) { // 红包layout高度为44dp，marginTop为10dp
			dpHeight = dpHeight + dpHeightMarginTop
					+ parentActivity.getResources().getDimension(R.dimen.ih_dimens_44_dp);
		}
		// The operation layout is counted only when no red-packet info exists, mirroring
		// refreshRedPacket hiding the operation stub; its height is 0 until laid out.
		if (m_hotelDetailsInfo.getBigOperatingTip() != null && !hasRedPacketInfo) {
			// 大促活动与红包二选一
			dpHeight = dpHeight + dpHeightMarginTop;
			LinearLayout llOperationLayout = (LinearLayout) parentActivity
					.findViewById(R.id.ll_operation_layout);
			if (llOperationLayout != null) {
				dpHeight=dpHeight+llOperationLayout.getHeight();
			}
		}
		// 游客登录banner
		if (HotelEnvironmentUtils.init(parentActivity)
				&& !User.getInstance().isLogin()) {
			dpHeight = dpHeight + dpHeightMarginTop
					+ parentActivity.getResources().getDimension(R.dimen.ih_dimens_44_dp);
		}
		return dpHeight;
	}

	private void closeLoginBanner() {
		if (loginBannerLayout != null) {
			loginBannerLayout.setVisibility(View.GONE);
		}
		// The persisted timestamp keeps initUnloginBanner from showing the banner again for the
		// next 24 hours.
		showLoginBanner = false;
		// 记录关闭的时间戳
		saveTequanCloseTime(System.currentTimeMillis(), unloginType);
	}

	// 是否需要请求红包信息
	private boolean needRedPacketRequest = false;
	// liteApp 是否已经刷新过一次界面
	private boolean liteRefreshed = false;

	// 设置是否需要请求红包信息
	public void setNeedRedPacketRequest(boolean needRequest) {
		needRedPacketRequest = needRequest;
	}

	/**
	 * Builds one red-packet request from the current request parameters and detail response; the
	 * city id fills both hotel city and search city. Clearing the flag at the end keeps later
	 * refreshes from sending it again until it is re-armed.
	 */
	public void refreshLiteAppOnce() {
		if (!needRedPacketRequest)
			return;
		if (!User.getInstance().isLogin()) {
			return;
		}
		GetHotelRedPacketsReq req = new GetHotelRedPacketsReq();
		req.setEntrance(HotelCommonHongbaoPopActivity.ENTRANCE_HOTEL_DETAILS);

		if (parentActivity.getM_requestParams() != null) {
			req.setHotelCityId(parentActivity.getM_requestParams().CityID);
			req.setSearchCity(parentActivity.getM_requestParams().CityID);
			req.setHotelId(parentActivity.getM_requestParams().HotelId);
		}

		if (m_hotelDetailsInfo != null) {
			req.setHotelStar(m_hotelDetailsInfo.getStar());
			req.setHotelDetailTicketPromotionInfo(m_hotelDetailsInfo
					.getHotelDetailTicketPromotionInfo());
		}

		req.setNewDetailValue(2);
		req.setHotelDetailRedPacketJson(m_hotelDetailsInfo
				.getHotelDetailRedPacketJson());
		req.setHotelNewCustomer(parentActivity.getHotelDetailsResponseNew()
				.isHotelNewCustomer());
		// 设置渠道
		req.setGroupId(ScanCodeUtils.getInstance().getQrCodeSource());
		// 新用户设置
		if (HotelUtilsDetailsTrans.isFlagSet(parentActivity
				.getHotelDetailsResponseNew().getFlags(),
				33)) {
			req.setAppNewCustomer(true);
		} else {
			req.setAppNewCustomer(false);
		}
		// detail接口的参数需要
		req.flags = m_hotelDetailsInfo.getFlags();
		req.regionBelong = m_hotelDetailsInfo.countriesBelong;
		req.isFlashSalePromotion = m_hotelDetailsInfo.isFlashSalePromotion;
		req.memberLevel = User.getInstance().getNewMemelevel();
		JSONObject param = (JSONObject) JSON.toJSON(req);
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(param);
		requestOption.setTag(HotelDetailsActivityNew.JSONTASK_GET_T_RED_PACKAGE);
		// The request body and tag are the same for both endpoints; only the API chosen by
		// HotelEnvironmentUtils.init differs, so the response handler must accept either.
		if (HotelEnvironmentUtils.init(parentActivity)) {
			parentActivity.requestHttp(requestOption,
					HotelAPI.GetTcRedPackage, StringResponse.class, false);
		} else {
			parentActivity.requestHttp(requestOption,
					HotelAPI.getHotelRedPacketsInHotelDetail, StringResponse.class,
					false);
		}
		needRedPacketRequest = false;
	}

	public void handleRedPacketInfo(JSONObject json) {
		if (parentActivity == null || parentActivity.isFinishing()) {
			return;
		}
		try {
			// memberType is stored on the ScanCodeUtils singleton before the store-type check, so
			// it is kept even when the info itself is dropped for store type 1, which leaves
			// hasRedPacketInfo false.
			tcRedPackageInfo = JSON.toJavaObject(json, GetTCRedPackageInfoResp.class);
			ScanCodeUtils.getInstance().memberType = tcRedPackageInfo.memberType;
			if(parentActivity.getHotelStoreType() == 1){
				tcRedPackageInfo = null;
			}
			// The state is updated before the lite-app check, so a lite-app reload triggered by
			// the check starts with the info already recorded.
			updateRedPacketState();
			refreshLiteAppOnceCheck();
		} catch (Exception e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}
	}

	/**
	 * Starts true; while set, updateRedPacketState records new info without drawing it and leaves
	 * drawing to the next refresh, and refreshRedPacket clears it.
	 */
	private boolean redPacketPending = true;

	public void refreshLiteAppOnceCheck() {
		/** 判断是否已经初始化为liteApp **/
		if (parentActivity.isLiteApp() && !liteRefreshed) {
			setNeedRedPacketRequest(true);
			parentActivity.refreshData();
			liteRefreshed = true;
			//此场景下，不刷新红包信息，待二次刷新的时候更新.
		}
	}

	/**
	 * Used to hide the banner and clear the module's state together, unlike pauseRedPacketModule.
	 */
	public void resetRedPacketModule() {
		if (redPackageModule != null) {
			redPackageModule.hideBanner();
			redPackageModule.reset();
		}
	}

	/**
	 * Non-null info makes sure the module exists with its banner hidden and marks info present,
	 * and draws it at once only when no refresh is pending; null info only clears the flag, and
	 * the banner's visibility is left to the next refreshRedPacket.
	 */
	public void updateRedPacketState() {
		if (tcRedPackageInfo != null) {
			if (redPackageModule == null) {
				initRedPacketModule();
				if (redPackageModule != null) {
					redPackageModule.hideBanner();
				}
			}
			hasRedPacketInfo = true;
			if (!redPacketPending) {
				refreshRedPacket();
			}
		} else {
			hasRedPacketInfo = false;
		}
	}

}
