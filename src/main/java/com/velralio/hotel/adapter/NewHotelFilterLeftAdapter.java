/*
 * Binds the left column of a hotel filter panel: one row per top-level filter group, showing its
 * name and a dot that is visible when any entry two levels below that group matches the current
 * selection. The owner passes the groups and the selection in through the two setters, which copy
 * them into lists the adapter owns. Neither setter calls notifyDataSetChanged, so the caller has
 * to trigger the refresh.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class NewHotelFilterLeftAdapter extends BaseAdapter {

	/**
	 * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		public TextView titleText;
		public ImageView bluePoint;
	}

	private Context context;
	private List<FilterItemResult> hotelFilterInfos;
	private List<FilterItemResult> selectedHotelFilterInfos;

	public NewHotelFilterLeftAdapter(Context context) {
		this.context = context;
		hotelFilterInfos = new ArrayList<FilterItemResult>();
		selectedHotelFilterInfos = new ArrayList<FilterItemResult>();
	}

	/**
	 * Clears and refills the list instead of replacing the reference, so a null or empty argument
	 * leaves an empty list and later additions to the caller's list do not reach the adapter.
	 */
	public void setHotelFilterInfos(List<FilterItemResult> hotelFilterInfos) {
		if (this.hotelFilterInfos == null) {
			this.hotelFilterInfos = new ArrayList<FilterItemResult>();
		}
		this.hotelFilterInfos.clear();
		if (hotelFilterInfos != null && hotelFilterInfos.size() > 0) {
			this.hotelFilterInfos.addAll(hotelFilterInfos);
		}
	}

	@Override
	public int getCount() {
		return hotelFilterInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (position < hotelFilterInfos.size()) {
			return hotelFilterInfos.get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ih_layout_hotel_filter_left_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.hotel_filter_left_item_title);
			holder.bluePoint = (ImageView) convertView
					.findViewById(R.id.hotel_filter_left_blue_point);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry leaves the recycled row's previous title and dot as they were.
		if (position < hotelFilterInfos.size()) {
			FilterItemResult item = hotelFilterInfos.get(position);
			if (item != null) {
				holder.titleText.setText(item.getFilterName());
				if (hasChildSelected(item)) {
					holder.bluePoint.setVisibility(View.VISIBLE);
				} else {
					holder.bluePoint.setVisibility(View.INVISIBLE);
				}
			}

		}
		return convertView;
	}

	/**
	 * Checks grandchildren only: each entry of each child of item is compared with every selected
	 * item, and a match needs a non-empty selected name plus equal typeId, filterId and name. For
	 * example, selecting an entry with typeId 3 and filterId 7 under child B of group A lights A's
	 * dot, but an entry stored directly in A.filterList is never compared.
	 */
	public boolean hasChildSelected(FilterItemResult item) {
		if (selectedHotelFilterInfos != null) {
			List<FilterItemResult> filterListsubNode = item.filterList;
			if (filterListsubNode != null && filterListsubNode.size() > 0) {
				for (FilterItemResult filterItemResult : filterListsubNode) {
					List<FilterItemResult> filterList = filterItemResult.filterList;
					if (filterList != null && filterList.size() > 0) {
						for (FilterItemResult subFilterItem : filterList) {
							if (subFilterItem != null) {
								for (FilterItemResult selectedSubItems : selectedHotelFilterInfos) {
									if (selectedSubItems != null
											&& HotelUtils.isNotEmpty(selectedSubItems
											.getFilterName())
											&& selectedSubItems.getTypeId() == subFilterItem
											.getTypeId()
											&& selectedSubItems.getFilterId() == subFilterItem
											.getFilterId()
											&& selectedSubItems
											.getFilterName()
											.equals(subFilterItem
													.getFilterName())) {
										return true;
									}
								}
							}
						}
					}

				}
			}
		}
		return false;
	}

	/**
	 * Copies the selection in the same way as setHotelFilterInfos; hasChildSelected scans this
	 * list.
	 */
	public void setSelectedHotelFiterInfos(
			List<FilterItemResult> selectedHotelFiterInfos) {
		if (this.selectedHotelFilterInfos == null) {
			this.selectedHotelFilterInfos = new ArrayList<FilterItemResult>();
		}
		this.selectedHotelFilterInfos.clear();
		if (selectedHotelFiterInfos != null
				&& selectedHotelFiterInfos.size() > 0) {
			this.selectedHotelFilterInfos.addAll(selectedHotelFiterInfos);
		}
	}

}
