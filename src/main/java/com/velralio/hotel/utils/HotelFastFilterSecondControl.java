/*
 * Drives a tag panel of quick filters laid out in a checkable flow layout. initAdapters binds
 * resultList to the layout and registers this control as the tag click listener. setFilterData and
 * initAdapters each choose between single choice (at most one checked) and unlimited selection.
 * Each tag click updates the inherited selected list at once and records deselected items in
 * removedItems, which createPopupWindow returns, so onConfirm has nothing left to do. initHandlers
 * and updateView map the selected list back to adapter positions by type and filter id.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelFastFilterSecondAdapter;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.CheckableRelativeLayout;
import com.velralio.hotel.ui.FlowLayout;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HotelFastFilterSecondControl
		extends HotelFastFilterControl<FilterItemResult> implements
		CheckableFlowLayout.OnTagClickListener {

	private HotelFastFilterSecondAdapter adapter;
	private Object filterData;
    private CheckableFlowLayout flowLayout;
    /**
     * Holds items taken out of the selected list by tag clicks or by a clear; checking an item
     * again takes it back out of this set.
     */
    private Set<FilterItemResult> removedItems = new HashSet<FilterItemResult>();
    private boolean singleChoiceMode;
    private Calendar searchDate;
    private String searchDateText;

    public HotelFastFilterSecondControl(Context context) {
		super(context);
	}

    /**
     * Uses flowLayout, so initAdapters must have run first; a null or non-FilterItemResult
     * argument falls back to unlimited selection (-1).
     */
    public void setFilterData(Object data) {
        filterData = data;
        if (data != null && data instanceof FilterItemResult) {
            singleChoiceMode = ((FilterItemResult)data).isSingleChoiceMode();
            if (singleChoiceMode) {
                flowLayout.setMaxSelectCount(1);
            } else {
                flowLayout.setMaxSelectCount(-1);
            }

        } else {
            flowLayout.setMaxSelectCount(-1);
        }
    }

    /**
     * The check-in date and its text are only passed on to click reporting in onTagClick.
     */
    public void setDate(Calendar checkInDate, String checkInDateText) {
        this.searchDate = checkInDate;
        this.searchDateText = checkInDateText;
    }
    
	@Override
	protected void initParams() {
		layoutId = R.layout.ih_hotel_list_fastfilter_hot_brand_1;
	}

	@Override
	protected void initAdapters() {
      flowLayout = (CheckableFlowLayout) getContentView()
              .findViewById(R.id.hotel_list_fastfilter_checkflow);
      adapter = new HotelFastFilterSecondAdapter(context, resultList);
      flowLayout.setAdapter(adapter);
      flowLayout.setOnTagClickListener(this);

      // Applies filterData set before the layout existed, with the same rule as setFilterData.
      if (filterData != null && filterData instanceof FilterItemResult) {
          singleChoiceMode = ((FilterItemResult)filterData).isSingleChoiceMode();
          if (singleChoiceMode) {
              flowLayout.setMaxSelectCount(1);
          } else {
              flowLayout.setMaxSelectCount(-1);
          }

      } else {
          flowLayout.setMaxSelectCount(-1);
      }
      flowLayout.setMaxShowlines(100);
	}

	/**
	 * Copies each enabled item of list into effectiveLables in order; expandLabels is left
	 * untouched, and a null or empty list adds nothing.
	 */
	@Override
	public void applyFilter(List<FilterItemResult> list,
			List<FilterItemResult> effectiveLables,
            List<FilterItemResult> expandLabels) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			FilterItemResult keyWordLabel = list.get(i);
			if (!keyWordLabel.isDisable()) {
				effectiveLables.add(keyWordLabel);
			}
		}
	}

	/**
	 * Matches by typeId and filterId rather than by identity: if the selected list holds an item
	 * whose ids equal those of resultList[2], the adapter gets {2}. With no selection the loop
	 * stops at once and an empty set unchecks everything.
	 */
	public void initHandlers() {
		Set<Integer> set = new HashSet<Integer>();
		for (int i = 0; i < resultList.size(); i++) {
			if (getSelectedList() == null || getSelectedList().isEmpty()) {
				break;
			}
			FilterItemResult item = resultList.get(i);
			for (int j = 0; j < getSelectedList().size(); j++) {
				FilterItemResult selectedItem = getSelectedList().get(j);
				if (selectedItem != null && selectedItem.getTypeId() == item.getTypeId() && selectedItem.getFilterId() == item.getFilterId()) {
					set.add(i);
					break;
				}
			}
		}
		adapter.setSelectedPositions(set);
	}

	 /**
	  * Reads the tag's checked state to decide the outcome. In single-choice mode every selected
	  * item with the same typeId is dropped; otherwise only the one that also has the same
	  * filterId. The clicked item is then added back if checked. Example: single choice with {type
	  * 3/filter 1} selected, then 3/2 is checked, gives a selection of {3/2} and removedItems
	  * {3/1}.
	  */
	 @Override
	 public boolean onTagClick(View view, int position, FlowLayout parent) {
		CheckableRelativeLayout checkableRelativeLayout = (CheckableRelativeLayout) view;
		// A position beyond resultList skips the update but still refreshes the clear button.
		if (position < resultList.size()) {
			FilterItemResult item = resultList.get(position);

			Iterator<FilterItemResult> iterator = getSelectedList().iterator();
			while (iterator.hasNext()) {
				FilterItemResult currentItem = iterator.next();
				if(currentItem == null || item == null)
					continue;
				if (currentItem.getTypeId() == item.getTypeId()
                        && (singleChoiceMode || currentItem.getFilterId() == item.getFilterId())){
					iterator.remove();
                    removedItems.add(currentItem);
                }
			}
			if (checkableRelativeLayout.isChecked()) {
				getSelectedList().add(item);
                removedItems.remove(item);
			}

			// 隐藏小红点
			View dotView = view.findViewById(R.id.hotel_list_fast_filter_red_point);
			// A red point still visible at click time is recorded as shown for this type and
			// filter id.
			if (null != dotView && dotView.getVisibility() == View.VISIBLE) {
				HotelFastFilterRedPointUtil.getInstance().markRedPointShown(item.getTypeId(), item.getFilterId(), true);
			}
			HotelListInfoUtils.reportFastFilterClick(context, "erjikuaishai", item, searchDate, searchDateText);
		}
		this.updateClearButtonState();
		return false;
	}

    /**
     * Returns the removedItems set itself rather than a copy, so later clicks and clears change
     * what a caller holds.
     */
    public HashSet<FilterItemResult> createPopupWindow() {
		Set<FilterItemResult> lables = removedItems;
		if (null == lables) {
		    return new HashSet<FilterItemResult>();
		}
		return (HashSet<FilterItemResult>) lables;
	}

	@Override
	protected void onBeforeClear() {
        removedItems.clear();
		for (FilterItemResult item : getSelectedList()) {
			if (item == null) {
				continue;
			}
			removedItems.add(item);
		}
	}

    @Override
    public void setSelectedList(List<FilterItemResult> selectedList) {
        super.setSelectedList(selectedList);
        if (removedItems != null) {
           removedItems.clear();
        }else {
            removedItems = new HashSet<FilterItemResult>();
        }
    }

    @Override
    protected void updateView() {
		// Skipped until initAdapters has created the adapter.
		if (adapter != null) {
			// Results arrive after show, so the selected positions are mapped again here.
			initHandlers();
		}
	}

	@Override
	protected void onConfirm() {
        //不需要，所有处理都在items clicked的时候就完成了
    }

    @Override
    public void resetData() {
        // Unchecks all tags in the adapter; the selected list itself is kept.
        if (adapter != null) {
            adapter.setSelectedPositions(new HashSet<Integer>());
        }
    }
}
