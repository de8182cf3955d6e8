package com.velralio.hotel.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HighDiscountItem;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.entity.TalentRecommend;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.qualerel.urlroute.URLBridge;
import java.util.List;

/**
 * 酒店列表新版界面
 */
public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener,
        HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
        ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
        HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar,
        ElongPermissions.PermissionCallbacks {

    private HotelListAdapter m_baseAdapter;

    private ListView mListView;

    private HotelSearchParam mSearchParam;
    private HotelListResponse mSearchResponse;
    private int m_lowindex, m_highindex;

    private HotelKeyword mKeyWordInfo;
    private HotelFilterSortingItem mCurSortItem;
    private boolean isSearchByMyLocation;
    private int main_color;
    private boolean isZhiwang;
    private HotelListResponse newResult;

    private String strPromoteXieChengUnLogin;

    private ImageView containerArrowFour;
    private ImageView containerArrowThree;
    private ImageView containerArrowTwo;
    private ImageView containerArrowOne;
    private TextView containerTextFour;
    private TextView containerTextThree;
    private TextView containerTextTwo;
    private TextView containerTextOne;

    private boolean isShowAdv;
    private boolean isColse;

    private TalentRecommend talentRecommendSimple;

    // 切换城市
    private RelativeLayout currentCityChangeLayout;
    // 是否展示切换
    private boolean isShowCurrentCityChange;

    private boolean isGlobal;
    public String searchEntranceId;
    private String searchActivityId;

    private List<HotelSearchChildDataInfo> mAreaInfos;
    private FrameLayout mHotelFilterLayout;
    private LinearLayout mhotelLocationLayout;
    // 当前展开的筛选浮层，-1 表示未展开
    private int currentHotelFilterShowIndex;

    private void navigate2Details(HotelListItem hotelListItem) {
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(this);

        // With no details intent, nothing is reported and no page opens.
        if (intent == null) {
            return;
        }

        setCommonIntentData2Details(intent, hotelListItem);
        intent.putExtra("isFromShowRecommend", true);
        intent.putExtra("trafficInfo", hotelListItem.getTrafficInfo());
        List<RankingListInfo> list = hotelListItem.getRankList();
        if (list != null && list.size() > 0) {
            // Null entries are skipped. Only the first non-null ranking is copied, because the
            // loop breaks after putting it.
            for (int i = 0; i < list.size(); i++) {
                RankingListInfo temp = list.get(i);
                if (temp != null) {
                    HotelRankListInfo rankListInfo =
                            new HotelRankListInfo();
                    rankListInfo.setRankListId(temp.getId());
                    rankListInfo.setLevel(temp.getLevel());
                    rankListInfo.setLevelId(temp.getLevelId());
                    intent.putExtra("HotelRankListInfo", rankListInfo);
                    break;// 只向酒店详情传排名集合的第一个
                }

            }
        }
        intent.putExtra(AppConstants.searchEntranceIdKey, searchEntranceId);
        intent.putExtra(AppConstants.searchActivityIdKey, searchActivityId);

        // The click is reported only after all extras are set, and only when navigation actually
        // happens.
        HotelListInfoUtils.reportHotelItemClick(this, hotelListItem);
        // Request code 6 tells the details result apart from others in onActivityResult.
        startActivityForResult(intent, 6);
    }

    /**
     * 设置传给详情的通用数据。
     */
    private void setCommonIntentData2Details(Bundle bundle, HotelListItem hotelListItem) {
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        // This overwrites pageOpenEvent on the shared mSearchParam, not only on the request copy.
        // The same search param is sent below under "HotelSearchParamToTalentRecommend", so it
        // carries the new value too.
        if (mSearchParam.Filter == 1) {
            mSearchParam.pageOpenEvent = AppConstants.offPriceModule;
        } else {
            mSearchParam.pageOpenEvent = AppConstants.hotelGeneralModule;
        }
        requestParam.pageOpenEvent = mSearchParam.pageOpenEvent;
        requestParam.CityName = mSearchParam.CityName;
        requestParam.CityID = mSearchParam.CityID;
        requestParam.CheckInDate = mSearchParam.CheckInDate;
        requestParam.CheckOutDate = mSearchParam.CheckOutDate;
        requestParam.SearchTraceID = mSearchParam.SearchTraceID;
        requestParam.IsUnsigned = hotelListItem.isUnsigned();
        requestParam.HotelId = hotelListItem.getHotelId();
        requestParam.IsAroundSale = hotelListItem.isIsAroundSale();
        requestParam.sugActInfo = hotelListItem.getTraceToken();
        HighDiscountItem highDiscount = hotelListItem.getHighestDiscount();
        if (highDiscount != null) {
            requestParam.highestDiscountId = highDiscount.getId();
        }
        bundle.putSerializable("HotelSearchParamToTalentRecommend",
                mSearchParam);
        // Only the last area entry is sent. A null or empty list adds no area extra.
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            bundle.putSerializable("hotelfilterinfo_area",
                    mAreaInfos.get(mAreaInfos.size() - 1));
        }
        bundle.putSerializable("keywordinfo", mKeyWordInfo);
        bundle.putInt("search_type", mSearchParam.SearchType);
        bundle.putInt("highindex", m_highindex);
        bundle.putInt("lowindex", m_lowindex);
        bundle.putSerializable("curSortType", mCurSortItem);

        bundle.putSerializable("HotelInfoRequestParam", requestParam);
        // mSearchResponse must be non-null here; this line reads from it with no check.
        bundle.putBoolean("hasHongbao", mSearchResponse.isHasHongbao());
        bundle.putBoolean("isSearchByMyLocation", isSearchByMyLocation);
        // 订单入口
        int orderEntracne = mSearchParam.Filter == 1 ? 1001 : 1003;
        bundle.putInt("orderEntrance", orderEntracne);
        bundle.putString("strPromoteXieChengUnLogin",
                strPromoteXieChengUnLogin);
        String orderH5Channel = bundle
                .getString("orderH5channel");
        if (!HotelUtils.isEmptyValue((Object) orderH5Channel)) {
            bundle.putString("orderH5channel",
                    orderH5Channel);
        }
        if(hotelListItem.getNewRecallReason()!=null){
        	bundle.putSerializable("newRecallReason", hotelListItem.getNewRecallReason());
        }
        bundle.putBoolean("showCheckInDateTip", false);
        UtilHotelDetailsAbout.putHotelDetails(bundle, hotelListItem, this);
    }

    /**
     * 设置传给详情的通用数据。
     */
    private void setCommonIntentData2Details(Intent intent, HotelListItem hotelListItem) {
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        // This overwrites pageOpenEvent on the shared mSearchParam, as in the Bundle overload. The
        // search param sent under "HotelSearchParamToTalentRecommend" carries the new value.
        if (mSearchParam.Filter == 1) {
            mSearchParam.pageOpenEvent = AppConstants.offPriceModule;
        } else {
            mSearchParam.pageOpenEvent = AppConstants.hotelGeneralModule;
        }
        requestParam.pageOpenEvent = mSearchParam.pageOpenEvent;
        requestParam.CityName = mSearchParam.CityName;
        requestParam.CityID = mSearchParam.CityID;

        requestParam.CheckInDate = mSearchParam.CheckInDate;
        requestParam.CheckOutDate = mSearchParam.CheckOutDate;

        requestParam.SearchTraceID = mSearchParam.SearchTraceID;
        requestParam.IsUnsigned = hotelListItem.isUnsigned();
        requestParam.HotelId = hotelListItem.getHotelId();
        requestParam.IsAroundSale = hotelListItem.isIsAroundSale();
        requestParam.sugActInfo = hotelListItem.getTraceToken();
        HighDiscountItem highDiscount = hotelListItem.getHighestDiscount();
        if (highDiscount != null) {
            requestParam.highestDiscountId = highDiscount.getId();
        }
        intent.putExtra("HotelSearchParamToTalentRecommend",
                mSearchParam);
        // Only the last area entry is sent. A null or empty list adds no area extra.
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            intent.putExtra("hotelfilterinfo_area",
                    mAreaInfos.get(mAreaInfos.size() - 1));
        }
        intent.putExtra("keywordinfo", mKeyWordInfo);
        intent.putExtra("search_type", mSearchParam.SearchType);
        intent.putExtra("highindex", m_highindex);
        intent.putExtra("lowindex", m_lowindex);
        intent.putExtra("curSortType", mCurSortItem);

        intent.putExtra("HotelInfoRequestParam", requestParam);
        // mSearchResponse must be non-null here; this line reads from it with no check.
        intent.putExtra("hasHongbao", mSearchResponse.isHasHongbao());
        intent.putExtra("isSearchByMyLocation", isSearchByMyLocation);
        // 订单入口
        int orderEntracne = mSearchParam.Filter == 1 ? 1001 : 1003;
        intent.putExtra("orderEntrance", orderEntracne);
        intent.putExtra("strPromoteXieChengUnLogin",
                strPromoteXieChengUnLogin);
        String orderH5Channel = intent
                .getStringExtra("orderH5channel");
        if (!HotelUtils.isEmptyValue((Object) orderH5Channel)) {
            intent.putExtra("orderH5channel",
                    orderH5Channel);
        }
        if(hotelListItem.getNewRecallReason()!=null){
            intent.putExtra("newRecallReason", hotelListItem.getNewRecallReason());
        }
        intent.putExtra("showCheckInDateTip", false);
        UtilHotelDetailsAbout.putHotelDetails(intent, hotelListItem, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (isWindowLocked()) {
            return;
        }
        // An id of -1 marks a row that is not backed by the adapter's data, such as a header or
        // footer, so only real list rows go on to open a hotel.
        if (id != -1 && parent == mListView) {

            int realPos = position;
            // The ListView counts header views in position, but the adapter does not. Subtract
            // them first: with 2 headers, a tap at position 5 is adapter row 3.
            int headerCount = mListView.getHeaderViewsCount();
            if (headerCount > 0) {
                realPos = realPos - headerCount;
            }
            int viewType = m_baseAdapter.getItemViewType(realPos);
            // 类型 4、5、2 的条目不进入详情
            if (viewType != 4
                    && viewType != 5
                    && viewType != 2) {
                // A type 1 row is the featured card. It always opens getPraiseHotelTop1(),
                // whatever its row, and passes no clicked view.
                if (viewType == 1) {// 有点睛酒店卡片
                    MVTTools.setSecondaryChannel("13348");
                    HotelProjecMarktTools.trackEvent(this,
                            "hotelListPage", "besthotel");
                    navigate2Details(realPos,
                            mSearchResponse.getPraiseHotelTop1(), null);

                } else {
                    // Adapter rows mix hotels with other cards, so the row index is mapped to an
                    // index in getHotelList(). A result outside that list is ignored rather than
                    // opened.
                    realPos = m_baseAdapter.calculateRealPosition(realPos);
                    if (realPos < 0
                            || realPos >= mSearchResponse.getHotelList().size()) {
                        return;
                    }
                    HotelListItem item = (HotelListItem) mSearchResponse
                            .getHotelList().get(realPos);

                    int newPos = realPos;
                    HotelListMvtModule.reportHotelItem(this, mSearchResponse, newPos);
                    navigate2Details(realPos, item, view);
                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        if (isWindowLocked()) {
            return;
        }
        if (R.id.hotel_list_location_rd == v.getId()) {// 位置距离工具提示框
            processLocationTipRefresh();

        }else if (R.id.hotel_list_extra_return == v.getId()) {// 返回
            processExternalReturn();

        } else if (R.id.hotellist_city_select_search_close == v.getId()) {// 关闭正在选择搜索关键词界面
            if (mHotelFilterLayout != null) {
                hideHotelFilterLayout();
            }
            processDelHotelKeyword();

        } else if (R.id.hotel_list_searchet == v.getId()) {// 进入搜索关键词界面
            gotoSearchKeywordSelectPage();

        } else if (R.id.hotel_list_prepay_five_discount == v.getId()) {// 预付五折优惠
            redirectToAdvPage();

        } else if (R.id.hotel_list_prepay_five_discount_close == v.getId()) {// 关闭预付五折优惠
            // Both flags change before setLocalAdvInfos(true), so the banner stays hidden and is
            // recorded as closed.
            hideListAdv();
            isColse = true;
            isShowAdv = false;
            setLocalAdvInfos(true);
            HotelProjecMarktTools.trackEvent(this,
                    "hotelListPage", "discount");
        } else if (R.id.hotellist_datelayout == v.getId()) {// 进入日期界面
            gotoDatePickerPage();

        } else if (R.id.common_head_back == v.getId()) {// 返回
            back();

        } else if (R.id.tv_listheader_recommend_searchlist == v.getId()) {
            navigateToTalentRecommendList(talentRecommendSimple.getThemeId(),
                    talentRecommendSimple.getThemeName());

        } else if (R.id.hotel_list_filter_container_one == v.getId()) {// 品牌筛选
            // currentHotelFilterShowIndex holds 4 for brand, 3 for area, 2 for star/price, 1 for
            // sort, and -1 when no panel is open. Tapping the open panel's tab closes it. Tapping
            // another tab first closes whatever panel is open, so only one panel shows at a time.
            if (currentHotelFilterShowIndex != 4) {
                if (currentHotelFilterShowIndex != -1) {
                    hideHotelFilterLayout();
                }
                showHotelBrandFilter();
                containerTextOne.setTextColor(main_color);
                containerArrowOne.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                HotelProjecMarktTools.trackEvent(this,
                        "hotelListPage", "filter");
                HotelListInfoUtils.reportShaixuanClick(this,
                        mSearchParam.CityID, containerTextOne.getText().toString());
                InfoEvent localEvent = new InfoEvent();
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.a("type", "筛选");
                HotelAnalyticsEventTools.trackEvent(this, "destPage",
                        "hotelList_filter", localEvent);
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.hotel_list_filter_container_two == v.getId()) {// 区域位置筛选
            // Index 3 is the area panel; the same toggle rule as the brand tab applies.
            if (currentHotelFilterShowIndex != 3) {
                if (currentHotelFilterShowIndex
                        != -1) {
                    hideHotelFilterLayout();
                }
                showHotelAreaFilter();
                containerTextTwo.setTextColor(main_color);
                containerArrowTwo.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                HotelProjecMarktTools.trackEvent(this,
                        "hotelListPage", "hotelposition");
                InfoEvent localEvent = new InfoEvent();
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.a("type", "区域位置");
                HotelAnalyticsEventTools.trackEvent(this, "destPage", "hotelList_filter", localEvent);
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.hotel_list_filter_container_three == v.getId()) {// 星级价格筛选
            // Index 2 is the star/price panel; the same toggle rule applies.
            if (currentHotelFilterShowIndex != 2) {
                if (currentHotelFilterShowIndex
                        != -1) {
                    hideHotelFilterLayout();
                }
                showStarLevel();
                containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                containerTextThree.setTextColor(main_color);
                HotelProjecMarktTools.trackEvent(this,
                        "hotelListPage", "priceandstar");

                InfoEvent localEvent = new InfoEvent();
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.a("type", "星级价格");
                HotelAnalyticsEventTools.trackEvent(this, "destPage", "hotelList_filter", localEvent);
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.hotel_list_filter_container_four == v.getId()) {// 酒店排序
            // Index 1 is the sort panel; the same toggle rule applies.
            if (currentHotelFilterShowIndex != 1) {
                if (currentHotelFilterShowIndex != -1) {
                    hideHotelFilterLayout();
                }

                // The sort panel opens only when the last result has at least one sorting item. If
                // it has none, nothing opens, but any panel that was open has already been closed
                // above.
                if (newResult != null
                        && newResult.getHotelFilterRemakeInfo() != null
                        && newResult.getHotelFilterRemakeInfo().getSortingItems() != null
                        && newResult.getHotelFilterRemakeInfo().getSortingItems().size() >= 1) {
                    showHotelSortFilter();
                    containerArrowFour.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                    containerTextFour.setTextColor(main_color);
                    HotelProjecMarktTools.trackEvent(this,
                            "hotelListPage", "sort");
                    InfoEvent localEvent = new InfoEvent();
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.a("type", "排序");
                    HotelAnalyticsEventTools.trackEvent(this, "destPage", "hotelList_filter", localEvent);
                }
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.returnTop == v.getId()) {// 返回顶部
            fastReturnTop();

        } else if (R.id.hotel_tequan_new_customer_btn == v.getId()) {// 新客有礼登录
            // The isZhiwang event is extra. The login and the general event below always run.
            if(isZhiwang){
                HotelProjecMarktTools.trackEvent(this,
                        "hotellistZhiWang", "loginHotellist");

            }
            gotoLogin();
            HotelProjecMarktTools.trackEvent(this,
                    "hotelListPage", "xinkelogin1");

        } else if (R.id.hotel_list_back_home_change_destination == v.getId()) {
            back();
        } else if (R.id.hotel_list_current_city_change_close == v.getId()) {
            // 关闭定位切换城市头部浮层
            isShowCurrentCityChange = false;
            currentCityChangeLayout.setVisibility(View.GONE);
        } else if (R.id.hotel_tequan_list_xinkeyouli_close_btn == v.getId()) {// 新客有礼关闭
            clickProcessOfNewCousTomerCloseBtn();
        } else if (R.id.tv_city_select == v.getId()) {
            // 城市切换
            hideHotelFilterLayout();
            Intent intent = new Intent(NewHotelListActivity.this, CitySelectHotelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGlobal",isGlobal);
            bundle.putInt("CITY_SHOW_TYPE", 3);
            // SearchType 1 sends the located POI name in place of a destination city id.
            if (mSearchParam.SearchType != 1) {
                bundle.putString("selectDestCityId",
                        mSearchParam.CityID);
            } else {
                bundle.putString("nearbyPoiName",BDLocationManager.getInstance().getPoiName());
            }
            bundle.putString("comeDate", HotelUtils.formatDateYmd(mSearchParam.CheckInDate));
            bundle.putString("leaveDate",HotelUtils.formatDateYmd(mSearchParam.CheckOutDate));
            intent.putExtras(bundle);
            // Request code 1 identifies the city picker's result.
            startActivityForResult(intent, 1);
            HotelProjecMarktTools.trackEvent(this, "hotelListPage", "choosecity");
        } else if (R.id.hotel_list_citybg == v.getId()) {
        }
    }

    /**
     * 打开会员权益
     */
    private void showVipEquityPopupWindow(){
        // The member level is appended to the query string as it is, with no encoding.
        URLBridge.createOuterRouter("http://m.static.example/hybird/apphtml/statement/memberPrevilege/index.html?memberLevel="
                + User.getInstance().getNewMemelevel()).open(NewHotelListActivity.this);
    }

    /**
     * 点击刷新定位
     */
    private void processLocationTipRefresh(){
        // 如果处于手动选点模式，点击time按钮需要处理
        if (mSearchParam.isPinMode) {
            clearLocalHotelData();
            clearCommonSearchParams();
            mSearchParam.AreaName = "";
            mSearchParam.HotelName = "";
            if(mSearchResponse!=null){
                mSearchResponse.setRecallRadius(0);
            }
            mSearchParam.Latitude = 0;
            mSearchParam.Longitude = 0;
            resetHotelSortType();
            productRequest();
            // This runs after the new request is issued.
            setSortIconRedpot();
            mhotelLocationLayout.setVisibility(View.GONE);
            return;
        }
        if (ElongPermissions.hasPermissions(
                NewHotelListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            checkLocationIsChange();
        } else {
            // Request code 1 matches the permission result delivered through PermissionCallbacks.
            // Location is checked only when permission is already granted.
            ElongPermissions.requestPermissions(this, getString(R.string.ih_get_location_permission),
                    1,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }
}
