package com.velralio.hotel.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 酒店列表页
 *
 */
public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
        HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
        ListAssociateInfoRecyAdapter.OnAssociateItemClickListener, IHotelTimeZoneService.IAcquireLocalTime,
        HotelListAreaFragment.OnHotelAreaSelectedListener, HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
        HotelListSortFragment.OnHotelSortSelectedListener, HotelGetRedPackageWindow.HotelGetRedPackageListener,
        HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {

    // 在详情和返回时判断是否不需要及时刷新
    public static boolean isNeedInterceptRefresh = false;

    private boolean isGlobal;

    private boolean isGat;

    private int main_color;
    private int textNormalColor;

    /**
     * 是否为商务/休闲类型
     */
    private boolean isBusinessOrLeisureSelected;

    private TextView hotel_specialoffer_checkin;
    private TextView hotel_specialoffer_checkout;

    private PriceRangeData mPriceRangeData;

    private PriceStartObj priceStartObj;

    private String traceToken;

    /**
     * 推荐弹窗
     */
    private HotelListRecommendPop recommendPop;

    /**
     * 提示当前城市已经变更
     */
    private RelativeLayout currentCityChangeLayout;

    /**
     * 定位提示
     */
    private TextView mHotelLocationTv;

    private ImageView mHotelLocationRdIv;

    private LinearLayout mhotelLocationLayout;

    private RelativeLayout hotel_list_content;

    private FrameLayout mFastFilterLayout;

    private ImageView mHotelExtraEntranceIv;

    private EditText mHotelKeywordTv;

    private ListView mListView;

    private HotelListAdapter m_baseAdapter;

    private HotelListResponse mSearchResponse;

    private HotelSearchParam mSearchParam;

    private Handler nearbyViewHandler;

    private java.util.List<FilterItemResult> leftInfos;

    /**
     * 过滤地址选项
     */
    private java.util.List<HotelSearchChildDataInfo> mAreaInfos;

    // 记录当前选中的排序字段，用于显示
    private HotelFilterSortingItem mCurSortItem;

    private IHotelTimeZoneService iHotelTimeZoneService;

    private HotelKeyword mKeyWordInfo;


    private Boolean bNeedShowLocation;

    private boolean isShowCurrentCityChange;

    private TextView containerTextOne;
    private TextView containerTextTwo;

    private TextView containerTextFour;
    private ImageView containerArrowOne;
    private ImageView containerArrowTwo;

    private ImageView containerArrowFour;

    private HotelListBookedView listBookedView;

    private int m_lowindex;
    private int m_highindex;


    private static final String[] STAT_CODE_VALUES = new String[]{"-1", "12", "3", "4", "5"};

    /**
     * 处理从详情页返回的信息
     */
    private void handDetailBackData(Intent data) {
        if (data == null) {
            return;
        }

        isNeedInterceptRefresh = false;
        /* 详情返回时修改入住离店时间 */
        HotelDatepickerParam checkTime = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
        if (checkTime == null) {
            return;
        }
        boolean bNeedRequest = false;
        // Dates are compared against the ones returned from the details screen; the list is
        // cleared and re-requested only when the current check-in or check-out compares greater
        // than the returned one. Otherwise the loaded list stays as is.
        if (CalendarUtils.compareDate(mSearchParam.CheckInDate, checkTime.checkInDate) > 0
                || CalendarUtils.compareDate(mSearchParam.CheckOutDate, checkTime.checkOutDate) > 0) {// 如果离店后
            clearLocalHotelData();
            handCheckInOutData(checkTime);
            productRequest();
            hotel_list_content.setVisibility(View.VISIBLE);
            // Marks that a fresh request was sent, so the browsed-hotel highlight step further
            // down is skipped; the old list it would mark has just been cleared.
            bNeedRequest = true;
        }

        //如果当前显示了推荐酒店，无论请求是否有结果，都需要显示推荐酒店数据
        boolean bHasRecommendData = data.getBooleanExtra("isHasRecommendData", false);
        if (bHasRecommendData) {
            String highestExclusiveTips = data.getStringExtra("highestExclusiveTips");
            String exclusiveTips = data.getStringExtra("exclusiveTips");
            // The returned value is read and discarded; no recommendation logic uses the size.
            data.getIntExtra("recommendSize", 0);
            int youHuiPrice = data.getIntExtra("youHuiPrice", 0);
            HotelListItem detailRsp = (HotelListItem) data.getSerializableExtra("recommendHotelData");
            HotelProjecMarktTools.trackEvent(this, "hotelRecommend");
            boolean isShowExclusivePrice = data.getBooleanExtra("IsShowSubCouponPrice", false);
            if (recommendPop != null) {
                recommendPop = null;
            }
            // A new popup is built on every return that carries recommendation data, so each one
            // shows the latest tips and hotel. The listener ignores clicks while the window is
            // locked and skips null items.
            recommendPop = new HotelListRecommendPop(this, new HotelListRecommendPop.ListRecommendPopListener() {
                @Override
                public void gotoHotelDetail(HotelListItem hotelItem) {
                    if (isWindowLocked()) {
                        return;
                    }
                    if (hotelItem != null) {
                        navigate2Details(hotelItem);
                    }
                }
            });
            recommendPop.showRecommendPopup(highestExclusiveTips, exclusiveTips, detailRsp, youHuiPrice + "", isShowExclusivePrice);
            // Message 4 is posted to the nearby handler 300 ms after the popup is shown. It runs
            // on every return with recommendation data, whether or not a new request was sent.
            nearbyViewHandler.sendEmptyMessageDelayed(4, 300);
        }

        // Only the first list item whose id matches is flagged as browsed, followed by one adapter
        // refresh. If no item matches, nothing changes; a null list returns early.
        if (bNeedRequest == false && data.hasExtra("browserHotelId")) {//如果刚刚浏览了某个酒店详情，则实时更新该item到高亮状态
            if (mSearchResponse == null || mSearchResponse.getHotelList() == null) {
                return;
            }
            String browserHotelId = data.getStringExtra("browserHotelId");
            for (HotelListItem hotelItem : mSearchResponse.getHotelList()) {
                if (hotelItem != null && hotelItem.getHotelId().equals(browserHotelId)) {
                    hotelItem.isHotelBrowser = true;
                    m_baseAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    /***
     * 获取关键字搜索数据
     */
    private void onHotelKeywordSelected(Intent data) {
        if (data == null) {
            return;
        }
        // A missing "sugType" defaults to 100, so the keyword path is the default. Only 101
        // selects the destination path, and any other value is ignored.
        int index = data.getIntExtra("sugType", 100);
        if (index == 100) {
            onKeywordSugSelected(data);
        } else if (index == 101) {
            onDestinationSugSelected(data);
        }
    }

    /***
     * 地点请求
     */
    private void onDestinationSugSelected(Intent data) {
        String regionresut = data.getStringExtra("regionresult");
        if (!TextUtils.isEmpty(regionresut)) {
            RegionResult regionResult = new Gson().fromJson(regionresut, RegionResult.class);
            if (regionResult != null) {
                // After a destination is applied, the location banner shows the query city taken
                // from the updated search parameters, with the red dot hidden.
                onDestinationCorrectItemClick(regionResult, true, false);
                bNeedShowLocation = true;
                mhotelLocationLayout.setVisibility(View.VISIBLE);
                mHotelLocationTv.setText(getString(R.string.ih_current_query_city_and) + mSearchParam.CityName);
                mHotelLocationRdIv.setVisibility(View.GONE);
            }
        }
    }

    private void onKeywordSugSelected(Intent data) {
        // Local results are cleared first, then the paging, name, free-text and area fields are
        // reset. This happens even when the intent has no "keyword_object", so a request with no
        // keyword still starts from an empty search.
        clearLocalHotelData();

        traceToken = data.getStringExtra(HotelConstants.traceTokenKey);
        // 此处清空历史数据
        mSearchParam.traceToken = traceToken;
        mSearchParam.PageSize = 20;
        mSearchParam.HotelName = "";
        mSearchParam.IntelligentSearchText = "";
        mSearchParam.AreaName = "";

        mSearchParam.isPinMode = false;
        if (data.hasExtra("keyword_object")) {
            mKeyWordInfo = (HotelKeyword) data.getSerializableExtra("keyword_object");

            // Bottom selections and fast filters must be cleared before the keyword's own filter
            // is applied. Otherwise the filter that hasHotelFilterOfKeyWordInfo adds would be
            // wiped straight away.
            clearAllBottomSelection();
            clearNewFastFilterParams();

            boolean handleHotNewFilter = false;
            if (mKeyWordInfo.isFilter() && mKeyWordInfo.getTag() != null) {
                FilterItemResult item = JSONObject.parseObject(mKeyWordInfo.getTag().toString(), FilterItemResult.class);
                hasHotelFilterOfKeyWordInfo(item);

                // Filter types 1013 and 1015 mark the keyword as a filter-only choice; further
                // down, this keeps the keyword text out of the search box.
                if (item != null && (item.getTypeId() == 1013 || item.getTypeId() == 1015)) {
                    handleHotNewFilter = true;
                }
            }

            // Star and price are applied before setKeywordPara so the star code derived from the
            // keyword is already in the search parameters.
            setStartLevelPrice();

            mSearchParam.setKeywordPara(mKeyWordInfo);

            // POI keywords switch the search type to 2, except for keyword type 25. A filter
            // applied by hasHotelFilterOfKeyWordInfo may have set type 0 before this point.
            if (mKeyWordInfo.getType() != 25 && mKeyWordInfo.isPoi()) {
                mSearchParam.SearchType = 2;
            }

            // 根据不同的类型做处理
            handleKeywordSugRecommedTypeData();

            // 关键字中的星级价格需要在这里保存、显示
            if (!isGlobal && !isGat) {
                // The domestic price table (priceSteps) and the extended table are indexed by the
                // same m_lowindex/m_highindex. Both indexes must be valid for whichever table is
                // chosen by isGlobal/isGat.
                priceStartObj = new PriceStartObj(m_lowindex, m_highindex, HotelSearchUtils.starStateFlags);
                setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex],
                        HotelConstants.priceSteps[m_highindex],
                        HotelSearchUtils.starStateFlags);
            } else {
                priceStartObj = new PriceStartObj(m_lowindex, m_highindex, HotelSearchUtils.starStateFlagsAlt);
                setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex],
                        HotelConstants.priceStepsExtended[m_highindex],
                        HotelSearchUtils.starStateFlagsAlt);
            }
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
                    m_highindex, mPriceRangeData);

            // The search box text depends on the keyword. Type 1039 resets the keyword entirely,
            // type 1008 clears both the box and the keyword name, and type 25 or filter-only
            // keywords leave the box empty.
            if (1039 == mKeyWordInfo.getNewFilterType()) {
                resetClearHotelKeyword();
            } else if (1008 == mKeyWordInfo.getNewFilterType()) {
                mHotelKeywordTv.setText("");
                mKeyWordInfo.setName("");
            } else if (25 != mKeyWordInfo.getType() && !handleHotNewFilter) {
                mHotelKeywordTv.setText(mKeyWordInfo.getName());
            } else {
                mHotelKeywordTv.setText("");
            }

            setSortIconRedpot();

            // 重置所有filter按钮的红点状态
            resetBottomAreaIcon();
            resetBottomFilterIcon();
            setHotelFastFilterSec();

            // The date picker result may be absent here; handCheckInOutData receives whatever is
            // in the intent.
            HotelDatepickerParam checkTime = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
            handCheckInOutData(checkTime);
            productRequest();
            HotelSearchUtils.saveKeywordInfo(isGlobal, BaseApplication.getContext(), mKeyWordInfo, mSearchParam.CityName);
            HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
        }
    }

    /**
     * 处理Keyword中Recommed类型数据的解析
     */
    private void handleKeywordSugRecommedTypeData() {
        // Entries of type 1008 collect star codes, type 3 goes to the filter button (showPosition
        // 3), and type 6 goes to the area button (showPosition 4). Each type 3 or 6 entry replaces
        // the earlier one, because hasHotelFilterOfKeyWordInfo clears its list first.
        if (mKeyWordInfo == null || mKeyWordInfo.getReferItemList() == null
                || mKeyWordInfo.getReferItemList().isEmpty()) {
            return;
        }
        // 用于保存星级
        String hotStarCodes = "";
        int referItemListSize = mKeyWordInfo.getReferItemList().size();
        for (int i = 0; i < referItemListSize; i++) {
            FilterItemResult itemResult = (FilterItemResult) mKeyWordInfo.getReferItemList().get(i);
            if (itemResult == null) {
                continue;
            }
            if (itemResult.typeId == 1008) {
                hotStarCodes = hotStarCodes + HotelSearchUtils.mapStarLevelToCode(itemResult.filterId) + ",";
            } else if (3 == itemResult.typeId) {
                itemResult.showPosition = 3;
                hasHotelFilterOfKeyWordInfo(itemResult);
            } else if (6 == itemResult.typeId) {
                itemResult.showPosition = 4;
                hasHotelFilterOfKeyWordInfo(itemResult);
            }
        }

        // The trailing comma is trimmed before the codes are stored, e.g. "3,4," becomes "3,4". If
        // there are no star items, the existing star code is kept, but the star selection states
        // are still refreshed from it.
        if (HotelUtils.isNotBlank(hotStarCodes)) {
            if (hotStarCodes.endsWith(",")) {
                hotStarCodes = hotStarCodes.substring(0, hotStarCodes.length() - 1);
            }
            mSearchParam.setStarCode(hotStarCodes);
        }
        setStarSelectedStatesByCode(mSearchParam.getStarCode());
    }

    /**
     * 根据keyword中的筛选项更新筛选条件及搜索参数
     */
    private void hasHotelFilterOfKeyWordInfo(FilterItemResult item) {
        if (item == null) {
            return;
        }

        // Position 3 replaces the filter list with the single item. Any other position replaces
        // the area list, resets the recall radius to 0, and forces search type 0. A null area
        // conversion leaves the area list empty.
        if (item.getShowPosition() == 3) {

            if (leftInfos != null) {
                leftInfos.clear();
            } else {
                leftInfos = new ArrayList<FilterItemResult>();
            }

            leftInfos.add(item.getSelf());
        } else {
            HotelSearchChildDataInfo areaInfo = HotelFilterUtils.toChildDataInfo(item);

            if (mAreaInfos != null) {
                mAreaInfos.clear();
            } else {
                mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
            }
            if (areaInfo != null) {
                mAreaInfos.add(areaInfo);
            }

            if (mSearchResponse != null) {
                mSearchResponse.setRecallRadius(0);
            }

            mSearchParam.SearchType = 0;
        }
    }

    /**
     * 清空所有条件和底部头部picker等
     */
    private void clearAllBottomSelection() {
        if (leftInfos != null) {
            leftInfos.clear();
        }

        if (mAreaInfos != null) {
            mAreaInfos.clear();
        }
        // Clears the lists, the business/leisure flag, the recall radius, the sort and the
        // price/star level, so that a new keyword search starts with no leftover conditions.
        isBusinessOrLeisureSelected = false;
        if (mSearchResponse != null) {
            mSearchResponse.setRecallRadius(0);
        }
        resetHotelSortType();
        clearHotelPriceStarLevel();
    }

    /***
     * 清空快捷条件
     */
    private void clearNewFastFilterParams() {
        isBusinessOrLeisureSelected = false;
        setHotelFastFilterSec();
    }

    /**
     * 请求酒店列表数据
     */
    private void productRequest() {
        // Banners, tips and the booked-hotels header are hidden around the real request, so
        // content from the previous result never sits above the new one.
        isShowCurrentCityChange = false;
        hideChangeCityTip();
        hideNewCustomerHongbaoBanner();
        hideHongBaoBanner();
        hideListAdv();

        productRequest(true);
        hideHotelExtraEntrance();

        if (listBookedView != null) {
            // The booked view's header is removed each time; it is re-added only where new results
            // call for it.
            mListView.removeHeaderView(listBookedView.getRootView());
        }
    }

    /**
     * 隐藏位置变换提示
     */
    private void hideChangeCityTip() {
        if (currentCityChangeLayout != null) {
            currentCityChangeLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 隐藏扩展入口
     */
    private void hideHotelExtraEntrance() {
        mHotelExtraEntranceIv.setVisibility(View.GONE);
    }

    /**
     * 显示快捷筛选
     */
    private void showFastFilterLayout() {

        // The empty view is shown together with the fast-filter bar, but only when the bar was not
        // already visible. hideFastFilterLayout always hides both.
        if (mFastFilterLayout.getVisibility() != View.VISIBLE) {
            mFastFilterLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.hotel_list_empty).setVisibility(View.VISIBLE);
        }
    }

    private void hideFastFilterLayout() {
        findViewById(R.id.hotel_list_empty).setVisibility(View.GONE);
        mFastFilterLayout.setVisibility(View.GONE);
    }

    /**
     * 显示入住、离店日期
     */
    private void setCheckInOutData(HotelSearchParam item) {
        hotel_specialoffer_checkin.setVisibility(View.VISIBLE);
        hotel_specialoffer_checkout.setVisibility(View.VISIBLE);

        // The check-in label is formatted with the time zone service, while the check-out label
        // uses the raw date in the default formatter.
        hotel_specialoffer_checkin.setText(
                DateTimeUtils.formatDateLabel("MM-dd", item.CheckInDate, iHotelTimeZoneService));
        hotel_specialoffer_checkout.setText(HotelUtils.formatDate("MM-dd", item.CheckOutDate.getTime()));
    }

    /**
     * 设置keyword的价格和星级
     */
    private void setStartLevelPrice() {
        // Does nothing when there is no keyword. A star keyword maps its id (0 if unparsable) to a
        // star code. Star flags are then taken from the table that matches isGlobal/isGat.
        if (mKeyWordInfo != null) {
            if (mKeyWordInfo.isStar()) {
                String starLevel = HotelSearchUtils.mapStarLevelToCode(
                        HotelUtils.toInt((Object) mKeyWordInfo.getId(), 0));
                HotelSearchUtils.parseStarState(isGlobal, isGat, starLevel, STAT_CODE_VALUES);
                mSearchParam.StarCode = starLevel;
            }
            // priceStartObj must already exist here, or these calls throw on a null.
            priceStartObj.setLowindex(m_lowindex);
            priceStartObj.setHighindex(m_highindex);
            priceStartObj.setStarStates(isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
                    : HotelSearchUtils.starStateFlags);
            if (!isGlobal && !isGat) {
                setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex],
                        HotelConstants.priceSteps[m_highindex],
                        HotelSearchUtils.starStateFlags);
            } else {
                setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex],
                        HotelConstants.priceStepsExtended[m_highindex],
                        HotelSearchUtils.starStateFlagsAlt);
            }
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
                    m_highindex,
                    mPriceRangeData);
        }
    }

    /***
     * 重置筛选按钮，显示已选筛选项的名称
     */
    private void resetBottomFilterIcon() {
        String filterNames = "";

        if (leftInfos != null && leftInfos.size() > 0) {

            for (FilterItemResult item : leftInfos) {
                if (item == null) {
                    continue;
                }
                if (!HotelUtils.isEmptyValue((Object) item.getFilterName())) {
                    // Each name is followed by a comma, which is cut off before display, e.g.
                    // "A,B," shows as "A,B". If every name is empty, the button shows the default
                    // text in the normal color.
                    filterNames += item.getFilterName() + ',';
                }
            }
        }
        if (!TextUtils.isEmpty(filterNames)) {
            containerTextOne.setText(filterNames.substring(0, filterNames.length() - 1));
            containerTextOne.setTextColor(main_color);
            containerArrowOne.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
        } else {
            containerTextOne.setText(getResources().getString(R.string.ih_filter));
            containerTextOne.setTextColor(textNormalColor);
            containerArrowOne.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
        }
    }


    /***
     * 重置位置筛选按钮
     */
    private void resetBottomAreaIcon() {
        String areaNames = "";
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            for (HotelSearchChildDataInfo item : mAreaInfos) {
                if (item == null) {
                    continue;
                }
                // Blank area names are skipped. If all are blank, the button falls back to its
                // default label.
                if (HotelUtils.isNotBlank(item.getName())) {
                    areaNames += item.getName() + ',';
                }
            }
        }
        if (!TextUtils.isEmpty(areaNames)) {
            containerTextTwo.setText(areaNames.substring(0, areaNames.length() - 1));
            containerTextTwo.setTextColor(main_color);
            containerArrowTwo.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
        } else {
            containerTextTwo.setText(getString(R.string.ih_area_position));
            containerTextTwo.setTextColor(textNormalColor);
            containerArrowTwo.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
        }
    }

    /***
     * 设置排序按钮的红点状态
     */
    private void setSortIconRedpot() {

        String sortName = getResources().getString(R.string.ih_sort);
        // The current sort item's own name is used first. Failing that, the name is looked up by
        // filter id in the server's sorting items. If neither exists, the default label is kept.
        if (mCurSortItem != null) {
            if (com.velralio.utils.StringUtils.isNotEmpty(mCurSortItem.getSortingName())) {
                sortName = mCurSortItem.getSortingName();
            } else if (mSearchResponse != null && mSearchResponse.getHotelFilterRemakeInfo() != null
                    && mSearchResponse.getHotelFilterRemakeInfo().getSortingItems() != null) {
                for (HotelFilterSortingItem item : mSearchResponse.getHotelFilterRemakeInfo().getSortingItems()) {
                    if (item == null) {
                        continue;
                    }

                    if (item.getFilterId() == mCurSortItem.getFilterId()) {
                        sortName = item.getSortingName();
                        break;
                    }
                }
            }

        }

        setSortIconRedpotView(sortName);

    }

    private void setSortIconRedpotView(String sortName) {

        // The default label and "智能排序" both count as no sort selected, which shows the recommended
        // label in the normal color. Any other name is highlighted.
        if (!getResources().getString(R.string.ih_sort).equals(sortName) && !"智能排序".equalsIgnoreCase(sortName)) {
            containerTextFour.setText(sortName);
            containerTextFour.setTextColor(main_color);
            containerArrowFour.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
        } else {
            containerTextFour.setText(getResources().getString(R.string.ih_sort_recommend));
            containerTextFour.setTextColor(getResources().getColor(R.color.ih_hotel_list_filter_text_normal));
            containerArrowFour.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
        }
    }

}
