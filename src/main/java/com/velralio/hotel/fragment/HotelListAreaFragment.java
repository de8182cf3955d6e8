/*
 * Shows a tree of area and location filter choices for a hotel list, lets the user pick one leaf,
 * and reports the pick to the host activity through OnHotelAreaSelectedListener. Area data comes
 * from a per-city JSON cache through HotelListStateUtil. When that cache is empty, a network
 * request fetches the data, and onTaskPost parses it, caches it and feeds it into the same build
 * path. refreshView sends EVENT_HANDLER_INIT_AREA to a background HandlerThread, which runs
 * initAreaData. initAreaData then sends EVENT_INIT_AREA_FINISH to the main-thread handler, which
 * shows the tree or an empty message. Both handlers use this fragment as their callback and branch
 * on msg.what.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.HotelListStateUtil;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterInfoResp;
import com.velralio.hotel.entity.HotelFilterRemakeInfo;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.NetErrorHandler;
import com.velralio.hotel.request.GetHotelFilterInfoReq;
import com.velralio.hotel.ui.HotelFilterAreaView;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.infrastructure.entity.Group;

import java.util.ArrayList;
import java.util.List;

public class HotelListAreaFragment extends
		PluginBaseNetFragment<StringResponse> implements Handler.Callback {
	/**
	 * Message codes 0 and 1 are msg.what values shared by both handlers, and 2 is the request tag
	 * matched in onTaskPost.
	 */
	public final int EVENT_INIT_AREA_FINISH = 0;
	public final int EVENT_HANDLER_INIT_AREA = 1;
	public final int JSONTASK_GETHOTEFILTERINFO = 2;

	private TextView mClearView;
	private TextView mSureClickView;

	private HotelFilterAreaView mHotelFilterAreaView;
	/**
	 * Rebuilt by buildFilterTree on each load, after being cleared, and handed to the view only as
	 * a clone.
	 */
	private Group<HotelSearchChildDataInfo> mHotelAreaInfos = new Group<HotelSearchChildDataInfo>();
	/**
	 * Each leaf tap empties this list before adding, so a tap leaves it with at most one item.
	 */
	private List<HotelSearchChildDataInfo> curSelectedAreaList = new ArrayList<HotelSearchChildDataInfo>();
	private List<HotelFilterCheckedItem> checkedItems;

	private View mNeterrorView;
	private ProgressBar mLoadingPb;
	private NetErrorHandler mNeterrorHandler;
	private TextView tv_net_error;
	private HotelFilterRemakeInfo filterRemakeInfo;
	private HotelSearchParam mSearchParam = null;

	private Handler mAreaHandler;
	private HandlerThread mHandlerThread;
	private Handler mBackGroundHandler;
	/**
	 * Null means not loaded in memory, so the next initAreaData reads the per-city cache or
	 * requests the network.
	 */
	private JSONObject hotelAreaInfosJson;
	private boolean isGlobal;

	public interface OnHotelAreaSelectedListener {
		public void onHotelAreaSelected(boolean sureClick,
				List<HotelSearchChildDataInfo> areaList);
	}

	private OnHotelAreaSelectedListener mListener;
	private boolean hasSelectedChange;
	private int mRadius;
	private NewHotelListActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host is not a NewHotelListActivity, mActivity stays null and refreshView returns
		// early. If the host is not the listener, mListener stays null and the confirm button does
		// nothing.
		try {
			mActivity = (NewHotelListActivity) activity;
			mListener = (OnHotelAreaSelectedListener) activity;
		} catch (ClassCastException e) {
			Log.e("hotellistareafragment", e.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(
				R.layout.ih_new_hotel_filter_area_activity, container, false);
		parentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/* 这里什么都不做只是为了拦截触摸事件，防止点击穿透 */
				return true;
			}
		});
		// Views must be looked up before listeners are attached. Handlers must exist before
		// refreshView, which only starts loading when mBackGroundHandler is non-null.
		initContentView();
		initHandlers();
		initListener();
		refreshView(mActivity);
		return parentView;
	}

	@Override
	protected void onTabRestart() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Clearing only updates the view and the button state; nothing reaches the listener until
		// confirm is pressed.
		if (id == R.id.tv_area_pop_clear) {// 清除
			if (curSelectedAreaList != null) {
				curSelectedAreaList.clear();
			}
			refreshClearViewState();
			mHotelFilterAreaView.refreshViewAndData(curSelectedAreaList);
		} else if (id == R.id.tv_area_pop_sure) {// 确认
			// An emptied list is still reported, so confirming after a clear passes an empty
			// selection with sureClick true.
			if (mListener != null && curSelectedAreaList != null) {
				recordHotelAreaSelected();
				hasSelectedChange = true;
				mListener.onHotelAreaSelected(hasSelectedChange,
						curSelectedAreaList);
			}
		}
	}

	/**
	 * 记录商圈/位置筛选行为
	 */
	public void recordHotelAreaSelected() {
		// Only the first selected item is tracked.
		if (curSelectedAreaList == null || curSelectedAreaList.isEmpty()) {
			return;
		}
		HotelSearchChildDataInfo info = curSelectedAreaList.get(0);

		InfoEvent event = new InfoEvent();
		JSONObject obj = new JSONObject();
		// With no grandparent, the parent is the top level and becomes firsttype. Otherwise the
		// grandparent is firsttype and the parent is secondtype.
		if (info.getParent() != null) {
			if (info.getParent().getParent() == null) {
				obj.put("firsttype", info.getParent().getName());
				obj.put("secondtype", null);
			} else {
				obj.put("firsttype", info.getParent().getParent().getName());
				obj.put("secondtype", info.getParent().getName());
			}
		}

		// mSearchParam is read without a null check, so setmSearchParam must be called before a
		// non-empty selection is confirmed.
		obj.put("cityid", mSearchParam.CityID);
		obj.put("thirdname", info.getName());
		obj.put("locationcity", CityUtils.getLocationCityId());

		event.put("etinf", obj);
		Log.e("dd--", obj.toString());
		HotelProjecMarktTools.trackEvent(mActivity, "hotelListPage",
				"selectposition", event);
	}

	/**
	 * 刷新清除按钮可用状态
	 */
	private void refreshClearViewState() {
		// Touches a view, which is why initAreaData posts this call to mAreaHandler instead of
		// calling it on the background thread.
		if (curSelectedAreaList != null && !curSelectedAreaList.isEmpty()) {
			mClearView.setEnabled(true);
		} else {
			mClearView.setEnabled(false);
		}
	}

	private void initListener() {
		mClearView.setOnClickListener(this);
		mSureClickView.setOnClickListener(this);
		mHotelFilterAreaView
				.setOnSelectLeafListener(new HotelFilterAreaView.OnHotelAreaViewListener() {

					@Override
					public void exeSelectLeaf(HotelSearchChildDataInfo item) {
						if (item == null) {
							return;
						}
						// Tapping an already selected leaf only unselects it and leaves the list
						// empty. Selecting the "不限" entry marks it selected but adds nothing, so
						// the result is also an empty selection.
						if (curSelectedAreaList == null) {
							curSelectedAreaList = new ArrayList<HotelSearchChildDataInfo>();
						} else {
							curSelectedAreaList.clear();
						}
						if (item.isSelect()) {
							item.setSelect(false);
						} else {
							item.setSelect(true);
							if (!"不限".equals(item.getName())) {
								((FilterItemResult) item.getTag()).showPosition = 2;
								curSelectedAreaList.add(item);
							}
						}
						mHotelFilterAreaView
								.refreshViewAndData(curSelectedAreaList);
						refreshClearViewState();
					}

					@Override
					public void exeNoAreaData() {
						mHotelFilterAreaView.setVisibility(View.GONE);
					}

				});
	}

	private void initHandlers() {
		// Created on the thread running onCreateView, so EVENT_INIT_AREA_FINISH is handled there.
		// The second handler runs on a fresh HandlerThread that each onCreateView starts.
		mAreaHandler = new Handler(this);
		mHandlerThread = new HandlerThread("BaseFragment");
		mHandlerThread.start();
		mBackGroundHandler = new Handler(mHandlerThread.getLooper(), this);
	}

	@Override
	public void onDestroyView() {
		// Stops the background looper of this view; onCreateView starts a new one with the next view.
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}
		super.onDestroyView();
	}

	@Override
	protected void initContentView() {
		mHotelFilterAreaView = (HotelFilterAreaView) parentView
				.findViewById(R.id.treeView);
		mLoadingPb = (ProgressBar) parentView.findViewById(R.id.progress_bar);
		mNeterrorView = parentView.findViewById(R.id.hotel_neterror_view);
		mNeterrorHandler = new NetErrorHandler(mActivity, mNeterrorView);
		mClearView = (TextView) parentView.findViewById(R.id.tv_area_pop_clear);
		mSureClickView = (TextView) parentView
				.findViewById(R.id.tv_area_pop_sure);
		tv_net_error = (TextView) parentView.findViewById(R.id.tv_net_error);
	}

	public void refreshView(Activity mActivity) {
		// The parameter shadows the field and replaces it, so a null argument stops the refresh
		// before any view is touched.
		this.mActivity = (NewHotelListActivity) mActivity;
		if (this.mActivity == null) {
			return;
		}
		mNeterrorHandler.reset();
		hasSelectedChange = false;

		// When HotelUtils.isSpecialDevice returns false, the net-unavailable text is shown and no
		// loading starts.
		if (!HotelUtils.isSpecialDevice(this.mActivity)) {
			mLoadingPb.setVisibility(View.GONE);
			mClearView.setEnabled(false);
			mHotelFilterAreaView.setVisibility(View.GONE);

			tv_net_error.setVisibility(View.VISIBLE);
			tv_net_error.setText(R.string.ih_net_unavailable);
			return;
		}

		// Hides the tree and the error views and shows the spinner while initAreaData runs on the
		// background thread.
		if (mBackGroundHandler != null) {
			mClearView.setEnabled(false);
			mHotelFilterAreaView.setVisibility(View.GONE);

			mNeterrorView.setVisibility(View.GONE);
			tv_net_error.setVisibility(View.GONE);
			mLoadingPb.setVisibility(View.VISIBLE);
			mBackGroundHandler.sendEmptyMessage(EVENT_HANDLER_INIT_AREA);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == EVENT_HANDLER_INIT_AREA) {
			initAreaData();
			return true;
		} else if (msg.what == EVENT_INIT_AREA_FINISH) {
			if (mHotelAreaInfos != null && mHotelAreaInfos.size() > 0) {
				// A clone is passed so that the next initAreaData, which clears mHotelAreaInfos on
				// the background thread, does not empty the list the view holds.
				mHotelFilterAreaView.initData((Group) mHotelAreaInfos.clone());
				mHotelFilterAreaView.setVisibility(View.VISIBLE);

				refreshClearViewState();

				mNeterrorView.setVisibility(View.GONE);
				mLoadingPb.setVisibility(View.GONE);
			} else {
				// With no areas built, the error handler shows its no-areas message while the tree
				// view stays visible.
				mNeterrorHandler.setEMsg("对不起，没有可筛选的区域位置");
				mHotelFilterAreaView.setVisibility(View.VISIBLE);
				mNeterrorView.setVisibility(View.VISIBLE);
				mLoadingPb.setVisibility(View.GONE);
			}
		}

		return false;
	}

	public void clearHotelFilteInfosCacheOnCityChange() {
		// Drops only the in-memory JSON; the next load then reads the cache for the new city ID or
		// requests the network.
		hotelAreaInfosJson = null;
	}

	private void initAreaData() {
		// On a cache miss, this returns after sending the request. onTaskPost later sets
		// hotelAreaInfosJson and calls back in, skipping this branch.
		if (hotelAreaInfosJson == null) {
			hotelAreaInfosJson = HotelListStateUtil.loadState(mActivity,
					mActivity.getSearchParam().CityID);
			if (HotelUtils.isEmptyValue(hotelAreaInfosJson)) {
				requestHotelFilterInfosNew();
				return;
			}
		}

		// Both lists are emptied before the rebuild so that entries from an earlier city or load
		// do not remain.
		if (mHotelAreaInfos != null) {
			mHotelAreaInfos.clear();
		}
		if (curSelectedAreaList != null) {
			curSelectedAreaList.clear();
		}
		HotelFilterInfoResp hotelFilterInfoResp = HotelFilterUtils
				.parseHotelFilterInfo(hotelAreaInfosJson);
		mAreaHandler.post(new Runnable() {
			@Override
			public void run() {
				refreshClearViewState();
			}
		});

		if (checkedItems != null) {
			checkedItems.clear();
		}
		// A fresh list receives the checked items from the activity's last hotel list response, if
		// it has any.
		checkedItems = new ArrayList<HotelFilterCheckedItem>();

		if (mActivity != null && mActivity.getHotelListResponse() != null) {
			filterRemakeInfo = mActivity.getHotelListResponse()
					.getHotelFilterRemakeInfo();
			if (filterRemakeInfo != null
					&& filterRemakeInfo.getCheckedItems() != null
					&& filterRemakeInfo.getCheckedItems().size() >= 1) {
				checkedItems.addAll(filterRemakeInfo.getCheckedItems());
			}
			mRadius = mActivity.getHotelListResponse().getRecallRadius();
		}

		if (mSearchParam != null) {
			mSearchParam.getSearchType();
		}

		// 获取当前定位城市
		String cityId = CityUtils.getLocationCityId();
		// True only when both city IDs are non-blank and equal. For example, search city "0101"
		// with located city "0101" gives true, and a blank located city gives false.
		boolean isSameCity = false;
		if (mSearchParam == null
				|| !HotelUtils.isNotBlank(mSearchParam.getCityID())
				|| !HotelUtils.isNotBlank(cityId)
				|| !mSearchParam.getCityID().equals(cityId)) {
			isSameCity = false;
		} else {
			isSameCity = true;
		}
		// Fills mHotelAreaInfos from the parsed response, and curSelectedAreaList is passed along
		// with the checked items and the same-city flag.
		HotelFilterUtils.buildFilterTree(hotelFilterInfoResp,
				mHotelAreaInfos, checkedItems, isSameCity, curSelectedAreaList);
		mAreaHandler.sendEmptyMessage(EVENT_INIT_AREA_FINISH);
	}

	// 请求超时，显示网络错误提示
	@Override
	public void onTaskTimeoutMessage(ElongRequest mhttpRequest) {
		// Hides the spinner and shows the generic net-error text.
		super.onTaskTimeoutMessage(mhttpRequest);
		mLoadingPb.setVisibility(View.GONE);
		tv_net_error.setVisibility(View.VISIBLE);
		tv_net_error.setText(R.string.ih_net_error);
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		// Uses the same device check as refreshView to choose between the unavailable text and the
		// error text. onTaskPost also calls this with a null error.
		if (!HotelUtils.isSpecialDevice(mActivity)) {
			mLoadingPb.setVisibility(View.GONE);
			tv_net_error.setVisibility(View.VISIBLE);
			tv_net_error.setText(R.string.ih_net_unavailable);
		} else {
			mLoadingPb.setVisibility(View.GONE);
			tv_net_error.setVisibility(View.VISIBLE);
			tv_net_error.setText(R.string.ih_net_error);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> msg) {
		// The tag must be an Integer, which setTag(JSONTASK_GETHOTEFILTERINFO) in
		// requestHotelFilterInfosNew provides.
		int tag = ((Integer) request.getRequestOption().getTag()).intValue();
		switch (tag) {
		case JSONTASK_GETHOTEFILTERINFO:

			try {
				// initAreaData runs here directly, not through the background handler, and the
				// JSON is cached under the city ID only after the tree has been built. Any
				// exception from parsing, casting, building or saving goes to onTaskError.
				hotelAreaInfosJson = (JSONObject) JSONObject.parse(((StringResponse) msg)
						.getContent());
				if (hotelAreaInfosJson != null) {
					initAreaData();
					HotelListStateUtil.saveState(mActivity, mActivity
							.getSearchParam().CityID, hotelAreaInfosJson);
				}
			} catch (Exception e) {
				LogWriter.logError("BaseFragment", "", e);
				onTaskError(request, null);
			}
			break;
		}

	}

	private void requestHotelFilterInfosNew() {
		// Falls back to looking up the ID by city name, with isGlobal passed to the lookup. If
		// both give nothing, a dialog is shown and no request is sent.
		String cityId = mActivity.getSearchParam().getCityID();// 先取城市ID
																// 没有就按城市名称取ID
		if (HotelUtils.isEmptyValue(cityId)) {
			cityId = CityUtils.getCityIdByName(mActivity, isGlobal, mActivity
					.getSearchParam().getCityName());
		}
		if (HotelUtils.isEmptyValue(cityId)) {
			DialogUtils.showDialog(mActivity, "", "抱歉，暂无该城市信息");
			return;
		}

		GetHotelFilterInfoReq getHotelFilterInfoReq = new GetHotelFilterInfoReq();
		getHotelFilterInfoReq.cityId = cityId;
		// The tag routes the response into the JSONTASK_GETHOTEFILTERINFO case of onTaskPost.
		getHotelFilterInfoReq.setTag(JSONTASK_GETHOTEFILTERINFO);
		requestHttp(getHotelFilterInfoReq, HotelAPI.getFilterItemSearch,
				StringResponse.class, false);
	}

	public void setmSearchParam(HotelSearchParam mSearchParam) {
		this.mSearchParam = mSearchParam;
	}

	public void setGlobal(boolean isGlobal) {
		// Read only by the city-name lookup in requestHotelFilterInfosNew.
		this.isGlobal = isGlobal;
	}

}
