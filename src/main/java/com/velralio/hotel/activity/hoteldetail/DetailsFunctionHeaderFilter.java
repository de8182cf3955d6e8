/*
 * Drives the fast-filter strip on the hotel details page and keeps the selected room filters in
 * step with it, the red dot, the selected-tag row and the full filter window. initUI builds a
 * synthetic total-price item and the horizontal chip list. It must run before updata, because
 * rendering uses those fields. updata copies the fast filters, full filters and checked items from
 * the response and trims the selection once against the full filters. It then calls refresh, and
 * renderFilters updates the adapter, the filter button and any open window. selectedFilters is the
 * shared state: chip taps, tag taps and the filter window all work on it, and then ask the
 * activity for new products or toggle total-price display.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.NewHotelDetailsFilterWindow;
import com.velralio.hotel.adapter.FilterTagAdapter;
import com.velralio.hotel.adapter.HotelDetailsFastFilterAdapter;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterRemakeInfo;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页快速筛选
 */
public class DetailsFunctionHeaderFilter extends HotelDetailsModel implements View.OnClickListener,
        HotelDetailsFastFilterAdapter.OnHotelDetailsFastFilterItemClickListener {

    /**
     * Container of the whole strip. updateFilterButton shows it, hideFastFilter hides it, and
     * getFastFilterHeight measures it.
     */
    private RelativeLayout fastFilterBack = null;
    private TextView filterButton = null;
    /**
     * Set INVISIBLE rather than GONE for global hotels with no full filters, so it still takes up
     * its layout space.
     */
    private View filterButtonBack;
    private ImageView filterRedFlag = null;

    private RecyclerView fastFilterList;
    private HotelDetailsFastFilterAdapter fastFilterAdapter;
    /**
     * Non-null only while a filter window is open. Both dismiss and confirm clear it, so
     * updateFilterWindow only feeds an open window.
     */
    private NewHotelDetailsFilterWindow filterWindow;
    ViewStub filterStub = null;

    private RelativeLayout fastFilterCondition;// 增加的筛选条件项
    private CheckableFlowLayout fastFilterFlow;// 增加的筛选条件项的tag项
    /**
     * Latest filter info from the response. updata copies its lists into the fields below.
     */
    private HotelFilterRemakeInfo filterRemakeInfo;
    /**
     * Synthetic chip with every id set to -1. updateRedFlag and onItemClick recognise it by
     * filterId -1 rather than by reference.
     */
    private FilterItemResult allPriceItem;

    // 已经选中的筛选条件
    private List<FilterItemResult> selectedFilters = new ArrayList<FilterItemResult>();
    // 快速筛选条件
    private List<FilterItemResult> fastFilters = new ArrayList<FilterItemResult>();
    // 总筛选条件
    private List<FilterItemResult> goodsFilters = new ArrayList<FilterItemResult>();
    // 回填的筛选条件
    private List<HotelFilterCheckedItem> checkedItems = new ArrayList<HotelFilterCheckedItem>();
    // 已选筛选条件是否还需按总筛选条件过滤一次
    public boolean selectedPending = true;

    /**
     * All state is built later, in initUI and updata.
     */
    public DetailsFunctionHeaderFilter(HotelDetailsActivityNew parent, View rootView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(parent, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean reload) {
        if (rootView == null) {
            return;
        }

        allPriceItem = new FilterItemResult();
        allPriceItem.typeId = -1;
        allPriceItem.filterId = -1;
        allPriceItem.filterIdV4 = -1;
        allPriceItem.filterName = "看总价";

        fastFilterBack = (RelativeLayout) rootView.findViewById(R.id.hotel_details_fastfilter_back);

        filterButton = (TextView) rootView.findViewById(R.id.hotel_details_btn_filter);
        filterButtonBack = rootView.findViewById(R.id.hotel_details_btn_filter_back);
        filterRedFlag = (ImageView) rootView.findViewById(R.id.hotel_details_btn_filter_red_flag);
        fastFilterList = (RecyclerView) rootView.findViewById(R.id.hotel_detail_fastfilter_recyclerview);
        // The chips scroll horizontally in a single row.
        fastFilterList.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.HORIZONTAL, false));
        fastFilterList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each chip gets the same spacing on both sides, so neighbours are separated by
                // twice the dimension. With 4dp, that is 8dp between chips and 4dp at each end.
                outRect.set((int) parentActivity.getResources().getDimension(R.dimen.ih_hotel_details_fast_filter_space), 0, (int) parentActivity.getResources().getDimension(R.dimen.ih_hotel_details_fast_filter_space), 0);
            }
        });
    }

    @Override
    public void initListener() {
        if (filterButton != null) {
            filterButton.setOnClickListener(this);
        }
    }

    @Override
    public void refresh() {
        renderFilters();
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
        // Kept for updateConditionVisibility and for the hid values in tracking, which read it
        // without a null check.
        this.m_hotelDetailsInfo = hotelDetailsInfo;
        // A null condition view marks the first update. The activity's views are bound then, and
        // selectedFilters starts as the list the activity returns. If the activity returns no
        // view, this repeats on the next update.
        if (fastFilterCondition == null) {
            bindConditionView();
            bindFlowLayout();

            selectedFilters = parentActivity.getSelectedRoomtypeFilterlist();
        }

        if (hotelDetailsInfo != null) {
            filterRemakeInfo = hotelDetailsInfo.getHotelFilterRemakeInfo();

            if (filterRemakeInfo != null) {
                if (filterRemakeInfo.getGoodsFastFilter() != null) {
                    // Clearing also empties the old list object, which is the one passed to the
                    // adapter constructor on the first render. renderFilters later hands the new
                    // list over through appendFilterItems.
                    if (fastFilters != null) {
                        fastFilters.clear();
                    } else {
                        fastFilters = new ArrayList<FilterItemResult>();
                    }
                    fastFilters = HotelListInfoUtils.collectFilterItems(filterRemakeInfo.getGoodsFastFilter());

                    // A null result becomes an empty list, so renderFilters hides the chip list
                    // instead of failing.
                    if (fastFilters == null) {
                        fastFilters = new ArrayList<FilterItemResult>();
                    }
                }

                // When the response has no full filters, the previous goodsFilters stay. Otherwise
                // they are replaced and empty groups are removed.
                if (filterRemakeInfo.getGoodsFilter() != null) {
                    if (goodsFilters != null) {
                        goodsFilters.clear();
                    } else {
                        goodsFilters = new ArrayList<FilterItemResult>();
                    }
                    goodsFilters.addAll(filterRemakeInfo.getGoodsFilter());

                    HotelListInfoUtils.removeEmptyFilters(goodsFilters);
                }

                if (filterRemakeInfo.getCheckedItems() != null) {
                    if (checkedItems != null) {
                        checkedItems.clear();
                    } else {
                        checkedItems = new ArrayList<HotelFilterCheckedItem>();
                    }
                    checkedItems.addAll(filterRemakeInfo.getCheckedItems());
                }

                // Runs only while the flag is set and the selection is non-empty. The first update
                // that has filter info and at least one selection trims the list and clears the
                // flag. Later updates keep the selection as it is.
                if (selectedPending) {
                    if (selectedFilters != null && selectedFilters.size() > 0) {
                        // 按总筛选条件过滤已选条件
                        selectedFilters = HotelListInfoUtils.retainMatchingFilters(selectedFilters, goodsFilters);
                        selectedPending = false;
                    }
                }
            }

            // A null response skips rendering, so the strip keeps its last state.
            refresh();
        }
    }

    private void renderFilters() {

        // Global hotels always get the total-price chip first. The contains check stops each
        // refresh from adding it again.
        if (parentActivity.isGlobalHotel()) {
            if (fastFilters == null) {
                fastFilters = new ArrayList<>();
            }

            if (!fastFilters.contains(allPriceItem)) {
                fastFilters.add(0, allPriceItem);
            }
        }

        updateFilterButton();
        // 快速筛选
        if (fastFilters != null && fastFilters.size() > 0) {
            // Keeps the selection in step with the chip's own flag, so a selected total-price chip
            // counts toward the red dot and the window data.
            if (allPriceItem.isSelected && !selectedFilters.contains(allPriceItem)) {
                selectedFilters.add(allPriceItem);
            }
            // The adapter and visibility are set on the first render only. Later renders push the
            // new items and selections into the existing adapter. If an empty update hides the
            // list, a later non-empty one shows it again.
            if (fastFilterAdapter == null) {
                fastFilterAdapter = new HotelDetailsFastFilterAdapter(parentActivity, fastFilters, 0);
                fastFilterAdapter.setItemClickListener(this);
                fastFilterAdapter.setLayoutStyle(1);
                fastFilterList.setAdapter(fastFilterAdapter);
                if (selectedFilters != null && selectedFilters.size() > 0) {
                    fastFilterAdapter.applySelectedItems(selectedFilters);
                }
                fastFilterList.setVisibility(View.VISIBLE);
            } else {
                fastFilterAdapter.appendFilterItems(fastFilters);
                fastFilterAdapter.applySelectedItems(selectedFilters);
                fastFilterList.setVisibility(View.VISIBLE);
            }

        } else {
            // Nothing to show, for example a domestic hotel whose response had no fast filters.
            fastFilterList.setVisibility(View.GONE);
        }

        // Pushes the new selection and full filters into a filter window if one is open.
        updateFilterWindow();
    }

    public void hideFastFilter() {
        if (fastFilterBack != null) {
            fastFilterBack.setVisibility(View.GONE);
        }
    }

    /**
     * With full filters present, the button and strip show and the red dot is refreshed. With
     * none, a global hotel still shows the strip for its total-price chip, leaving a blank space
     * where the button was. A domestic hotel only loses the button, and the strip keeps its
     * current visibility.
     */
    public void updateFilterButton() {
        if (goodsFilters != null && goodsFilters.size() >= 1) {
            filterButton.setVisibility(View.VISIBLE);
            fastFilterBack.setVisibility(View.VISIBLE);
            updateRedFlag();
        } else {
            if (parentActivity.isGlobalHotel()) {// 国际
                fastFilterBack.setVisibility(View.VISIBLE);
                filterButtonBack.setVisibility(View.INVISIBLE);
            }
            filterButton.setVisibility(View.GONE);
        }
    }

    /**
     * The condition row and flow layout belong to the activity layout and are only looked up here.
     */
    public void bindConditionView() {
        fastFilterCondition = parentActivity.getFastFilterConditionView();
    }

    public void bindFlowLayout() {
        fastFilterFlow = parentActivity.getFastFilterFlowLayout();
    }

    /**
     * 刷新红点和筛选的条件
     */
    private void updateRedFlag() {
        if (fastFilterBack != null && filterRedFlag != null) {
            if (selectedFilters != null && selectedFilters.size() > 0) {
                if (selectedFilters.size() == 1) {// 可能只选择了看总价，红点不用显示
                    FilterItemResult selFilter = selectedFilters.get(0);
                    if (selFilter != null && selFilter.filterId == -1) {// 看总价,不显示
                        filterRedFlag.setVisibility(View.GONE);
                    } else {
                        filterRedFlag.setVisibility(View.VISIBLE);
                    }
                } else {
                    filterRedFlag.setVisibility(View.VISIBLE);
                }

                updateConditionVisibility();
            } else {
                fastFilterCondition.setVisibility(View.GONE);
                filterRedFlag.setVisibility(View.GONE);
            }
        }
    }

    // 判断选中筛选项是否需要显示
    private void updateConditionVisibility() {
        // The row shows only when the response has pre-products and the activity's own selection
        // list is non-empty. It checks that list, not selectedFilters.
        if (m_hotelDetailsInfo.getPreProducts() != null && m_hotelDetailsInfo.getPreProducts().size() > 0) {
            if (parentActivity.getSelectedRoomtypeFilterlist() != null && parentActivity.getSelectedRoomtypeFilterlist().size() > 0) {
                fastFilterCondition.setVisibility(View.VISIBLE);
                setupTagFlow();
            } else {
                fastFilterCondition.setVisibility(View.GONE);
            }
        } else {
            fastFilterCondition.setVisibility(View.GONE);
        }
    }

    private void setupTagFlow() {
        // A new tag adapter is built over selectedFilters on every call, so removing a tag edits
        // the same list the chips and filter window use.
        fastFilterFlow.setMaxShowlines(100);
        fastFilterFlow.setActualLines(1);
        final FilterTagAdapter tagAdapter = new FilterTagAdapter(selectedFilters, parentActivity);
        fastFilterFlow.setAdapter(tagAdapter);

        fastFilterFlow.setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (parentActivity == null) {
                    return false;
                }

                // Removes by tag position and clears the item's flag so the matching chip no
                // longer counts as selected. The new product request then refreshes the page.
                FilterItemResult removed = selectedFilters.remove(position);
                if (removed != null) {
                    removed.isSelected = false;
                }
                tagAdapter.notifyDataChanged();
                // 刷新详情页
                parentActivity.productRequest();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (parentActivity == null || rootView == null) {
            return;
        }
        if (parentActivity.isWindowLocked()) {
            return;
        }
        // The hid comes from the stored response, so a tap before the first updata would fail
        // here.
        if (v.getId() == R.id.hotel_details_btn_filter) {
            showFilterWindow();
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "filter", "hid", m_hotelDetailsInfo.getId());
        }
    }

    /**
     * 确认前数据刷新
     */
    private void updateFilterWindow() {
        if (filterWindow != null) {
            filterWindow.updateData(selectedFilters, goodsFilters);
        }
    }

    /**
     * 显示筛选条件的 popWindow
     */
    private void showFilterWindow() {
        // A new window is created on every tap. It gets the live selection and full filter lists.
        filterWindow = new NewHotelDetailsFilterWindow(parentActivity, parentActivity, true);
        filterWindow.setFrom(1);
        filterWindow.setData(selectedFilters, goodsFilters);

        // 设置筛选icon
        filterWindow.setIsShowFilterIcon();
        filterWindow.setGetHotelInfoListener(new NewHotelDetailsFilterWindow.ForRequestHotelInfoListener() {

            @Override
            public void getHotelDetailsInfo() {
                // Tracks whatever selectedFilters holds at the moment the window asks for
                // products.
                trackConfirmFilter(selectedFilters);
                parentActivity.productRequest();
            }
        });

        filterWindow.setOnConfirmListen(new NewHotelDetailsFilterWindow.OnHotelFilterListen() {

            @Override
            public void onWindowDissMissListen() {
                // 更新红点
                updateRedFlag();
                // Clearing the reference stops later renders from pushing data into the closed
                // window.
                filterWindow = null;
            }

            @Override
            public void onFilterConfirmListen() {
                if (parentActivity == null || parentActivity.isFinishing()) {
                    return;
                }
                trackConfirmFilter(selectedFilters);
                // 确认后
                updateRedFlag();

                filterWindow = null;
            }
        });
    }


    private void trackConfirmFilter(List<FilterItemResult> filterlist) {
        // An empty or null selection sends no confirm event.
        if (filterlist == null || filterlist.isEmpty()) {
            return;
        }
        InfoEvent event = HotelFilterUtils.buildTrackEvent(filterlist, "etinf", 0);
        event.put("hid", m_hotelDetailsInfo.getId());
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "confirmfilter", event);
    }

    @Override
    public void onItemClick(View view, int position, FilterItemResult item) {
        // The event name uses a 1-based position, so the first chip sends "clickflashfilter1". It
        // is sent before the null and grey checks, so ignored taps are also counted.
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "clickflashfilter" + (position + 1));

        if (item == null) {
            return;
        }

        if (!item.isSelected) {
            // A grey chip that is not selected ignores the tap. A selected grey chip can still be
            // cleared.
            if (item.isGrey()) {
                return;
            } else {
                item.isSelected = true;
                if (selectedFilters != null) {
                    selectedFilters.add(item);
                }
            }
        } else {
            item.isSelected = false;
            if (selectedFilters != null) {
                for (int i = 0; i < selectedFilters.size(); i++) {
                    // 需同时判断typeid和filterid，不能单纯判断filterid
                    if (selectedFilters.get(i) != null && selectedFilters.get(i).getTypeId() == item.getTypeId() && selectedFilters.get(i).getFilterId() == item.getFilterId()) {
                        selectedFilters.remove(i);
                    }
                }
            }
        }

        // The chip state and red dot are refreshed before the page reacts to the change.
        fastFilterAdapter.setItemSelected(position, item.isSelected);
        updateRedFlag();
        // Any item with filterId -1, such as the total-price chip, only switches between total and
        // daily price on the page. Every other chip triggers a new product request.
        if (item.filterId == allPriceItem.filterId) {
            if (item.isSelected) {
                HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "totalprice");
            } else {
                HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "dailyprice");
            }
            parentActivity.showAllPrice(item.isSelected);
        } else {
            parentActivity.productRequest();
        }


    }

    /**
     * Adds a fixed 10dp margin to the strip's measured height. For example, at density 3 with a
     * 120px strip the result is 30 + 120 = 150px. It returns 0 if the strip was never bound, and
     * unlike getAskHeight it ignores visibility.
     */
    public float getFastFilterHeight() {
        float height = 0;
        if (parentActivity == null) {
            return height;
        }
        if (parentActivity.getResources() == null) {
            return height;
        }
        float dimension = parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);

        if (fastFilterBack != null) {
            height += dimension + fastFilterBack.getMeasuredHeight();
        }
        return height;
    }
}
