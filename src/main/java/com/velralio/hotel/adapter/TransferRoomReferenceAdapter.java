/*
 * Shows reference prices as rows. setData replaces the list, and getView builds each row with the
 * amount and its tip. The entry's isChecked flag picks a selected or normal background and text
 * colour for the row.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.ReferenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 转房详情参考价列表Adapter
 */
public class TransferRoomReferenceAdapter extends BaseAdapter {
	private Activity mContext;
	/**
	 * Starts empty so that getCount returns 0 before setData is called.
	 */
	private List<ReferenceInfo> ReferenceInfos = new ArrayList<ReferenceInfo>();

	public TransferRoomReferenceAdapter(Activity context) {
		mContext = context;
	}

	/**
	 * No refresh is triggered here, so the rows change only when the adapter is notified or the
	 * list is redrawn.
	 */
	public void setData(List<ReferenceInfo> ReferenceInfos) {
		this.ReferenceInfos = ReferenceInfos;
	}

	@Override
	public int getCount() {
		return ReferenceInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return ReferenceInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView.
		View rowView = mContext.getLayoutInflater().inflate(R.layout.ih_hotel_transfer_room_reference_item, null);
		TextView prompPrice = (TextView) rowView.findViewById(R.id.hotel_transfer_room_feference_price);
		TextView tips_num = (TextView) rowView.findViewById(R.id.hotel_transfer_room_feference_probability);
		ReferenceInfo info = ReferenceInfos.get(position);
		// intValue drops the fraction, so an amount of 199.9 shows as "¥199".
		prompPrice.setText("¥" + String.valueOf(info.promptAmount.intValue()));
		tips_num.setText(info.tips);
		if (info.isChecked) {
			rowView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ih_hotel_transfer_room_selected_shape));
			prompPrice.setTextColor(Color.parseColor("#4499FF"));
			tips_num.setTextColor(Color.parseColor("#4499FF"));
		} else {
			rowView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ih_hotel_transfer_room_nomalbg_shape));
			prompPrice.setTextColor(Color.parseColor("#666666"));
			tips_num.setTextColor(Color.parseColor("#666666"));
		}
		return rowView;
	}
}
