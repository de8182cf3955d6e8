/*
 * Drives a fast-filter panel for promotion items. The items in resultList are shown through a
 * RecyclerView adapter built on that same list; taps flip each item's isSelected flag, and
 * onConfirm copies the flagged items into the selected list. applyFilter fills the selected list
 * from server items and keeps a "今夜甩卖" item only when the stay runs from today to tomorrow, so
 * setDateRange must have set both dates before such an item arrives. Taps also send tracking
 * events, record red-point hints as shown, and enable the clear button only while at least one
 * item is flagged.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelFastFilterSecondListAdapter;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class HotelPromotionControl extends HotelFastFilterControl<FilterItemResult> implements HotelFastFilterSecondListAdapter.OnFastFilterItemClick {

    private RecyclerView recyclerView;
    private HotelFastFilterSecondListAdapter adapter;
    /**
     * Check-in and check-out days; applyFilter reads them only when it processes a "今夜甩卖" item,
     * and both must be non-null by then.
     */
    public Calendar startDate;

    public Calendar endDate;

    public HotelPromotionControl(Context context) {
        super(context);
    }

    public void setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
	protected void initParams() {
		layoutId = R.layout.ih_hotel_list_fastfilter_1;
	}

    @Override
    protected void initAdapters() {
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.hotel_fastfilter_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given resultList itself, so flag changes made to its items show up once
        // updateView notifies the adapter.
        adapter = new HotelFastFilterSecondListAdapter(context, resultList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }

    @Override
    protected void updateView() {
        // adapter stays null until initAdapters has run.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onConfirm() {
        // Rebuilds the selection from scratch in list order; when resultList is null or empty, the
        // previous selection is left as it was.
        if (resultList != null && resultList.size() > 0) {
            getSelectedList().clear();
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).isSelected) {
                    getSelectedList().add(resultList.get(i));
                }
            }
        }
    }

    /**
     * Returns the result items that match none of the selected items under
     * HotelFilterUtils.isSameFilterItem. For example, results A, B and C with B selected give A
     * and C; with an empty selection every item is returned, null ones included.
     */
    public List<FilterItemResult> initHandlers() {
        List<FilterItemResult> disableList = new ArrayList<FilterItemResult>();
        List<FilterItemResult> selectedlist = getSelectedList();
        if (getResultList() != null && getResultList().size() > 0) {
            for (int i = 0; i < getResultList().size(); i++) {
                FilterItemResult tag1 = (FilterItemResult) getResultList().get(i);
                boolean isDisable = false;
                if (tag1 != null && selectedlist != null && selectedlist.size() > 0) {
                    for (int j = 0; j < selectedlist.size(); j++) {
                        FilterItemResult tag2 = selectedlist.get(j);
                        if (HotelFilterUtils.isSameFilterItem(tag2, tag1)) {
                            isDisable = true;
                            break;
                        }
                    }
                }
                if (!isDisable) {
                    disableList.add((FilterItemResult) getResultList().get(i));
                }
            }
        }
        return disableList;
    }

    @Override
    public void applyFilter(List<FilterItemResult> newEntity, List<FilterItemResult> selectedList, List<FilterItemResult> lastSelectedConditionList) {
        if (newEntity == null || newEntity.isEmpty()) {
            // 展开优惠促销
            List<FilterItemResult> resultList = new ArrayList<>();
            // Named conditions are appended to selectedList and nested under a "优惠促销" leaf; the
            // leaf and its parent take typeId and filterId from the last named condition.
            if (lastSelectedConditionList != null && lastSelectedConditionList.size() > 0) {
                FilterItemResult holidayTag = new FilterItemResult();
                holidayTag.setFilterName("优惠促销");
                holidayTag.setHasSubNode(true);
                List<FilterItemResult> holidayList = new ArrayList<>();
                FilterItemResult holidayLeaf = new FilterItemResult();
                holidayLeaf.setFilterName("优惠促销");
                holidayLeaf.setHasSubNode(true);
                List<FilterItemResult> holidayDateList = new ArrayList<>();
                int typeId = 0;
                int filterId = 0;
                for (FilterItemResult condition : lastSelectedConditionList) {
                    // Null conditions and those with a blank name are skipped; if all are skipped,
                    // typeId and filterId stay 0.
                    if (condition != null && HotelUtils.isNotBlank(condition.getFilterName())) {
                        typeId = condition.getTypeId();
                        filterId = condition.getFilterId();
                        holidayDateList.add(condition);
                        selectedList.add(condition);
                    }
                }
                holidayLeaf.filterList = holidayDateList;
                holidayLeaf.setTypeId(typeId);
                holidayLeaf.setFilterId(filterId);
                holidayList.add(holidayLeaf);
                holidayTag.filterList = holidayList;
                holidayTag.setTypeId(typeId);
                holidayTag.setFilterId(filterId);
                resultList.add(holidayTag);
            }
        } else {
            if (lastSelectedConditionList == null) {
                lastSelectedConditionList = new ArrayList<>();
            }
            for (int i = 0; i < newEntity.size(); i++) {
                FilterItemResult filterItemResult = newEntity.get(i);
                // 对于disable的静默态直接跳过
                filterItemResult.isSelected = false;
                if (filterItemResult.isDisable()) {
                    continue;
                }
                
                if ("今夜甩卖".equals(filterItemResult.getFilterName())){
                    // Days are compared as yyyyMMdd strings, so the time of day is ignored.
                    // Checking in today and out tomorrow keeps the item, while today to the day
                    // after tomorrow, or tomorrow to the day after, drops it.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    String startDateStr = format.format(startDate.getTime());
                    String endDateStr = format.format(endDate.getTime());
                    String todayStr = format.format(CalendarUtils.getLocalCalendar().getTime());
                    Calendar tomorrow = CalendarUtils.getLocalCalendar();
                    tomorrow.add(Calendar.DATE, 1);
                    String tomorrowStr = format.format(tomorrow.getTime());
                    if (startDateStr.equals(todayStr) && endDateStr.equals(tomorrowStr)){
                        selectedList.add(filterItemResult);
                    }
                }else {
                    selectedList.add(filterItemResult);
                }

                // This marking pass runs inside the per-item loop and re-scans all of selectedList
                // each time, including items already in it before this call. Any item whose typeId
                // and filterId both match a remembered condition is flagged.
                if (lastSelectedConditionList != null && lastSelectedConditionList.size() > 0) {
                    for (FilterItemResult dbCondition : lastSelectedConditionList) {
                        for (FilterItemResult seletedCondition : selectedList) {
                            if (dbCondition.getTypeId() == seletedCondition.getTypeId() &&
                                    dbCondition.getFilterId() == seletedCondition.getFilterId()) {
                                seletedCondition.isSelected = true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void resetData() {
        // Only clears the flags; the list shows the change once updateView runs.
        if(getResultList()==null)
            return;
        Iterator<FilterItemResult> iterator=getResultList().iterator();
        while (iterator.hasNext()){
            FilterItemResult item =iterator.next();
            item.isSelected = false;
        }
    }

    @Override
    public void onFastFilterItemClick(View view, int position) {
        // position indexes resultList directly, since that is the list the adapter shows.
        FilterItemResult filterItemResult = resultList.get(position);
        // 取反
        filterItemResult.isSelected = !filterItemResult.isSelected;
        if (!TextUtils.isEmpty(filterItemResult.getFilterName())){
            // Tracking is keyed on name fragments: a name containing "今夜" or "甩卖" logs "offprice",
            // and one containing "低价转" logs "transfer". It fires on every tap, whether the tap
            // selects or deselects; other names log nothing.
            if (filterItemResult.getFilterName().contains("今夜") || filterItemResult.getFilterName().contains("甩卖")){
                HotelProjecMarktTools.trackEvent(context, "hotelListPage", "offprice");
            }else if (filterItemResult.getFilterName().contains("低价转")){
                HotelProjecMarktTools.trackEvent(context, "hotelListPage", "transfer");
            }
        }
        View redPointImg = view.findViewById(R.id.hotel_red_point);
        // A red point still visible on the tapped row is recorded as shown for that row's typeId
        // and filterId.
        if (redPointImg != null && redPointImg.getVisibility() == View.VISIBLE) {
            HotelFastFilterRedPointUtil.getInstance().markRedPointShown(filterItemResult.getTypeId(), filterItemResult.getFilterId(), true);
        }
        // The clear button is enabled, in the darker text colour, whenever any item is still
        // flagged after the toggle; otherwise it is disabled and paler.
        if (createPopupWindow()) {
            getClearButton().setEnabled(true);
            getClearButton().setTextColor(Color.parseColor("#ff777777"));
        } else {
            getClearButton().setEnabled(false);
            getClearButton().setTextColor(Color.parseColor("#ffd3d3d3"));
        }
    }

    /**
     * Reports whether any non-null item in resultList is flagged, stopping at the first one; a
     * null or empty list gives false.
     */
    private boolean createPopupWindow(){
        boolean isSelect = false;
        if (resultList != null && !resultList.isEmpty()) {
            for (int i = 0; i < resultList.size(); i++) {
                FilterItemResult itemResult = resultList.get(i);
                if (itemResult != null && itemResult.isSelected){
                    isSelect = true;
                    break;
                }
            }
        }
        return isSelect;
    }

}
