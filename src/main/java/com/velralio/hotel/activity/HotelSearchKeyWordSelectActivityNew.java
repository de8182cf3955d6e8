/*
 * Lets the user pick a hotel search keyword for one city in four ways: typing with debounced
 * server suggestions, tapping a hot filter item, tapping a history tag, or pressing the keyboard
 * search key. initLocalData reads the launch extras. initViewByLocalData then sends the history
 * and hot-search requests and builds the views. Every network reply comes back through onTaskPost,
 * which picks a handler by the request's HotelAPI value. A choice either goes into a result Intent
 * that myBack returns after a short delay, or, for a hotel, opens a detail page first (sometimes
 * after a getSugMapping id lookup); onActivityResult then uses currentType and currentIndex to
 * return the remembered choice. Fields such as hotelKeyword, regionResult, keyWordSug, selectFiler
 * and currentType carry the pending choice across these asynchronous steps, so each must be set
 * before the request or activity that reads it is started.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.HotelKeywordFilterAdapter;
import com.velralio.hotel.adapter.HotelKeywordFlowAdapter;
import com.velralio.hotel.adapter.HotelKeywordHistoryFlowAdapter;
import com.velralio.hotel.adapter.RecySugListAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetRegionHotSearchResp;
import com.velralio.hotel.entity.GlobalOldEntity.GlobalHotelSearchFilterEntity;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelRoomPerson;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelGeoInfo;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.KeyWordSuggestV5;
import com.velralio.hotel.entity.KeyWordsSuggestV5Resp;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.SearchHistoryResp;
import com.velralio.hotel.entity.Tc_InternationalHotelCity;
import com.velralio.hotel.entity.Tc_KeyOptions;
import com.velralio.hotel.entity.UserAddress;
import com.velralio.hotel.request.DelSearchHistoryReq;
import com.velralio.hotel.request.GetRegionHotSearchReq;
import com.velralio.hotel.request.GetSearchHistoryReq;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.ForbidScrollLayoutManager;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 酒店关键字选择Activity
 */
