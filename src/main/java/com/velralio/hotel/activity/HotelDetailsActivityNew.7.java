package com.velralio.hotel.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dp.android.elong.Utils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.myelong.usermanager.User;
import java.util.ArrayList;
import java.util.List;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>>  implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime{

	private HotelDetailsResponse hotelDetailsResponse;
	private HotelDetailsResponseNew m_hotelDetailsInfo;

	private HotelInfoRequestParam m_requestParams;
	private HotelOrderSubmitParam m_submitParams;

	private TextView txtCheckMoreRoom;
	private LinearLayout layoutCheckMoreRoomBack;

	// 房型数据
	private List<RoomTypeInfoV6> hotelDetailsInfoRoomGroups;

	private ShareRoomIdKeyMap shareRoomIdKeyMap;

	private SharedPreferences historySharedPreferences;

	/** 房型列表适配器 **/
	HotelDetailsAdapterV6 m_detailsAdapterV6;
	private MyHandler myHandler;

	/**0正常 1钟点房子房型 2没有钟点房有全日房 3成人钟点房特惠*/
	private int roomStyle;

	/**实际请求成功数据房间个数*/
	private int countRoom;
	/**房间是否展开*/
	private boolean isRoomExpand;
	List<String> HistoryhotelIdList;
	private String searchTraceID;
	private boolean isSearchHourRoom;
	private boolean isFirstOpenRoom;
	private boolean isAskedRecommend;
	private boolean isAskedHistory;

	public List<FilterItemResult> selectedRoomtypeFilterlist;

	private List<MultiItemEntity> listRoomWithHour;
	private List<HotelProductInfoV6> listProductWithHour;

	/**头部和底部模块*/
	DetailsFunctionHeaderOperation functionHeaderOperation;
	DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;
	DetailsFunctionNavigationAbout functionNavigation;
	DetailsFunctionSkipAbout functionSkipAbout;
	DetailsFunctionBottomTRecommand functionBottomRecommandT;
	DetailsFunctionHeaderFilter functionHeaderFilter;
	DetailsFunctionBottomFilter functionBottomFilter;
	DetailsFunctionHeaderHour functionHeaderHour;
	DetailsFunctionBottomHour functionBottomHour;
	/**当前钟点房展开 */
	private boolean isExpandAllWithHour;

	/**
	 * Records this hotel in the local browse history for logged-out users only; logged-in users
	 * return at once and use requestMemHistorys instead. HistoryhotelIdList must already be
	 * loaded, or the duplicate check and the cap work on a partial list.
	 */
	private void updateHistoryHotelIds(HotelDetailsResponseNew result) {
		if (User.getInstance().isLogin()) {
			return;
		}
		String hotelId = result.getId();
		String scanTime = HotelUtils.getScanTime((Context) this);
		String cityId = result.getCityId();
		String longitude = result.getBaiduLongitude() + "";
		String latitude = result.getBaiduLatitude() + "";
		/**开始先去处理重复的，如果有，就移到数组第一位并更新时间*/
		for (int i = HistoryhotelIdList.size() - 1; i >= 0; i--) {
			String[] itemColumn = HistoryhotelIdList.get(i).split("/");
			if (itemColumn.length > 0 && HotelUtils.isNotEmpty(hotelId)
					&& itemColumn[0].contains(hotelId)) {
				HistoryhotelIdList.remove(i);
				break;
			}
		}
		// Entry format is id/timestamp/"0"/scanTime/cityId/longitude/latitude, joined with "/". A
		// revisited hotel is inserted at index 0 so the list stays newest first.
		HistoryhotelIdList.add(0, hotelId + "/"
				+ System.currentTimeMillis() + "/" + "0" + "/"
				+ scanTime + "/" + cityId + "/" + longitude
				+ "/" + latitude);
		// Only one entry is trimmed per call. That holds the list at 50 only if it was already at
		// or under 50 before this add.
		if (HistoryhotelIdList.size() > 50) {
			HistoryhotelIdList
					.remove(HistoryhotelIdList.size() - 1);
		}
		// List.toString() writes "[a, b]" with brackets and ", " separators. getHistoryHotelIds
		// splits on "," only, so reloaded items keep a leading space and the first and last keep a
		// bracket. A later round trip adds another layer of brackets.
		String outPutIds = HistoryhotelIdList.toString();
		historySharedPreferences.edit()
				.putString("HistoryHotelIds", outPutIds)
				.commit();
	}

	/**
	 * Appends the stored entries onto HistoryhotelIdList without clearing it, so calling this
	 * twice duplicates every entry. An empty or missing stored value leaves the list unchanged.
	 */
	private void getHistoryHotelIds() {
		historySharedPreferences = getSharedPreferences("ScanHistory",
				Context.MODE_PRIVATE);
		String getMessage = historySharedPreferences.getString(
				"HistoryHotelIds", "");
		if (!HotelUtils.isEmpty((Object) getMessage)) {
			String[] ids = getMessage.split(",");
			for (String item : ids) {
				HistoryhotelIdList.add(item);
			}
		}
	}

	public DetailsFunctionSkipAbout getFunctionSkipAbout() {
		return functionSkipAbout;
	}

	/**
	 * 初始化房型列表
	 */
	private void setRoomGroups() {
		if (m_hotelDetailsInfo == null) {
			return;
		}
		// 单签模块收起房型
		if (m_requestParams!=null && m_requestParams.IsUnsigned) {
			if(functionBottomFilter != null)
				functionBottomFilter.hideNoResult();
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.setNewData(new ArrayList<>());
			if(functionHeaderFilter != null)
				functionHeaderFilter.hideFastFilter();
			if(functionHeaderHour != null)
				functionHeaderHour.hideHourRoomViews();
			if(functionBottomHour != null)
				functionBottomHour.hide();
			if(functionHeaderRecommandTitle != null)
				functionHeaderRecommandTitle.hideRpView();
			if(functionBottomRecommandT != null)
				functionBottomRecommandT.setFunctionGone();
			if(functionSkipAbout != null)
				functionSkipAbout.loadShareTemplates();
			if(functionHeaderOperation != null)
				functionHeaderOperation.hideTrigger();
			// Unlike the module calls above, this is not null-checked, so the layout must be bound
			// before any response arrives.
			layoutCheckMoreRoomBack.setVisibility(View.GONE);
		} else {
			// 填充房间列表
			fillRoomList();
		}
	}

	private void fillRoomList() {
		hotelDetailsInfoRoomGroups = m_hotelDetailsInfo.getRoomTypes();
		if(functionBottomFilter != null)
			functionBottomFilter.hideNoResult();
		// The no-result hint appears only when filters are selected and the hotel is signed. An
		// empty list with no filters just hides it. selectedRoomtypeFilterlist must be non-null
		// here.
		if (hotelDetailsInfoRoomGroups == null
				|| hotelDetailsInfoRoomGroups.size() == 0) {
			if(m_requestParams!=null && m_requestParams.IsUnsigned){
				if(functionBottomFilter != null)
					functionBottomFilter.hideNoResult();
			}else if (selectedRoomtypeFilterlist.size() > 0){
				if(functionBottomFilter != null)
					functionBottomFilter.showNoResult();
			}else{
				if(functionBottomFilter != null)
					functionBottomFilter.hideNoResult();
			}
		}
		m_hotelDetailsInfo.hasCoupon = false;
		if (layoutCheckMoreRoomBack != null)
			layoutCheckMoreRoomBack.setVisibility(View.GONE);
		sendMVTRoomsInfoEvent(m_hotelDetailsInfo);// PV点
		if (m_detailsAdapterV6 != null) {
			m_detailsAdapterV6.setPromotionLabel(m_hotelDetailsInfo != null ? m_hotelDetailsInfo
					.getLoginDiscountDes() : "");
			m_detailsAdapterV6.setDetailsResponse(m_hotelDetailsInfo);
			m_detailsAdapterV6.setOrderParam(m_submitParams);
            m_detailsAdapterV6.setCallerListener(new HotelDetailsAdapterV6.HotelCallerListener() {
                @Override
                public void getContentResourece() {
                    requestContentOfXieCheng(true);
                }
            });
		}

		// In hour-room search mode with roomStyle still 0, this chooses 1 if there are products, 3
		// if there are only pre-products, and 2 otherwise. Once roomStyle is non-zero, later fills
		// go through setRoomAdapterData instead.
		if(m_requestParams == null || !m_requestParams.IsUnsigned){
			if (isSearchHourRoom() && roomStyle == 0) {
				layoutCheckMoreRoomBack.setVisibility(View.GONE);
				isRoomExpand = true;
				/**钟点房*/
				if (m_hotelDetailsInfo.getProducts() != null
						&& m_hotelDetailsInfo.getProducts().size() >= 1) {
					roomStyle = 1;
					if (m_detailsAdapterV6 != null)
						m_detailsAdapterV6.replaceData((ArrayList<MultiItemEntity>) listRoomWithHour);
				}else if(m_hotelDetailsInfo.getPreProducts()!=null&&m_hotelDetailsInfo.getPreProducts().size() > 0){
					roomStyle = 3;
					if (m_detailsAdapterV6 != null) {
						m_detailsAdapterV6.replaceData(listProductWithHour);
					}
				}else {
					roomStyle = 2;
					if (m_detailsAdapterV6 != null)
						m_detailsAdapterV6.replaceData(listRoomWithHour);
					// roomStyle 2 means there is no hour room. If the full-day list is also empty,
					// the header shows the no-room state.
					if (listRoomWithHour.size() <= 0) {
						if(functionHeaderHour != null)
							functionHeaderHour.showNoAllRoom();
					}
				}
			} else {
				setRoomAdapterData();
			}
		}

		// Sends 1 when a package is shown in the recommend header or tagged in the adapter, and 0
		// otherwise.
		if (functionHeaderRecommandTitle != null && functionHeaderRecommandTitle.isPackageShown()) {// PV点
			mvtPriceClaimForShow(1);
		} else if (m_detailsAdapterV6 != null
				&& m_detailsAdapterV6.isPackageTagShown()) {
			mvtPriceClaimForShow(1);
		} else {
			mvtPriceClaimForShow(0);
		}

		if(functionSkipAbout != null)
			functionSkipAbout.loadShareTemplates();
		// The recommendation and member-history requests depend on isAskedRecommend and
		// isAskedHistory. Those flags are only read here, so repeat fills re-request until
		// something sets them.
		if (!this.isAskedRecommend
				&& HotelEnvironmentUtils.init(HotelDetailsActivityNew.this)) {
			if(functionBottomRecommandT != null)
				functionBottomRecommandT.requestHotelRecomendList(m_requestParams, 32, searchTraceID);
		}
		if (!isAskedHistory && User.getInstance().isLogin()) {
			requestMemHistorys();
		}
	}


	/**设置普通房间适配数据*/
	public void setRoomAdapterData() {
		if(isSearchHourRoom()){
			if (m_hotelDetailsInfo.getProducts() != null
					&& m_hotelDetailsInfo.getProducts().size() > 0) {
				roomStyle = 1;
			}else if(m_hotelDetailsInfo.getPreProducts()!=null&&m_hotelDetailsInfo.getPreProducts().size() > 0){
				roomStyle = 3;
			} else {
				roomStyle = 2;
			}
			if (hotelDetailsInfoRoomGroups == null
					|| hotelDetailsInfoRoomGroups.size() == 0) {
				if(functionHeaderHour != null)
					functionHeaderHour.hideCheckAll();
			}else{
				if(functionHeaderHour != null)
					functionHeaderHour.expandCheckMore();
			}
			isExpandAllWithHour = true;
		}
		final List<HotelProductInfoV6> hotelProduct = m_hotelDetailsInfo.getPreProducts();
		if (hotelProduct != null
				&& m_hotelDetailsInfo.getPreProducts().size() > 0) {
			InfoEvent infoEvent = new InfoEvent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.a("transformers", 2);
			infoEvent.put("etinf", jsonObject);
			HotelProjecMarktTools.trackEvent(this,"hotelDetailPage", "hoteldetailpageshow", infoEvent);
			if (m_detailsAdapterV6 != null) {
				m_detailsAdapterV6.setShareRoomIdKeyMap(shareRoomIdKeyMap);
			}

			List<HotelProductInfoV6> productInfoV6s = m_hotelDetailsInfo.getPreProducts();
			if (productInfoV6s!=null&&productInfoV6s.size() > 0) {
				// This runs before the null check that follows, and so does the setPriceClickable
				// call in the else branch. m_detailsAdapterV6 must be non-null whenever
				// pre-products or room types are present.
				m_detailsAdapterV6.setPriceClickable(true);
				for (int i = 0; i < productInfoV6s.size(); i++) {
					HotelProductInfoV6 productInfoV6 = productInfoV6s.get(i);
					productInfoV6.setRoomGroupInfo(HotelProductHelper
							.findRoomGroupByMroomId(roomGroupInfos, HotelProductHelper.getMroomId(productInfoV6)));
				}
				if (m_detailsAdapterV6 != null) {
					m_detailsAdapterV6.replaceData((ArrayList<HotelProductInfoV6>) productInfoV6s);
				}
			}else{
				if (m_detailsAdapterV6 != null) {
					m_detailsAdapterV6.setPriceClickable(false);
					m_detailsAdapterV6.replaceData(new ArrayList<>());
				}
			}
		}else {
			m_detailsAdapterV6.setPriceClickable(false);
			List<RoomTypeInfoV6> roomTypeInfos = m_hotelDetailsInfo.getRoomTypes();
			if (roomTypeInfos!=null&&roomTypeInfos.size() > 0) {
				// countRoom starts at 0 here. getRoomTypesOfExpand(true) is expected to set it to
				// the number of hidden room types, which feeds the "展开剩余N个房型" label. If the count
				// stays 0, the list is forced to expanded.
				countRoom = 0;
				//不是钟点房
				if(!isSearchHourRoom){
					if (m_hotelDetailsInfo.isIdentifySign()) {
						isRoomExpand = false;
						layoutCheckMoreRoomBack.setVisibility(View.VISIBLE);
					}else {
						isRoomExpand = true;
						layoutCheckMoreRoomBack.setVisibility(View.GONE);
					}
				}else {
					layoutCheckMoreRoomBack.setVisibility(View.GONE);
					isRoomExpand = true;
				}
				if (m_detailsAdapterV6 != null)
					m_detailsAdapterV6.replaceData(
							(ArrayList<MultiItemEntity>) getRoomTypesOfExpand(true));
				if (!isRoomExpand) {
					txtCheckMoreRoom.setVisibility(View.VISIBLE);
					txtCheckMoreRoom.setText("展开剩余" + countRoom + "个房型");
				}
				if (countRoom <= 0) {
					isRoomExpand = true;
					layoutCheckMoreRoomBack.setVisibility(View.GONE);
				}
				if (!isFirstOpenRoom
						&& Utils.getBooleanPref("openFirstRoomType",
						false)) {
					Message message = new Message();
					message.what = 95;
					// sendMessageAtTime takes an absolute uptime value, so 20 ms uptime is already
					// past and message 95 is delivered right away.
					myHandler.sendMessageAtTime(message, 20);
				}
			} else {
				if (m_detailsAdapterV6 != null)
					m_detailsAdapterV6.replaceData(new ArrayList<>());
			}
		}
	}


	public void setExpandAllWithHour(boolean expandAllWithHour) {
		isExpandAllWithHour = expandAllWithHour;
	}

	/**
	 * All three roomStyle branches do the same thing: rebuild the full list.
	 */
	public void setExpandAllRoomWithHour() {
		if(roomStyle == 1){
			setRoomAdapterData();
		}else if(roomStyle == 3){
			setRoomAdapterData();
		}else {
			setRoomAdapterData();
		}
	}

	/**
	 * Collapses to the short hour-room list that matches roomStyle, then scrolls so the facilities
	 * section lines up with the header.
	 */
	public void setPackUpAllRoomWithHour() {
		if(roomStyle == 1){
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.replaceData((ArrayList<MultiItemEntity>) listRoomWithHour);
		} else if(roomStyle == 3){
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.replaceData(listProductWithHour);
		}else{
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.replaceData(listRoomWithHour);
		}
		if(functionNavigation != null)
			functionNavigation.scrollToFacilitiesFromHeader();
	}

	ArrayList<RoomGroupInfo> roomGroupInfos;

	/**
	 * Rebuilds roomGroupInfos in place and does nothing if the list was never created. When the
	 * legacy response has room groups, those come first, then roomGroupInfos3, and roomGroupInfos2
	 * is ignored. Otherwise roomGroupInfos2 comes first, then roomGroupInfos3. Null items are
	 * skipped everywhere except in roomGroupInfos2.
	 */
	public void setRoomGroupInfos(List<RoomTypeInfoV6> roomGroupInfos2,
								  List<RoomTypeInfoV6> roomGroupInfos3) {
		if (roomGroupInfos != null) {
			roomGroupInfos.clear();
			/*roomtype格式转为roomGroup*/
			// 先取出原有房间列表的房型信息
			if (hotelDetailsResponse != null
					&& hotelDetailsResponse.getRoomGroups() != null
					&& hotelDetailsResponse.getRoomGroups().size() > 0) {
				for (int i = 0; i < hotelDetailsResponse.getRoomGroups()
						.size(); i++) {
					RoomGroup item = (RoomGroup) hotelDetailsResponse.getRoomGroups()
							.get(i);
					if (item != null) {
						RoomGroupInfo roomGroupInfo = item.getRoomInfo();
						if (roomGroupInfo != null) {
							roomGroupInfos.add(roomGroupInfo);
						}
					}
				}
				if (roomGroupInfos3 != null && roomGroupInfos3.size() > 0) {
					for (int i = 0; i < roomGroupInfos3.size(); i++) {
						RoomTypeInfoV6 roomInfoV6 = roomGroupInfos3.get(i);
						if (roomInfoV6 != null) {
							RoomGroupInfo roomGroupInfo2 = HotelUtilsDetailsTrans
									.toRoomGroupInfo(roomInfoV6);
							roomGroupInfos.add(roomGroupInfo2);
						}
					}
				}
			} else {
				if (roomGroupInfos2 != null && roomGroupInfos2.size() > 0) {
					for (int i = 0; i < roomGroupInfos2.size(); i++) {
						RoomGroupInfo roomGroupInfo = HotelUtilsDetailsTrans
								.toRoomGroupInfo(roomGroupInfos2.get(i));
						roomGroupInfos.add(roomGroupInfo);
					}
				}
				if (roomGroupInfos3 != null && roomGroupInfos3.size() > 0) {
					for (int i = 0; i < roomGroupInfos3.size(); i++) {
						RoomTypeInfoV6 roomInfoV6 = roomGroupInfos3.get(i);
						if (roomInfoV6 != null) {
							RoomGroupInfo roomGroupInfo2 = HotelUtilsDetailsTrans
									.toRoomGroupInfo(roomInfoV6);
							roomGroupInfos.add(roomGroupInfo2);
						}
					}
				}
			}
		}
	}
}
