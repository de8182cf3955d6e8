/*
 * Feeds certificate type codes into a checked-item list, showing each code's name from
 * HotelOrderFillinUtils. setData must run before the list asks for a count, since getCount reads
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

public class HotelOrderPolicyHolderIDTypeAdapter extends BaseAdapter {

	public static int IDTYPE_DEFAULT = 1;
	private int[] idTypes; // 数据集合

	public void setData(int[] typeList) {
		this.idTypes = typeList;
	}

	@Override
	public String getItem(int position) {

		// Positions past the end fall back to the first entry, e.g. position 5 in a three-entry
		// array returns the name of idTypes[0].
		if (position >= idTypes.length) {
			position = 0;
		}
		return HotelOrderFillinUtils
				.getCertificateTypeName(idTypes[position]);
	}

	@Override
	public long getItemId(int position) {

		if (position >= idTypes.length) {
			position = 0;
		}
		// The item id is the certificate code itself, not the position, so a selected id can be
		// used as the type directly.
		return idTypes[position];
	}

	@Override
	public int getCount() {
		return idTypes.length;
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
		if (position < idTypes.length) {
			String idTypeName = HotelOrderFillinUtils
					.getCertificateTypeName(idTypes[position]);
			viewHolder.checkedText.setText(idTypeName);
		}
	}

	class ViewHolder {
		private CheckedTextView checkedText;
	}

}
