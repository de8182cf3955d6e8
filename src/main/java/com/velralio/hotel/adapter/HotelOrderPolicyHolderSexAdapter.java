/*
 * Feeds gender codes into a checked-item list, showing each code's name from
 * HotelOrderFillinUtils. setData must run before the list asks for a count, because getCount reads
 * the array length directly. setData does not redraw the list on its own.
 */
package com.velralio.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;

public class HotelOrderPolicyHolderSexAdapter extends BaseAdapter {

	private int[] sex; // 数据集合

	public void setData(int[] typeList) {
		this.sex = typeList;
	}

	@Override
	public String getItem(int position) {

		// Positions past the end fall back to the first entry, e.g. position 3 in a two-entry
		// array returns the name of sex[0].
		if (position >= sex.length) {
			position = 0;
		}
		return HotelOrderFillinUtils.getGenderName(sex[position]);
	}

	@Override
	public long getItemId(int position) {

		if (position >= sex.length) {
			position = 0;
		}
		// The item id is the gender code itself, so a selection yields the code rather than the
		// position.
		return sex[position];
	}

	@Override
	public int getCount() {
		return sex.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.ih_list_checked_item, null);
			viewHolder = new ViewHolder();
			viewHolder.checkedText = (CheckedTextView) convertView
					.findViewById(R.id.checklist_item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setDataToView(viewHolder, position);
		return convertView;
	}

	private void setDataToView(ViewHolder viewHolder, int position) {
		// An out-of-range position leaves the row's text unchanged.
		if (position < sex.length) {
			String idTypeName = HotelOrderFillinUtils
					.getGenderName(sex[position]);
			viewHolder.checkedText.setText(idTypeName);
		}
	}

	class ViewHolder {
		private CheckedTextView checkedText;
	}

}
