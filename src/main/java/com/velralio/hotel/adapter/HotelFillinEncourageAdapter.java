/*
 * Fills a list with order-form encouragement rows. Each row shows an icon chosen from
 * EncourageData.type, the desc text and an optional title whose colour comes from titleColor.
 * getView inflates and binds a new row for every position rather than reusing convertView. getItem
 * returns null and getItemId returns 0 for every position, so only getCount and getView carry the
 * list data.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.EncourageData;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

/**
 * 填写页鼓励语列表适配器
 */
public class HotelFillinEncourageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference; getCount reports 0 while it is null.
	 */
	private List<EncourageData> orderEncourageList;

	public HotelFillinEncourageAdapter(Activity context,
			List<EncourageData> orderEncourageList) {
		this.context = context;
		this.orderEncourageList = orderEncourageList;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView descText;
		TextView titleText;
	}

	@Override
	public int getCount() {
		if (orderEncourageList != null) {
			return orderEncourageList.size();
		} else {
			return 0;
		}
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
		convertView = LayoutInflater.from(context).inflate(
				R.layout.ih_hotel_order_fillin_encourage_item, null);
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.hotel_order_fillin_encourage_item_img);
		holder.descText = (TextView) convertView
				.findViewById(R.id.hotel_order_fillin_encourage_item_desc);
		holder.titleText = (TextView) convertView
				.findViewById(R.id.hotel_order_fillin_encourage_item_title);
		convertView.setTag(holder);
		// The entry at position must be non-null, since its desc is read directly.
		EncourageData encourageData = orderEncourageList.get(position);
		holder.descText.setText(encourageData.desc);
		// An empty title hides the title view entirely.
		if (HotelUtils.isNotEmpty(encourageData.title)) {
			holder.titleText.setText(encourageData.title);
			holder.titleText.setVisibility(View.VISIBLE);
		} else {
			holder.titleText.setText("");
			holder.titleText.setVisibility(View.GONE);
		}
		// A non-empty titleColor string is parsed by HotelUtils.parseColor; otherwise a fixed
		// colour resource is used, even when the title is hidden.
		if (HotelUtils.isNotEmpty(encourageData.titleColor)) {
			holder.titleText.setTextColor(HotelUtils
					.parseColor(encourageData.titleColor));
		} else {
			holder.titleText.setTextColor(context.getResources().getColor(
					R.color.ih_color_43c19e));
		}
		setEncourageStyleNew(holder.imageView, encourageData.type);
		return convertView;
	}

	/**
	 * 按类型设置图标：1：热销，2、3：推荐优惠，4：快速确认，5：赠送，1110：见面付，1111：连住，其他：默认
	 */
	private void setEncourageStyleNew(ImageView typeImg, int type) {
		switch (type) {
			case 1:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_hot_sale));
				break;
			case 2:
			case 3:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_preferential));
				break;
			case 4:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_quick));
				break;
			case 5:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_gift));
				break;
			case 1110:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_pay_arrive));
				break;
			case 1111:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_keep_all_night));
				break;
			// Any type outside the listed cases, including 0 and negative values, gets the default
			// icon.
			default:
				typeImg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ih_hotel_fillin_encourage_default));
				break;
		}
	}
}
