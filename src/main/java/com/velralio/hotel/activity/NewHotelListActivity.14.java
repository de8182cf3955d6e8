package com.velralio.hotel.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListSkeleton2;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelFastFilterSecondControl;
import com.velralio.hotel.utils.HotelFastFilterThirdControl;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelPromotionControl;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class NewHotelListActivity
        extends BaseVolleyActivity<IResponse<?>>
        implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
        ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar,
        ElongPermissions.PermissionCallbacks {

    public static boolean isNeedInterceptRefresh = false;

    private PriceRangeData mPriceRangeData;

    private int m_lowindex;
    private int m_highindex;


    private HotelSearchParam mSearchParam;
    private HotelKeyword mKeyWordInfo;
    private HotelListSkeleton2 hotelListSkeleton;
    private HotelFastFilterSecondControl hotelFastFilterSecondControl;
    private HotelFastFilterThirdControl hotelFastFilterThirdControl;

    private int textNormalColor;
    private int main_color;

    private TextView containerTextThree;
    private ImageView containerArrowThree;

    private boolean isFirstLoad;
    // 判断是否未全球购参数
    private boolean isGlobal;
    private boolean isGat;

    private FrameLayout mHotelFilterLayout;
    private int currentHotelFilterShowIndex;

    private RelativeLayout new_customer_hongbao;
    private TextView new_coustomer_text1;
    private TextView new_coustomer_text2;
    private TextView new_coustomer_login;
    private ImageView new_coustomer_btn_close;

    public boolean front;

    private List<HotelSearchChildDataInfo> mAreaInfos;
    private RelativeLayout hotel_list_content, mHotelsV;
    private HotelPromotionControl mHotelPromotionControl;
    private LinearLayout containerFour;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private RelativeLayout currentCityChangeLayout;
    private ImageView currentCityChangeClose;
    private TextView currentCityName;
    private boolean isShowCurrentCityChange;

    private TextView tv_city_select;
    private EditText mHotelKeywordTv;
    private boolean isShow;
    private HotelListResponse mSearchResponse;


    @Override
    public void back() {
        isNeedInterceptRefresh = false;
        // An open filter panel absorbs the back press. Only the panel is closed, and no result is
        // set.
        if (currentHotelFilterShowIndex != -1) {
            if (mHotelFilterLayout != null) {
                hideHotelFilterLayout();
                return;
            }
        }
        // When not in front mode, only the area selection is handed back. No result intent is
        // built and super.back() is not called from this branch.
        if (!front) {
            HotelSearchUtils.handleBackAreaInfos(mAreaInfos);
        } else {
            // intent page 页的搜索条件获取
            boolean isIntentPage = getIntent().getBooleanExtra("extra_indexfrom", false);

            HotelProjecMarktTools.recordPageEvent(this, "hotelListPage", "back");
            Intent mIntent = new Intent();
            mIntent.putExtra("isGlobal", isGlobal);
            mIntent.putExtra("isGat", isGat);
            if (mSearchParam != null) {
                mIntent.putExtra("city_id", mSearchParam.CityID);
                mIntent.putExtra("city_name", mSearchParam.CityName);
                mIntent.putExtra("isFormNearBy", mSearchParam.SearchType == 1);
            }
            if (mKeyWordInfo != null) {
                // A type-25 keyword is cleared before it is handed back, so the previous page does
                // not restore it. initKeyWordSearchForList also shows an empty box for this type.
                if (mKeyWordInfo.getType() == 25) {
                    mKeyWordInfo.clear();
                }
                // When the list was opened from the intent page, the caller expects JSON strings
                // rather than Serializable objects. The keyword and the date picker param follow
                // the same rule.
                if (!isIntentPage) {
                    mIntent.putExtra("keyword_object", mKeyWordInfo);
                } else {
                    mIntent.putExtra("keyword_object", new Gson().toJson(mKeyWordInfo));
                }
                mIntent.putExtra("price_lowindex", m_lowindex);
                mIntent.putExtra("price_highindex", m_highindex);
                // This dereferences mSearchParam without the null check used above. It relies on
                // mSearchParam being set whenever mKeyWordInfo is.
                mIntent.putExtra("HighestPrice", mSearchParam.HighestPrice);
                mIntent.putExtra("LowestPrice", mSearchParam.LowestPrice);
                mIntent.putExtra("pricerange", new Gson().toJson(mPriceRangeData));
                mIntent.putExtra("isGlobal", isGlobal);
                mIntent.putExtra("isGat", isGat);
                // Slot order must match the star codes tested below: 0 = "-1", 1 = "12", 2 = "3",
                // 3 = "4", 4 = "5". setPriceRangeRedpot reads the array with the same indices, so
                // both places have to change together. Codes not in this list are ignored.
                boolean[] star_state = new boolean[]{false, false, false, false, false};
                // This assumes getStarCode() returns a non-null, comma-separated string. A null
                // value would throw before the result is set.
                String[] star = mSearchParam.getStarCode().split(",");
                for (int i = 0; i < star.length; i++) {
                    String s = star[i];
                    if (s.equals("-1")) {
                        star_state[0] = true;
                    }
                    if (s.equals("12")) {
                        star_state[1] = true;
                    }
                    if (s.equals("3")) {
                        star_state[2] = true;
                    }
                    if (s.equals("4")) {
                        star_state[3] = true;
                    }
                    if (s.equals("5")) {
                        star_state[4] = true;
                    }
                }
                mIntent.putExtra("star_state", star_state);
            }
            HotelDatepickerParam param = new HotelDatepickerParam();
            // This runs even when the mSearchParam null check above failed, so a non-null
            // mSearchParam is required here.
            param.checkInDate = mSearchParam.CheckInDate;
            param.checkOutDate = mSearchParam.CheckOutDate;
            param.startDate = DateTimeUtils.getCurrentCalendar();
            param.dateRange = 90;
            param.currentCityType = 0;
            if (!isIntentPage) {
                mIntent.putExtra("HotelDatepickerParam", param);
            } else {
                mIntent.putExtra("HotelDatepickerParam", new Gson().toJson(param));
            }
            setResult(RESULT_OK, mIntent);
            // The global-layout listener is removed before leaving, so it no longer fires on a
            // view of a finishing activity. API 16 renamed the removal method, and older devices
            // need the deprecated name.
            if (onGlobalLayoutListener != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    hotel_list_content.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                } else {
                    hotel_list_content.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
                }
            }
            if (hotelListSkeleton != null) {
                hotelListSkeleton = null;
            }
            super.back();
        }
    }


    private void setPriceRangeRedpot(int low, int high, boolean[] star_state) {

        if (isGlobal || isGat) {
            // A high index equal to the last price step means no upper limit, so it is normalised
            // to 0. After this, low == 0 and high == 0 means no price filter at all. Global and
            // Gat searches use the extended step table, others the standard one.
            if (high == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex])
                high = 0;
        } else {
            if (high == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex])
                high = 0;
        }
        boolean other = false;
        // Index 0 of star_state is the "-1" (unlimited) flag, so it is skipped. Other is true only
        // when at least one concrete star level is selected.
        for (int j = 1; j < star_state.length; j++) {
            if (star_state[j])
                other = true;
        }

        if (low == 0 && high == 0) {
            if (other) {
                StringBuilder starSB = new StringBuilder("");
                for (int i = 1; i < star_state.length; i++) {
                    if (star_state[i]) {
                        switch (i) {
                            case 1:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ibudget
                                        : R.string.ih_budget));
                                break;
                            case 2:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ithree_stars
                                        : R.string.ih_three_stars));
                                break;
                            case 3:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ifour_stars
                                        : R.string.ih_four_stars));
                                break;
                            case 4:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ifive_stars
                                        : R.string.ih_five_stars));
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Drops the trailing character, which is meant to be the comma each star label
                // ends with. If every label lacked a trailing separator this would cut a real
                // character instead, and an empty builder would throw here.
                containerTextThree.setText(starSB.toString().substring(0, starSB.toString().length() - 1));
                containerTextThree.setTextColor(main_color);
                containerTextThree.setSelected(true);
                containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
            } else {
                if (isGlobal || isGat) {
                    containerTextThree.setText(getResources().getString(R.string.ih_level_price));
                } else {
                    containerTextThree.setText(getResources().getString(R.string.ih_star_price));
                }
                containerTextThree.setTextColor(textNormalColor);
                containerTextThree.setSelected(false);
                containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
            }
        } else {
            StringBuilder sbPriceStar = new StringBuilder("");
            sbPriceStar.append("¥" + low + ""
                    + (high == 0 ? "以上" : "-" + high) + ","

            );
            if (other) {
                for (int i = 1; i < star_state.length; i++) {
                    if (star_state[i]) {
                        switch (i) {
                            case 1:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ibudget
                                        : R.string.ih_budget));
                                break;
                            case 2:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ithree_stars
                                        : R.string.ih_three_stars));
                                break;
                            case 3:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ifour_stars
                                        : R.string.ih_four_stars));
                                break;
                            case 4:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ifive_stars
                                        : R.string.ih_five_stars));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // The price part always ends with a comma, so with no star selected this strips just
            // that comma. For example "¥100-300," becomes "¥100-300" and "¥200以上," becomes
            // "¥200以上".
            containerTextThree.setText(sbPriceStar.toString().substring(0, sbPriceStar.toString().length() - 1));
            containerTextThree.setTextColor(main_color);
            containerTextThree.setSelected(true);
            containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);

        }
    }


    private void quitFilterControl() {
        if (mHotelPromotionControl != null) {
            mHotelPromotionControl.quit();
            mHotelPromotionControl = null;
        }
        if (hotelFastFilterSecondControl != null) {
            hotelFastFilterSecondControl.quit();
            hotelFastFilterSecondControl = null;
        }
        if (hotelFastFilterThirdControl != null) {
            hotelFastFilterThirdControl.quit();
            hotelFastFilterThirdControl = null;
        }
    }


    /**
     * 主进城搜索 列表页 搜索框init
     */
    private void initKeyWordSearchForList() {
        if (mSearchParam.isLMHotelSearch()) {
            findViewById(R.id.hotellist_titlelayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.hotellist_titlelayout).setVisibility(View.VISIBLE);
            mHotelKeywordTv.setOnClickListener(this);
        }
        tv_city_select.setText(mSearchParam.CityName);

        if (mKeyWordInfo != null) {
            mHotelKeywordTv.setText(mKeyWordInfo.getName());
            if (mKeyWordInfo.isFilter() && mKeyWordInfo.getTag() != null) {
                // For a filter keyword, the tag holds FilterItemResult JSON. Type ids 1013 and
                // 1015 keep the keyword but hide its text in the search box.
                FilterItemResult result = JSONObject.parseObject(mKeyWordInfo.getTag().toString(), FilterItemResult.class);
                if (result != null && (result.getTypeId() == 1013 || result.getTypeId() == 1015)) {
                    mHotelKeywordTv.setText("");
                }
            } else if (mKeyWordInfo.getType() == 25) {
                mHotelKeywordTv.setText("");
            } else if (mKeyWordInfo.newFilterType == 1039) {
                mHotelKeywordTv.setText("");
                resetClearHotelKeyword();
            }
        }
    }

    /**
     * 保存搜索参数和关键词
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework passes a non-null bundle. The guard only protects direct callers.
        if (outState == null)
            outState = new Bundle();
        outState.putSerializable("HotelSearchParam", mSearchParam);
        outState.putSerializable("KeyWordSuggest", mKeyWordInfo);
        outState.putSerializable("lastif", MVTTools.getHotelListIf());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if(savedInstanceState.getSerializable("HotelSearchParam") != null){
                // The saved param can come back as a JSON string as well as a Serializable object,
                // so both forms are accepted. If the key is missing, the current mSearchParam is
                // kept.
                if (savedInstanceState.getSerializable("HotelSearchParam") instanceof String) {
                    mSearchParam = JSONObject.parseObject((String) savedInstanceState.getSerializable("HotelSearchParam"), HotelSearchParam.class);
                } else {
                    mSearchParam = (HotelSearchParam) savedInstanceState.getSerializable("HotelSearchParam");
                }
            }
            mKeyWordInfo = (HotelKeyword) savedInstanceState.getSerializable("KeyWordSuggest");
            // This reads "lastif" with getString, while it was stored with putSerializable. It
            // only round-trips when MVTTools.getHotelListIf() yields a String.
            MVTTools.saveHotelListIf(savedInstanceState.getString("lastif"));
        }
    }


    /**
     * 处理筛选的结果
     *
     */
    private void processHotelFilterSelectedResult() {
        clearLocalHotelData();
        // A keyword that carried a brand filter would conflict with the newly chosen brand filter,
        // so it is dropped.
        if (mKeyWordInfo != null && mKeyWordInfo.hasBrandFilterTag()) {
            resetClearHotelKeyword();
        }
        if (mSearchResponse != null) {
            // The trace token of the last response is passed on so the refined search is linked to
            // it.
            mSearchParam.traceToken = mSearchResponse.getTraceToken();
        }
        // Any filter change restarts from a fresh first page of 20 with no hotel-name filter.
        mSearchParam.PageSize = 20;
        mSearchParam.HotelName = "";
        productRequest();
    }


    /**
     * 处理区域筛选的结果
     *
     */
    private void processAreaSelectedResult() {
        clearLocalHotelData();
        mSearchParam.PageSize = 20;
        mSearchParam.HotelName = "";
        mSearchParam.AreaName = "";
        mSearchParam.AreaId = "";
        mSearchParam.AreaType = "";
        mSearchParam.IsAroundSale = false;
        mSearchParam.IsPositioning = false;
        // With a real area selection, the search type falls back to 0, meaning not a nearby
        // search. A single special area keeps the current SearchType, unlike an empty or null
        // list, which also resets it to 0.
        if (mAreaInfos != null && mAreaInfos.size() > 0
                && !(mAreaInfos.size() == 1 && HotelSearchUtils.isSpecialAreaList(mAreaInfos))) {
            mSearchParam.SearchType = 0;
        } else
        {
            if (mAreaInfos == null || mAreaInfos.isEmpty()) {
                mSearchParam.SearchType = 0;
            }
        }

        mSearchParam.isPinMode = false;

        // A keyword that carried an area filter would conflict with the newly chosen area, so it
        // is cleared.
        if (mKeyWordInfo != null && mKeyWordInfo.hasAreaFilterTag()) {
            resetClearHotelKeyword();
        }
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            List<HotelSearchChildDataInfo> tempData = new ArrayList<HotelSearchChildDataInfo>();
            for (HotelSearchChildDataInfo areaInfo : mAreaInfos) {
                // The "no limit" entry is a placeholder rather than an area, so it is filtered
                // out. The list is then refilled in place, because other holders may share this
                // list reference.
                if (areaInfo != null && !getString(R.string.ih_bottombar_from_nolimit).equals(areaInfo.getName())) {
                    // 去掉无限制的条件
                    tempData.add(areaInfo);
                }
            }
            mAreaInfos.clear();
            mAreaInfos.addAll(tempData);
        }
        setSortIconRedpot();
        resetBottomAreaIcon();
        resetBottomFilterIcon();
        productRequest();
    }

    /**
     * 添加推荐酒店
     *
     */
    private void addRecommendList() {
        // Assumes mSearchResponse and its HotelList are non-null. Recommended hotels are flagged
        // first so they can be told apart once they are appended after the regular results.
        if (mSearchResponse.SurroundRecomHotels != null && !mSearchResponse.SurroundRecomHotels.isEmpty()) {
            for (HotelListItem recomInfo : mSearchResponse.SurroundRecomHotels) {
                recomInfo.setRecommendHotel(true);
            }
            mSearchResponse.HotelList.addAll(mSearchResponse.SurroundRecomHotels);

            HotelProjecMarktTools.recordEvent(this, "recommendhotel");
        }
    }

    /**
     * Turns mHotelsV from edge-on (90°) to facing front over 300 ms. containerFour appears only
     * when the animation ends, so it is not shown if the animation is cancelled.
     */
    private Animator initHotelIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHotelsV, "rotationY", 90, 0)
                .setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                containerFour.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }


    private Animator initHotelOut() {
        return ObjectAnimator.ofFloat(mHotelsV, "rotationY", 0, 90).setDuration(300);
    }

    private void setCameraDistance(View hotelV, View priceStarV) {
        int distance = 20000;
        // Camera distance is given in pixels, so it is scaled by the density. This keeps the
        // rotationY flip depth the same across screens; for example, at density 3 the distance is
        // 60000.
        float scale = getResources().getDisplayMetrics().density * distance;

        hotelV.setCameraDistance(scale);
        priceStarV.setCameraDistance(scale);
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        setIsShowErrorAction(elongRequest);
        super.onTaskError(elongRequest, netFrameworkError);
        // On the first load, the skeleton placeholder is replaced even on failure, so the error
        // state is not hidden behind it. isFirstLoad is cleared so this happens once.
        if (isFirstLoad && hotelListSkeleton != null) {
            isFirstLoad = false;
            hotelListSkeleton.showNormalContent();
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        setIsShowErrorAction(elongRequest);
        super.onTaskTimeoutMessage(elongRequest);

        if (isFirstLoad && hotelListSkeleton != null) {
            isFirstLoad = false;
            hotelListSkeleton.showNormalContent();
        }
    }

    /**
     * Only requests tagged with Integer 2 turn on the error action. Other tags leave isShow as it
     * was, because nothing here resets it to false.
     */
    private void setIsShowErrorAction(ElongRequest mRequest) {
        if (mRequest != null && mRequest.getRequestOption() != null) {
            Object tag = mRequest.getRequestOption().getTag();
            if (tag == null) {
                return;
            }
            if (tag instanceof Integer) {
                int newTag = (int) tag;
                if (newTag == 2) {
                    isShow = true;
                }
            }
        }
    }

    @Override
    public boolean isErrorShow(ElongRequest elongRequest) {
        return isShow;
    }

    @Override
    public void getErrorAction() {
        // Retrying re-sends the product request and then turns the error action off until another
        // tag-2 request fails.
        productRequest();
        isShow = false;
    }


    /**
     * 重置列表展现
     *
     */
    private void onFastFilterSureClick() {
        clearLocalHotelData();
        productRequest();
        resetBottomFilterIcon();
        resetBottomAreaIcon();

    }


    private void initNewCoustomerHongbaoView() {
        new_customer_hongbao = findViewById(R.id.hotel_list_tequan_new_cusbomer);
        new_coustomer_text1 = findViewById(R.id.hotel_tequan_new_customer_label);
        new_coustomer_text2 = findViewById(R.id.hotel_tequan_new_customer_label_des);
        new_coustomer_login = findViewById(R.id.hotel_tequan_new_customer_btn);
        new_coustomer_login.setOnClickListener(this);
        new_coustomer_btn_close = findViewById(R.id.hotel_tequan_list_xinkeyouli_close_btn);
        new_coustomer_btn_close.setOnClickListener(this);
    }

    private void initCurrentCityChangeView() {
        currentCityChangeLayout = findViewById(R.id.hotel_list_current_city_change_layout);
        currentCityName = findViewById(R.id.hotel_list_current_city_name);
        currentCityChangeClose = findViewById(R.id.hotel_list_current_city_change_close);
        // The banner shows the search city name when the flag is set. The close listener is
        // attached in both cases.
        if (isShowCurrentCityChange) {
            currentCityName.setText(mSearchParam.CityName);
            currentCityChangeLayout.setVisibility(View.VISIBLE);
        } else {
            currentCityChangeLayout.setVisibility(View.GONE);
        }
        currentCityChangeClose.setOnClickListener(this);
        findViewById(R.id.hotel_list_back_home_change_destination).setOnClickListener(this);
    }

}
