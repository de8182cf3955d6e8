/*
 * Builds each chip view in a checkable flow of active hotel-list filters, turning whatever object
 * the list holds into label text. Four kinds of item are handled: filter tag types, plain strings,
 * keywords, and Integer star levels 1 to 4. The wording of a star level depends on the
 * HotelMergeUtils isGlobal and isGat flags. Any other object gets an empty label.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterTagType;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.utils.HotelMergeUtils;

import java.util.List;

public class HotelListFilterTagAdapter extends CheckableFlowAdapter<Object> {
	private Context context;

	public HotelListFilterTagAdapter(List<Object> data, Context context) {
		super(data);
		this.context = context;
	}

	@Override
	public View getView(FlowLayout flowLayout, int position, Object t) {
		// The row is inflated without a parent, so the item layout's root layout params are not
		// applied here and the FlowLayout decides placement.
		View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_filter_tag_item, null);
		TextView textView = (TextView) view.findViewById(R.id.hotel_filter_tag_des);
		ImageView delete = (ImageView) view.findViewById(R.id.hotel_filter_tag_del);
		String name = "";
		if (t instanceof FilterTagType) {
			name = ((FilterTagType) t).getTagName();
		} else if (t instanceof String) {
			name = t.toString();
		} else if (t instanceof Integer) {
			// Integers outside 1..4 match no case and leave the label empty. For example, 3 gives
			// the four-diamond text when either flag is set and the four-star text otherwise.
			if (HotelMergeUtils.isGlobal || HotelMergeUtils.isGat) {
				switch ((Integer) t) { // 星级
				case 1:
					name += "二钻/经济";
					break;
				case 2:
					name += "三钻/舒适";
					break;
				case 3:
					name += "四钻/高档";
					break;
				case 4:
					name += "五钻/豪华";
					break;
				}
			} else {
				switch ((Integer) t) { // 星级
				case 1:
					name += "经济";
					break;
				case 2:
					name += "三星/舒适";
					break;
				case 3:
					name += "四星/高档";
					break;
				case 4:
					name += "五星/豪华";
					break;
				}
			}
		} else if (t instanceof HotelKeyword) {
			name = ((HotelKeyword) t).getName();
		}
		textView.setText(name);
		return view;
	}

}
