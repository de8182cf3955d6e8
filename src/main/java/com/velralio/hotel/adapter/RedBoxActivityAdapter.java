/*
 * Shows a list of voucher entries as rows. setData swaps in a new list and refreshes the view, and
 * getCount follows that list. getView fills each row with the entry's value and name, and adds its
 * limit and validity lines only when those are present. Rows are reused through a holder kept in
 * the view's tag.
 */
package com.velralio.hotel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HongbaoInfo;

import java.util.List;

/**
 * 领取抵用券activity浮层adapter
 */
public class RedBoxActivityAdapter extends BaseAdapter {
	/**
	 * Stays null until setData gets a non-empty list, and getCount reports 0 until then.
	 */
	public List<HongbaoInfo> hongbaoList;

	public void setData(List<HongbaoInfo> infos) {
		// A null or empty list is ignored, so the rows already shown stay as they were and this
		// method cannot clear the list.
		if (infos == null || infos.size() < 1) {
			return;
		}
		this.hongbaoList = infos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (null == hongbaoList) ? 0 : hongbaoList.size();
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
		AreaCodeHolder holder;
		// A new row is inflated and its views looked up once, while a recycled row brings back the
		// same holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_item_hotel_list_redbox_list_sub_layout, null);
			holder = new AreaCodeHolder();
			holder.title =(TextView) convertView.findViewById(R.id.tv_title);
			holder.priceRmb =(TextView) convertView.findViewById(R.id.tv_price_rmb);
			holder.priceNum =(TextView) convertView.findViewById(R.id.tv_price_num);
			holder.contentTitle =(TextView) convertView.findViewById(R.id.tv_content_title);
			holder.contentDesc =(TextView) convertView.findViewById(R.id.tv_content_desc);
			holder.gradesDesc =(TextView) convertView.findViewById(R.id.grades_desc);
			convertView.setTag(holder);
		} else {
			holder = (AreaCodeHolder) convertView.getTag();
		}

		HongbaoInfo info = hongbaoList.get(position);

		holder.priceNum.setText(info.hongbaoValue.toString());
		holder.contentTitle.setText(info.hongbaoName);
		// Visibility is set in both branches because a reused row may still be hidden or shown
		// from the entry it held before.
		if(TextUtils.isEmpty(info.hongbaoLimit)) {
			holder.gradesDesc.setVisibility(View.GONE);
		}else {
			holder.gradesDesc.setVisibility(View.VISIBLE);
			holder.gradesDesc.setText(info.hongbaoLimit);
		}
		if(TextUtils.isEmpty(info.hongbaoValidity)) {
			holder.contentDesc.setVisibility(View.GONE);
		}else {
			holder.contentDesc.setVisibility(View.VISIBLE);
			holder.contentDesc.setText(info.hongbaoValidity);
		}
		return convertView;
	}

	class AreaCodeHolder {
		TextView title;
		TextView priceRmb;
		TextView priceNum;
		TextView gradesDesc;
		TextView contentTitle;
		TextView contentDesc;
	}

}