public class HotelSearchKeyWordSelectActivityNew extends BaseVolleyActivity<IResponse<?>> implements
        TextWatcher, TextView.OnEditorActionListener, HotelKeywordFilterAdapter.KeywordFilterListener {

    private String TAG = "HotelSearchKeyWordSelectActivity";
    /**
     * Stored as the hotelFilterFlag on keywords built from filter items, and on detail requests
     * sent without a trace token.
     */
    private static final String HOTEL_FILTER_FLAG = "hotkeyword";
    /**
     * Debounce delay in milliseconds: each text change cancels the queued suggestion message and
     * posts a new one, so a request goes out only this long after the last keystroke.
     */
    private static final int KEYWORD_INPUT_DELAY_TIME = 500;
    private static final int MESSAGE_GET_FOCUS = 0;
    /**
     * MESSAGE_GET_SUGGESTION and MESSAGE_SHOW_SUG_SEARCH_WINDOW share the value 1 without
     * clashing, because the first is only sent to m_handler and the second only to mHandler.
     */
    private static final int MESSAGE_GET_SUGGESTION = 1;
    private static final int MESSAGE_HIDE_SUG_SEARCH_WINDOW = 2;
    private static final int MESSAGE_SHOW_SUG_SEARCH_WINDOW = 1;
    /**
     * Sent to m_handler by myBack; when handled it hides the list and closes the page.
     */
    private static final int MSG_DELAY_KEYBOARD = 100;
    /**
     * Put in the sugType result extra so the caller can tell a region result from a keyword
     * result.
     */
    private static final int SUG_TYPE_DESTINATION = 101;
    private static final int SUG_TYPE_KEYWORD = 100;
    /**
     * 请求酒店详情页REQUEST_CODE
     */
    private static final int REQUEST_CODE_ACTIVITY_HOTEL_DETAIL = 1;
    /**
     * 筛选项目中热门酒店在酒店详情中选择入住离店返回值 {@link #onActivityResult}
     */
    public static final int TYPE_FILTER_HOT_HOTEL = 1889;
    /**
     * 是否从首页跳转
     */
    private boolean extraIndexFrom = false;
    /**
     * 当前所在城市
     */
    private String cityName = null;
    /**
     * Resolved in initLocalData from the extras, then from a name lookup, then from mSearchParam;
     * while it stays empty, requestFilterInfo shows a tip dialog and no suggestion request is
     * sent.
     */
    private String cityId = null;
    /**
     * Selects backFadeOut over back when the page closes; extraIndexFrom takes precedence over
     * both.
     */
    private boolean isFadeOut = false;// 隐藏
    /**
     * The pending choice; each new selection replaces it with a fresh instance, and it is returned
     * as a Serializable or as JSON depending on extraIndexFrom.
     */
    private HotelKeyword hotelKeyword;// 目前选中的目标
    private EditText keywordSearchEditText;// 输入框
    private CheckableFlowLayout historyFlow;// 历史记录流式view
    private RecyclerView recy_sug_search_list;
    private RecyclerView selectFilterRecyclerView;
    private RecySugListAdapter recySugListAdapter;
    private HotelKeywordFilterAdapter keywordFilterAdapter;

    /**
     * Non-null once the hot-search reply is parsed; handleServerSearchHistoryResult checks it to
     * decide whether it may render history itself.
     */
    private GetRegionHotSearchResp regionHotSearchResp;// 热门下拉列表数据和搜索历史
    /**
     * Used when the history pref is off or the server history call fails; whenever it is non-empty
     * it is shown and clicked in preference to serverHistoryData.
     */
    private ArrayList<HotelKeyword> localHistoryData; //本地历史纪录
    /**
     * Filled from searchHistoryResp by filterInfoToFilterItemResult; tag positions index into
     * whichever history list is on screen.
     */
    private List<FilterItemResult> serverHistoryData;//服务器历史记录
    private SearchHistoryResp searchHistoryResp;// 历史记录数据
    public KeyWordsSuggestV5Resp keywordResult;//搜索联想数据
    private TextView noResult;
    private View keywordClearButton;
    private View mProgressBar;
    private View historyLoading; //历史纪录加载视图
    private View historyView;//历史记录视图
    /**
     * Read from the hotelSearchHistory972 pref, default false; true means history is fetched and
     * deleted on the server, false means only the local store is used.
     */
    private boolean isHistorySwitchOpen = true;
    /**
     * Common-data copy of the last clicked destination suggestion; the mapping reply,
     * backWithResult and onActivityResult read it later.
     */
    private RegionResult regionResult;
    /**
     * Region waiting for the getTIdByEId reply; setResultTcHomeR consumes it.
     */
    private RegionResult tcRegionResult;
    /**
     * Last clicked keyword suggestion; gotoGlobalHotelDetailPage reads its trace token and gatCity
     * when currentType is 0.
     */
    private KeyWordSuggestV5 keyWordSug;
    /**
     * Trimmed text last scheduled for suggestion; passed to the adapter as the search text.
     */
    private String mKeyWord = "";
    private String location_cityName;
    private boolean isInternational;
    /**
     * Filled from the detail page's result in onActivityResult and sent back in the result Intent.
     */
    private HotelDatepickerParam hotelDateParam;
    /**
     * Only the value 3 is checked: the global detail route is then opened without a result and
     * this page finishes at once.
     */
    private int isFrom;
    /**
     * isGat and isGlobal start from the extras, but suggestion clicks and mapping replies can
     * overwrite them before the result is built.
     */
    private boolean isGat;
    private boolean isGlobal;
    private HotelSearchParam mSearchParam;
    /**
     * Filter item being applied; executeSelect stores it, and backLastActivity and
     * onActivityResult read it later.
     */
    private FilterItemResult selectFiler;
    private String traceToken;

    /**
     * Runs the debounced suggestion request and the delayed close. It is created in
     * initMessageHandler, so it stays null if initLocalData returns early; every user checks for
     * null.
     */
    private Handler m_handler;

    /**
     * Static, so one value is shared by all instances and survives this one. When
     * HotelUtils.isOneString accepts it, results are returned with result code 113 and a
     * keyOptions extra instead of RESULT_OK.
     */
    public static String from_xczs = "";
    public static final String EXTRA_IS_FROM_XCZS = "extra_is_from_xczs";

    /**
     * Set by a suggestion row click, so that the setText done while returning the choice does not
     * start a new suggestion request; afterTextChanged clears it.
     */
    private boolean isItemSelected = false;
    private String searchActivityId;
    public String searchEntranceId;

    /**
     * UI handler for focus and list visibility: showing the list schedules a focus request 500 ms
     * later, which is skipped if the page is finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_GET_FOCUS:
                    keywordSearchEditText.requestFocus();
                    break;
                case MESSAGE_SHOW_SUG_SEARCH_WINDOW:
                    if (isFinishing()) {
                        return;
                    }
                    HotelSearchKeyWordSelectActivityNew.this.mHandler.sendEmptyMessageDelayed(MESSAGE_GET_FOCUS, 500L);
                    break;
                case MESSAGE_HIDE_SUG_SEARCH_WINDOW:
                    // Drops a queued show message so it cannot schedule a focus request after the
                    // list is hidden.
                    HotelSearchKeyWordSelectActivityNew.this.mHandler.removeMessages(MESSAGE_SHOW_SUG_SEARCH_WINDOW);
                    hideDropdownList();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Row position of the last clicked suggestion; onActivityResult uses it to find the row again
     * in keywordResult.
     */
    public int currentIndex = 0;
    /**
     * Decides what onActivityResult returns after a detail page: -1 by default and for history
     * hotels, the adapter view type for suggestion clicks (0 keyword list, 1 region list, 2
     * ignored), or TYPE_FILTER_HOT_HOTEL for type-1036 filters.
     */
    public int currentType = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HotelProjecMarktTools.trackPage("keywordPage");
    }


    /**
     * 读取上一页面传入的参数
     */
    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        // Expects the launching Intent to carry extras; every value below is read from this
        // bundle.
        Bundle bundle = getIntent().getExtras();
        extraIndexFrom = bundle.getBoolean("extra_indexfrom", false);
        isGat = bundle.getBoolean("isGat", false);
        isGlobal = bundle.getBoolean("isGlobal", false);

        // Callers that set extra_indexfrom pass HotelSearchParam and keyword_object as JSON
        // strings, others as Serializable objects. The same flag picks the encoding of the keyword
        // in the result extras.
        if (!extraIndexFrom) {
            try {
                mSearchParam = (HotelSearchParam) bundle.getSerializable("HotelSearchParam");
            } catch (Exception e) {
                // A failed read is logged and myBack is called; the return skips every later read,
                // including initMessageHandler.
                LogWriter.logException("WHB", 0, e);
                myBack();
                return;
            }
        } else {
            String jsonStr = bundle.getString("HotelSearchParam");
            if (!TextUtils.isEmpty(jsonStr)) {
                mSearchParam = new Gson().fromJson(jsonStr, HotelSearchParam.class);
            }
        }
        cityName = bundle.getString("city_name");
        cityId = bundle.getString("city_id");
        location_cityName = bundle.getString("location_cityName");
        isFrom = bundle.getInt("isFrom", 0);
        from_xczs = bundle.getString(EXTRA_IS_FROM_XCZS);
        // City fallback order: extras, then an id lookup by name, then mSearchParam whenever name
        // or id is still empty. Example: a name arrives without an id and the lookup fails, so
        // both values are taken from mSearchParam and the passed name is overwritten.
        if (HotelUtils.isEmptyValue(cityId)) {
            cityId = CityUtils.getCityIdByName(this, isGlobal, cityName);
        }
        if (HotelUtils.isEmptyValue(cityName) || HotelUtils.isEmptyValue(cityId)) {
            // 1) 上一级页面没有传过来cityName和id 2）根据名称反查id失败
            if (mSearchParam != null) {
                cityName = mSearchParam.CityName;
                cityId = mSearchParam.CityID;
            }
        }
        isFadeOut = bundle.getBoolean("isfadeout", false);
        if (!extraIndexFrom) {
            try {
                hotelKeyword = (HotelKeyword) bundle
                        .getSerializable("keyword_object");
            } catch (ClassCastException e) {
                LogWriter.logException(TAG, 0, e);
                myBack();
                return;
            }
        } else {
            String jsonKeyWord = bundle.getString("keyword_object");
            if (!TextUtils.isEmpty(jsonKeyWord)) {
                hotelKeyword = new Gson().fromJson(jsonKeyWord, HotelKeyword.class);
            }
        }
        // Keeps hotelKeyword non-null for initView and the result builders.
        if (hotelKeyword == null) {
            hotelKeyword = new HotelKeyword();
        }
        searchEntranceId = bundle.getString(AppConstants.searchEntranceIdKey);
        searchActivityId = bundle.getString(AppConstants.searchActivityIdKey);
        // Runs last, so an early return above leaves m_handler null.
        initMessageHandler();
    }

    private void initMessageHandler() {
        m_handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_GET_SUGGESTION:// 获取联想词列表
                        String mKeyWord = (String) msg.obj;
                        // The text queried is the one captured when the message was posted, not
                        // the current box content.
                        getSuggestByKeyWord(mKeyWord);
                        break;
                    // Final step of myBack: hides the list, then closes through one of three
                    // exits. extraIndexFrom wins over isFadeOut, and that exit uses a slide-down
                    // animation.
                    case MSG_DELAY_KEYBOARD:// 隐藏整个界面
                        hideDropdownList();
                        if (extraIndexFrom) {
                            HotelSearchKeyWordSelectActivityNew.this.finish();
                            HotelSearchKeyWordSelectActivityNew.this.overridePendingTransition(0, R.anim.ih_slide_down_out);
                        } else if (isFadeOut) {
                            backFadeOut();
                        } else {
                            back();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 本地已有数据加载完成后将数据渲染到界面。
     */
    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();
        isHistorySwitchOpen = Utils.getBooleanPref("hotelSearchHistory972", false);
        // The server-history reply, or local storage when the pref is off, decides which history
        // list is shown.
        if (isHistorySwitchOpen) {
            requestServerSearchHistory();
        } else {
            localHistoryData = HotelSearchUtils.loadKeywordHistory(BaseApplication.getContext(), cityId, isGlobal);
        }
        // Sent even while history is still loading. Both replies render history, so whichever
        // arrives second shows the final state: history rendered first is shown again once the
        // hot-search reply arrives.
        requestFilterInfo();
        // The reply handlers use views found here, such as selectFilterRecyclerView, historyFlow
        // and noResult.
        initView();
        initListener();
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_hotel_keyword_select);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        keywordClearButton = findViewById(R.id.hotel_keyword_select_edit_clear);
        keywordSearchEditText = (EditText) findViewById(R.id.hotel_keyword_head_search_edit);
        historyView = findViewById(R.id.hotel_keyword_select_history_layout);
        historyFlow = (CheckableFlowLayout) findViewById(R.id.hotel_keyword_select_history_flow);
        historyLoading = findViewById(R.id.hotel_keyword_select_history_loading);
        // Both start hidden; updateSearchHistoryData shows the history block only when some
        // history exists.
        historyLoading.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);
        selectFilterRecyclerView = findViewById(R.id.hotel_keyword_select_recycler);
        recy_sug_search_list = findViewById(R.id.recy_sug_search_list);
        recy_sug_search_list.setLayoutManager(new LinearLayoutManager(this));
        noResult = (TextView) findViewById(R.id.noresult);
        mProgressBar = findViewById(R.id.loading_wheel_layout);
        keywordSearchEditText.setHint(R.string.ih_hotel_search_keyword_hit);
        keywordSearchEditText.setVisibility(View.VISIBLE);
        // Makes the keyboard show a search key, handled by onEditorAction.
        keywordSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Prefills the box with the incoming keyword's name unless its type is TYPE_INT_THIRD_POI;
        // the clear button is shown only when text was set.
        if (hotelKeyword != null && !HotelUtils.isEmptyValue(hotelKeyword.getName()) && hotelKeyword.getType() != HotelKeyword.TYPE_INT_THIRD_POI) {
            keywordSearchEditText.setText(hotelKeyword.getName());
            keywordSearchEditText.setSelection(hotelKeyword.getName().length());
            keywordClearButton.setVisibility(View.VISIBLE);
        } else {
            keywordClearButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initListener() {
        // Gaining focus opens the keyboard. Losing it hides the list and keyboard through
        // showSelectAreaBrandView, which clearSearchHistoryData triggers by moving focus away.
        keywordSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    HotelProjecMarktTools.trackEvent("keywordPage", "searchbar");
                    HotelUtils.showSoftInput(keywordSearchEditText.getContext(), keywordSearchEditText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    showSelectAreaBrandView();
                }
            }
        });
        keywordClearButton.setOnClickListener(this);
        keywordSearchEditText.addTextChangedListener(this);
        keywordSearchEditText.setOnEditorActionListener(this);
        findViewById(R.id.hotel_keyword_head_search_close)
                .setOnClickListener(this);
        findViewById(R.id.hotel_keyword_select_history_clear)
                .setOnClickListener(this);
        historyFlow.setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                HotelProjecMarktTools.trackEvent("keywordPage", "history");
                // Positions index into the list the flow shows: local history whenever it is
                // non-empty, else server history, matching updateSearchHistoryData.
                if (hasLocalHistory()) {
                    if (localHistoryData != null && position < localHistoryData.size()) {
                        HotelKeyword hk = localHistoryData.get(position);
                        // Hotel history entries open the detail page; currentType -1 makes
                        // onActivityResult return this keyword through backWithHistory.
                        if (hk.isHotelType()) {
                            currentType = -1;
                        }
                        executeSelect(localHistoryData.get(position));
                        HotelSearchKeyWordSelectActivityNew.this.setSearchMvtInfo(localHistoryData.get(position).getSugActInfo(), "keyword_history");
                    }
                } else {
                    if (serverHistoryData != null && position < serverHistoryData.size()) {
                        // Type id 1036 is treated like the hot filter in onKeywordFilterClick, so
                        // onActivityResult later applies it through backLastActivity.
                        if (serverHistoryData.get(position).getTypeId() == 1036) {
                            currentType = TYPE_FILTER_HOT_HOTEL;
                        }
                        // An entry with typeId 0 and filterId 0 holds only text, so it becomes a
                        // name-only HotelKeyword and executeSelect takes its HotelKeyword branch.
                        if (serverHistoryData.get(position).getTypeId() == 0 && serverHistoryData.get(position).getFilterId() == 0) {
                            HotelKeyword keyword = new HotelKeyword();
                            keyword.setName(serverHistoryData.get(position).getFilterName());
                            executeSelect(keyword);
                        } else {
                            executeSelect(serverHistoryData.get(position));
                        }
                        HotelSearchKeyWordSelectActivityNew.this.setSearchMvtInfo(serverHistoryData.get(position).getTraceToken(), "keyword_history");
                    }
                }
                // The click is reported as not consumed.
                return false;
            }
        });
    }

    /**
     * 请求筛选数据
     */
    private void requestFilterInfo() {
        // Called at start and again by getErrorAction on retry; without a city id the user only
        // gets a tip dialog.
        if (HotelUtils.isEmptyValue(cityId)) {
            DialogUtils.showDialog(this, "", getString(R.string.ih_hotel_keyword_no_city_info_tip));
            return;
        }
        GetRegionHotSearchReq req = new GetRegionHotSearchReq();
        req.setCityId(cityId);
        requestHttp(req, HotelAPI.getRegionHotSearch, StringResponse.class, false);
    }

    /**
     * 获取搜索历史
     */
    private void requestServerSearchHistory() {
        GetSearchHistoryReq req = new GetSearchHistoryReq();
        // cityId is converted with HotelUtils.toInt, with 0 given as the fallback.
        req.cityId = HotelUtils.toInt(cityId, 0);
        requestHttp(req, HotelAPI.getSearchHistory, StringResponse.class, false);
    }

    /**
     * 删除历史记录
     */
    public void delServerSearchHistory() {
        DelSearchHistoryReq req = new DelSearchHistoryReq();
        req.cityId = HotelUtils.toInt(cityId, 0);
        // handleDelServerHistoryData handles the reply and clears the local and server lists only
        // if it succeeds.
        requestHttp(req, HotelAPI.deleteSearchHistory, StringResponse.class, true);
    }

    /**
     * 是否存在搜索历史纪录
     */
    private boolean hasSearchHistory() {
        return hasLocalHistory() || hasServerHistory();
    }

    private boolean hasLocalHistory() {
        return localHistoryData != null && localHistoryData.size() > 0;
    }

    private boolean hasServerHistory() {
        return serverHistoryData != null && !serverHistoryData.isEmpty();
    }

    private void clearSearchHistoryData() {
        // Moving focus to a helper view fires the edit box's focus-loss path, which hides the list
        // and keyboard first.
        findViewById(R.id.hotel_keyword_select_for_focus).requestFocus();
        HotelProjecMarktTools.trackEvent("keywordPage", "cleanhistory");
        // In server mode nothing is cleared until the delete reply arrives; in local mode memory
        // and storage are cleared and history is re-rendered at once.
        if (isHistorySwitchOpen) {
            delServerSearchHistory();
        } else {
            if (localHistoryData != null) {
                localHistoryData.clear();
            }
            HotelSearchUtils.clearKeywordHistory(BaseApplication.getContext(), cityId, isGlobal);
            updateSearchHistoryData();
        }
    }

    @Override
    public void onClick(View view) {
        if (isWindowLocked()) {
            return;
        }
        // Cancel: while a suggestion list is open the first press only closes it and resets the
        // box (see handleCancelBack); a press with no list open closes the page.
        if (R.id.hotel_keyword_head_search_close == view.getId()) {
            // 取消
            handleCancelBack();
            HotelProjecMarktTools.trackEvent("keywordPage", "cancel");
        } else if (R.id.hotel_keyword_select_edit_clear == view.getId()) {
            // 清空输入框
            keywordSearchEditText.getText().clear();
            // Clearing fires afterTextChanged with empty text, which hides the list and the clear
            // button; focus is requested again so typing can resume.
            keywordSearchEditText.requestFocus();
            HotelProjecMarktTools.trackEvent("keywordsugPage", "cancelputin");
        }
        // 清空历史纪录
        else if (R.id.hotel_keyword_select_history_clear == view.getId()) {
            clearSearchHistoryData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        // Any queued suggestion is cancelled first, so only the latest text is queried. Example:
        // typing a, b, c 200 ms apart posts and cancels twice, and one request for abc goes out
        // 500 ms after the c.
        if (m_handler != null) {
            m_handler.removeMessages(MESSAGE_GET_SUGGESTION);
        }
        // Non-empty text while no row was just clicked schedules a suggestion; text made only of
        // spaces hides the list instead of querying.
        if (text != null && text.length() != 0 && !isItemSelected) {
            if ("".equals(text.toString().trim())) {
                keywordClearButton.setVisibility(View.INVISIBLE);
                noResult.setVisibility(View.GONE);
                hideDropdownList();
                return;
            }
            keywordClearButton.setVisibility(View.VISIBLE);
            mKeyWord = text.toString().trim();
            if (m_handler != null) {
                Message msg = new Message();
                msg.what = MESSAGE_GET_SUGGESTION;
                msg.obj = mKeyWord;
                m_handler.sendMessageDelayed(msg,
                        KEYWORD_INPUT_DELAY_TIME);
            }
        } else {
            // Reached for empty text or for the setText that follows a row click; the flag is
            // consumed here so the next edit queries again.
            isItemSelected = false;
            keywordClearButton.setVisibility(View.INVISIBLE);
            noResult.setVisibility(View.GONE);
            hideDropdownList();
        }
    }

    /**
     * 获取联想数据
     *
     * @param aqKeyWord
     */
    private void getSuggestByKeyWord(String aqKeyWord) {
        // Without a city id no request is sent and the screen keeps its current state.
        if (!HotelUtils.isEmptyValue(cityId)) {
            JSONObject object = new JSONObject();
            try {
                if (HotelUtils.isLiteApp()) {
                    object.put("controlTag", 2);
                }
                object.put("CityId", cityId);
                object.put("Q", aqKeyWord);
                object.put("SuggestType", 4);
                object.put("limit", 10);
                object.put("language", "cn");
                object.put("isAcrossCity", true);
                // international is true if either isGat or isGlobal is set.
                object.put("international", (isGat || isGlobal));
                if (mSearchParam != null) {
                    object.put("checkInDate", mSearchParam.getCheckInDate());
                    object.put("checkOutDate", mSearchParam.getCheckOutDate());
                }

                object.put("dataVersion","2.0");

                // The same-city flag and a UserAddress are sent only when a location is known;
                // coordinates also need a non-null LatLng. The address uses the location city name
                // for both city and district.
                if (BDLocationManager.getInstance().hasLocation()) {
                    object.put("isTheSameCity", HotelSearchUtils.isSameAsCurrentCity(cityName));
                    if (BDLocationManager.getInstance().getLatLng() != null) {
                        object.put("longitude", BDLocationManager.getInstance().getLatLng().longitude);
                        object.put("latitude", BDLocationManager.getInstance().getLatLng().latitude);
                    }

                    UserAddress ua = new UserAddress();
                    ua.setCountry(BDLocationManager.getInstance().getCountryName());
                    ua.setProvince(BDLocationManager.getInstance().getProvinceName());
                    ua.setCity(CityUtils.getLocationCityName());
                    ua.setDistrict(CityUtils.getLocationCityName());
                    ua.setStreetName(BDLocationManager.getInstance().sceneryName);
                    ua.setStreetNumber(BDLocationManager.getInstance().streetNumber);
                    object.put("userAddress", ua);
                }
            } catch (JSONException e) {
                // A JSONException is only logged; the request below is still sent with the keys
                // put so far.
                LogWriter.logError(TAG, "", e);
            }
            RequestOption mRequestOption = new RequestOption();
            mRequestOption.setJsonParam(object);
            requestHttp(mRequestOption, HotelAPI.keyWordsSuggestV5,
                    StringResponse.class, false);
        }
    }

    /**
     * 处理取消的返回
     */
    private void handleCancelBack() {
        if (isFinishing()) {
            return;
        }
        // hideDropdownList reports whether a visible list was hidden, which decides between
        // resetting the search box and leaving the page.
        if (hideDropdownList()) {
            hidSoftInput();
            HotelUtils.hideKeyboard(HotelSearchKeyWordSelectActivityNew.this);
            keywordSearchEditText.setText("");
            keywordSearchEditText.clearFocus();
        } else {
            myBack();
        }
    }

    /**
     * 取消软键盘
     */
    private void hidSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(keywordSearchEditText.getWindowToken(), 0);
    }

    /**
     * 筛选项目中数据回调
     *
     * @param request
     * @param response
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // Hidden before any parsing, so a failed parse does not leave the spinner showing.
        mProgressBar.setVisibility(View.GONE);
        super.onTaskPost(request, response);
        if (response == null) {
            return;
        }
        JSONObject obj;
        try {
            // Every reply is a StringResponse whose content must parse to a JSON object; any
            // failure, including a failed cast, is logged and the reply dropped.
            obj = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            LogWriter.logError(TAG, "", e);
            return;
        }
        if (request == null) {
            return;
        }
        // The HotelAPI value the request was sent with picks the handler below.
        IHusky husky = request.getRequestOption().getHusky();
        if (husky instanceof HotelAPI) {
            switch ((HotelAPI) husky) {
                // 联想词搜索
                case keyWordsSuggestV5:
                    handleKeyWordsSuggestV5Result(obj, response);
                    break;
                // 热门下拉列表
                case getRegionHotSearch:
                    // Uses checkJSONResponse, while the other replies go through the NoDialog
                    // variant.
                    if (checkJSONResponse(obj)) {
                        parseFilterInfoAndInitView(response.toString());
                    }
                    break;
                case getTIdByEId:
                    setResultTcHomeR(obj);
                    break;
                //服务器搜索历史
                case getSearchHistory:
                    handleServerSearchHistoryResult(obj);
                    break;
                case deleteSearchHistory:
                    handleDelServerHistoryData(obj);
                    break;
                case getSugMapping: {
                    // The mapping type is read back from the request body built in
                    // creatMappingRequest, whose single item sits at index 0.
                    String type = request.getRequestOption().getJsonParam().getJSONArray("mappingList").getJSONObject(0).getString("type");
                    MappingEntity mapping = JSONObject.parseObject(obj.toJSONString(), MappingEntity.class);
                    Map<String, MappingResult> mappingResultMap = mapping.getMappingMap();
                    //根据请求时传的type判断是酒店还是区域
                    if (type.equals("hotel")) {
                        //跳转酒店详情
                        MappingResult result = null;
                        // A missing map or an entry rejected by HotelUtils.isMappingValid falls
                        // through to the unknown-error toast.
                        if (mappingResultMap != null) {
                            result = mappingResultMap.get("hotel");
                            if (HotelUtils.isMappingValid(result)) {
                                gotoGlobalHotelDetailPage(result);
                                return;
                            }
                        }
                        DialogUtils.showToast(this, getResources().getString(R.string.ih_unknown_error), true);
                    } else if (type.equals("region")) {
                        //返回区域结果
                        MappingResult result = null;
                        // The region branch follows the same rule: an invalid or missing entry
                        // ends in the error toast.
                        if (mappingResultMap != null) {
                            result = mappingResultMap.get("region");
                            if (HotelUtils.isMappingValid(result)) {
                                backGlobalLastActivityWithRegion(result);
                                return;
                            }
                        }
                        DialogUtils.showToast(this, getResources().getString(R.string.ih_unknown_error), true);
                    }
                    break;
                }
            }
        }
    }


    /**
     * With extraIndexFrom, the region is returned through backWithResult carrying the mapped new
     * id; otherwise the global list page opens with the old id. Nothing happens if no destination
     * was clicked.
     */
    private void backGlobalLastActivityWithRegion(MappingResult mResult) {
        String regionId = mResult.getOldId();
        if (regionResult != null) {
            regionResult.setRegionNewId(mResult.getNewId());
            if (extraIndexFrom) {
                backWithResult(regionResult);
            } else {
                backWithResultToGlobalHotelList(regionId, regionResult.getRegionNameCn());
            }
        }
    }

    /**
     * Cities that pass checkCityWhiteList open the shared detail page with the new id; the rest
     * open the global detail route with the old id.
     */
    private void gotoGlobalHotelDetailPage(MappingResult mResult) {
        String regionId = mResult.getOldId();
        String newId = mResult.getNewId();
        String countryCode = mResult.getCountryCode();
        long currentTime = mResult.getCurrentTime();
        String timeZone = mResult.getTimeZone();
        boolean checkCityWhiteList = HotelIhotelTogetherABUtils.checkCityWhiteList(countryCode);
        if (checkCityWhiteList) {
            // currentType picks the source of the trace token: 0 the keyword suggestion, 1 the
            // region suggestion (which also resets isGlobal and isGat), anything else
            // hotelKeyword.
            if (currentType == 0) {
                gotoHotelDetailPage(newId, keyWordSug.getSugActInfo(), isGat ? 1 : 0, currentTime, timeZone);
            } else if (currentType == 1) {
                isGlobal = regionResult.sugOrigin == 1;
                isGat = regionResult.getHmt() == 1;
                gotoHotelDetailPage(newId, regionResult.getSugActInfo(), regionResult.getHmt(), currentTime, timeZone);
            } else {
                if (hotelKeyword != null) {
                    gotoHotelDetailPage(newId, hotelKeyword.getSugActInfo(), isGat ? 1 : 0, currentTime, timeZone);
                }
            }

        } else {
            //需要走IHOTEL 详情
            Calendar[] datas = DateTimeUtils.getDefaultSearchDates(isGlobal);
            Bundle b = new Bundle();
            // Here extra_indexfrom is put as the string true, not as a boolean.
            b.putString("extra_indexfrom", "true");
            b.putString("hotelId", regionId);
            // Dates come from DateTimeUtils.getDefaultSearchDates and are formatted yyyy-MM-dd; if
            // it returns null, both keys are left out.
            if (null != datas) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                b.putString("checkInDate", format.format(datas[0].getTime()));
                b.putString("checkOutDate", format.format(datas[1].getTime()));
            }
            // Besides the local fields, the static HotelMergeUtils flags are updated, so the new
            // values are visible to other pages.
            if (currentType == 0) {
                isGat = keyWordSug.getGatCity() == 1;
                HotelMergeUtils.isGat = keyWordSug.getGatCity() == 1;
                b.putInt("isGAT", keyWordSug.getGatCity());
            } else if (currentType == 1) {
                isGlobal = regionResult.sugOrigin == 1;
                HotelMergeUtils.isGlobal = regionResult.sugOrigin == 1;
                isGat = regionResult.getHmt() == 1;
                HotelMergeUtils.isGat = regionResult.getHmt() == 1;
                b.putInt("isGAT", regionResult.getHmt());
            }
            b.putBoolean("isFromOther", true);
            // When isFrom is 3, this page closes once the route opens. Otherwise the route is
            // started for a result with REQUEST_CODE_ACTIVITY_HOTEL_DETAIL, the same code
            // onActivityResult handles for hotel detail.
            if (isFrom == 3) {
                RouteCenter.openRoute(this, RouteConfig.GlobalHotelRestructDetailsActivity.getRoutePath(), b);
                finish();
            } else {
                RouteCenter.openRoute(this, RouteConfig.GlobalHotelRestructDetailsActivity.getRoutePath(), b, REQUEST_CODE_ACTIVITY_HOTEL_DETAIL);
            }
        }

    }

    /**
     * 联想词结果返回处理
     *
     * @param json
     * @param response
     */
    private void handleKeyWordsSuggestV5Result(JSONObject json, IResponse<?> response) {
        // The raw response is parsed again into KeyWordsSuggestV5Resp; a reply counts as empty
        // when both lists are null or empty. Example: no keyword rows and two region rows still
        // shows the list.
        if (checkJSONResponseNoDialog(json)) {
            keywordResult = JSONObject.parseObject(response.toString(), KeyWordsSuggestV5Resp.class);
            if (keywordResult == null || (!(keywordResult.getSuggestList() != null && keywordResult.getSuggestList().size() > 0)
                    && !(keywordResult.getRegionSuggestList() != null && keywordResult.getRegionSuggestList().size() > 0))) {
                noResult.setText(R.string.ih_keywordsel_noresult);
                noResult.setVisibility(View.VISIBLE);
                // An empty or failed reply shows the no-result text and hides any list left from
                // an older query.
                hideDropdownList();
            } else {
                noResult.setVisibility(View.GONE);
                showSugList();
            }
        } else {
            noResult.setText(R.string.ih_keywordsel_noresult);
            noResult.setVisibility(View.VISIBLE);
            hideDropdownList();
        }
    }

    /**
     * 服务器搜索历史记录处理结果
     *
     * @param obj
     */
    private void handleServerSearchHistoryResult(JSONObject obj) {
        if (historyLoading != null) {
            historyLoading.setVisibility(View.GONE);
        }
        // Parsed before the success check; on failure local history is loaded instead, so the
        // display falls back to local entries.
        searchHistoryResp = HotelFilterUtils.parseSearchHistory(obj);
        if (checkJSONResponseNoDialog(obj)) {
            filterInfoToFilterItemResult();
        } else {
            localHistoryData = HotelSearchUtils.loadKeywordHistory(BaseApplication.getContext(), cityId, isGlobal);
        }
        // Waits for the hot-search reply when it has not arrived; that reply's handler renders
        // history itself.
        if (regionHotSearchResp != null) {
            updateSearchHistoryData();
        }
    }

    /**
     * 删除远程历史纪录处理
     *
     * @param obj
     */
    private void handleDelServerHistoryData(JSONObject obj) {
        // On success every copy is cleared (local list, stored local history, server list), and
        // re-rendering hides the block. On failure the server's ErrorMessage is shown, or a fixed
        // fallback text when it is blank.
        if (checkJSONResponseNoDialog(obj)) {
            if (localHistoryData != null) {
                localHistoryData.clear();
            }
            HotelSearchUtils.clearKeywordHistory(BaseApplication.getContext(), cityId, isGlobal);
            if (serverHistoryData != null) {
                serverHistoryData.clear();
            }
            updateSearchHistoryData();
        } else {
            String errorMsg = obj != null && HotelUtils.isNotBlank(obj.getString("ErrorMessage")) ? obj.getString("ErrorMessage") : getString(R.string.ih_hotel_del_server_history_message_empty);
            HotelUtils.showToast(this, errorMsg, false);
        }
    }

    private void filterInfoToFilterItemResult() {
        // Appends rather than replaces: each call adds the reply's entries to those already in
        // serverHistoryData. Only name, type id and id are copied; no trace token is set here.
        List<HotelFilterInfo> infos = searchHistoryResp.data;
        if (serverHistoryData == null) {
            serverHistoryData = new ArrayList<>();
        }
        for (int i = 0; i < infos.size(); i++) {
            HotelFilterInfo info = infos.get(i);
            FilterItemResult result = new FilterItemResult();
            result.setFilterName(info.getNameCn());
            result.setTypeId(info.getTypeId());
            result.setFilterId(info.getId());
            serverHistoryData.add(result);
        }
    }

    /**
     * 解析筛选项数据&&初始化热门界面数据
     *
     * @param response
     */
    private void parseFilterInfoAndInitView(String response) {
        // The loading view is shown while the server history is still pending.
        if (isHistorySwitchOpen) {
            if (searchHistoryResp == null) {
                historyLoading.setVisibility(View.VISIBLE);
            }
        }
        regionHotSearchResp = JSONObject.parseObject(response, GetRegionHotSearchResp.class);
        // The hot items fill a list whose layout manager has scrolling turned off; taps come back
        // through onKeywordFilterClick.
        keywordFilterAdapter = new HotelKeywordFilterAdapter(this, regionHotSearchResp.getHotItems());
        ForbidScrollLayoutManager layoutManager = new ForbidScrollLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        selectFilterRecyclerView.setLayoutManager(layoutManager);
        selectFilterRecyclerView.setAdapter(keywordFilterAdapter);
        keywordFilterAdapter.setKeywordFilterListener(this);
        updateSearchHistoryData();
    }

    private void updateSearchHistoryData() {
        if (historyLoading != null) {
            historyLoading.setVisibility(View.GONE);
        }
        if (hasSearchHistory()) {
            // All tag lines are allowed; local history is shown in preference to server history.
            historyFlow.setMaxShowlines(Integer.MAX_VALUE);
            if (hasLocalHistory()) {
                historyFlow.setAdapter(new HotelKeywordHistoryFlowAdapter(localHistoryData, this));
            } else {
                // Server entries use the generic flow adapter with the title and background given
                // here.
                historyFlow.setAdapter(new HotelKeywordFlowAdapter(serverHistoryData, "搜索历史", this, R.drawable.ih_bg_ffffff_32px));
            }
            historyView.setVisibility(View.VISIBLE);
        } else {
            historyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeywordFilterClick(FilterItemResult result) {
        if (result == null) {
            return;
        }
        traceToken = result.getTraceToken();
        // A 1036 item defers its hot-keyword tracking to onActivityResult, which sends it once the
        // detail page returns; other items are tracked now.
        if (1036 == result.getTypeId()) {
            currentType = TYPE_FILTER_HOT_HOTEL;
        } else {
            setSearchMvtInfo(result.getTraceToken(), "keyword_hot");
        }
        executeSelect(result);
    }

    /**
     * 显示下拉列表
     */
    private void showSugList() {
        // Drops a reply that arrives after the box was emptied.
        if (isFinishing() || "".equals(keywordSearchEditText.getText().toString().trim())) {
            return;
        }
        recy_sug_search_list.setVisibility(View.VISIBLE);
        // The adapter is built once and refreshed with setData afterwards; the listeners below are
        // set again on every call.
        if (recySugListAdapter == null) {
            recySugListAdapter = new RecySugListAdapter(this, keywordResult.getSuggestList(), keywordResult.getRegionSuggestList());
            recySugListAdapter.setKeyword(cityName);
            recySugListAdapter.setSearchText(mKeyWord);
            recy_sug_search_list.setAdapter(recySugListAdapter);
        } else {
            recySugListAdapter.setKeyword(cityName);
            recySugListAdapter.setSearchText(mKeyWord);
            recySugListAdapter.setData(keywordResult.getSuggestList(), keywordResult.getRegionSuggestList());
            recySugListAdapter.notifyDataSetChanged();
        }
        recySugListAdapter.setKeyWordListener(new RecySugListAdapter.onKeyWordItemClickListener() {
            @Override
            public void onKeyWordItemClick(int position) {
                // Position and view type are stored first because onActivityResult needs them
                // after the detail page returns.
                currentIndex = position;
                currentType = recySugListAdapter.getItemViewType(position);
                isItemSelected = true;
                onKeywordSugItemClick(position);
            }
        });
        recySugListAdapter.setDestinationListener(new RecySugListAdapter.onDestionItemClickListener() {
            @Override
            public void onDestinItemClick(int position) {
                currentIndex = position;
                currentType = recySugListAdapter.getItemViewType(position);
                isItemSelected = true;
                onDestinationSugClick(position);
            }
        });
        recySugListAdapter.setChildPoiListener(new RecySugListAdapter.ChidlPoiSelectListener() {
            @Override
            public void onChidlPoiSelct(int position) {
                // Child rows go straight back as keywords without setting currentType or
                // isItemSelected.
                onChildPoiKeywordSugItemClick(position);
            }
        });
        recy_sug_search_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //hide input
                    HotelUtils.hideSoftInput(HotelSearchKeyWordSelectActivityNew.this, keywordSearchEditText, 0);
                }
            }
        });

        // Schedules the delayed focus request through mHandler.
        mHandler.sendEmptyMessage(MESSAGE_SHOW_SUG_SEARCH_WINDOW);
        HotelProjecMarktTools.trackPage("keywordsugPage");
    }

    /**
     * 隐藏下拉列表
     */
    private boolean hideDropdownList() {
        // Returns true only when it actually hid a visible list; handleCancelBack relies on this.
        if (isFinishing()) {
            return false;
        }
        if (recy_sug_search_list != null && recy_sug_search_list.getVisibility() == View.VISIBLE) {
            recy_sug_search_list.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void onDestinationSugClick(int position) {
        // position indexes the region list directly, and the cast expects a RegionResult. The
        // converted copy is kept in regionResult for the later steps.
        RegionResult result = (RegionResult) keywordResult.getRegionSuggestList().get(position);
        regionResult = result.convertRegionCommonData();
        int sugOrigin = regionResult.getSugOrigin();  //当关键字时国际 或者国内ABtest
        int hmt = regionResult.getHmt(); //当关键字时港澳台 或者国内ABtest

        recordDestinationSugClickInfoEvent(position, regionResult);
        traceToken = regionResult.sugActInfo;

        boolean checkCityWhiteList = HotelIhotelTogetherABUtils.checkCityWhiteList(regionResult.getCountryCode());

        // regionType 4 is handled as a hotel. Failing checkCityWhiteList with sugOrigin 1 or hmt 1
        // needs an id mapping first: sugOrigin 0 with hmt 1 maps with region 0, flag 1 and
        // domesticGAT true, and other cases pass the city id with flag 0. Example: sugOrigin 0,
        // hmt 1, not on the list, so the hotel id is mapped with domesticGAT true.
        if (result != null && result.regionType == 4) {//酒店类型
            //进入详情页
            if (!checkCityWhiteList && (sugOrigin == 1 || hmt == 1)) {
                //是全球或者港澳台
                if (sugOrigin == 0 && hmt == 1) {//国内 hmt 酒店返回Id
                    creatMappingRequest(result.regionId + "", "hotel", "0", "1", true);
                } else {
                    creatMappingRequest(result.regionId + "", "hotel", regionResult.getCityId(), "0", false);
                }
            } else {
                gotoHotelDetailPage(result.regionId + "", result.sugActInfo, hmt, 0, null);
            }
        } else {//非酒店类型
            if (!checkCityWhiteList && (sugOrigin == 1 || hmt == 1)) {
                if (sugOrigin == 0 && hmt == 1) {
                    //直接是城市id映射
                    creatMappingRequest(regionResult.getCityId(), "region", "0", "1", true);
                } else {
                    creatMappingRequest(regionResult.getCityId(), "region", regionResult.getCityId(), "0", false);
                }
            } else {
                // Regions that need no mapping are returned at once.
                backWithResult(regionResult);
            }
        }

    }

    /**
     * Puts the trace token under search_info inside etinf and sends the event for hotkeywordPage
     * with the given action.
     */
    public void setSearchMvtInfo(String traceToken, String action) {
        InfoEvent e = new InfoEvent();
        JSONObject m = new JSONObject();
        m.put("search_info", traceToken);
        e.put("etinf", m);
        HotelProjecMarktTools.trackEvent("hotkeywordPage", action, e);
    }

    private void recordDestinationSugClickInfoEvent(int position, RegionResult regionResult) {
        // Tracks the same event twice: once bare, and once with the row position and the region as
        // JSON.
        HotelProjecMarktTools.trackEvent("crosscitysugPage", "click_crosscity");
        InfoEvent e = new InfoEvent();
        e.put("hsn", position);
        e.put("etinf", JSON.toJSONString(regionResult));
        HotelProjecMarktTools.trackEvent("crosscitysugPage", "click_crosscity", e);
    }

    /**
     * 关键字类型联想点击：通过输入区域内关键字获得匹配，这些做赚即可能成为酒店关键字也可能成为热门的筛选项
     *
     * @param position
     */
    private void onKeywordSugItemClick(int position) {

        // Guards against a stale click: missing or empty lists and out-of-range positions are
        // ignored.
        if (keywordResult == null || keywordResult.getSuggestList() == null || keywordResult.getSuggestList().isEmpty() || position < 0
                || position >= keywordResult.getSuggestList().size()) {
            return;
        }
        keyWordSug = keywordResult.getSuggestList().get(position);
        recordSugClickInfoEvent(position, keyWordSug);
        traceToken = keyWordSug.sugActInfo;

        // Type 0 is a hotel. A global or isGat context, or a suggestion with gatCity 1, needs a
        // mapping first; otherwise the detail page opens directly. The id is hotelid, or
        // propertiesId when hotelid is empty.
        if (keyWordSug.getType() == 0) {
            //酒店类型,直接进入酒店详情
            if (isGlobal || isGat || keyWordSug.getGatCity() == 1) {
                creatMappingRequest(TextUtils.isEmpty(keyWordSug.getHotelid()) ? keyWordSug.getPropertiesId() : keyWordSug.getHotelid(), "hotel", cityId, "0", false);
            } else {
                gotoHotelDetailPage(TextUtils.isEmpty(keyWordSug.getHotelid()) ? keyWordSug.getPropertiesId() : keyWordSug.getHotelid(), keyWordSug.sugActInfo, keyWordSug.getGatCity(), 0, null);
            }
        } else {
            // Any other type becomes the returned keyword.
            backWithResult(keyWordSug);
        }
    }

    private void onChildPoiKeywordSugItemClick(int position) {
        // Child rows always belong to the first suggestion, so position indexes its sub-list.
        if (null != keywordResult && keywordResult.getSuggestList().size() > 0) {
            KeyWordSuggestV5 k = keywordResult.getSuggestList().get(0).getSubKeyWordSuggest().get(position);
            recordSugClickInfoEvent(position, k);
            backWithResult(k);
        }
    }

    /**
     * Returns the region as JSON with sugType 101. isGlobal and isGat are read from the field
     * regionResult, the one set by the last destination click, not from the argument.
     */
    private void backWithResult(RegionResult regionResult) {
        if (regionResult != null) {
            setSearchMvtInfo(regionResult.sugActInfo, "keyword_query_list");
            Intent intent = new Intent();
            intent.putExtra("sugType",
                    SUG_TYPE_DESTINATION);
            intent.putExtra("regionresult", new Gson().toJson(regionResult));
            intent.putExtra(HotelConstants.traceTokenKey, regionResult.sugActInfo);
            intent.putExtra("isGlobal", this.regionResult
                    .getSugOrigin() == 1);
            intent.putExtra("isGat", this.regionResult.getHmt() == 1);
            HotelMergeUtils.isGat = this.regionResult.getHmt() == 1;
            HotelMergeUtils.isGlobal = this.regionResult.getSugOrigin() == 1;
            // In the isOneString case no result is set here; getTIdByEId is requested and
            // setResultTcHomeR finishes. Regions with sugOrigin 1 or gatCity 1 send their own id
            // when regionType is 0, else the parent id; the rest always send the parent id.
            if (HotelUtils.isOneString(from_xczs)) {
                if (regionResult.sugOrigin == 1 || regionResult.getGatCity() == 1) {
                    getTcCityIdR(regionResult.getRegionType() == 0 ? regionResult.getRegionId() : regionResult.getParentId(), true, regionResult);
                } else {
                    getTcCityIdR(regionResult.getParentId(), false, regionResult);
                }
            } else {
                setResult(Activity.RESULT_OK, intent);
                myBack();
            }
        }
    }

    /**
     * Rebuilds hotelKeyword and returns it with sugType 100; the keyword is saved to local history
     * only when its name is non-blank and cityId is known. myBack runs even for a null argument,
     * closing the page without a result.
     */
    private void backWithResult(KeyWordSuggestV5 suggestV5) {
        if (suggestV5 != null) {
            setSearchMvtInfo(suggestV5.sugActInfo, "keyword_query_list");
            buildHotelKeyword(suggestV5);
            // This setText reaches afterTextChanged with isItemSelected still set from the row
            // click, so no new query starts.
            keywordSearchEditText.setText(hotelKeyword.getName());
            if (!TextUtils.isEmpty(hotelKeyword.getName())) {
                keywordSearchEditText.setSelection(hotelKeyword.getName().length());
            }
            Intent intent = new Intent();
            if (!extraIndexFrom) {
                intent.putExtra("keyword_object", hotelKeyword);
                // 互斥筛选项返回日历数据：
                intent.putExtra("HotelDatepickerParam", hotelDateParam);
            } else {
                intent.putExtra("keyword_object", getKeyWordExtraString());
                // 互斥筛选项返回日历数据：
                intent.putExtra("HotelDatepickerParam", new Gson().toJson(hotelDateParam));
            }
            intent.putExtra("isGlobal", isGlobal);
            intent.putExtra("isGat", isGat);
            intent.putExtra("sugType", SUG_TYPE_KEYWORD);
            intent.putExtra(HotelConstants.traceTokenKey, suggestV5.sugActInfo);
            if (!TextUtils.isEmpty(hotelKeyword.getName())
                    && !hotelKeyword.getName().trim().equals("")
                    && !HotelUtils.isEmptyValue(cityId)) {
                HotelSearchUtils.saveKeywordSearchHistory(this, hotelKeyword,
                        cityId, isGlobal);
            }
            if (HotelUtils.isOneString(from_xczs)) {
                Tc_KeyOptions keyOptions = new Tc_KeyOptions();
                if (!TextUtils.isEmpty(location_cityName)) {
                    keyOptions.cityName = location_cityName;
                }
                keyOptions.tagName = hotelKeyword.getName();
                intent.putExtra("keyOptions", new Gson().toJson(keyOptions));
                setResult(113, intent);
            } else {
                setResult(Activity.RESULT_OK, intent);
            }
        }
        myBack();
    }

    private void recordSugClickInfoEvent(int position, KeyWordSuggestV5 keyWordSug2) {
        // Tracking failures, such as a Gson error, are logged and never stop the selection.
        try {
            InfoEvent e = new InfoEvent();
            e.put("hsn", position);
            e.put("etinf", new Gson().toJson(keyWordSug2));
            HotelProjecMarktTools.trackEvent("keywordsugPage", "keywordsug", e);
        } catch (Exception e1) {
            LogWriter.logError("keyword", "recordSugClickInfoEvent", e1);
        }
    }

    /**
     * Builds a new HotelKeyword from the suggestion. newFilterType 1036, 1008 and 1039 map to
     * types 9, 19 and 23 with no filter tag; any other value maps the suggestion type and attaches
     * a filter tag. Example: type 4 gives TYPE_FILTERINFO, 6 TYPE_POI, 10 TYPE_POI_8To12; 13, 14,
     * 16 to 18, 22 and 25 keep their value; anything else, such as 7 or 15, gives TYPE_FILTERINFO.
     */
    private void buildHotelKeyword(KeyWordSuggestV5 keyWordSuggestV5) {
        int type = keyWordSuggestV5.getType();
        if (hotelKeyword != null) {
            hotelKeyword = null;
        }
        hotelKeyword = new HotelKeyword();
        hotelKeyword.setName(keyWordSuggestV5.getName());
        hotelKeyword.setSearchName(keyWordSuggestV5.getSearchName());
        // The keyword id is the suggestion's propertiesId, not hotelid.
        hotelKeyword.setId(keyWordSuggestV5.getPropertiesId());
        hotelKeyword.setLat(HotelUtils
                .toDouble(keyWordSuggestV5.getLat(), 0.0));
        hotelKeyword.setLng(HotelUtils
                .toDouble(keyWordSuggestV5.getLng(), 0.0));
        hotelKeyword.setSugActInfo(keyWordSuggestV5.getSugActInfo());
        hotelKeyword.setKeywordTypeName(keyWordSuggestV5.getKeywordTypeName());
        hotelKeyword.setGatCity(keyWordSuggestV5.getGatCity());
        hotelKeyword.setNewFilterType(keyWordSuggestV5.getNewFilterType());
        hotelKeyword.setReferItemList(keyWordSuggestV5.getReferItemList());
        hotelKeyword.setThirdPartPoiId(keyWordSuggestV5.getThirdPartPoiId());

        int filterType = keyWordSuggestV5.getNewFilterType();
        //新增的筛选项处理
        if (1036 == filterType) { //热门酒店
            hotelKeyword.setType(9);
        } else if (1008 == filterType) { //品牌
            hotelKeyword.setType(19);
        } else if (1039 == filterType) { //可预订
            hotelKeyword.setType(23);
        } else { //互斥重组列表处理
            if (type <= 5 && type >= 3) {//地标
                hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
            } else if (type == 6) { //商区
                hotelKeyword.setType(HotelKeyword.TYPE_POI);
            } else if (type >= 8 && type <= 12) { //筛选项
                hotelKeyword.setType(HotelKeyword.TYPE_POI_8To12);
            } else if (type == 13 || type == 14 || (type >= 16 && type <= 18) || type == 22) { //连锁酒店或特色主题
                hotelKeyword.setType(type);
            } else if (type == 25) { //机场
                hotelKeyword.setType(type);
            } else {
                hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
            }
            buildHotelFilterInfoFromKeyWord(keyWordSuggestV5);
        }
    }

    /**
     * 由关键字联想项构建筛选项
     *
     * @param keyWordSuggestV5
     */
    private void buildHotelFilterInfoFromKeyWord(KeyWordSuggestV5 keyWordSuggestV5) {
        FilterItemResult filter = new FilterItemResult();
        // The filter name prefers listName and falls back to name.
        if (!StringUtils.isEmpty(keyWordSuggestV5.getListName())) {
            filter.filterName = keyWordSuggestV5.getListName();
        } else {
            filter.filterName = keyWordSuggestV5.getName();
        }
        filter.filterGeo = new HotelGeoInfo();
        filter.filterGeo.lat = HotelUtils.toDouble(keyWordSuggestV5.getLat(), 0.0);
        filter.filterGeo.lng = HotelUtils.toDouble(keyWordSuggestV5.getLng(), 0.0);
        // A positive filterType on any type but 25 marks the keyword as a filter and sets
        // showPosition 4 when isTake2Area is true, else 3. Both branches copy the type and filter
        // ids. Example: filterType 2 with type 25 copies the ids but leaves the keyword unmarked.
        if (keyWordSuggestV5.getFilterType() > 0 && keyWordSuggestV5.getType() != 25) {
            filter.setTypeId(keyWordSuggestV5.getNewFilterType());
            filter.filterId = keyWordSuggestV5.getFilterId();
            hotelKeyword.setFilter(true);
            filter.showPosition = filter.isTake2Area() ? 4 : 3;
        } else {
            filter.setTypeId(keyWordSuggestV5.getNewFilterType());
            filter.filterId = keyWordSuggestV5.getFilterId();
        }
        filter.setTraceToken(keyWordSuggestV5.getSugActInfo());
        hotelKeyword.setTag(filter);
    }

    /**
     * 软键盘的搜索事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL also covers the Enter key of a hardware keyboard, so both start the same
        // free-text search.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
            if (isWindowLocked()) {
                return false;
            }
            HotelUtils.hideSoftInput(HotelSearchKeyWordSelectActivityNew.this, keywordSearchEditText, 0);

            // The free text becomes a name-only keyword. Empty text is still returned but is not
            // saved to history.
            String mKeyWord = v.getText().toString().trim();
            Intent intent = new Intent();

            if (hotelKeyword != null) {
                hotelKeyword = null;
            }
            hotelKeyword = new HotelKeyword();
            hotelKeyword.setName(mKeyWord);

            if (!extraIndexFrom) {
                intent.putExtra("keyword_object", hotelKeyword);
            } else {
                intent.putExtra("keyword_object", getKeyWordExtraString());
            }
            intent.putExtra("isGlobal", isGlobal);
            intent.putExtra("isGat", isGat);

            // The trace token of the last suggestion reply is attached only if such a reply was
            // received.
            if (keywordResult != null) {
                setSearchMvtInfo(keywordResult.getSugActInfo(), "keyword_search");
                intent.putExtra(HotelConstants.traceTokenKey, keywordResult.getSugActInfo());
            }
            if (!HotelUtils.isEmptyValue(mKeyWord)) {
                HotelSearchUtils.saveKeywordSearchHistory(this,
                        hotelKeyword, cityId, isGlobal);
            }
            if (HotelUtils.isOneString(from_xczs)) {
                Tc_KeyOptions keyOptions = new Tc_KeyOptions();
                if (!TextUtils.isEmpty(location_cityName)) {
                    keyOptions.cityName = location_cityName;
                }
                keyOptions.tagName = hotelKeyword.getName();
                intent.putExtra("keyOptions", new Gson().toJson(keyOptions));
                setResult(113, intent);
            } else {
                setResult(Activity.RESULT_OK, intent);
            }
            myBack();
        }
        // Returns false in every case, so the action is not marked consumed.
        return false;
    }

    /**
     * 我的返回处理
     */
    public void myBack() {
        // The keyboard is hidden now and the page closes 400 ms later on m_handler. A queued
        // suggestion, including one posted by a setText just before, is cancelled so it cannot
        // fire in between. If m_handler is null nothing closes.
        if (keywordSearchEditText != null) {
            HotelUtils.hideSoftInput(HotelSearchKeyWordSelectActivityNew.this, keywordSearchEditText, 0);
        }
        if (m_handler != null) {
            m_handler.removeMessages(MESSAGE_GET_SUGGESTION);
            Message msg = m_handler.obtainMessage(MSG_DELAY_KEYBOARD);
            m_handler.sendMessageDelayed(msg, 400);
        }
    }

    /**
     * 隐藏联想列表和键盘
     */
    private void showSelectAreaBrandView() {
        hideDropdownList();

        HotelUtils.hideKeyboardDelayed(this, keywordSearchEditText);
    }

    @Override
    protected void onDestroy() {
        // Removing all messages of both handlers keeps a queued suggestion request or delayed
        // close from running after destroy.
        hideDropdownList();
        if (m_handler != null) {
            m_handler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void executeSelect(Object obj) {
        // Entry point for hot filter items and history entries; null input or a locked window does
        // nothing.
        if (obj == null) {
            return;
        }

        if (isWindowLocked()) {
            return;
        }
        // A filter item starts a fresh keyword. typeId 1036 opens the hotel (mapped first when
        // isGlobal or isGat is set); every other filter is returned at once by backLastActivity.
        if (obj instanceof FilterItemResult) {
            if (hotelKeyword != null) {
                hotelKeyword = null;
            }
            hotelKeyword = new HotelKeyword();
            selectFiler = (FilterItemResult) obj;
            //热门酒店跳转到酒店详情
            if (1036 == selectFiler.getTypeId()) {
                if (isGlobal || isGat) {
                    creatMappingRequest(selectFiler.getFilterId() + "", "hotel", cityId, "0", false);
                } else {
                    gotoHotelDetailPage(selectFiler.getFilterId() + "", selectFiler.getTraceToken(), isGat ? 1 : 0, 0, null);

                }
            } else {
                //其他返回上一级页面
                backLastActivity();
            }
        } else if (obj instanceof HotelKeyword && obj != null) {
            // A keyword is kept as given: hotel-type keywords open the detail page, the rest are
            // returned through backWithHistory.
            hotelKeyword = (HotelKeyword) obj;
            if (hotelKeyword.isHotelType()) {
                if (isGlobal || isGat) {
                    creatMappingRequest(hotelKeyword.getId() + "", "hotel", cityId, "0", false);
                } else {
                    gotoHotelDetailPage(hotelKeyword.getId() + "", hotelKeyword.getSugActInfo(), isGat ? 1 : 0, 0, null);
                }

            } else {
                backWithHistory(obj);
            }

        }

    }


    /**
     * Turns selectFiler into the returned keyword. Take-2-area filters get showPosition 4 and
     * TYPE_FILTERINFO; 1036 gets type 9; 11 gets TYPE_UNKNOWN; 1008 gets type 19; the rest get
     * showPosition 3 and TYPE_FILTERINFO. The first and last cases also mark the keyword as a
     * filter. hotelKeyword and selectFiler must already be set, as executeSelect does.
     */
    private void backLastActivity() {
        Intent i = new Intent();
        if (selectFiler.isTake2Area()) {
            selectFiler.showPosition = 4; //显示2级地区
            hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
            hotelKeyword.setFilter(true);
        } else if (selectFiler.typeId == 1036) {
            //热门酒店
            hotelKeyword.setType(9);
        } else if (selectFiler.typeId == 11) {
            // 不进行任何选中
            hotelKeyword.setType(HotelKeyword.TYPE_UNKNOWN);
        } else if (selectFiler.typeId == 1008) {
            // 品牌
            hotelKeyword.setType(19);
        } else {
            selectFiler.showPosition = 3;
            hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
            hotelKeyword.setFilter(true);
        }
        // The filter id becomes the keyword id, and the filter object itself is kept as the tag.
        hotelKeyword.setNewFilterType(selectFiler.getTypeId());
        hotelKeyword.setId(selectFiler.filterId + "");
        hotelKeyword.setHotelFilterFlag(HOTEL_FILTER_FLAG);
        hotelKeyword.setName(selectFiler.filterName);
        hotelKeyword.setTag(selectFiler);
        // This setText schedules a suggestion, which the myBack call below cancels.
        keywordSearchEditText.setText(hotelKeyword.getName());

        // 筛选项选中后的关键字保存到本地的历史记录
        HotelSearchUtils.saveKeywordSearchHistory(this, hotelKeyword,
                cityId, isGlobal);

        // 带搜索类型标识的关键字
        if (!extraIndexFrom) {
            i.putExtra("keyword_object", hotelKeyword);
            // 互斥筛选项返回日历数据：
            i.putExtra("HotelDatepickerParam", hotelDateParam);
        } else {
            i.putExtra("keyword_object", getKeyWordExtraString());
            // 互斥筛选项返回日历数据：
            i.putExtra("HotelDatepickerParam", new Gson().toJson(hotelDateParam));
        }
        i.putExtra("isGlobal", isGlobal);
        i.putExtra("isGat", isGat);
        i.putExtra(HotelConstants.traceTokenKey, selectFiler.getTraceToken());
        if (HotelUtils.isOneString(from_xczs)) {
            Tc_KeyOptions keyOptions = new Tc_KeyOptions();
            if (!TextUtils.isEmpty(location_cityName)) {
                keyOptions.cityName = location_cityName;
            }
            keyOptions.tagName = hotelKeyword.getName();
            i.putExtra("keyOptions", new Gson().toJson(keyOptions));
            setResult(113, i);
        } else {
            setResult(Activity.RESULT_OK, i);
        }
        myBack();
    }

    public void backWithHistory(Object obj) {
        // Expects a HotelKeyword, since the cast is unchecked; unlike the filter path, no date
        // param is returned.
        hotelKeyword = (HotelKeyword) obj;
        keywordSearchEditText.setText(hotelKeyword.getName());
        keywordSearchEditText.setSelection(hotelKeyword.getName().length());
        hideDropdownList();
        Intent i = new Intent();
        i.putExtra(HotelConstants.traceTokenKey, hotelKeyword.getSugActInfo());
        if (!extraIndexFrom) {
            i.putExtra("keyword_object", hotelKeyword);
        } else {
            i.putExtra("keyword_object", getKeyWordExtraString());
        }
        i.putExtra("isGlobal", isGlobal);
        i.putExtra("isGat", isGat);
        if (HotelUtils.isOneString(from_xczs)) {
            Tc_KeyOptions keyOptions = new Tc_KeyOptions();
            if (!TextUtils.isEmpty(location_cityName)) {
                keyOptions.cityName = location_cityName;
            }
            keyOptions.tagName = hotelKeyword.getName();
            i.putExtra("keyOptions", new Gson().toJson(keyOptions));
            setResult(113, i);
        } else {
            setResult(Activity.RESULT_OK, i);
        }
        myBack();
    }

    public String getKeyWordExtraString() {
        // Null when there is no keyword; otherwise the keyword as Gson JSON, the form
        // extraIndexFrom callers read.
        String keyWordExtraStr = null;
        if (hotelKeyword != null) {
            keyWordExtraStr = new Gson().toJson(hotelKeyword);
        }
        return keyWordExtraStr;
    }

    @Override
    public void onTaskReady(ElongRequest request) {
        // Every request shows the shared spinner; onTaskPost hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        super.onTaskReady(request);
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        // Only suggestion and hot-search failures update the UI and reach super.onTaskError;
        // failures of other APIs are not passed on. A suggestion failure shows the network-error
        // text in the no-result view.
        IHusky husky = request.getRequestOption().getHusky();
        setIsShowErrorAction(request);
        if (husky instanceof HotelAPI) {
            if (husky == HotelAPI.keyWordsSuggestV5 || husky == HotelAPI.getRegionHotSearch) {
                mProgressBar.setVisibility(View.GONE);
                if (historyLoading != null) {
                    historyLoading.setVisibility(View.GONE);
                }
                if (husky == HotelAPI.keyWordsSuggestV5) {
                    noResult.setText(R.string.ih_keyword_select_net_error);
                    noResult.setVisibility(View.VISIBLE);
                }
                super.onTaskError(request, error);
            }
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        // Unlike onTaskError, every timeout hides both loading views and reaches super.
        setIsShowErrorAction(request);
        mProgressBar.setVisibility(View.GONE);
        if (historyLoading != null) {
            historyLoading.setVisibility(View.GONE);
        }
        if (request != null && request.getRequestOption() != null && HotelAPI.keyWordsSuggestV5 == request.getRequestOption().getHusky()) {
            noResult.setText(R.string.ih_keyword_select_net_error);
            noResult.setVisibility(View.VISIBLE);
        }
        super.onTaskTimeoutMessage(request);
    }


    /**
     * Becomes true only when a hot-search request fails or times out; isErrorShow reports it, and
     * getErrorAction clears it after retrying.
     */
    private boolean isShowError = false;

    @Override
    public boolean isErrorShow(ElongRequest request) {
        return isShowError;
    }

    @Override
    public void getErrorAction() {
        // A retry resends only the hot-search request.
        requestFilterInfo();
        isShowError = false;
    }

    @Override
    public String getErrorMsgText() {
        String errorMsgText = getString(R.string.ih_net_error_try_later);
        return errorMsgText;
    }


    private void setIsShowErrorAction(ElongRequest request) {
        if (request != null && request.getRequestOption() != null) {
            IHusky husky = request.getRequestOption().getHusky();
            if (husky == null) {
                return;
            }
            if (HotelAPI.getRegionHotSearch == husky) {
                isShowError = true;
            }
        }
    }
    /********************** 仅用于GAT和全球返回 *************************************/
    //************* mapping相关 start*************

    private void creatMappingRequest(String originId, String type,
                                     String regionId, String flag, boolean domesticGAT) {
        // Sends one MappingItem under mappingList; onTaskPost reads that item's type back to route
        // the reply to the hotel or region branch.
        List<MappingItem> mappingList = new ArrayList<>();
        MappingItem item = new MappingItem();
        item.originId = originId;
        item.type = type;
        item.regionId = regionId;
        item.flag = flag;
        item.domesticGAT = domesticGAT;
        mappingList.add(item);
        RequestOption option = new RequestOption();
        JSONObject body = new JSONObject();
        body.put("mappingList", mappingList);
        option.setJsonParam(body);
        requestHttp(option, HotelAPI.getSugMapping, StringResponse.class, false);
    }

    /**
     * The int isGat shadows the field; any non-zero value counts as true for both the static
     * HotelMergeUtils flag and the extra. currentTime and timeZone are sent only when the time is
     * non-zero and the zone non-empty. Started with REQUEST_CODE_ACTIVITY_HOTEL_DETAIL so
     * onActivityResult sees the return.
     */
    private void gotoHotelDetailPage(String hotelId, String traceToken, int isGat, long currentTime, String timeZone) {
        HotelMergeUtils.isGlobal = isGlobal;
        HotelMergeUtils.isGat = isGat != 0;
        // 进入酒店详情

        Intent i = UtilHotelDetailsAbout.createDetailsIntent(this);
        i.putExtra("type", 1);
        i.putExtra("isGlobal", isGlobal);
        i.putExtra("isGat", isGat != 0);
        if (currentTime != 0 && !TextUtils.isEmpty(timeZone)) {
            i.putExtra("currentTime", currentTime);
            i.putExtra("timeZone", timeZone);
        }
        HotelInfoRequestParam param = new HotelInfoRequestParam();
        param.HotelId = hotelId;
        param.setSearchEntranceId(searchEntranceId);
        param.setSearchActivityId(searchActivityId);
        Calendar[] datas = DateTimeUtils.getDefaultSearchDates(isGlobal);
        if (null != datas) {
            param.CheckInDate = datas[0];
            param.CheckOutDate = datas[1];
        }
        param.sugActInfo = traceToken;
        // Requests without a trace token carry the filter flag instead.
        if (TextUtils.isEmpty(traceToken)) {
            param.hotelFilterFlag = HOTEL_FILTER_FLAG;
        }
        i.putExtra("showCheckInDateTip", false);
        i.putExtra("HotelInfoRequestParam", JSON.toJSONString(param));
        startActivityForResult(i, REQUEST_CODE_ACTIVITY_HOTEL_DETAIL);
    }

    //************* mapping相关 end*************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail request code is handled. currentType picks the result: the hot filter is
        // returned with the dates from the detail page, type 2 ignores the return, 0 and 1 re-send
        // the suggestion at currentIndex, and anything else returns the current hotelKeyword. A
        // null Intent or a wrong extra type throws, and the catch logs it and closes the page.
        if (requestCode == REQUEST_CODE_ACTIVITY_HOTEL_DETAIL) {
            try {
                if (TYPE_FILTER_HOT_HOTEL == currentType) {
                    hotelDateParam = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
                    backLastActivity();
                    setSearchMvtInfo(selectFiler.getTraceToken(), "keyword_hot");
                } else if (2 == currentType) {
                    // 类型2不处理返回结果
                } else {
                    hotelDateParam = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
                    if (currentType == 0) {
                        // The cast and index rely on keywordResult still holding the list that was
                        // clicked.
                        backWithResult((KeyWordSuggestV5) keywordResult.getSuggestList().get(currentIndex));
                    } else if (1 == currentType) {
                        backWithResult((RegionResult) keywordResult.getRegionSuggestList().get(currentIndex));
                    } else {
                        backWithHistory(hotelKeyword);
                    }
                }
            } catch (Exception e) {
                LogWriter.logException(TAG, 0, e);
                myBack();
            }
        }
    }

    /*			根据eCityId获取tCityId		   	*/
    private void getTcCityIdR(String cityId, boolean isInternational, RegionResult regionResult) {
        // Stores the flag and region for setResultTcHomeR, then asks getTIdByEId to convert the
        // city id; an error while building the request is only logged, and the page stays open.
        try {
            this.isInternational = isInternational;
            this.tcRegionResult = regionResult;
            JSONObject body = new JSONObject();
            body.put("eCityId", cityId);
            RequestOption option = new RequestOption();
            option.setJsonParam(body);
            requestHttp(option, HotelAPI.getTIdByEId, StringResponse.class, false);
        } catch (Exception e) {
            LogWriter.logExceptionWithLevel(e, 0);
        }
    }

    /**
     * Builds the result with code 113 from the returned tCityId and closes through back() rather
     * than myBack(). Domestic regions send keyOptions with the region as tag and the parent as
     * city.
     */
    private void setResultTcHomeR(JSONObject obj) {
        Intent i = new Intent();
        String tCityId = obj.getString("tCityId");
        // International branch: the city name is the parent name, or the region name when that is
        // empty; regionNameCn ends blank for regionType 0 and holds the region name otherwise.
        if (isInternational && tcRegionResult != null) {
            //国际
            Tc_InternationalHotelCity hotelCity = new Tc_InternationalHotelCity();
            hotelCity.cityName = tcRegionResult.getParentNameCn();
            if (TextUtils.isEmpty(hotelCity.cityName)) {
                hotelCity.cityName = tcRegionResult.getRegionNameCn();
            } else {
                hotelCity.regionNameCn = tcRegionResult.getRegionNameCn();
            }
            if (tcRegionResult.getRegionType() == 0) {
                hotelCity.regionNameCn = "";
            } else {
                hotelCity.regionNameCn = tcRegionResult.getRegionNameCn();
            }

            hotelCity.cityId = tCityId;
            i.putExtra("internationalHotelCity", JSON.toJSONString(hotelCity));
            i.putExtra("isInternational", true);
            i.putExtra("el_cityId", tcRegionResult.getParentId());
            i.putExtra("regionNameCn", hotelCity.regionNameCn);
            Tc_KeyOptions keyOptions = new Tc_KeyOptions();
            keyOptions.cityId = tCityId;
            keyOptions.tagName = hotelCity.regionNameCn;
            i.putExtra("keyOptions", JSON.toJSONString(keyOptions));
        } else {
            Tc_KeyOptions keyOptions = new Tc_KeyOptions();
            keyOptions.cityId = tCityId;
            keyOptions.tagName = tcRegionResult.getRegionNameCn();
            keyOptions.cityName = tcRegionResult.getParentNameCn();
            i.putExtra("keyOptions", JSON.toJSONString(keyOptions));
            i.putExtra("el_cityId", tcRegionResult.getParentId());
            i.putExtra("isInternational", false);
        }
        this.setResult(113, i);
        back();
    }

    private void backWithResultToGlobalHotelList(String regionId, String regionName) {
        // Opens the global hotel list for the region with default dates and one default room
        // entry. After 1000 ms it calls HotelIhotelTogetherABUtils.finishActivity and finishes.
        // regionId must be a decimal integer string, because Integer.parseInt throws otherwise.
        HotelMergeUtils.isGlobal = regionResult.getSugOrigin() == 1;
        HotelMergeUtils.isGat = regionResult.getHmt() == 1;
        Bundle bundle = new Bundle();
        GlobalHotelSearchFilterEntity filter = new GlobalHotelSearchFilterEntity();
        filter.regionId = Integer.parseInt(regionId);
        filter.globalCityName = regionName;
        filter.locationType = regionResult.getLocationType();
        // A named sub-region, one whose regionType is not 0, is also passed as
        // IHotelSugDataTypeEntity JSON.
        if (regionResult.regionType != 0) {
            if (!TextUtils.isEmpty(regionResult.regionNameCn)) {
                IHotelSugDataTypeEntity sugEntity = new IHotelSugDataTypeEntity();
                sugEntity.composedName = regionResult.regionNameCn;
                bundle.putString("IHotelSugDataTypeEntity", new Gson().toJson(sugEntity));
            }
        }
        Calendar[] defaultSearchDates = DateTimeUtils.getDefaultSearchDates(isGlobal);
        filter.checkInDate = defaultSearchDates[0];
        filter.checkOutDate = defaultSearchDates[1];
        List<IHotelRoomPerson> roomPersons = new ArrayList<>();
        IHotelRoomPerson person = new IHotelRoomPerson(2, "", 0);
        roomPersons.add(person);
        filter.roomInfos = roomPersons;
        bundle.putString("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", new Gson().toJson(filter));
        bundle.putBoolean("isFromGlobalHotelList", true);
        // The int hmt value is passed as isGat, matching how the global detail route receives
        // isGAT.
        bundle.putInt("isGat", regionResult.getHmt());
        RouteCenter.openRoute(this, RouteConfig.GlobalHotelListActivity.getRoutePath(), bundle);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                HotelIhotelTogetherABUtils.finishActivity();
                finish();
            }
        }, 1000);
    }

}
