/*
 * Drives the hotel search result list: it turns a HotelListResponse into ListView rows and mixes
 * hotel rows with optional special rows. The special rows are mileage equity at position 3, the
 * praise-rank entry or themed-recommendation pager at 9, up to four hot-filter grids at 10, 19, 26
 * and 33, a theme row at 15 and a few-result filter row. getCount adds a slot for each enabled
 * special row, getItemViewType decides which row owns a position, and calculateRealPosition
 * subtracts the rows ahead of a position to get a HotelList index, so all three must use the same
 * predicates. Hotel rows are filled by a fixed chain of helpers in onListItemPopulate, and later
 * helpers read the visibility that earlier ones set. Async price refresh patches hotels by id
 * through the map from computeHotelIdHashMap and then redraws.
 */
package com.velralio.hotel.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.dialogutil.HotelYouHuiWindowNew;
import com.velralio.hotel.engine.AsyncRefreshHotelListManager;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.entity.CommentAndBookingInfo;
import com.velralio.hotel.entity.HotelBrandAndCorp;
import com.velralio.hotel.entity.HotelCategoryInfo;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.entity.OperationListImagePositionFrame;
import com.velralio.hotel.entity.PSGHotelInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.entity.RecommendReason;
import com.velralio.hotel.entity.TalentRecommend;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.ui.AutoHeightViewPager;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.HorizontalListView2;
import com.velralio.hotel.ui.IndexDotsView;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.ui.label.HotelLabelViewHelper;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.HotelNameLineUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HtmlTagHandler;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a BaseAdapter under ListView recycling, a convertView is only handed back for the same value
 * of getItemViewType, which is what lets getView cast getTag() to the holder that type's bind
 * method stored.
 */
public class HotelListAdapter extends BaseAdapter {

    private static final String TAG = "HotelListAdapter";

    /**
     * A fromWhere value, not a view type, even though it shares the number 1 with
     * VIEW_TYPE_PRAISE_RANK_HOTEL.
     */
    public static final int NEARBYLISTACTIVITY = 1;

    /**
     * Message code for the per-holder refresh-text loop; startCheckAnimation removes pending
     * messages with this code before posting, so each holder runs at most one loop.
     */
    private final static int MSG_REFRESH_CHECK = 0;

    public static final int VIEW_TYPE_PRAISE_RANK_HOTEL = 1;//口碑酒店榜单

    /**
     * fromWhere value under which the praise-rank entry, the PSG pager, the hot filter rows, the
     * surround recommend tag and the rank or recommend-reason strip are all turned off.
     */
    public static final int RENQIRANKINGLISTACTIVITY = 3;

    public static final int VIEW_TYPE_FEW_RESULT = 2;//精品少结果

    public static final int VIEW_TYPE_HOT_FILTER = 4;//热销筛选


    /**
     * Adapter position of the theme row; it is used only when HotelList holds at least 14 hotels
     * (this value minus one).
     */
    public static final int POSITION_THEMATIC_RECOMMENDATION = 15;// 主题推荐

    /**
     * Adapter positions, not hotel indexes, of filter slots 1 to 4. getCount and
     * calculateRealPosition use their own, shifted thresholds because those compare totals or
     * positions with earlier rows already counted or removed.
     */
    public static final int HOT_FILTER_SHOW_POSITION_1 = 10;
    public static final int HOT_FILTER_SHOW_POSITION_2 = 19;
    public static final int HOT_FILTER_SHOW_POSITION_3 = 26;
    public static final int HOT_FILTER_SHOW_POSITION_4 = 33;


    /**
     * Type id and fixed adapter position of the mileage row; position 3 places it after the first
     * three hotels.
     */
    public static final int VIEW_TYPE_MILEAGE_REQUITY = 5; // 里程兑换权益
    public static final int POSITION_MILEAGE_REQUITYL = 3; // 里程兑换权益

    public static final int VIEW_TYPE_THEMATIC_RECOMMENDATION = 6; // 主题推荐

    /**
     * Frames of the refreshing-price text; the holder Handler shows frame index % 4 every 500 ms,
     * so the trailing dots grow from none to three and start again.
     */
    private static final String[] checkTexts = new String[]{"询价中", "询价中.", "询价中..", "询价中..."};

    /**
     * getPriceSymbol returns this prefix for the exact code HKD.
     */
    private static final String PRICESYMBOL_HKD = "HK$";
    private static final String CURRENCY_HKD = "HKD";
    private static final String CURRENCY_RMB = "RMB";

    /**
     * Host activity. The few-result row and the flash sale countdown cast it to
     * NewHotelListActivity, so those paths need that host.
     */
    private BaseVolleyActivity mContext;

    private LayoutInflater inflater; //布局生成器
    private HotelSearchParam mSearchParam; //上个接口传进来的数据
    /**
     * Current response, read by getCount, every type predicate and all binders; updata swaps it
     * without touching mHotelIdHashMap or talentRecommends.
     */
    private HotelListResponse mSearchResponse; //hotellist 接口返回的数据

    /**
     * Tip shown in the mileage row; if it has neither a first title nor a background picture URL,
     * the row is neither counted nor shown.
     */
    private BigOperatingTip bigOperatingMileage;//运营促销信息
    /**
     * Built on the first mileage bind and reused afterwards, when only its tip is updated.
     */
    private HotelOperationModule hotelOperationModule;//运营促销处理

    /**
     * A value of 1 to 3 inserts a few-result row at that adapter position and switches off the
     * mileage row and the hot filter view types; other values mean no such row.
     */
    private int hotelListFewCount;// 精品少结果
    private int main_color;

    private String redColorStr;
    private int backColor;

    /**
     * Together with the public ids 1, 2, 4, 5 and 6, the values 3 and 0 cover 0 to 6, which fits
     * the 7 that getViewTypeCount reports, as ListView requires.
     */
    private static final int VIEW_TYPE_NORMAL = 3;//正常的item
    private static final int VIEW_TYPE_PSG = 0;//主题推荐酒店
    /**
     * Groups fed to the PSG pager. resetPsgHotel may point this field at the response's own list
     * instead of this initial instance.
     */
    private List<TalentRecommend> talentRecommends = new ArrayList();
    /**
     * Caller context set through setFromWhere; 0 unless set, and only RENQIRANKINGLISTACTIVITY
     * changes behaviour here.
     */
    private int fromWhere = 0;
    private int colorOfManFang88;

    /**
     * Dialog text for the login discount. When empty, a tap on the discount asks callerListener
     * instead.
     */
    private String strPromoteXieChengTips = "";
    /**
     * Cleared by clickProcessCloseMileage. Nothing in this class sets it back to true, so once the
     * user closes the mileage row it stays hidden for the life of this adapter.
     */
    private boolean isCanshowMileage = true; //能否展示里程兑换权益
    /**
     * Hotel id to HotelList index, filled by computeHotelIdHashMap and read by
     * updateRefreshPriceForListData; if an id appears twice, the later index wins.
     */
    HashMap<String, Integer> mHotelIdHashMap = new HashMap<String, Integer>();
    /**
     * Result of the last two-list isPsgUpdate comparison, returned by the no-argument isPsgUpdate.
     */
    private boolean isNeedPsgUpdate = false;
    int index = 0;

    // 主题推荐酒店
    PsgPagerAdapter psgPagerAdapter;
    private AutoHeightViewPager customViewPager_list_item_psg;
    private IndexDotsView indexDotsView_list_item_psg;
    private TextView tv_search_talentRecommends;
    private TextView tv_title_talentRecommends;
    private boolean isGat;
    private boolean isGlobal;

    /**
     * The value changes getCount, the view types and the position mapping together, so it takes
     * effect at the next notifyDataSetChanged.
     */
    public void setListFewCount(int count) {
        this.hotelListFewCount = count;
    }

    /**
     * Stores the tip and shows it at once as a dialog when it is non-empty, a context exists and
     * isVisilibe is true. The stored text is shown again when a logged-out user taps the discount
     * line in showYuanJiaView.
     */
    public void setStrPromoteXieChengTips(String strPromoteXieChengTips, boolean isVisilibe) {
        this.strPromoteXieChengTips = strPromoteXieChengTips;
        if (StringUtils.isNotEmpty(strPromoteXieChengTips) && mContext != null && isVisilibe) {
            DialogUtils.showDialog(mContext, null, strPromoteXieChengTips);
        }
    }

    /**
     * A tip with a title or picture is one of the conditions for the mileage row; an existing
     * HotelOperationModule gets the new tip on the next mileage bind through updateTip.
     */
    public void setBigOperatingTip(BigOperatingTip bigOperatingTip) {
        this.bigOperatingMileage = bigOperatingTip;
    }

    public void setHotelMileageListener(HotelMileageListener hotelMileageListener) {
        this.hotelMileageListener = hotelMileageListener;
    }

    public void setYouHuiCallBack(HotelYouHuiCallBack YouHuiCallBack) {
        this.youHuiCallBack = YouHuiCallBack;
    }

    public void setCallerListener(HotelCallerListener listener) {
        this.callerListener = listener;
    }

    private HotelYouHuiCallBack youHuiCallBack;
    private HotelYouHuiWindowNew youHuiWindow;

    private HotelCallerListener callerListener;

    // 里程兑换权益的回调
    private HotelMileageListener hotelMileageListener;

    private String[] nums = new String[]{"one",
            "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten"};

    /**
     * Search state copied into the detail intent by navigate2DetailsForMorePSGHotel; set through
     * setSearchCriterias and setSugAreaData.
     */
    private int m_highindex;
    private int m_lowindex;
    private List<HotelSearchChildDataInfo> areaInfos;
    private HotelKeyword hotelKeyword;
    private int m_searchType;
    private HotelFilterSortingItem mCurSortItem;
    private ArrayList<HotelSearchChildDataInfo> leftInfos;

    //热销筛选点击事件回调
    private HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener mOnHotelListHotFilterItemClickListener;

    /**
     * Keeps talentRecommends in line with the current response when TalentRecType is 1 and the
     * list is non-empty, and otherwise empties it. When isPsgUpdate finds a change, the existing
     * list object is refilled in place. When nothing changed, the field is pointed at the
     * response's own list, so a later clear in the else branch also empties that response list.
     */
    public void resetPsgHotel() {
        if (mSearchResponse != null && mSearchResponse.talentRecommends != null && mSearchResponse.talentRecommends.size() > 0 && mSearchResponse.TalentRecType == 1) {
            // 主题推荐酒店有变化时，更新列表中的内容
            if (talentRecommends != null && isPsgUpdate(talentRecommends, mSearchResponse.talentRecommends)) {
                // Refilling in place keeps the same list object that earlier PsgPagerAdapter
                // instances were built with.
                talentRecommends.clear();
                talentRecommends.addAll(mSearchResponse.talentRecommends);
            } else {
                this.talentRecommends = mSearchResponse.talentRecommends;

            }
        } else {
            if (talentRecommends != null) {
                talentRecommends.clear();
            }

        }
    }

    /**
     * 初始化公用数据
     *
     * @param context
     * @param searchParam
     * @param searchResponse
     */
    public HotelListAdapter(BaseVolleyActivity context, HotelSearchParam searchParam, HotelListResponse searchResponse) {
        this.mContext = context;
        mSearchParam = searchParam;
        this.mSearchResponse = searchResponse;
        inflater = LayoutInflater.from(mContext);

        //初始化主题推荐数据
        if (mSearchResponse != null
                && mSearchResponse.TalentRecType == 1 && mSearchResponse.talentRecommends != null && mSearchResponse.talentRecommends.size() > 0) {
            talentRecommends.addAll(mSearchResponse.talentRecommends);
        }


        // Grey applied to every text of a sold-out row.
        colorOfManFang88 = Color.parseColor("#888888");
        main_color = context.getResources().getColor(R.color.ih_main_color);
        redColorStr = mContext.getResources().getString(R.string.ih_main_color_red_str);
        backColor = context.getResources().getColor(R.color.ih_common_black);
    }


    /**
     * Replaces the response only. mHotelIdHashMap and talentRecommends keep their old contents
     * until computeHotelIdHashMap and resetPsgHotel run.
     */
    public void updata(HotelListResponse mSearchResponse) {
        this.mSearchResponse = mSearchResponse;
    }

    /**
     * Maps each hotel id to its index. The map is never cleared here, so an id from an earlier
     * response keeps its old index unless the same id appears again. A null or empty list leaves
     * the map unchanged.
     */
    public void computeHotelIdHashMap() {
        if (mSearchResponse != null && mSearchResponse.HotelList != null && mSearchResponse.HotelList.size() > 0) {
            for (int i = 0; i < mSearchResponse.HotelList.size(); i++) {
                HotelListItem hotelListItem = mSearchResponse.HotelList.get(i);
                mHotelIdHashMap.put(hotelListItem.getHotelId(), i);
            }
        }
    }

    /**
     * 获取酒店在列表中的位置
     *
     * @param id
     * @return
     */
    private Integer getHotelListPositionForHotelId(String id) {
        // An unknown id gives -1, which the caller's range check rejects.
        Integer position = mHotelIdHashMap.get(id);
        return position == null ? -1 : position;
    }

    /**
     * 异步刷新，更新刷新状态、价格、数据等
     */
    public void updateRefreshPriceForListData(List<AsyncRefreshHotelListManager.AsyncRefreshHotelListCallbackEntity> callbackEntities) {
        if (callbackEntities == null || callbackEntities.isEmpty()) {
            // 细节容错
            return;
        }

        Log.e("AsyncRefreshListManager", "onRefreshHotelList ==>    callbackEntities size:" + callbackEntities.size());

        // Nothing is patched, and no redraw happens, until computeHotelIdHashMap has filled the
        // map. Each entity is matched by hotel id, and its status and both prices overwrite the
        // list entry. An entity without hotelListItem resets all three to 0, and a signed hotel in
        // that state then binds as sold out.
        if (!mHotelIdHashMap.isEmpty() && mSearchResponse != null && mSearchResponse.HotelList != null && mSearchResponse.HotelList.size() > 0) {
            for (AsyncRefreshHotelListManager.AsyncRefreshHotelListCallbackEntity asyncRefreshHotelListManager : callbackEntities) {
                Integer position = getHotelListPositionForHotelId(asyncRefreshHotelListManager.hotelId);
                // The size check rejects indexes left in the map from a longer, earlier list.
                if (position > -1 && position < mSearchResponse.HotelList.size()) {
                    int newRefreshStatus = 0;
                    double newLowestPrice = 0;
                    double newLowestPriceSubCoupon = 0;
                    HotelListItem newHotelListItem = asyncRefreshHotelListManager.hotelListItem;
                    if (newHotelListItem != null) {
                        newRefreshStatus = newHotelListItem.refreshStatus;
                        newLowestPrice = newHotelListItem.getLowestPrice();
                        newLowestPriceSubCoupon = newHotelListItem.getLowestPriceSubCoupon();
                    }
                    mSearchResponse.HotelList.get(position).refreshStatus = newRefreshStatus;
                    mSearchResponse.HotelList.get(position).setLowestPrice(newLowestPrice);
                    mSearchResponse.HotelList.get(position).setLowestPriceSubCoupon(newLowestPriceSubCoupon);
                }
            }

            // One redraw after all entities are applied. Rows whose status left 1 stop their check
            // animation in showHotelLowestPriceNewUI.
            notifyDataSetChanged();
        }
    }

    /**
     * 判断主题推荐的数据是否需要更新
     *
     * @return
     */
    private boolean isPsgUpdate() {
        return isNeedPsgUpdate;
    }

