/*
 * Hosts a two-tab hotel search screen that switches between a domestic and an international
 * HotelHomeSearchFragment child inside one container. onCreateView reads the starting tab from the
 * arguments, binds the views and shows the chosen child through setCurrentItem. When
 * HotelInitUtils allows it, the fragment fires a batch of startup requests, and onTaskPost routes
 * each string response by its request key into caching utilities or the tab superscript badges.
 * Child fragments report city, keyword and location changes back through the callback interfaces.
 * Each callback picks a tab from the isGlobal and isGat extras, creates that child lazily,
 * switches to it and forwards the data.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.EventRecorder;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.CityHeadPic;
import com.velralio.hotel.entity.SuperScriptConfigInfo;
import com.velralio.hotel.interfaces.OnCitySelectChangeCallBack;
import com.velralio.hotel.interfaces.OnGoToListListener;
import com.velralio.hotel.interfaces.OnKeyWordOrListCallBack;
import com.velralio.hotel.interfaces.OnOperatingInfoListener;
import com.velralio.hotel.interfaces.onCheckInOutTImeInterface;
import com.velralio.hotel.interfaces.onCitySelectInterface;
import com.velralio.hotel.interfaces.onHomeTabChangeInterface;
import com.flyco.roundview.RoundTextView;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelInitDataUtil;
import com.velralio.hotel.utils.HotelInitUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.PriceRangeDataUtil;
import com.qualerel.android.account.AccountManager;
import com.qualerel.android.account.service.AccountDataService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A local broadcast receiver and an account listener are registered in initListener and both are
 * removed again in onDestroy.
 */
