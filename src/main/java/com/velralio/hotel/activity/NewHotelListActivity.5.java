package com.velralio.hotel.activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.activity.hotellist.HotelListSkeleton2;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetFilterItemSearchResp;
import com.velralio.hotel.entity.GetListCityAdvInfo;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.ListCityAdvInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.TEWebViewUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新酒店列表页届面
 */
public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
        HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
        HotelListSortFragment.OnHotelSortSelectedListener, HotelGetRedPackageWindow.HotelGetRedPackageListener,
        HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {
    private CouponPopupResp encouragePopupResp;//激励优惠券弹窗返回的数据

    private HotelListAdapter m_baseAdapter;
    private HotelSearchParam mSearchParam;

    private boolean isGlobal;
    private boolean isGat;

    private LinearLayout containerOne, containerTwo, containerThree, containerFour;
    private TextView containerTextOne, containerTextTwo, containerTextThree, containerTextFour;
    private ImageView containerArrowOne, containerArrowTwo, containerArrowThree, containerArrowFour;

    private List<HotelSearchChildDataInfo> mAreaInfos;
    private List<FilterItemResult> leftInfos;
    private List<FilterItemResult> searchRangeFilterList;
    private HotelListResponse mSearchResponse;//列表
    private HotelListResponse newResult;
    private Handler transJsonHandler;//json解析处理，新开线程处理

    private int textNormalColor;
    private boolean isShowHongBao;
    HotelModuleRedPackageCommon moduleHongBao;
    private ListCityAdvInfo hotelListAdv;
    private int redPacketTypeId;

    private View listHeaderView;
    boolean isRefresing;

    private HotelLoginModule hotelLoginModule;
    private HotelOperationModule hotelOperationModule;

    private HotelListSkeleton2 hotelListSkeleton;
    public boolean isShowExtraEntranceIv;//是否显示额外的入口图标,默认false。

    private int appLoginTipType;

    private String strPromoteXieChengUnLogin;

    private void initTagFilterView() {
        containerOne = (LinearLayout) findViewById(R.id.hotel_list_filter_container_one);
        containerTwo = (LinearLayout) findViewById(R.id.hotel_list_filter_container_two);
        containerThree = (LinearLayout) findViewById(R.id.hotel_list_filter_container_three);
        containerFour = (LinearLayout) findViewById(R.id.hotel_list_filter_container_four);

        containerTextOne = (TextView) findViewById(R.id.hotel_list_filter_tagone);
        containerTextTwo = (TextView) findViewById(R.id.hotel_list_filter_tagytwo);
        containerTextThree = (TextView) findViewById(R.id.hotel_list_filter_tagthree);
        containerTextFour = (TextView) findViewById(R.id.hotel_list_filter_tagfour);

        containerArrowOne = (ImageView) findViewById(R.id.hotel_list_filter_arrowone);
        containerArrowTwo = (ImageView) findViewById(R.id.hotel_list_filter_arrowtwo);
        containerArrowThree = (ImageView) findViewById(R.id.hotel_list_filter_arrowthree);
        containerArrowFour = (ImageView) findViewById(R.id.hotel_list_filter_arrowfour);

        containerOne.setOnClickListener(this);
        containerTwo.setOnClickListener(this);
        containerThree.setOnClickListener(this);
        containerFour.setOnClickListener(this);
        textNormalColor = getResources().getColor(R.color.ih_hotel_list_filter_text_normal);
    }

    class LoadAds implements Runnable {

        @Override
        public void run() {
            // Ads are requested only when the city has a name or an ID. Any ad already shown is
            // hidden first.
            if (TextUtils.isEmpty(mSearchParam.CityName) && TextUtils.isEmpty(mSearchParam.CityID)) {
                return;
            }
            hideListAdv();
            HotelListRequest.requestCityAdvInfo(NewHotelListActivity.this, mSearchParam.CityID, preferenceType);
        }

    }

    private boolean isFirstLoad;

    private FrameLayout mFastFilterLayout;
    private RecyclerView mFastFilterRecyclerView;
    private HotelFastFilterAdapter mHotelFastFilterAdapter;

    private void initFastFilterViews() {
        mFastFilterLayout = findViewById(R.id.hotel_list_fastfilter_layout);
        mFastFilterRecyclerView = findViewById(R.id.hotel_list_fastfilter_recyclerview);
        mFastFilterRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mFastFilterRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set((int) getResources().getDimension(R.dimen.ih_hotel_list_fast_filter_space), 0,
                        (int) getResources().getDimension(R.dimen.ih_hotel_list_fast_filter_space), 0);
            }
        });
        mHotelFastFilterAdapter = new HotelFastFilterAdapter(this, null);
        mHotelFastFilterAdapter.setOnItemClickListener(this);
        mFastFilterRecyclerView.setAdapter(mHotelFastFilterAdapter);
    }

    private void setIntentFilterData() {
        List<FilterItemResult> temp1 = null;
        if (getIntent().hasExtra("hotelfilterinfo_left")) {
            ArrayList<HotelSearchChildDataInfo> leftFilterInfos = null;
            // Extras arrive serialized unless extra_indexfrom is set, in which case they arrive as
            // a Gson JSON string. Each tag is then converted to a FilterItemResult through
            // fastjson so it has the expected type.
            if (!getIntent().getBooleanExtra("extra_indexfrom", false)) {
                leftFilterInfos = (ArrayList<HotelSearchChildDataInfo>) getIntent().getSerializableExtra(
                        "hotelfilterinfo_left");
            } else {
                String intentDate = getIntent().getStringExtra("hotelfilterinfo_left");
                if (!TextUtils.isEmpty(intentDate)) {
                    Gson gson = new Gson();
                    leftFilterInfos = gson.fromJson(intentDate, new TypeToken<ArrayList<HotelSearchChildDataInfo>>() {
                    }.getType());

                    // Gson returns null for the literal "null", which would make this loop throw.
                    for (int i = 0; i < leftFilterInfos.size(); i++) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.add(leftFilterInfos.get(i).getTag());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        FilterItemResult result = JSON.parseObject(jsonObject.toJSONString(), FilterItemResult.class);
                        leftFilterInfos.get(i).setTag(result);
                    }
                }
            }
            temp1 = HotelFilterUtils.toFilterItemResults(leftFilterInfos);
        }

        // Existing entries are kept, and intent filters are appended after them. Calling this
        // twice adds duplicates.
        if (leftInfos == null) {
            leftInfos = new ArrayList<>();
        }

        if (temp1 != null && !temp1.isEmpty()) {
            leftInfos.addAll(temp1);
        }

        // A negative redPacketTypeId adds no filter. A value of 0 maps to available item 1 and a
        // value of 1 maps to item 2. Any other value adds nothing.
        if (redPacketTypeId >= 0) {
            if (redPacketTypeId == 0) {
                leftInfos.add(HotelFilterUtils.createAvailableItem(1));
            } else if (redPacketTypeId == 1) {
                leftInfos.add(HotelFilterUtils.createAvailableItem(2));
            }
        }

        HotelSearchChildDataInfo tempArea = null;
        if (getIntent().hasExtra("hotelfilterinfo_area")) {
            if (!getIntent().getBooleanExtra("extra_indexfrom", false)) {
                tempArea = (HotelSearchChildDataInfo) getIntent().getSerializableExtra(
                        "hotelfilterinfo_area");
            } else {
                String intentDate = getIntent().getStringExtra("hotelfilterinfo_area");
                if (!TextUtils.isEmpty(intentDate)) {
                    Gson gson = new Gson();
                    tempArea = gson.fromJson(intentDate, HotelSearchChildDataInfo.class);

                    if (tempArea != null) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.add(tempArea.getTag());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        FilterItemResult result = JSON.parseObject(jsonObject.toJSONString(), FilterItemResult.class);
                        tempArea.setTag(result);
                    }
                }
            }
        }

        if (mAreaInfos == null) {
            mAreaInfos = new ArrayList<>();
        }

        if (tempArea != null) {
            //保存区域到下一页需要显示
            mAreaInfos.add(tempArea);
        }
    }

    protected boolean preRefresh(Object object) {
        if (mSearchParam == null) {
            mSearchParam = new HotelSearchParam();
        }
        mSearchParam.SessionId = HotelSearchUtils.searchCity;
        mSearchParam.GuestGPS = HotelSearchUtils.latLonInfo;
        // 每页20条，按已加载的酒店数计算下一页
        mSearchParam.PageIndex = mSearchResponse == null || mSearchResponse.getHotelList() == null || mSearchResponse.getHotelList().size() == 0 ? 0
                : ((mSearchResponse.getHotelList().size() - 1) / 20 + 1);
        // The cast assumes the request body passed in is a fastjson JSONObject. Any failure is
        // only logged, so the request goes out without the paging fields.
        try {
            ((JSONObject) object).put("SessionId", mSearchParam.SessionId);
            ((JSONObject) object).put("GuestGPS", mSearchParam.GuestGPS);
            ((JSONObject) object).put("PageSize", 20);
            ((JSONObject) object).put("PageIndex", mSearchParam.PageIndex);
        } catch (Exception e) {
            LogWriter.logException("NewHotelListActivity", 0, e);
        }
        // This always returns false once the paging fields are set.
        return false;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (response == null) {
            super.onTaskPost(request, response);
            return;
        }
        try {
            // A null parse result ends handling here. The finally block still runs.
            JSONObject json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            if (json == null) {
                return;
            }
            Object mark = request.getRequestOption().getTag();
            // The list header is shown for every hotel list response before its error state is
            // checked.
            if (mark instanceof Integer && ((Integer) mark).intValue() == 2
                    && listHeaderView != null) {
                listHeaderView.setVisibility(View.VISIBLE);
            }
            boolean isError = json.getBooleanValue("IsError");
            // getString("ErrorCode") is dereferenced directly, so a response without ErrorCode
            // throws here. That exception is not a JSONException, so only the finally block
            // handles it.
            boolean isPromotionLogin = json.getString("ErrorCode").equals(HotelConstants.promotionCode);
            // A promotion login error on the list request ends the skeleton screen once, starts
            // loading ads on a new thread and drops the skeleton. It then shows the server
            // message. Confirming the dialog applies the server's currentTime.
            if (mark instanceof Integer && ((Integer) mark).intValue() == 2
                    && isError && isPromotionLogin) {
                if (isFirstLoad) {
                    if (hotelListSkeleton != null) {
                        isFirstLoad = false;
                        hotelListSkeleton.showNormalContent();
                        new Thread(new LoadAds()).start();
                        hotelListSkeleton = null;
                    }
                }
                DialogUtils.showConfirmDialog(this, null, json.getString("ErrorMessage"),
                        new TELongDialogInterface.OnClickListener() {

                            @Override
                            public void onClick(int type) {
                                final Date date = json.getDate("currentTime");
                                setExactTime(date);
                            }
                        });
                return;
            }
            // A list error on the first page ends the skeleton. When the response has no
            // HotelList, the empty view is shown instead of continuing.
            if (mark instanceof Integer && ((Integer) mark).intValue() == 2 && isError && mSearchParam.getPageIndex() == 0) {
                if (isFirstLoad) {
                    if (hotelListSkeleton != null) {
                        isFirstLoad = false;
                        hotelListSkeleton.showNormalContent();
                    }
                }
                if (HotelUtils.isEmptyValue((Object) json.getString("HotelList"))) {
                    showNoHotelView();
                    return;
                }
            }
            // These tags have their own handling when the response fails the check without a
            // dialog, and they return before the dialog-checking path below runs. Tag 32 reloads
            // the list and red packets only when a login tip was pending, and it clears
            // appLoginTipType first so this runs only once. Tag 34 hides and resets the red packet
            // banner.
            if (!checkJSONResponseNoDialog(json) && mark instanceof Integer) {
                int markInt = (Integer) mark;
                if (markInt == 1) {
                    return;
                } else if (markInt == 32) {
                    if (appLoginTipType != 0) {
                        appLoginTipType = 0;
                        clearLocalHotelData();
                        productRequest();
                        HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                    }
                    return;
                } else if (markInt == 34) {
                    if (moduleHongBao != null) {
                        moduleHongBao.hideBanner();
                        moduleHongBao.reset();
                        isShowHongBao = false;
                    }
                    return;
                } else if (markInt == 92) {
                    return;
                }
            }
            // Each successful tagged response is handled here and returns. Untagged or failed
            // responses fall through to message 1 on the handler.
            if (checkJSONResponse(json) && mark instanceof Integer) {
                switch ((Integer) mark) {
                    case 1:
                        hotelListAdv = JSON.parseObject(json.toString(), GetListCityAdvInfo.class).listCityAdvInfo;
                        processAdvBannerResult();
                        break;
                    case 2:
                        // Parsing the hotel list happens on a worker thread. The result goes into
                        // newResult, and message 0 tells transJsonHandler that newResult is ready.
                        // Code that reads newResult before that message arrives may see null or an
                        // older result.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newResult = null;
                                newResult = JSON.toJavaObject(json, HotelListResponse.class);
                                if (HotelUtils.isContextNotNull(NewHotelListActivity.this)) {
                                    //刷新限时抢购时间
                                    HotelUtils.refreshFlashSale(newResult);
                                }
                                Message msg = new Message();
                                msg.what = 0;
                                transJsonHandler.sendMessage(msg);
                            }
                        }).start();
                        netErrorGone();
                        break;
                    case 10:
                        processHongbaoResult(json);
                        break;
                    case 11:
                        bonusForEnhanceCouponResult(json);
                        break;
                    case 32:
                        // The T and E handlers differ only in how the coupon pop is later shown,
                        // which depends on the same context check used in showEncourageCouponPop.
                        if (HotelUtils.isContextNotNull(getApplicationContext())) {
                            processOfRequestEncourageCouponT(json);
                        } else {
                            processOfRequestEncourageCouponE(json);
                        }
                        break;
                    case 34:
                        processOfGetRedPackage(json);
                        break;
                    case 37:
                        processContentXieChengUnLogin(json);
                        break;
                    case 90:
                        processContentResourceEquity(json);
                        break;
                    case 92:
                        GetFilterItemSearchResp regionResp = HotelFilterUtils.parseRegionSearchResp(json);
                        // The previous region list is cleared first, so a response that cannot be
                        // parsed leaves the list null instead of stale.
                        searchRangeFilterList = null;
                        if (regionResp != null) {
                            searchRangeFilterList = regionResp.getRegion();
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            // Message 1 reports responses that were not handled by a tag.
            Message msg = new Message();
            msg.what = 1;
            transJsonHandler.sendMessage(msg);
        } catch (JSONException e) {
            LogWriter.logError("NewHotelListActivity", "", e);
            // On a parse failure the refresh flag is reset so that a later refresh is not blocked.
            isRefresing = false;
        } finally {
            super.onTaskPost(request, response);
        }
    }

    private void processContentXieChengUnLogin(JSONObject json) {
        try {
            if (json == null || json.getBooleanValue("IsError")) {
                return;
            }

            ContentResourceResult targetResult = JSON.toJavaObject(json, ContentResourceResult.class);
            if (targetResult == null) {
                return;
            }

            List<ResourceContent> resultList = targetResult.getContentList();
            // Only the first content entry is used, and only when its position id is "nonmember".
            // It is passed to the adapter once the adapter exists, and it is also kept in the
            // field.
            if (resultList != null && resultList.size() > 0 && resultList.get(0).getPositionId().equals("nonmember")) {
                strPromoteXieChengUnLogin = resultList.get(0).getContent();
                if (m_baseAdapter != null) {
                    m_baseAdapter.setStrPromoteXieChengTips(strPromoteXieChengUnLogin, true);
                }
            }
        } catch (Exception e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }


    /**
     * This handles the encourage coupon response. A promote login pop takes priority. With a
     * pending login tip, the flag is cleared and the code picks, in order, the login tip, the
     * coupon web page, or a reload of the list and red packets. Without a pending tip, the pop is
     * shown at once unless the list result is missing, or it has tip type 1 while the extra
     * entrance icon is shown. In that case message 3 is posted 300 ms later.
     */
    private void processOfRequestEncourageCouponT(JSONObject object) {
        try {
            encouragePopupResp = JSON.toJavaObject(object, CouponPopupResp.class);
            // encouragePopupResp is dereferenced before its null check on the next branch, so a
            // null parse result throws here.
            if (hotelLoginModule != null && encouragePopupResp.promoteLoginShow) {
                hotelLoginModule.showPromoteLogin(encouragePopupResp);
                return;
            }
            if (appLoginTipType != 0) {
                appLoginTipType = 0;
                if (hotelOperationModule != null && encouragePopupResp.promoteLoginShow) {
                    hotelOperationModule.showPromoteLoginTip(encouragePopupResp);
                } else if (encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                    showEncourageCouponPop();
                } else {
                    productRequest();
                    HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                }

            } else {
                if (newResult != null && (newResult.getEnHanceCouponTipType() != 1
                        || !isShowExtraEntranceIv)) {
                    showEncourageCouponPop();
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    transJsonHandler.sendMessageDelayed(msg, 300);
                }

            }
        } catch (JSONException e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }

    /**
     * This mirrors processOfRequestEncourageCouponT step for step.
     */
    private void processOfRequestEncourageCouponE(JSONObject object) {
        try {
            encouragePopupResp = JSON.toJavaObject(object, CouponPopupResp.class);
            if (hotelLoginModule != null && encouragePopupResp.promoteLoginShow) {
                hotelLoginModule.showPromoteLogin(encouragePopupResp);
                return;
            }
            if (appLoginTipType != 0) {
                appLoginTipType = 0;
                if (hotelOperationModule != null && encouragePopupResp.promoteLoginShow) {
                    hotelOperationModule.showPromoteLoginTip(encouragePopupResp);
                } else if (encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                    showEncourageCouponPop();
                } else {
                    productRequest();
                    HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                }
            } else {
                if (newResult != null && (newResult.getEnHanceCouponTipType() != 1
                        || !isShowExtraEntranceIv)) {
                    showEncourageCouponPop();
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    transJsonHandler.sendMessageDelayed(msg, 300);
                }
            }
        } catch (JSONException e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }

    /**
     * When the context check passes, the coupon URL is opened, and only for non-global searches.
     * Otherwise the red packet provider URL is opened. Both use request code 11. Only the coupon
     * URL path clears encouragePopupResp, so the provider response stays set for a later call.
     */
    private void showEncourageCouponPop() {
        if (HotelUtils.isContextNotNull(getApplicationContext())) {
            if (!isGlobal && encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                Intent intent = new Intent(this, TEWebViewUtils.class);
                intent.putExtra("webview_url", encouragePopupResp.url);
                startActivityForResult(intent, 11);
                encouragePopupResp = null;
                return;
            } else if (encouragePopupResp != null && !com.velralio.utils.StringUtils.isEmpty(encouragePopupResp.redpacketProviderUrl)) {
                Intent intent = new Intent(this, TEWebViewUtils.class);
                intent.putExtra("webview_url", encouragePopupResp.redpacketProviderUrl);
                startActivityForResult(intent, 11);
                return;
            }
        } else {
            // When the context check fails, the coupon URL is opened through HotelUtils. Failing
            // that, a red packet window is shown when there are normal coupons, and its refresh
            // reloads the list and red packets.
            if (!isGlobal && encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                HotelUtils.openWebViewWithArgs(NewHotelListActivity.this, encouragePopupResp.url, "",
                        11, false, true);
                encouragePopupResp = null;
                return;
            }

            if (encouragePopupResp != null && encouragePopupResp.noramlCoupons != null
                    && encouragePopupResp.noramlCoupons.size() > 0) {
                HotelGetRedPackageWindow packageWindow = new HotelGetRedPackageWindow(
                        NewHotelListActivity.this, encouragePopupResp.noramlCoupons);
                packageWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
                packageWindow.setReturnListener(new HotelGetRedPackageWindow.HotelGetRedPackageListener() {

                    @Override
                    public void onRefresh() {
                        productRequest();
                        HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                    }
                });
            }

        }
    }

    private void processContentResourceEquity(JSONObject json) {
        try {
            if (json == null || json.getBooleanValue("IsError")) {
                return;
            }

            ContentResourceResult targetResult = JSON.toJavaObject(json, ContentResourceResult.class);
            if (targetResult == null) {
                return;
            }

            List<ResourceContent> resultList = targetResult.getContentList();
            if (resultList != null && resultList.size() > 0
                    && resultList.get(0).getPositionId().equals("HotelRightsNotice")) {
                resultList.get(0).getContent();
            }
        } catch (Exception e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }
}
