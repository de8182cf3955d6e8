/*
 * Fills a grid with at most 10 facility cells, each built from a map whose "text" value becomes
 * the label and whose "icon" value must be an Integer drawable resource id. For example, 14
 * entries give 10 cells. Every cell is inflated fresh, and getItem always returns null.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;

import java.util.List;
import java.util.Map;

public class HotelDetailsSheShiAdapter extends BaseAdapter implements ListAdapter{

	private Context mContext;
	private List<Map<String, Object>> listMap;
	public HotelDetailsSheShiAdapter(Context context,List<Map<String, Object>> listMap) {
        this.mContext = context;
        this.listMap = listMap;
    }

	@Override
	public int getCount() {
		// A null or empty list gives 0 cells.
		if (listMap!=null)
			if (this.listMap.size() > 0) {
				if (this.listMap.size() > 10) {
					return 10;
				}
				return this.listMap.size();
			}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.ih_hotel_faclities_grid_item, null);
		Map<String, Object> map = listMap.get(position);
		if (map!=null) {
			TextView text = (TextView) view.findViewById(R.id.fac_grid_text);
			// Appending "" turns any value into its string form.
			text.setText(map.get("text") + "");
			ImageView icon = (ImageView) view.findViewById(R.id.fac_grid_icon);
			icon.setImageResource((Integer)map.get("icon"));
		}
		return view;
	}

}
