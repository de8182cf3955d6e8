package com.velralio.hotel.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>> implements
		View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime
{

	// 为true时，onResume中不刷新数据
	public static boolean isNeedInterceptRefresh = false;

	// 是否从酒店列表页进入
	private boolean isFromHotelList;

	// 获取详情数据耗时
	private long hotelgetdatatime;
	// 开始获取详情数据的时间
	private long hotelgetdatastarttime;
	private boolean isShow;

	private int countRoom = 0;
	private boolean isRoomExpand;// 房型是否展开
	private TextView txtCheckMoreRoomShouQi, txtCheckMoreRoom;
	/**
	 * 展开后不可见的房型
	 **/
	private List<RoomTypeInfoV6> listUnVisibleRoomTypes;

	/** 上次记录的登录状态 */
	private boolean lastLoginState;

	/**
	 * 请求内容资源位数据
	 */
	public void requestContentOfXieCheng(boolean needDialog)
	{

		JSONObject json = JSONInterfaceManager.buildLoginRequest();
		json.put("productLine", "Android");
		json.put("channel", "Hotel");
		json.put("page", "HotelListPage");
		json.put("positionId", "nonmember");
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(json);
		// Tag 37 identifies this content-resource request in the response callbacks.
		requestOption.setTag(37);
		requestHttp(requestOption, HotelAPI.contentResource, StringResponse.class, needDialog);
	}

	/**
	 * mvt房型信息打点
	 * 
	 */
	private void sendMVTRoomsInfoEvent(HotelDetailsResponseNew hotelDetailsInfo)
	{
		// 有房型才打点
		if (hotelDetailsInfo != null && hotelDetailsInfo.getRoomTypes() != null && hotelDetailsInfo.getRoomTypes()
				.size() >= 1)
		{
			// 打点
			InfoEvent infoEvent = new InfoEvent();
			infoEvent.put("hid", m_hotelDetailsInfo.getId());
			infoEvent.put("ocit", m_submitParams.ArriveDate);
			infoEvent.put("ocot", m_submitParams.LeaveDate);
			List<RoomTypeInfoV6> roomTypes = hotelDetailsInfo.getRoomTypes();
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = null;
			int size = roomTypes.size();
			for (int i = 0; i < size; i++)
			{
				// 取全部房型的信息
				RoomTypeInfoV6 roomInfoV6 = roomTypes.get(i);
				jsonObject = new JSONObject();
				jsonObject.put("rid", roomInfoV6.getId());
				jsonObject.put("rnm", roomInfoV6.getName());
				String priceqianhou = "0";
				double price = 0;
				// With coupon prices shown, rpri is the after-coupon price and rpriceqianhou is
				// "1". Otherwise rpri is the original price and the flag stays "0".
				if (m_hotelDetailsInfo.isShowSubCouponPrice())
				{
					price = roomInfoV6.getSubPriceToDouble();// 券后价
					priceqianhou = "1";
				} else
				{
					price = roomInfoV6.getPriceDouble();// 没有券后价，就取原价
				}

				// Prices are sent as strings, for example 299.0 becomes "299.0".
				jsonObject.put("rpri", price + "");

				jsonObject.put("rpriceqianhou", priceqianhou);

				// rpriceqian always carries the original price, whichever price went into rpri.
				jsonObject.put("rpriceqian", roomInfoV6.getPriceDouble() + "");

				// Room positions are 1-based, so the first room is 1.
				jsonObject.put("rnumber", i + 1);

				jsonObject.put("rdescribe", HotelUtils.getRoomDescribe(roomInfoV6.getNeedShowRoomInfos()));

				jsonArray.add(jsonObject);
			}
			infoEvent.put("ext", jsonArray.toJSONString());
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "hotelDetailPage", infoEvent);
		}

	}

	/**
	 * RPpackshow - mvt价格认领打点
	 */
	private void mvtPriceClaimForShow(int iSuccess)
	{
		// This event is tracked only when isMVT is false.
		if (!isMVT)
		{
			InfoEvent infoEvent = new InfoEvent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("rppackisshow", iSuccess);
			infoEvent.put("etinf", jsonObject);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "rppackshow", infoEvent);
		}
	}

	/** 获取酒店提示 */
	private void getHotelPrompt()
	{

		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("HotelId", m_hotelDetailsInfo.getId());
			jsonObject.put("MultipleFilter", 3);
		} catch (JSONException e)
		{
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
		RequestOption mOption = new RequestOption();
		mOption.setJsonParam(jsonObject);
		// Tag 2 identifies the hotel prompt request.
		mOption.setTag(2);

		requestHttp(mOption, HotelAPI.hotelPrompt, StringResponse.class, false);
	}

	public void parseData(Object object)
	{
		// The elapsed time is recorded before the null check, so a failed load is timed too.
		hotelgetdatatime = System.currentTimeMillis() - hotelgetdatastarttime;
		if (object == null)
		{
			DialogUtils.showResourceDialogWithListener(this, -1, R.string.ih_hotelfaverite_no_results,
					new TELongDialogInterface.OnClickListener()
					{

						@Override
						public void onClick(int btnIndex)
						{
							back();
						}
					});
			return;
		}
		try
		{
			JSONObject jsonObject = (JSONObject) object;
			// The JSON is parsed in a background task. If object is not a JSONObject, the cast
			// throws, the error is logged and the page closes.
			taskParse = new MyAsyncTask(this, jsonObject);
			taskParse.execute();
		} catch (Exception e)
		{
			// 数据解析失败
			LogWriter.logMessage(e.toString(), "HotelDetailsActivity", 0);
			back();
		}
	}

	MyAsyncTask taskParse;

	@Override
	protected void onPause()
	{
		countLastTime();
		super.onPause();
		// Page performance is recorded once per activity instance, on the first pause.
		if (!hasRecordPeformance)
		{
			hasRecordPeformance = true;
			PerformanceManager.recordPagePerformance(performanceHandler, runnable, this, "hotelDetailPage");
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		pageStartTime = System.currentTimeMillis();
		HotelProjecMarktTools.trackPageView(this, "hotelDetailPage");
		HotelProjecMarktTools.trackPageView(this, "APP-hotel-detail");
		// 登录状态变化或有刷新标记时刷新页面
		boolean loginChanged = HotelEnvironmentUtils.checkEnvironment(this)
				&& lastLoginState != User.getInstance().isLogin();
		// The page refreshes when the login state changed in a checked environment, or when either
		// global refresh flag is set, unless the static intercept flag is on.
		if ((loginChanged || AppConstants.isNeedRefresh || HotelConstants.isDetailNeedRefresh) && !isNeedInterceptRefresh)
		{
			if (functionUserQuan != null)
			{
				functionUserQuan.refresh();
			}
			if (functionHeaderUser != null)
			{
				functionHeaderUser.refresh(true);
			}
			refreshData();
			// Both flags are cleared only after a refresh, so the next resume does not reload
			// again.
			AppConstants.isNeedRefresh = false;
			HotelConstants.isDetailNeedRefresh = false;
		}
		// 记录最后浏览的页面
		HotelInfoRequestParam param = new HotelInfoRequestParam();
		param.HotelId = m_submitParams.HotelId;
		param.CityID = m_submitParams.cityId;
		param.CityName = m_submitParams.CityName;
		param.CheckInDate = m_submitParams.ArriveDate;
		param.CheckOutDate = m_submitParams.LeaveDate;
		LastPageDataEntity entity = new LastPageDataEntity();
		entity.setPageName("HotelDetailsActivity");
		entity.setHotelName(m_submitParams.HotelName);
		if (m_submitParams.commentScore != null)
		{
			// The score is stored only when present, as a decimal string such as "4.6".
			entity.setCommentScore(String.valueOf(m_submitParams.commentScore.doubleValue()));
		}
		entity.setCommentDes(m_submitParams.commentDes);
		entity.setRefreshParams(param);
		entity.setGlobal(isGlobal);
		HotelLastPagePreferencesUtils.saveLastPageData(this, entity);
		if (functionSkipAbout != null && functionSkipAbout.needResumeAction())
		{
			functionSkipAbout.doResumeAction();
		}
		// The MVT performance timer restarts once and posts the runnable after
		// PerformanceManager.DELAY_MILLIS.
		if (isRecordPerformanceMvt)
		{
			PerformanceManager.resetStartTime();
			performanceHandler.postDelayed(runnable, PerformanceManager.DELAY_MILLIS);
			isRecordPerformanceMvt = false;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are ignored while the window is locked.
		if (isWindowLocked())
			return;
		if (R.id.common_head_back == v.getId())
		{
			// 酒店详情页面 【返回】按钮点击
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "back", "hid", m_requestParams.HotelId);
			back();

		} else if (R.id.hotel_roomgroup_check_more_room_back == v.getId())
		{
			//查询或收起更多房间

			if (m_detailsAdapterV6 == null)
			{
				return;
			}

			// This toggles between the expanded and collapsed labels. The adapter data is then
			// rebuilt for the new state.
			if (isRoomExpand)
			{
				txtCheckMoreRoomShouQi.setVisibility(View.GONE);
				txtCheckMoreRoom.setVisibility(View.VISIBLE);
				isRoomExpand = false;
			} else
			{
				isRoomExpand = true;
				txtCheckMoreRoomShouQi.setVisibility(View.VISIBLE);
				txtCheckMoreRoom.setVisibility(View.GONE);
			}
			//重新设置数据，更新数据
			m_detailsAdapterV6.replaceData(getRoomTypesOfExpand(false));
		} else if (R.id.hotel_list_extra_return == v.getId())
		{
			if (functionUserQuan != null)
			{
				functionUserQuan.showVipPopup();
			}
		}
	}

	/**
	 * 根据展开状态返回房型列表
	 */
	public List<MultiItemEntity> getRoomTypesOfExpand(boolean isNeedRoomTeamAndsubRoom)
	{
		if (m_hotelDetailsInfo != null && m_detailsAdapterV6 != null)
		{
			// Hiding rooms applies only when the response sets the identify sign and the search is
			// not for hourly rooms. In every other case all room types are returned.
			if (m_hotelDetailsInfo.isIdentifySign() && !isSearchHourRoom())
			{ //通过识别屏蔽
				List<MultiItemEntity> listRooms;
				if (isRoomExpand)
				{ //用户模式为展开
					// countRoom is 0 while expanded and equals the number of hidden room types
					// while collapsed.
					countRoom = 0;
					// The hidden rooms are appended to the adapter's own data list and that same
					// list is returned, so they show up after the visible rooms.
					listRooms = m_detailsAdapterV6.getData();

					if (listRooms != null && listUnVisibleRoomTypes != null)
					{
						for (RoomTypeInfoV6 roomTypeInfoV6 : listUnVisibleRoomTypes)
						{
							listRooms.add(roomTypeInfoV6);
						}
					}
					return listRooms;
				}

				//用户模式为隐藏
				if (listUnVisibleRoomTypes != null)
				{
					countRoom = listUnVisibleRoomTypes.size();
				}

				// Only with existing adapter data, and when the caller has not asked for room
				// groups and sub rooms, is the current list trimmed in place. Otherwise a fresh
				// list of visible rooms is built from the response.
				if (m_detailsAdapterV6.getData() != null && m_detailsAdapterV6.getData().size() > 0
						&& !isNeedRoomTeamAndsubRoom)
				{
					//已有房型数据时，收起并移除不可见的房型
					listRooms = m_detailsAdapterV6.getData();

					if (listRooms != null)
					{
						// First pass: rooms that will be hidden but are still expanded are
						// collapsed through the adapter, before the second pass removes the room
						// rows themselves.
						for (int i = 0; i < listRooms.size(); i++)
						{
							MultiItemEntity itemRoom = listRooms.get(i);
							if (itemRoom != null && itemRoom instanceof RoomTypeInfoV6)
							{
								RoomTypeInfoV6 roomInfoTemp = (RoomTypeInfoV6) itemRoom;
								if (!roomInfoTemp.isVisible() && roomInfoTemp.isExpanded())
								{ //不可见且处于展开状态，收起此房型的商品
									if (m_detailsAdapterV6 != null)
									{
										m_detailsAdapterV6.collapseRoom(roomInfoTemp); //收起房型商品
									}
								}
							}
						}

						//移除掉没有展示出来的数据
						Iterator<MultiItemEntity> itemIterable = listRooms.iterator();
						if (itemIterable != null)
						{
							while (itemIterable.hasNext())
							{
								MultiItemEntity item = itemIterable.next();
								if (item != null && item instanceof RoomTypeInfoV6)
								{
									RoomTypeInfoV6 roomInfoTemp = (RoomTypeInfoV6) item;
									if (!roomInfoTemp.isVisible())
									{ //此房型不可直接展示，移除之
										itemIterable.remove();
										if (roomInfoTemp.getSubItems() != null && roomInfoTemp.isExpanded())
										{
											roomInfoTemp.setExpanded(false);
											for (int i = 0; i < roomInfoTemp.getSubItems().size(); i++)
											{ // 移除房型后面紧跟的商品数据
												// This assumes each expanded room row is followed
												// directly by its product rows, one row per sub
												// item. next() steps past exactly
												// getSubItems().size() rows and removes only those
												// that are HotelProductInfoV6Rp.
												if (itemIterable.next() instanceof HotelProductInfoV6Rp)
												{
													itemIterable.remove();
												}
											}
										}
									}
								}
							}
						}
					}
					return listRooms;
				}

				//只取可见的房型
				listRooms = new ArrayList<>();
				if (m_hotelDetailsInfo.getRoomTypes() != null)
				{
					for (int i = 0; i < m_hotelDetailsInfo.getRoomTypes().size(); i++)
					{
						RoomTypeInfoV6 roomInfoTemp = m_hotelDetailsInfo.getRoomTypes().get(i);
						if (roomInfoTemp.isVisible())
						{
							listRooms.add(roomInfoTemp);
						}
					}
				}
				return listRooms;
			}
			//钟点房 或 未识别屏蔽，全部展开
			if (m_hotelDetailsInfo.getRoomTypes() != null)
			{
				// The cast hands back the response's own room list object, not a copy, so any
				// change the adapter makes to its data also changes m_hotelDetailsInfo's room
				// types.
				return (ArrayList) m_hotelDetailsInfo.getRoomTypes();
			}
		}
		// With no detail data or no adapter, an empty list is returned rather than null.
		return new ArrayList<>();
	}

	/**
	 * 更新所选日期，同时刷新酒店列表接口
	 */
	private void setNewDateRequest(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		m_requestParams.CheckInDate = calendar;
		// Check-out is always one day after the chosen date, e.g. picking the 10th gives the 10th
		// to the 11th.
		m_requestParams.CheckOutDate = DateTimeUtils.addDays(calendar, 1);
		resetRefreshParams();
		HotelSearchUtils.saveSearchDates(m_requestParams.CheckInDate, m_requestParams.CheckOutDate);

		// The calendar header is updated before the product request goes out, so it shows the new
		// dates.
		setDataView();//刷新日历
		productRequest();
	}

	DetailsFunctionHeaderOperation functionHeaderOperation;

	private void setDataView()
	{
		if (functionHeaderOperation!=null)
		{
			HotelDatepickerParam data = new HotelDatepickerParam();
			data.checkInDate = m_requestParams.CheckInDate;
			data.checkOutDate = m_requestParams.CheckOutDate;
			data.startDate = DateTimeUtils.getCurrentCalendar();
			// The date picker offers 90 days from today.
			data.dateRange = 90;
			functionHeaderOperation.applyDates(data);
		}
	}

	DetailsFunctionTitleAbout functionTitleAbout;
	DetailsFunctionHeaderUser functionHeaderUser;
	DetailsFunctionNavigationAbout functionNavigation;
	DetailsFunctionUserQuan functionUserQuan;
	DetailsFunctionSkipAbout functionSkipAbout;
	DetailsFunctionBottomTRecommand functionBottomRecommandT;
	CountDownTimerUtils countDownTimerUtils;

	private HotelOrderSubmitParam m_submitParams;
	private HotelInfoRequestParam m_requestParams;
	private HotelDetailsResponseNew m_hotelDetailsInfo;
	HotelDetailsAdapterV6 m_detailsAdapterV6;
	private TextView mPageTitle;
	private long pageStartTime;
	boolean back;
	private boolean isMVT;
	private boolean hasRecordPeformance;
	private Handler performanceHandler;
	private Runnable runnable;

	private boolean isSearchHourRoom;
	private boolean isHighStar;
	private boolean isGlobal;
	private boolean isRecordPerformanceMvt;
	private boolean isDetailApiFinish;

	public void setHighStar(boolean isHigh)
	{
		this.isHighStar = isHigh;

	}

	@Override
	public boolean isErrorShow(ElongRequest mIntlReq)
	{
		return isShow;
	}

	@Override
	public void getErrorAction()
	{
		if (isFinishing())
		{
			return;
		}
		productRequest();
		// The error view is switched off after a retry, so isErrorShow reports false until the
		// next failure.
		isShow = false;
	}

	@Override
	public void finish()
	{
		super.finish();
		if (isFromHotelList)
		{
			// 从列表进入时使用退出动画
			overridePendingTransition(0, R.anim.ih_list_to_detail_exit);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}


	@Override
	protected void onDestroy()
	{
		// The pending detail request is cancelled and the receivers and timers released before the
		// base class tears down.
		cancelRunningTasks(HotelAPI.getHotelDetailWithoutProductV6);
		unRegisterReceiver();
		recycleResources();
		if (countDownTimerUtils != null)
		{
			countDownTimerUtils.cancelAll();
		}
		super.onDestroy();
	}

	private void recycleResources()
	{
		if (functionBottomRecommandT != null)
		{
			// This stops the asynchronous hotel list refresh in the bottom recommendation section.
			functionBottomRecommandT.closeAsyncRefreshHotelList();//关闭再逛逛异步刷新开关
		}
	}

	@Override
	public void onTaskTimeoutMessage(final ElongRequest mIntlReq)
	{
		if (mIntlReq == null)
			return;
		if (mIntlReq.getRequestOption() == null)
			return;
		if (isFinishing())
		{
			return;
		}
		setHeaderAlpha1();
		Object tag = mIntlReq.getRequestOption().getTag();
		if (tag != null && tag instanceof Integer)
		{
			int reqCode = (Integer) tag;
			// Tag 0 is the detail request. A timeout on it enables the error view and ends the
			// skeleton.
			if (reqCode == 0)
			{
				isShow = true;
				isDetailApiFinish = true;
				hideSkeleton();
			}
		}
		super.onTaskTimeoutMessage(mIntlReq);
	}

	@Override
	public void onTaskError(ElongRequest mIntlReq, NetFrameworkError mError)
	{
		if (mIntlReq == null)
			return;

		if (mIntlReq.getRequestOption() == null)
			return;
		if (isFinishing())
		{
			return;
		}

		// The header is reset to opaque only when the failed request is the detail call.
		if (mIntlReq.getRequestOption().getHusky() == HotelAPI.getHotelDetailWithoutProductV6)
		{
			setHeaderAlpha1();
		}
		Object tag = mIntlReq.getRequestOption().getTag();
		if (tag != null && tag instanceof Integer)
		{
			int reqCode = (Integer) tag;

			switch (reqCode)
			{
			case 0:

				isShow = true;
				isDetailApiFinish = true;
				hideSkeleton();
				break;
			// Tag 91 failures show a retry toast. Other tags fall through to the base handling.
			case 91:
				DialogUtils.showToast(this, "网络请求失败，请重试", true);
				break;
			default:
				break;
			}
		}
		super.onTaskError(mIntlReq, mError);
	}

	private void setHeaderAlpha1()
	{
		if (isFinishing())
		{
			return;
		}
		//设置详情页导航栏
		if (functionTitleAbout != null)
		{
			functionTitleAbout.resetTitleStyle();
		}
		if (mPageTitle != null)
		{
			mPageTitle.setAlpha(1f);
		}
		if (functionNavigation != null)
		{
			// Navigation alpha is reset to 0, 0 along with the opaque title, so the header shows
			// its default state.
			functionNavigation.setNavigationAlpha(0,0);
		}
	}

	@Override
	public HotelResponseShareInfo getHotelShareInfo() {
		// This returns null when there is no skip section.
		HotelResponseShareInfo shareInfo=null;
		if (functionSkipAbout!=null)
		{
			shareInfo = functionSkipAbout.getShareInfo();
		}
		return shareInfo;
	}
}
