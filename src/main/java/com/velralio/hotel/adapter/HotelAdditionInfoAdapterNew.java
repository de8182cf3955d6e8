/*
 * Binds RoomAdditionInfo items into two-text rows, a fixed Chinese title picked by the item's key
 * and its formatted content below. getView inflates or reuses a row through a ViewHolder, colours
 * the content from textColor, chooses detail or plain content for bed and window keys, then sets
 * the title from an if chain that hides the whole row for any key outside eight known values.
 * setTextColor affects only rows bound after it is called.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

/**
 * 酒店添加信息的adapter
 */
public class HotelAdditionInfoAdapterNew extends BaseAdapter {

	/**
	 * Kept as passed; null makes getCount return 0 and getItem return null.
	 */
	private List<RoomAdditionInfo> additionInfoList;
	private Activity mContext;
	/**
	 * 是否需要图标
	 */
	private boolean isNeedIcon = true;
	/**
	 * Parsed with Color.parseColor on every bind, so it must be a colour string that method
	 * accepts or getView throws.
	 */
	private String textColor = "#ffffff";

	public HotelAdditionInfoAdapterNew(Activity context, List<RoomAdditionInfo> list, boolean isNeedIcon) {
		this.mContext = context;
		this.additionInfoList = list;
		this.isNeedIcon = isNeedIcon;
	}

	public HotelAdditionInfoAdapterNew(Activity context, List<RoomAdditionInfo> list) {
		this(context, list, true);
	}

	public void setTextColor(String color) {
		this.textColor = color;
	}

	/**
	 * Eight keys compared with equals against RoomAdditionInfo.Key, adding smoke to the set used
	 * for titles.
	 */
	class AdditionInfoType {

		/**
		 * 楼层
		 */
		static final String FLOOR = "floor";
		/**
		 * 床型
		 */
		static final String BED = "bed";
		/**
		 * 可住
		 */
		static final String PERSONNUM = "personnum";
		/**
		 * 面积
		 */
		static final String AREA = "area";
		/**
		 * 窗户
		 */
		static final String WINDOW = "window";
		/**
		 * 网络
		 */
		static final String NETWORK = "network";
		/**
		 * 早餐
		 */
		static final String BOARD = "board";
		/**
		 * 吸烟
		 */
		static final String SMOKE = "smoke";
	}

	@Override
	public int getCount() {
		if (additionInfoList != null) {
			return additionInfoList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (additionInfoList != null) {
			return additionInfoList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		public TextView contentText;
		/**
		 * Caches both TextViews of the inflated row so a recycled view needs no findViewById.
		 */
		public TextView titleText;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mContext.getLayoutInflater().inflate(R.layout.ih_hotel_sheshi_item, null);
			holder.contentText = (TextView) view.findViewById(R.id.hotel_additioninfo_txt);
			holder.titleText = (TextView) view.findViewById(R.id.hotel_additioninfo_title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Only the content text takes textColor; the title keeps the colour from its layout.
		holder.contentText.setTextColor(Color.parseColor(textColor));
		RoomAdditionInfo infoP = additionInfoList.get(position);
		if (infoP != null) {
			// Bed and window use the detail text when StringUtils.isNotEmpty accepts it, else Content.
			if (AdditionInfoType.BED.equals(infoP.Key) || AdditionInfoType.WINDOW.equals(infoP.Key)) {
				if (StringUtils.isNotEmpty(infoP.getDetailContent())) {
					holder.contentText.setText(HotelUtils.formatContent(infoP.getDetailContent()));
				} else {
					holder.contentText.setText(HotelUtils.formatContent(infoP.Content));
				}
			} else {
				holder.contentText.setText(HotelUtils.formatContent(infoP.Content));
			}
			// Keys outside this chain, including a null key, hide both texts with GONE; recycled
			// rows are made VISIBLE again first.
			holder.contentText.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);
			// The first matching key sets the title; a key present in the data but absent here
			// leaves the row collapsed.
			if (AdditionInfoType.WINDOW.equals(infoP.Key))
				// 窗户
				holder.titleText.setText("窗户");
			else if (AdditionInfoType.NETWORK.equals(infoP.Key))
				// 网络
				holder.titleText.setText("网络");
			else if (AdditionInfoType.FLOOR.equals(infoP.Key))
				// 楼层
				holder.titleText.setText("楼层");
			else if (AdditionInfoType.AREA.equals(infoP.Key))
				// 面积
				holder.titleText.setText("面积");
			else if (AdditionInfoType.BED.equals(infoP.Key))
				// 床型
				holder.titleText.setText("床型");
			else if (AdditionInfoType.PERSONNUM.equals(infoP.Key))
				// 可住人数
				holder.titleText.setText("可住");
			else if (AdditionInfoType.BOARD.equals(infoP.Key))// 早餐
				holder.titleText.setText("餐食");
			else if (AdditionInfoType.SMOKE.equals(infoP.Key))
				holder.titleText.setText("吸烟");
			else {
				holder.contentText.setVisibility(View.GONE);
				holder.titleText.setVisibility(View.GONE);
			}
		}
		return view;
	}
}
