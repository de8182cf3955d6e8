package com.velralio.hotel.activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.DestinationCorrectInfoAdapter;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceRangeInfoListResponse;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelPriceUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店列表页
 * 负责酒店列表页的商业逻辑
 */
public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
        implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
        ListAssociateInfoRecyAdapter.OnAssociateItemClickListener, IHotelTimeZoneService.IAcquireLocalTime,
        HotelListAreaFragment.OnHotelAreaSelectedListener, HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
        HotelListSortFragment.OnHotelSortSelectedListener, HotelGetRedPackageWindow.HotelGetRedPackageListener,
        HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {
    private HotelListResponse mSearchResponse;
    private PriceRangeData mPriceRangeData;
    private PriceRangeInfoListResponse priceRangeInfoListResponse;

    private ListView mListView;
    private HotelListBookedView listBookedView;
    private HotelListAdapter m_baseAdapter;

    private HotelFilterSortingItem mCurSortItem;
    private List<Object> objFilterList; // 已选过滤项
    private List<FilterItemResult> leftInfos;
    private FilterItemResult itemResult;
    private HotelSearchParam mSearchParam;
    private HotelKeyword mKeyWordInfo;
    private List<HotelSearchChildDataInfo> mAreaInfos;
    private FilterItemResult businessOrLeisureFilter;

    private HotelListFilterFragment mHotelbrandFragment; // 筛选fragment
    private HotelListAreaFragment mHotelAreaFragment;

    private int preferenceType;
    private boolean m_isHangKongOrMacao;

    // 用来记录星级价格变化的标志位
    private int m_highindex;
    private int m_lowindex;

    private View notResult_footer;
    private DestinationCorrectInfoAdapter mDestinationCorrectHeaderAdapter;
    private MaxHeightListView mDestinationCorrectListV; // 选择正确城市列表
    private TextView mDestinationErrorTipV;
    private PriceStartObj priceStartObj;
    private boolean isGlobal;
    private boolean isGat;
    private boolean isBusinessOrLeisureSelected;
    private CheckableFlowLayout hotel_list_no_result_tag_folow;
    private TextView hotel_list_noresult_delete_all;
    private TextView hotel_list_noresult_text;
    private RegionResult lastCorrect1RegionResult;
    private String lastCorrectCityName;

    private View desCorrectView;
    private TextView desCorrectCityView;
    private TextView desCorrectCityNearbyTip;
    // set true when the city was corrected and its name is shown
    private boolean isShowCurrentCityChange;
    private TextView currentCityName;
    private LinearLayout mDestinationErrorHeaderLayout;
    private RelativeLayout mNoResultHeaderView;

    private void refreshListView() {
        findViewById(R.id.hotel_list_no_result_pic).setVisibility(View.GONE);

        // Headers are removed first so each refresh adds at most one of each; the branches below
        // add them again as needed.
        mListView.removeHeaderView(mNoResultHeaderView);
        mListView.removeHeaderView(desCorrectView);
        mListView.removeHeaderView(mDestinationErrorHeaderLayout);

        if (listBookedView != null) {
            mListView.removeHeaderView(listBookedView.getRootView());
        }

        if (!hasMoreItems()) {
            // 移除加载更多
            removeLoadingFooter();
        }

        // The old tag list is emptied even when no new tags are built, so showNoResultTag then
        // sees zero tags and hides the tag views.
        if (objFilterList != null) {
            objFilterList.clear();
        }

        // add tags
        if (isShowFilterTag()) {
            // The business-or-leisure filter is passed only while it is selected; otherwise null
            // keeps it out of the tags.
            if (isBusinessOrLeisureSelected) {
                objFilterList = HotelFilterUtils.buildFilterTags(isGlobal, leftInfos, mAreaInfos, priceStartObj,
                        mKeyWordInfo, businessOrLeisureFilter);
            } else {
                objFilterList = HotelFilterUtils.buildFilterTags(isGlobal, leftInfos, mAreaInfos, priceStartObj,
                        mKeyWordInfo, null);
            }
        }

        // A new search (page 0) drops the remembered correction, so a tip from an earlier city is
        // not carried into the new result.
        if (mSearchParam.getPageIndex() == 0) {
            lastCorrect1RegionResult = null;
            lastCorrectCityName = "";
        }

        if (isAllRecommendList()) {
            // 纠错的时候
            if (isDestinationCorrect()) {
                handDestinationCorrectInfos();
            } else {
                // no list , no recommmond and no destination error
                showNoResultTag();
            }

        } else {
            if (mSearchParam.getPageIndex() == 0) {
                if (mSearchResponse.getErrorCorrection() == 1 && isDestinationCorrect()) {
                    // Only the first correction item is used; the error-correction flag together
                    // with isDestinationCorrect is what lets this list be read without a size
                    // check.
                    RegionResult correctResult = mSearchResponse.DestinationCorrection.CorrectItems.get(0);
                    // The name is read before correctSearchParam rewrites CityName, so the tip
                    // still shows the city the user searched for, not the corrected one.
                    final String correctCityName = mSearchParam.getCityName();

                    lastCorrect1RegionResult = correctResult;
                    lastCorrectCityName = correctCityName;

                    correctSearchParam(correctResult);

                    showOnly1CorrectTip(correctCityName, correctResult);
                    currentCityName.setText(mSearchParam.CityName);
                    isShowCurrentCityChange = true;
                }
            } else if (mSearchParam.getPageIndex() > 0) {
                // Later pages rebuild the headers from scratch, so the page-0 correction tip is
                // added again from the values stored then.
                if (null != lastCorrect1RegionResult) {
                    showOnly1CorrectTip(lastCorrectCityName, lastCorrect1RegionResult);
                    isShowCurrentCityChange = true;
                }
            }
        }

        if (m_baseAdapter == null) {
            m_baseAdapter = new HotelListAdapter(this, mSearchParam, mSearchResponse);
            m_baseAdapter.setOnHotFilterItemClickListener(this);
            mListView.setAdapter(m_baseAdapter);
        }
        // Callbacks are set on every refresh, even when the adapter already exists, so each
        // refresh replaces the previous listeners.
        m_baseAdapter.setYouHuiCallBack(new HotelListAdapter.HotelYouHuiCallBack() {

            @Override
            public void gotoHotelDetails(int hotelPosition) {
                // 优惠信息跳转到酒店详情页，没有酒店图片
                if (mSearchResponse != null && mSearchResponse.getHotelList() != null) {
                    // The position comes from the adapter and can run past the current list after
                    // a reload, so it is checked before get.
                    if (hotelPosition < mSearchResponse.getHotelList().size()) {
                        HotelListItem hotelItem = (HotelListItem) mSearchResponse.getHotelList().get(hotelPosition);
                        navigate2Details(hotelPosition, hotelItem, null);
                    }
                }
            }
        });

        m_baseAdapter.setCallerListener(new HotelListAdapter.HotelCallerListener() {
            @Override
            public void getContentResourece() {
                HotelListRequest.requestContentResource(NewHotelListActivity.this, true);
            }
        });

        // 列表数据较少的时候需要，方便补充推荐列表
        if (isShowFilterTag() && null != objFilterList && objFilterList.size() > 0) {
            // With tags shown, the adapter is told the real hotel count so it can fill a short
            // list with recommendations; -1 turns that off.
            m_baseAdapter.setListFewCount(mSearchResponse.getHotelList().size());
        } else {
            m_baseAdapter.setListFewCount(-1);
        }

        // Recommendations are appended except when Filter equals 1.
        if (mSearchParam.Filter != 1) {
            addRecommendList();
        }
        m_baseAdapter.resetPsgHotel();
        // 设置地标导航数据
        m_baseAdapter.setSugAreaData(mKeyWordInfo, mAreaInfos);

        // 为地址按距离显示更新提供数据
        m_baseAdapter.setSearchCriterias(mSearchParam.SearchType, m_highindex, m_lowindex, mCurSortItem,
                HotelFilterUtils.toChildDataInfos(leftInfos));

        m_baseAdapter.setHotelMileageListener(new HotelListAdapter.HotelMileageListener() {

            @Override
            public void setBigOPerationTipCacheInfo(BigOperatingTip bigOperatingTip) {
                NewHotelListActivity.this.setBigOperationTipCacheInfo(bigOperatingTip);
            }
        });

        m_baseAdapter.setBigOperatingTip(mSearchResponse != null ? mSearchResponse.getMilesTipActivity() : null);
        m_baseAdapter.computeHotelIdHashMap();
        m_baseAdapter.notifyDataSetChanged();

        // 控制无结果框显示
        if (null != notResult_footer) {
            // The old footer is removed before a new one is inflated, so only one end-of-list
            // footer exists at any time.
            mListView.removeFooterView(notResult_footer);
        }
        // The footer is added only when the list has hotels; an empty or null list gets no footer.
        if (mSearchResponse.HotelList != null && mSearchResponse.HotelList.size() > 0) {
            notResult_footer = getLayoutInflater().inflate(R.layout.ih_new_hotel_list_notresult_bottom, null);
            mListView.addFooterView(notResult_footer);
        }
    }

    private void handDestinationCorrectInfos() {
        mDestinationErrorTipV
                .setText(getString(R.string.ih_sorry_current_city) + mSearchParam.CityName + getString(R.string.ih_no_result));
        // The adapter and click listener are made once; later calls only swap in the new
        // correction items.
        if (null == mDestinationCorrectHeaderAdapter) {
            mDestinationCorrectHeaderAdapter = new DestinationCorrectInfoAdapter(this,
                    mSearchResponse.DestinationCorrection.CorrectItems);
            mDestinationCorrectListV.setAdapter(mDestinationCorrectHeaderAdapter);
            mDestinationCorrectListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The response is read at click time, so a click picks from the latest
                    // correction list, not the one the adapter was built with.
                    if (mSearchResponse != null) {
                        final RegionResult selectRegionResult = mSearchResponse.DestinationCorrection.CorrectItems
                                .get(position);
                        onDestinationCorrectItemClick(selectRegionResult, true, false);
                        HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "wrongdestinationpage",
                                "wrongdestination");
                    }
                }
            });
        } else {
            mDestinationCorrectHeaderAdapter.setData(mSearchResponse.DestinationCorrection.CorrectItems);
        }
        mListView.addHeaderView(mDestinationErrorHeaderLayout);
        // tarck page日志收集
        HotelProjecMarktTools.trackPage(NewHotelListActivity.this, "wrongdestinationpage");
    }

    private void showOnly1CorrectTip(String correctCityName, RegionResult regionItem) {
        mListView.addHeaderView(desCorrectView);

        SpannableString ss = new SpannableString(
                String.format(this.getString(R.string.ih_hotel_list_no_hotel_tip), correctCityName));
        // The bold span covers characters 0 to the city name's length, so this relies on the
        // format string putting the city name at its very start; a leading fixed word would bold
        // the wrong text.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, correctCityName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desCorrectCityView.setText(ss);
        desCorrectCityNearbyTip.setText(HotelSearchUtils.buildRegionResultText(regionItem));
    }

    /**
     * Resets every search setting for the corrected city; the order matters because
     * handRegionResult sets the city id that the price ranges and the ad request then read.
     */
    private void correctSearchParam(RegionResult regionItem) {
        clearCommonSearchParams();
        clearKeyWordInfo();
        clearNewFastFilterParams();
        resetHotelSortType();
        clearHotelBrand();
        clearHotelAreaInfo();
        handRegionResult(regionItem);
        initKeyWordSearchForList();
        HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
        clearHotelPriceStarLevel();
        // This runs after clearHotelPriceStarLevel so the price and star widgets show the reset
        // values.
        setStartLevelPrice();
        setSortIconRedpot();
        resetBottomAreaIcon();
        resetBottomFilterIcon();
        // 存入城市历史
        if (regionItem.getRegionType() == 0) {
            // History goes to list 0 for Hong Kong, Macau and Taiwan or domestic cities, and to
            // list 1 for other overseas cities.
            HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), (isGat || !isGlobal) ? 0 : 1,
                    JSON.toJSONString(regionItem));
        }
        hideListAdv();
        HotelListRequest.requestCityAdvInfo(this, this.mSearchParam.CityID, preferenceType);
        // 保存当前选择的城市
        HotelSearchUtils.saveCitySelection(true, this, mSearchParam.CityName, mSearchParam.CityID, false, isGat);
        HotelSearchUtils.saveKeywordInfo(isGlobal, BaseApplication.getContext(), mKeyWordInfo, mSearchParam.CityName);
    }

    private void showNoResultTag() {
        //如过标签不为0，显示标签，反之则隐藏;
        if (objFilterList.size() > 0) {
            hotel_list_no_result_tag_folow.setVisibility(View.VISIBLE);
            hotel_list_noresult_delete_all.setVisibility(View.VISIBLE);
            hotel_list_noresult_text.setVisibility(View.VISIBLE);
            showSelectedFilterTag(hotel_list_no_result_tag_folow, hotel_list_noresult_delete_all);
        } else {
            hotel_list_no_result_tag_folow.setVisibility(View.GONE);
            hotel_list_noresult_delete_all.setVisibility(View.GONE);
            hotel_list_noresult_text.setVisibility(View.GONE);
        }
        mListView.addHeaderView(mNoResultHeaderView);
        HotelProjecMarktTools.trackPage(NewHotelListActivity.this, "filterdeleteshow1");
    }

    private void showNoHotelView() {
        findViewById(R.id.hotel_list_no_result_pic).setVisibility(View.VISIBLE);
    }

    /**
     * Resets paging to the first page of 20 with text search and pin mode off, as any new city
     * search needs.
     */
    private void clearCommonSearchParams() {
        // 先重置分页信息、搜索方式
        mSearchParam.PageSize = 20;// 每页显示多少个。
        mSearchParam.PageIndex = 0;// 第几页，从0开始计算。
        mSearchParam.SearchType = 0; // 搜索方式： 0：文字搜索 1：坐标搜索
        mSearchParam.isPinMode = false;
    }

    private void clearKeyWordInfo() {
        mSearchParam.HotelName = "";
        mSearchParam.IntelligentSearchText = "";
        // The old keyword is dropped and a fresh empty one made, so mKeyWordInfo is never null
        // afterwards.
        if (mKeyWordInfo != null) {
            mKeyWordInfo = null;
        }
        mKeyWordInfo = new HotelKeyword();
    }

    private void clearHotelBrand() {
        if (null != leftInfos) {
            leftInfos.clear();
        }
        if (null != mHotelbrandFragment) {
            mHotelbrandFragment.clearHotelFilteInfosCacheOnCityChange();
        }
    }

    private void clearHotelAreaInfo() {
        mSearchParam.AreaName = "";
        mSearchParam.AreaId = "";
        mSearchParam.AreaType = "";
        if (mAreaInfos != null) {
            mAreaInfos.clear();
        }
        if (mSearchResponse != null) {
            // Setting the recall radius to 0 stops an old area search radius from reaching the
            // next request.
            mSearchResponse.setRecallRadius(0);
        }
        if (null != mHotelAreaFragment) { // 清除商区筛选的缓存
            mHotelAreaFragment.clearHotelFilteInfosCacheOnCityChange();
        }
    }

    private void resetHotelSortType() {
        mCurSortItem = HotelListInfoUtils.createSortingItem(0);
        // createSortingItem can return null; then itemResult keeps its old value.
        if (null != mCurSortItem) {
            itemResult = new FilterItemResult();
            itemResult.setFilterId(mCurSortItem.getFilterId());
            // 控制排序按钮
            itemResult.setTypeId(mCurSortItem.getTypeId());
        }
    }

    private void clearHotelPriceStarLevel() {
        int lowindex = 0;
        // Overseas and Hong Kong, Macau and Taiwan cities use the extended price table with its
        // own top index; the index must match the table used below.
        int highindex = (isGlobal || isGat) ? HotelConstants.RESET_HIGH_INDEX_ALT : HotelConstants.RESET_HIGH_INDEX;

        m_lowindex = lowindex;
        m_highindex = highindex;
        this.mPriceRangeData = null;
        if (isGlobal || isGat) {
            mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[lowindex];
            mSearchParam.HighestPrice = HotelConstants.priceStepsExtended[highindex];
        } else {
            mSearchParam.LowestPrice = HotelConstants.priceSteps[lowindex];
            mSearchParam.HighestPrice = HotelConstants.priceSteps[highindex];
        }
        // A star code of "-1" means no star filter; the star states are then set to match it.
        mSearchParam.StarCode = "-1";
        setStarSelectedStatesByCode(mSearchParam.StarCode);
        priceStartObj.setLowindex(lowindex);
        priceStartObj.setHighindex(highindex);
        priceStartObj.setStarStates(
                (isGlobal || isGat) ? HotelSearchUtils.starStateFlagsAlt : HotelSearchUtils.starStateFlags);
    }

    /**
     * Same reset as correctSearchParam, but it also clears local data and sends a new request;
     * with selfCorrectCity true and a domestic city no product request is sent.
     */
    private void onDestinationCorrectItemClick(RegionResult regionItem, boolean isDestinationResultList,
            boolean selfCorrectCity) {
        closeAsyncRefreshHotelList();

        clearCommonSearchParams();
        clearKeyWordInfo();
        clearNewFastFilterParams();
        resetHotelSortType();
        clearHotelBrand();
        clearHotelAreaInfo();
        handRegionResult(regionItem);
        initKeyWordSearchForList();
        HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
        clearHotelPriceStarLevel();
        setStartLevelPrice();
        setSortIconRedpot();
        resetBottomAreaIcon();
        resetBottomFilterIcon();

        // 清除上次本地酒店列表数据。
        clearLocalHotelData();

        // Overseas searches first fetch the time zone instead of calling productRequest here.
        if (isGlobal) {
            requestHttpTimeZone();
        } else {
            if (!selfCorrectCity)
                productRequest();
        }

        // 存入城市历史
        if (isDestinationResultList
                || (regionItem != null && regionItem.getRegionType() != -99999)) {
            // A city region saves itself as the city; any other type saves its parent city.
            if (regionItem.getRegionType() == 0) {
                regionItem.setCityName(regionItem.getRegionNameCn());
                regionItem.setCityId(regionItem.getRegionId());
            } else {
                regionItem.setCityName(regionItem.getParentNameCn());
                regionItem.setCityId(regionItem.getParentId());
            }

            // 港澳台城市标记为gat
            if (HotelUtils.containsHotelKeyword(regionItem.getCityName())) {
                regionItem.setGatCity(1);
            }
            HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), (isGat || !isGlobal) ? 0 : 1,
                    JSON.toJSONString(regionItem));
        }
        hideListAdv();
        HotelListRequest.requestCityAdvInfo(this, this.mSearchParam.CityID, preferenceType);
        // 请求红包
        HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
    }

    private void handRegionResult(RegionResult regionItem) {
        if (null != regionItem) {
            int mRegionType = regionItem.regionType;
            if (mRegionType == 0) {
                mSearchParam.CityName = regionItem.regionNameCn;
                mSearchParam.CityID = regionItem.regionId;
            } else if (-99999 == mRegionType) {
                String name = CityUtils.getLocationCityName();
                String id = CityUtils.getLocationCityId();
                // Address matching is skipped for Hong Kong, Macau and Taiwan, so the name can
                // stay empty there.
                if (TextUtils.isEmpty(name) && !isGat) {
                    name = CityUtils.matchCityName(this, isGlobal, BDLocationManager.getInstance().getAddress());
                }
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(id)) {
                    id = CityUtils.getCityIdByName(this, isGlobal, name);
                }
                mSearchParam.CityName = name;
                mSearchParam.CityID = id;
                if (!TextUtils.isEmpty(mSearchParam.CityName)) {
                    // The flag is refreshed only when a city name is known; otherwise the previous
                    // value is used to convert the coordinates.
                    m_isHangKongOrMacao = mSearchParam.isGPSNeedFixed();
                }
                GPSPoint gp = HotelUtils.bdLocationToGps(BDLocationManager.getInstance().location,
                        m_isHangKongOrMacao);
                // With no location fix the old latitude and longitude stay in the search.
                if (gp != null) {
                    mSearchParam.Latitude = gp.getLatitude();
                    mSearchParam.Longitude = gp.getLongitude();
                }
                mSearchParam.SearchType = 1;
                mSearchParam.PageIndex = 0;
                mSearchParam.PageSize = 20;
                mSearchParam.isPinMode = false;
                setAreaParam();
            } else {
                handRegionResultOfDestinationCorrect(regionItem, mRegionType);
            }
            mSearchParam.traceToken = regionItem.sugActInfo;
            // 城市ID为空时按城市名补查
            if (TextUtils.isEmpty(mSearchParam.CityID)) {
                mSearchParam.CityID = CityUtils.getCityIdByName(this, isGlobal, mSearchParam.CityName);
            }
            // 根据默认时间，设置酒店入住时间和离开时间
            Calendar[] dates = DateTimeUtils.getDefaultSearchDates(isGlobal);
            // Stay dates reset to the defaults for every region change; if no dates come back, the
            // old dates stay.
            if (null != dates) {
                mSearchParam.CheckInDate = dates[0];
                mSearchParam.CheckOutDate = dates[1];
                setCheckInOutData(mSearchParam);
            }
            handleHeadPic();
        }
    }

}
