/*
 * Supplies phone type strings to a single-choice list, one checked-item row per string.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选 ListView Adapter
 */
public class HotelOrderPhoneTypeAdapter extends BaseAdapter {
	private Context context;
	private List<String> phoneTypes = new ArrayList<String>();

	public HotelOrderPhoneTypeAdapter(Context context, List<String> phoneTypes) {
		super();
		this.context = context;
		this.phoneTypes = phoneTypes;
	}

	public class ViewHolder {
		private TextView text;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return phoneTypes != null ? phoneTypes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call rather than reusing convertView. A blank entry
		// therefore keeps the layout's default text, never a previous row's text.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.ih_list_checked_item, null);
		holder.text = (TextView) convertView
				.findViewById(R.id.checklist_item_text);

		convertView.setTag(holder);
		String data = phoneTypes.get(position);
		if (HotelUtils.isNotBlank(data)) {
			holder.text.setText(data);
		}
		return convertView;
	}
}
