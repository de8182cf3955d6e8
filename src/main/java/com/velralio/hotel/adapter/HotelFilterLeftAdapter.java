/*
 * Fills the left column of a hotel filter panel, one row per filter group. The row at
 * mCurrentIndex is marked selected and gets a white background when its item is also selected; a
 * red dot marks non-leaf groups that contain a selected leaf. Binding a selected distance-to-me
 * filter row also sends a tracking event.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.utils.HotelProjecMarktTools;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterLeftAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HotelSearchChildDataInfo> mData;
	private boolean mDistancEnable;
	/**
	 * Defaults to 0, so the first row counts as current until setCurrentIndex is called.
	 */
	private int mCurrentIndex;
	private final int COLOR_BLACK;
	private  int MAIN_COLOR; 

	public HotelFilterLeftAdapter(Context mContext,
			ArrayList<HotelSearchChildDataInfo> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
		COLOR_BLACK = this.mContext.getResources().getColor(R.color.ih_hotel_search_filter_gray);
		MAIN_COLOR = this.mContext.getResources().getColor(R.color.ih_main_color);
	}

	/**
	 * 设置数据源
	 * */
	public void setData(List<HotelSearchChildDataInfo> data, boolean isAddAll) {
		if (!isAddAll) {
			// Changes the list given to the constructor in place, so the caller's list is cleared
			// or extended too.
			mData.clear();
		}
		mData.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * 设置是否启用距离选项
	 * */
	public void setDistanceEnable(boolean enable) {
		mDistancEnable = enable;
	}

	public void setCurrentIndex(int index) {
		// Does not refresh the list; call notifyDataSetChanged afterwards for the new current row
		// to show.
		mCurrentIndex = index;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView(mContext);
		} else {
			itemView = (ItemView) convertView;
		}
		HotelSearchChildDataInfo info = mData.get(position);
		itemView.value_tv.setText(info.getName());
		if (position == mCurrentIndex) {
			itemView.value_tv.setSelected(true);
		} else {
			itemView.value_tv.setSelected(false);
		}

		// The red dot is hidden for leaf items and for groups with no selected leaf, so only
		// parents holding a selection show it.
		if (info.isLeaf() || !info.hasSelectedLeaf()) {
			itemView.hotel_filter_redpoint.setVisibility(View.INVISIBLE);
		} else {
			itemView.hotel_filter_redpoint.setVisibility(View.VISIBLE);
		}

		itemView.itemlayout.setBackgroundResource(info.isSelect() && position == mCurrentIndex ? R.color.ih_common_white : R.color.ih_color_efefef);

		if (info.isSelect() && info.getTag() != null && ((FilterItemResult)info.getTag()).getTypeId() == FilterItemResult.FILTER_TYPE_DISTANCETOME) {
			// Fires each time a selected distance filter row is bound, so one selection can be
			// tracked several times as the list redraws.
			HotelProjecMarktTools.trackEvent(mContext, "hotelListPage", "aroundme");
		}

		return itemView;
	}

	class ItemView extends RelativeLayout {
		public TextView value_tv;
		public ImageView hotel_filter_redpoint;
		public RelativeLayout itemlayout;

		public ItemView(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(
					R.layout.ih_hotelfilterleft_view, this);
			initView();
		}

		private void initView() {
			value_tv = (TextView) findViewById(R.id.value_tv);
			hotel_filter_redpoint = (ImageView) findViewById(R.id.hotel_filter_redpoint);
			itemlayout = (RelativeLayout) findViewById(R.id.itemlayout);
		}
	}
}
