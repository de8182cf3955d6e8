/*
 * Shows PromotionSummaryShow entries as rows with a rebate name and an amount description. Row
 * views are recycled through a ViewHolder kept as the view's tag.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.PromotionSummaryShow;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

public class HotelYouHuiAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference; a null list gives zero rows, and getItem then returns null.
	 */
	List<PromotionSummaryShow> listPromotionData;

	class ViewHolder {
		TextView title;
		TextView value;
	}

	public HotelYouHuiAdapter(Context context, List<PromotionSummaryShow> lists) {
		this.context = context;
		listPromotionData = lists;
	}

	@Override
	public int getCount() {
		if (listPromotionData == null) {
			return 0;
		}
		return listPromotionData.size();
	}

	@Override
	public Object getItem(int position) {
		if(listPromotionData == null){
			return null;
		}
		return listPromotionData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ih_item_hotel_youhui_optimize, null);
			// If inflation yields no view, no row is returned.
			if(convertView == null){
				return null;
			}
			
			holder.title = (TextView) convertView.findViewById(R.id.item_hotel_youhui_title);
			holder.value = (TextView) convertView.findViewById(R.id.item_hotel_youhui_value);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only reached when getCount is positive, so the list is non-null here.
		PromotionSummaryShow promotion = listPromotionData.get(position);
		// Empty values are set to "" explicitly so a recycled row does not keep the previous
		// promotion's text.
		if(StringUtils.isNotEmpty(promotion.getRebateName())){
			holder.title.setText((promotion.getRebateName()));
		}else {
			holder.title.setText("");
		}
		if(StringUtils.isNotEmpty(promotion.getRebateAmountDesc())){
			holder.value.setText(promotion.getRebateAmountDesc());
		}else{
			holder.value.setText("");
		}
		return convertView;
	}

}