    /**
     * Reports a change when the sizes differ, or when at some index where both groups exist:
     * either first hotel is missing, the new id is empty or differs, the left or right tag counts
     * differ, or the lowest or sub-coupon price differs. Only the first PSGHotelInfo of each group
     * is compared, and tags only by count. Example: two groups on each side and first-hotel prices
     * 199 against 189 in group 0 gives true. The result is also stored in isNeedPsgUpdate.
     */
    private boolean isPsgUpdate(List<TalentRecommend> first, List<TalentRecommend> old) {
        int firstSize = 0;
        int oldSize = 0;
        if (first != null) {
            firstSize = first.size();
        }
        if (old != null) {
            oldSize = old.size();
        }
        isNeedPsgUpdate = false;
        if (firstSize != oldSize) {
            isNeedPsgUpdate = true;
            return true;
        } else {
            // The sizes are equal at this point, so each index is valid in both lists.
            for (int i = 0; i < firstSize; i++) {
                TalentRecommend firstPsgHotel = null;
                TalentRecommend oldPsgHotel = null;
                PSGHotelInfo firstPsgHotelInfo = null;
                PSGHotelInfo oldPsgHotelInfo = null;
                if (first != null) {
                    firstPsgHotel = first.get(i);
                }
                if (old != null) {
                    oldPsgHotel = old.get(i);
                }
                // A null group on either side is skipped and does not count as a change.
                if (firstPsgHotel != null && oldPsgHotel != null) {
                    if (firstPsgHotel.getpSGHotelInfos() != null && !firstPsgHotel.getpSGHotelInfos().isEmpty()) {
                        firstPsgHotelInfo = firstPsgHotel.getpSGHotelInfos().get(0);
                    }
                    if (oldPsgHotel.getpSGHotelInfos() != null && !oldPsgHotel.getpSGHotelInfos().isEmpty()) {
                        oldPsgHotelInfo = oldPsgHotel.getpSGHotelInfos().get(0);
                    }
                    if (firstPsgHotelInfo == null || oldPsgHotelInfo == null) {
                        isNeedPsgUpdate = true;
                        return true;
                    }
                    String firstPsgHotelId = firstPsgHotelInfo.getHotelId();
                    String oldPsgHotelId = oldPsgHotelInfo.getHotelId();
                    // An empty id in the new list counts as a change even when the old id is empty
                    // too.
                    if (HotelUtils.isEmptyValue(firstPsgHotelId) || !firstPsgHotelId.equals(oldPsgHotelId)) {
                        isNeedPsgUpdate = true;
                        return true;
                    }
                    List<ProductTagInfo> oldPsgHotelInfoLefts = oldPsgHotelInfo.getLeftTagInfos();
                    List<ProductTagInfo> oldPsgHotelInfoRights = oldPsgHotelInfo.getRightTagInfos();
                    List<ProductTagInfo> firstPsgHotelInfoLefts = firstPsgHotelInfo.getLeftTagInfos();
                    List<ProductTagInfo> firstPsgHotelInfoRights = firstPsgHotelInfo.getRightTagInfos();
                    int firstLeftSize;
                    int firstRightSize;
                    int oldLeftSize;
                    int oldRightSize;
                    if (oldPsgHotelInfoLefts == null) {
                        oldLeftSize = 0;
                    } else {
                        oldLeftSize = oldPsgHotelInfoLefts.size();
                    }
                    if (oldPsgHotelInfoRights == null) {
                        oldRightSize = 0;
                    } else {
                        oldRightSize = oldPsgHotelInfoRights.size();
                    }
                    if (firstPsgHotelInfoLefts == null) {
                        firstLeftSize = 0;
                    } else {
                        firstLeftSize = firstPsgHotelInfoLefts.size();
                    }
                    if (firstPsgHotelInfoRights == null) {
                        firstRightSize = 0;
                    } else {
                        firstRightSize = firstPsgHotelInfoRights.size();
                    }
                    if (oldLeftSize != firstLeftSize || oldRightSize != firstRightSize) {
                        isNeedPsgUpdate = true;
                        return true;
                    }
                    double firstLowePrice = 0;
                    double oldLowePrice = 0;
                    double firstLowePriceSubCoupon = 0;//结尾带SubCoupon的价格的是减优惠券价格
                    double oldLowePriceSubCoupon = 0;
                    oldLowePrice = oldPsgHotelInfo.getLowestPrice();
                    oldLowePriceSubCoupon = oldPsgHotelInfo.getLowestPriceSubCoupon();
                    firstLowePrice = firstPsgHotelInfo.getLowestPrice();
                    firstLowePriceSubCoupon = firstPsgHotelInfo.getLowestPriceSubCoupon();
                    if ((oldLowePrice != firstLowePrice) || oldLowePriceSubCoupon != firstLowePriceSubCoupon) {
                        isNeedPsgUpdate = true;
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * 从货币标识得到价格符号
     *
     * @return
     */
    private String getPriceSymbol(String currency) {
        // null gives no symbol. HKD must match exactly, while RMB is compared after upper-casing,
        // so "rmb" also gets the price-symbol resource. Any other code, for example USD, is shown
        // as the code itself.
        if (currency == null)
            return "";

        if (CURRENCY_HKD.equals(currency))
            return PRICESYMBOL_HKD;
        if (CURRENCY_RMB.equals(currency.toUpperCase()))
            return mContext.getString(R.string.ih_price_symbol);

        return currency;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the highest type id in use (6), because ListView keeps one recycle bin
        // per type index.
        return 7;
    }

    @Override
    public int getCount() {
        // Counts the hotel rows plus each enabled special row, checking every insertion against
        // the running total so that a row is counted only when the list reaches its position.
        // Example: 20 hotels with mileage on and two filter infos present go 20, then 21 for
        // mileage, then 22 since 21 ≥ 10, then 23 since 22 − 1 = 21 ≥ 18, so 23 rows. A null or
        // empty list gives 0, so no special row appears without hotels.
        int count = 0;
        if (mSearchResponse != null && mSearchResponse.HotelList != null
                && mSearchResponse.HotelList.size() > 0) {

            int baseDate = mSearchResponse.HotelList.size();

            // The mileage row needs at least three hotels before it.
            if (baseDate >= POSITION_MILEAGE_REQUITYL && isMilageEquitySwitchOpen()) {
                baseDate++;
            }
            if (isNeedShowThematicRecommendationInSpecialPosition()) {
                baseDate++;
            }
            if (isShowHotelPraiseRankEntrance()) {
                baseDate++;
            }
            // The psg slot is counted once the running total reaches 9; it is the row at position 9.
            if (isNeedShowPsgHotel()) {
                if (baseDate >= 9) {
                    baseDate++;
                }
            }

            // 添加热销筛选;
            int hotFilterSubOffset = 0;

            // hotFilterSubOffset counts the filter rows already added, so each threshold (10, 18,
            // 24, 30) compares the total without them.
            if (baseDate - hotFilterSubOffset >= HOT_FILTER_SHOW_POSITION_1) {
                if (isNeedShowHotFilterInSpecialPosition(1)) {
                    hotFilterSubOffset++;
                    baseDate++;
                }
            }

            if (baseDate - hotFilterSubOffset >= 18) {
                if (isNeedShowHotFilterInSpecialPosition(2)) {
                    hotFilterSubOffset++;
                    baseDate++;
                }
            }
            if (baseDate - hotFilterSubOffset >= 24) {
                if (isNeedShowHotFilterInSpecialPosition(3)) {
                    hotFilterSubOffset++;
                    baseDate++;
                }
            }

            if (baseDate - hotFilterSubOffset >= 30) {
                if (isNeedShowHotFilterInSpecialPosition(4)) {
                    hotFilterSubOffset++;
                    baseDate++;
                }
            }
            count = baseDate;

            // The few-result row adds one slot after all other counting.
            if (hotelListFewCount > 0 && hotelListFewCount <= 3) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the HotelList entry at the adapter position as given; no special-row mapping is
        // applied here.
        return mSearchResponse.HotelList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The predicates are tried in this order, and the first match wins. At position 9 the
        // praise-rank row comes before the PSG pager, and a hot filter type comes before every
        // other type. A position no predicate claims is a hotel row.
        return isHotFilterViewType(position) ? VIEW_TYPE_HOT_FILTER : //热销筛选
                isPraiseRankHotelViewType(position) ? VIEW_TYPE_PRAISE_RANK_HOTEL :// 口碑酒店榜单
                isPsgHotelViewType(position) ? VIEW_TYPE_PSG :// 主题推荐酒店
                        isFewResultType(position) ? VIEW_TYPE_FEW_RESULT :// 显示精品少结果
                                isMilageEquityViewType(position) ? VIEW_TYPE_MILEAGE_REQUITY :
                                        isThematicRecommendationType(position) ? VIEW_TYPE_THEMATIC_RECOMMENDATION :// 主题推荐
                                                VIEW_TYPE_NORMAL;
    }

    private boolean isFewResultType(int position) {
        // The row sits right after hotelListFewCount hotels; for example, 2 hotels put it at
        // position 2.
        return (hotelListFewCount > 0 && hotelListFewCount <= 3 && position == hotelListFewCount);
    }

    private boolean isPsgHotelViewType(int position) {
        // Fixed at position 9, which is why getCount counts it only once the running total reaches
        // nine.
        if (isNeedShowPsgHotel() && position == 9) {
            return true;
        }
        return false;
    }

    // 里程项
    private boolean isMilageEquityViewType(int position) {
        return position == POSITION_MILEAGE_REQUITYL && isMilageEquitySwitchOpen();
    }

    /**
     * Five gates must all pass: the user has not closed the row, the list is not a few-result
     * list, a tip exists, the tip has a title or a background image, and the TMileageEquityDisplay
     * preference is true (false if unset). getCount, getItemViewType and calculateRealPosition all
     * call this method, so any change to these inputs needs notifyDataSetChanged.
     */
    public boolean isMilageEquitySwitchOpen() {

        if (!isCanshowMileage) {
            return false;
        }

        if (hotelListFewCount > 0 && hotelListFewCount <= 3) {
            // 几乎没结果了，不展示里程权益
            return false;
        }

        if (bigOperatingMileage == null) {
            return false;
        }

        if (StringUtils.isEmpty(bigOperatingMileage.getFirstTitle()) && StringUtils.isEmpty(bigOperatingMileage.getBgPicUrl())) {
            return false;
        }

        if (!Utils.getBooleanPref("TMileageEquityDisplay", false)) {
            //开关没打开，就不显示
            return false;
        }

        return true;
    }

    private boolean isThematicRecommendationType(int position) {
        // Position 15 is a theme row only when theme hotels exist and the list holds at least 14
        // hotels; otherwise it falls through to the other types.
        if (position == POSITION_THEMATIC_RECOMMENDATION) {
            return isNeedShowThematicRecommendationInSpecialPosition();
        }
        return false;
    }

    /**
     * A few-result list (hotelListFewCount 1 to 3) produces no hot filter view type.
     */
    private boolean isHotFilterViewType(int position) {
        if (hotelListFewCount > 0 && hotelListFewCount <= 3) {
            return false;
        }

        //周边推荐酒店时不展示
        if (mSearchResponse != null && mSearchResponse.SurroundRecomHotels != null && mSearchResponse.SurroundRecomHotels.size() > 0) {
            return false;
        }

        // Before these checks, the method returns false for a few-result list and whenever
        // surround recommended hotels are present, whatever the filter data. Each display position
        // then needs the filter info at the matching 1-based slot.
        if (position == HOT_FILTER_SHOW_POSITION_1 && isNeedShowHotFilterInSpecialPosition(1)) {
            return true;
        } else if (position == HOT_FILTER_SHOW_POSITION_2 && isNeedShowHotFilterInSpecialPosition(2)) {
            return true;
        } else if (position == HOT_FILTER_SHOW_POSITION_3 && isNeedShowHotFilterInSpecialPosition(3)) {
            return true;
        }else if (position == HOT_FILTER_SHOW_POSITION_4 && isNeedShowHotFilterInSpecialPosition(4)) {
            return true;
        }
        return false;
    }

    private boolean isNeedShowThematicRecommendationInSpecialPosition() {
        // The theme row needs a non-empty themeHotel list and at least
        // POSITION_THEMATIC_RECOMMENDATION − 1 = 14 hotels.
        if (mSearchResponse == null
                || mSearchResponse.themeHotel == null
                || mSearchResponse.themeHotel.isEmpty()
                || mSearchResponse.HotelList == null
                || mSearchResponse.HotelList.size() < POSITION_THEMATIC_RECOMMENDATION - 1) {
            return false;
        }
        return true;
    }

    /**
     * position is the 1-based filter slot (1 to 4), not an adapter position. Slot n needs an n-th
     * IntellectFilterInfo that holds at least one IntellectFilter. Example: with two infos, slot 3
     * fails the size check, and slot 2 reads index 1.
     */
    public boolean isNeedShowHotFilterInSpecialPosition(int position) {
        if (fromWhere == RENQIRANKINGLISTACTIVITY) {
            return false;
        }

        if (mSearchResponse == null || mSearchResponse.getHotelFilterRemakeInfo() == null || mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo() == null || mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo().size() < position) {
            return false;
        }

        if (mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo().get(position - 1) == null
                || mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo().get(position - 1).getIntellectFilter() == null
                || mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo().get(position - 1).getIntellectFilter().size() < 1) {
            return false;
        }

        return true;
    }


    private boolean isPraiseRankHotelViewType(int position) {
        // Shares position 9 with the PSG pager; getItemViewType tests this predicate first.
        return (position == 9) && isShowHotelPraiseRankEntrance();
    }

    //显示口碑酒店榜单的入口
    private boolean isShowHotelPraiseRankEntrance() {
        // Needs at least nine hotels and a top-1 praise hotel in the response.
        if (fromWhere == RENQIRANKINGLISTACTIVITY) {
            return false;
        }

        return (mSearchResponse != null
                && mSearchResponse.HotelList != null
                && mSearchResponse.HotelList.size() >= 9
                && mSearchResponse.getPraiseHotelTop1() != null);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is computed before the null check because a recycled convertView always matches
        // this type. Inflation and holder binding run once per view; data filling runs on every
        // call.
        int viewType = getItemViewType(position);

        if (convertView == null) {
            // 根据视图类型加载不同布局文件
            if (inflater == null) {
                inflater = LayoutInflater.from(mContext);
            }
            switch (viewType) {
                case VIEW_TYPE_PRAISE_RANK_HOTEL:
                    convertView = inflater.inflate(R.layout.ih_constraint_hotel_list_praise_rank_item, parent, false);
                    bindPraiseRankViewHolder(convertView);
                    break;
                case VIEW_TYPE_FEW_RESULT:
                    convertView = inflater.inflate(R.layout.ih_hotel_list_item_few_result, parent, false);
                    bindFewResultViewHolder(convertView);
                    break;
                case VIEW_TYPE_NORMAL:
                    convertView = inflater.inflate(R.layout.ih_hotel_list_item_new, parent, false);
                    bindViewHolderNewUI(convertView, VIEW_TYPE_NORMAL);
                    break;
                case VIEW_TYPE_HOT_FILTER:
                    convertView = inflater.inflate(R.layout.ih_hotel_list_hot_filter, parent, false);
                    bindHotFilterViewHolder(convertView);
                    break;
                case VIEW_TYPE_MILEAGE_REQUITY:
                    convertView = inflater.inflate(R.layout.ih_hotel_list_mileage_requity, parent, false);
                    bindMileageViewHolder(convertView);
                    break;
                case VIEW_TYPE_THEMATIC_RECOMMENDATION:
                    convertView = inflater.inflate(R.layout.ih_hotel_list_thematic_recommendation, parent, false);
                    bindThematicRecommendationViewHolder(convertView);
                    break;
                case VIEW_TYPE_PSG:
                    convertView = inflater.inflate(R.layout.ih_hotel_list_item_psg, parent, false);
                    // No holder is attached. The fill step below casts the root to
                    // AutoHeightViewPager, so this layout's root must be that class, and it sets a
                    // new PsgPagerAdapter with the current coupon flag on every bind.
                    break;
                default:
                    break;
            }
        }

        // 根据视图类型填充数据
        if (viewType == VIEW_TYPE_PRAISE_RANK_HOTEL) {
            handlePraiseRankHotel(convertView);
        } else if (viewType == VIEW_TYPE_HOT_FILTER) {
            handleHotFilter(convertView, position);
        } else if (viewType == VIEW_TYPE_FEW_RESULT) {
            handleViewFewResult(convertView);
        } else if (viewType == VIEW_TYPE_MILEAGE_REQUITY) {
            handleMileageView(convertView);
        } else if (viewType == VIEW_TYPE_THEMATIC_RECOMMENDATION) {
            handleThematicRecommendation(convertView, position);
        } else if (viewType == VIEW_TYPE_PSG) {
            ((AutoHeightViewPager) convertView).setAdapter(new PsgPagerAdapter(mContext, talentRecommends, mSearchResponse.isShowSubCouponPrice()));
        } else {
            // Hotel rows first turn the adapter position into a HotelList index.
            onListItemPopulate(convertView, calculateRealPosition(position));
        }
        return convertView;
    }


    /**
     * Views of the few-result row, cached by bindFewResultViewHolder and read back through the
     * tag.
     */
    private class FewResultHolder {
        private View relativeLayout;
        private CheckableFlowLayout tagFlowLayout;
        private View deleteAll;
    }

    private void bindFewResultViewHolder(View view) {

        FewResultHolder holder = new FewResultHolder();
        holder.relativeLayout = view.findViewById(R.id.hotel_list_fewresult_relative);
        holder.tagFlowLayout = (CheckableFlowLayout) view.findViewById(R.id.hotel_list_few_result_tag_folow);
        holder.deleteAll = view.findViewById(R.id.hotel_list_few_result_delete_all);
        view.setTag(holder);
    }

    private void handleViewFewResult(View convertView) {

        FewResultHolder holder = (FewResultHolder) convertView.getTag();
        // Sends the filterdeleteshow2 page track on every bind, including rebinds on scroll. The
        // host NewHotelListActivity then fills the selected-filter tags and the delete-all view.
        HotelProjecMarktTools.trackPage(mContext, "filterdeleteshow2");
        holder.relativeLayout.setVisibility(View.VISIBLE);
        ((NewHotelListActivity) mContext).showSelectedFilterTag(holder.tagFlowLayout, holder.deleteAll);
    }


    public class HotFilterViewHolder {
        private TextView title;
        private RecyclerView recyclerView;
    }


    /**
     * Each HotelListHotFilterAdapter created in handleHotFilter gets this listener, so a change
     * reaches a filter row only when that row is bound again.
     */
    public void setOnHotFilterItemClickListener(HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener onItemClickListener){
        this.mOnHotelListHotFilterItemClickListener = onItemClickListener;
    }

    /**
     * Builds a new HotelListHotFilterAdapter on every bind from the whole IntellectFilterInfo list
     * plus the adapter position (10, 19, 26 or 33). The grid is hidden when the response has no
     * filter data.
     */
    private void handleHotFilter(View convertView, int position) {

        HotFilterViewHolder holder = (HotFilterViewHolder) convertView.getTag();
        // Turning the grid visible first undoes a GONE left by an earlier bind of this recycled
        // view.
        holder.recyclerView.setVisibility(View.VISIBLE);
        if (mSearchResponse != null && mSearchResponse.getHotelFilterRemakeInfo() != null
                && mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo() != null) {

            HotelListHotFilterAdapter hotelListHotFilterAdapter = new HotelListHotFilterAdapter(mContext, mSearchResponse.getHotelFilterRemakeInfo().getIntellectFilterInfo(), position);
            hotelListHotFilterAdapter.setOnItemClickListener(mOnHotelListHotFilterItemClickListener);
            holder.recyclerView.setAdapter(hotelListHotFilterAdapter);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    private class ThematicRecommendationViewHolder {
        HorizontalListView2 listView;
    }

    /**
     * Caches the horizontal list once per inflated view; handleThematicRecommendation gives it a
     * new adapter on each bind.
     */
    private void bindThematicRecommendationViewHolder(View view) {
        ThematicRecommendationViewHolder holder = new ThematicRecommendationViewHolder();
        holder.listView = (HorizontalListView2) view.findViewById(R.id.hotel_list_thematic_recommendation_list);
        view.setTag(holder);
    }

    /**
     * Sets a new HotelListThemeRecommendAdapter and click listener on each bind. The list is
     * hidden when the response has no theme hotels.
     */
    private void handleThematicRecommendation(View convertView, int position) {
        ThematicRecommendationViewHolder holder = (ThematicRecommendationViewHolder) convertView.getTag();
        if (mSearchResponse != null
                && mSearchResponse.themeHotel != null && !mSearchResponse.themeHotel.isEmpty()) {
            holder.listView.setVisibility(View.VISIBLE);

            HotelListThemeRecommendAdapter adapter = new HotelListThemeRecommendAdapter(mSearchResponse.themeHotel);
            holder.listView.setAdapter(adapter);
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The click's own position parameter shadows the row position and indexes the
                    // theme list. A tap opens WebViewActivity with the item's url, and an item
                    // with an empty url does nothing.
                    if (!TextUtils.isEmpty(adapter.getItem(position).url)) {
                        Intent goToDetailNativeIntent = new Intent(mContext, WebViewActivity.class);
                        goToDetailNativeIntent.putExtra("url", adapter.getItem(position).url);
                        mContext.startActivity(goToDetailNativeIntent);
                    }
                }
            });
        } else {
            holder.listView.setVisibility(View.GONE);
        }


    }

    public class MileageViewHolder {
        private LinearLayout operationInfo;
    }

    private void bindMileageViewHolder(View view) {

        MileageViewHolder holder = new MileageViewHolder();

        holder.operationInfo = (LinearLayout) view.findViewById(R.id.hotel_operation_info);
        view.setTag(holder);
    }

    /**
     * The HotelOperationModule is built around the first convertView that reaches this point and
     * is afterwards only given the new tip. Its close callback hides the row through
     * clickProcessCloseMileage, and hotelMileageListener receives the tip only when the module is
     * created.
     */
    private void handleMileageView(View convertView) {

        MileageViewHolder holder = (MileageViewHolder) convertView.getTag();

        if (bigOperatingMileage != null
                && (StringUtils.isNotEmpty(bigOperatingMileage.getFirstTitle())
                || StringUtils.isNotEmpty(bigOperatingMileage.getBgPicUrl()))) {

            bigOperatingMileage.getType();

            if (hotelOperationModule == null) {
                hotelOperationModule = new HotelOperationModule(mContext, convertView, bigOperatingMileage, 0);
                hotelOperationModule.setDisplayMode(1);
                hotelOperationModule.updateView();
                hotelOperationModule.setRefreshHotelListListener(new clickProcessCloseMileage());

                if (hotelMileageListener != null) {
                    hotelMileageListener.setBigOPerationTipCacheInfo(bigOperatingMileage);
                }
            } else {
                hotelOperationModule.setDisplayMode(1);
                hotelOperationModule.updateTip(bigOperatingMileage);
            }
            holder.operationInfo.setVisibility(View.VISIBLE);
        } else {
            holder.operationInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Called with the tip once, when the mileage module is first created.
     */
    public interface HotelMileageListener {
        void setBigOPerationTipCacheInfo(BigOperatingTip bigOPerationTipCacheInfo);
    }

    public interface HotelYouHuiCallBack {
        void gotoHotelDetails(int position);
    }


    /**
     * 减一计算真实position
     *
     * @param position
     */
    public int calculateRealPosition(int position) {
        // Subtracts one for each special row before this position, following the order in which
        // getCount adds them; the original position is kept for the theme check. Example: no
        // few-result row, mileage on, filter slot 1 present and nothing else. Position 12 becomes
        // 11 after the mileage row at 3, then 10 after the filter at 10, so the row shows
        // HotelList[10].
        int adapterPosition = position;

        // A few-result row at index k shifts every later row; with k = 2, position 3 shows hotel
        // 2.
        if (position > hotelListFewCount && hotelListFewCount > 0 && hotelListFewCount <= 3) {
            position--;
        }

        if (position > 2 && isMilageEquitySwitchOpen()) {
            position--;
        }

        // Praise-rank and PSG both sit at 9, and each is subtracted when enabled, just as getCount
        // counts each.
        if (position > 8 && isShowHotelPraiseRankEntrance()) {
            // 第10
            position--;
        }

        if (position > 8 && isNeedShowPsgHotel()) {
            // 第10
            position--;
        }

        // These thresholds are one lower with the PSG row because it has already been subtracted.
        // With PSG, position 11 arrives here as 10 and leaves as hotel 9 (hotels 0–8, PSG at 9,
        // filter at 10). Without PSG, 11 leaves as hotel 10.
        if (isNeedShowPsgHotel()) {
            if (position > 8 && isNeedShowHotFilterInSpecialPosition(1)) {
                position--;
            }
            if (position > 16 && isNeedShowHotFilterInSpecialPosition(2)) {
                position--;
            }
            if (position > 22 && isNeedShowHotFilterInSpecialPosition(3)) {
                position--;
            }
            if (position > 28 && isNeedShowHotFilterInSpecialPosition(4)) {
                position--;
            }
        } else {
            if (position > 9 && isNeedShowHotFilterInSpecialPosition(1)) {
                position--;
            }
            if (position > 17 && isNeedShowHotFilterInSpecialPosition(2)) {
                position--;
            }
            if (position > 23 && isNeedShowHotFilterInSpecialPosition(3)) {
                position--;
            }
            if (position > 29 && isNeedShowHotFilterInSpecialPosition(4)) {
                position--;
            }
        }

        // Uses >= because the theme row's own position would otherwise map onto a hotel. This is
        // applied last, and compares the original adapter position.
        if (adapterPosition >= POSITION_THEMATIC_RECOMMENDATION && isNeedShowThematicRecommendationInSpecialPosition()) {
            position--;
        }

        return position;
    }


    /**
     * Views of the praise-rank row, bound once by bindPraiseRankViewHolder and filled by
     * handlePraiseRankHotel.
     */
    public class HotelPraiseRankViewHolder {
        private TextView title;
        private ImageView image;
        private TextView hotelName;
        private TextView comment; //评分
        private TextView star; //酒店星级
        private TextView priceValue; //价格
        private TextView priceSymbol; //符号
        private TextView priceSuffix;//起
        private TextView noPriceTip;
    }

    /**
     * 人气排行榜
     *
     * @param view
     */
    private void bindPraiseRankViewHolder(View view) {

        HotelPraiseRankViewHolder holder = new HotelPraiseRankViewHolder();

        holder.title = (TextView) view.findViewById(R.id.hotel_list_praise_rank_tittle);
        holder.image = (ImageView) view.findViewById(R.id.hotel_list_praise_rank_hotelimage);
        holder.hotelName = (TextView) view.findViewById(R.id.hotel_list_praise_rank_hotelname);
        holder.comment = (TextView) view.findViewById(R.id.hotel_list_praise_rank_hotelcomment);
        holder.star = (TextView) view.findViewById(R.id.hotel_list_praise_rank_hotelstar);
        holder.priceValue = (TextView) view.findViewById(R.id.hotel_list_praise_rank_hotelprice);
        holder.priceSymbol = (TextView) view.findViewById(R.id.hotel_list_praise_rank_hotelprice_sys);
        holder.priceSuffix = (TextView) view.findViewById(R.id.hotel_list_praise_rank_hotelprice_qi);
        holder.noPriceTip = (TextView) view.findViewById(R.id.hotel_list_praise_rank_nopricetip);
        view.setTag(holder);
    }

    /**
     * 显示人气排行榜
     *
     * @param convertView
     */
    private void handlePraiseRankHotel(View convertView) {

        // Reads the top-1 praise hotel from the response on each bind and does nothing when it is
        // null. The title is the search city name followed by fixed text.
        HotelListItem praiseHotelTop1 = mSearchResponse.getPraiseHotelTop1();

        if (praiseHotelTop1 == null) {
            return;
        }

        HotelPraiseRankViewHolder holder = (HotelPraiseRankViewHolder) convertView.getTag();
        holder.title.setText(mSearchParam.getCityName() + "口碑酒店榜单");

        // 酒店图片
        ImageLoader.displayImageWithErrorRes(praiseHotelTop1.getPicUrl(), R.drawable.ih_img_recommend_item, holder.image);

        // 酒店名称
        holder.hotelName.setText(praiseHotelTop1.getHotelName());


        // 点评分数
        if (praiseHotelTop1.getCommentScore() != null && praiseHotelTop1.getCommentDes() != null
                && !praiseHotelTop1.getCommentScore().equals(BigDecimal.ZERO)) {
            // The score appears only when both a score and a description exist and the score is
            // not BigDecimal.ZERO; otherwise the row shows 0.0.
            holder.comment.setText(praiseHotelTop1.getCommentScoreString().toString());
        } else {
            holder.comment.setText("0.0");
        }

        // 酒店星级
        holder.star.setText(HotelUtils.getLevelName(praiseHotelTop1.isApartment(), praiseHotelTop1.getNewStarCode()));

        // 价格
        if (praiseHotelTop1.getLowestPrice() <= 0) {
            // 无价格，或销售完
            if (praiseHotelTop1.isUnsigned()) {
                // With no price, an unsigned hotel reads as having no quote and any other hotel as
                // sold out. Symbol, value and suffix are hidden in that case.
                holder.noPriceTip.setText("暂无报价");
            } else {
                holder.noPriceTip.setText("已售完");
            }
            holder.noPriceTip.setVisibility(View.VISIBLE);
            holder.priceSymbol.setVisibility(View.GONE);
            holder.priceValue.setVisibility(View.GONE);
            holder.priceSuffix.setVisibility(View.GONE);
        } else {

            //减券价格
            double lowestPrice = -1;
            // Uses the same coupon switch as the hotel rows: the sub-coupon price when the
            // response asks for it, otherwise the lowest price.
            if (mSearchResponse.isShowSubCouponPrice()) {
                lowestPrice = praiseHotelTop1.getLowestPriceSubCoupon();
            } else {
                lowestPrice = praiseHotelTop1.getLowestPrice();
            }

            // 四舍五入

            holder.priceSymbol.setText(getPriceSymbol(praiseHotelTop1.getCurrency()));
            // Math.round rounds half up, so 299.5 shows as 300 and 299.4 as 299.
            holder.priceValue.setText("" + Math.round(lowestPrice));

            holder.priceSymbol.setVisibility(View.VISIBLE);
            holder.priceValue.setVisibility(View.VISIBLE);
            holder.priceSuffix.setVisibility(View.VISIBLE);
            holder.noPriceTip.setVisibility(View.GONE);
        }


    }

    /**
     * Creates the shared pager adapter once, and only when groups exist; otherwise it returns null
     * and tries again on the next call.
     */
    private PsgPagerAdapter preLoadPsgPagerAdapter() {
        if (psgPagerAdapter == null) {
            if (talentRecommends != null && !talentRecommends.isEmpty()) {
                psgPagerAdapter = new PsgPagerAdapter(mContext, talentRecommends, mSearchResponse.isShowSubCouponPrice());
            }
        }
        return psgPagerAdapter;
    }

    /**
     * 主题推荐埋点
     *
     * @param themeName
     */
    private void recordPsgSearchInfo(String themeName) {
        // Sends recommendhoteltop on hotelListPage with the check-in and check-out dates
        // reformatted as yyyy/MM/dd, the city name and the theme name.
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("ocit", HotelUtils.formatDate("yyyy/MM/dd", HotelUtils.toDate(mSearchParam.CheckInDate)));
        infoEvent.put("ocot", HotelUtils.formatDate("yyyy/MM/dd", HotelUtils.toDate(mSearchParam.CheckOutDate)));
        infoEvent.put("hcty", mSearchParam.CityName);
        infoEvent.put("sthm", themeName);
        HotelProjecMarktTools.trackEvent(mContext, "hotelListPage", "recommendhoteltop", infoEvent);
    }

    /**
     * 跳转主题推荐酒店详情
     *
     * @param themeId
     * @param themeName
     * @param psgHotelInfo
     */
    private void navigate2DetailsForMorePSGHotel(int themeId, String themeName, PSGHotelInfo psgHotelInfo) {
        // Opens hotel details for a recommended hotel and carries the theme, the search parameters
        // and the sort state. Without a break in the loop, the last reason whose themeId matches
        // wins, and its text is passed only when it is non-empty.
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(mContext);
        intent.putExtra("recommendThemeName", themeName);
        intent.putExtra("isGlobal", HotelMergeUtils.isGlobal);
        intent.putExtra("isGat", HotelMergeUtils.isGat);
        if (psgHotelInfo.getRecommendReasons() != null && psgHotelInfo.getRecommendReasons().size() > 0) {
            RecommendReason recommendReason = null;
            for (RecommendReason reason : psgHotelInfo.getRecommendReasons()) {
                if (themeId == reason.getThemeId()) {
                    recommendReason = reason;
                }
            }
            if (recommendReason != null && HotelUtils.isNotEmpty(recommendReason.getReason())) {
                intent.putExtra("PSGRecommendReasonNew", recommendReason.getReason());
            }
        }
        // The new request takes dates, city and open event from the search, and hotel id, unsigned
        // flag, around-sale flag and a non-empty loom from the recommended hotel.
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.pageOpenEvent = mSearchParam.pageOpenEvent;
        requestParam.CityName = mSearchParam.CityName;
        requestParam.CheckInDate = mSearchParam.CheckInDate;
        requestParam.CheckOutDate = mSearchParam.CheckOutDate;
        requestParam.HotelId = psgHotelInfo.getHotelId();
        boolean isUnsigned = psgHotelInfo.isUnsigned();
        intent.putExtra("IsUnsigned", isUnsigned);
        requestParam.IsUnsigned = isUnsigned;
        requestParam.IsAroundSale = psgHotelInfo.isIsAroundSale();
        if (!HotelUtils.isEmptyValue(psgHotelInfo.getLoom())) {
            requestParam.setLoom(psgHotelInfo.getLoom());
        }
        intent.putExtra("HotelSearchParamToTalentRecommend", mSearchParam);
        intent.putExtra("keywordinfo", hotelKeyword);
        intent.putExtra("search_type", m_searchType);
        intent.putExtra("highindex", m_highindex);
        intent.putExtra("lowindex", m_lowindex);
        intent.putExtra("curSortType", mCurSortItem);
        intent.putExtra("HotelInfoRequestParam", requestParam);
        intent.putExtra("orderEntrance", 1005);
        intent.putExtra(AppConstants.ENTRANCE_ID, HotelSearchTraceIDConnected.getIdWithTalentRecommemdList.getStrEntraceId());
        intent.putExtra(AppConstants.ACTIVITY_ID, HotelSearchTraceIDConnected.getIdWithTalentRecommemdList.getStrActivityId());
        mContext.startActivity(intent);
    }


    /**
     * The pager row needs isLMHotelSearch to be false, at least one group, hotels in group 0
     * (other groups are not checked), and a caller other than the ranking list.
     */
    private boolean isNeedShowPsgHotel() {

        if (mSearchParam.isLMHotelSearch()) {

            return false;
        }

        if (talentRecommends == null || talentRecommends.size() == 0) {
            return false;
        }

        if (talentRecommends.get(0).getpSGHotelInfos() == null
                || talentRecommends.get(0).getpSGHotelInfos().size() == 0) {
            return false;
        }
        if (fromWhere == RENQIRANKINGLISTACTIVITY) {
            return false;
        }
        return true;
    }

    /**
     * 普通酒店item
     *
     * @param view
     * @param viewType
     */
    private void bindViewHolderNewUI(View view, int viewType) {
        // Looks up every view of a hotel row once per inflation. getView calls this only with
        // VIEW_TYPE_NORMAL, so the type check in setLoginLowerViewNewUI passes for these holders.
        ViewHolder holder = new ViewHolder();
        holder.viewType = viewType;
        holder.areaPosition = (TextView) view.findViewById(R.id.hotel_list_item_area_poisition);
        holder.businessCircle = (TextView) view.findViewById(R.id.hotel_list_item_business_circle);
        holder.image = (RoundedImageView) view.findViewById(R.id.hotel_list_item_image);
        holder.price = (TextView) view.findViewById(R.id.hotel_list_item_price);
        holder.priceLabel = (TextView) view.findViewById(R.id.hotel_list_item_price_label);
        holder.hourText = (TextView) view.findViewById(R.id.hotel_list_item_hour_text);
        holder.priceSymbol = (TextView) view.findViewById(R.id.hotel_list_item_price_symble);
        holder.priceLayout = view.findViewById(R.id.hotel_list_item_pricelayout);
        holder.cuHuashu = (TextView) view.findViewById(R.id.hotel_list_item_cu_huashu);
        holder.cuHuashuLayout = (LinearLayout) view.findViewById(R.id.hotel_list_item_cu_huashu_layout);
        holder.flashSaleLayout = (LinearLayout) view.findViewById(R.id.hotel_list_item_flash_sale_layout);
        holder.flashSaleImage = (ImageView) view.findViewById(R.id.hotel_list_item_flash_sale_image);
        holder.flashSaleText = (TextView) view.findViewById(R.id.hotel_list_item_flash_sale_text);
        holder.flashSaleImageEnd = (ImageView) view.findViewById(R.id.hotel_list_item_flash_sale_image_end);
        holder.totalComment = (TextView) view.findViewById(R.id.hotel_list_item_totalcomment);
        holder.unsignTip = (TextView) view.findViewById(R.id.hotel_list_item_unsign_tip);
        holder.unsignTipLayout = view.findViewById(R.id.hotel_list_item_unsign_tip_layout);
        holder.fullHouseLayout = view.findViewById(R.id.hotel_list_item_fullhouse_layout);
        holder.commentsList = (TextView) view.findViewById(R.id.hotel_list_item_comments_list);
        holder.tagLayout = (LinearLayout) view.findViewById(R.id.hotel_list_item_tag_ly);
        holder.gradeDescription = (TextView) view.findViewById(R.id.hotel_list_item_gradedescription);
        holder.recommend = (TextView) view.findViewById(R.id.hotel_list_item_recommend);
        holder.gradeNumberBg = (ImageView) view.findViewById(R.id.hotel_list_item_gradenumber_bg);
        holder.gradeNumber = (TextView) view.findViewById(R.id.hotel_list_item_gradenumber);
        holder.gradeNumberPercent = (TextView) view.findViewById(R.id.hotel_list_item_gradenumber_percent);
        holder.videoIcon = (ImageView) view.findViewById(R.id.hotel_list_item_video_icon);
        holder.loginLower = (TextView) view.findViewById(R.id.hotel_list_item_login_lower);
        holder.container = (ViewGroup) view.findViewById(R.id.hotel_list_item_container);
        holder.adverLabel = (TextView) view.findViewById(R.id.hotel_list_item_adver_label);
        holder.renqiRankBack = (RelativeLayout) view.findViewById(R.id.hotel_list_item_renqi_rank_back);
        holder.renqiRankLayout = (LinearLayout) view.findViewById(R.id.hotel_list_item_renqi_rank_layout);
        holder.zhenhuixuanImage = (ImageView) view.findViewById(R.id.iv_zhenhuixuan_image);
        holder.renQiRank = (TextView) view.findViewById(R.id.hotel_list_item_ren_qi_rank);
        holder.rankIcon = (ImageView) view.findViewById(R.id.iv_ctrip_rank_icon);
        holder.hotelNameBack = (LinearLayout) view.findViewById(R.id.hotel_list_item_hotelname_back);
        holder.hotelNameEnglish = (TextView) view.findViewById(R.id.hotel_list_item_hotelname_english_tv);
        holder.priceTopZhanken = view.findViewById(R.id.hotel_list_item_price_top_zhanken);
        holder.priceTopZhanken2 = view.findViewById(R.id.hotel_list_item_price_top_zhanken2);
        holder.yuanJia = (TextView) view.findViewById(R.id.hotel_list_item_yuan_jia);
        holder.youhuiPtimize = (TextView) view.findViewById(R.id.hotel_list_item_youhui_ptimize);
        holder.priceExtraTax = (TextView) view.findViewById(R.id.hotel_list_price_extra_tax);
        holder.priceTipBack = (LinearLayout) view.findViewById(R.id.hotel_list_item_price_tip_back);
        holder.priceRefreshCheck = (TextView) view.findViewById(R.id.hotel_list_item_price_refresh_check);
        holder.oyuLayout = view.findViewById(R.id.hotel_list_item_oyu_layout);
        holder.oyuBgLine = (LinearLayout) view.findViewById(R.id.hotel_list_item_oyu_bgline);
        holder.leftTopLabel = (HotelLabelView) view.findViewById(R.id.hotel_list_item_left_top_label);
        holder.bottomLabel = (HotelLabelView) view.findViewById(R.id.hotel_list_item_bottom_label);
        holder.bottomLabelVideoDivider = view.findViewById(R.id.hotel_list_item_bottom_label_video_divider);
        view.setTag(holder);
    }


    /**
     * Binds one hotel row. resetVisibility runs first because a recycled view keeps the visibility
     * of the hotel it last showed. The helpers run in a fixed order: the price step sets
     * loginLower before the rank step reads it, and the rank, tag and tip views must be settled
     * before setLoginLowerViewNewUI measures them to place the price. An exception inside the try
     * block is logged and leaves the row partly bound instead of ending the list.
     */
    protected void onListItemPopulate(View convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.resetVisibility();

        // An index outside the list leaves the row in its reset state.
        if (mSearchResponse == null || mSearchResponse.HotelList == null
                || position < 0 || position >= mSearchResponse.HotelList.size()) {
            return;
        }

        HotelListItem hotelItem = mSearchResponse.HotelList.get(position);

        if (hotelItem == null) {
            return;
        }
        //推荐标签
        if (hotelItem.isRecommendHotel() && position == (mSearchResponse.HotelList.size() - mSearchResponse.SurroundRecomHotels.size()) && fromWhere != RENQIRANKINGLISTACTIVITY) {
            // The tag marks the index where the last SurroundRecomHotels.size() entries begin, so
            // only the first of that block shows it.
            convertView.findViewById(R.id.hotel_list_recommend_item_tag).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.hotel_list_recommend_item_tag).setVisibility(View.GONE);
        }

        try {

            // For hour-price hotels, both the full-day and the sub-coupon price must be ≤ 0:
            // lowest 0 with sub-coupon 80 is not sold out, so the hour price can show. An unsigned
            // hotel is never treated as sold out.
            boolean soldOut = false;
            if (hotelItem.isShowHourPrice()){
                soldOut = hotelItem.getLowestPrice() <= 0 && hotelItem.getLowestPriceSubCoupon() <= 0 && !hotelItem.isUnsigned();
            } else {
                soldOut = hotelItem.getLowestPrice() <= 0 && !hotelItem.isUnsigned();
            }
            // 1、图片元素
            setListItemImage(holder, hotelItem);
            // 图片上角标
            setLabelsOnHotelImage(holder, hotelItem);
            // 图片外边框
            setHotelImageBorder(holder, hotelItem);

            // Ad hotels send an adhotel event every time the row is bound, including rebinds while
            // scrolling.
            if (StringUtils.isNotEmpty(hotelItem.getRecommendAdName())) {
                if (holder.adverLabel != null) {
                    holder.adverLabel.setVisibility(View.VISIBLE);
                    holder.adverLabel.setText(hotelItem.getRecommendAdName());
                    setAdsShowMVT(hotelItem);
                }
            } else {
                if (holder.adverLabel != null)
                    holder.adverLabel.setVisibility(View.GONE);
            }

            // 2、酒店名称、星级（品牌、类型、企标等）
            setListItemHotelNameAboutNewUI(holder, hotelItem, soldOut);

            // 3、评分和评论数
            setListItemGradeNewUI(holder, hotelItem, soldOut);

            // 4、距离，商圈，区域等
            showHotelRecallReason(holder, hotelItem, soldOut);

            showHotelBusinessCircle(holder, hotelItem, soldOut);
            // 5、标签——住在再返
            setListItemTagsNewUI(holder.tagLayout, hotelItem, soldOut);

            // 6、价格
            showHotelLowestPriceNewUI(holder, hotelItem, soldOut);
            // 7、人气排名、打折说明
            setListitemRenQiAndHuaShuNewUI(holder, hotelItem, soldOut);


            //8、“无房或更低”;登录补贴
            setLoginLowerViewNewUI(holder, hotelItem, soldOut, position);

            // 最外层的背景布局
            setHotelBrowserBgNewUI(holder, hotelItem, soldOut);

        } catch (Exception e) {
            LogWriter.logError(TAG, "", e);
        }

    }


    /**
     * 酒店列表item图片上的角标
     * 预订过与收藏标志放在底部标签
     *
     * @param holder
     * @param hotelItem
     */
    private void setLabelsOnHotelImage(ViewHolder holder, HotelListItem hotelItem) {
        // 预订过、收藏
        setNativeHotelImageBottomTag(holder, hotelItem);
        // 运营促销标签
        OperationListImagePositionFrame operatingTip = hotelItem.getoListImagePositionFrame();
        // The booked or favorited tag was placed first, and the operating components fill the
        // bottom label only if it is still empty, so that tag wins.
        if (operatingTip != null && operatingTip.getListImagePositionComponents() != null) {
            holder.leftTopLabel.setImageViewHeight(HotelUtils.dipToPx(mContext, 36));
            holder.leftTopLabel
                    .setList(operatingTip.getListImagePositionComponents())
                    .setDirection("TOPLEFT")
                    .setLabelStyle();
            if (holder.bottomLabel.getChildCount() == 0) {
                holder.bottomLabel.setImageViewHeight(HotelUtils.dipToPx(mContext, 27));
                holder.bottomLabel
                        .setList(operatingTip.getListImagePositionComponents())
                        .setDirection("BOTTOM")
                        .setLabelStyle();
            }
            if (holder.leftTopLabel.getChildCount() != 0) {
                holder.leftTopLabel.setVisibility(View.VISIBLE);
            } else {
                holder.leftTopLabel.setVisibility(View.GONE);
            }
        } else {
            holder.leftTopLabel.removeAllViews();
            holder.leftTopLabel.setVisibility(View.GONE);
        }

        // The divider hides only beside an IMAGE-type bottom label. An empty bottom label is
        // INVISIBLE rather than GONE, so it still takes its space.
        if (holder.bottomLabel.getChildCount() == 0) {
            holder.bottomLabelVideoDivider.setVisibility(View.VISIBLE);
        } else if ("IMAGE".equals(holder.bottomLabel.getLabelType())) {
            holder.bottomLabelVideoDivider.setVisibility(View.GONE);
        } else {
            holder.bottomLabelVideoDivider.setVisibility(View.VISIBLE);
        }

        if (holder.bottomLabel.getChildCount() != 0) {
            holder.bottomLabel.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLabel.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 设置酒店图片的外边框
     *
     * @param holder
     * @param hotelItem
     */
    private void setHotelImageBorder(ViewHolder holder, HotelListItem hotelItem) {
        // A non-zero BORDER color from the operating components draws a frame: 3dp padding inside
        // a background of that color with 4dp corners. Otherwise padding goes to zero and a
        // transparent background is applied, which also removes a frame left on a recycled row.
        OperationListImagePositionFrame operatingTip = hotelItem.getoListImagePositionFrame();
        HotelLabelViewHelper helper = new HotelLabelViewHelper();
        if (operatingTip != null && operatingTip.getListImagePositionComponents() != null) {
            helper.setComponents(operatingTip.getListImagePositionComponents());
            int bgColor = helper.getBorderColor("BORDER");
            if (bgColor != 0) {
                int padding = (int) (mContext.getResources().getDimension(R.dimen.ih_dimens_3_dp));
                holder.image.setPadding(padding, padding, padding, padding);
                helper.applyBackground(holder.image, bgColor, (int) mContext.getResources().getDimension(R.dimen.ih_dimens_4_dp));
            } else {
                holder.image.setPadding(0, 0, 0, 0);
                helper.applyBackground(holder.image, mContext.getResources().getColor(R.color.ih_transparent), (int) mContext.getResources().getDimension(R.dimen.ih_dimens_4_dp));
            }
        } else {
            holder.image.setPadding(0, 0, 0, 0);
            helper.applyBackground(holder.image, mContext.getResources().getColor(R.color.ih_transparent), (int) mContext.getResources().getDimension(R.dimen.ih_dimens_4_dp));
        }
    }

    /**
     * 上报广告酒店mvt
     *
     * @param hotelItem
     */
    private void setAdsShowMVT(HotelListItem hotelItem) {
        // The payload is a JSON object with the hotel id, stored under etinf.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hotelid", hotelItem.getHotelId());
        infoEvent.put("etinf", jsonObject);
        HotelProjecMarktTools.trackEvent(mContext, "hotelListPage", "adhotel", infoEvent);
    }

    /**
     * 酒店列表item的酒店名称
     * 酒店名称、星级、品牌、类型、企标等等
     *
     * @param holder
     * @param hotelItem
     */
    private void setListItemHotelNameAboutNewUI(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {
        // Builds the name row through a new HotelNameLineUtils on each call: star level, badge,
        // decoration icon, type icon, brand icon and brand chip. It then renders the name within
        // the width left after the image and the ad label.
        HotelNameLineUtils hotelNameLineUtils = new HotelNameLineUtils(mContext);
        String levelName = HotelUtils.getLevelName(hotelItem.isApartment(), hotelItem.getNewStarCode());
        // 显示等级
        if (levelName != null) {
            hotelNameLineUtils.setStar(true, levelName);
        } else {
            hotelNameLineUtils.setStar(false, "");
        }
        showHotelBadge(hotelItem.getHotelBadge(), hotelNameLineUtils);

        // 新的装修类型
        switch (hotelItem.getDecorateType()) {
            // Decoration types other than 0, 1, 2 and 4 leave the fitment setting at its default.
            case 0:
                // 不显示
                hotelNameLineUtils.setFitment(false, R.drawable.ih_violet_gold_grade_icon);
                break;
            case 1:
                hotelNameLineUtils.setFitment(true, R.drawable.ih_platinum_fitment_icon);
                break;
            case 2:
                hotelNameLineUtils.setFitment(true, R.drawable.ih_violet_gold_grade_icon);
                break;
            case 4:
                hotelNameLineUtils.setFitment(true, R.drawable.ih_violet_oyu_icon);
                break;
            default:
                break;
        }

        //显示公寓标签
        HotelCategoryInfo categoryInfo = hotelItem.getCategoryInfo();
        if (categoryInfo != null) {
            int category = categoryInfo.getCategory();
            // Only categories 681 and 680 set a type icon; any other category leaves it unset.
            if (category == 681) {
                hotelNameLineUtils.setType(true, R.drawable.ih_hotel_type_homestay);
            } else if (category == 680) {
                hotelNameLineUtils.setType(true, R.drawable.ih_hotel_type_apartment);
            }
        }

        //设置Q加标签
        HotelBrandAndCorp hotelBrandAndCorp = hotelItem.getHotelBrandAndCorp();
        // Only two brand ids set this icon; any other non-null brand leaves it at the new
        // instance's default.
        if (hotelBrandAndCorp != null) {
            if (hotelBrandAndCorp.getBrandId() == 39862) {
                hotelNameLineUtils.setQjia(true, R.drawable.ih_hotel_list_q_1);
            } else if (hotelBrandAndCorp.getBrandId() == 39981) {
                hotelNameLineUtils.setQjia(true, R.drawable.ih_hotel_list_q_2);
            }
        } else {
            hotelNameLineUtils.setQjia(false, R.drawable.ih_hotel_list_q_1);
        }


        // 显示品牌
        if (hotelBrandAndCorp == null || TextUtils.isEmpty(hotelBrandAndCorp.getBrandName()) || !HotelMergeUtils.isGlobal || HotelUtils.getDisplayLength(hotelBrandAndCorp.getBrandName().trim()) > 10) {
            // The chip is hidden unless the brand name is non-empty, the search is global and the
            // trimmed display length is at most 10. Levels 2 and 3 get their own background and
            // text color, and any other level gets the level-1 style.
            hotelNameLineUtils.setBrand(false, 0, 0, "");
        } else {
            if (TextUtils.equals(hotelBrandAndCorp.level, "1")) {
                hotelNameLineUtils.setBrand(true, R.drawable.ih_brandbk_type_1, Color.parseColor("#7985aa"), hotelBrandAndCorp.getBrandName());
            } else if (TextUtils.equals(hotelBrandAndCorp.level, "2")) {
                hotelNameLineUtils.setBrand(true, R.drawable.ih_brandbk_type_2, Color.parseColor("#8e6c29"), hotelBrandAndCorp.getBrandName());
            } else if (TextUtils.equals(hotelBrandAndCorp.level, "3")) {
                hotelNameLineUtils.setBrand(true, R.drawable.ih_brandbk_type_3, Color.parseColor("#FFE29F"), hotelBrandAndCorp.getBrandName());
            } else {
                hotelNameLineUtils.setBrand(true, R.drawable.ih_brandbk_type_1, Color.parseColor("#7985aa"), hotelBrandAndCorp.getBrandName());
            }
        }

        // Space taken up beside the name: the image plus 12dp on each side, then 12dp more, plus
        // 12dp and the ad label width when there is an ad. Example: a 1080 px screen, 36 px for
        // 12dp and a 228 px image give hotelNamePadding 300 and adLablePadding 36 without an ad,
        // so maxWidthPx is 744.
        int hotelNamePadding = (int) (mContext.getResources().getDimension(R.dimen.ih_dimens_12_dp)
                + mContext.getResources().getDimension(R.dimen.ih_hotel_list_item_img_width)
                + mContext.getResources().getDimension(R.dimen.ih_dimens_12_dp));

        int adLablePadding = (int) (mContext.getResources().getDimension(R.dimen.ih_dimens_12_dp));
        if (StringUtils.isNotEmpty(hotelItem.getRecommendAdName())) {
            adLablePadding += (mContext.getResources().getDimension(R.dimen.ih_dimens_12_dp)
                    + mContext.getResources().getDimension(R.dimen.ih_hotel_list_item_guang_gao_width));
        }
        int maxWidthPx = HotelUtils.getScreenWidth() - hotelNamePadding - adLablePadding;
        //显示hotelName
        hotelNameLineUtils.renderNameRow(holder.hotelNameBack, maxWidthPx, hotelItem.getHotelName(), soldOut);


        // The English name follows the same sold-out grey as the rest of the row.
        if (soldOut) {
            holder.hotelNameEnglish.setTextColor(colorOfManFang88);
        } else {
            holder.hotelNameEnglish.setTextColor(backColor);
        }

        // The English name appears only when countriesBelong is 2 and hotelNameEn is non-empty.
        if (hotelItem.countriesBelong == 2 && !StringUtils.isEmpty(hotelItem.hotelNameEn)) {
            holder.hotelNameEnglish.setVisibility(View.VISIBLE);
            holder.hotelNameEnglish.setText(hotelItem.hotelNameEn);
        } else {
            holder.hotelNameEnglish.setVisibility(View.GONE);
        }

    }

    /**
     * Badges 5, 6 and 7 each pick an icon, and the AB flag chooses between two icon sets; any
     * other value hides the badge.
     */
    private void showHotelBadge(int badge, HotelNameLineUtils hotelNameLineUtils) {
        boolean isAbflagE = ABTUtils.isAbFlagE(mContext);
        if (badge == 5) {
            hotelNameLineUtils.setBadge(true, isAbflagE ? R.drawable.ih_icon_hotel_thumb_one : R.drawable.ih_icon_silver_hotel);
        } else if (badge == 6) {
            hotelNameLineUtils.setBadge(true, isAbflagE ? R.drawable.ih_icon_hotel_thumb_two : R.drawable.ih_icon_gold_hotel);
        } else if (badge == 7) {
            hotelNameLineUtils.setBadge(true, isAbflagE ? R.drawable.ih_icon_hotel_thumb_three : R.drawable.ih_icon_special_hotel);
        } else {
            hotelNameLineUtils.setBadge(false, isAbflagE ? R.drawable.ih_icon_hotel_thumb_one : R.drawable.ih_icon_silver_hotel);
        }
    }

    /**
     * 设置收藏、预订标签，只显示一条
     *
     * @param holder
     * @param hotelItem
     */
    private void setNativeHotelImageBottomTag(ViewHolder holder, HotelListItem hotelItem) {
        // Booked takes priority over favorited, so at most one tag shows.
        String tag = "";
        int res = 0;
        int tagResId = 0;

        if (hotelItem.isHasbook()) {
            res = R.drawable.ih_icon_hotel_list_item_booked;
            tag = "预订过";
            tagResId = R.drawable.ih_bg_main_black_alpha_60;
        } else if (hotelItem.isHasFavorited()) {
            tag = "已收藏";
            res = R.drawable.ih_icon_hotel_list_collected;
            tagResId = R.drawable.ih_bg_main_black_alpha_60;
        }

        // The label is always cleared and made transparent first, which removes views added for a
        // previous hotel on a recycled row.
        holder.bottomLabel.removeAllViews();
        holder.bottomLabel.setBackgroundColor(mContext.getResources().getColor(R.color.ih_transparent));
        if (HotelUtils.isNotEmpty(tag)) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.ih_hotel_list_item_img_bottom_tag, null);
            ImageView image = (ImageView) item.findViewById(R.id.hotel_list_item_bottom_tag_img);
            TextView text = (TextView) item.findViewById(R.id.hotel_list_item_bottom_tag_text);
            text.setText(tag);
            if (res != 0) {
                image.setImageResource(res);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
            if (tagResId != 0) {
                holder.bottomLabel.setBackgroundResource(tagResId);
            }
            holder.bottomLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.bottomLabel.addView(item);
        }
    }


    private void setListItemVideoIcon(ViewHolder holder, HotelListItem hotelItem) {
        // 视频入口
        holder.videoIcon.setVisibility(hotelItem.isHasVideo() ? View.VISIBLE : View.GONE);
    }

    private void setListItemImage(ViewHolder holder, HotelListItem hotelItem) {
        // An empty URL shows the no-picture drawable directly. Otherwise the loader shows a
        // loading drawable and falls back to the same no-picture drawable on error.
        if (TextUtils.isEmpty(hotelItem.getPicUrl())) {
            holder.image.setImageResource(R.drawable.ih_no_hotelpic);
        } else {

            ImageLoader
                    .displayImageWithResources(
                            hotelItem.getPicUrl(),
                            R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic_loading, holder.image);
        }
    }


    /**
     * Sold-out rows grey every text. Otherwise the score, description and main tag are dark and
     * the special-tag list uses the main color; the total-comment text is grey either way.
     */
    private void setListItemGradeNewUI(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {
        // 酒店整体评分
        if (soldOut) {
            //显示灰色
            holder.gradeNumber.setTextColor(colorOfManFang88);
            holder.gradeNumberBg.setImageResource(R.drawable.ih_bg_hotel_list_score_grey);
            holder.gradeDescription.setTextColor(colorOfManFang88);
            holder.recommend.setTextColor(colorOfManFang88);

            holder.totalComment.setTextColor(colorOfManFang88);
            holder.commentsList.setTextColor(colorOfManFang88);
        } else {
            holder.gradeDescription.setTextColor(backColor);
            holder.gradeNumberBg.setImageResource(R.drawable.ih_bg_hotel_list_score);
            holder.gradeNumber.setTextColor(backColor);
            holder.recommend.setTextColor(backColor);

            holder.totalComment.setTextColor(colorOfManFang88);
            holder.commentsList.setTextColor(main_color);
        }

        if (hotelItem.getCommentScore() != null && hotelItem.getCommentDes() != null
                && !hotelItem.getCommentScore().equals(BigDecimal.ZERO)) {
            holder.gradeDescription.setVisibility(View.VISIBLE);
            holder.gradeNumber.setVisibility(View.VISIBLE);
            holder.gradeNumberBg.setVisibility(View.VISIBLE);
            holder.gradeNumber.setText(hotelItem.getCommentScoreString().toString());
            holder.gradeDescription.setText(hotelItem.getCommentDes());
        } else {
            // 暂无点评
            holder.gradeNumber.setVisibility(View.GONE);
            holder.gradeNumberBg.setVisibility(View.GONE);
            holder.gradeDescription.setVisibility(View.GONE);
        }

        // A missing info object shows the no-evaluation text, while an info with an empty
        // description hides the line.
        CommentAndBookingInfo commentAndBookingInfo = hotelItem.getCommentAndBookingInfo();
        if (commentAndBookingInfo != null) {
            String showDesc = commentAndBookingInfo.getShowDesc();// 展示文案
            if (!TextUtils.isEmpty(showDesc)) {
                holder.totalComment.setVisibility(View.VISIBLE);
                holder.totalComment.setText(showDesc);
            } else {
                holder.totalComment.setVisibility(View.GONE);
            }
        } else {
            holder.totalComment.setVisibility(View.VISIBLE);
            holder.totalComment.setText(mContext.getResources().getString(R.string.ih_noevaluate));
        }


        // 推荐文字
        if (TextUtils.isEmpty(hotelItem.getCommentMainTag())) {
            holder.recommend.setVisibility(View.GONE);
        } else {
            holder.recommend.setText(hotelItem.getCommentMainTag());
            holder.recommend.setVisibility(View.VISIBLE);
        }

        // 点评特色标签
        if (StringUtils.isEmpty(hotelItem.commentSpecialTag)) {
            holder.commentsList.setVisibility(View.GONE);
        } else {
            holder.commentsList.setText(hotelItem.commentSpecialTag);
            holder.commentsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the promotion tip and the rank strip. Outside the ranking list, a flash sale replaces
     * the promote tip with a countdown. The strip then shows the first ranking entry with a name;
     * without one it shows the recommend reason when there is no corp description, and otherwise
     * the corp description with a group icon. From the ranking list only the promote tip shows.
     * Last, two spacer views follow the resulting visibility.
     */
    private void setListitemRenQiAndHuaShuNewUI(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {
        // 热销,人气信息，组团，人气排行榜，最低价说明
        if (holder.renqiRankBack != null) {
            holder.renqiRankBack.setVisibility(View.GONE);
        }

        if (fromWhere != RENQIRANKINGLISTACTIVITY) {
            //活动标签
            if (soldOut) {
                holder.cuHuashu.setTextColor(colorOfManFang88);
            } else {
                holder.cuHuashu.setTextColor(Color.parseColor("#1cac84"));
            }

            // A flash sale wins over the promote tip: the tip text is hidden while its layout
            // hosts the flash sale views.
            if(hotelItem.getFlashSaleInfo() != null){
                holder.cuHuashuLayout.setVisibility(View.VISIBLE);
                holder.cuHuashu.setVisibility(View.GONE);
                holder.flashSaleLayout.setVisibility(View.VISIBLE);
                holder.flashSaleText.setVisibility(View.VISIBLE);
                holder.flashSaleImage.setVisibility(View.VISIBLE);
                holder.flashSaleImageEnd.setVisibility(View.GONE);
                ImageLoader.displayImage(hotelItem.getFlashSaleInfo().getLabelPicUrl(), holder.flashSaleImage);
                // The countdown runs through the host activity's timer with a 1000 ms tick.
                // onFinish and onEnd do the same thing: they swap the timer text and icon for the
                // stop-tips image.
                long countDownTime = hotelItem.getFlashSaleInfo().getCountdown();
                ((NewHotelListActivity)mContext).getcountDownTimer().startCountDown(holder.flashSaleText, countDownTime, 1000, new CountDownTimerUtils.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.flashSaleText.setText(HotelUtils.formatCountdown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        holder.flashSaleImageEnd.setVisibility(View.VISIBLE);
                        ImageLoader.displayImage(hotelItem.getFlashSaleInfo().getStopTipsPicUrl(), holder.flashSaleImageEnd);
                        holder.flashSaleText.setVisibility(View.GONE);
                        holder.flashSaleImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnd() {
                        holder.flashSaleImageEnd.setVisibility(View.VISIBLE);
                        ImageLoader.displayImage(hotelItem.getFlashSaleInfo().getStopTipsPicUrl(), holder.flashSaleImageEnd);
                        holder.flashSaleText.setVisibility(View.GONE);
                        holder.flashSaleImage.setVisibility(View.GONE);
                    }
                });
            } else {
                holder.flashSaleLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(hotelItem.getPromoteBookingTip())) {
                    holder.cuHuashu.setVisibility(View.VISIBLE);
                    holder.cuHuashuLayout.setVisibility(View.VISIBLE);
                    holder.cuHuashu.setText(hotelItem.getPromoteBookingTip());
                } else {
                    holder.cuHuashu.setVisibility(View.GONE);
                    holder.cuHuashuLayout.setVisibility(View.GONE);
                }
            }


            HotelBrandAndCorp hotelBrandAndCorp = hotelItem.getHotelBrandAndCorp();
            List<RecommendReason> recommendReasons = hotelItem.getRecommendReasons();
            List<RankingListInfo> rankList = hotelItem.getRankList();
            if (rankList != null && rankList.size() > 0) {
                if (holder.renqiRankBack != null) {
                    RankingListInfo rankingListInfo = null;
                    // Stops at the first entry with a non-empty name. Types 3 and 1 get their own
                    // colors with icon1. Type 2 hides the strip layout and shows icon1 as a
                    // standalone image. A sold-out row uses grey with icon2 whatever the type.
                    for (int i = 0; i < rankList.size(); i++) {
                        rankingListInfo = rankList.get(i);
                        if (rankingListInfo != null && HotelUtils.isNotEmpty(rankingListInfo.getName())) {
                            holder.renqiRankBack.setVisibility(View.VISIBLE);
                            holder.rankIcon.setVisibility(View.VISIBLE);
                            holder.renQiRank.setCompoundDrawables(null, null, null, null);
                            holder.renQiRank.setText(rankingListInfo.getName());
                            if (holder.zhenhuixuanImage != null)
                                holder.zhenhuixuanImage.setVisibility(View.GONE);
                            holder.renqiRankLayout.setVisibility(View.VISIBLE);
                            if (soldOut) {
                                holder.renQiRank.setTextColor(colorOfManFang88);
                                holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f8f8f8_1px));
                                ImageLoader.displayImageWithPlaceholder(rankingListInfo.getIcon2(), R.drawable.ih_icon_hotel_list_item_renqied, holder.rankIcon);
                            } else {
                                if (rankingListInfo.getType() == 3) {//热销
                                    holder.renQiRank.setTextColor(Color.parseColor("#ce8c51"));
                                    holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_fef2e7_1px));
                                    ImageLoader.displayImageWithPlaceholder(rankingListInfo.getIcon1(), R.drawable.ih_icon_hotel_list_item_renqied, holder.rankIcon);
                                } else if (rankingListInfo.getType() == 1) {//排名
                                    holder.renQiRank.setTextColor(Color.parseColor("#ff532e"));
                                    holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_fff0ec_1px));
                                    ImageLoader.displayImageWithPlaceholder(rankingListInfo.getIcon1(), R.drawable.ih_icon_hotel_list_item_renqied, holder.rankIcon);
                                } else if (rankingListInfo.getType() == 2) {
                                    holder.renqiRankLayout.setVisibility(View.GONE);
                                    if (holder.zhenhuixuanImage != null) {
                                        holder.zhenhuixuanImage.setVisibility(View.VISIBLE);
                                        ImageLoader.displayImage(rankingListInfo.getIcon1(), holder.zhenhuixuanImage);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

            } else if (hotelBrandAndCorp == null || TextUtils.isEmpty(hotelBrandAndCorp.getCorpDesc())) { //展示原先的推荐理由
                setRecommondReason(recommendReasons, holder, soldOut);
            } else {

                // Styling the corp description also recolors the promote tip, replacing the color
                // chosen above.
                String corpDesc = hotelBrandAndCorp.getCorpDesc();
                if (holder.renqiRankBack != null) {
                    if (soldOut) {
                        holder.cuHuashu.setTextColor(colorOfManFang88);
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f8f8f8_1px));
                        holder.renQiRank.setTextColor(colorOfManFang88);
                        Drawable itemOrderIcon = mContext.getResources().getDrawable(R.drawable.ih_group_icon_gray);
                        itemOrderIcon.setBounds(0, 0,
                                itemOrderIcon.getMinimumWidth(),
                                itemOrderIcon.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(itemOrderIcon, null, null, null);

                    } else {
                        holder.cuHuashu.setTextColor(Color.parseColor("#1cac84"));
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_fff0ec_1px));
                        holder.renQiRank.setTextColor(Color.parseColor("#ff532e"));
                        Drawable itemOrderIcon = mContext.getResources().getDrawable(R.drawable.ih_group_icon);
                        itemOrderIcon.setBounds(0, 0,
                                itemOrderIcon.getMinimumWidth(),
                                itemOrderIcon.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(itemOrderIcon, null, null, null);
                    }

                    holder.renqiRankBack.setVisibility(View.VISIBLE);
                    holder.rankIcon.setVisibility(View.GONE);
                    holder.renQiRank.setText(corpDesc);
                } else {
                    if (holder.renqiRankBack != null)
                        holder.renqiRankBack.setVisibility(View.GONE);
                }
            }
        } else {
            // Rows from the ranking list never show the strip; only the promote tip and its layout
            // are toggled.
            holder.renqiRankBack.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hotelItem.getPromoteBookingTip())) {
                if (soldOut) {
                    holder.cuHuashu.setTextColor(colorOfManFang88);
                } else {
                    holder.cuHuashu.setTextColor(Color.parseColor("#1cac84"));
                }
                holder.cuHuashu.setVisibility(View.VISIBLE);
                holder.cuHuashuLayout.setVisibility(View.VISIBLE);
                holder.cuHuashu.setText(hotelItem.getPromoteBookingTip());
            } else {
                holder.cuHuashu.setVisibility(View.GONE);
                holder.cuHuashuLayout.setVisibility(View.GONE);
            }
        }

        // When the login line, the discount line and sold-out are all off, and both the tip layout
        // and the strip are visible, an INVISIBLE priceTopZhanken keeps a line of space. The
        // sold-out case with both visible uses priceTopZhanken2 instead. In every other case both
        // spacers are GONE.
        if (holder.loginLower.getVisibility() == View.GONE && !soldOut && holder.youhuiPtimize.getVisibility() == View.GONE) {
            if (holder.cuHuashuLayout.getVisibility() == View.VISIBLE && holder.renqiRankBack.getVisibility() == View.VISIBLE) {
                holder.priceTopZhanken.setVisibility(View.INVISIBLE);
                holder.priceTopZhanken2.setVisibility(View.GONE);
            } else {
                holder.priceTopZhanken.setVisibility(View.GONE);
                holder.priceTopZhanken2.setVisibility(View.GONE);
            }
        } else if (soldOut && holder.cuHuashuLayout.getVisibility() == View.VISIBLE && holder.renqiRankBack.getVisibility() == View.VISIBLE) {
            holder.priceTopZhanken.setVisibility(View.GONE);
            holder.priceTopZhanken2.setVisibility(View.INVISIBLE);
        } else {
            holder.priceTopZhanken.setVisibility(View.GONE);
            holder.priceTopZhanken2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置酒店的推荐理由
     *
     * @param recommendReasons
     * @param holder
     * @param soldOut
     */
    private void setRecommondReason(List<RecommendReason> recommendReasons, ViewHolder holder, boolean soldOut) {
        // Uses only the first reason: its themeName is the text and its themeId picks one of four
        // icon and color styles, with grey variants when sold out. Any other themeId, or an empty
        // list, hides the strip.
        if (!HotelUtils.isListEmpty(recommendReasons)) {
            int recommendReasonType = recommendReasons.get(0).getThemeId();
            String content = recommendReasons.get(0).getThemeName();
            if (holder.renqiRankBack != null) {
                holder.renqiRankBack.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.renQiRank.setText(content);
            }
            if (soldOut) {
                switch (recommendReasonType) {
                    case 188000:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f8f8f8_1px));
                        holder.renQiRank.setTextColor(colorOfManFang88);
                        Drawable brand = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_brand_hui);
                        brand.setBounds(0, 0,
                                brand.getMinimumWidth(),
                                brand.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(brand, null, null, null);
                        break;
                    case 188001:

                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f8f8f8_1px));
                        holder.renQiRank.setTextColor(colorOfManFang88);
                        Drawable bestPrice = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_best_price_hui);
                        bestPrice.setBounds(0, 0,
                                bestPrice.getMinimumWidth(),
                                bestPrice.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(bestPrice, null, null, null);
                        break;
                    case 188002:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f8f8f8_1px));
                        holder.renQiRank.setTextColor(colorOfManFang88);
                        Drawable distance = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_distance_hui);
                        distance.setBounds(0, 0,
                                distance.getMinimumWidth(),
                                distance.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(distance, null, null, null);
                        break;
                    case 188003:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f8f8f8_1px));
                        holder.renQiRank.setTextColor(colorOfManFang88);
                        Drawable renQied = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_renqied_hui);
                        renQied.setBounds(0, 0,
                                renQied.getMinimumWidth(),
                                renQied.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(renQied, null, null, null);
                        break;
                    default:
                        if (holder.renqiRankBack != null)
                            holder.renqiRankBack.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (recommendReasonType) {
                    case 188000:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_f0f8ff_1px));
                        holder.renQiRank.setTextColor(Color.parseColor("#2894E7"));
                        Drawable brand = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_brand);
                        brand.setBounds(0, 0,
                                brand.getMinimumWidth(),
                                brand.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(brand, null, null, null);
                        break;
                    case 188001:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_fff0ec_1px));
                        holder.renQiRank.setTextColor(Color.parseColor("#ff532e"));
                        Drawable bestPrice = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_best_price);
                        bestPrice.setBounds(0, 0,
                                bestPrice.getMinimumWidth(),
                                bestPrice.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(bestPrice, null, null, null);
                        break;
                    case 188002:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_eefaf5_1px));
                        holder.renQiRank.setTextColor(Color.parseColor("#1CAC74"));
                        Drawable distance = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_distance);
                        distance.setBounds(0, 0,
                                distance.getMinimumWidth(),
                                distance.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(distance, null, null, null);
                        break;
                    case 188003:
                        holder.renqiRankLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ih_bg_fff0ec_1px));
                        holder.renQiRank.setTextColor(Color.parseColor("#ff532e"));
                        Drawable renQied = mContext.getResources().getDrawable(R.drawable.ih_icon_hotel_list_item_renqied);
                        renQied.setBounds(0, 0,
                                renQied.getMinimumWidth(),
                                renQied.getMinimumHeight());
                        holder.renQiRank.setCompoundDrawables(renQied, null, null, null);
                        break;
                    default:
                        if (holder.renqiRankBack != null)
                            holder.renqiRankBack.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            if (holder.renqiRankBack != null)
                holder.renqiRankBack.setVisibility(View.GONE);
        }
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * The keyword and area infos feed the legacy address text in showHotelRecallReason; the
     * keyword also goes into the detail intent.
     */
    public void setSugAreaData(HotelKeyword keyword, List<HotelSearchChildDataInfo> areaInfos) {
        this.hotelKeyword = keyword;
        this.areaInfos = areaInfos;
    }

    /**
     * Stores the indexes and sort item that navigate2DetailsForMorePSGHotel puts into the detail
     * intent.
     */
    public void setSearchCriterias(int m_searchType, int m_highindex, int m_lowindex, HotelFilterSortingItem mCurSortItem, ArrayList<HotelSearchChildDataInfo> leftInfos) {
        this.m_highindex = m_highindex;
        this.m_lowindex = m_lowindex;
        this.leftInfos = leftInfos;
        this.mCurSortItem = mCurSortItem;
    }

    /**
     * 酒店列表item 距离和位置
     *
     * @param holder
     * @param hotelItem
     */
    private void showHotelRecallReason(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {
        // Prefers the response's new recall reason, shown on one line with middle ellipsis.
        // Without one, the legacy address text is built from the search's positioning flag, its
        // filter results, the keyword and the area infos.
        holder.areaPosition.setSingleLine();
        NewRecallReason newRecallReason = HotelSearchUtils.getNewRecallReason(mSearchResponse, hotelItem);
        if (newRecallReason != null) {
            if (HotelUtils.isNotEmpty(newRecallReason.content)) {
                holder.areaPosition.setText(newRecallReason.content);
                if (HotelUtils.isNotEmpty(newRecallReason.businessCircle)) {
                    holder.areaPosition.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    holder.areaPosition.measure(0, 0);
                    int width = holder.areaPosition.getMeasuredWidth();
                    int maxWidth = HotelUtils.getScreenWidth() - HotelUtils.dipToPx(mContext, 134);
                    // With a business circle present, the text's unmeasured width is compared with
                    // the screen minus 134dp. When it does not fit, the text is cut before the
                    // first pipe, so "Near station|Downtown" becomes "Near station".
                    int pipePosition = newRecallReason.content.indexOf("|"); //有商圈要展示商圈
                    if (pipePosition != -1 && width >= maxWidth)
                        holder.areaPosition.setText(newRecallReason.content.substring(0, pipePosition));
                } else {

                    holder.areaPosition.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
                holder.areaPosition.setVisibility(View.VISIBLE);
            } else {
                holder.areaPosition.setVisibility(View.GONE);
            }
        } else {
            // 此处为旧距离位置显示逻辑
            boolean mPositioning = false;
            if (mSearchParam != null)
                mPositioning = mSearchParam.isPositioning();
            String addressText = HotelSearchUtils.buildHotelAddressText(hotelItem, mPositioning,
                    mSearchParam == null ? new ArrayList() : mSearchParam.getFilterItemResultList(),
                    hotelKeyword, areaInfos, fromWhere);
            if (HotelUtils.isNotEmpty(addressText)) {
                holder.areaPosition.setVisibility(View.VISIBLE);
                holder.areaPosition.setText(addressText);
            } else {
                holder.areaPosition.setVisibility(View.GONE);
            }
            holder.areaPosition.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    /**
     * 酒店列表item 商圈
     *
     * @param holder
     * @param hotelItem
     */
    private void showHotelBusinessCircle(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {
        // The circle shows only when the response turns new recall reasons on for this hotel's
        // kind (recommended or not) and the hotel's reason has a non-empty business circle.
        if (holder.businessCircle == null) {
            return;
        }

        if ((mSearchResponse != null && mSearchResponse.isUseNewRecallReason() && !hotelItem.isRecommendHotel()
                || mSearchResponse != null && mSearchResponse.isUseNewRecallReason4Recom() && hotelItem.isRecommendHotel())) {
            NewRecallReason newRecallReason = hotelItem.getNewRecallReason();
            String businessCircle = "";
            if (newRecallReason != null) {
                businessCircle = newRecallReason.businessCircle;
            }
            if (HotelUtils.isNotEmpty(businessCircle)) {
                holder.businessCircle.setText(businessCircle);
                holder.businessCircle.setVisibility(View.VISIBLE);
            } else {
                holder.businessCircle.setVisibility(View.GONE);
            }
        } else {
            holder.businessCircle.setVisibility(View.GONE);
        }
    }


    /**
     * 显示酒店最终展示价格
     *
     * @param holder
     * @param hotelItem
     */
    private void showHotelLowestPriceNewUI(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {

        // Status 1 means the price is refreshing: the cycling text replaces every price view and
        // the method returns early. Any other status stops that loop, restores the price views and
        // shows the OYU layout for decoration type 4.
        if (hotelItem.refreshStatus == 1) {
            //刷新中
            startCheckAnimation(holder);
            holder.priceRefreshCheck.setVisibility(View.VISIBLE);
            holder.loginLower.setVisibility(View.GONE);
            holder.priceExtraTax.setVisibility(View.GONE);
            holder.unsignTipLayout.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);//价格
            return;
        } else {
            //隐藏刷新，显示价格框
            stopCheckAnimation(holder);
            holder.priceRefreshCheck.setVisibility(View.GONE);
            holder.loginLower.setVisibility(View.VISIBLE);
            holder.priceExtraTax.setVisibility(View.VISIBLE);
            holder.unsignTipLayout.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            if (hotelItem.getDecorateType() == 4) {
                holder.oyuLayout.setVisibility(View.VISIBLE);
            } else {
                holder.oyuLayout.setVisibility(View.GONE);
            }
        }

        // A sold-out row shows the full-house layout and skips the price and tax.
        if (soldOut) {
            holder.fullHouseLayout.setVisibility(View.VISIBLE);
            holder.loginLower.setVisibility(View.GONE);
            holder.priceExtraTax.setVisibility(View.GONE);
            holder.unsignTipLayout.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);//价格
            return;
        } else {
            holder.fullHouseLayout.setVisibility(View.GONE);
        }

        //减券价格
        double lowestPrice = -1;
        // The amount shown is the sub-coupon price when the response asks for it, but which branch
        // runs below still depends on getLowestPrice.
        if (mSearchResponse.isShowSubCouponPrice()) {
            lowestPrice = hotelItem.getLowestPriceSubCoupon();
        } else {
            lowestPrice = hotelItem.getLowestPrice();
        }

        // With no full-day price, an hour-price hotel with a positive sub-coupon price shows only
        // the full-day-full text, and any other case hides the price block. An unsigned hotel also
        // gets a no-quote tip.
        if (hotelItem.getLowestPrice() <= 0) {
            // 如果全日房售完，则显示小时房
            if (hotelItem.isShowHourPrice()) {
                if (hotelItem.getLowestPriceSubCoupon() <= 0) {
                    holder.priceLayout.setVisibility(View.GONE);
                    if (holder.loginLower != null)
                        holder.loginLower.setVisibility(View.GONE);
                } else {
                    holder.priceLayout.setVisibility(View.VISIBLE);

                    holder.priceSymbol.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                    holder.priceLabel.setVisibility(View.GONE);
                    holder.hourText.setText("全日房已满房");
                    holder.hourText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.priceLayout.setVisibility(View.GONE);
                if (holder.loginLower != null)
                    holder.loginLower.setVisibility(View.GONE);
            }
            if (hotelItem.isUnsigned()) {
                holder.unsignTipLayout.setVisibility(View.VISIBLE);
                holder.unsignTip.setText("暂无报价");
            } else {
                holder.unsignTipLayout.setVisibility(View.GONE);
            }
        } else {
            holder.priceSymbol.setVisibility(View.VISIBLE);
            holder.priceLabel.setVisibility(View.VISIBLE);
            holder.priceSymbol.setText(getPriceSymbol(hotelItem.getCurrency()));
            if (hotelItem.isShowHourPrice()) {
                //酒店
                holder.hourText.setVisibility(View.VISIBLE);
                holder.hourText.setText(hotelItem.getAllRoomDesc());
                holder.price.setVisibility(View.VISIBLE);
                // HtmlTagHandler renders the custom myfont tag with the given color and size. Hour
                // hotels use 12px with a 12sp symbol, and full-day hotels use 22px with a 14sp
                // symbol.
                Spanned priceSpan = Html.fromHtml(
                        "<myfont>"
                                + "</myfont>"
                                + "<myfont "
                                + "color='" + redColorStr + "' "
                                + "size='12px'>"
                                + MathUtils.formatAmount(lowestPrice)
                                + "</myfont>",
                        null, new HtmlTagHandler(mContext, "myfont"));
                holder.price.setText(priceSpan);
                holder.priceSymbol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//起的样式大小
            } else {
                holder.price.setVisibility(View.VISIBLE);
                holder.hourText.setVisibility(View.GONE);
                Spanned priceSpan = Html.fromHtml(
                        "<myfont>"
                                + "</myfont>"
                                + "<myfont "
                                + "color='" + redColorStr + "' "
                                + "size='22px' "
                                + "style='1'>"
                                + MathUtils.formatAmount(lowestPrice)
                                + "</myfont>",
                        null, new HtmlTagHandler(mContext, "myfont"));
                holder.price.setText(priceSpan);
                holder.priceSymbol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//起的样式大小
            }
            holder.priceLayout.setVisibility(View.VISIBLE);
            // An unsigned hotel with a price shows a reference-price tip and hides the login line.
            if (hotelItem.isUnsigned()) {
                holder.unsignTipLayout.setVisibility(View.VISIBLE);
                holder.unsignTip.setText("参考价格");
                if (holder.loginLower != null)
                    holder.loginLower.setVisibility(View.GONE);
            } else {
                holder.unsignTipLayout.setVisibility(View.GONE);
            }
        }
        setPriceExtraTax(holder, hotelItem);
    }

    /**
     * 设置额外税费（hotellist taxprice字段）
     *
     * @param holder
     * @param hotelItem
     */
    private void setPriceExtraTax(ViewHolder holder, HotelListItem hotelItem) {
        // A taxPrice above 0 is turned into text as it stands and put into the tax string
        // resource. An unsigned hotel without a price never shows the tax.
        if (hotelItem != null && hotelItem.taxPrice > 0) {
            holder.priceExtraTax.setVisibility(View.VISIBLE);
            String PriceExtraTax = String.format(mContext.getResources().getString(R.string.ih_hotel_room_list_tax), "" + hotelItem.taxPrice);
            holder.priceExtraTax.setText(PriceExtraTax);
        } else {
            holder.priceExtraTax.setVisibility(View.GONE);
        }

        if (hotelItem.getLowestPrice() <= 0 && hotelItem.isUnsigned()) {
            holder.priceExtraTax.setVisibility(View.GONE);
        }
    }

    /**
     * Drops any pending frame and starts again at frame 0 after 500 ms, so repeated binds of a
     * refreshing row keep a single loop per holder.
     */
    private void startCheckAnimation(ViewHolder holder) {
        holder.checkHandler.removeMessages(MSG_REFRESH_CHECK);
        Message msg = holder.checkHandler.obtainMessage();
        msg.arg1 = 0;
        msg.what = MSG_REFRESH_CHECK;
        holder.checkHandler.sendMessageDelayed(msg, 500);
    }


    /**
     * Removes every pending message of the holder's Handler, which ends the loop.
     */
    private void stopCheckAnimation(ViewHolder holder) {
        if (holder.checkHandler != null) {
            holder.checkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 酒店标签
     *
     * @param tagLayout
     * @param hotelItem
     * @param soldOut
     */
    private void setListItemTagsNewUI(LinearLayout tagLayout, HotelListItem hotelItem, boolean soldOut) {
        if (hotelItem == null) {
            return;
        }
        // Tags are laid out on one line within the width left after 8dp, the image width and 12dp
        // on the left and 12dp on the right.
        HotelTagUtils hotelTagUtils = new HotelTagUtils(mContext);
        hotelTagUtils.singleLine = true;
        int rightPadding = (int) mContext.getResources().getDimension(R.dimen.ih_dimens_12_dp);
        int leftPadding = (int) (mContext.getResources().getDimension(R.dimen.ih_dimens_8_dp)
                + mContext.getResources().getDimension(R.dimen.ih_hotel_list_item_img_width)
                + mContext.getResources().getDimension(R.dimen.ih_dimens_12_dp));
        hotelTagUtils.addProductTags(tagLayout, hotelItem.getAppLeftSideTags(), leftPadding, rightPadding, soldOut);
    }

    /**
     * Asked to load the discount explanation when a logged-out user taps the discount line and no
     * tip text is stored.
     */
    public interface HotelCallerListener {
        /**
         * 获取内容资源
         */
        void getContentResourece();
    }

    /**
     * 登录后底价、原价、优惠等
     */
    private void setLoginLowerViewNewUI(ViewHolder holder, HotelListItem hotelItem, boolean soldOut, int position) {
        // Picks one line under the price, in this order: the hour-price text; for a positive
        // price, the original price and saving; else the low-price-sold-out note; else the
        // new-member note for logged-out users; else nothing. Sold-out or unsigned hotels then
        // hide all of these. Last, the price block goes under the rank strip when
        // priceFilterEnabled is set, and is otherwise placed by measuring.
        if (holder.viewType == VIEW_TYPE_NORMAL || holder.viewType == VIEW_TYPE_FEW_RESULT) {
            holder.loginLower.setVisibility(View.VISIBLE);

            // 无房或更低，原价，优惠，登录后底价，标签，限量说明
            holder.yuanJia.setVisibility(View.GONE);

            holder.youhuiPtimize.setVisibility(View.GONE);
            // Default yen sign, replaced by getPriceSymbol whenever resources are available.
            String priceSymble = "\u00A5";
            if (mContext != null && mContext.getResources() != null) {
                priceSymble = getPriceSymbol(hotelItem.getCurrency());
            }
            if (hotelItem.isShowHourPrice()) {
                showHourPriceView(holder, hotelItem);
            } else {

                if (hotelItem.getLowestPrice() > 0) {
                    showYuanJiaView(holder, hotelItem, priceSymble, position);
                } else {
                    if (!HotelUtils.isEmptyValue(hotelItem.getMinPriceInventoriesDes())) {
                        showLowPriceSelledView(holder, hotelItem);
                    } else {
                        if (!HotelUtils.isEmptyValue(hotelItem.getAppNewMemberLoginDes()) && !User.getInstance().isLogin()) {
                            showLoginPriceView(holder, hotelItem);
                        } else {
                            holder.loginLower.setVisibility(View.GONE);
                        }
                    }
                }
            }


            //RULE1:无房时不展示以上任何内容
            if (soldOut || hotelItem.isUnsigned()) {
                // Runs last, so it overrides whatever the branches above showed.
                holder.loginLower.setVisibility(View.GONE);
                holder.yuanJia.setVisibility(View.GONE);
                holder.youhuiPtimize.setVisibility(View.GONE);
            }

            if (HotelConstants.priceFilterEnabled) {


                // Layout params stay with a recycled row, so a rule added here remains until some
                // branch removes it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
                layoutParams.setMargins(0, HotelUtils.dipToPx(mContext, 3), 0, 0);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.hotel_list_item_renqi_rank_back);

            } else {

                layoutPriceLayoutIntoCorrectPosition(holder, position);

            }

        }
    }

    /**
     * priceLayout 相对于人气和活动的位置
     *
     * @param holder
     */
    private void layoutPriceLayoutIntoCorrectPosition(ViewHolder holder, int position) {
        // Measures the natural sizes with unspecified specs (measure(0, 0)) and decides whether
        // the price block can sit beside the rank strip, the tag row and the business circle, or
        // must drop below one of them.
        boolean showRankOrTag = holder.renqiRankBack.getVisibility() == View.VISIBLE;
        boolean showTag = holder.tagLayout.getVisibility() == View.VISIBLE;
        boolean showPTTips = holder.cuHuashu.getVisibility() == View.VISIBLE || holder.flashSaleLayout.getVisibility() == View.VISIBLE;

        holder.businessCircle.measure(0, 0);
        int businessWidth = holder.businessCircle.getMeasuredWidth();
        holder.tagLayout.measure(0, 0);
        int tagWidth = holder.tagLayout.getMeasuredWidth();
        // The heights include the gaps between rows: 4dp under the tags, and 8dp or 4dp for the
        // strip and the tip depending on what sits above them. totalHeight sums them to see
        // whether the left-hand rows are at least as tall as the price block.
        int tagHeight = showTag ? holder.tagLayout.getMeasuredHeight() + HotelUtils.dipToPx2(mContext, 4) : 0;
        holder.renqiRankBack.measure(0, 0);
        int rankWidth = holder.renqiRankBack.getMeasuredWidth();
        int rankHeight = 0;
        if (showRankOrTag) {
            if (showTag) {
                rankHeight = holder.renqiRankBack.getMeasuredHeight() + HotelUtils.dipToPx2(mContext, 8);
            } else {
                rankHeight = holder.renqiRankBack.getMeasuredHeight() + HotelUtils.dipToPx2(mContext, 4);
            }
        }
        holder.cuHuashuLayout.measure(0, 0);
        int pttipsHeight = 0;
        if (showPTTips) {
            if (showTag || showRankOrTag) {
                pttipsHeight = holder.cuHuashuLayout.getMeasuredHeight() + HotelUtils.dipToPx2(mContext, 8);
            } else {
                pttipsHeight = holder.cuHuashuLayout.getMeasuredHeight() + HotelUtils.dipToPx2(mContext, 4);
            }
        }
        holder.priceTipBack.measure(0, 0);
        int priceLayoutWidth = holder.priceTipBack.getMeasuredWidth();
        int priceLayoutHeight = holder.priceTipBack.getMeasuredHeight();
        //（屏幕尺寸–（酒店图片+左右边距))
        int space = HotelUtils.getScreenWidth() - HotelUtils.dipToPx(mContext, 110) - HotelUtils.dipToPx(mContext, 8) - HotelUtils.dipToPx(mContext, 24);
        int totalHeight = pttipsHeight + tagHeight + rankHeight;

        // space is the screen minus 110, 8 and 24 dp. Example: on a 1080 px screen where those are
        // 330, 24 and 72 px, space is 654. A 200 px price beside a 460 px strip plus a 12 px gap
        // gives 672 ≥ 654, so this check fails and the next branch puts the price below the strip.
        if (showRankOrTag && showTag && priceLayoutWidth + rankWidth + HotelUtils.dipToPx(mContext, 4) <= space && priceLayoutWidth + tagWidth + HotelUtils.dipToPx(mContext, 4) <= space) {
            //标签+人气排名+价格 同时都满足要求，底部对齐
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            // For ALIGN_PARENT_BOTTOM, RelativeLayout only checks that the value is non-zero, so
            // the id passed here acts as true.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.hotel_list_item_renqi_rank_back);
        } else if ((rankWidth + priceLayoutWidth + HotelUtils.dipToPx(mContext, 4) >= space)) {//价格值＋人气标签>maxwidth
            //价格在人气下一行
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
            // The price and the rank strip do not fit on one line, so the price moves under the
            // strip.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.hotel_list_item_renqi_rank_back);
        } else if ((tagWidth + priceLayoutWidth + HotelUtils.dipToPx(mContext, 4) >= space)) {//价格＋标签>maxwidth
            // When the tip, rank and tag rows together are at least as tall as the price block,
            // the price can still align to the bottom beside them; otherwise it goes under the tag
            // row with a 3dp top margin.
            if (totalHeight >= priceLayoutHeight && showRankOrTag && showPTTips) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.hotel_list_item_renqi_rank_back);

            } else {
                //价格在标签下一行
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
                layoutParams.setMargins(0, HotelUtils.dipToPx(mContext, 3), 0, 0);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.hotel_list_item_tag_ly);
            }
        } else if (priceLayoutWidth + businessWidth + HotelUtils.dipToPx2(mContext, 4) >= space) { //价格值＋商圈标签>maxwidth
            // The same test against the business circle line: bottom-aligned if the rows are tall
            // enough, otherwise under the circle with a 3dp margin.
            if (totalHeight >= priceLayoutHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.hotel_list_item_renqi_rank_back);

            } else {
                //价格在商圈下一行
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
                layoutParams.setMargins(0, HotelUtils.dipToPx(mContext, 3), 0, 0);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.hotel_list_item_business_circle);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceTipBack.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.hotel_list_item_renqi_rank_back);
        }

    }

    /**
     * 小时房显示
     *
     * @param holder
     * @param hotelItem
     */
    private void showHourPriceView(ViewHolder holder, HotelListItem hotelItem) {
        // 凌晨2小时  起   ¥63
        holder.loginLower.setTextColor(Color.parseColor("#888888"));
        // Builds one span: the stay time, the resource price symbol (not the hotel's currency),
        // the hour sub-coupon price at 22px and a grey suffix. Font padding is turned off so the
        // mixed sizes sit closer together.
        Spanned priceSpan = Html.fromHtml(
                "<myfont>"
                        + "</myfont>"
                        + "<myfont "
                        + "color='#333333' "
                        + "size='12px'>"
                        + hotelItem.getHoursStayTime()
                        + "</myfont>"
                        + "<myfont "
                        + "color='" + redColorStr + "' "
                        + "size='12px' style='1'>"
                        + mContext.getResources().getString(R.string.ih_price_symbol)
                        + "</myfont>"
                        + "<myfont "
                        + "color='" + redColorStr + "' "
                        + "size='22px' "
                        + "style='1'>"
                        + MathUtils.formatAmount(hotelItem.getHourLowestPriceSubCoupon())
                        + "</myfont>"
                        + "<myfont "
                        + "color='#888888' "
                        + "size='12px' style='0'>"
                        + "起"
                        + "</myfont>",
                null, new HtmlTagHandler(mContext, "myfont"));
        holder.loginLower.setText(priceSpan);
        holder.loginLower.setIncludeFontPadding(false);
        holder.loginLower.setVisibility(View.VISIBLE);
    }

    /**
     * 原价、优惠、几折
     *
     * @param holder
     * @param hotelItem
     */
    private void showYuanJiaView(final ViewHolder holder, final HotelListItem hotelItem, String priceSymble, int position) {
        // Shows a struck-through original price and the saving. The original is the pre-promotion
        // sub-coupon price when it is positive, otherwise the lowest price. The saving is the
        // original minus the sub-coupon price, cut to an int: 520.0 and 468.6 show ¥520 and a
        // saving of 51. Both views are made visible only when refreshStatus is 0.
        if (hotelItem == null) {
            return;
        }

        //显示原价、优惠、几折信息
        holder.loginLower.setVisibility(View.GONE);
        // The flags are set again on every bind because the TextView is reused.
        holder.yuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (hotelItem.refreshStatus == 0) {
            holder.youhuiPtimize.setVisibility(View.VISIBLE);
            holder.yuanJia.setVisibility(View.VISIBLE);
        }


        int youHui;
        if (hotelItem.getMinPriceSubCouponPromotionBefore() != null && hotelItem.getMinPriceSubCouponPromotionBefore().intValue() > 0) {
            holder.yuanJia.setText(priceSymble + Math.round(hotelItem.getMinPriceSubCouponPromotionBefore().doubleValue()));
            youHui = (int) (hotelItem.getMinPriceSubCouponPromotionBefore().doubleValue() - hotelItem.getLowestPriceSubCoupon());
        } else {
            holder.yuanJia.setText(priceSymble + Math.round(hotelItem.getLowestPrice()));
            youHui = (int) (hotelItem.getLowestPrice() - hotelItem.getLowestPriceSubCoupon());
        }

        // A positive saving with a login discount text and no logged-in user shows that text with
        // a tips icon and a click handler. Otherwise the saving is plain text with no handler,
        // labelled as a new-customer saving when bit 0 of booleanFlag is set.
        if (youHui > 0) {
            if (StringUtils.isNotEmpty(hotelItem.getLoginDiscountDes()) && !User.getInstance().isLogin()) {
                Drawable adWindowDrawable = mContext.getResources().getDrawable(R.drawable.ih_icon_youhui_tips);
                adWindowDrawable.setBounds(0, 0, adWindowDrawable.getMinimumWidth(), adWindowDrawable.getMinimumHeight());
                holder.youhuiPtimize.setCompoundDrawables(null, null, adWindowDrawable, null);

                holder.youhuiPtimize.setText(hotelItem.getLoginDiscountDes() + " " + priceSymble + youHui);
                holder.youhuiPtimize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at tap time, so a user who logged in after the bind
                        // gets no dialog.
                        if (User.getInstance().isLogin()) {

                            return;
                        }

                        HotelProjecMarktTools.trackEvent(mContext, "hotelListPage", "offerdetails");
                        if (StringUtils.isNotEmpty(hotelItem.getLoginDiscountDes()) && mContext != null) {
                            // The stored tip text is preferred; callerListener is asked only when
                            // that text is empty.
                            if (StringUtils.isNotEmpty(strPromoteXieChengTips)) {
                                DialogUtils.showDialog(mContext, null, strPromoteXieChengTips);
                            } else if (callerListener != null) {
                                callerListener.getContentResourece();
                            }
                        }
                    }
                });

            } else {
                holder.youhuiPtimize.setCompoundDrawables(null, null, null, null);
                holder.youhuiPtimize.setOnClickListener(null);
                String LAvailName = "优惠 " + priceSymble + youHui;
                if (mSearchResponse != null && (mSearchResponse.booleanFlag & 1) == 1) {
                    LAvailName = "新客优惠 " + priceSymble + youHui;
                }
                holder.youhuiPtimize.setText(LAvailName);
            }
        } else {
            holder.youhuiPtimize.setVisibility(View.GONE);
            holder.yuanJia.setVisibility(View.GONE);
        }
    }

    /**
     * 低价售罄
     *
     * @param holder
     * @param hotelItem
     */
    private void showLowPriceSelledView(ViewHolder holder, HotelListItem hotelItem) {
        if (hotelItem == null) {
            return;
        }
        // Orange note carrying the low-price inventory text.
        holder.loginLower.setTextColor(Color.parseColor("#FA9907"));
        holder.loginLower.setText(hotelItem.getMinPriceInventoriesDes());
        holder.loginLower.setVisibility(View.VISIBLE);
    }

    /**
     * 用户登录提示
     *
     * @param holder
     * @param hotelItem
     */
    private void showLoginPriceView(ViewHolder holder, HotelListItem hotelItem) {
        if (hotelItem == null) {
            return;
        }

        //如果有登录优惠说明，优先显示，不显示会员登陆价。
        if (StringUtils.isNotEmpty(hotelItem.getLoginDiscountDes())) {
            // A non-empty login discount text hides the line instead of showing the new-member
            // note.
            if (holder.loginLower != null) {
                holder.loginLower.setVisibility(View.GONE);
            }
            return;
        }

        holder.loginLower.setTextColor(Color.parseColor("#FA9907"));
        holder.loginLower.setText(hotelItem.getAppNewMemberLoginDes());
        holder.loginLower.setVisibility(View.VISIBLE);
    }

    /**
     * 最外层相关的数据， 包括OYU布局
     *
     * @param holder
     * @param hotelItem
     */
    private void setHotelBrowserBgNewUI(ViewHolder holder, HotelListItem hotelItem, boolean soldOut) {

        //最外层的背景
        if (holder.container != null) {
            // Sold-out rows and rows the user has browsed share the selected background; all other
            // rows get the normal one.
            if (soldOut) {
                //售罄的图片
                holder.container.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ih_hotel_list_item_selected_bg));
            } else {
                if (hotelItem.isHotelBrowser) {
                    holder.container.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ih_hotel_list_item_selected_bg));
                } else {
                    holder.container.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ih_hotel_list_normal_item_bg));

                }
            }
        }

        // Decoration type 4 wraps the row in a 1dp colored frame made from padding plus
        // background. Other types reset the padding and use white, which undoes the frame on
        // recycled rows.
        if (hotelItem.getDecorateType() == 4) {
            // OYU背景包裹
            int padding = HotelUtils.dipToPx(mContext, 1);
            holder.oyuBgLine.setPadding(padding, padding, padding, padding);
            holder.oyuBgLine.setBackgroundColor(mContext.getResources().getColor(R.color.ih_color_ddd7c7));
        } else {
            holder.oyuBgLine.setPadding(0, 0, 0, 0);
            holder.oyuBgLine.setBackgroundColor(mContext.getResources().getColor(R.color.ih_white));
        }
    }

    private void navigateToTalentRecommendList(int themeId, String themeName, String themeDesc) {
    }


    /**
     * Layout manager and spacing are set once per inflated view. 4dp on every side of each cell
     * gives 8dp between neighbours, and adding the decoration here rather than on each bind keeps
     * a single decoration per grid.
     */
    private void bindHotFilterViewHolder(View convertView) {
        HotFilterViewHolder holder = new HotFilterViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.hotel_list_hot_filter_tittle);
        holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.hotel_list_hot_filter_recyclerview);
        // 三列布局
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(HotelUtils.dipToPx(mContext, 4), HotelUtils.dipToPx(mContext, 4), HotelUtils.dipToPx(mContext, 4), HotelUtils.dipToPx(mContext, 4));
            }
        });
        convertView.setTag(holder);
    }

    /**
     * Close handler for the mileage module. Clearing isCanshowMileage makes
     * isMilageEquitySwitchOpen false, and the redraw removes the row from getCount, the view types
     * and the position mapping at the same time.
     */
    public class clickProcessCloseMileage implements HotelOperationModule.RefreshHotelListInterfeace {

        @Override
        public void refreshHotelList(String hintShowType) {
            // 列表里里程权益关闭逻辑直接隐藏即可
            isCanshowMileage = false;
            notifyDataSetChanged();
        }

    }

    /**
     * Static, so it holds no adapter reference. It caches the views of a hotel row and owns the
     * Handler that animates the refreshing text.
     */
    public static class ViewHolder {

        public LinearLayout oyuBgLine;
        public LinearLayout hotelNameBack;
        public View priceTopZhanken;
        public View priceTopZhanken2;
        public ViewGroup container;
        public RoundedImageView image;
        public TextView recommend;
        public TextView commentsList;//比如交通便利，
        public TextView gradeNumber;
        private ImageView gradeNumberBg;
        public TextView gradeNumberPercent;
        public TextView gradeDescription;
        public TextView totalComment;
        public TextView hotelNameEnglish;
        public TextView priceSymbol;
        public TextView priceLabel;

        public TextView youhuiPtimize;
        public TextView yuanJia;
        public TextView priceExtraTax;//额外税费
        public View priceLayout;
        public View oyuLayout;
        public View unsignTipLayout;
        public TextView unsignTip;
        public View fullHouseLayout;
        public ImageView videoIcon;

        public TextView areaPosition;
        public TextView priceRefreshCheck;
        public TextView loginLower;
        public TextView cuHuashu;
        public LinearLayout cuHuashuLayout;
        public LinearLayout flashSaleLayout;
        public ImageView flashSaleImage;
        public ImageView flashSaleImageEnd;
        public TextView flashSaleText;
        public TextView price;

        public ImageView rankIcon;
        public TextView renQiRank;
        public RelativeLayout renqiRankBack;
        public LinearLayout renqiRankLayout;
        public ImageView zhenhuixuanImage;
        public LinearLayout priceTipBack;
        public TextView adverLabel;

        private View bottomLabelVideoDivider;
        private HotelLabelView leftTopLabel;
        private HotelLabelView bottomLabel;
        private TextView businessCircle;

        public TextView hourText;

        public LinearLayout tagLayout;
        // 询价中的动画
        public Handler checkHandler = new Handler() {
            // The Handler is built with the default constructor, so it runs on the looper of the
            // thread that creates the holder, the one calling getView. Each frame shows index % 4
            // and reposts index + 1 after 500 ms while the text stays visible: arg1 5 shows frame
            // 1. Once the text is hidden, the next frame posts nothing and the loop ends.
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REFRESH_CHECK) {
                    int index = msg.arg1;

                    if (priceRefreshCheck.getVisibility() == View.VISIBLE) {
                        int toShowIndex = index % checkTexts.length;
                        priceRefreshCheck.setText(checkTexts[toShowIndex]);

                        Message newMsg = checkHandler.obtainMessage();
                        newMsg.arg1 = index + 1;
                        newMsg.what = MSG_REFRESH_CHECK;
                        checkHandler.sendMessageDelayed(newMsg, 500);

                    }

                }
            }
        };

        public int viewType;

        /**
         * Puts the views that the bind steps only turn on under some condition back to their
         * default state, so a recycled row does not keep the previous hotel's price block, tips or
         * OYU layout.
         */
        public void resetVisibility() {

            priceLayout.setVisibility(View.VISIBLE);
            unsignTipLayout.setVisibility(View.GONE);
            fullHouseLayout.setVisibility(View.GONE);

            areaPosition.setVisibility(View.GONE);
            recommend.setVisibility(View.GONE);


            cuHuashu.setVisibility(View.GONE);
            cuHuashuLayout.setVisibility(View.GONE);

            if (yuanJia != null) {
                yuanJia.setVisibility(View.GONE);
                youhuiPtimize.setVisibility(View.GONE);
            }

            oyuLayout.setVisibility(View.GONE);
        }
    }

}
