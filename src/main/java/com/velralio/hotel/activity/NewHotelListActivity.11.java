package com.velralio.hotel.activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.fragment.HotelStarPriceFragment;
import com.velralio.hotel.interfaces.HotelExtraReutrnListener;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelFastFilterSecondControl;
import com.velralio.hotel.utils.HotelFastFilterThirdControl;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelPromotionControl;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.permissions.ElongPermissions;
import com.qualerel.urlroute.URLBridge;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
        HotelFastFilterAdapter.OnHotelFastFilterItemClickListener, HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener, IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener, HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {


    private final static String[] STAT_CODE_VALUES = new String[]{"-1", "12", "3", "4", "5"};
    private ListView mListView;
    private ImageView returnTop;

    private HotelKeyword mKeyWordInfo;
    private HotelListSortFragment mSortFragment;
    private HotelStarPriceFragment mHotelStarPriceFragment;
    private HotelListAreaFragment mHotelAreaFragment;
    private HotelListFilterFragment mHotelbrandFragment;
    private HotelListResponse mSearchResponse;

    private ImageView mHotelExtraEntranceIv;
    private RelativeLayout new_customer_hongbao;

    private VipPopupWindow vipPopupWindow;

    private TextView containerTextFour;
    private RelativeLayout currentCityChangeLayout;
    private LinearLayout mhotelLocationLayout;
    private boolean isHeaderHide;
    private boolean isShowCurrentCityChange;

    //酒店列表页的弹框
    private FrameLayout mHotelFilterLayout;

    private final static int HOTEL_SHOW_SORT = 1;
    private final static int HOTEL_SHOW_STAR = 2;
    private final static int HOTEL_SHOW_AREA = 3;
    private final static int HOTEL_SHOW_BRAND = 4;

    private int currentHotelFilterShowIndex = 0;

    private RecyclerView mFastFilterRecyclerView;
    private HotelFastFilterAdapter mHotelFastFilterAdapter;

    private List<IHotelFastFilter> mHotelFastFilterToolData;

    private HotelFastFilterSecondControl hotelFastFilterSecondControl;
    private HotelFastFilterThirdControl hotelFastFilterThirdControl;
    private HotelPromotionControl mHotelPromotionControl;

    private boolean isGat = false;
    private boolean isGlobal = false;

    private PriceStartObj priceStartObj;
    private List<HotelSearchChildDataInfo> mAreaInfos;
    private HotelListResponse newResult;
    private HotelSearchParam mSearchParam;
    private Boolean bNeedShowLocation, isShowNewCustomerHongbao;//是否需要显示mhotelLocationLayout

    public boolean isShowExtraEntranceIv = false;//是否显示入口的iv
    private int m_lowindex, m_highindex;
    private PriceRangeData mPriceRangeData;

    private HotelFilterSortingItem mCurSortItem;
    private FilterItemResult itemResult;
    private List<FilterItemResult> leftInfos;
    private boolean isCanShowNewCousTomer;

    /**
     * 处理外链弹框
     */
    private void processExternalReturn() {
        mHotelExtraEntranceIv.setVisibility(View.GONE);
        // The entrance icon is hidden first. With no response, the method returns before
        // HotelConstants.defaultEnabled is cleared and before the tracking event.
        if (newResult == null) {
            return;
        }
        ArrayList<String> listDesc = newResult.getEnhanceCouponBannerDes();
        // At least two descriptions are needed, one for the title and one for the text. With
        // fewer, no popup is shown, but the flag below is still cleared and the event is still
        // tracked.
        if (listDesc != null && listDesc.size() > 1) {
            vipPopupWindow.setHotelExtraTittle(listDesc.get(0))
                    .setHotelExtraDes(listDesc.get(1))
                    .isShowButton(newResult.getEnHanceCouponTipType() == 1)
                    .setReturnListener(new HotelExtraReutrnListener() {
                        @Override
                        public void onVipRefresh() {
                            isShowExtraEntranceIv = false;
                            //清掉原数据，刷新接口
                            clearLocalHotelData();
                            productRequest();
                            //判断显示入口icon
                            showEncourageCouponPop();
                        }

                        @Override
                        public void onVipDismiss() {
                            if (newResult == null) {
                                mHotelExtraEntranceIv.setVisibility(View.GONE);
                                return;
                            }

                            // On dismiss, tip type 2 keeps the entrance icon hidden, and any other
                            // type shows it.
                            if (newResult.getEnHanceCouponTipType() == 2) {
                                mHotelExtraEntranceIv.setVisibility(View.GONE);
                            } else {
                                mHotelExtraEntranceIv.setVisibility(View.VISIBLE);
                            }
                            isShowExtraEntranceIv = false;
                            //判断显示入口icon
                            showEncourageCouponPop();
                        }

                        @Override
                        public void onReqExtraReturn() {
                            if (!User.getInstance().isLogin()) {
                                // Request code 8 identifies the login result when it comes back. A
                                // user who is not logged in is sent to log in instead of
                                // requesting the bonus.
                                URLBridge.createInnerRouter("account", "login").withRequestCode(8).navigate(NewHotelListActivity.this);
                            } else {
                                HotelListRequest.requestEnhanceCouponBonus(NewHotelListActivity.this);
                            }
                            HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "hotelListPage", "getpromotion");
                        }
                    }).displayHotelExtra();
        }
        HotelConstants.defaultEnabled = false;
        HotelProjecMarktTools.trackEvent(this, "hotelListPage", "promotionLiMao");

    }

    //跳转到酒店关键字选择页面
    private void gotoSearchKeywordSelectPage() {
        // Any open filter panel is closed before leaving the page.
        if (mHotelFilterLayout != null) {
            hideHotelFilterLayout();
        }
        containerTextFour.setSelected(true);
        Bundle bundle = new Bundle();
        bundle.putString("city_name", mSearchParam.CityName);
        bundle.putString("city_id", mSearchParam.CityID);
        bundle.putBoolean("isfadeout", true);
        bundle.putSerializable("keyword_object", mKeyWordInfo);
        bundle.putSerializable("HotelSearchParam", mSearchParam);
        bundle.putString(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHotelSearchKeyWord.getStrEntraceId());
        bundle.putString(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHotelSearchKeyWord.getStrActivityId());
        // isFrom 3 tells the keyword page where the call came from. The result comes back under
        // request code 3.
        bundle.putInt("isFrom", 3);
        bundle.putBoolean("isGlobal", isGlobal);
        bundle.putBoolean("isGat", isGat);
        URLBridge.createInnerRouter("hotel", "HotelSearchKeyWordSelectActivityNew")
                .withBundle(bundle)
                .withRequestCode(3)
                .withAnimation(R.anim.ih_slide_up_in, R.anim.ih_fadeout)
                .navigate(NewHotelListActivity.this);
        //上报
        HotelProjecMarktTools.trackEvent(this, "hotelListPage", "searccurrentlocationhbar");
    }

    /**
     * 跳转到选择入住离店的日历
     */
    private void gotoDatePickerPage() {
        if (mHotelFilterLayout != null) {
            hideHotelFilterLayout();
        }
        Bundle bundle = new Bundle();
        HotelDatepickerParam param = new HotelDatepickerParam();
        param.checkInDate = mSearchParam.CheckInDate;
        param.checkOutDate = mSearchParam.CheckOutDate;
        param.startDate = DateTimeUtils.getCurrentDate();
        param.regionId = mSearchParam.CityID;
        // The calendar allows 90 days starting from today.
        param.dateRange = 90;
        param.currentCityType = 0;

        bundle.putSerializable("HotelDatepickerParam", param);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, HotelDatePickerNewActivity.class);

        // The date result comes back under request code 4.
        startActivityForResult(intent, 4);
        overridePendingTransition(R.anim.ih_activity_down_in, 0);

        //上报
        HotelProjecMarktTools.trackEvent(this, "hotelListPage", "checkincheckout");
    }


    /**
     * 快速返回到第一条数据 列表直接滚动到第一页 并显示隐藏的其他层
     */
    private void fastReturnTop() {
        returnTop.setVisibility(View.GONE);
        mListView.setSelection(0);
        // The hidden header layers are restored only if scrolling had hidden them. The red-packet
        // banner appears again only for a logged-out user who has not closed it.
        if (isHeaderHide) {
            showHeader();
            if (bNeedShowLocation)
                mhotelLocationLayout.setVisibility(View.VISIBLE);
            if (isShowCurrentCityChange)
                currentCityChangeLayout.setVisibility(View.VISIBLE);
            if (isShowNewCustomerHongbao && isCanShowNewCousTomer && !User.getInstance().isLogin()) {
                new_customer_hongbao.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 新客红包点击关闭按钮后的流程
     **/
    private void clickProcessOfNewCousTomerCloseBtn() {
        // Both flags are cleared so that fastReturnTop does not show the banner again after the
        // user closed it.
        isCanShowNewCousTomer = false;
        isShowNewCustomerHongbao = false;
        new_customer_hongbao.setVisibility(View.GONE);
    }

    /**
     * 筛一筛点击替换和促销活动有关的 显示效果和促销活动popwindow
     */
    private void showHotelFastFilterPromotionLayout(IHotelFastFilter iHotelFastFilter) {
        // Nothing happens until a list response exists. The popup is built lazily on first use and
        // then reused.
        if (mSearchResponse != null) {
            if (mHotelPromotionControl == null)
                initHotelPromotionControl();
            mHotelPromotionControl.setDateRange(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
            mHotelPromotionControl.setFilterItems(iHotelFastFilter.getFilterItemResults());
            mHotelPromotionControl.setSelectedList(iHotelFastFilter.getSelectItemResultList());
            mHotelPromotionControl.show();

            iHotelFastFilter.setChecked(true);
            mHotelFastFilterAdapter.notifyDataSetChanged();

            HotelListMvtModule.reportSale(this, iHotelFastFilter.getFilterItemResults());
        }

    }

    /**
     * 取消筛一筛所有项的选中状态
     */
    private void setHotelFastFilterSec() {
        if (mHotelFastFilterAdapter != null) {
            if (mHotelFastFilterToolData != null && mHotelFastFilterToolData.size() > 0) {
                for (int i = 0; i < mHotelFastFilterToolData.size(); i++) {
                    mHotelFastFilterToolData.get(i).setChecked(false);
                }
                mHotelFastFilterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化促销活动弹框 点击事件，dismiss事件
     */
    private void initHotelPromotionControl() {
        mHotelPromotionControl = new HotelPromotionControl(this);
        mHotelPromotionControl.setOnSureClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击确定时更新leftinfo的数据
                HotelFilterUtils.mergeFilterItems(leftInfos, mHotelPromotionControl.getSelectedItems(), mHotelPromotionControl.initHandlers());
                onFastFilterSureClick();
                HotelListInfoUtils.reportCommitFilter(NewHotelListActivity.this, mHotelPromotionControl.getSelectedItems());
            }
        });
        mHotelPromotionControl.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // On dismiss, every fast filter chip is unchecked again. This undoes the
                // setChecked(true) done when the popup was shown.
                setHotelFastFilterSec();
            }
        });
        mHotelPromotionControl.setAnchorView(mFastFilterRecyclerView);
    }

    /**
     * 显示筛一筛的二级筛选弹框
     */
    private void showHotelFastFilterSecondLayout(IHotelFastFilter iHotelFastFilter) {
        if (mSearchResponse != null) {
            if (hotelFastFilterSecondControl == null)
                initHotelFastFilterSecondControl();
            hotelFastFilterSecondControl.setDate(mSearchParam.CheckInDate, mSearchParam.CityName);
            hotelFastFilterSecondControl.setFilterData(iHotelFastFilter.getOriginal());
            hotelFastFilterSecondControl.setFilterItems(iHotelFastFilter.getFilterItemResults());
            hotelFastFilterSecondControl.setSelectedList(iHotelFastFilter.getSelectItemResultList());
            // initHandlers runs after show here, while the promotion control's initHandlers is
            // only called inside its sure click.
            hotelFastFilterSecondControl.show();
            hotelFastFilterSecondControl.initHandlers();
            // This sets the list to its own value again. The chip is then marked checked, so the
            // chip is highlighted while the popup is open.
            iHotelFastFilter.setSelectItemResultList(iHotelFastFilter.getSelectItemResultList());
            iHotelFastFilter.setChecked(true);
            mHotelFastFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示筛一筛的三级筛选弹框
     */
    private void showHotelFastFilterThirdLayout(IHotelFastFilter iHotelFastFilter) {
        if (mSearchResponse != null) {
            if (hotelFastFilterThirdControl == null) {
                initFastFilterThirdControl();
            }
            hotelFastFilterThirdControl.setFilterItems(iHotelFastFilter.getFilterItemResults());
            hotelFastFilterThirdControl.setSelectedList(iHotelFastFilter.getSelectItemResultList());
            hotelFastFilterThirdControl.show();
            hotelFastFilterThirdControl.initHandlers();
            iHotelFastFilter.setSelectItemResultList(iHotelFastFilter.getSelectItemResultList());
            iHotelFastFilter.setChecked(true);
            mHotelFastFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化筛一筛二级筛选弹框 点击事件，dismiss事件
     */
    private void initHotelFastFilterSecondControl() {
        hotelFastFilterSecondControl = new HotelFastFilterSecondControl(this);
        hotelFastFilterSecondControl.setAnchorView(mFastFilterRecyclerView);
        hotelFastFilterSecondControl.setOnSureClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup's selection is written back into leftInfos and mAreaInfos before the
                // keyword check and the sure handler run. This lets the new request see the merged
                // filters.
                HotelFilterUtils.syncSelectedItems(leftInfos, mAreaInfos, hotelFastFilterSecondControl.getSelectedItems(), hotelFastFilterSecondControl.getUnselectedItems());
                clearKeywordOnFastFilterSure(hotelFastFilterSecondControl.getSelectedItems(), hotelFastFilterSecondControl.getUnselectedItems());
                onFastFilterSureClick();
            }
        });
        hotelFastFilterSecondControl.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mHotelFastFilterAdapter.notifyDataSetChanged();
                setHotelFastFilterSec();
            }
        });
    }

    /**
     * 初始化筛一筛三级筛选弹框 点击事件，dismiss事件
     */
    private void initFastFilterThirdControl() {
        hotelFastFilterThirdControl = new HotelFastFilterThirdControl(this);
        hotelFastFilterThirdControl.setAnchorView(mFastFilterRecyclerView);
        hotelFastFilterThirdControl.setOnSureClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HotelFilterUtils.syncSelectedItems(leftInfos, mAreaInfos, hotelFastFilterThirdControl.getSelectedItems(), hotelFastFilterThirdControl.getUnselectedItems());
                clearKeywordOnFastFilterSure(hotelFastFilterThirdControl.getSelectedItems(), hotelFastFilterThirdControl.getUnselectedItems());
                onFastFilterSureClick();
            }
        });
        hotelFastFilterThirdControl.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mHotelFastFilterAdapter.notifyDataSetChanged();
                setHotelFastFilterSec();
            }
        });
    }

    /**
     * 确定的筛选项是行政区或品牌，且关键字带有对应的筛选标签时，清掉关键字
     */
    private void clearKeywordOnFastFilterSure(List<FilterItemResult> filterItemResults, HashSet<FilterItemResult> selectItemResults) {
        FilterItemResult area = null;
        // The first selected item decides the clearing. When nothing was selected, the first
        // element of the unselected set is used instead. HashSet order is not defined, so the item
        // chosen from a set with several entries is arbitrary.
        if (filterItemResults != null && filterItemResults.size() >= 1) {
            area = filterItemResults.get(0);
        } else if (selectItemResults != null && selectItemResults.size() >= 1 && selectItemResults.iterator() != null) {
            Iterator<FilterItemResult> iterator = selectItemResults.iterator();
            area = iterator.next();
        }
        if (area != null && mKeyWordInfo != null) {
            // An area filter clears the keyword only when the keyword carries an area tag, and a
            // brand filter only when it carries a brand tag. The two cases never both apply,
            // because area is checked first.
            if (area.isTake2Area() && mKeyWordInfo.hasAreaFilterTag()) {
                resetClearHotelKeyword();
            } else if (area.isTake2Filter() && mKeyWordInfo.hasBrandFilterTag()) {
                resetClearHotelKeyword();
            }
        }
    }

    /**
     * 筛一筛确定后同步排序和星级的选中状态
     */
    public void updateFastFilterSortStar(List<FilterItemResult> filterItemResults, HashSet<FilterItemResult> selectItemResults) {
        List<String> starCodes = new ArrayList<>();
        boolean starChanged = false;
        if (filterItemResults != null && !filterItemResults.isEmpty()) {
            for (FilterItemResult result : filterItemResults) {
                // 排序
                if (8888 == result.getTypeId()) {
                    mCurSortItem = new HotelFilterSortingItem();
                    mCurSortItem.setFilterId(result.getFilterId());
                    mCurSortItem.setTypeId(result.getTypeId());
                    itemResult = result;
                    continue;
                }
                // 星级
                if (1008 == result.getTypeId()) {
                    starCodes.add(HotelSearchUtils.getStarCode(result.getFilterId()));
                    starChanged = true;
                }
            }
        }
        if (selectItemResults != null && !selectItemResults.isEmpty()) {
            for (FilterItemResult result : selectItemResults) {
                // An unselected sort item resets the sort type. When several are present,
                // resetHotelSortType runs once for each.
                if (8888 == result.getTypeId()) {
                    resetHotelSortType();
                    continue;
                }
                if (1008 == result.getTypeId()) {
                    // Unselected star items are removed from the codes just added from the
                    // selected list. The selected list must therefore be processed first. Removing
                    // a code that is not present does nothing.
                    starCodes.remove(HotelSearchUtils.getStarCode(result.getFilterId()));
                    starChanged = true;
                }
            }
        }
        // This block rebuilds StarCode only when a 1008 item was seen. When only the sort changed,
        // the stored star code and price range are left as they are.
        if (starChanged) {
            Iterator<String> iterator = starCodes.iterator();
            // The codes are joined with a comma after each one, and the last comma is cut off
            // below. For example, ["3","4"] becomes "3,4," and then "3,4". An empty list gives ""
            // and StarCode is set to "".
            String starCode = "";
            while (iterator.hasNext()) {
                starCode = starCode + iterator.next() + ",";
            }
            // 去掉末尾的逗号
            if (HotelUtils.isNotEmpty(starCode)) {
                starCode = starCode.substring(0, starCode.length() - 1);
            }
            mSearchParam.setStarCode(starCode);
            HotelSearchUtils.setStarSelectedStates(isGlobal, isGat, starCode, STAT_CODE_VALUES);
            // priceStartObj must be rebuilt after setStarSelectedStates has filled the checked
            // arrays. Otherwise it would capture the star states from before this change. Mainland
            // searches (neither global nor Gat) use mainlandStarChecked, and all others use
            // globalStarChecked.
            priceStartObj = new PriceStartObj(m_lowindex, m_highindex,
                    !isGlobal && !isGat ? HotelSearchUtils.mainlandStarChecked : HotelSearchUtils.globalStarChecked);
            HotelSearchUtils.setPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);
            setPriceRangeRedpot(mSearchParam.getLowestPrice(), mSearchParam.getHighestPrice(),
                    !isGlobal && !isGat ? HotelSearchUtils.mainlandStarChecked : HotelSearchUtils.globalStarChecked);
        }
        // The sort red dot is refreshed on every call, even when nothing about the stars changed.
        setSortIconRedpot();
    }

    /**
     * 显示排序弹框
     */
    private void showHotelSortFilter() {
        // The index is recorded before the panel is shown, so showHotelFilter and later handlers
        // know which panel is open.
        currentHotelFilterShowIndex = HOTEL_SHOW_SORT;
        // The first call creates the fragment. Later calls reuse it and refresh its view. Filter
        // remark info is passed on only when a response exists.
        if (mSortFragment == null) {
            mSortFragment = new HotelListSortFragment();
            if (newResult != null) {
                mSortFragment.setFilterRemakeInfo(newResult.getHotelFilterRemakeInfo());
            }
        } else {
            if (newResult != null) {
                mSortFragment.setFilterRemakeInfo(newResult.getHotelFilterRemakeInfo());
            }
            mSortFragment.refrshView(this);
        }
        mSortFragment.setHotelKeyWord(mKeyWordInfo);
        showHotelFilter(mSortFragment);
    }

    /**
     * 显示星级价格弹框
     */
    private void showStarLevel() {
        currentHotelFilterShowIndex = HOTEL_SHOW_STAR;
        // The listener is attached only when the fragment is created. On reuse, the data is passed
        // again and initData redraws it.
        if (mHotelStarPriceFragment == null) {
            mHotelStarPriceFragment = new HotelStarPriceFragment();
            mHotelStarPriceFragment.setIChangePriceStar(this);
            // The last argument, 1, is passed on as given.
            mHotelStarPriceFragment.setPriceAndStarData(isGlobal, isGat, m_lowindex, m_highindex, converStar(),
                    mSearchParam.CityID, mPriceRangeData, 1);
        } else {
            mHotelStarPriceFragment.setPriceAndStarData(isGlobal, isGat, m_lowindex, m_highindex, converStar(),
                    mSearchParam.CityID, mPriceRangeData, 1);
            mHotelStarPriceFragment.initData();
        }
        showHotelFilter(mHotelStarPriceFragment);
    }

    /**
     * 把星级编码转换成各星级的选中状态，"-1"表示不限
     */
    private boolean[] converStar() {
        // There are five slots, one for each STAT_CODE_VALUES entry. A slot stays false when its
        // code is absent.
        boolean[] starChecked = {false, false, false, false, false};
        // Each StarCode entry is compared to the values in STAT_CODE_VALUES, in the same order.
        // "-1" maps to index 0, "12" to 1, "3" to 2, "4" to 3 and "5" to 4. Codes that match none
        // of these are ignored.
        String[] starCodes = mSearchParam.StarCode.split(",");
        for (int i = 0; i < starCodes.length; i++) {
            String starCode = starCodes[i];
            // "-1" (no star limit) stops the scan at once. For example, "-1,4" gives only index 0
            // as true, while "4,-1" gives both index 3 and index 0. So a code listed before "-1"
            // is still counted.
            if (starCode.equals("-1")) {
                starChecked[0] = true;
                break;
            }
            if (starCode.equals("12")) {
                starChecked[1] = true;
            }
            if (starCode.equals("3")) {
                starChecked[2] = true;
            }
            if (starCode.equals("4")) {
                starChecked[3] = true;
            }
            if (starCode.equals("5")) {
                starChecked[4] = true;
            }
        }
        return starChecked;
    }

    /**
     * 显示区域弹框
     */
    private void showHotelAreaFilter() {
        currentHotelFilterShowIndex = HOTEL_SHOW_AREA;
        if (mHotelAreaFragment == null) {
            mHotelAreaFragment = new HotelListAreaFragment();
        } else {
            mHotelAreaFragment.refreshView(this);
        }
        // The search param and global flag are set again each time, because they can change
        // between openings.
        mHotelAreaFragment.setmSearchParam(mSearchParam);
        mHotelAreaFragment.setGlobal(isGlobal);
        showHotelFilter(mHotelAreaFragment);
    }

    /**
     * 显示品牌筛选弹框
     */
    private void showHotelBrandFilter() {
        currentHotelFilterShowIndex = HOTEL_SHOW_BRAND;
        if (mHotelbrandFragment == null) {
            mHotelbrandFragment = new HotelListFilterFragment();
        } else {
            mHotelbrandFragment.refreshView(this);
        }
        mHotelbrandFragment.setCityId(mSearchParam.CityID);
        showHotelFilter(mHotelbrandFragment);
    }

}
