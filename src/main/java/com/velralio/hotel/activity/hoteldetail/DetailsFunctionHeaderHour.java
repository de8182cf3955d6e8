/*
 * Runs the hourly-room section of the hotel details page. initUI finds views under rootView,
 * bindContentView finds the check-all, check-more and collapse buttons under a separate content
 * view, and initListener registers this object as their click listener, so both lookups must run
 * first. refresh, also reached through updata, shows or hides the section depending on whether the
 * activity is searching hourly rooms. It gathers the products of every hourly room type into the
 * shared products list and passes it to a HotelHourBookAdapter that is created once. Clicks ask
 * the parent activity to load more products or to expand or collapse all room types.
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
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.RoomTypeInfoV6;

import java.util.ArrayList;
import java.util.List;

public class DetailsFunctionHeaderHour extends HotelDetailsModel implements
        View.OnClickListener {

    /**
     * 钟点房产品
     */
    List<HotelProductInfoV6Rp> products = new ArrayList<HotelProductInfoV6Rp>();

    RelativeLayout hourRoomLayout;
    ShowAllListView roomListView;
    TextView checkMoreText;
    LinearLayout checkBackLayout;
    LinearLayout noHourRoomLayout;
    TextView bookAllText = null;

    /**
     * These four views are looked up under contentView, not rootView, so they stay null until
     * bindContentView is called with a non-null view.
     */
    private LinearLayout checkAllLayout = null;
    private LinearLayout checkMoreLayout = null;
    private LinearLayout collapseLayout = null;// 收起全部房型
    private LinearLayout noAllRoomLayout = null;

    /**
     * Created on the first refresh that finds at least one product, then reused; setProducts calls
     * it directly, so it relies on that refresh having happened.
     */
    HotelHourBookAdapter hourBookAdapter;

    /** 内容View */
    private View contentView;

    public DetailsFunctionHeaderHour(HotelDetailsActivityNew activity, View rootView,
            HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean isFirstEnterEnter) {
        // Without a root view no field is assigned, and the null checks in the other methods then
        // skip their work.
        if (rootView == null) {
            return;
        }
        hourRoomLayout = rootView.findViewById(R.id.hotel_search_hour_room);
        roomListView = rootView
                .findViewById(R.id.hotel_detail_ourroom_listview);
        checkMoreText = rootView
                .findViewById(R.id.hotel_ourroom_check_more_rp);
        checkBackLayout = rootView.findViewById(R.id.hotel_dt_ourroom_check_back);
        noHourRoomLayout = rootView
                .findViewById(R.id.hotel_details_no_hourRoom_back);
        bookAllText = rootView.findViewById(R.id.hotel_detais_yuding_all);
        noAllRoomLayout = rootView.findViewById(R.id.hotel_details_no_allroom_back);
    }

    /**
     * 绑定内容View上的按钮
     *
     * @param contentView
     */
    public void bindContentView(View contentView) {
        this.contentView = contentView;
        // A null contentView is still stored, but the three button fields keep whatever an earlier
        // call assigned.
        if (contentView != null) {
            checkAllLayout = contentView.findViewById(R.id.hotel_details_bo_check_all);
            checkMoreLayout = contentView.findViewById(R.id.hotel_ourroom_check_more_room);
            collapseLayout = contentView.findViewById(R.id.hotel_ourroom_check_more_room_shouqi);
        }
    }

    @Override
    public void initListener() {
        // Nothing is registered when hourRoomLayout was not found, and check-more and collapse are
        // wired only if bindContentView ran before this call.
        if (hourRoomLayout != null) {
            hourRoomLayout.setOnClickListener(this);
            if (checkBackLayout != null) {
                checkBackLayout.setOnClickListener(this);
            }
            if (checkMoreLayout != null) {
                checkMoreLayout.setOnClickListener(this);
            }
            if (collapseLayout != null) {
                collapseLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * 隐藏钟点房的视图
     */
    public void hideHourRoomViews() {
        if (hourRoomLayout != null) {
            hourRoomLayout.setVisibility(View.GONE);
            if (checkAllLayout != null) {
                checkAllLayout.setVisibility(View.GONE);
            }
            if (noAllRoomLayout != null) {
                noAllRoomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 无全部房
     */
    public void showNoAllRoom() {
        if (noAllRoomLayout != null) {
            noAllRoomLayout.setVisibility(View.VISIBLE);
            if (checkAllLayout != null) {
                checkAllLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the 10dp dimension plus the measured height, or 0 when the layout is missing or not
     * VISIBLE. For example, a 30px dimension and a measured height of 200 give 230. The measured
     * height is 0 until a layout pass has run.
     */
    public float getHourRoomHeight() {
        float hourRoomHeight = 0;
        if (hourRoomLayout != null
                && hourRoomLayout.getVisibility() == View.VISIBLE) {
            hourRoomHeight += parentActivity.getResources().getDimension(
                    R.dimen.ih_dimens_10_dp);
            hourRoomHeight += hourRoomLayout.getMeasuredHeight();// 钟点房高度
        }
        return hourRoomHeight;
    }

    /**
     * Uses the same rule as getHourRoomHeight, applied to the check-all button.
     */
    public float getCheckAllHeight() {
        float checkAllHeight = 0;
        if (checkAllLayout != null
                && checkAllLayout.getVisibility() == View.VISIBLE) {
            checkAllHeight += parentActivity.getResources().getDimension(
                    R.dimen.ih_dimens_10_dp);
            checkAllHeight += checkAllLayout.getMeasuredHeight();
        }
        return checkAllHeight;
    }

    @Override
    public void refresh() {
        refreshHourRooms();
    }

    private void refreshHourRooms() {
        if (parentActivity.isSearchHourRoom()) {
            if (hourRoomLayout == null) {
                return;
            }
            final List<RoomTypeInfoV6> roomTypes = m_hotelDetailsInfo
                    .getHourRoomTypes();
            // Each refresh resets the toggle to its collapsed state: check-more is shown and
            // collapse is hidden.
            hourRoomLayout.setVisibility(View.VISIBLE);
            bookAllText.setVisibility(View.VISIBLE);
            if (checkAllLayout != null) {
                checkAllLayout.setVisibility(View.VISIBLE);
            }
            if (checkMoreLayout != null) {
                checkMoreLayout.setVisibility(View.VISIBLE);
            }
            if (collapseLayout != null) {
                collapseLayout.setVisibility(View.GONE);
            }
            if (roomTypes != null && roomTypes.size() > 0) {
                if (roomTypes.size() > 0) {
                    RoomTypeInfoV6 roomTypeInfo = roomTypes.get(0);
                    // Only the first room type decides whether the load-more row is shown. An
                    // rpTotal of 6 shows it and 5 hides it.
                    if (roomTypeInfo != null
                            && roomTypeInfo.getRpTotal() > 5) {
                        checkBackLayout.setVisibility(View.VISIBLE);
                    } else {
                        checkBackLayout.setVisibility(View.GONE);
                    }
                    bookAllText.setVisibility(View.VISIBLE);
                }

                // The list is rebuilt from scratch on every refresh, skipping null products and
                // keeping room-type order. For example, two room types with 2 and 1 products give
                // 3 entries.
                if (products != null)
                    products.clear();
                for (int i = 0; i < roomTypes.size(); i++) {
                    List<HotelProductInfoV6Rp> pros = roomTypes.get(i)
                            .getProducts();
                    if (pros != null && pros.size() > 0) {
                        for (int j = 0; j < pros.size(); j++) {
                            if (pros.get(j) != null) {
                                products.add(pros.get(j));
                            }
                        }
                    }
                }
                if (products.size() > 0) {
                    roomListView.setVisibility(View.VISIBLE);
                    noHourRoomLayout.setVisibility(View.GONE);
                    // The adapter takes the submit params and details response that the activity
                    // holds at creation time; later refreshes only swap its products.
                    if (hourBookAdapter == null) {
                        hourBookAdapter = new HotelHourBookAdapter(
                                parentActivity, parentActivity.getM_submitParams(), parentActivity
                                .getHotelDetailsResponseNew());
                        roomListView.setAdapter(hourBookAdapter);
                    }
                    hourBookAdapter.updataProducts(products);
                    hourBookAdapter.notifyDataSetChanged();
                } else {
                    // When room types exist but all of their product lists are null or empty, the
                    // "no hourly room" view replaces the list.
                    noHourRoomLayout.setVisibility(View.VISIBLE);
                    checkBackLayout.setVisibility(View.GONE);
                    roomListView.setVisibility(View.GONE);
                }
            } else {
                noHourRoomLayout.setVisibility(View.VISIBLE);
                checkBackLayout.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);

            }

        } else {
            // When the activity is not searching hourly rooms, the section, its book-all text and
            // check-all are hidden.
            if (hourRoomLayout != null) {
                hourRoomLayout.setVisibility(View.GONE);
            }
            if (bookAllText != null) {
                bookAllText.setVisibility(View.GONE);
            }
            if (checkAllLayout != null) {
                checkAllLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updata(HotelDetailsResponseNew newData) {
        // A null response is stored as well, but no refresh follows, so the views keep their
        // previous state.
        m_hotelDetailsInfo = newData;
        if (m_hotelDetailsInfo == null) {
            return;
        }
        refresh();
    }

    /**
     * 设置数据产品
     *
     * @param newProducts
     */
    public void setProducts(List<HotelProductInfoV6Rp> newProducts) {
        // Null or empty input is ignored and the current products stay as they are.
        if (newProducts == null || newProducts.size() < 1 || products == null) {
            return;
        }

        products.clear();
        products.addAll(newProducts);
        // The adapter receives the caller's list, while products holds its own copy of the
        // entries.
        hourBookAdapter.updataProducts(newProducts);
        hourBookAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏展开全部按钮
     */
    public void hideCheckAll() {
        if (checkAllLayout != null) {
            checkAllLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展开更多按钮
     */
    public void expandCheckMore() {
        // Shows check-all and swaps check-more for collapse, the same swap that a click on
        // check-more performs.
        if (checkAllLayout != null) {
            checkAllLayout.setVisibility(View.VISIBLE);
        }
        if (checkMoreLayout != null) {
            checkMoreLayout.setVisibility(View.GONE);
            collapseLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        if (parentActivity == null || rootView == null) {
            return;
        }
        // While the activity reports its window as locked, every click is dropped.
        if (parentActivity.isWindowLocked()) {
            return;
        }

        if (v.getId() == R.id.hotel_dt_ourroom_check_back) {
            // The load-more row hides itself and asks the activity for products of the first
            // hourly room type, passing 0 and 1.
            checkBackLayout.setVisibility(View.GONE);
            if (m_hotelDetailsInfo != null) {
                if (m_hotelDetailsInfo.getHourRoomTypes() != null
                        && m_hotelDetailsInfo.getHourRoomTypes().size() >= 1) {
                    RoomTypeInfoV6 rti = (RoomTypeInfoV6) m_hotelDetailsInfo
                            .getHourRoomTypes().get(0);
                    parentActivity.requestProductOfRoomType(rti, 0, 1);
                }
            }

        } else if (v.getId() == R.id.hotel_ourroom_check_more_room) {
            // Expanding sets the flag before calling the activity, while collapsing calls the
            // activity first and clears the flag afterwards.
            parentActivity.setExpandAllWithHour(true);
            parentActivity.setExpandAllRoomWithHour();
            checkMoreLayout.setVisibility(View.GONE);
            collapseLayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.hotel_ourroom_check_more_room_shouqi) {//收起全部房型
            parentActivity.setPackUpAllRoomWithHour();
            parentActivity.setExpandAllWithHour(false);
            checkMoreLayout.setVisibility(View.VISIBLE);
            collapseLayout.setVisibility(View.GONE);

        }
    }

}
