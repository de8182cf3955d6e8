/*
 * Shows the user's stored city search history as tappable tags on the city selection screen, with
 * separate stored history for international and domestic scope chosen by isGlobal. onCreateView
 * inflates the layout, wires the clear button and tag clicks, loads the history and registers a
 * local broadcast receiver, so clearing history hides the tag list in every registered instance of
 * this fragment. Tapping a tag parses that entry's JSON into a RegionResult, fills cityInfo, sets
 * the static HotelMergeUtils flags and hands a result to the calling activity before closing it.
 * When cityShowType is 3 and the city is of hotel type 1 or hmt 1 outside a country whitelist, a
 * mapping request is sent instead, and onTaskPost opens the global hotel list once the reply
 * arrives. A second reply type, getTIdByEId, returns a converted city id to the caller with result
 * code 112.
 */
package com.velralio.hotel.tchotel.homepage.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.entity.CityInfo;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.HotelCityHistoryFlowAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.GlobalOldEntity.GlobalHotelSearchFilterEntity;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelRoomPerson;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.Tc_HotelCity;
import com.velralio.hotel.entity.Tc_InternationalHotelCity;
import com.velralio.hotel.entity.Tc_KeyOptions;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.HotelMergeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择城市页的历史tab页
 */
public class HotelCityHistoryFragment extends PluginBaseNetFragment<IResponse<?>> {

    /**
     * Root view inflated in onCreateView; it stays null before that, which setIsGlobal checks
     * before touching any child view.
     */
    private View view;
    /**
     * Parsed history backing the tag list; a tag's position indexes straight into this array, so
     * it must be the same array the adapter list was built from.
     */
    private JSONArray historyJSONArray = null;
    private HotelCityHistoryFlowAdapter historyFlowAdapter;
    private CheckableFlowLayout cityHistoryFlow;
    private RelativeLayout cityHistoryTitleLayout;

    /**
     * Read from the arguments with a default of 2; only the value 3 changes what a tag tap does in
     * selectCityBack.
     */
    private int cityShowType;
    private String from_xczs = "";

