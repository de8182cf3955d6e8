/*
 * Lets the user type a destination keyword, sends a destination-suggestion request on every text
 * change, and shows the results in a dropdown popup anchored under the search header. Tapping a
 * suggestion hides the keyboard and posts a delayed handler message. That message re-reads the
 * chosen item from the last reply and either opens a hotel detail page or returns a city result to
 * the host activity. Either step may first send a mapping or city-id lookup request. Every network
 * reply comes back through onTaskPost, which switches on the HotelAPI value stored in the request
 * option. The chosen item is kept in regionResponseData from the click until the mapping or lookup
 * reply arrives, and tabType selects domestic or global hints, request fields and history slots.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.DestinationSugItemAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.CitySearchRegionResponseData;
import com.velralio.hotel.entity.GlobalOldEntity.GlobalHotelSearchFilterEntity;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelRoomPerson;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.Tc_HotelCity;
import com.velralio.hotel.entity.Tc_InternationalHotelCity;
import com.velralio.hotel.entity.Tc_KeyOptions;
import com.velralio.hotel.entity.UserAddress;
import com.velralio.hotel.tchotel.homepage.interfaces.OnCitySugListener;
import com.velralio.hotel.ui.PopupWindowCompat;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.PopupWindowUtilsFor7;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

//城市搜索
public class CitySearchFragment extends PluginBaseNetFragment<IResponse<?>> implements View.OnClickListener, IResponseCallback {
	/**
	 * Root of the inflated layout; it is null until onCreateView runs, so
	 * setBottomDividerVisibilty checks it first.
	 */
	private View view;
	private Context mContext;
	private BDLocationManager mBDLocationManager;
	private OnCitySugListener citySugListener;
	/**
	 * Page and event keys passed to HotelProjecMarktTools.trackEvent; DESTSUGPAGE_TRI and
	 * DESTSUGPAGE_DESTSUG hold the same text.
	 */
	public static String DESTSUGPAGE = "destSugPage";
	public static String DESTSUGPAGE_HSN = "hsn";
	public static String DESTSUGPAGE_ETINF = "etinf";
	public static String DESTSUGPAGE_TRI = "destsug";
	public static String DESTSUGPAGE_CANCEL = "cancel";
	public static String DESTSUGPAGE_DESTSUG = "destsug";
	public static String DESTSUGPAGE_CANCLE_PUTIN = "cancelputin";
	/**
	 * Static, set by newInstance and shared by every instance. When HotelUtils.isOneString accepts
	 * it, the search sends interBizFrom 0, and results are returned through the getTcCityIdR
	 * lookup instead of being set on the activity directly.
	 */
	public static String from_xczs = "";

	/**
	 * Message codes for mHandler. MSG_DELAY_KEYBORD is a message code, not a delay; the delays are
	 * passed separately when each message is sent.
	 */
	private static final int MSG_SHOW_SUG = 0;
	private static final int MSG_HIDE_SUG = 1;
	private static final int MSG_FOCUS_KEYWORD = 2;
	/**
	 * Pixel offsets passed to showAsDropDown, so the popup sits 2 px higher than the bottom edge
	 * of cityselect_keywords_head.
	 */
	private static final int DROPDOWN_OFFY = -2;
	private static final int DROPDOWN_OFFX = 0;
	private static final int MSG_DELAY_KEYBORD = 100;
	/**
	 * Request code for both detail-page launches; onActivityResult matches on it.
	 */
	public static final int REQUESTCODE_TABACTIVITY_HOTEL_DETAIL = 500004;

	private EditText train_search_input_keyword;
	private ImageView hotel_search_input_keyword_clear_iv;
	private RelativeLayout cityselect_keywords_head;

	/**
	 * Static trimmed length of the latest keyword. showSugList returns early when it is 0, so a
	 * reply that arrives after the box was cleared does not reopen the popup.
	 */
	private static int kwd_count;
	/**
	 * Created on the first showSugList call. realShowSug dereferences it and is reached only
	 * through MSG_SHOW_SUG, which is posted after that creation.
	 */
	private PopupWindowCompat m_searchResultWindow;
	private ListView m_searchResultList;
	private View m_searchLoading;

	private TextView m_searchNoResult;
	/**
	 * The latest suggestion request. afterTextChanged cancels it before starting a new one.
	 */
	private ElongRequest mSearchCityForDometicCityRequest;
	private MappingEntity mappingEntity;
	private List<RegionResult> mSugChildList;
	/**
	 * Result list from the latest suggestion reply. The handler indexes it by the clicked
	 * position, so it must be the same list the popup is showing.
	 */
	private List<RegionResult> mDomesticCity;
	/**
	 * 日期
	 */
	private Calendar[] calendars;
	/**
	 * Set by the click listeners. True makes the handler index the first result's sub-suggestion
	 * list instead of the top-level list.
	 */
	private boolean isSugChildClick;
	/**
	 * Static, set by newInstance. The value 3 routes city picks to the hotel list flow; any other
	 * value routes them to the home-page flow.
	 */
	private static int cityShowType;
	private int position;
	/**
	 * The suggestion being acted on. The mapping-reply handlers and every navigation method read
	 * it after the request returns.
	 */
	private RegionResult regionResponseData;
	private int tabType = 0; // 0国内 1国际

	/**
	 * Runs the show, hide and focus steps of the popup and the delayed handling of a picked
	 * suggestion, all on the thread that created the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// After showing or updating the popup, focus is requested on the keyword box 500 ms
			// later so typing continues there.
			if (msg.what == MSG_SHOW_SUG) {
				realShowSug();
				mHandler.sendEmptyMessageDelayed(MSG_FOCUS_KEYWORD, 500);
			} else if (msg.what == MSG_FOCUS_KEYWORD) {
				train_search_input_keyword.requestFocus();
			} else if (msg.what == MSG_HIDE_SUG) {
				// Any queued show message is dropped first, so a show posted before the box was
				// cleared cannot reopen the popup.
				mHandler.removeMessages(MSG_SHOW_SUG);
				hideDropdwonList();
			} else if (msg.what == MSG_DELAY_KEYBORD) {
				// arg1 holds the clicked position. myback sends -1, which closes the activity
				// instead of picking an item.
				position = msg.arg1;

				if (position == -1 && getActivity() != null) {
					getActivity().finish();
					return;
				}

				if (mDomesticCity == null || mDomesticCity.size() < 1) {
					return;
				}

				// Example: a child click at position 2 picks
				// mDomesticCity.get(0).getSubSugList().get(2); a row click at position 2 picks
				// mDomesticCity.get(2).
				if (isSugChildClick) {
					regionResponseData = mDomesticCity.get(0).getSubSugList().get(position);
				} else {
					regionResponseData = mDomesticCity.get(position);
				}

				// Called before any field of the chosen item is read below.
				regionResponseData.convertRegionCommonData();

				// Region type 4 goes to a hotel detail page; every other type goes through
				// backWithResult.
				if (regionResponseData != null && regionResponseData.getRegionType() == 4) {
					if (calendars == null) {
						calendars = DateTimeUtils.getDefaultSearchDates(isGlobalTab());
					}
					// A mapping is required for a domestic-origin GAT hotel (sugOrigin 0, hmt 1),
					// or for a GAT or overseas-origin hotel whose country code is not whitelisted.
					// Example: sugOrigin 1, hmt 0 with a non-whitelisted country maps with its
					// cityId and flag "0". With sugOrigin 0 and hmt 0, the detail page opens
					// directly.
					if (((regionResponseData.getSugOrigin() == 0 && regionResponseData.getHmt() == 1))
							|| (!HotelIhotelTogetherABUtils.checkCityWhiteList(regionResponseData.getCountryCode())
									&& (regionResponseData.getHmt() == 1 || regionResponseData.getSugOrigin() == 1))) {

						// GAT或海外酒店需要先进行mapping处理
						if (regionResponseData.getSugOrigin() == 0 && regionResponseData.getHmt() == 1) {
							// The domestic GAT case sends regionId "0", flag "1" and domesticGAT
							// true. The reply continues in setHotelMappingResult.
							creatMappingRequest(regionResponseData.getFilterId() + "", "hotel", "0", "1", true);
						} else {
							creatMappingRequest(regionResponseData.getFilterId() + "", "hotel", regionResponseData.getCityId(), "0",
									false);
						}
					} else {
						// Passing 0 and null means the detail intent gets no time-zone extras.
						gotoHotelDetailPage(regionResponseData.getFilterId(), regionResponseData.getParentNameCn(), calendars[0],
								calendars[1], regionResponseData.getSugActInfo(), 0, null);
					}

				} else {
					backWithResult();
				}
				// Runs for every branch, including those still waiting for a mapping reply.
				recordSelectSugMvt(regionResponseData);
			}
		}

	};

	/**
	 * project is "guonei" for hotel type 0 and "guoji" otherwise. For region type 0 the item's own
	 * name and id are logged; for other types the parent's name and id are logged.
	 */
	private void recordSelectSugMvt(RegionResult regionResponseData) {
		int type = regionResponseData.getHotelType();
		InfoEvent infoEvent = new InfoEvent();
		JSONObject infoJson = new JSONObject();
		infoJson.put("project", type == 0 ? "guonei" : "guoji");
		infoJson.put("type", regionResponseData.getRegionType());
		if (regionResponseData.getRegionType() == 0) {
			infoJson.put("name", regionResponseData.getRegionNameCn());
			infoJson.put("id", regionResponseData.getRegionId());
		} else {
			infoJson.put("name", regionResponseData.getParentNameCn());
			infoJson.put("id", regionResponseData.getParentId());
		}

		infoEvent.put("etinf", infoJson);
		HotelProjecMarktTools.trackEvent("destPage", "clickcitysug", infoEvent);
	}

	public CitySearchFragment() {
	}

	/**
	 * The arguments go into static fields rather than the fragment's arguments bundle, so the most
	 * recent call applies to every instance.
	 */
	public static CitySearchFragment newInstance(int _cityShowType, String bookingHotelXCZS) {
		CitySearchFragment f = new CitySearchFragment();
		cityShowType = _cityShowType;
		from_xczs = bookingHotelXCZS;
		return f;
	}

	/**
	 * The layout is inflated in onCreateView, so this base-class hook has nothing to do.
	 */
	@Override
	protected void initContentView() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBDLocationManager = BDLocationManager.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView must run before initData and initListener, because both of them use the views
		// it looks up.
		view = inflater.inflate(R.layout.ih_hotel_city_search_fragment, container, false);
		initView();
		initDialog(getActivity());
		initData();
		initListener();
		return view;
	}

	private void initData() {
		setCitySugSearchHint();
	}

	private void initListener() {
		view.findViewById(R.id.city_select_search_cancel).setOnClickListener(this);
		train_search_input_keyword.addTextChangedListener(new MyTextChangeListener());
		train_search_input_keyword.setOnFocusChangeListener(new MyFocusChangeListener());
		train_search_input_keyword.setOnEditorActionListener(new MyEditorActionListener());
		train_search_input_keyword.setOnClickListener(this);
		hotel_search_input_keyword_clear_iv.setOnClickListener(this);
	}

	/**
	 * Returns if the views do not exist yet, since setTabPosition may be called before
	 * onCreateView. When the Weixin flag is on, the mixed hint is used regardless of the tab.
	 */
	public void setCitySugSearchHint() {
		if(train_search_input_keyword == null){
			return ;
		}
		if (AppConstants.isWeixinEnabled) {
			train_search_input_keyword.setHint(R.string.ih_hotel_city_select_mixsug);
			return;
		}
		if (!isGlobalTab()) {
			train_search_input_keyword.setHint(R.string.ih_hotel_city_select_inland_hint);
		} else {
			train_search_input_keyword.setHint(R.string.ih_hotel_city_select_global_hint);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	/**
	 * Each lookup depends on R.layout.ih_hotel_city_search_fragment providing these ids.
	 */
	private void initView() {
		hotel_search_input_keyword_clear_iv = (ImageView) view.findViewById(R.id.hotel_search_input_keyword_clear_iv);
		train_search_input_keyword = (EditText) view.findViewById(R.id.train_search_input_keyword);
		cityselect_keywords_head = (RelativeLayout) view.findViewById(R.id.cityselect_keywords_head);
	}

	/**
	 * Tapping the clear icon sets the text to empty. afterTextChanged then hides the popup and the
	 * icon.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.city_select_search_cancel) {
			handleCancel();
		} else if (id == R.id.train_search_input_keyword) {
			HotelProjecMarktTools.trackEvent(DESTSUGPAGE, "des_searchbox");
		} else if (id == R.id.hotel_search_input_keyword_clear_iv) {
			HotelProjecMarktTools.trackEvent(DESTSUGPAGE, DESTSUGPAGE_CANCLE_PUTIN);
			train_search_input_keyword.setText("");
		}
	}

	/**
	 * Hides the keyboard, then posts MSG_DELAY_KEYBORD with arg1 -1 after 300 ms. The handler
	 * finishes the activity only after the keyboard has been dismissed.
	 */
	public void myback() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(train_search_input_keyword.getWindowToken(), 0);
		Message obtainMessage = mHandler.obtainMessage(MSG_DELAY_KEYBORD);
		obtainMessage.arg1 = -1;
		mHandler.sendMessageDelayed(obtainMessage, 300);
	}

	/**
	 * Position 1 is the global tab. It changes the hint, the tabType and sugOrientation request
	 * fields, and the history slot.
	 */
	public void setTabPosition(int tabPosition) {
		this.tabType = tabPosition;
		setCitySugSearchHint();
	}

	private class MyFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Gaining focus tells the listener to show its history view, opens the keyboard and
			// logs the search-box event.
			if (hasFocus) {
				showSugHistoryFragment();
				Context context = train_search_input_keyword.getContext();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(train_search_input_keyword, InputMethodManager.SHOW_IMPLICIT);
				HotelProjecMarktTools.trackEvent("destPage", "des_searchbox");
				InfoEvent infoEvent = new InfoEvent();
				infoEvent.put("fre", "国内");
			}
		}
	}

	private class MyEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returns false for every action, so the editor keeps its default handling. Searching
			// is driven by text changes instead.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			} else if (event != null) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

				}
			}
			return false;
		}

	}

	private class MyTextChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			String keyword = s.toString().trim();
			// Recorded before the branches below, so showSugList can check it against replies that
			// arrive later.
			kwd_count = s == null ? 0 : s.toString().trim().length();

			if (s == null || s.length() == 0 || "".equals(s.toString().trim())) {
				hotel_search_input_keyword_clear_iv.setVisibility(View.GONE);
				setBottomDividerVisibilty(View.GONE);
			} else {
				// The clear icon appears only while the box has focus, so text set
				// programmatically without focus leaves it hidden.
				if (train_search_input_keyword.hasFocus()) {
					hotel_search_input_keyword_clear_iv.setVisibility(View.VISIBLE);
				}
				setBottomDividerVisibilty(View.VISIBLE);
			}

			// An empty keyword hides the popup after 50 ms. Any other keyword starts a new request
			// for each edit, after cancelling the previous one so its reply is not handled.
			if (Utils.isEmptyValue(keyword)) {
				mHandler.removeMessages(MSG_SHOW_SUG);
				mHandler.sendEmptyMessageDelayed(MSG_HIDE_SUG, 50);
			} else {
				// A failed cancel is only logged, so the new search still goes out.
				try {
					if (mSearchCityForDometicCityRequest != null) {
						mSearchCityForDometicCityRequest.cancel();
					}
				} catch (Exception e) {
					LogWriter.logError("BaseFragment", "afterTextChanged", e);
				}
				searchCityForDometicCity(keyword);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}

	private void setBottomDividerVisibilty(int visibilty) {
		if (view != null && view.findViewById(R.id.city_select_search_bottom_divider) != null) {
			view.findViewById(R.id.city_select_search_bottom_divider).setVisibility(visibilty);
		}
	}

	/**
	 * Stops if the activity is gone or finishing. An open popup is just updated. Otherwise it is
	 * set up to work with the keyboard while leaving the window layout and keyboard state
	 * unchanged, then anchored under the header.
	 */
	private void realShowSug() {
		if (getActivity() == null || getActivity().isFinishing() || m_isFinishing) {
			return;
		}
		if (m_searchResultWindow.isShowing()) {
			m_searchResultWindow.update();
		} else {
			m_searchResultWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			m_searchResultWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			PopupWindowUtilsFor7.showAsDropDown(m_searchResultWindow, cityselect_keywords_head, DROPDOWN_OFFX, DROPDOWN_OFFY);

		}

	}

	public void setCitySugListener(OnCitySugListener citySugListener) {
		this.citySugListener = citySugListener;
	}

	/**
	 * Works only while the keyword box has focus and a listener is set. The divider is hidden
	 * while the listener's view is shown.
	 */
	private void showSugHistoryFragment() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		if (!train_search_input_keyword.hasFocus()) {
			return;
		}
		if (citySugListener != null) {
			setBottomDividerVisibilty(View.GONE);
			citySugListener.onSearchGetFocus(tabType);
		}
	}

	/**
	 * Drops every pending show, hide, focus and pick message.
	 */
	public void removeHandler() {
		if (null != mHandler) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Returns true only when a visible popup was actually dismissed. handleCancel uses this to
	 * decide whether cancel only closes the popup.
	 */
	private boolean hideDropdwonList() {
		if (m_searchResultWindow != null && m_searchResultWindow.isShowing()) {
			m_searchResultWindow.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * 国内城市搜索
	 * 
	 * @param keyWord
	 */
	public void searchCityForDometicCity(String keyWord) {
		showSearchLoading();
		JSONObject jsonbody = new JSONObject();
		try {
			String pgk = AppInfoUtil.getPackageName(getActivity());
			// For this package name, controlTag 2 is added.
			if (pgk.equals("com.velralio.app.lite")) {
				jsonbody.put("controlTag", 2);
			}

			if (HotelUtils.isOneString(from_xczs)) {
				jsonbody.put("interBizFrom", 0);
			} else {
				jsonbody.put("interBizFrom", 1);
			}
			jsonbody.put("tabType", isGlobalTab() ? 1 : 0); // 国内国际tab区分 0:国内 1:国际
			jsonbody.put("isGetRequest", true);
			jsonbody.put("search", keyWord);
			// The default dates are set here if no pick has set them yet. The handler reuses them
			// for detail pages.
			if (calendars == null) {
				calendars = DateTimeUtils.getDefaultSearchDates(isGlobalTab());
			}
			if (calendars != null) {
				jsonbody.put("checkInDate", Utils.toJsonDate(calendars[0]));
				jsonbody.put("checkOutDate", Utils.toJsonDate(calendars[1]));
			}

			if (AppConstants.isWeixinEnabled) {
				// Under the Weixin flag, cityShowType 3 limits results to domestic; any other
				// value searches everything. Without the flag, the tab decides.
				if (cityShowType == 3) {
					jsonbody.put("sugOrientation", 0); // sugOrientation搜索范围
														// (0:国内;1:国际;2:全部)
				} else {
					jsonbody.put("sugOrientation", 2); // sugOrientation搜索范围
														// (0:国内;1:国际;2:全部)
				}
			} else {
				if (isGlobalTab()) {
					jsonbody.put("sugOrientation", 1); // sugOrientation搜索范围
														// (0:国内;1:国际;2:全部)
				} else {
					jsonbody.put("sugOrientation", 0); // sugOrientation搜索范围
														// (0:国内;1:国际;2:全部)
				}
			}

			jsonbody.put("dataVersion", "2.0");
			// Coordinates are sent only when a location object exists, with locationType 2.
			if (mBDLocationManager.getLocation() != null) {
				JSONObject guestGeoInfo = new JSONObject();
				guestGeoInfo.put("longtitude", mBDLocationManager.getLocation().getLongitude());
				guestGeoInfo.put("latitude", mBDLocationManager.getLocation().getLatitude());
				guestGeoInfo.put("locationType", 2);
				jsonbody.put("guestGeoInfo", guestGeoInfo);
			}

			// 加入定位得到的用户地址
			if (BDLocationManager.getInstance().hasLocation()) {
				UserAddress bd = new UserAddress();
				bd.setCountry(BDLocationManager.getInstance().getCountryName());
				bd.setProvince(BDLocationManager.getInstance().getProvinceName());
				bd.setCity(CityUtils.getLocationCityName());
				bd.setDistrict(BDLocationManager.getInstance().districtName);
				bd.setStreetName(BDLocationManager.getInstance().sceneryName);
				bd.setStreetNumber(BDLocationManager.getInstance().streetNumber);
				jsonbody.put("userAddress", bd);
			}

		} catch (JSONException e) {
			LogWriter.logError("", "", e);
		}
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(jsonbody);
		// The returned request is kept so the next keystroke can cancel it.
		mSearchCityForDometicCityRequest = requestHttp(requestOption, HotelAPI.getHotelDestinationSug, StringResponse.class, false);
	}

	/**
	 * Parses the reply text as JSON and returns if it cannot be parsed. The HotelAPI value stored
	 * in the request option (getHusky) tells which of the three requests this reply answers.
	 * Replies that fail checkJSONResponse, including mapping and lookup replies, show the
	 * no-result popup.
	 */
	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
		super.onTaskPost(elongRequest, response);

		JSONObject jso = null;

		if (response == null) {
			return;
		}

		try {
			jso = (JSONObject) JSONObject.parseObject(((StringResponse) response).getContent());
		} catch (JSONException e) {
			LogWriter.logError("BaseFragment", "", e);
			return;
		}
		HotelAPI api = (HotelAPI) elongRequest.getRequestOption().getHusky();

		if (checkJSONResponse(jso)) {
			switch (api) {

			case getHotelDestinationSug:
				Log.e("BaseFragment", jso.toString());
				CitySearchRegionResponseData citySearchRegionResponseData = JSON.parseObject(jso.toString(), CitySearchRegionResponseData.class);
				// Replaces the list the handler indexes. A null or empty list shows the default
				// no-result text, because -1 is passed as the hint id.
				mDomesticCity = citySearchRegionResponseData.getRegionResponseData();
				if (mDomesticCity != null && !mDomesticCity.isEmpty()) {
					onSearchFinish(mDomesticCity);
				} else {
					showSugList(null, -1);
				}
				break;
			case getTIdByEId:
				setResultTcHomeR(jso);
				break;
			case getSugMapping: // 映射反查的mapping
				// The reply does not say which mapping was asked for, so the type of the first
				// item is read back from the original request body. Example: "hotel" reads
				// map.get("hotel"), and "region" reads map.get("region").
				String type = elongRequest.getRequestOption().getJsonParam().getJSONArray("mappingList").getJSONObject(0).getString("type");
				MappingResult result;
				if (type.equals("hotel")) {
					mappingEntity = JSON.parseObject(jso.toJSONString(), MappingEntity.class);
					Map<String, MappingResult> map = mappingEntity.getMappingMap();
					if (map != null) {
						result = map.get("hotel");
						if (HotelUtils.isMappingValid(result)) {
							setHotelMappingResult(result);
							return;
						}
					}
					// A missing map or an invalid result shows a generic error toast, and the user
					// stays on this page.
					if (getActivity() != null) {
						DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error),
								true);
					}
				} else {
					mappingEntity = JSON.parseObject(jso.toJSONString(), MappingEntity.class);
					Map<String, MappingResult> map = mappingEntity.getMappingMap();
					if (map != null) {
						result = map.get("region");
						if (HotelUtils.isMappingValid(result)) {
							setCityMappingResult(result);
							return;
						}
					}
					if (getActivity() != null) {
						DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error),
								true);
					}
				}

				break;
			default:
				break;
			}
		} else {
			showSugList(null, -1);
		}
	}

	/**
	 * Stores the mapped new id and country code on the chosen item. For cityShowType other than 3,
	 * it returns to the home page. Otherwise a whitelisted country goes to the domestic list with
	 * the mapping's time data, and any other country goes to the global list using the old id.
	 */
	private void setCityMappingResult(MappingResult result) {
		String newId = result.getNewId();
		String oldId = result.getOldId();
		String countryCode = result.getCountryCode();
		boolean isWhiteList = HotelIhotelTogetherABUtils.checkCityWhiteList(countryCode);
		regionResponseData.setRegionNewId(newId);
		regionResponseData.setCountryCode(countryCode);
		if (cityShowType != 3) {
			backWithResultToHomePage();
		} else {
			if (isWhiteList) {
				// 走国内列表
				backWithResultToHotelList(regionResponseData, result);
			} else {
				backWithResultToGlobalHotelList(oldId);
			}
		}
	}

	/**
	 * A non-whitelisted country opens the global detail page with the old id; otherwise the
	 * domestic detail page opens with the new id and the mapped time and zone. Both ids must be
	 * numeric strings, because Integer.parseInt throws otherwise. calendars was filled in the
	 * handler before the mapping request was sent.
	 */
	private void setHotelMappingResult(MappingResult result) {
		String newId = result.getNewId();
		String oldId = result.getOldId();
		String countryCode = result.getCountryCode();
		long currentTime = result.getCurrentTime();
		String timeZone = result.getTimeZone();
		if (!HotelIhotelTogetherABUtils.checkCityWhiteList(countryCode)) {
			gotoGlobalHotelDetailPage(Integer.parseInt(oldId));
		} else {
			gotoHotelDetailPage(Integer.parseInt(newId), regionResponseData.getParentNameCn(), calendars[0], calendars[1],
					regionResponseData.getSugActInfo(), currentTime, timeZone);
		}
	}

	private void onSearchFinish(List<RegionResult> regionResponseData) {
		showSugList(regionResponseData, -1);
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
		super.onTaskError(elongRequest, error);
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest elongRequest) {
		super.onTaskTimeoutMessage(elongRequest);
	}

	@Override
	public void onTaskCancel(ElongRequest elongRequest) {
		super.onTaskCancel(elongRequest);
	}

	/**
	 * Shows a result or no-result state without the loading spinner.
	 */
	private void showSugList(final List<RegionResult> list, int noResultHintResId) {
		showSugList(list, noResultHintResId, false);
	}

	@SuppressWarnings("deprecation")
	private void showSugList(final List<RegionResult> list, int noResultHintResId, boolean showLoading) {
		if (kwd_count <= 0) {
			return;
		}
		if (getActivity() == null) {
			return;
		}

		setBottomDividerVisibilty(View.VISIBLE);

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.ih_city_search_dropdown_list, null);
		if (m_searchResultList == null) {
			m_searchResultList = (ListView) view.findViewById(R.id.search_dropdown_list);
		}
		if (m_searchNoResult == null) {
			m_searchNoResult = (TextView) view.findViewById(R.id.view_sug_no_result);
		}
		if (m_searchLoading == null) {
			m_searchLoading = view.findViewById(R.id.progress_wheel_bar);
		}

		// There are three states: the loading spinner, a no-result text (a negative id uses the
		// default string), or the result list with a fresh adapter.
		if (showLoading) {
			m_searchLoading.setVisibility(View.VISIBLE);
			m_searchNoResult.setVisibility(View.GONE);
			m_searchResultList.setVisibility(View.GONE);
		} else {
			m_searchLoading.setVisibility(View.GONE);
			if (list == null || list.isEmpty()) {

				m_searchNoResult.setVisibility(View.VISIBLE);
				if (noResultHintResId < 0) {
					m_searchNoResult.setText(R.string.ih_keywordsel_noresult);
				} else {
					m_searchNoResult.setText(noResultHintResId);
				}
				m_searchResultList.setVisibility(View.GONE);
			} else {
				m_searchNoResult.setVisibility(View.GONE);
				m_searchResultList.setVisibility(View.VISIBLE);
				HotelProjecMarktTools.trackPage(DESTSUGPAGE);
				// The adapter receives the current keyword and the located city name together with
				// the list.
				DestinationSugItemAdapter adapter = new DestinationSugItemAdapter(getActivity(), list,
						train_search_input_keyword.getText().toString(), CityUtils.getLocationCityName());
				m_searchResultList.setAdapter(adapter);

				// A child tap uses the first result's sub-suggestion list. The handler re-reads
				// the item from mDomesticCity using the same rule.
				adapter.setSugChildClickListener(new DestinationSugItemAdapter.SugChildClickListener() {
					@Override
					public void onChidlPoiClick(int position) {

						if (list == null || list.size() <= 0) {
							return;
						}
						mSugChildList = list.get(0).getSubSugList();
						isSugChildClick = true;
						sugClickEvent(position, mSugChildList);
					}
				});

				m_searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// A row tap is ignored when the adapter is empty.
						if (m_searchResultList.getAdapter().getCount() > 0) {
							isSugChildClick = false;
							sugClickEvent(position, list);
						}
					}
				});
				// Any scroll state change hides the keyboard.
				m_searchResultList.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(train_search_input_keyword.getWindowToken(), 0);
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					}
				});
			}
		}

		// The popup is created once, full width and wrap height, with a white background.
		if (m_searchResultWindow == null) {
			m_searchResultWindow = new PopupWindowCompat(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			m_searchResultWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
			// Each ACTION_DOWN is forwarded to the list and the window is updated. Returning false
			// lets normal touch dispatch continue.
			m_searchResultWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						m_searchResultList.onTouchEvent(event);
						m_searchResultWindow.update();
					}
					return false;
				}
			});
		}
		// Any queued show message is removed before a new message is posted, so at most one show
		// is pending.
		mHandler.removeMessages(MSG_SHOW_SUG);
		/** 清空内容时隐藏pop */
		if (StringUtils.isEmpty(train_search_input_keyword.toString().trim())) {
			mHandler.sendEmptyMessage(MSG_HIDE_SUG);
		} else {
			mHandler.sendEmptyMessage(MSG_SHOW_SUG);
		}
	}

	/**
	 * Logs the click with its position and the item as JSON, hides the keyboard, then posts
	 * MSG_DELAY_KEYBORD carrying the position after 400 ms. The handler resolves the item from
	 * mDomesticCity and isSugChildClick, not from the list passed here.
	 */
	private void sugClickEvent(int position, List<RegionResult> list) {

		HotelProjecMarktTools.trackEvent(DESTSUGPAGE, DESTSUGPAGE_DESTSUG); // 国内国际
		String sugInfo = "";
		if (list.get(position) != null) {
			sugInfo = JSONObject.toJSONString(list.get(position));
		}
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put(DESTSUGPAGE_HSN, position);
		infoEvent.put(DESTSUGPAGE_ETINF, sugInfo);
		HotelProjecMarktTools.trackEvent(DESTSUGPAGE, DESTSUGPAGE_TRI, infoEvent);

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(train_search_input_keyword.getWindowToken(), 0);
		Message obtainMessage = mHandler.obtainMessage(MSG_DELAY_KEYBORD);
		obtainMessage.arg1 = position;
		mHandler.sendMessageDelayed(obtainMessage, 400);
	}

	/**
	 * Sets the shared static HotelMergeUtils flags from the chosen item, fills the detail intent
	 * and starts it for a result. A RESULT_OK return leads onActivityResult to call
	 * backWithResult.
	 */
	private void gotoHotelDetailPage(int id, String cityName, Calendar checkInCal, Calendar checkOutCal, String sugActInfo,
			long currentTime, String timeZone) {

		if (getActivity() == null) {
			return;
		}

		HotelMergeUtils.isGlobal = regionResponseData.getSugOrigin() == 0 ? false : true;
		HotelMergeUtils.isGat = regionResponseData.getHmt() == 0 ? false : true;

		Intent intent = UtilHotelDetailsAbout.createDetailsIntent(getActivity());
		intent.putExtra("isGlobal", regionResponseData.getSugOrigin() == 0 ? false : true);
		intent.putExtra("isGat", regionResponseData.getHmt() == 0 ? false : true);
		intent.putExtra("type", 1);
		// The time zone and current time are added only when both are present, meaning only after
		// a mapping reply.
		if (currentTime != 0 && !TextUtils.isEmpty(timeZone)) {
			intent.putExtra("timeZone", timeZone);
			intent.putExtra("currentTime", currentTime);
		}

		HotelInfoRequestParam param = new HotelInfoRequestParam();
		param.HotelId = id + "";
		// Dates are set only when both calendars are non-null; otherwise the parameter keeps its
		// own defaults.
		if (checkInCal != null && checkOutCal != null) {
			param.CheckInDate = checkInCal;
			param.CheckOutDate = checkOutCal;
		}
		param.sugActInfo = sugActInfo;
		setSearchMvtInfo(sugActInfo);
		// The search entrance and activity ids come from the shared destination-search trace
		// entry.
		param.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWithDestination.getStrEntraceId());
		param.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWithDestination.getStrActivityId());

		intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(param));

		intent.putExtra("showCheckInDateTip", false);
		startActivityForResult(intent, REQUESTCODE_TABACTIVITY_HOTEL_DETAIL);

	}

	public void setSearchMvtInfo(String sugActInfo) {
		InfoEvent infoevent = new InfoEvent();
		JSONObject infoJsonObject = new JSONObject();
		infoJsonObject.put("search_info", sugActInfo);
		infoevent.put("etinf", infoJsonObject);
		HotelProjecMarktTools.trackEvent("destPage", "des_query_list", infoevent);
	}

	/**
	 * Uses the checkIn and checkOut strings from the fragment arguments rather than calendars, and
	 * opens the global detail page through RouteCenter with the same request code.
	 */
	private void gotoGlobalHotelDetailPage(int id) {
		HotelMergeUtils.isGlobal = regionResponseData.getSugOrigin() == 0 ? false : true;
		HotelMergeUtils.isGat = regionResponseData.getHmt() == 0 ? false : true;
		Bundle mBundle = new Bundle();
		mBundle.putString("extra_indexfrom", "true");
		mBundle.putString("hotelId", id + "");
		mBundle.putString("checkInDate", checkIn);
		mBundle.putString("checkOutDate", checkOut);
		mBundle.putInt("isGAT", regionResponseData.getHmt());
		mBundle.putBoolean("isFromOther", true);
		RouteCenter.openRoute(getActivity(), RouteConfig.GlobalHotelRestructDetailsActivity.getRoutePath(), mBundle,
				REQUESTCODE_TABACTIVITY_HOTEL_DETAIL);
	}

	/**
	 * Set from the "checkin" and "checkout" arguments, defaulting to "" when absent.
	 */
	private String checkIn = "";
	private String checkOut = "";

	/**
	 * The values are captured when the arguments are set, so they must be set before a global page
	 * is opened.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			checkIn = args.getString("checkin", "");
			checkOut = args.getString("checkout", "");
		}
	}

	/**
	 * Dismisses the popup and logs the pick, then picks a route. With cityShowType 3, a
	 * domestic-origin item whose name contains a hotel keyword, or a GAT item, is mapped as a
	 * region with flag "1". A non-whitelisted overseas-origin item is mapped with its id as
	 * regionId and flag "0". Any other item goes straight to the hotel list. Mapping replies
	 * continue in setCityMappingResult.
	 */
	private void backWithResult() {
		hideDropdwonList();
		if (regionResponseData != null) {
			setSearchMvtInfo(regionResponseData.getSugActInfo());
			String name = regionResponseData.getCityName();
			if (cityShowType == 3) {
				String id = regionResponseData.getCityId();

				// 1.只能对国内城市进行地标判断 2.GAT-SUGGEST
				if (regionResponseData.sugOrigin == 0 && (HotelUtils.containsHotelKeyword(name) || regionResponseData.getHmt() == 1)) {
					creatMappingRequest(id, "region", "0", "1", true);// 地标需要在此处进行mapping处理
				} else if (!HotelIhotelTogetherABUtils.checkCityWhiteList(regionResponseData.getCountryCode())
						&& regionResponseData.sugOrigin == 1) {
					creatMappingRequest(id, "region", id, "0", false); // 重新映射，看是否在白名单
				} else {
					backWithResultToHotelList(regionResponseData, null);
				}
			} else {
				// Outside cityShowType 3, only the domestic keyword or GAT case is mapped;
				// everything else returns to the home page.
				if (regionResponseData.sugOrigin == 0 && (HotelUtils.containsHotelKeyword(name) || regionResponseData.getHmt() == 1)) {
					creatMappingRequest(regionResponseData.getCityId(), "region", "0", "1", true);// 地标需要在此处进行mapping处理
				} else {
					backWithResultToHomePage();
				}
			}
		}
	}

	/**
	 * Saves the pick to city history and returns it. A global-tab pick that is GAT is stored in
	 * slot 0; otherwise the slot matches the tab.
	 */
	private void backWithResultToHomePage() {

		HotelMergeUtils.isGlobal = regionResponseData.getSugOrigin() == 0 ? false : true;
		HotelMergeUtils.isGat = regionResponseData.getHmt() == 0 ? false : true;

		Intent resultIntent = new Intent();
		if (regionResponseData != null) {
			// 这里保存首页搜索历史记录
			if (tabType == 1 && regionResponseData.getHmt() == 1) {
				HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), 0, JSON.toJSONString(regionResponseData));
			} else {
				HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), isGlobalTab() ? 1 : 0, JSON.toJSONString(regionResponseData));
			}
			resultIntent.putExtra("regionResult", JSON.toJSONString(regionResponseData));
			resultIntent.putExtra("isGlobal", regionResponseData.getSugOrigin() == 1 ? true : false);
			resultIntent.putExtra("isGat", regionResponseData.getHmt() == 1 ? true : false);
		}

		// On this path the result comes from the city-id lookup reply, built in setResultTcHomeR.
		// Overseas picks use the parent id. Domestic picks use the region id for region type 0 and
		// the parent id otherwise.
		if (HotelUtils.isOneString(from_xczs)) {
			if (regionResponseData.sugOrigin == 1) {
				getTcCityIdR(regionResponseData.getParentId(), true, regionResponseData); // 海外城市
			} else {
				getTcCityIdR(regionResponseData.getRegionType() == 0 ? regionResponseData.getRegionId()
						: regionResponseData.getParentId(), false, regionResponseData); // 国内新请求
			}
		} else {
			getActivity().setResult(Activity.RESULT_OK, resultIntent);
			getActivity().finish();
		}

	}

	/**
	 * Saves history, builds a global list filter from the given id, the item and the argument
	 * dates, and opens the global list. Finishing the related activities is deferred by 1000 ms on
	 * a new Handler. The id must be numeric for Integer.parseInt.
	 */
	private void backWithResultToGlobalHotelList(String id) {

		HotelMergeUtils.isGlobal = regionResponseData.getSugOrigin() == 0 ? false : true;
		HotelMergeUtils.isGat = regionResponseData.getHmt() == 0 ? false : true;

		if (tabType == 1 && regionResponseData.getHmt() == 1) {
			HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), 0, JSON.toJSONString(regionResponseData));
		} else {
			HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), isGlobalTab() ? 1 : 0, JSON.toJSONString(regionResponseData));
		}

		Bundle mBundle = new Bundle();

		GlobalHotelSearchFilterEntity filter = new GlobalHotelSearchFilterEntity();
		filter.regionId = Integer.parseInt(id);
		filter.globalCityName = regionResponseData.getCityName();
		filter.locationType = (regionResponseData.getLocationType());
		// The composed name is sent only for non-city regions (regionType not 0) that have a
		// Chinese name.
		if (regionResponseData.regionType != 0 && !TextUtils.isEmpty(regionResponseData.regionNameCn)) {
			IHotelSugDataTypeEntity IHotelSugDataTypeEntity = new IHotelSugDataTypeEntity();
			IHotelSugDataTypeEntity.composedName = regionResponseData.regionNameCn;
			mBundle.putString("IHotelSugDataTypeEntity", new Gson().toJson(IHotelSugDataTypeEntity));
		}
		// A single room entry, built as IHotelRoomPerson(2, "", 0), is sent with the filter.
		List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();
		IHotelRoomPerson person = new IHotelRoomPerson(2, "", 0);
		roomInfos.add(person);
		filter.roomInfos = roomInfos;
		filter.checkInDate = HotelUtils.parseDateYmd(checkIn);
		filter.checkOutDate = HotelUtils.parseDateYmd(checkOut);

		mBundle.putString("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", new Gson().toJson(filter));
		mBundle.putBoolean("isFromGlobalHotelList", true);
		mBundle.putInt("isGat", regionResponseData.getHmt());
		RouteCenter.openRoute(getActivity(), RouteConfig.GlobalHotelListActivity.getRoutePath(), mBundle);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				HotelIhotelTogetherABUtils.finishActivity();
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		}, 1000);

	}

	/**
	 * Sets the shared flags (a GAT item counts as not global), saves history and returns the
	 * region as JSON. The time extras are added only when a mapping result is given.
	 */
	private void backWithResultToHotelList(RegionResult regionResult, MappingResult result) {
		HotelMergeUtils.isGat = regionResult.getHmt() == 0 ? false : true;
		if (regionResult.getHmt() == 1) {
			HotelMergeUtils.isGlobal = false;
		} else {
			HotelMergeUtils.isGlobal = regionResult.getSugOrigin() == 0 ? false : true;
		}

		if (tabType == 1 && regionResult.getHmt() == 1) {
			HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), 0, JSON.toJSONString(regionResult));
		} else {
			HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), isGlobalTab() ? 1 : 0, JSON.toJSONString(regionResult));
		}

		String regionResponseData = JSON.toJSONString(regionResult);

		Intent resultIntent = new Intent();
		resultIntent.putExtra("isGlobal", regionResult.getSugOrigin() == 0 ? false : true);
		resultIntent.putExtra("isGat", regionResult.getHmt() == 1 ? true : false);
		resultIntent.putExtra("regionResponseData", regionResponseData);
		if (result != null) {
			resultIntent.putExtra("currentTime", result.getCurrentTime()); // 返回地标当地时间
			resultIntent.putExtra("timeZone", result.getTimeZone()); // 返回当地时区
		}
		// With the lookup flag set, overseas-origin items and GAT cities are looked up as
		// international; other items are looked up as domestic. Both use the city id.
		if (HotelUtils.isOneString(from_xczs)) {
			if (regionResult.sugOrigin == 1 || regionResult.getGatCity() == 1) {
				getTcCityIdR(regionResult.getCityId(), true, regionResult); // 海外城市
			} else {
				getTcCityIdR(regionResult.getCityId(), false, regionResult); // 国内新请求
			}

		} else {
			getActivity().setResult(Activity.RESULT_OK, resultIntent);
			getActivity().finish();
		}
	}

	private boolean isGlobalTab() {
		return tabType == 1;
	}

	/**
	 * Clears pending messages so a delayed pick or show does not run against a destroyed fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * After a detail page returns RESULT_OK, the current pick is also returned as a city result,
	 * provided a suggestion list exists.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUESTCODE_TABACTIVITY_HOTEL_DETAIL) {
			if (resultCode == Activity.RESULT_OK) {
				if (mDomesticCity == null || mDomesticCity.isEmpty()) {
					return;
				}
				backWithResult();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * If a visible popup was closed, the listener is notified (its return value is ignored) and
	 * the box is cleared and unfocused. Otherwise a listener returning true clears the box, and a
	 * missing listener or a false return closes the activity through myback.
	 */
	private void handleCancel() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (hideDropdwonList()) {
			if (citySugListener != null) {
				citySugListener.onCancel();
			}
			hidSoftInput();
			train_search_input_keyword.setText("");
			train_search_input_keyword.clearFocus();
		} else {
			// 有回调接口回调触发 没有按返回键处理
			if (citySugListener != null && citySugListener.onCancel()) {
				hidSoftInput();
				train_search_input_keyword.setText("");
				train_search_input_keyword.clearFocus();
			} else {
				myback();
			}
		}
	}

	private void hidSoftInput() {
		if (getActivity() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(train_search_input_keyword.getWindowToken(), 0);
		}
	}

	/**
	 * Stored by getTcCityIdR and read by setResultTcHomeR, so only the latest lookup's item and
	 * kind are kept.
	 */
	private RegionResult tcRegionResult;
	private boolean isInternational;

	private void showSearchLoading() {
		showSugList(null, -1, true);
	}

	/**
	 * Sends the id-lookup request. The reply arrives in onTaskPost under getTIdByEId, and any
	 * exception while building it is only logged.
	 */
	private void getTcCityIdR(String eCityId, boolean isinter, RegionResult regionHistory) {
		try {
			isInternational = isinter;
			tcRegionResult = regionHistory;
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("eCityId", eCityId);
			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(jsonBody);
			requestHttp(requestOption, HotelAPI.getTIdByEId, StringResponse.class, false);
		} catch (Exception e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}
	}

	/**
	 * Reads tCityId from the reply. International items use the parent name, falling back to the
	 * region name, and add key options. Domestic items use the region itself for region type 0 and
	 * the parent plus region name otherwise. The activity gets result code 112 and is finished.
	 */
	private void setResultTcHomeR(JSONObject jso) {
		Intent intent = new Intent();
		String cityId = jso.getString("tCityId");
		if (isInternational && tcRegionResult != null) {
			Tc_InternationalHotelCity mCityTemp = new Tc_InternationalHotelCity();
			mCityTemp.cityName = tcRegionResult.getParentNameCn();
			mCityTemp.cityId = cityId;
			// regionNameCn is added as an extra only when a parent name exists; otherwise the
			// region name is already used as the city name.
			if (TextUtils.isEmpty(mCityTemp.cityName)) {
				mCityTemp.cityName = tcRegionResult.getRegionNameCn();
			} else {
				intent.putExtra("regionNameCn", tcRegionResult.getRegionNameCn());
			}

			if (HotelUtils.containsHotelKeyword(mCityTemp.cityName)) {
				intent.putExtra("isGat", true);
			}

			intent.putExtra("internationalHotelCity", JSON.toJSONString(mCityTemp));
			intent.putExtra("isInternational", true);
			intent.putExtra("el_cityId", tcRegionResult.getParentId());
			Tc_KeyOptions mKeyOptions = new Tc_KeyOptions();
			mKeyOptions.cityId = cityId;
			mKeyOptions.tagName = tcRegionResult.getRegionNameCn();
			intent.putExtra("keyOptions", JSON.toJSONString(mKeyOptions));
		} else {
			Tc_HotelCity hotelCity = new Tc_HotelCity();
			if (tcRegionResult.getRegionType() == 0) {
				hotelCity.cName = tcRegionResult.getRegionNameCn();
				hotelCity.regionNameCn = "";
				intent.putExtra("el_cityId", tcRegionResult.getRegionId());
			} else {
				hotelCity.cName = tcRegionResult.getParentNameCn();
				hotelCity.regionNameCn = tcRegionResult.getRegionNameCn();
				intent.putExtra("el_cityId", tcRegionResult.getParentId());
			}
			hotelCity.cId = cityId;

			intent.putExtra("HotelCityObject", JSON.toJSONString(hotelCity));
			intent.putExtra("isInternational", false);
			intent.putExtra("regionNameCn", hotelCity.regionNameCn);
		}
		getActivity().setResult(112, intent);
		getActivity().finish();
	}

	/**
	 * Wraps a single mapping item in mappingList. onTaskPost reads the type of item 0 back from
	 * this body to decide between the hotel and region handling.
	 */
	private void creatMappingRequest(String originId, String type, String regionId, String flag, boolean isDoMesticGAT) {
		List<MappingItem> itemList = new ArrayList<MappingItem>();
		MappingItem mappingItem = new MappingItem();
		mappingItem.originId = originId;
		mappingItem.type = type;
		mappingItem.regionId = regionId;
		mappingItem.flag = flag;
		mappingItem.domesticGAT = isDoMesticGAT;
		itemList.add(mappingItem);
		RequestOption requestOption = new RequestOption();
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("mappingList", itemList);
		requestOption.setJsonParam(jsonBody);
		requestHttp(requestOption, HotelAPI.getSugMapping, StringResponse.class, false);
	}

	/**
	 * Clears the context reference taken in onAttach.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mContext = null;
	}
}
