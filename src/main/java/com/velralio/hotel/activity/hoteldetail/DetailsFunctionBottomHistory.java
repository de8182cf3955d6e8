/*
 * Shows the hotels from a browse-history response as a vertical list at the bottom of the hotel
 * details page, and opens a new details screen for a hotel when its row is tapped. initUI inflates
 * the stub and builds the RecyclerView and adapter, so it must run before showHistory, which uses
 * both. showHistory copies the response hotels into the field list, hands that list to the adapter
 * and shows or hides the list. A row tap builds a request from the parent page's current stay
 * dates and city, with the stored details response as the city fallback, and starts the new
 * screen.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.adapter.HotelHistoryListAdapterNew;
import com.velralio.hotel.entity.GetBrowseHistoryResp;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailsFunctionBottomHistory extends HotelDetailsModel implements HotelHistoryListAdapterNew.OnItemClickListener {

    private LinearLayout historyLayout;
    private ViewStub browseHistoryStub;
    private RecyclerView historyList;
    private List<HotelListItem> hotels;
    private HotelHistoryListAdapterNew adapter;
    private HotelDetailsResponseNew detailsResponse;
    private Date checkInDate;
    private Date checkOutDate;
    private String searchTraceId = "";

    public DetailsFunctionBottomHistory(HotelDetailsActivityNew parentActivity, View rootView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(parentActivity, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean isInjected) {
        // When either reference is null no views are built, so showHistory must not be called
        // afterwards.
        if (null != rootView && null != parentActivity) {
            initViews();
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * The response must be non-null. On an error response the previous hotels and details stay,
     * and only the list visibility is recomputed from them.
     */
    public void showHistory(HotelDetailsResponseNew detailsResponseNew, GetBrowseHistoryResp browseHistoryResp) {
        if (!browseHistoryResp.isError()) {
            detailsResponse = detailsResponseNew;
            fillHotels(browseHistoryResp);
        }
        // The list toggles on every call, while the outer layout is only ever made visible by
        // fillHotels.
        if (hotels != null && !hotels.isEmpty()) {
            historyList.setVisibility(View.VISIBLE);
        } else {
            historyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {

    }

    @Override
    public void refresh() {

    }

    /**
     * A null response list leaves this.hotels untouched. An empty one clears it without showing
     * the layout. For three hotels the layout becomes visible and the list holds those three.
     */
    private void fillHotels(GetBrowseHistoryResp browseHistoryResp) {
        List<HotelListItem> hotels = browseHistoryResp.getHotels();
        if (hotels != null) {
            if (this.hotels == null) {
                this.hotels = new ArrayList<HotelListItem>();
            }
            // Clearing first makes repeated calls replace the rows instead of appending to them.
            this.hotels.clear();
            if (hotels != null && hotels.size() > 0) {
                historyLayout.setVisibility(View.VISIBLE);
                this.hotels.addAll(hotels);
            }
        }
        // This runs on every path, so the adapter gets this.hotels even when it is still null
        // because no response list has arrived.
        adapter.setHotelList(this.hotels);
    }

    protected void initViews() {
        browseHistoryStub = (ViewStub) rootView.findViewById(R.id.hotel_details_browse_history);
        // Inflating replaces the stub with its layout, so the lookups below find their views only
        // after this call. Running initViews a second time would not find the stub again.
        browseHistoryStub.inflate();
        historyLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_module_history_linearlayout);
        // Hidden until fillHotels receives at least one hotel.
        historyLayout.setVisibility(View.GONE);
        historyList = (RecyclerView) rootView.findViewById(R.id.hotel_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(parentActivity,
                LinearLayoutManager.VERTICAL, false));
        historyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 2-pixel gap under each row and no other offsets.
                outRect.set(0, 0, 0, 2);
            }
        });
        adapter = new HotelHistoryListAdapterNew(parentActivity, hotels);
        // Routes row taps to onItemClick below.
        adapter.setOnItemClickListener(this);
        historyList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, HotelListItem hotelItem) {
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelHistory");
        checkInDate = parentActivity.getM_requestParams().CheckInDate.getTime();
        checkOutDate = parentActivity.getM_requestParams().CheckOutDate.getTime();
        searchTraceId = parentActivity.getM_requestParams().getSearchTraceID();
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(parentActivity);
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = hotelItem.getHotelId();
        // Falls back to the stored details response city when the page has none. If neither is
        // available, CityID stays unset.
        if (!StringUtils.isEmpty(parentActivity.getM_requestParams().CityID)) {
            requestParam.CityID = parentActivity.getM_requestParams().CityID;
        } else {
            if (detailsResponse != null) {
                requestParam.CityID = detailsResponse.getCityId();
            }
        }
        // New Calendar objects are built from the Date values, so the new request does not share
        // Calendar instances with the parent's parameters.
        Calendar calendarCheckIn = CalendarUtils.getLocalCalendar();
        calendarCheckIn.setTime(checkInDate);
        requestParam.CheckInDate = calendarCheckIn;
        Calendar calendarCheckOut = CalendarUtils.getLocalCalendar();
        calendarCheckOut.setTime(checkOutDate);
        requestParam.CheckOutDate = calendarCheckOut;
        // The request travels as a JSON string rather than as a parcelable extra.
        String hotelInfoRequestParamSring = JSON.toJSONString(requestParam);
        intent.putExtra("HotelInfoRequestParam", hotelInfoRequestParamSring);

        intent.putExtra("isGlobal", HotelMergeUtils.isGlobal);
        intent.putExtra("isGat", HotelMergeUtils.isGat);

        // Pass on the first non-null ranking entry of the hotel
        HotelRankListInfo info;
        List<RankingListInfo> rankingListInfo = hotelItem.getRankList();
        // A hotel without ranking entries, or with only null ones, gets no ranking extra at all.
        if (rankingListInfo != null && rankingListInfo.size() > 0) {
            for (int i = 0; i < rankingListInfo.size(); i++) {
                RankingListInfo temp = rankingListInfo.get(i);
                if (temp != null) {
                    info = new HotelRankListInfo();
                    info.setRankListId(temp.getId());
                    info.setLevel(temp.getLevel());
                    info.setLevelId(temp.getLevelId());
                    intent.putExtra("HotelRankListInfo", info);
                    break;
                }
            }
        }
        intent.putExtra("showCheckInDateTip", false);

        intent.putExtra(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHotelHistoryList.getStrEntraceId());
        intent.putExtra(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHotelHistoryList.getStrActivityId());
        UtilHotelDetailsAbout.putHotelDetails(intent, hotelItem, parentActivity);
        // The extras above must all be added before this call, since the intent is handed off
        // here.
        parentActivity.startActivity(intent);
    }
}
