/*
 * Inflates the shared row layout and caches its title, description and divider views in a
 * ViewHolder kept as the view's tag. It then hands every bind to setViewData. getCount returns 0
 * here, so a subclass must override it to show any rows.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/**
 * 酒店下单窗口列表base
 * 
 */
public abstract class HotelWindowRoundBaseAdapter extends BaseAdapter {
	private Context context;

	public HotelWindowRoundBaseAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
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
		ViewHolder holder;
		// New rows are inflated without a parent; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_pop_center_round_item, null);
			convertView.setTag(holder);

			holder.title = (TextView) convertView.findViewById(R.id.hotel_pop_center_round_item_title);
			holder.desc = (TextView) convertView.findViewById(R.id.hotel_pop_center_round_item_desc);
			holder.divider = convertView.findViewById(R.id.hotel_pop_center_round_item_divider);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setViewData(holder, position);
		return convertView;
	}

	/**
	 * Called on every getView, for new and recycled rows alike, so it must reset every field it
	 * may change.
	 */
	protected abstract void setViewData(ViewHolder holder, int position);

	public class ViewHolder {
		public TextView title;
		public TextView desc;
		public View divider;
	}

}
