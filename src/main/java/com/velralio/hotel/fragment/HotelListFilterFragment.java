/*
 * Shows a two-pane hotel filter: category rows on the left and the selected category's options on
 * the right. The filter tree is built from the goods filters in the host activity's hotel list
 * response plus a filter-item JSON, taken from this fragment's memory, from state saved per city,
 * or from an HTTP request. refreshView queues HANDLER_INIT_FILTER on a background HandlerThread,
 * where initFilterData builds the tree and restores selections from the response's checked items.
 * It then posts EVENT_DATA_FINISH to a main-thread handler, which binds the adapters. Confirm
 * hands the selection to the host activity's listener and logs an analytics event.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.adapter.NewHotelFilterLeftAdapter;
import com.velralio.hotel.adapter.NewHotelFilterRightAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.HotelListStateUtil;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetFilterItemSearchResp;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterRemakeInfo;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.request.GetHotelFilterInfoReq;
import com.velralio.hotel.ui.TreeSelectView;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelListFilterFragment extends PluginBaseNetFragment<StringResponse>
		implements Handler.Callback, AdapterView.OnItemClickListener {

	/**
	 * Also used as the name of the background HandlerThread and as the log tag when the response
	 * JSON fails to parse.
	 */
	public final String TAG = "hotellistfilterfragment";

	private NewHotelListActivity mActivity;

	private TreeSelectView mTreeSelectView;

	private TextView mClearView;

	private TextView mComfirmView;

	private LinearLayout filterNoResult;

	private TextView tv_net_error;

	private ProgressBar filterProgressBar;

	/**
	 * handleMessage dispatches on this value and on HANDLER_INIT_FILTER, whichever of the two
	 * handlers delivers the message.
	 */
	public final int EVENT_DATA_FINISH = 0;

	public final int HANDLER_INIT_FILTER = 1;

	/**
	 * Set as the request tag in requestHotelFilterInfosNew and checked in onTaskPost, so only the
	 * filter-info response rebuilds the tree.
	 */
	public final int JSONTASK_GETHOTEFILTERINFO = 2;
	private OnHotelBrandFilterSelectedListener mListener;

	private NewHotelFilterLeftAdapter leftAdapter;

	private NewHotelFilterRightAdapter rightAdapter;

	/**
	 * Reset to false by refreshView and set to true by any right-pane change or clear, then passed
	 * to the listener on confirm.
	 */
	private boolean hasSelectedChange = false;

	/**
	 * Selected leaf options, shared with both adapters so they can mark checked rows.
	 */
	private List<FilterItemResult> selectedHotelFilterInfos = new ArrayList<FilterItemResult>();

	/**
	 * Host activity items whose type and filter ids match a checked item that has no node in the
	 * tree. They are passed to the listener as items to clear.
	 */
	private List<FilterItemResult> checkedNotShowInFilter = new ArrayList<FilterItemResult>();

	/**
	 * Created in onCreateView on the main looper; it runs onLoadFinish so views are only touched
	 * on that thread.
	 */
	private Handler mFilterHandler;

	/**
	 * Top-level categories shown in the left pane. It is rebuilt in place by each initFilterData
	 * run.
	 */
	private List<FilterItemResult> filterItemResultList;

	/**
	 * In-memory copy of the filter-item response for the current city. When it is null,
	 * initFilterData reloads from saved state or the network.
	 */
	private JSONObject hotelFilterBrandInfosJson;

	/**
	 * Runs initFilterData off the main thread through mBackGroundHandler. It is quit in onDestroy.
	 */
	private HandlerThread mHandlerThread;
	private Handler mBackGroundHandler;
	/**
	 * Only read by recordFilterDone, so it stays null in analytics if setCityId was never called.
	 */
	private String cityId;

	@Override
	protected void onTabRestart() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the activity is not a NewHotelListActivity, both fields stay null and the error is
		// only logged. If only the second cast fails, mListener stays null and confirm does
		// nothing.
		try {
			mActivity = (NewHotelListActivity) activity;
			mListener = (OnHotelBrandFilterSelectedListener) activity;
		} catch (ClassCastException e) {
			Log.e("", e.getMessage());
		}

	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters: the adapters attach to views found in initContentView, initListener needs
		// rightAdapter, and refreshView posts to the handler that initHandler creates.
		parentView = inflater.inflate(R.layout.ih_layout_hotel_filter,
				container, false);
		initContentView();
		initAdapter();
		initListener();
		initHandler();
		refreshView(mActivity);
		return parentView;
	}

	/**
	 * 初始化视图控件
	 */
	@Override
	protected void initContentView() {
		mTreeSelectView = (TreeSelectView) parentView
				.findViewById(R.id.hotel_filter_tree_view);

		mClearView = (TextView) parentView.findViewById(R.id.hotel_filter_clear);
		mComfirmView = (TextView) parentView
				.findViewById(R.id.hotel_filter_confirm);

		filterProgressBar = (ProgressBar) parentView
				.findViewById(R.id.progress_bar);

		filterNoResult = (LinearLayout) parentView
				.findViewById(R.id.hotel_filter_no_result);

		tv_net_error = (TextView) parentView.findViewById(R.id.tv_net_error);
	}

	private void initAdapter() {
		leftAdapter = new NewHotelFilterLeftAdapter(parentView.getContext());
		mTreeSelectView.setLeftAdapter(leftAdapter);

		rightAdapter = new NewHotelFilterRightAdapter(parentView.getContext());
		mTreeSelectView.setRightAdapter(rightAdapter);
	}

	/**
	 * Both handlers use this fragment as their callback, so handleMessage runs on the main thread
	 * for mFilterHandler and on the HandlerThread for mBackGroundHandler.
	 */
	private void initHandler() {
		mFilterHandler = new Handler(this);
		mHandlerThread = new HandlerThread(TAG);
		mHandlerThread.start();
		mBackGroundHandler = new Handler(mHandlerThread.getLooper(), this);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		mTreeSelectView.setLeftOnItemClickListener(this);
		mClearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing only runs when something is selected or pending removal, the same
				// condition under which refreshClearViewState enables this view.
				if ((selectedHotelFilterInfos != null && selectedHotelFilterInfos
						.size() > 0)
						|| (checkedNotShowInFilter != null && !checkedNotShowInFilter
								.isEmpty())) {

					onClearClick();
				}
			}
		});

		mComfirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The selection is reported even if hasSelectedChange is false. The listener
				// decides whether to reload.
				if (mListener != null) {
					mListener.onHotelBrandSelected(hasSelectedChange,
							selectedHotelFilterInfos, checkedNotShowInFilter);
					if (selectedHotelFilterInfos != null) {
						recordFilterDone(selectedHotelFilterInfos);
					}
				}
			}
		});
		rightAdapter
				.setHotelFilterSelectedChangeListener(new NewHotelFilterRightAdapter.OnHotelFilterSelectedChangeListener() {

					@Override
					public void onHotelFilterSelectedChange(
							List<FilterItemResult> hotelFilterInfos) {
						onHotelFilterSelected(hotelFilterInfos);
						// Any right-pane toggle marks the selection as changed for the next
						// confirm.
						hasSelectedChange = true;
					}

				});
	}

	/**
	 * 品牌筛选点击回调
	 */
	public void onHotelFilterSelected(List<FilterItemResult> hotelFilterInfos) {
		// Keeps the adapter's list reference, not a copy. The left adapter uses it to mark
		// categories that contain selections.
		selectedHotelFilterInfos = hotelFilterInfos;
		leftAdapter.setSelectedHotelFiterInfos(selectedHotelFilterInfos);
		leftAdapter.notifyDataSetChanged();
		refreshClearViewState();
	}

	/**
	 * 清除点击回调
	 */
	public void onClearClick() {
		// Empties the list object in place, so any adapter holding the same reference also sees it
		// empty.
		selectedHotelFilterInfos.clear();
		if (checkedNotShowInFilter != null) {
			checkedNotShowInFilter.clear();
		}

		leftAdapter.setSelectedHotelFiterInfos(selectedHotelFilterInfos);
		rightAdapter.setSelectedHotelFilterInfos(selectedHotelFilterInfos);
		leftAdapter.notifyDataSetChanged();
		rightAdapter.notifyDataSetChanged();
		refreshClearViewState();
		hasSelectedChange = true;
	}

	private void refreshClearViewState() {

		// Clear is enabled when either list has at least one item. Both lists null or empty
		// disables it.
		if ((selectedHotelFilterInfos == null || selectedHotelFilterInfos
				.size() <= 0)
				&& (checkedNotShowInFilter == null || checkedNotShowInFilter
						.isEmpty())) {
			mClearView.setEnabled(false);

		} else {
			mClearView.setEnabled(true);
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError netError) {
		// Only a missing network shows an error here. Other failures leave the progress bar as it
		// is.
		if (!HotelUtils.isNetworkAvailable(mActivity)) {
			filterProgressBar.setVisibility(View.GONE);
			tv_net_error.setVisibility(View.VISIBLE);
			tv_net_error.setText(R.string.ih_net_unavailable);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		// The tag is read back as an Integer matching the one set in requestHotelFilterInfosNew.
		int rquesttag = (Integer) request.getRequestOption().getTag();
		if (rquesttag == JSONTASK_GETHOTEFILTERINFO) {
			try {
				// The parsed JSON is stored first because initFilterData reads this field. It is
				// then saved under the city ID so the next load for that city skips the network.
				this.hotelFilterBrandInfosJson = (JSONObject) JSONObject
						.parse(((StringResponse) response).getContent());
				initFilterData();

				HotelListStateUtil.saveState(mActivity,
						mActivity.getSearchParam().CityID,
						hotelFilterBrandInfosJson);
			} catch (JSONException e) {
				LogWriter.logError(TAG, "", e);
			}
		}
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		super.onTaskTimeoutMessage(request);
		// A timeout always swaps the spinner for the network error text.
		filterProgressBar.setVisibility(View.GONE);
		tv_net_error.setVisibility(View.VISIBLE);
		tv_net_error.setText(R.string.ih_net_error);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (rightAdapter != null) {

			// Guards against a click on a row whose category is missing. The right pane is still
			// redrawn with its previous options.
			if (filterItemResultList != null
					&& filterItemResultList.size() > position
					&& filterItemResultList.get(position) != null) {

				rightAdapter.setHotelFilterInfos(filterItemResultList.get(
						position).filterList);
			}
			rightAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for any other message code so the Handler falls back to its default
		// handling.
		if (msg.what == EVENT_DATA_FINISH) {
			onLoadFinish();
			return true;
		} else if (msg.what == HANDLER_INIT_FILTER) {
			initFilterData();
			return true;
		}
		return false;
	}

	private void onLoadFinish() {
		// With no categories, only the no-result view is shown and the method returns before the
		// tree and clear state are updated.
		if (filterItemResultList == null || filterItemResultList.isEmpty()) {
			filterNoResult.setVisibility(View.VISIBLE);
			return;
		}
		filterNoResult.setVisibility(View.GONE);
		refreshFilterView();
		refreshClearViewState();
		filterProgressBar.setVisibility(View.GONE);
		mTreeSelectView.setVisibility(View.VISIBLE);

	}

	private void refreshFilterView() {
		if (leftAdapter == null) {
			leftAdapter = new NewHotelFilterLeftAdapter(parentView.getContext());
		}
		leftAdapter.setHotelFilterInfos(filterItemResultList);
		leftAdapter.setSelectedHotelFiterInfos(selectedHotelFilterInfos);
		leftAdapter.notifyDataSetChanged();
		// Keeps the current left row when it is still valid. For example, position 5 with a new
		// list of 3 categories resets to 0, as does -1.
		int selectedPosition = mTreeSelectView.getLeftSelectedPosition();
		if (selectedPosition == -1 || selectedPosition >= filterItemResultList.size()) {
			selectedPosition = 0;
		}
		mTreeSelectView.setLeftItemChecked(selectedPosition, true);
		
		// The right adapter is only refilled when the chosen category is non-null.
		if (filterItemResultList.get(selectedPosition) != null) {
			if (rightAdapter == null) {
				rightAdapter = new NewHotelFilterRightAdapter(
						parentView.getContext());
			}
			rightAdapter.setHotelFilterInfos(filterItemResultList.get(
					selectedPosition).filterList);
			rightAdapter.setSelectedHotelFilterInfos(selectedHotelFilterInfos);
			rightAdapter.notifyDataSetChanged();
		}
	}

	private void requestHotelFilterInfosNew() {
		// Falls back to a lookup by city name when the search has no city ID. If that also fails,
		// a dialog is shown and no request is sent.
		String cid = mActivity.getSearchParam().getCityID();
		if (HotelUtils.isEmptyValue(cid)) {
			cid = CityUtils.getCityIdByName(mActivity, HotelMergeUtils.isGlobal, mActivity
					.getSearchParam().getCityName());
			if (HotelUtils.isEmptyValue(cid)) {
				DialogUtils.showDialog(mActivity, "", "抱歉，暂无该城市信息");
				return;
			}
		}
		GetHotelFilterInfoReq getHotelFilterInfoReq = new GetHotelFilterInfoReq();
		getHotelFilterInfoReq.cityId = cid;
		getHotelFilterInfoReq.setTag(JSONTASK_GETHOTEFILTERINFO);
		requestHttp(getHotelFilterInfoReq, HotelAPI.getFilterItemSearch,
				StringResponse.class, false);
	}

	/***
	 * 切换城市后需清除，本地缓存的品牌信息
	 */
	public void clearHotelFilteInfosCacheOnCityChange() {
		// Dropping the in-memory JSON makes the next initFilterData load the saved state or
		// request data for the new city.
		hotelFilterBrandInfosJson = null;
	}

	private void initFilterData() {
		// Without an activity there is nothing to build from, so the finish message is posted
		// straight away and onLoadFinish shows the no-result view.
		if (mActivity == null) {
			mFilterHandler.sendEmptyMessage(EVENT_DATA_FINISH);
			return;
		}
		// Source order is memory, then saved state for the city, then the network. The network
		// path returns without posting EVENT_DATA_FINISH, so the spinner stays until onTaskPost
		// calls this method again.
		if (hotelFilterBrandInfosJson == null) {
			hotelFilterBrandInfosJson = HotelListStateUtil.loadState(mActivity,
					mActivity.getSearchParam().CityID);
			if (HotelUtils.isEmptyValue(hotelFilterBrandInfosJson)) {
				requestHotelFilterInfosNew();
				return;
			}
		}
		// The list object is reused so the left adapter's reference to it stays valid.
		if (filterItemResultList == null) {
			filterItemResultList = new ArrayList<FilterItemResult>();
		} else {
			filterItemResultList.clear();
		}
		// 商品类筛选
		HotelListResponse hotelListResponse = mActivity.getHotelListResponse();
		// Goods filters from the list response come first in the left pane, ahead of the
		// filter-item JSON categories.
		if (hotelListResponse != null
				&& hotelListResponse.getHotelFilterRemakeInfo() != null) {
			List<FilterItemResult> goods = hotelListResponse
					.getHotelFilterRemakeInfo().getGoodsFilter();
			if (goods != null && goods.size() > 0) {
				for (FilterItemResult result : goods) {
					if (result != null && !result.isDisable()) {
						List<FilterItemResult> list = result.getFilterList();
						if (list != null && list.size() > 0) {

							for (FilterItemResult result2 : list) {
								if (result2 == null) {
									continue;
								}
								List<FilterItemResult> list3 = result2
										.getFilterList();
								// 这里是处理当小类的筛选条件里没有商品类筛选中比较细化的筛选条件时，就把大类加到小类中筛选条件中
								// 这样保证所以有发送出去的筛选条件都能进入展示列表里展示
								if ((list3) == null || list3.size() == 0) {
									List<FilterItemResult> dupList3 = new ArrayList<FilterItemResult>();
									FilterItemResult resultDup = new FilterItemResult();
									resultDup.filterName = result.filterName;
									resultDup.showName = result.showName;
									resultDup.multi = result.multi;
									resultDup.disable = result.disable;
									resultDup.level = 2;
									resultDup.hasSubNode = true;
									dupList3.add(resultDup);
									result.setFilterList(dupList3);

									List<FilterItemResult> copy = new ArrayList<FilterItemResult>();
									copy.addAll(list);
									for (int i = 0; i < copy.size(); i++) {
										// The list copy is shallow, so this sets the level on the
										// original child objects.
										copy.get(i).setLevel((short) 3);
									}
									result.getFilterList().get(0)
											.setFilterList(copy);
									// Restructuring happens at most once per category.
									break;
								}
							}
							// Each enabled category with at least one child is added, whether or
							// not it was restructured.
							filterItemResultList.add(result);
						}
					}
				}
			}
		}

		// Builds filter-item JSON categories the same way as goods filters. The synthetic level-2
		// node here also records the category's filter name as its parent type name.
		if (hotelFilterBrandInfosJson != null) {
			try {
				// 获取接口的resp信息
				GetFilterItemSearchResp businessesResp = HotelFilterUtils
						.parseFilterItemSearchResp(hotelFilterBrandInfosJson);
				if (businessesResp != null && businessesResp.filter != null
						&& businessesResp.filter.size() > 0) {
					for (FilterItemResult result : businessesResp.filter) {
						if (result != null && !result.isDisable()) {
							List<FilterItemResult> list = result
									.getFilterList();
							if (list != null && list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									List<FilterItemResult> list3 = list.get(i)
											.getFilterList();
									// 这里是处理当小类的筛选条件里没有商品类筛选中比较细化的筛选条件时，就把大类加到小类中筛选条件中
									// 这样保证所以有发送出去的筛选条件都能进入展示列表里展示
									if ((list3) == null || list3.size() == 0) {
										List<FilterItemResult> dupList3 = new ArrayList<FilterItemResult>();
										FilterItemResult resultDup = new FilterItemResult();
										resultDup.filterName = result.filterName;
										resultDup.showName = result.showName;
										resultDup.multi = result.multi;
										resultDup.disable = result.disable;
										resultDup.setParentTypeName(result
												.getFilterName());
										resultDup.level = 2;
										resultDup.hasSubNode = true;
										dupList3.add(resultDup);
										result.setFilterList(dupList3);

										List<FilterItemResult> copy = new ArrayList<FilterItemResult>();
										copy.addAll(list);
										for (int j = 0; j < copy.size(); j++) {
											copy.get(j).setLevel((short) 3);
										}

										result.getFilterList().get(0)
												.setFilterList(copy);
										break;
									}
								}
								filterItemResultList.add(result);
							}
						}

					}
				}
			} catch (JSONException e) {
				// A parse failure is logged, and the goods categories built so far are still
				// shown.
				LogWriter.logException("hotelfilter-init", 0, e);
			}
		}
		// 二次刷新时，根据上次反馈选中的筛选条件，做筛选条选中状态的兼容.应该放到最后去做这个事
		if (hotelListResponse != null
				&& hotelListResponse.getHotelFilterRemakeInfo() != null
				&& hotelListResponse.getHotelFilterRemakeInfo()
						.getCheckedItems() != null
				&& hotelListResponse.getHotelFilterRemakeInfo()
						.getCheckedItems().size() > 0) {

			// Selection is restored only when the response carries checked items. Otherwise
			// selectedHotelFilterInfos keeps its previous value.
			HotelFilterRemakeInfo hotelFilterRemakeInfo = hotelListResponse
					.getHotelFilterRemakeInfo();
			if (hotelFilterRemakeInfo != null) {
				List<HotelFilterCheckedItem> checkedItems = hotelFilterRemakeInfo
						.getCheckedItems();
				// Disable states are applied before matching, and the returned list replaces the
				// built one.
				filterItemResultList = HotelFilterUtils
						.applyDisableStates(filterItemResultList, checkedItems);
				List<FilterItemResult> selectedItems = new ArrayList<FilterItemResult>();
				// Each checked item is searched at the third level of the tree by type id and
				// filter id. A match marks the item as supported so it is not treated as hidden
				// below.
				for (HotelFilterCheckedItem checkedItem : checkedItems) {
					if (checkedItem == null) {
						continue;
					}
					if (filterItemResultList != null) {
						for (FilterItemResult resultItem : filterItemResultList) {
							if (HotelFilterUtils.hasSubFilters(resultItem)) {
								for (FilterItemResult subResultItem : resultItem
										.getFilterList()) {
									if (!HotelFilterUtils
											.hasSubFilters(subResultItem)) {
										continue;
									}

									for (FilterItemResult filterItem : subResultItem.getFilterList()) {
										if (filterItem.getTypeId() == checkedItem
												.getTypeId()
												&& filterItem.getFilterId() == checkedItem
														.getFilterId()) {
											checkedItem.setSupport(true);

											// Ensures that a checked item matching several tree
											// nodes is added once. The first node found is kept.
											boolean has = false;
											for (FilterItemResult itemResult : selectedItems) {
												if (itemResult.getTypeId() == checkedItem
														.getTypeId()
														&& itemResult
																.getFilterId() == checkedItem
																.getFilterId()) {
													has = true;
												}
											}
											if (!has) {
												selectedItems.add(filterItem);
											}

										}
									}
								}
							}
						}
					}
				}
				// Replaces the selection with new tree nodes, so the adapters get fresh objects on
				// the next refresh.
				selectedHotelFilterInfos = selectedItems;
				if (checkedNotShowInFilter == null) {
					checkedNotShowInFilter = new ArrayList<FilterItemResult>();
				} else {
					checkedNotShowInFilter.clear();
				}
				// Checked items that matched no tree node are looked up among the activity's
				// left-pane items. Each match is collected so the listener can clear it.
				List<FilterItemResult> leftAllInfos = mActivity != null ? mActivity
						.getLeftInfos() : null;
				if (leftAllInfos != null && !leftAllInfos.isEmpty()
						&& checkedItems != null) {
					for (FilterItemResult itemResult : mActivity.getLeftInfos()) {
						if (itemResult == null) {
							continue;
						}
						for (HotelFilterCheckedItem checkedItem : checkedItems) {
							if (checkedItem == null || checkedItem.isSupport()) {
								continue;
							}

							if ((itemResult.getTypeId() == checkedItem
									.getTypeId()
									&& itemResult.getFilterId() == checkedItem
											.getFilterId())) {
								checkedNotShowInFilter.add(itemResult);
							}
						}
					}
				}
			}

		}
		// 刷新选中的筛选条件状态
		mFilterHandler.sendEmptyMessage(EVENT_DATA_FINISH);

	}

	public void refreshView(Activity activity) {
		// Also used to reload an existing fragment; it replaces the stored activity and resets the
		// change flag before loading.
		mActivity = (NewHotelListActivity) activity;
		if (mActivity == null) {
			return;
		}
		hasSelectedChange = false;
		// With no network, the tree is hidden and no load is queued.
		if (!HotelUtils.isNetworkAvailable(mActivity)) {
			mClearView.setEnabled(false);
			filterProgressBar.setVisibility(View.GONE);
			mTreeSelectView.setVisibility(View.GONE);
			tv_net_error.setVisibility(View.VISIBLE);
			tv_net_error.setText(R.string.ih_net_unavailable);
		} else {
			// Shows the spinner, hides the tree and disables clear until onLoadFinish runs, then
			// queues the build on the background thread.
			if (mBackGroundHandler != null) {
				tv_net_error.setVisibility(View.GONE);
				filterProgressBar.setVisibility(View.VISIBLE);
				mTreeSelectView.setVisibility(View.GONE);
				mClearView.setEnabled(false);
				mBackGroundHandler.sendEmptyMessage(HANDLER_INIT_FILTER);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Stops the background looper and drops pending finish messages so onLoadFinish does not
		// run on views after destruction.
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}
		if (mFilterHandler != null) {
			mFilterHandler.removeMessages(EVENT_DATA_FINISH);
		}
		super.onDestroy();
	}

	/**
	 * Implemented by the host activity and cast in onAttach. It receives the change flag, the
	 * selected options, and the items to clear.
	 */
	public interface OnHotelBrandFilterSelectedListener {
		void onHotelBrandSelected(boolean hasSelectedChange,
				List<FilterItemResult> selectedTartgetInfos,
				List<FilterItemResult> checkedNotShowItems/* 需要清除的项 */);
	}

	private void recordFilterDone(
			List<FilterItemResult> hotelBrandSelectedInfos) {
		// Joins selected filter names with a trailing comma, for example A and B give "A,B,". An
		// empty list gives an empty suboption. The "option" field is always empty.
		String selectOption = "";

		int hotelBrandSelectedCount = hotelBrandSelectedInfos.size();
		for (int i = 0; i < hotelBrandSelectedCount; i++) {
			selectOption += hotelBrandSelectedInfos.get(i).getFilterName()
					+ ",";
		}

		InfoEvent infoEvent = new InfoEvent();
		JSONObject infinfoEvent = new JSONObject();
		infinfoEvent.put("cityid", cityId);
		infinfoEvent.put("option", "");
		infinfoEvent.put("suboption", selectOption);
		infoEvent.put("etinf", infinfoEvent);

		HotelProjecMarktTools.trackEvent(mActivity, "hotelListPage",
				"shaixuan-done", infoEvent);

	}
}
