/*
 * Shows the hourly-room products of the current hotel as a list in a bottom section of the details
 * page. initUI looks up the views under roomLayout and initListener attaches clicks, and both must
 * run before refresh or onClick. refresh collects the non-null products of every hour room type
 * into one shared list and feeds it to a lazily created adapter. It hides the whole section when
 * the parent is searching hour rooms or nothing remains. The check-more row asks the parent for
 * the first room type's products, setProducts swaps in a new product list, and getRoomLayoutHeight
 * reports the section's height to the parent.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.adapter.HotelHourBookAdapter;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;

import java.util.ArrayList;
import java.util.List;

public class DetailsFunctionBottomHour extends HotelDetailsModel implements View.OnClickListener {

    RelativeLayout roomLayout;
    LinearLayout noRoomLayout;
    ShowAllListView roomListView;
    TextView checkMoreHint = null;
    TextView checkMoreText;
    LinearLayout checkBackLayout;
    List<HotelProductInfoV6Rp> products = new ArrayList<HotelProductInfoV6Rp>();
    HotelHourBookAdapter bookAdapter;

    public DetailsFunctionBottomHour(HotelDetailsActivityNew parentActivity, View rootView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(parentActivity, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean isInjected) {

        // Without a root view no fields are set, so later calls fall back on their own null
        // checks.
        if (rootView == null) {
            return;
        }

        roomLayout = (RelativeLayout) rootView
                .findViewById(R.id.hotel_details_bottom_hour_room);
        if (roomLayout != null) {
            roomLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_0px);
        }
        roomListView = (ShowAllListView) roomLayout
                .findViewById(R.id.hotel_detail_ourroom_listview);
        checkMoreText = (TextView) roomLayout
                .findViewById(R.id.hotel_ourroom_check_more_rp);
        checkBackLayout = (LinearLayout) roomLayout
                .findViewById(R.id.hotel_dt_ourroom_check_back);
        // Both this row and roomLayout, in initListener, share onClick, which tells them apart by
        // view id.
        checkBackLayout.setOnClickListener(this);
        noRoomLayout = (LinearLayout) roomLayout.findViewById(R.id.hotel_details_no_hourRoom_back);

    }

    @Override
    public void initListener() {
        if (roomLayout != null) {
            roomLayout.setOnClickListener(this);
        }
    }


    public void hide() {

        if (roomLayout != null) {
            roomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 unless the section is VISIBLE. Otherwise it adds the 10dp dimension, already in
     * pixels, to the measured height. For example, 30 px plus a measured 300 px gives 330. The
     * measured height is only meaningful after a layout pass.
     */
    public float getRoomLayoutHeight() {

        float height = 0;
        if (roomLayout != null && roomLayout.getVisibility() == View.VISIBLE) {

            // top spacing
            height += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);

            height += roomLayout.getMeasuredHeight();
        }

        return height;
    }

    @Override
    public void refresh() {
        // Returns before the expand calls at the end, so the parent is not told to expand in this
        // case.
        if (parentActivity.isSearchHourRoom()) {
            if (roomLayout != null)
                roomLayout.setVisibility(View.GONE);
            return;
        }
        if (roomLayout == null) {
            return;
        }
        List<RoomTypeInfoV6> roomTypes = m_hotelDetailsInfo.getHourRoomTypes();
        // Shown first, then hidden again by either empty branch below.
        roomLayout.setVisibility(View.VISIBLE);

        if (roomTypes == null || roomTypes.size() <= 0) {
            noRoomLayout.setVisibility(View.VISIBLE);
            checkBackLayout.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            roomLayout.setVisibility(View.GONE);
        } else {
            RoomTypeInfoV6 roomType = roomTypes.get(0);

            // Only the first room type decides this. An rpTotal of 6 shows the check-more row,
            // while 5 or less hides it.
            if (roomType != null && roomType.getRpTotal() > 5) {
                checkBackLayout.setVisibility(View.VISIBLE);
            } else {
                checkBackLayout.setVisibility(View.GONE);
            }

            // Clearing first means each refresh replaces the previous products instead of adding
            // to them.
            if (products != null) {
                products.clear();
            }

            // Flattens in room-type order, skipping empty lists and null products. Two room types
            // with 2 and 3 products give 5 rows.
            for (int j = 0; j < roomTypes.size(); j++) {
                List<HotelProductInfoV6Rp> rps = roomTypes.get(j).getProducts();
                if (rps != null && rps.size() > 0) {
                    for (int i = 0; i < rps.size(); i++) {
                        HotelProductInfoV6Rp product = rps.get(i);
                        if (product != null) {
                            products.add(product);
                        }
                    }
                }
            }

            if (products.size() > 0) {
                roomListView.setVisibility(View.VISIBLE);
                noRoomLayout.setVisibility(View.GONE);
                // The adapter is created once, from the parent's submit params and details at that
                // moment, and is reused on later refreshes. setProducts relies on it existing.
                if (bookAdapter == null) {
                    bookAdapter = new HotelHourBookAdapter(parentActivity, parentActivity.getM_submitParams(), parentActivity.getHotelDetailsResponseNew());
                    roomListView.setAdapter(bookAdapter);
                }
                bookAdapter.updataProducts(products);
                bookAdapter.notifyDataSetChanged();
            } else {
                noRoomLayout.setVisibility(View.VISIBLE);
                checkBackLayout.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);
                roomLayout.setVisibility(View.GONE);

            }
        }

        // Reached on every path that did not return early, including when the section was just
        // hidden.
        parentActivity.setExpandAllWithHour(true);
        parentActivity.setExpandAllRoomWithHour();
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
        // A null value is still stored, but refresh runs only for non-null details.
        this.m_hotelDetailsInfo = hotelDetailsInfo;
        if (null != m_hotelDetailsInfo) {
            refresh();
        }
    }

    @Override
    public void onClick(View view) {

        if (parentActivity == null
                || rootView == null) {
            return;
        }

        // While the parent window is locked, all taps here are ignored.
        if (parentActivity.isWindowLocked()) {
            return;
        }

        if (view.getId() == R.id.hotel_dt_ourroom_check_back && m_hotelDetailsInfo != null
                && m_hotelDetailsInfo.getHourRoomTypes() != null) {
            // Hidden before the request so the row cannot be tapped again while products load. The
            // request only goes out when at least one hour room type exists.
            checkBackLayout.setVisibility(View.GONE);
            if (m_hotelDetailsInfo.getHourRoomTypes().size() >= 1) {
                RoomTypeInfoV6 roomType = (RoomTypeInfoV6) m_hotelDetailsInfo.getHourRoomTypes().get(0);
                parentActivity.requestProductOfRoomType(roomType, 0,
                        1);
            }
        }

        if (view.getId() == R.id.hotel_details_bottom_hour_room) {
            openHourRoomDetails();
        }
    }

    /**
     * Null or empty input keeps the current rows. bookAdapter must already exist, and refresh
     * creates it only after finding at least one product.
     */
    public void setProducts(List<HotelProductInfoV6Rp> products) {
        if (products == null || products.size() < 1) return;
        if (this.products == null) return;
        this.products.clear();
        this.products.addAll(products);
        bookAdapter.updataProducts(this.products);
        bookAdapter.notifyDataSetChanged();
    }

    private void openHourRoomDetails() {
        HotelDetailsResponse hotelDetailsResponse = HotelUtilsDetailsTrans.toHotelDetailsResponse(parentActivity.getHotelDetailResponse());
        if (hotelDetailsResponse == null) {
            return;
        }
        // Only the first hour room type is converted. With no hour room types, roomGroup stays
        // null when it is passed on.
        List<RoomTypeInfoV6> roomTypeInfoV6s = m_hotelDetailsInfo.getHourRoomTypes();
        RoomGroup roomGroup = null;
        RoomTypeInfoV6 roomTypeInfoV6 = null;
        if (roomTypeInfoV6s != null && m_hotelDetailsInfo.getHourRoomTypes().size() >= 1) {
            roomTypeInfoV6 = (RoomTypeInfoV6) m_hotelDetailsInfo.getHourRoomTypes().get(0);
        }

        if (roomTypeInfoV6 != null) {
            roomGroup = HotelUtilsDetailsTrans.toRoomGroup(roomTypeInfoV6);
        }
        prepareBooking(roomGroup, hotelDetailsResponse);
    }

    private void prepareBooking(RoomGroup selectedRoomGroup, HotelDetailsResponse hotelDetailsResponse) {
        parentActivity.getM_refreshParams();
        parentActivity.getM_submitParams();
        parentActivity.getM_requestParams();
    }
}
