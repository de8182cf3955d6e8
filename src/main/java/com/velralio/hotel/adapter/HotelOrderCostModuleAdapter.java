/*
 * Reuses each row view, looks up its title and description views, and hands them with the row's
 * item to setViewData. Subclasses only fill in the texts. A null list gives no rows.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;

import java.util.List;

/**
 * Rows of one cost module on the order page: a title and a description per item. Subclasses put
 * an item's texts into the two views in setViewData.
 */
public abstract class HotelOrderCostModuleAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> dataList;

	public HotelOrderCostModuleAdapter(Context context, List<T> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no view to reuse; a reused row must have all of its
			// texts set again in setViewData.
			convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_cost_module_item, parent, false);
		}
		TextView tvTitle = (TextView) convertView.findViewById(R.id.hotel_order_cost_module_title);
		TextView tvDesc = (TextView) convertView.findViewById(R.id.hotel_order_cost_module_desc);
		setViewData(getItem(position), tvTitle, tvDesc);
		return convertView;
	}

	/**
	 * Package-private, so concrete subclasses must live in this same package to implement it.
	 */
	abstract void setViewData(T data, TextView tvTitle, TextView tvDesc);
}
