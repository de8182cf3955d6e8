/*
 * Binds RoomAdditionInfoV6 items, read through getters, into two-text rows: a Chinese title chosen
 * by key and the formatted content. getView inflates or reuses a row via a ViewHolder, colours the
 * content from textColor, and prefers detail text for bed and window keys. It then labels window,
 * network, floor, area, bed and person keys and hides the row for all others. setIcon maps icon
 * numbers to room drawables gated by isNeedIcon.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomAdditionInfoV6;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

/**
 * 酒店添加信息的adapter
 */
public class HotelAdditionInfoAdapterV6 extends BaseAdapter {

	/**
	 * Kept as passed; null makes getCount return 0 and getItem return null.
	 */
	private List<RoomAdditionInfoV6> additionInfoList;
	private Activity mContext;
	/**
	 * 是否需要图标
	 */
	private boolean isNeedIcon = true;
	/**
	 * Parsed with Color.parseColor on every bind, so an unparseable string throws inside getView.
	 */
	private String textColor = "#ffffff";

	public HotelAdditionInfoAdapterV6(Activity context, List<RoomAdditionInfoV6> list, boolean isNeedIcon) {
		this.mContext = context;
		this.additionInfoList = list;
		this.isNeedIcon = isNeedIcon;
	}

	public HotelAdditionInfoAdapterV6(Activity context, List<RoomAdditionInfoV6> list) {
		this(context, list, true);
	}

	public void setTextColor(String color) {
		this.textColor = color;
	}

	/**
	 * Seven key values compared with equals against getKey(); a null key matches none.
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
		// Row id is just the position.
		return position;
	}

	private class ViewHolder {
		public TextView contentText;
		public TextView titleText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		// A new row caches its content and title TextViews in a ViewHolder tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mContext.getLayoutInflater().inflate(R.layout.ih_hotel_sheshi_item, null);
			holder.contentText = (TextView) view.findViewById(R.id.hotel_additioninfo_txt);
			holder.titleText = (TextView) view.findViewById(R.id.hotel_additioninfo_title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set on every bind since a recycled row keeps its previous colour; the title is not
		// recoloured.
		holder.contentText.setTextColor(Color.parseColor(textColor));
		RoomAdditionInfoV6 infoP = additionInfoList.get(position);
		if (infoP != null) {
			// Bed and window prefer the detail text when StringUtils.isNotEmpty accepts it; other keys show
			// getContent.
			if (AdditionInfoType.BED.equals(infoP.getKey()) || AdditionInfoType.WINDOW.equals(infoP.getKey())) {
				if (StringUtils.isNotEmpty(infoP.getDetailContent())) {
					holder.contentText.setText(HotelUtils.formatContent(infoP.getDetailContent()));
				} else {
					holder.contentText.setText(HotelUtils.formatContent(infoP.getContent()));
				}
			} else {
				holder.contentText.setText(HotelUtils.formatContent(infoP.getContent()));
			}
			// Unlike AdapterNew there is no board or smoke branch, so those keys hide both texts;
			// recycled rows are made visible again first.
			holder.contentText.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);
			if (AdditionInfoType.WINDOW.equals(infoP.getKey()))
				// 窗户
				holder.titleText.setText("窗户");
			else if (AdditionInfoType.NETWORK.equals(infoP.getKey()))
				// 网络
				holder.titleText.setText("网络");
			else if (AdditionInfoType.FLOOR.equals(infoP.getKey()))
				// 楼层
				holder.titleText.setText("楼层");
			else if (AdditionInfoType.AREA.equals(infoP.getKey()))
				// 面积
				holder.titleText.setText("面积");
			else if (AdditionInfoType.BED.equals(infoP.getKey()))
				// 床型
				holder.titleText.setText("床型");
			else if (AdditionInfoType.PERSONNUM.equals(infoP.getKey()))
				// 可住人数
				holder.titleText.setText("可住");
			else {
				holder.contentText.setVisibility(View.GONE);
				holder.titleText.setVisibility(View.GONE);
			}
		}
		return view;
	}

	/**
	 * Numbers 1 to 6 load a room drawable and set it on the left with 20 pixels of padding. The
	 * method returns at once when isNeedIcon is false, and any other number leaves the TextView
	 * unchanged. Bounds are set first because setCompoundDrawables draws only inside them.
	 */
	private void setIcon(TextView contentText, int type) {
		if (!isNeedIcon) {
			return;
		}
		Drawable drawable = null;
		switch (type) {
		case 1:// window
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_window);
			break;
		case 2:// wifi
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_net);
			break;
		case 3:// floor
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_floor);
			break;
		case 4:// area
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_area);
			break;
		case 5:// bed
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_bed);
			break;
		case 6:// person
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_person);
			break;
		}
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			contentText.setCompoundDrawables(drawable, null, null, null);
			contentText.setCompoundDrawablePadding(20);
		}
	}
}
