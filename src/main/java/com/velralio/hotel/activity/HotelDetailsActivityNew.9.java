package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomRanking;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderImage;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.activity.hoteldetail.HotelBackRoomPopActivity;
import com.velralio.hotel.activity.hoteldetail.HotelDetailsSkeleton;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.Advertising;
import com.velralio.hotel.entity.GetHtRpByRoomTypeV6Resp;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hotel detail screen. Page modules are held in separate DetailsFunction* fields, and each may be
 * null, so every call into one is null-checked.
 */
public class HotelDetailsActivityNew extends
		BaseVolleyActivity<IResponse<?>> implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {
	private HotelInfoRequestParam m_requestParams;// 查询参数

	MyAsyncTask taskParse;// 解析数据异步线程
	MyAsyncTaskInfoEvent taskInfoEvent;
	private HotelDetailsResponseNew m_hotelDetailsInfo;
	HotelDetailsAdapterV6 m_detailsAdapterV6;// 详情列表adapter

	private HotelBackRoomPopActivity hotelBackRoomPopActivity;
	boolean back;

	DetailsFunctionTitleAbout functionTitleAbout;
	DetailsFunctionSkipAbout functionSkipAbout;
	DetailsFunctionNavigationAbout functionNavigation;
	DetailsFunctionHeaderUser functionHeaderUser;
	DetailsFunctionHeaderHour functionHeaderHour;
	DetailsFunctionHeaderImage functionHeaderImage;
	DetailsFunctionUserQuan functionUserQuan;
	DetailsFunctionBottomHour functionBottomHour;
	DetailsFunctionHeaderOperation functionHeaderOperation;
	HotelLoginModule hotelLoginModule;
	private int roomType;

	private boolean hasRecordPeformance;
	private Handler performanceHandler;
	private Runnable runnable;

	private boolean isSearchHourRoom;

	/**
	 * Static, so the value outlives this instance and is shared by every detail screen. The result
	 * handlers and back() reset it to false.
	 */
	public static boolean isNeedInterceptRefresh;// 是否拦截刷新事件
	private String if_default;
	private RoomTypeInfoV6 roomInfoWithBook;
	private int posOfRoomForbook;
	private ShareRoomIdKeyMap shareRoomIdKeyMap;
	private int appLoginTipType;
	private MyHandler myHandler;

	/**
	 * Holds the activity only weakly, so messages that are still queued do not keep a finished
	 * activity in memory.
	 */
	static class MyHandler extends Handler {

		WeakReference<HotelDetailsActivityNew> activityRef;

		public MyHandler(HotelDetailsActivityNew hdan) {
			activityRef = new WeakReference<HotelDetailsActivityNew>(hdan);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1: after login, add the favourite. If the user is still logged out, do
		// nothing.
		if (requestCode == 1) {
			if (!User.getInstance().isLogin()) {
				return;
			}
			if (functionTitleAbout != null)
				functionTitleAbout.addFavorite();
			isNeedInterceptRefresh = false;
			return;
		} else if (requestCode == 3) {
			if (data != null)
				if (functionHeaderOperation != null)
					functionHeaderOperation.handleDatePickerResult(data);
		} else if (requestCode == 23 && resultCode == RESULT_OK) {
			// The result arrives as a JSON string under the "result" extra. A "quyuding" value of
			// "1" sends the list back to the top.
			if (data != null && data.getExtras() != null && data.getExtras().getString("result") != null) {
				JSONObject obj = JSONObject.parseObject(data.getExtras().getString("result"));
				String isBack = obj.getString("quyuding");
				if ("1".equals(isBack)) {
					if (functionNavigation != null)
						functionNavigation.scrollToTop();
				}
			}
		} else if (requestCode == 25 && resultCode == 21) {
			if (functionNavigation != null)
				functionNavigation.scrollToTop();
		} else if (requestCode == 7 && resultCode == 21) {
			if (functionNavigation != null)
				functionNavigation.scrollToTop();
		} else if (requestCode == 0) {
			if (!User.getInstance().isLogin()) {
				isNeedInterceptRefresh = false;
				return;
			}
			if (resultCode == RESULT_OK) {
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
			}
		} else if (requestCode == 28) {
			if (functionHeaderUser != null) {
				functionHeaderUser.setNeedRedPacketRequest(true);
			}
			productRequest();
			isNeedInterceptRefresh = false;
		} else if (requestCode == 29) {
			if (resultCode == RESULT_OK) {
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
			}
		} else if (requestCode == 6) {
			if (User.getInstance().isLogin()) {
				if (!isZhiwang&&functionHeaderUser!=null) {
					functionHeaderUser.requestLoginGiftList();
				}
				if (functionHeaderUser != null) {
					functionHeaderUser.hideLoginBanner();
				}
			}
		} else if (requestCode == 30) {
			if (User.getInstance().isLogin()) {
				appLoginTipType = 1;
				if (functionUserQuan!=null){
					functionUserQuan.requestEncourageCoupon();
				}
				if (functionHeaderUser != null) {
					functionHeaderUser.hideLoginBanner();
				}
				if (hotelLoginModule != null) {
					hotelLoginModule.setBottomVisible(false);
				}
			}
		} else if (requestCode == 31) {
			if (User.getInstance().isLogin()) {
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
				isNeedInterceptRefresh = false;
			}
		} else if (requestCode == 35) {
			// The share room map is reloaded from storage before the rooms are refreshed, so the
			// refresh uses the current map.
			if (User.getInstance().isLogin()) {
				shareRoomIdKeyMap = HotelUtils.loadShareRoomMap(this);
				if (functionSkipAbout != null) {
					functionSkipAbout.refreshRoomsWithoutShare();
				}
			}
		} else if (requestCode == 5 || requestCode == 36) {
			if (functionSkipAbout != null) {
				functionSkipAbout.refreshRoomsWithoutShare();
			}
			if (resultCode == RESULT_OK) {
				isNeedInterceptRefresh = false;
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
			}
		}else if (requestCode == 15) {
			if (data != null) {
				data.getIntExtra("position",-1);
			}
		}else if (requestCode == 33) {
			if (data != null) {
				// Parsing may return null, so the result is checked before the "roomList" key is
				// read.
				JSONObject jsonObject = com.alibaba.fastjson.JSON
						.parseObject(data
								.getStringExtra("result"));
				if (jsonObject != null && jsonObject.containsKey("roomList")) {
					String isKeep = jsonObject.getString("roomList");
					if (jsonObject.getString("roomList") != null
							&& isKeep.equals("1")) {
						if (functionNavigation != null)
							functionNavigation
							.scrollToTop();
					}
				}
			}
		} else if (requestCode == 23
				&& resultCode == 34) {
			if (data != null) {
				onResultProcessToExpandRoom(data);
			}
		}else if (requestCode == DetailsFunctionBottomRanking.rankingRequestCode){
			if (functionTitleAbout != null) {
				functionTitleAbout.requestFavoriteStatus();
			}
		}else if (requestCode == 37){
			isNeedInterceptRefresh = false;
			if (functionHeaderUser!=null){
				functionHeaderUser.setNeedRedPacketRequest(true);
			}
				productRequest();
		}
	}

	/**
	 * Finds the adapter row whose room id matches the returned room and scrolls to it. The scroll
	 * target is the list index plus one, so index 2 scrolls to 3. The loop does not stop at a
	 * match, so the last matching row wins.
	 */
	private void onResultProcessToExpandRoom(Intent intent) {
		if (!intent.hasExtra("roomTypeInfo")) {
			return;
		}
		RoomGroup roomGroup = (RoomGroup) intent
				.getSerializableExtra("roomTypeInfo");
		RoomGroupInfo info = roomGroup.getRoomInfo();
		if (info == null)
			return;
		if (m_detailsAdapterV6 != null) {
			if (m_detailsAdapterV6.getDataList() == null
					|| m_detailsAdapterV6.getDataList().size() <= 0)
				return;
			for (int i = 0; i < m_detailsAdapterV6.getDataList().size(); i++) {
				if (m_detailsAdapterV6.getDataList().get(i) instanceof RoomTypeInfoV6) {
					RoomTypeInfoV6 roomTypeInfoV6 = (RoomTypeInfoV6) (m_detailsAdapterV6
							.getDataList().get(i));
					if (com.velralio.utils.StringUtils.isNotEmpty(roomTypeInfoV6.getmId())
							&& roomTypeInfoV6.getmId().equals(
									info.getMroomId())) {
						roomInfoWithBook = roomTypeInfoV6;
						posOfRoomForbook = i+1;
						if (functionNavigation != null)
							functionNavigation.scrollToItemFromSheShi(posOfRoomForbook);
					}
				}
			}
		}
	}

	public void onResultOfRoomPopForBook(int requestCode,RoomTypeInfoV6 roomInfoWithBook){
		if (requestCode==-1){
			return;
		}
		if (m_detailsAdapterV6==null){
			return;
		}
		// Does nothing if the room is already expanded, so the same room is not expanded twice.
		if (roomInfoWithBook.isExpanded()){
			return;
		}
		m_detailsAdapterV6.expandRoom(requestCode);
	}

	@Override
	public void back() {
		if (m_hotelDetailsInfo != null
				&& m_hotelDetailsInfo.getAdvertising() != null && !back) {
			if (m_hotelDetailsInfo.getAdvertising().size() > 0
					) {
				hotelBackRoomPopActivity = new HotelBackRoomPopActivity(this,
						(Advertising) m_hotelDetailsInfo.getAdvertising().get(0));
				hotelBackRoomPopActivity.setClippingEnabled(false);
				View parent = getWindow().getDecorView();
				hotelBackRoomPopActivity.showBackRoomPopWindow(parent,
						Gravity.CENTER, 0, 0);
				back = true;
				return;
			}
		}
		if (hotelBackRoomPopActivity != null
				&& hotelBackRoomPopActivity.isShowing()) {
			hotelBackRoomPopActivity.dismissWindow();
		}
		// The teardown here stops the tasks, the callbacks and the modules before finish(). This
		// keeps late results from reaching a closed screen.
		cancelRunningTasks(HotelAPI.getHotelDetailWithoutProductV6);
		if (functionHeaderUser!=null){
			functionHeaderUser.pauseRedPacketModule();
		}
		isNeedInterceptRefresh = false;
		dismissAllDialog();
		if (taskParse != null) {
			taskParse.cancel(true);
			taskParse = null;
		}
		if (taskInfoEvent != null) {
			taskInfoEvent.cancel(true);
			taskInfoEvent = null;
		}
		if (myHandler != null) {
			// Passing null removes every pending callback and message, including the delayed
			// message 87.
			myHandler.removeCallbacksAndMessages(null);
			myHandler = null;
		}
		if (functionSkipAbout != null) {
			functionSkipAbout.release();
		}
		if (functionHeaderImage != null) {
			functionHeaderImage.onDestroy();
		}
		if (functionHeaderOperation!=null){
			functionHeaderOperation.dismissCheckInDateTip();
		}
		if (m_requestParams != null) {
			InfoEvent event = new InfoEvent();
			event.put("hid", m_requestParams.HotelId);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "back",
					event);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "back",
					"hid", m_requestParams.HotelId);

		}

		// The result must be set before finish() so the caller receives the dates and the viewed
		// hotel id. This step reads m_requestParams without a null check.
		backProcessRiQi();
		restoreIFDefault();
		finish();
	}

	private void restoreIFDefault() {
		// The secondary channel is restored only when a non-empty value was saved earlier.
		if (!HotelUtils.isEmptyValue((Object) if_default))
			MVTTools.secondaryChannel = if_default;
	}

	private void backProcessRiQi() {
		Intent intent = new Intent();
		HotelDatepickerParam param = new HotelDatepickerParam();
		param.checkInDate = m_requestParams.CheckInDate;
		param.checkOutDate = m_requestParams.CheckOutDate;
		param.startDate = DateTimeUtils.getCurrentCalendar();
		// The date picker allows a range of 90 days, counted from the current calendar date.
		param.dateRange = 90;
		param.currentCityType = 0;
		intent.putExtra("HotelDatepickerParam", param);
		if (m_hotelDetailsInfo != null) {
			intent.putExtra("browserHotelId", m_hotelDetailsInfo.getId());
		}
		setResult(RESULT_OK, intent);
	}

	private boolean isSendHongBaoInfo;

	public void gotoSendHongBaoInfoEvent() {
		// Runs only once the user is logged in. Any earlier task is cancelled before a new one
		// starts, so at most one runs at a time.
		if (!isSendHongBaoInfo && User.getInstance().isLogin()) {
			if (taskInfoEvent != null) {
				taskInfoEvent.cancel(true);
				taskInfoEvent = null;
			}
			taskInfoEvent = new MyAsyncTaskInfoEvent(this,
					m_hotelDetailsInfo);
			taskInfoEvent.execute(new Void[0]);
		}
	}

	private boolean isFirstLoad;
	private HotelDetailsSkeleton hotelDetailsSkeleton;

	private void hideSkeleton(){
		// From Lollipop onward, when the screen opens with a transition, the skeleton hides only
		// after both the detail API and the list-to-detail transition have finished. In every
		// other case it hides at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (getIntent().getBooleanExtra("useTransition",false)){
				if (isDetailApiFinish&&isList2DetailTransFinish){
					findViewById(R.id.hotel_orderde_skeleton_back).setVisibility(View.GONE);
				}
			}else {
				findViewById(R.id.hotel_orderde_skeleton_back).setVisibility(View.GONE);
			}
		}else {
			findViewById(R.id.hotel_orderde_skeleton_back).setVisibility(View.GONE);
		}
		// The skeleton object is hidden, and first load cleared, only after the skeleton view is
		// actually gone.
		if (findViewById(R.id.hotel_orderde_skeleton_back).getVisibility()==View.GONE){
			if (hotelDetailsSkeleton!=null) {
				isFirstLoad=false;
				hotelDetailsSkeleton.hide();
			}
		}

	}


	private boolean isDetailApiFinish;
	private boolean isList2DetailTransFinish;
	private int mPosOfToomTypeForRp;
	ArrayList<RoomGroupInfo> roomGroupInfos;
	/**
	 * When roomType is 1, each product is given its room group and sent to the header or to the
	 * bottom hourly module. Otherwise the response expands the room type at mPosOfToomTypeForRp.
	 * That position is always reset to -1 at the end, so a stale response cannot expand a room.
	 */
	public   void processOfHandlerUpdateRp(GetHtRpByRoomTypeV6Resp resp){
		if (resp!=null&&resp.getProducts()!=null){
			if (roomType==1){
				List<HotelProductInfoV6Rp> reps = resp.getProducts();
				if (reps.size()>=1) {
					for (int i = 0; i < reps.size(); i++) {
						HotelProductInfoV6Rp rp = reps.get(i);
						if (rp!=null){
							String roomID = HotelProductHelper.getMroomId(rp);
							RoomGroupInfo roomGroupInfo = HotelProductHelper.findRoomGroupByMroomId(roomGroupInfos,roomID);
							rp.setRoomGroupInfo(roomGroupInfo);
						}
					}
					if (isSearchHourRoom()){
						if (functionHeaderHour!=null){
							functionHeaderHour.setProducts(reps);
						}
					}else {
						if (functionBottomHour!=null){
							functionBottomHour.setProducts(reps);
						}
					}
				}
			} else if (mPosOfToomTypeForRp!=-1&&m_detailsAdapterV6!=null){
				RoomTypeInfoV6 realRoomType = m_detailsAdapterV6.getRoomTypeAt(mPosOfToomTypeForRp);
				if (realRoomType!=null&&realRoomType.getProducts()!=null){
					//事件
					InfoEvent event = new InfoEvent();
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("rpMoreNum", resp.getProducts().size());
					event.put("etinf", jsonObject);
					HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "rpMore", event);
					// When the response has no products, one placeholder product with index 0 and
					// the total set to 1 is added, so the room still expands and shows a row.
					if (resp.getProducts().size()==0){
						realRoomType.setRpTotal(1);
						HotelProductInfoV6Rp faRp = new HotelProductInfoV6Rp();
						faRp.setMroomId("0-1");
						faRp.setIndex(0);
						List<HotelProductInfoV6Rp> productInfoV6RpList = new ArrayList<>();
						productInfoV6RpList.add(faRp);
						if (m_detailsAdapterV6!=null){
							m_detailsAdapterV6.expandRoomWithRps(realRoomType, mPosOfToomTypeForRp, productInfoV6RpList);
						}
					}else if (resp.getProducts().size()>0){
						RoomGroupInfo realRoomGroup =null;
						// The new products take the room group of the room's first existing sub
						// item. If there is none, their room group is left as it is.
						if (realRoomType.getSubItems()!=null&&realRoomType.getSubItems().size()>=1){
							HotelProductInfoV6Rp realRp = (HotelProductInfoV6Rp) realRoomType.getSubItems().get(0);
							if (realRp!=null){
								realRoomGroup = realRp.getRoomGroupInfo();
							}
						}
						if (realRoomGroup!=null){
							for (int i = 0; i < resp.getProducts().size(); i++) {
								HotelProductInfoV6Rp tempRp = resp.getProducts().get(i);
								if (tempRp!=null)
									tempRp.setRoomGroupInfo(realRoomGroup);
							}
						}

						realRoomType.setRpTotal(resp.getProducts().size());

						// The toasts compare the new count with the current one. An equal count
						// shows "剩余报价已售完" and a smaller count shows "部分报价已售完". A larger count
						// shows no toast.
						if (resp.getProducts().size()==realRoomType.getProducts().size()){
							DialogUtils.showToast(this, "剩余报价已售完，暂无其他报价", true);
						}else if (resp.getProducts().size()<realRoomType.getProducts().size()){
							DialogUtils.showToast(this, "部分报价已售完，已更新最新报价", true);
						}
						if (m_detailsAdapterV6!=null){
							m_detailsAdapterV6.expandRoomWithRps(realRoomType,mPosOfToomTypeForRp,resp.getProducts());
						}
					}
				}
			}
		}
		mPosOfToomTypeForRp=-1;
	}

	private boolean isZhiwang;

	/**
	 * After back() the handler is null, so messages sent then are dropped.
	 */
	public void sendMessageDelay(Message msg,int delayDuation){
		if (myHandler!=null){
			myHandler.sendMessageDelayed(msg,delayDuation);
		}
	}
	public void sendEmptyMessageDelay(int delayDuation){
		if (myHandler!=null){
			myHandler.sendEmptyMessageDelayed(87,delayDuation);
		}

	}

	public void stopGetPerformance() {
		// Performance monitoring stops once only, however many times this is called.
		if (!hasRecordPeformance) {
			hasRecordPeformance = true;
			PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelDetailPage");
		}
	}
}