    public static final String CITY_SHOW_TYPE = "CITY_SHOW_TYPE";
    public static final String GET_PAGE_TYPE = "GET_PAGE_TYPE";
    private RefreshBroadCost refreshBroadCost;
    /**
     * Built on each tag tap and read again by setCityMappingResult when the mapping reply arrives,
     * so its name and GAT flag come from the last tapped city.
     */
    private CityInfo cityInfo;
    private CityInfo tcCityInfo;
    /**
     * Set together with tcRegionResult by getTcCityIdR and read by setResultTcHomeR when the
     * getTIdByEId reply arrives.
     */
    private boolean isInternational;
    private RegionResult tcRegionResult = null;
    /**
     * Selects which stored history key is read and cleared, and on mapping success is copied into
     * HotelMergeUtils.isGlobal.
     */
    private boolean isGlobal = false;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reads back through getArguments, so a missing show type becomes 2 and a missing isGlobal
        // flag becomes false.
        cityShowType = getArguments().getInt(CITY_SHOW_TYPE, 2);
        isGlobal = getArguments().getBoolean("isGlobal", false);

    }

    @Override
    protected void initContentView() {
    }

    public static HotelCityHistoryFragment newInstance() {
        return new HotelCityHistoryFragment();
    }

    private int m_cityType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated before initView and initListener, because both look up
        // children of this view.
        view = inflater.inflate(R.layout.ih_hotel_city_select_sug_focus_no_text, container,
                false);
        initView();
        initListener();
        if (isGlobal) {
            setCityHistoryData("city_history_ihotel_json_search");
        } else {
            setCityHistoryData("city_history_new_hotel_json_search");
        }
        // A new receiver is made here and unregistered in onDestroy; it listens for the same
        // action this fragment broadcasts when the clear button is pressed.
        refreshBroadCost = new RefreshBroadCost();
        IntentFilter refreshFilter = new IntentFilter(
                "action_del_city_history");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCost, refreshFilter);
        return view;
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        cityHistoryFlow = (CheckableFlowLayout) view
                .findViewById(R.id.ih_hotel_city_select_focus_no_text_flow);
        cityHistoryTitleLayout = (RelativeLayout) view
                .findViewById(R.id.ih_hotel_city_select_focus_no_text_title_layout);
    }

    /**
     * 清除按钮和历史城市标签的点击监听
     */
    private void initListener() {
        view.findViewById(R.id.ih_hotel_city_select_focus_no_text_clear)
                .setOnClickListener(this);
        cityHistoryFlow
                .setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Position lines up with historyJSONArray because setCityHistoryData built
                        // the adapter list from it in index order; the array is null when no
                        // history was loaded, and then a tap does nothing.
                        if (historyJSONArray != null)
                            selectCityBack(historyJSONArray.getString(position));
                        return false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Clears the stored history for the current scope only, hides this list, then broadcasts
        // so other registered instances hide theirs; this fragment's own receiver also gets it and
        // hides again, with no further effect.
        if (R.id.ih_hotel_city_select_focus_no_text_clear == v.getId()) {
            //国际酒店和中国酒店单独维护历史记录
            if (isGlobal)
                HotelSearchUtils.clearSearchHistory("city_history_ihotel_json_search");
            else
                HotelSearchUtils.clearSearchHistory("city_history_new_hotel_json_search");
            hideLayout();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(
                    "action_del_city_history"));
        }
    }

    private void hideLayout() {
        cityHistoryTitleLayout.setVisibility(View.GONE);
        cityHistoryFlow.setVisibility(View.GONE);
    }

    /**
     * 读取历史城市并展示
     */
    private void setCityHistoryData(String historyName) {

        // An empty or missing history string hides the title and the tag list rather than showing
        // an empty area.
        String cityHistory = HotelSearchUtils.getSearchHistory(historyName);
        if (HotelUtils.isNotEmpty(cityHistory)) {
            historyJSONArray = JSONArray.parseArray(cityHistory);
            if (historyJSONArray != null && historyJSONArray.size() > 0) {
                List<String> cityHistoryData = new ArrayList<String>();
                for (int i = 0; i < historyJSONArray.size(); i++) {
                    // getString returns each element as text, so an object entry becomes its JSON
                    // string, which selectCityBack later parses back into a RegionResult.
                    cityHistoryData.add(historyJSONArray.getString(i));
                }
                historyFlowAdapter = new HotelCityHistoryFlowAdapter(this.getActivity(), cityHistoryData);
                // Lets up to 100 lines of tags show, so long histories are not cut to a few rows.
                cityHistoryFlow.setMaxShowlines(100);
                cityHistoryFlow.setAdapter(historyFlowAdapter);
                cityHistoryFlow.setVisibility(View.VISIBLE);
                cityHistoryTitleLayout.setVisibility(View.VISIBLE);
                historyFlowAdapter.notifyDataChanged();
            } else {
                hideLayout();
            }
        } else {
            hideLayout();
        }
    }

    private void selectCityBack(String cityhistory) {
        try {
            // An empty entry returns without setting any result, leaving the screen open.
            if (HotelUtils.isEmpty(cityhistory)) return;

            cityInfo = new CityInfo();
            // A malformed entry throws here; the catch at the end logs it and the screen stays
            // open with no result.
            RegionResult regionResult = JSONObject.parseObject(cityhistory, RegionResult.class);
            regionResult.convertRegionCommonData();
            cityInfo.setHotelType(regionResult.getHotelType());
            cityInfo.setCountryCode(regionResult.getCountryCode());
            cityInfo.setId(regionResult.getCityId());
            cityInfo.setName(regionResult.getCityName());
            cityInfo.setCityTimeZone(regionResult.getCityTimeZone());
            // Only hmt equal to 1 marks the city as GAT; any other value, including 0, gives 0.
            if (regionResult.getHmt() == 1) {
                cityInfo.setIsGAT(1);
            } else {
                cityInfo.setIsGAT(0);
            }
            // Tracking payload carrying the city name and GAT flag, sent with the destPage_history
            // event.
            InfoEvent ie = new InfoEvent();
            JSONObject json = new JSONObject();
            json.put("cityname", regionResult.getCityName());
            //是否Gat城市
            if (regionResult.getHmt() == 1) {
                json.put("gatCity", 1);
            } else {
                json.put("gatCity", 0);
            }
            ie.put("etinf", json);
            Intent intent = new Intent();
            // Only show type 3 checks the whitelist and may switch to the asynchronous mapping
            // path; other show types go straight to the cityInfo result below.
            if (cityShowType == 3) {
                // For example, a city with hotel type 1 whose country code is not whitelisted
                // takes the mapping path, while hotel type 0 with hmt 0 takes the else branch.
                if (!HotelIhotelTogetherABUtils.checkCityWhiteList(regionResult.getCountryCode()) && (regionResult.getHotelType() == 1 || regionResult.getHmt() == 1)) {
                    //如果是开了合并开关i酒店城市，要进行mapping转换
                    creatMappingRequest(cityInfo.getId(), "region", cityInfo.getId(), "0", false);
                    json.put("cityId", cityInfo.getId());
                    HotelProjecMarktTools.trackEvent("tc_destPage", "destPage_history", ie);
                    return;
                } else {
                    //否则带上历史城市的区域数据返回
                    HotelMergeUtils.isGlobal = cityInfo.getHotelType() == 0 ? false : true;
                    HotelMergeUtils.isGat = cityInfo.getIsGAT() == 0 ? false : true;
                    // Hands back a region built from the city itself, so the caller receives
                    // region data for the whole city.
                    intent.putExtra("regionResponseData",convertHistoryRegionResult(regionResult));
                    intent.putExtra("isGlobal", cityInfo.getHotelType() == 0 ? false : true);
                    intent.putExtra("isGat", cityInfo.getIsGAT() == 0 ? false : true);
                    setParentResult(Activity.RESULT_OK, intent);
                    back();
                }
            }

            // Result for the tapped city: cityInfo serialized to JSON plus global and GAT flags,
            // then the activity is closed.
            HotelMergeUtils.isGlobal = cityInfo.getHotelType() == 0 ? false : true;
            HotelMergeUtils.isGat = cityInfo.getIsGAT() == 0 ? false : true;
            HotelProjecMarktTools.trackEvent("tc_destPage", "destPage_history", ie);
            intent.putExtra("cityInfo", JSON.toJSONString(cityInfo));
            intent.putExtra("isGlobal", cityInfo.getHotelType() == 0 ? false : true);
            intent.putExtra("isGat", cityInfo.getIsGAT() == 0 ? false : true);
            setParentResult(Activity.RESULT_OK, intent);
            back();
        } catch (Exception e) {
            LogWriter.logError("BaseFragment", "", e);
        }
    }

    /**
     * Makes the city serve as its own region and parent with region type 0; for example, a city id
     * X fills cityId, regionId and parentId alike, and the city name fills all three name fields.
     */
    private String convertHistoryRegionResult(RegionResult historyRegionResult) {
        RegionResult needRegionResult = new RegionResult();
        needRegionResult.setRegionNameCn(historyRegionResult.getCityName());
        needRegionResult.setParentNameCn(historyRegionResult.getCityName());
        needRegionResult.setCityName(historyRegionResult.getCityName());
        needRegionResult.setRegionType(0);
        needRegionResult.setCityId(historyRegionResult.getCityId());
        needRegionResult.setRegionId(historyRegionResult.getCityId());
        needRegionResult.setParentId(historyRegionResult.getCityId());
        return JSON.toJSONString(needRegionResult);
    }

    /**
     * Closes the host activity; when it was opened with extra_indexfrom it slides down, otherwise
     * on SDK levels above 4 it uses the push-right exit animation.
     */
    public void back() {
        if (getActivity().getIntent().getBooleanExtra("extra_indexfrom",
                false)) {
            getActivity().finish();
            getActivity().overridePendingTransition(0,
                    R.anim.ih_slide_down_out);
        } else {
            getActivity().finish();
            if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
                getActivity().overridePendingTransition(0,
                        R.anim.ih_push_right_out);
            }
        }
    }

    /**
     * 设置activity的结果
     */
    private void setParentResult(int resultCode, Intent data) {
        // A non-null parent means this activity is embedded in another, so the result is set on
        // the parent, which is the one its caller hears from.
        Activity parent = getActivity().getParent();
        if (parent != null) {
            ((Activity) parent).setResult(resultCode, data);
        } else {
            getActivity().setResult(resultCode, data);
        }
    }

    @Override
    public void onTaskPost(ElongRequest hPost, IResponse<?> result) {
        super.onTaskPost(hPost, result);
        // A null reply is ignored, leaving the screen as it is.
        if (result == null)
            return;
        JSONObject response = null;
        try {
            // Assumes a string response, as both requests in this class ask for StringResponse;
            // content that fails to parse is logged and dropped.
            response = (JSONObject) JSONObject.parse(((StringResponse) result)
                    .getContent());
        } catch (JSONException e) {
            LogWriter.logError("BaseFragment", "", e);
            return;
        }
        // The value read back from the request option is cast to HotelAPI and selects the handler;
        // replies that fail checkJSONResponse reach neither handler.
        HotelAPI nAPI = (HotelAPI) hPost.getRequestOption().getHusky();
        if (checkJSONResponse(response)) {
            switch (nAPI) {
                case getTIdByEId:
                    setResultTcHomeR(response);
                    break;
                case getSugMapping:
                    setCityMappingResult(response);
                    break;
                default:
                    break;
            }
        }
    }

    //设置mapping的结果
    private void setCityMappingResult(JSONObject response) {
        MappingEntity mappingEntity = JSONObject.parseObject(response.toJSONString(), MappingEntity.class);
        // Looked up under "region", the type creatMappingRequest sends.
        MappingResult mapRegionResult = mappingEntity.getMappingMap().get("region");
        mapRegionResult.getNewId();
        // The old id becomes the search region id; it is only parsed as a number after
        // isMappingSuccess passes.
        String eCityId = mapRegionResult.getOldId();
        if (HotelUtils.isMappingSuccess(mapRegionResult)) {
            HotelMergeUtils.isGlobal = isGlobal;
            HotelMergeUtils.isGat = cityInfo.getIsGAT() == 0 ? false : true;
            Bundle bundle = new Bundle();
            GlobalHotelSearchFilterEntity filter = new GlobalHotelSearchFilterEntity();
            filter.regionId = Integer.parseInt(eCityId);
            filter.globalCityName = cityInfo.getName();
            // Default dates come back as an array holding check-in at index 0 and check-out at
            // index 1.
            Calendar[] checkdate = DateTimeUtils.getDefaultCheckDates(isGlobal);
            filter.checkInDate = checkdate[0];
            filter.checkOutDate = checkdate[1];
            List<IHotelRoomPerson> roomList = new ArrayList<IHotelRoomPerson>();
            // The search filter carries a single room entry.
            IHotelRoomPerson personEntity = new IHotelRoomPerson(2, "", 0);
            roomList.add(personEntity);
            filter.roomInfos = roomList;
            bundle.putString("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", new Gson().toJson(filter));
            bundle.putBoolean("isFromGlobalHotelList", true);
            bundle.putInt("isGat", cityInfo.getIsGAT());
            RouteCenter.openRoute(getActivity(), RouteConfig.GlobalHotelListActivity.getRoutePath(), bundle);
            //延期finish
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    HotelIhotelTogetherABUtils.finishActivity();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1000);
        } else {
            // On a failed mapping, shows an unknown-error toast and leaves the screen open so
            // another city can be picked.
            if (getActivity() != null)
                DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error), true);
        }
    }

    /**
     * Stores the scope and region first, because setResultTcHomeR reads them when the getTIdByEId
     * reply comes back.
     */
    private void getTcCityIdR(String cityId, boolean isInternational, RegionResult regionResult) {
        try {
            this.isInternational = isInternational;
            tcRegionResult = regionResult;
            JSONObject json = new JSONObject();
            json.put("eCityId", cityId);
            RequestOption requestOption = new RequestOption();
            requestOption.setJsonParam(json);
            requestHttp(requestOption, HotelAPI.getTIdByEId, StringResponse.class, false);
        } catch (Exception e) {
            LogWriter.logExceptionWithLevel(e, 0);
        }
    }

    private void setResultTcHomeR(JSONObject response) {
        Intent intent = new Intent();
        String tCityId = response.getString("tCityId");
        // The international branch needs a region; the domestic branch reads tcRegionResult
        // without a null check, so getTcCityIdR must have stored one before the request.
        if (isInternational && tcRegionResult != null) {
            Tc_InternationalHotelCity tcInternational = new Tc_InternationalHotelCity();
            tcInternational.cityName = tcRegionResult.getRegionNameCn();
            tcInternational.cityId = tCityId;
            intent.putExtra("internationalHotelCity", JSON.toJSONString(tcInternational));
            intent.putExtra("isInternational", true);
            // isGat is only added when the city name is a GAT city; otherwise the extra is absent.
            if (HotelUtils.isGatCity(tcInternational.cityName)) {
                intent.putExtra("isGat", true);
            }
            intent.putExtra("el_cityId", tcRegionResult.getRegionId());
            Tc_KeyOptions tcKeyOptions = new Tc_KeyOptions();
            tcKeyOptions.cityId = tCityId;
            tcKeyOptions.tagName = tcRegionResult.getRegionNameCn();
            intent.putExtra("keyOptions", JSON.toJSONString(tcKeyOptions));
        } else {
            Tc_HotelCity tcCity = new Tc_HotelCity();
            // Region type 0 uses its own name, while any other type uses its parent's name, so a
            // sub-city region reports its city name.
            if (tcRegionResult.getRegionType() == 0) {
                tcCity.cName = tcRegionResult.getRegionNameCn();
            } else {
                tcCity.cName = tcRegionResult.getParentNameCn();
            }
            tcCity.cId = tCityId;
            intent.putExtra("HotelCityObject", JSON.toJSONString(tcCity));
            intent.putExtra("isInternational", false);
            intent.putExtra("el_cityId", tcRegionResult.getRegionId());
        }
        // Result code 112 tells the caller this reply carries converted city ids, not the
        // RESULT_OK city result.
        setParentResult(112, intent);
        back();
    }

    /**
     * 删除历史的广播接受者
     */
    private class RefreshBroadCost extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the list only for the delete-history action; any other intent is ignored.
            if (intent != null) {
                String action = intent.getAction();
                if ("action_del_city_history"
                        .equals(action)) {
                    hideLayout();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created and the fragment is still attached to an
        // activity.
        if (refreshBroadCost != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCost);
        }

    }

    public void setIsGlobal(boolean isGlobal) {
        this.isGlobal = isGlobal;
        // When the view exists, reloads the history for the new scope so the shown tags match
        // isGlobal.
        if (view == null) return; // not shown yet: onCreateView loads the history of this scope
        if (isGlobal) {
            setCityHistoryData("city_history_ihotel_json_search");
        } else {
            setCityHistoryData("city_history_new_hotel_json_search");
        }
    }

    /**
     * Sends a mapping list with exactly one item; the reply is routed by HotelAPI.getSugMapping to
     * setCityMappingResult.
     */
    private void creatMappingRequest(String originId, String type, String regionId, String flag, boolean domesticGAT) {
        List<MappingItem> mappingItems = new ArrayList<>();
        MappingItem mappingItem = new MappingItem();
        mappingItem.originId = originId;
        mappingItem.type = type;
        mappingItem.regionId = regionId;
        mappingItem.flag = flag;
        mappingItem.domesticGAT = domesticGAT;
        mappingItems.add(mappingItem);
        RequestOption requestOption = new RequestOption();
        JSONObject json = new JSONObject();
        json.put("mappingList", mappingItems);
        requestOption.setJsonParam(json);
        requestHttp(requestOption, HotelAPI.getSugMapping, StringResponse.class, false);
    }

}