public class TabSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements
		View.OnClickListener, OnCitySelectChangeCallBack, OnKeyWordOrListCallBack,
		onHomeTabChangeInterface {

	/**
	 * The tab constants must stay 0 and 1, because homeTabChange and recordTabInfo compare the
	 * index against those raw numbers.
	 */
	public static final int INDEX_HOTEL = 0;

	public static final int INDEX_GLOBALHOTEL = 1;

	/**
	 * Overwritten by initBundle from the "isGlobal" string argument before the first
	 * setCurrentItem call.
	 */
	private int selectedIndex = INDEX_HOTEL; // 默认国内

	/**
	 * Lets onHiddenChanged skip the show event the first time the fragment becomes visible.
	 */
	private boolean isFirstCreate = true;

	private View view;

	private LinearLayout hotelsearchSpan;

	private LinearLayout hotelsearchSpan_title;

	// 国内酒店,国际酒店
	private FrameLayout homeTabHotel, homeTabGHotel;

	private TextView homeTabHotelTxt, homeTabGHotelTxt;

	private RoundTextView home_global_hotel_title_tag,
			home_inland_hotel_title_tag;

	// 顶部红包
	private RelativeLayout home_new_hongbao_layout;

	private TextView home_new_hongbao_tip;

	private FrameLayout fl_fragment_layout;

	/**
	 * Null until initHotelFragment first runs, and the city getters return "" while it is null.
	 */
	private HotelHomeSearchFragment hotelHomeSearchFragment; // 国内酒店

	/**
	 * Null until initIHotelFrgment first runs, and the city getters return "" while it is null.
	 */
	private HotelHomeSearchFragment iHotelHomeSearchFragment; // 国际酒店

	private TabChangeBroadcastReceiver mReceiver;

	public OnOperatingInfoListener mOperatingInfoListener;

	/**
	 * Either the fragment's own arguments or a fresh Bundle, later given an isGlobal boolean and
	 * passed as arguments to each child.
	 */
	private Bundle bundle;

	private onCheckInOutTImeInterface mCheckInOutCallback;

	private onCitySelectInterface mCityCallbak;

	public onTabchangeInterface onTabchangeInterface; // 切换tab事件监听

	// 用来记录国内，国际选择状态
	private boolean isGlobal = false;

	/**
	 * Set from a result's extras; together with isGlobal it picks the tab, and only isGlobal true
	 * with isGat false selects the international one.
	 */
	private boolean isGat;

	private OnGoToListListener onGoToListListener;

	private LoginFunction loginFunction;

	/**
	 * Only changes whether the selected tab label is drawn bold.
	 */
	private boolean isNewSearchUI;// 是否是新的UI

	/**
	 * Refreshed in onResume whenever the logged-in user's id differs from the stored one.
	 */
	private String enUid = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isNewSearchUI = ABTUtils.isNewSearchUI(getActivity());
		view = inflater.inflate(
				R.layout.ih_hotel_search_fragment_new, container, false);

		// The order matters: initBundle sets selectedIndex and initView binds the views, and
		// initData then needs both when it calls setCurrentItem.
		initBundle();
		initView();
		initData(savedInstanceState);
		initListener();
		return view;

	}

	/**
	 * Does nothing once the international child exists; otherwise it creates it with isGlobal true
	 * and wires this fragment in as its city, keyword and tab-change callback.
	 */
	private void initIHotelFrgment() {
		if (iHotelHomeSearchFragment == null) {
			iHotelHomeSearchFragment = new HotelHomeSearchFragment();
			bundle.putBoolean("isGlobal", true);
			iHotelHomeSearchFragment.setOnCitySelectInterface(mCityCallbak);
			iHotelHomeSearchFragment
					.setOnCheckInOutTImeInterface(mCheckInOutCallback);
			iHotelHomeSearchFragment.setOnGoToListListener(onGoToListListener);
			iHotelHomeSearchFragment.setOnHomeTabChangeInterface(this);
			iHotelHomeSearchFragment.setArguments(bundle);
			iHotelHomeSearchFragment.setOnCitySelectChangeCallBack(this);
			iHotelHomeSearchFragment.setOnKeyWordChangeCallBack(this);
		}
	}

	/**
	 * Does nothing once the domestic child exists; otherwise it builds it with isGlobal false and
	 * attaches the listeners, including the operating-info listener.
	 */
	private void initHotelFragment() {
		if (hotelHomeSearchFragment == null) {
			hotelHomeSearchFragment = new HotelHomeSearchFragment();
			bundle.putBoolean("isGlobal", false);
			hotelHomeSearchFragment = new HotelHomeSearchFragment();
			hotelHomeSearchFragment
					.setOperatingInfoListener(mOperatingInfoListener);
			hotelHomeSearchFragment.setOnGoToListListener(onGoToListListener);
			hotelHomeSearchFragment.setOnCitySelectInterface(mCityCallbak);
			hotelHomeSearchFragment
					.setOnCheckInOutTImeInterface(mCheckInOutCallback);
			hotelHomeSearchFragment.setOnGoToListListener(onGoToListListener);
			hotelHomeSearchFragment.setOnHomeTabChangeInterface(this);
			hotelHomeSearchFragment.setArguments(bundle);
			hotelHomeSearchFragment.setOnCitySelectChangeCallBack(this);
			hotelHomeSearchFragment.setOnKeyWordChangeCallBack(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle data) {
		super.onSaveInstanceState(data);
	}

	/**
	 * Maps the "isGlobal" string argument to a tab: "0" gives INDEX_HOTEL and any other non-empty
	 * value, such as "1", gives INDEX_GLOBALHOTEL. A missing or empty value keeps the default.
	 */
	private void initBundle() {
		bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		} else {
			String isGlobal = bundle.getString("isGlobal");

			if (!TextUtils.isEmpty(isGlobal)) {
				if (isGlobal.equals("0")) {
					selectedIndex = INDEX_HOTEL;
				} else {
					selectedIndex = INDEX_GLOBALHOTEL;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Both registrations here are undone in onDestroy.
	 */
	private void initListener() {
		homeTabHotel.setOnClickListener(this);
		homeTabGHotel.setOnClickListener(this);
		mReceiver = new TabChangeBroadcastReceiver();
		loginFunction = new LoginFunction();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				mReceiver,
				new IntentFilter("old_ihotellist_back_home"));
		AccountManager.INSTANCE.registerListener(loginFunction);
	}

	/**
	 * Registers for activity results with the child's prefix, shows the starting tab, styles the
	 * search area by host package, then sends the startup requests.
	 */
	private void initData(Bundle savedInstanceState) {
		// 注册ActivityResult监听
		listenOnActivityResult(HotelHomeSearchFragment.RESULTCODE_PREFIX);
		setCurrentItem(selectedIndex);
		// When the host app's package name equals this value, the search area gets the hotel
		// search background, a grey title bar and zero margins. Otherwise the title bar is white.
		if("com.velralio.hotel.ui".equals(AppInfoUtil.getPackageName(getActivity()))) {
			hotelsearchSpan.setBackground(getActivity().getResources().getDrawable(R.drawable.ih_home_hotel_search_back));
			hotelsearchSpan_title.setBackgroundColor(Color.parseColor("#F8F8F8"));	
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)hotelsearchSpan.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			
		} else {
			hotelsearchSpan_title.setBackgroundColor(Color.parseColor("#FFFFFF"));	
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)hotelsearchSpan.getLayoutParams();
			hotelsearchSpan.setBackgroundResource(R.drawable.ih_home_search_back);
			hotelsearchSpan.setLayoutParams(layoutParams);
		}
		hotelsearchSpan_title.setVisibility(View.VISIBLE);
		
		// 是否能执行初始化请求
		if (HotelInitUtils.isEnabled()) {
			// Each request below returns through onTaskPost, which handles it by its HotelAPI key.
			requestNeed2Demote();
			HotelInitUtils.requestVersionInfo(this);
			requestCityWhiteList();
			requestHotelTabData();
			// The two calls differ only in the flag; the cities branch of onTaskPost reads
			// "international" back from each request to format the matching list.
			HotelInitUtils.requestCities(this, true);
			HotelInitUtils.requestCities(this, false);
			HotelInitUtils.initCityData(this);
			requestHotelHeadPic();
			HotelInitUtils.setEnabled(true);
		}
	}

	/**
	 * Only a true need2Demote in the response is copied into HotelConstants.priceFilterEnabled.
	 */
	private void requestNeed2Demote() {
		requestHttp(new RequestOption(), HotelAPI.need2Demote,
				StringResponse.class);
	}

	/**
	 * Binds every view the fragment touches. The tab badges and the red-packet banner start
	 * hidden, and the badges appear only once processHotelTabData finds text for them.
	 */
	private void initView() {
		hotelsearchSpan = (LinearLayout) view.findViewById(R.id.hotelsearchSpan);
		hotelsearchSpan_title = (LinearLayout) view.findViewById(R.id.hotelsearchSpan_title);
		homeTabHotel = (FrameLayout) view.findViewById(R.id.fl_tab_hotel);
		home_inland_hotel_title_tag = (RoundTextView) view
				.findViewById(R.id.home_inland_hotel_title_tag);
		homeTabGHotel = (FrameLayout) view.findViewById(R.id.fl_tab_ihotel);
		home_global_hotel_title_tag = (RoundTextView) view
				.findViewById(R.id.home_global_hotel_title_tag);
		fl_fragment_layout = (FrameLayout) view
				.findViewById(R.id.fl_fragment_layout);

		home_new_hongbao_layout = (RelativeLayout) view
				.findViewById(R.id.home_new_hongbao_layout);
		home_new_hongbao_tip = (TextView) view
				.findViewById(R.id.home_new_hongbao_tip);
		home_global_hotel_title_tag.setVisibility(View.GONE);
		home_inland_hotel_title_tag.setVisibility(View.GONE);
		home_new_hongbao_layout.setVisibility(View.GONE);

		homeTabHotelTxt = (TextView) view.findViewById(R.id.fl_tab_hotel_txt);
		homeTabGHotelTxt = (TextView) view.findViewById(R.id.fl_tab_ihotel_txt);
	}

	@Override
	protected void initContentView() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 首页Tab栏上面标签
	 */
	private void requestHotelTabData() {
		// The response is handled by processHotelTabData through the getSuperScriptConfig case.
		requestHttp(new RequestOption(), HotelAPI.getSuperScriptConfig,
				StringResponse.class);
	}

	/**
	 * The content is parsed as JSON inside the try block, so a response that cannot be parsed is
	 * logged by the handler below. Each result is routed by the HotelAPI key stored on the
	 * request, and only when checkJSONResponse accepts the body.
	 */
	@Override
	public void onTaskPost(ElongRequest mElongRequest, IResponse<?> mResponse) {
		super.onTaskPost(mElongRequest, mResponse);
		if (mResponse != null) {
			try {
				// Every request in this class is issued with StringResponse.class, and any cast or
				// parse failure falls into the catch below.
				JSONObject jsonObject = JSON
						.parseObject(((StringResponse) mResponse).getContent());
				if (checkJSONResponse(jsonObject)) {
					// getHusky returns the HotelAPI key that was passed to requestHttp, so it
					// identifies which request produced this response.
					switch ((HotelAPI) mElongRequest.getRequestOption()
							.getHusky()) {
					case getSuperScriptConfig:
						processHotelTabData(jsonObject);
						break;
					case getVersionInfo:
						HotelInitDataUtil.initData(this, jsonObject);
						break;
					case getMergeWhiteList:
						HotelIhotelTogetherABUtils
								.saveCityWhiteList(jsonObject.toString());
						break;
					case cities:
						// 获取国内或者国际城市列表成功后，针对是否是国际进行格式化
						JSONObject body = mElongRequest.getRequestOption()
								.getJsonParam(); // requestCities sets the params without a "body" wrapper
						// Without request params there is no international flag, so the list is
						// left unformatted.
						if (null != body) {
							HotelInitDataUtil.initCities(jsonObject,
									body.getBoolean("international"));
						}
						break;
					case hot_cities:
						// 初始化热门城市数据
						HotelInitDataUtil.initHotCities(jsonObject);
						break;
					case getPriceRangeList:
						PriceRangeDataUtil.savePriceRangeData(jsonObject
								.toString());
						break;
					case hotelHeadPic:
						// The head pictures come as a JSON array string under "headPics" and are
						// parsed into CityHeadPic objects before being stored.
						List<CityHeadPic> pics = JSONObject.parseArray(
								jsonObject.getString("headPics"),
								CityHeadPic.class);
						HotelUtils.saveCityHeadPics(getActivity(), pics);
						break;
					case need2Demote:
						// {"need2Demote":true} sets the flag to true, while false or a missing key
						// leaves priceFilterEnabled at its previous value.
						if (jsonObject.getBooleanValue("need2Demote")) {
							HotelConstants.priceFilterEnabled = jsonObject
									.getBoolean("need2Demote");
						}
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				LogWriter.logException("HomeCardHotelFragment", 0, e);
			}
		}
	}

	/**
	 * 请求城市头图数据
	 */
	private void requestHotelHeadPic() {
		// Sent with an empty JSON object as its params.
		RequestOption option = new RequestOption();
		option.setJsonParam(new JSONObject());
		requestHttp(option, HotelAPI.hotelHeadPic, StringResponse.class,
				false);
	}

	/**
	 * Once the fragment is added, new arguments are not stored; the current tab is re-applied
	 * instead. Before that, they are stored as usual.
	 */
	@Override
	public void setArguments(Bundle bundle) {
		if (isAdded()) {
			setCurrentItem(selectedIndex);
		} else {
			super.setArguments(bundle);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// mReceiver is null if onCreateView never ran, and getActivity is null after detaching, so
		// both are checked before unregistering.
		if (getActivity() != null && mReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
					mReceiver);
		}
		AccountManager.INSTANCE.unregisterListener(loginFunction);
	}

	@Override
	public void onResume() {
		super.onResume();
		// getEnUid is compared only while a user is logged in, so a logged-out state leaves enUid
		// unchanged.
		if (User.getInstance().isLogin()) {
			if (!User.getInstance().getEnUid().equals(enUid)) {
				enUid = User.getInstance().getEnUid();
			}
		}
	}

	/**
	 * Keeps selectedIndex, the local isGlobal and the static HotelMergeUtils.isGlobal in step,
	 * then swaps the child and restyles the tabs. For example, setCurrentItem(1) sets both flags
	 * true and shows the international child. Any index other than 1 sets the flags false, and an
	 * index outside 0 and 1 shows no child.
	 */
	public void setCurrentItem(int index) {
		selectedIndex = index;
		if (index == INDEX_GLOBALHOTEL) {
			isGlobal = true;
			HotelMergeUtils.isGlobal = true;
		} else {
			isGlobal = false;
			HotelMergeUtils.isGlobal = false;
		}
		updateShowFragment(index);
		onTabSelectChanged(index);
	}

	/**
	 * The selected state drives the tab backgrounds; the bold label only applies under the new
	 * search UI.
	 */
	private void onTabSelectChanged(int index) {
		homeTabHotel.setSelected(index == INDEX_HOTEL);
		homeTabGHotel.setSelected(index == INDEX_GLOBALHOTEL);
			if (isNewSearchUI) {
				homeTabHotelTxt
						.setTypeface(index == INDEX_HOTEL ? Typeface.DEFAULT_BOLD
								: Typeface.DEFAULT);
				homeTabGHotelTxt
						.setTypeface(index == INDEX_GLOBALHOTEL ? Typeface.DEFAULT_BOLD
								: Typeface.DEFAULT);

			}
		// Fires on every setCurrentItem call, even when the index has not changed.
		if (onTabchangeInterface != null) {
			onTabchangeInterface.tabChange(index);
		}
	}

	/**
	 * Each page is tracked after its channel is set, and the channel is set back to "home"
	 * afterwards so that later tracking runs under it.
	 */
	private void recordSearchShowEvent() {
		if (selectedIndex == INDEX_HOTEL) {
			MVTTools.setCurrentChannel("hotelgeneral");
			HotelProjecMarktTools.trackPage("hotelHomePage");
			HotelProjecMarktTools.trackPage("homePage");
			MVTTools.setCurrentChannel("home");
		} else {
			MVTTools.setCurrentChannel("globalhotel");
			HotelProjecMarktTools.trackPage("ihotelHomePage");
			HotelProjecMarktTools.trackPage("homePage");
			MVTTools.setCurrentChannel("home");
		}

		// 埋点
		EventData mEventData = new EventData();
		// Independent of the tab, this show event is always recorded under the "homePage" page
		// name.
		mEventData.setPageName("homePage");
		mEventData.setEventId("14078");
		mEventData.setProductid("110");
		EventRecorder.recordShow(mEventData);
	}

	/**
	 * onClick calls this after updating selectedIndex, so the page name belongs to the newly
	 * selected tab.
	 */
	private void recordMvtEvent(String event) {
		MVTTools.setCurrentChannel("home");
		String pageName = selectedIndex == INDEX_GLOBALHOTEL ? "ihotelHomePage"
				: "hotelHomePage";
		HotelProjecMarktTools.trackEvent(pageName, event);
	}

	/**
	 * A Kotlin Function1 adapter registered with AccountManager. invoke casts its argument to
	 * AccountDataService, so any other argument type throws, and returns Unit.
	 */
	public class LoginFunction implements Function1 {

		@Override
		public Object invoke(Object service) {
			 return onAccountServiceChanged((AccountDataService) service);
		}

		public Unit onAccountServiceChanged(AccountDataService service) {
			return Unit.INSTANCE;
		}
	}

	/**
	 * Returns early without an activity. Otherwise it hides both children, adds the target child
	 * to the container if needed and shows it, all in one transaction.
	 */
	private void updateShowFragment(int index) {

		if (getActivity() == null) {
			return;
		}

		FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();

		hideFragments(beginTransaction);

		switch (index) {
		case INDEX_HOTEL:
			initHotelFragment();
			// Checking isAdded keeps the same child from being added to the container twice on
			// repeated tab switches.
			if (!hotelHomeSearchFragment.isAdded()) {
				beginTransaction.add(R.id.fl_fragment_layout,
						hotelHomeSearchFragment);
			}
			beginTransaction.show(hotelHomeSearchFragment);
			break;
		case INDEX_GLOBALHOTEL:
			initIHotelFrgment();
			if (!iHotelHomeSearchFragment.isAdded()) {
				beginTransaction.add(R.id.fl_fragment_layout,
						iHotelHomeSearchFragment);
			}
			beginTransaction.show(iHotelHomeSearchFragment);
			break;
		default:
			break;
		}

		// commitAllowingStateLoss keeps the commit from throwing when it runs after the activity
		// state has been saved, for example from the broadcast receiver.
		beginTransaction.commitAllowingStateLoss();
	}

	/**
	 * Either child may still be null, and only existing ones are hidden.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (fragmentTransaction == null) {
			return;
		}

		if (hotelHomeSearchFragment != null) {
			fragmentTransaction.hide(hotelHomeSearchFragment);
		}

		if (iHotelHomeSearchFragment != null) {
			fragmentTransaction.hide(iHotelHomeSearchFragment);
		}
	}

	/**
	 * The first time the fragment becomes visible, the flag is cleared and nothing is recorded;
	 * each later visible transition records a show event. A first call with hidden true leaves the
	 * flag set.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (isFirstCreate && !isHidden()) {
			isFirstCreate = false;
			return;
		}
		if (!isHidden()) {
			recordSearchShowEvent();
		}
	}

	/**
	 * busLineType 1 fills the domestic badge and 2 the international one, and other types are
	 * ignored. Entries with an empty superscript are skipped, and a later entry of the same type
	 * replaces an earlier text. For example, [{1,"New"},{1,""}] shows "New" on the domestic tab.
	 */
	private void processHotelTabData(JSONObject jsonObject) {
		if (jsonObject == null)
			return;

		List<SuperScriptConfigInfo> superScriptConfigList = JSONObject.parseArray(
				jsonObject.getString("list"),
				SuperScriptConfigInfo.class);
		if (!HotelUtils.isListEmpty(superScriptConfigList)) {
			for (SuperScriptConfigInfo info : superScriptConfigList) {
				if (HotelUtils.isEmptyValue(info.getSuperScript())) {
					continue;
				}
				switch (info.getBusLineType()) {
				// 国内
				case 1:
					home_inland_hotel_title_tag.setVisibility(View.VISIBLE);
					home_inland_hotel_title_tag.setText(info.getSuperScript());
					break;
				// 国际
				case 2:
					home_global_hotel_title_tag.setVisibility(View.VISIBLE);
					home_global_hotel_title_tag.setText(info.getSuperScript());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Tapping the tab that is already selected does nothing. Otherwise the tab is switched first,
	 * so both events record the new tab.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.fl_tab_hotel) {
			if (selectedIndex != INDEX_HOTEL) {
				selectedIndex = INDEX_HOTEL;
				setCurrentItem(selectedIndex);
				recordMvtEvent("twoclass-hotel");
				recordSearchShowEvent();
			}
		} else if (id == R.id.fl_tab_ihotel) {
			if (selectedIndex != INDEX_GLOBALHOTEL) {
				selectedIndex = INDEX_GLOBALHOTEL;
				setCurrentItem(selectedIndex);
				recordMvtEvent("twoclass-ghotel");
				recordSearchShowEvent();
			}
		}
	}

	public void setmOperatingInfoListener(
			OnOperatingInfoListener mOperatingInfoListener) {
		this.mOperatingInfoListener = mOperatingInfoListener;
	}

	public void setOnGoToListListener(OnGoToListListener onGoToListListener) {
		this.onGoToListListener = onGoToListListener;
	}

	/**
	 * Sends two events, one with the tab's display label and one with its code; an index other
	 * than 0 or 1 sends empty strings.
	 */
	private void recordTabInfo(int index) {
		JSONObject obj;
		String info = "";
		String code = "";
		if (index == 0) {
			info = "国内";
			code = "hotel";
		} else if (index == 1) {
			info = "国际";
			code = "ihotel";
		}

		// 统计其他事件
		obj = new JSONObject();
		InfoEvent event = new InfoEvent();
		obj.put("tabname", info);
		event.put("etinf", obj);
		HotelProjecMarktTools.trackEvent("homePage", "change", event);
		obj = new JSONObject();
		event = new InfoEvent();
		obj.put("tabname", code);
		event.put("etinf", obj);
		HotelProjecMarktTools.trackEvent("homePage", "home_tab_hotel", event);
	}

	/**
	 * A new child receives the result through setActivityResultData before setCurrentItem adds it.
	 * An existing child is shown first and then handles the result directly with -1, which equals
	 * Activity.RESULT_OK.
	 */
	private void setHotelHomeSearchData(int requestCode, Intent data) {
		if (hotelHomeSearchFragment == null) {
			initHotelFragment();
			hotelHomeSearchFragment.setActivityResultData(requestCode, data);
			setCurrentItem(INDEX_HOTEL);
		} else {
			setCurrentItem(INDEX_HOTEL);
			hotelHomeSearchFragment.handleKeyWordOrListChange(requestCode, -1,
					data);
		}
	}

	/**
	 * Follows the same two paths as setHotelHomeSearchData, but for the international child.
	 */
	private void setGlobalHomeSearchData(int requestCode, Intent data) {
		if (iHotelHomeSearchFragment == null) {
			initIHotelFrgment();
			iHotelHomeSearchFragment.setActivityResultData(requestCode, data);
			setCurrentItem(INDEX_GLOBALHOTEL);
		} else {
			setCurrentItem(INDEX_GLOBALHOTEL);
			iHotelHomeSearchFragment
					.handleKeyWordOrListChange(requestCode, -1, data);
		}
	}

	/**
	 * Follows the same new-or-existing split, but an existing child receives the city result
	 * through handleCitySelectResult.
	 */
	private void setHotelCitySelecttData(int requestCode, Intent data) {
		if (hotelHomeSearchFragment == null) {
			initHotelFragment();
			hotelHomeSearchFragment.setActivityResultData(requestCode, data);
			setCurrentItem(INDEX_HOTEL);
		} else {
			setCurrentItem(INDEX_HOTEL);
			hotelHomeSearchFragment.handleCitySelectResult(-1, data);
		}
	}

	/**
	 * Follows the same split as setHotelCitySelecttData, but for the international child.
	 */
	private void setGlobalHotelCitySelecttData(int requestCode, Intent data) {
		if (iHotelHomeSearchFragment == null) {
			initIHotelFrgment();
			iHotelHomeSearchFragment.setActivityResultData(requestCode, data);
			setCurrentItem(INDEX_GLOBALHOTEL);
		} else {
			setCurrentItem(INDEX_GLOBALHOTEL);
			iHotelHomeSearchFragment.handleCitySelectResult(-1, data);
		}
	}

	/**
	 * Returns "" rather than null until the international child exists.
	 */
	public String getIhotelCityId() {
		if (null == iHotelHomeSearchFragment) {
			return "";
		}
		return iHotelHomeSearchFragment.getCityId();
	}

	public String getIhotelCityName() {
		if (null == iHotelHomeSearchFragment) {
			return "";
		}
		return iHotelHomeSearchFragment.getCityName();
	}

	/**
	 * Returns "" rather than null until the domestic child exists.
	 */
	public String getHotelCityId() {
		if (null == hotelHomeSearchFragment) {
			return "";
		}
		return hotelHomeSearchFragment.getCityId();
	}

	public String getHotelCityName() {
		if (null == hotelHomeSearchFragment) {
			return "";
		}
		return hotelHomeSearchFragment.getCityName();
	}

	/**
	 * Handles only screenIndex 0 and 1. With isLocate set, a missing child is created with
	 * setLocation(true) before being shown, and an existing one is shown and refreshed. The other
	 * tab's nearby state is reset, and goSearch starts a search only when
	 * ABTUtils.isLocateToSearch allows it.
	 */
	@Override
	public void homeTabChange(int screenIndex, BDLocation location,
			boolean isLocate, boolean goSearch) {
		if (screenIndex == 0) {
			if (isLocate) {
				if (null == hotelHomeSearchFragment) {
					initHotelFragment();
					hotelHomeSearchFragment.setLocation(true);
					setCurrentItem(screenIndex);
				} else {
					setCurrentItem(screenIndex);
					hotelHomeSearchFragment.setHotelLocationData();
				}
			}
			// The other tab's nearby state is reset even when isLocate is false.
			if (null != iHotelHomeSearchFragment) {
				iHotelHomeSearchFragment.resetNearByState();
			}
			if (goSearch && null != hotelHomeSearchFragment) {
				if (ABTUtils.isLocateToSearch(getActivity())) {
					hotelHomeSearchFragment.goToSearch();
				}
			}
		} else if (screenIndex == 1) {
			if (isLocate) {
				if (null == iHotelHomeSearchFragment) {
					initIHotelFrgment();
					iHotelHomeSearchFragment.setLocation(true);
					setCurrentItem(screenIndex);
				} else {
					setCurrentItem(screenIndex);
					iHotelHomeSearchFragment.setHotelLocationData();
				}
			}
			if (null != hotelHomeSearchFragment) {
				hotelHomeSearchFragment.resetNearByState();
			}
			if (goSearch && null != iHotelHomeSearchFragment) {
				if (ABTUtils.isLocateToSearch(getActivity())) {
					iHotelHomeSearchFragment.goToSearch();
				}
			}
		}
	}

	@Override
	public void citySelectChange(int requestCode, int resultCode, Intent data) {
		// data must not be null here, and unlike keyWordOrListChange the resultCode is not
		// checked.
		isGlobal = data.getBooleanExtra("isGlobal", false);
		isGat = data.getBooleanExtra("isGat", false);
		// isGlobal true with isGat true routes to the domestic tab, as does isGlobal false.
		if (isGlobal && !isGat) {
			setGlobalHotelCitySelecttData(requestCode, data);
		} else {
			setHotelCitySelecttData(requestCode, data);
		}
	}

	@Override
	public void keyWordOrListChange(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancel, is ignored.
		if (resultCode == Activity.RESULT_OK) {
			isGlobal = data.getBooleanExtra("isGlobal", false);
			isGat = data.getBooleanExtra("isGat", false);
			if (isGlobal && !isGat) {
				setGlobalHomeSearchData(requestCode, data);
			} else {
				setHotelHomeSearchData(requestCode, data);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The response is saved through HotelIhotelTogetherABUtils in the getMergeWhiteList case of
	 * onTaskPost.
	 */
	public void requestCityWhiteList() {
		requestHttp(new RequestOption(), HotelAPI.getMergeWhiteList,
				StringResponse.class, false);
	}

	/**
	 * Applies the isGlobal and isGat extras from a broadcast to the static HotelMergeUtils flags,
	 * then selects the tab with the same rule as the result callbacks.
	 */
	public class TabChangeBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is registered only for this action, so the check normally passes.
			if (intent.getAction().equals("old_ihotellist_back_home")) {
				boolean isG = intent.getBooleanExtra("isGlobal", false);
				boolean isGat = intent.getBooleanExtra("isGat", false);
				HotelMergeUtils.isGlobal = isG;
				HotelMergeUtils.isGat = isGat;
				if (isG && !isGat) {
					setCurrentItem(INDEX_GLOBALHOTEL);
				} else {
					setCurrentItem(INDEX_HOTEL);
				}
			}

		}

	}

	/**
	 * Returns the last index given to setCurrentItem or set by onClick.
	 */
	public int getCurrentIndex() {
		return selectedIndex;
	}

	/**
	 * tabChange receives the index every time setCurrentItem runs.
	 */
	public interface onTabchangeInterface {
		public void tabChange(int index);
	}
}
