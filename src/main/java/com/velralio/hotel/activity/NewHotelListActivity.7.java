package com.velralio.hotel.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListAssociateInfoModule;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterRemakeInfo;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.ListCityAdvInfo;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.List;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
		HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
		IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
		HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
		HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {
    private FilterItemResult businessOrLeisureFilter;
    /**
     * 酒店大业务广告
     */
    private ListCityAdvInfo hotelListAdv;
    private HotelListBookedView listBookedView;
    private View listHeaderView;
    private HotelListAssociateInfoModule associateInfoModule;
    /** 是否显示当前城市有变 */
    private boolean isShowCurrentCityChange;

    private ImageView mHotelLocationRdIv;
    private TextView mHotelLocationTv;
    private LinearLayout mhotelLocationLayout;
    /** 是否需要展示定位文字文案 */
    private Boolean bNeedShowLocation;
    public boolean isShowExtraEntranceIv;
    private ImageView mHotelExtraEntranceIv;
    private ImageView hotel_fivediscount_close;
    private RelativeLayout hotel_list_content;
    private ListView mListView;
    private List<FilterItemResult> goodsFastFilter;
    private boolean isBusinessOrLeisureSelected;
    private boolean isNeedRecordFastFilterShowInfoEvent;
    private HotelFastFilterAdapter mHotelFastFilterAdapter;
    private List<IHotelFastFilter> mHotelFastFilterToolData;
    private HotelListResponse mSearchResponse;
    private HotelListAdapter m_baseAdapter;
    private HotelListResponse newResult;
    private HotelSearchParam mSearchParam;
    private List<FilterItemResult> filterListNew;

    ImageView advDiscount;
    private boolean isColse;
    private List<Boolean> fastFilterSec;// 快速筛选每一个标签的展开沿袭状态,
    public boolean front = false;
    private List<HotelSearchChildDataInfo> mAreaInfos;
    private HotelLoginModule hotelLoginModule;
    private boolean isShowAdv;


    private void refreshLocationBar() {
        // A city change hides the location bar before any other check.
        if (isShowCurrentCityChange) {
            bNeedShowLocation = false;
            mhotelLocationLayout.setVisibility(View.GONE);
            return;
        }
        // If the text already shows the query city, only the city name is refreshed. The method
        // then returns early, so the padding and lite-app steps below are skipped.
        if (mHotelLocationTv.getText().toString()
                .contains(getString(R.string.ih_current_query_city))) {
            mHotelLocationTv.setText(getString(R.string.ih_current_query_city_and)
                    + mSearchParam.CityName);
            return;
        }

        // Location text and header padding are set only for the first page. Later pages keep what
        // page 0 set.
        if (mSearchParam.PageIndex == 0) {
            if (isNeedShowLocation()) {
                bNeedShowLocation = true;
                // When front is false the bar is left unchanged, although bNeedShowLocation is
                // already true.
                if (front) {
                    String currentLocationPoiName = BDLocationManager.getInstance().poiName;
                    if (HotelUtils.isNotBlank(currentLocationPoiName)) {
                        mHotelLocationTv.setText(getString(R.string.ih_current_location) + currentLocationPoiName
                                + getString(R.string.ih_nearby));
                        mHotelLocationRdIv.setVisibility(View.VISIBLE);
                        mHotelLocationRdIv.setImageResource(R.drawable.ih_hotel_list_location_refrsh);
                        mhotelLocationLayout.setVisibility(View.VISIBLE);
                        // 定位信息+headerview高度为listview顶部paddingTop
                        int padding = hotel_list_content.getHeight() + mhotelLocationLayout.getHeight();
                        listHeaderView.setPadding(0, padding, 0, 0);
                    } else {
                        mhotelLocationLayout.setVisibility(View.GONE);
                        // 仅headerview高度为listview顶部paddingTop
                        listHeaderView.setPadding(0, hotel_list_content.getHeight(), 0, 0);
                    }
                }

            } else {
                bNeedShowLocation = false;
                mhotelLocationLayout.setVisibility(View.GONE);
                // 仅headerview高度为listview顶部paddingTop
                int padding = hotel_list_content.getHeight();
                listHeaderView.setPadding(0, padding, 0, 0);
            }
        }

        // In the lite app, a located city name containing a hotel keyword always hides the bar,
        // even if it was just shown above. Exceptions are ignored, so the earlier state stays.
        try {
            if (HotelUtils.isLiteApp()
                && HotelUtils.containsHotelKeyword(CityUtils
                            .getLocationCityName())) {
                bNeedShowLocation = false;
                mhotelLocationLayout.setVisibility(View.GONE);
                // 仅headerview高度为listview顶部paddingTop
                int padding = hotel_list_content.getHeight();
                listHeaderView.setPadding(0, padding, 0, 0);
            }

        } catch (Exception e) {
        }
    }

    private boolean isNeedShowLocation() {
        // The location bar is tied to recall search type 3 only. A null response counts as false.
        return mSearchResponse != null
                && mSearchResponse.getRecallSearchType() == 3;
    }



    /**
     * 显示酒店额外抵用券入口悬浮按钮
     */
    private void showHotelExtradiscountEntrance() {
        // Tip types 0 and 2, a null result, or the activity not being in front all hide the
        // entrance.
        if (!front || newResult == null || newResult.getEnHanceCouponTipType() == 0 || newResult.getEnHanceCouponTipType() == 2) {
            mHotelExtraEntranceIv.setVisibility(View.GONE);
            return;
        }
        if (null != hotelLoginModule) {
            hotelLoginModule.setBottomVisible(false);
        }
        mHotelExtraEntranceIv.setVisibility(View.VISIBLE);
        // Only type 1 with defaultEnabled opens the entrance by itself through performClick. Other
        // types just show the button.
        if (newResult.getEnHanceCouponTipType() == 1 && HotelConstants.defaultEnabled) {
            mHotelExtraEntranceIv.performClick();
            isShowExtraEntranceIv = true;
        }
    }

    private void showAssociateInfo() {
        if (associateInfoModule == null) {
            associateInfoModule = new HotelListAssociateInfoModule(this, listHeaderView, this);
        }
        // The module is created once and reused. newResult must not be null here.
        associateInfoModule.showAssociateInfo(newResult.associateInfo);
    }



    /**
     *  去除全部是“推荐列表了”的情况
     */
    private boolean isAllRecommendList() {
        // A null response, a null list or an empty list all count as true.
        return mSearchResponse == null || mSearchResponse.getHotelList() == null
                || mSearchResponse.getHotelList().size() <= 0;
    }

    private boolean isShowFilterTag() {
        // True when three or fewer hotels came back, and also when there is no response or list.
        return mSearchResponse == null || mSearchResponse.getHotelList() == null
                || mSearchResponse.getHotelList().size() <= 3;
    }

    /**
     * 展示预订过的酒店信息
     */
    private void showBookedListInfo() {
        // Business travellers never see the list banner. isShowAdv is cleared so the banner state
        // matches.
        if (mSearchResponse.isBusinessTraveller()) {
            isShowAdv = false;
            hideListAdv();
        }
        // Nothing is shown or reported when there are no booked hotels. The view is created and
        // its listener set only once.
        if (mSearchResponse.getBookedHotelList() != null && !mSearchResponse.getBookedHotelList().isEmpty()) {
            if (listBookedView == null) {
                listBookedView = new HotelListBookedView(this);
                listBookedView.inflateView();
                listBookedView.setBookedListener(new HotelListBookedView.OnBookedListener() {

                    @Override
                    public void onGotoDetails(HotelListItem data) {
                        if (data == null) {
                            return;
                        }
                        navigate2Details(data, null);
                        if (mSearchParam != null) {
                            // The size reported is read from the current response at click time,
                            // not from when the view was bound.
                            HotelListMvtModule.reportOrderHistoryClick(mSearchParam.getCityID(), data.getHotelId(),
                                    mSearchResponse.getBookedHotelList().size(), NewHotelListActivity.this);
                        }
                    }

                    @Override
                    public void onCloseBooked() {
                    }
                });
            }
            listBookedView.bindBookedList(mListView, mSearchResponse.getBookedHotelList(), mSearchResponse);

            if (mSearchParam != null) {
                HotelListMvtModule.reportOrderHistoryShow(mSearchParam.getCityID(), mSearchResponse.getBookedHotelList()
                        .size(), NewHotelListActivity.this);
            }
        }
    }

    /**
     * 根据返回的筛选信息重建快速筛选标签
     */
    private void handFastFilterInfos() {
        if (mHotelFastFilterToolData == null) {
            mHotelFastFilterToolData = new ArrayList<IHotelFastFilter>();
        } else {
            mHotelFastFilterToolData.clear();
        }
        // Selection is cleared before the tags are rebuilt. The business/leisure tag gets its
        // selection back when it is re-added.
        mHotelFastFilterAdapter.clearSelection();
        HotelFilterRemakeInfo hotelFilterRemakeInfo = mSearchResponse
                .getHotelFilterRemakeInfo();
        if (hotelFilterRemakeInfo != null) {
            mSearchParam.filterDatas = hotelFilterRemakeInfo
                    .getFilterDatas();

            // The order of these calls sets the order of the tags: goods tags first, then the
            // business/leisure tag, then the filterListNew tags. The selection index set in
            // addBusinessOrLeisure2FastFilter depends on this order.
            handGoodsFastFilterInfos(hotelFilterRemakeInfo);
            addBusinessOrLeisure2FastFilter();
            handFilterListNew(hotelFilterRemakeInfo);
        } else {
            // With no remake info, the business/leisure tag can be the only tag.
            addBusinessOrLeisure2FastFilter();
        }
        // This appends one false per tag. The list is not cleared in this method, so entries from
        // earlier calls stay ahead of the new ones.
        for (int i = 0; i < mHotelFastFilterToolData.size(); i++) {
            fastFilterSec.add(false);
        }
        // When no tags were built, the adapter keeps its old filters and the layout is not shown.
        if (mHotelFastFilterToolData.size() > 0) {
            mHotelFastFilterAdapter.setFilters(mHotelFastFilterToolData);
            mHotelFastFilterAdapter.reportFilterShow(mHotelFastFilterToolData, mSearchParam.CityID);
            showFastFilterLayout();
        }
        // This event is sent once, then the flag is cleared until something sets it again.
        if (isNeedRecordFastFilterShowInfoEvent) {
            HotelListMvtModule.reportFastFilterShow(this, mSearchParam);
            isNeedRecordFastFilterShowInfoEvent = false;
        }

        setHotelFastFilterSec();
        HotelFastFilterRedPointUtil.getInstance().saveRedPoints();

    }

    /**
     * 处理新的filterlistnew字段
     */
    private void handFilterListNew(HotelFilterRemakeInfo hotelFilterRemakeInfo) {
        List<HotelFilterCheckedItem> checkedItems = hotelFilterRemakeInfo
                .getCheckedItems();
        // filterListNew is the list object returned by the remake info, so the in-place filtering
        // below also changes that list.
        filterListNew = hotelFilterRemakeInfo.getFilterListNew();
        if (null != filterListNew && filterListNew.size() > 0) {
            List<FilterItemResult> tempLevelOne = new ArrayList<FilterItemResult>();
            FilterItemResult levelOne;
            List<FilterItemResult> levelTwo;
            // Null entries, disabled entries and entries without a name are dropped before any tag
            // is built.
            for (int i = 0; i < filterListNew.size(); i++) {
                levelOne = filterListNew.get(i);
                if (null == levelOne || levelOne.isDisable()
                        || TextUtils.isEmpty(levelOne.filterName)) {
                    continue;
                }
                tempLevelOne.add(levelOne);
            }
            // The list is cleared and refilled rather than replaced, so anyone holding the same
            // list sees only the kept entries.
            filterListNew.clear();
            filterListNew.addAll(tempLevelOne);
            FilterItemResult testLevelOne;
            for (int i = 0; i < filterListNew.size(); i++) {
                testLevelOne = filterListNew.get(i);
                List<FilterItemResult> itemList = new ArrayList<FilterItemResult>();
                levelTwo = testLevelOne.getFilterList();
                if (levelTwo != null && levelTwo.size() > 0) {
                    // If any second-level item has children, the whole group is built as a
                    // three-level tag (type 4). Only third-level items are checked against the
                    // checked items.
                    if (isThirdLevel(levelTwo)) {
                        for (int j = 0; j < levelTwo.size(); j++) {
                            FilterItemResult levelTwoItem = levelTwo.get(j);
                            if (null == levelTwoItem
                                    || levelTwoItem.getFilterList().isEmpty()) {
                                continue;
                            }
                            for (int k = 0; k < levelTwoItem.getFilterList()
                                    .size(); k++) {
                                FilterItemResult levelThreeItem = levelTwoItem
                                        .getFilterList().get(k);
                                addChecked2List(itemList, levelThreeItem,
                                        checkedItems);
                            }
                        }

                        mHotelFastFilterToolData.add(new IHotelFastFilter(
                                testLevelOne.getFilterName(),
                                4, null,
                                levelTwo, itemList));
                    } else {
                        for (int j = 0; j < levelTwo.size(); j++) {
                            FilterItemResult levelTwoItem = levelTwo.get(j);
                            addChecked2List(itemList, levelTwoItem,
                                    checkedItems);
                        }
                        mHotelFastFilterToolData.add(new IHotelFastFilter(
                                testLevelOne.getFilterName(),
                                0, testLevelOne
                                .getSelf(), levelTwo, itemList));
                    }
                } else {
                    addStar2CheckedItemList(itemList, testLevelOne);

                    addChecked2List(itemList, testLevelOne, checkedItems);
                    mHotelFastFilterToolData.add(new IHotelFastFilter(
                            testLevelOne.getFilterName(),
                            3, testLevelOne
                            .getSelf(), null, itemList));
                }
            }
        }
    }

    private void addStar2CheckedItemList(List<FilterItemResult> itemList, FilterItemResult testLevelOne) {
        // 1008为星级筛选类型
        if (mSearchParam != null && 1008 == testLevelOne.getTypeId()) {
            List<HotelFilterCheckedItem> checkedFilterItems = HotelSearchUtils.parseCheckedFilterItems(mSearchParam.getStarCode());
            if (checkedFilterItems != null && !checkedFilterItems.isEmpty()) {
                addChecked2List(itemList, testLevelOne, checkedFilterItems);
            }
        }
    }

    /**
     * 返回当前数据是否是3级联动的
     */
    private boolean isThirdLevel(List<FilterItemResult> levelTwo) {
        // Null second-level entries are skipped. One child list that is not empty is enough to
        // return true.
        FilterItemResult item;
        for (int i = 0; i < levelTwo.size(); i++) {
            item = levelTwo.get(i);
            if (null == item) {
                continue;
            }
            List<FilterItemResult> levelThree = item.getFilterList();
            if (levelThree != null && levelThree.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An item counts as checked only when both typeId and filterId match. It is added once for
     * each matching checked entry, so duplicate checked entries add it more than once.
     */
    private void addChecked2List(List<FilterItemResult> itemList,
                                 FilterItemResult testLevelOne,
                                 List<HotelFilterCheckedItem> checkedItems) {
        // A null item, or a null or empty checked list, adds nothing.
        if (null == testLevelOne || null == checkedItems
                || checkedItems.size() <= 0) {
            return;
        }
        for (HotelFilterCheckedItem checkItem : checkedItems) {
            if (null == checkItem) {
                continue;
            }
            int levOneTypeId = testLevelOne.getTypeId();
            int levOneFilterId = testLevelOne.getFilterId();
            if (checkItem.getTypeId() == levOneTypeId
                    && checkItem.getFilterId() == levOneFilterId) {
                itemList.add(testLevelOne);
            }
        }
    }

    private void handGoodsFastFilterInfos(
            HotelFilterRemakeInfo hotelFilterRemakeInfo) {
        goodsFastFilter = hotelFilterRemakeInfo.getGoodsFastFilter();
        List<HotelFilterCheckedItem> checkedItems = hotelFilterRemakeInfo
                .getCheckedItems();
        List<FilterItemResult> checkItems2Self = new ArrayList<FilterItemResult>();
        // The goods checks only run when checked items exist. Otherwise every goods tag is built
        // with an empty checked list.
        if (null != goodsFastFilter && goodsFastFilter.size() > 0) {
            if (null != checkedItems && checkedItems.size() > 0) {
                FilterItemResult json = null;
                FilterItemResult jsonICheck = null;
                for (int i = 0; i < goodsFastFilter.size(); i++) {
                    json = goodsFastFilter.get(i);
                    List<FilterItemResult> levelTwo = json.getFilterList();
                    if (levelTwo != null && levelTwo.size() > 0) {
                        for (int j = 0; j < levelTwo.size(); j++) {
                            FilterItemResult levelTwoItem = levelTwo.get(j);
                            if (null != checkedItems && checkedItems.size() > 0) {
                                for (int k = 0; k < checkedItems.size(); k++) {
                                    jsonICheck = checkedItems.get(k);
                                    if (levelTwoItem.getTypeId() == jsonICheck.getTypeId()
                                            && levelTwoItem.getFilterId() == jsonICheck
                                            .getFilterId()) {
                                        // contains() keeps a second-level item from being added
                                        // twice when several checked entries match it.
                                        if (!checkItems2Self
                                                .contains(levelTwoItem)) {
                                            checkItems2Self.add(levelTwoItem);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            // All goods tags share the same checkItems2Self list, which holds checked items
            // gathered across every goods group.
            for (int i = 0; i < goodsFastFilter.size(); i++) {
                FilterItemResult json = goodsFastFilter.get(i);
                List<FilterItemResult> levelTwo = json.getFilterList();
                // Goods groups without second-level items produce no tag.
                if (levelTwo != null && levelTwo.size() > 0) {
                    // 去掉不可用的二级筛选项
                    List<FilterItemResult> enabledLevelTwo = new ArrayList<FilterItemResult>();
                    for (int j = 0; j < levelTwo.size(); j++) {
                        FilterItemResult levelTwoItem = levelTwo.get(j);
                        if (!levelTwoItem.isDisable()) {
                            enabledLevelTwo.add(levelTwoItem);
                        }
                    }
                    // Disabled items are removed in place from the response's own second-level
                    // list.
                    levelTwo.clear();
                    levelTwo.addAll(enabledLevelTwo);
                    mHotelFastFilterToolData.add(new IHotelFastFilter(json
                            .getFilterName(),
                            2, null, levelTwo,
                            checkItems2Self));
                }
            }
        }

    }

    private void addBusinessOrLeisure2FastFilter() {
        if (null != businessOrLeisureFilter) {
            mHotelFastFilterToolData.add(new IHotelFastFilter(
                    businessOrLeisureFilter.getFilterName(),
                    5, businessOrLeisureFilter, null,
                    null));

            // size() - 1 is the index of the tag added just above, so its selected state follows
            // isBusinessOrLeisureSelected.
            mHotelFastFilterAdapter.setItemSelected(
                    mHotelFastFilterToolData.size() - 1,
                    isBusinessOrLeisureSelected);
        }
    }

    /**
     * 处理Clone
     */
    private void cloneSearchResponse() {
        // Hotels from the new page are appended to the existing list. The other fields are
        // overwritten with the latest page's values.
        if (mSearchResponse.HotelList == null)
            mSearchResponse.HotelList = new ArrayList<HotelListItem>();
        mSearchResponse.HotelCount = newResult.HotelCount;
        mSearchResponse.HasHongbao = newResult.HasHongbao;
        mSearchResponse.setIsShowSubCouponPrice(newResult.isShowSubCouponPrice());
        mSearchResponse.HotelList.addAll(newResult.HotelList);
        // The adapter is told about the change right after the append, before the remaining fields
        // are copied.
        if(m_baseAdapter != null) {
            m_baseAdapter.notifyDataSetChanged();
        }

        mSearchResponse.talentRecommends = newResult.talentRecommends;
        mSearchResponse.SessionId = newResult.SessionId;
        mSearchResponse.TalentRecType = newResult.TalentRecType;
        mSearchResponse.SurroundRecomHotels = newResult.SurroundRecomHotels;
        mSearchResponse.appNewMemberLoginBanner = newResult.appNewMemberLoginBanner;
        mSearchResponse.DestinationCorrection = newResult.DestinationCorrection;
        mSearchResponse.setErrorCorrection(newResult.getErrorCorrection());
        mSearchResponse.setBigOperatingTip(newResult.getBigOperatingTip());
        mSearchResponse.setMilesTipActivity(newResult.getMilesTipActivity());
        // Top praise, booked hotels and the business-traveller flag come from the first page only,
        // so later pages do not replace them.
        if (mSearchParam.PageIndex == 0) {
            mSearchResponse.setPraiseHotelTop1(newResult
                    .getPraiseHotelTop1());
            mSearchResponse.setBookedHotelList(newResult.getBookedHotelList());
            mSearchResponse.setBusinessTraveller(newResult.isBusinessTraveller());
        }

        mSearchResponse.recallRadius = newResult.recallRadius;
        mSearchResponse.recallSearchType = newResult.recallSearchType;
        mSearchResponse.setTraceToken(newResult.getTraceToken());
        mSearchResponse.setHotelFilterRemakeInfo(newResult.getHotelFilterRemakeInfo());
        mSearchResponse.setLocationRecallInfo(newResult.getLocationRecallInfo());
    }

    private void clearLocalHotelData() {
        if(mSearchResponse != null) {
            // When there is no response, nothing is cleared and the adapter is not notified.
            mSearchResponse.clearHotelData();
            m_baseAdapter.notifyDataSetChanged();
        }
    }

    private boolean hasLocalHotels() {
        if(mSearchResponse != null) {
            // True as soon as one hotel is not a recommendation. A null response means false.
            for(HotelListItem hotel : mSearchResponse.getHotelList()) {
                if(!hotel.isRecommendHotel()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void showListAvd(ListCityAdvInfo advInfo) {
        // Once isColse is set, this method returns before touching any view.
        if (isColse) {
            return;
        }

        View bigOperationView = findViewById(R.id.hotel_operation_info);
        // The banner stays hidden only when the big operation tip is visible and is type 16. Any
        // other visible tip still lets the banner show.
        if (bigOperationView.getVisibility() == View.VISIBLE) {
            if (mSearchResponse != null
                    && mSearchResponse.getBigOperatingTip() != null
                    && mSearchResponse.getBigOperatingTip().getType() == 16) {
                return;
            }
        }
        advDiscount = (ImageView) findViewById(R.id.hotel_list_prepay_five_discount);
        ViewGroup.LayoutParams layoutParams = advDiscount.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        // Integer math keeps the banner at the 600x64 ratio, since 64/600 = 8/75. For a 1080 px
        // wide screen, 1080 * 8 / 75 = 115.2, which truncates to 115 px high.
        layoutParams.height = layoutParams.width * 8 / 75;// 版头宽高比600*64
        advDiscount.setLayoutParams(layoutParams);
        hotel_fivediscount_close = (ImageView) findViewById(R.id.hotel_list_prepay_five_discount_close);
        findViewById(R.id.rl_hotel_list_prepay_five_discount).setVisibility(
                View.VISIBLE);
        advDiscount.setVisibility(View.VISIBLE);
        isShowAdv = true;
        hotel_fivediscount_close.setVisibility(View.VISIBLE);
        hotel_fivediscount_close.setOnClickListener(this);
        ImageLoader.displayImageWithResources(advInfo.getActivityImg(),
                R.drawable.ih_hotel_list_banner_default,
                R.drawable.ih_hotel_list_banner_default, advDiscount);
        advDiscount.setOnClickListener(this);

    }

    private void hideListAdv() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_hotel_list_prepay_five_discount);
        if (rl != null) {
            rl.setVisibility(View.GONE);
        }
    }

    private void redirectToAdvPage() {
        // No page is opened without a jump path. The web page gets an empty title.
        if (hotelListAdv == null || TextUtils.isEmpty(hotelListAdv.getJumpPath())) {
            return;
        }
        String url = hotelListAdv.getJumpPath();
        String title = "";
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private boolean isSelectAreaDistanceTome() {
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            for (HotelSearchChildDataInfo dataInfo : mAreaInfos) {
                // Only a tag of type 1033 counts. Null entries and entries without a tag are
                // skipped.
                if (dataInfo != null && dataInfo.getTag() != null && ((FilterItemResult) dataInfo.getTag()).typeId == 1033) {
                    return true;
                }
            }
        }
        return false;
    }

}
