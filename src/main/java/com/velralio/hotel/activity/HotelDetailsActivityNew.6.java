package com.velralio.hotel.activity;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomAdmissionPolicy;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomBottom;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomDping;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomRanking;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomSheShi;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomWenda;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderImage;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderName;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOther;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.HotelDetailsPageAboutTime;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelSloganUtils;
import com.velralio.utils.MVTTools;
import java.util.List;

/**
 * 新版酒店详情页
 */
public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {

	private int naviType;
	private boolean isFirst;

	private long oncreatetime;
	private long hotelgetdatatime;
	private static long analysistime;
	private long refreshviewtime;
	private long hotelgetdatastarttime;
	private long refreshviewStarttime;
	private boolean hasrecordstarttime;
	// 请求酒店的返回的数据
	private HotelDetailsResponseNew m_hotelDetailsInfo;

	private String strPromoteXieChengUnLogin;

	private MyHandler myHandler;

	private RecyclerView m_roomList;
	HotelDetailsAdapterV6 m_detailsAdapterV6;

	private TextView txtCheckMoreRoom, txtCheckMoreRoomShouQi;
	private LinearLayout layoutCheckMoreRoomBack;

	boolean mShouldScroll;

	DetailsFunctionHeaderImage functionHeaderImage;
	DetailsFunctionHeaderName functionHeaderName;
	DetailsFunctionHeaderOperation functionHeaderOperation;
	DetailsFunctionHeaderOther functionHeaderOther;
	DetailsFunctionHeaderUser functionHeaderUser;
	DetailsFunctionHeaderFilter functionHeaderFilter;
	DetailsFunctionHeaderHour functionHeaderHour;
	DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;

	DetailsFunctionBottomSheShi functionBottomSheShi;
	DetailsFunctionBottomDping functionBottomDping;
	DetailsFunctionBottomHour functionBottomHour;
	DetailsFunctionBottomTRecommand functionBottomRecommandT;
	DetailsFunctionBottomRanking functionBottomRanking;
	DetailsFunctionBottomAdmissionPolicy functionBottomAdmissionPolicy;
	DetailsFunctionBottomBottom functionBottomBottom;
	private HotelOrderSubmitParam m_submitParams;
	DetailsFunctionSkipAbout functionSkipAbout;

	DetailsFunctionUserQuan functionUserQuan;
	DetailsFunctionTitleAbout functionTitleAbout;
	DetailsFunctionBottomWenda functionBottomWenda;
	DetailsFunctionNavigationAbout functionNavigation;

	HotelLoginModule hotelLoginModule;
	private TextView mPageTitle;
	private boolean isDetailsA;
	private boolean isDetailsB;
	
	/**
	 * Runs only when the JSON is non-null, the page is not finishing and "IsError" is false, and
	 * only for the first content entry. The text is shown in a dialog and also passed to the
	 * adapter, the recommend-title header and the recommend bottom part. Any exception is logged
	 * and swallowed, so bad content never stops the page.
	 */
	private void processContentXieChengUnLogin(JSONObject mPromotionJson) {
		try {
			if (mPromotionJson != null && !isFinishing()) {
				if (!mPromotionJson.getBooleanValue("IsError")) {
					ContentResourceResult result = JSON.toJavaObject(
							mPromotionJson,
							ContentResourceResult.class);
					if (result != null) {
						List<ResourceContent> contentList = result
								.getContentList();
						if (contentList != null && contentList.size() > 0) {
							String position = contentList.get(0)
									.getPositionId();
							// Compares from the position-id side, so a null position id throws
							// here and is caught by the outer handler rather than being skipped.
							if (position.equals("nonmember")) {
								strPromoteXieChengUnLogin =  contentList.get(0).getContent();
								// Checked again just before the dialog is shown, so no dialog is
								// opened on an activity that started finishing between the two
								// checks.
								if(isFinishing()){
									return;
								}
								DialogUtils.showDialog(this, null, strPromoteXieChengUnLogin);
								if(m_detailsAdapterV6!=null){
									m_detailsAdapterV6.setPromotionDialogContent(strPromoteXieChengUnLogin);
								}
								if(functionHeaderRecommandTitle!=null){
									functionHeaderRecommandTitle.setLoginHint(strPromoteXieChengUnLogin); 
								}
								if(functionBottomRecommandT!=null){
									functionBottomRecommandT.setStrPromoteXieChengTips(strPromoteXieChengUnLogin);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
	}

	/**
	 * A null functionHeaderFilter is the sign that the late setup has not run yet. In that case
	 * data, views and listeners are built first, then message 92 is posted to myHandler, so the
	 * refresh runs after the current call returns.
	 */
	public void isGotoOnRefresh() {
		if (functionHeaderFilter == null) {
			initAfter();
		}
		Message message = new Message();
		message.what = 92;
		myHandler.sendMessage(message);
	}

	public void initAfter() {
		initDataAfter();
		initViewAfter();
		initViewListener();
	}

	public void initViewListener() {
		initViewListenerPre();
		initViewListenerAfter();
	}

	/**
	 * In the lite app, scrolling only resets the back icons and returns early. Title, navigation
	 * and tip updates run only in the full app.
	 */
	public void initViewListenerPre() {

		// roomlist
		m_roomList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (isLiteApp()) {
					if (functionTitleAbout != null) {
						functionTitleAbout.resetBackIcons();
					}
					return;
				}
				if (functionTitleAbout != null) {
					functionTitleAbout.onScrollChanged(recyclerView, dy);
				}

				if (functionNavigation != null) {
					functionNavigation.updateNavigationState();
				}

				if (functionHeaderOperation != null) {
					functionHeaderOperation.updateTipVisibility();
				}

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					if (functionUserQuan != null) {
						functionUserQuan.adjustExtraEntranceMarginSmall();
					}
					if (hotelLoginModule != null) {
						hotelLoginModule.switchToCircleIcon();
					}
					// mShouldScroll is a one-shot flag. It is cleared on the first idle state, and
					// for naviType 5 it then moves to the comment header once the earlier scroll
					// has settled.
					if (mShouldScroll) {
						mShouldScroll = false;
						if (naviType == 5) {
							if (functionNavigation != null) {
								functionNavigation.scrollToCommentHeader();
							}
						}
					}
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动
					if (functionUserQuan != null) {
						functionUserQuan.adjustExtraEntranceMarginLarge();
					}
					if (hotelLoginModule != null) {
						hotelLoginModule.switchToCircleIcon();
					}
					break;
				}
			}
		});

	}


	private void initViewListenerAfter() {
		if (layoutCheckMoreRoomBack != null) {
			layoutCheckMoreRoomBack.setOnClickListener(this);
		}
	}

	/**
	 * Does nothing once the activity is finishing or before detail data exists. The header parts,
	 * title styling, detail-show event and most bottom parts run only on the first call (isFirst).
	 * User, filter, hour, navigation and room-group parts run on every call.
	 */
	public void onRefresh() {
		if (!isFinishing() && m_hotelDetailsInfo != null) {

			// This is measured from hotelgetdatastarttime to now. If that start time was never
			// set, the value is the raw current time.
			hotelgetdatatime = System.currentTimeMillis()
					- hotelgetdatastarttime;
			// 更新设置U标志
			HotelConstants.flagU = isGlobalHotel() ? true : m_hotelDetailsInfo
					.isUseNewVouchCancelRule();

			if (m_submitParams != null) {
				// Assumes getHotelFillinInfo() is non-null whenever m_submitParams is set.
				m_submitParams.getHotelFillinInfo().importantInfo = m_hotelDetailsInfo
						.getImportantInfo();
				m_submitParams.setPhone(m_hotelDetailsInfo.getPhone());
				m_submitParams.CityName = m_hotelDetailsInfo.getCityName();
				m_submitParams.cityId = m_hotelDetailsInfo.getCityId();
				m_submitParams.HotelName = m_hotelDetailsInfo.getName();
				m_submitParams.HotelAdress = m_hotelDetailsInfo.getAddress();
				m_submitParams.Longitude = m_hotelDetailsInfo
						.getBaiduLongitude();
				m_submitParams.Latitude = m_hotelDetailsInfo.getBaiduLatitude();
				// 标识是否是5选1酒店
				m_submitParams.setIsFiveToOneHotel(m_hotelDetailsInfo
						.isFiveToOneHotel());
				// Cleared on every refresh, whatever value the response carried.
				m_hotelDetailsInfo.hasCoupon = false;
				m_submitParams.commentScore = m_hotelDetailsInfo
						.getCommentScore();
				m_submitParams.commentDes = m_hotelDetailsInfo
						.getCommentDes();
			}
			if (com.velralio.utils.StringUtils.isNotEmpty(m_hotelDetailsInfo.getSessionId())) {
				HotelSearchUtils.searchCity = m_hotelDetailsInfo.getSessionId();
			}
			
			showBottomLoginPhoto();

			if (!isFirst) {
				isFirst = true;
				if (com.velralio.utils.StringUtils
						.isNotEmpty(m_hotelDetailsInfo.getName())) {
					if (isLiteApp()) {
						mPageTitle.setText("酒店详情");
					} else {
						mPageTitle
								.setText(m_hotelDetailsInfo
										.getName());
					}
				}

				// Hotels that are not high-star still get the high-star layout when they have
				// fewer than 3 images or a null image list. Only 3 or more images give the normal
				// layout.
				if (m_hotelDetailsInfo.isHighStar())// 奢华型
				{
					setHighStar(true);
				} else { // 不是奢华型
					if (m_hotelDetailsInfo.getImgList() != null
							&& m_hotelDetailsInfo.getImgList().size() >= 3) {
						setHighStar(false);
					}
					// 图片少于三张时也显示奢华型效果
					else {
						setHighStar(true);
					}
				}
				
				if(functionHeaderImage!=null){
					functionHeaderImage.updata(m_hotelDetailsInfo);
				}
				if(functionHeaderName!=null){
					functionHeaderName.updata(m_hotelDetailsInfo);
				}
				if(functionHeaderOperation!=null){
					functionHeaderOperation.updata(m_hotelDetailsInfo);
				}

				if (!isLiteApp()) {
					// Hidden here and then faded in by functionTitleAbout.onScrollChanged while
					// scrolling. The lite app keeps a fixed "酒店详情" title instead.
					mPageTitle.setAlpha(0.0f);
				}

				getHotelPrompt();

				// 切换标题栏图标
				if (functionTitleAbout != null) {
					if (isLiteApp()) {
						functionTitleAbout.updateStatusBar(0.0f, 0);
					} else {
						functionTitleAbout.setLightStyle();
						functionTitleAbout.requestFavoriteStatus();
					}
				}

				// 设置标题栏样式
				int decorateType = m_hotelDetailsInfo.getDecorateType();

				if (functionTitleAbout != null && !isLiteApp()) {
					functionTitleAbout.setBackgroundByType(decorateType);
				}

				if (functionTitleAbout != null && !isLiteApp()) {
					functionTitleAbout.setTitleAlpha(0.0f);
				}
				
				if(functionBottomSheShi!=null){
					functionBottomSheShi.updata(m_hotelDetailsInfo);
				}
				
				if(functionBottomAdmissionPolicy!=null){
					functionBottomAdmissionPolicy.updata(m_hotelDetailsInfo);
				}
				
				if(functionBottomDping!=null){
					functionBottomDping.updata(m_hotelDetailsInfo);
				}
				
				if(functionBottomWenda!=null){
					if(!isGlobalHotel()){
						functionBottomWenda.updata(m_hotelDetailsInfo);
					}
				}
				
				if(functionBottomRanking!=null){
					functionBottomRanking.updata(m_hotelDetailsInfo);
				}
				
				if(functionHeaderOther!=null){
					functionHeaderOther.updata(m_hotelDetailsInfo);
				}
				

				// Always true here, because the enclosing if already requires non-null data.
				if (m_hotelDetailsInfo != null) {
					//统计详情页
					InfoEvent mInfoEvent = new InfoEvent();
					JSONObject jsonobj = new JSONObject();
					// Either A or B marks the redesigned page (1). Neither marks the old page (2).
					if(isDetailsA||isDetailsB){
						jsonobj.put("HotelDetailRedesign", 1);//新版
					}else{
						jsonobj.put("HotelDetailRedesign", 2);//老版
					}
					jsonobj.put("hotelSkin",
							m_hotelDetailsInfo.getDecorateType()); // 皮肤类型
					// transformers is 2 when pre-products exist and 1 otherwise, including when
					// the list is null.
					if (m_hotelDetailsInfo.getPreProducts() != null
							&& m_hotelDetailsInfo.getPreProducts().size() > 0)
					{
						// 转换器
						jsonobj.put("transformers", 2);
					} else{
						jsonobj.put("transformers", 1);// 普通
					}
					// 酒店标准类型
					if (m_hotelDetailsInfo.isHighStar())
						jsonobj.put("hotelStarType", 2);// 奢华型
						else
						jsonobj.put("hotelStarType", 1);// 普通
						mInfoEvent.put("etinf", jsonobj);
					HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "hoteldetailpageshow", mInfoEvent);
				}
			}

			// 保存浏览过的酒店
			HotelSearchUtils.saveBrowsedHotelId(this,m_hotelDetailsInfo.getCityId(),m_hotelDetailsInfo.getId());

			// 保存浏览历史酒店的id信息
			updateHistoryHotelIds(m_hotelDetailsInfo);
			
			if(functionTitleAbout!=null){
				functionTitleAbout.updata(m_hotelDetailsInfo);
			}
			
			if(functionHeaderUser!=null){
				functionHeaderUser.updata(m_hotelDetailsInfo);
			}
			
			if(functionHeaderFilter!=null){
				if (!isLiteApp()) {
					functionHeaderFilter.updata(m_hotelDetailsInfo);
				}
			}
			
			if(functionHeaderHour!=null){
				functionHeaderHour.updata(m_hotelDetailsInfo);
			}
			
			if(functionBottomHour!=null){
				functionBottomHour.updata(m_hotelDetailsInfo);
			}
			
			if(functionSkipAbout!=null){
				functionSkipAbout.updata(m_hotelDetailsInfo);
			}
			
			if(functionUserQuan!=null){
				functionUserQuan.updata(m_hotelDetailsInfo);
				functionUserQuan.updateExtraEntranceVisibility();
			}
			
			if(functionHeaderRecommandTitle!=null){
				functionHeaderRecommandTitle.updata(m_hotelDetailsInfo);
			}
			
			if(functionNavigation!=null){
				functionNavigation.updata(m_hotelDetailsInfo);
			}
			
			if(functionBottomBottom!=null){
				functionBottomBottom.updata(m_hotelDetailsInfo);
			}
			
			if (txtCheckMoreRoomShouQi != null) {
				txtCheckMoreRoomShouQi.setVisibility(View.GONE);
			}

			// 初始化查看全部房型
			if (txtCheckMoreRoom != null) {
				txtCheckMoreRoom.setVisibility(View.GONE);
				// layoutCheckMoreRoomBack is dereferenced without a null check. It is assumed to
				// exist whenever txtCheckMoreRoom does.
				layoutCheckMoreRoomBack.setVisibility(View.GONE);
			}

			setRoomGroups();
			// 境外酒店价格非最终价格时刷新房价
			if (isGlobalHotel() && m_hotelDetailsInfo != null
					&& m_hotelDetailsInfo.notFinalPrice) {
				refreshRoomPrice();
			}

			// Like hotelgetdatatime, this is only meaningful when refreshviewStarttime was set
			// before this call.
			refreshviewtime = System.currentTimeMillis()
					- refreshviewStarttime;

			// 页面耗时统计，只记录一次
			if (!hasrecordstarttime) {
				hasrecordstarttime = true;
				InfoEvent infoEvent = new InfoEvent();
				HotelDetailsPageAboutTime showbean = new HotelDetailsPageAboutTime();
				showbean.setTimeoncreate(oncreatetime);
				showbean.setTimegetlist(hotelgetdatatime);
				showbean.setTimeanalysis(analysistime);
				showbean.setTimerefreshview(refreshviewtime);
				infoEvent.put("etinf", showbean);
				HotelProjecMarktTools.trackEvent(this,
						"hotelDetailPage", "hotelDetailPage", infoEvent);
			}

			HotelInfoRequestParam param = new HotelInfoRequestParam();
			// m_submitParams is dereferenced here without the null check used above. A null value
			// throws at this point.
			param.HotelId = m_submitParams.HotelId;
			param.CityID = m_submitParams.cityId;
			param.CityName = m_submitParams.CityName;
			param.CheckInDate = m_submitParams.ArriveDate;
			param.CheckOutDate = m_submitParams.LeaveDate;
			LastPageDataEntity entity = new LastPageDataEntity();
			entity.setPageName("HotelDetailsActivity");
			entity.setHotelName(m_submitParams.HotelName);
			if (m_submitParams.commentScore != null) {
				// For example, a score of 4.7 is stored as "4.7" and a score of 5 as "5.0",
				// because the text comes from the double value.
				entity.setCommentScore(String.valueOf(m_submitParams.commentScore.doubleValue()));
			}
			entity.setCommentDes(m_submitParams.commentDes);
			entity.setRefreshParams(param);

			// 国内酒店展示标语，并记录点击
			if (!isGlobalHotel()) {
				// Page type 40 identifies this page to HotelSloganUtils. Clicks are recorded as
				// "noroomguarantee" under "hotelDetailPage".
				new HotelSloganUtils(this).setPageType(40).setOnClickInfoListener(new HotelSloganUtils.OnClickInfoListener() {
					@Override
					public void recordClickInfo() {
						MVTTools.recordClickEvent("hotelDetailPage", "noroomguarantee");
					}
				});
			}

		}
	}
	
	/**
	 * The login module is created lazily with request codes 30 and 31, then reused. The banner
	 * list is refreshed on every call.
	 */
	private void showBottomLoginPhoto() {
		if(m_hotelDetailsInfo!=null){
			if (hotelLoginModule==null) {
				hotelLoginModule = new HotelLoginModule(this, 2);
				hotelLoginModule.setRequestCodes(30, 31);
			}
			hotelLoginModule.showDetailBanner(m_hotelDetailsInfo.getPromoteLoginBannerList());
		}
	}
	
}
