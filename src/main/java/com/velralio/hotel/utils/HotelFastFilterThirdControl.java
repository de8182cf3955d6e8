/*
 * Shows quick filters as a vertical RecyclerView list whose adapter holds the working selection
 * and a set of unselected items. The adapter's change listener copies each selection change into
 * the inherited selected list and refreshes the clear button. onConfirm copies the adapter's
 * selection again, and initHandlers and resetData push the selected list back into the adapter.
 * The unselected set returned by createPopupWindow is emptied when a new selection is set and
 * refilled with the current selection before a clear.
 */
package com.velralio.hotel.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelThirdFastFilterAdapter;
import com.velralio.hotel.entity.FilterItemResult;

import java.util.HashSet;
import java.util.List;

public class HotelFastFilterThirdControl extends
		HotelFastFilterControl<FilterItemResult> {

	private HotelThirdFastFilterAdapter adapter;
	private RecyclerView recyclerView;

	public HotelFastFilterThirdControl(Context context) {
		super(context);
	}

	/**
	 * Adds only non-null, enabled groups whose sub-filter info is not empty; a group whose filter
	 * list is empty is added and then removed again. Disabled sub-labels are removed from
	 * effectiveLables only if an equal entry is already there, since sub-labels themselves are
	 * never added here.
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
			if (keyWordLabel != null) {
				if (!keyWordLabel.isSubFilterInfosEmpty() && !keyWordLabel.isDisable()) {
					effectiveLables.add(keyWordLabel);
					for (FilterItemResult subLabel : keyWordLabel.getFilterList()) {
						if (subLabel != null && subLabel.isDisable()) {
							effectiveLables.remove(subLabel);
						}
					}
					if (keyWordLabel.getFilterList().isEmpty()) {
						effectiveLables.remove(keyWordLabel);
					}
				}
			}
		}
	}

	@Override
	public void setSelectedList(List<FilterItemResult> selectedList) {
		super.setSelectedList(selectedList);
		// Before initAdapters this clears a new empty set, so only an existing adapter's set is
		// reset.
		if (createPopupWindow() != null) {
			createPopupWindow().clear();
		}
	}

	/**
	 * Returns the adapter's own unselected set cast to HashSet, or a new empty set when there is
	 * no adapter yet.
	 */
	public HashSet<FilterItemResult> createPopupWindow() {
		if (adapter != null) {
			return (HashSet<FilterItemResult>) adapter
					.getUnselectedItems();
		}
		return new HashSet<FilterItemResult>();
	}

	@Override
	protected void onBeforeClear() {
		// Before a clear, the adapter's unselected set is replaced with every non-null selected
		// item.
		if (adapter != null) {
			adapter.getUnselectedItems().clear();
			for (FilterItemResult item : getSelectedList()) {
				if (item == null) {
					continue;
				}
				adapter.getUnselectedItems().add(item);
			}
		}
	}

    @Override
    protected void updateView() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void initHandlers() {
		if (adapter != null) {
			adapter.setSelectedItems(getSelectedList());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initParams() {
		layoutId = R.layout.ih_hotel_list_fast_filter_third_level;
	}

	@Override
	protected void initAdapters() {
		adapter = new HotelThirdFastFilterAdapter(context, resultList);

		recyclerView = (RecyclerView) getContentView().findViewById(R.id.hotel_fastfilter_third_level_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// Each change replaces the contents of the selected list rather than the list object, so
		// anyone holding getSelectedList sees the update.
		adapter.setSelectedChangeListener(new HotelThirdFastFilterAdapter.OnHotelFilterSelectedChangeListener() {
			@Override
			public void onHotelFilterSelectedChange(List<FilterItemResult> items) {
				getSelectedList().clear();
				if (items != null && !items.isEmpty()) {
					getSelectedList().addAll(items);
				}
				HotelFastFilterThirdControl.this.updateClearButtonState();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onConfirm() {
		if (adapter != null) {
			getSelectedList().clear();
            // A null adapter selection leaves the selected list empty.
            if (adapter.getSelectedItems() != null)
			    getSelectedList().addAll(adapter.getSelectedItems());
		}
	}

    @Override
    public void resetData() {
        if (adapter != null) {
            adapter.setSelectedItems(getSelectedList());
            adapter.notifyDataSetChanged();
        }
    }
}
