/*
 * Supplies rows for an Android list or grid, one TextView per RoomAdditionInfo, showing its
 * formatted content with an optional left icon chosen by the item's key. getView inflates or
 * reuses a row through a ViewHolder and applies the colour from setTextColor. It then picks detail
 * or plain content depending on from and the key, and maps the key to an icon number that setIcon
 * turns into a drawable. setFrom and setTextColor change fields read on every getView call, so
 * they affect only rows bound after the call.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

/**
 * 酒店添加信息的adapter
 */
public class HotelAdditionInfoAdapter extends BaseAdapter {

	/**
	 * Kept as passed; a null list makes getCount return 0 and getItem return null.
	 */
	private List<RoomAdditionInfo> additionInfoList;
	private Activity mContext;
	/**
	 * 是否需要图标
	 */
	private boolean isNeedIcon = true;
	/**
	 * Must be a string Color.parseColor accepts, such as "#ffffff"; it is parsed on every bind,
	 * and an unparseable value throws IllegalArgumentException inside getView.
	 */
	private String textColor = "#ffffff";
	/**
	 * Only FROM_POP_PHOTO changes behaviour: it always shows Content, while any other value
	 * applies the bed and window detail rule.
	 */
	private int from = FROM_OTHER;
	public static final int FROM_OTHER = 0;
	public static final int FROM_POP_PHOTO = 1;

	/**
	 * With isNeedIcon false, setIcon returns before loading any drawable, but unknown keys are
	 * still hidden.
	 */
	public HotelAdditionInfoAdapter(Activity context, List<RoomAdditionInfo> list, boolean isNeedIcon) {
		this.mContext = context;
		this.additionInfoList = list;
		this.isNeedIcon = isNeedIcon;
	}

	public HotelAdditionInfoAdapter(Activity context, List<RoomAdditionInfo> list) {
		this(context, list, true);
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setTextColor(String color) {
		this.textColor = color;
	}

	/**
	 * Values compared with equals against RoomAdditionInfo.Key; a null or unlisted key matches
	 * none of them.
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
		// The position doubles as the row id, so ids are stable only while the list order is.
		return position;
	}

	private class ViewHolder {
		public TextView contentText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		// A fresh row caches its TextView in a ViewHolder tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mContext.getLayoutInflater().inflate(R.layout.ih_hotel_photoview_gview_item, null);
			holder.contentText = (TextView) view.findViewById(R.id.hotel_additioninfo_txt);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Reapplied on every bind because a recycled row keeps whatever colour it was last given.
		holder.contentText.setTextColor(Color.parseColor(textColor));
		RoomAdditionInfo infoP = additionInfoList.get(position);
		if (infoP != null) {
			if (from == FROM_POP_PHOTO) {
				holder.contentText.setText(HotelUtils.formatContent(infoP.Content));
			} else {
				// Bed and window rows prefer the detail text when StringUtils.isNotEmpty accepts it, else
				// fall back to Content.
				if (AdditionInfoType.BED.equals(infoP.Key) || AdditionInfoType.WINDOW.equals(infoP.Key)) {
					if (StringUtils.isNotEmpty(infoP.getDetailContent())) {
						holder.contentText.setText(HotelUtils.formatContent(infoP.getDetailContent()));
					} else {
						holder.contentText.setText(HotelUtils.formatContent(infoP.Content));
					}
				} else {
					holder.contentText.setText(HotelUtils.formatContent(infoP.Content));
				}
			}
			// The icon number must match a case in setIcon; an unknown key hides the text with
			// GONE, and every row is made VISIBLE first so a recycled row shows again.
			holder.contentText.setVisibility(View.VISIBLE);
			if (AdditionInfoType.WINDOW.equals(infoP.Key))
				// 窗户
				setIcon(holder.contentText, 1);
			else if (AdditionInfoType.NETWORK.equals(infoP.Key))
				// 网络
				setIcon(holder.contentText, 2);
			else if (AdditionInfoType.FLOOR.equals(infoP.Key))
				// 楼层
				setIcon(holder.contentText, 3);
			else if (AdditionInfoType.AREA.equals(infoP.Key))
				// 面积
				setIcon(holder.contentText, 4);
			else if (AdditionInfoType.BED.equals(infoP.Key))
				// 床型
				setIcon(holder.contentText, 5);
			else if (AdditionInfoType.PERSONNUM.equals(infoP.Key))
				// 可住人数
				setIcon(holder.contentText, 6);
			else if (AdditionInfoType.BOARD.equals(infoP.Key))// 早餐
				setIcon(holder.contentText, 7);
			else
				holder.contentText.setVisibility(View.GONE);
			// Column index for a three-wide grid: position 0 gives 1, position 1 gives 2, and
			// position 2 gives 0. All three branches set the same MATCH_PARENT width and left
			// gravity, so every column aligns left. These params replace the ones the inflated
			// TextView had.
			int flagsum = (position + 1) % 3;
			if (1 == flagsum) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.LEFT;
				holder.contentText.setLayoutParams(layoutParams);
				holder.contentText.setGravity(Gravity.LEFT);
			} else if (2 == flagsum) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.LEFT;
				holder.contentText.setLayoutParams(layoutParams);
				holder.contentText.setGravity(Gravity.LEFT);
			} else if (0 == flagsum) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.LEFT;
				holder.contentText.setLayoutParams(layoutParams);
				holder.contentText.setGravity(Gravity.LEFT);
			}
		}
		return view;
	}

	/**
	 * Icon numbers 1 to 7 load a room drawable. The method returns without change when the context
	 * or its resources are null, or when icons are off. Any other number leaves the TextView as it
	 * was.
	 */
	private void setIcon(TextView contentText, int type) {
		if (mContext == null || mContext.getResources() == null) {
			return;
		}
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
		case 7:// breakfast
			drawable = mContext.getResources().getDrawable(R.drawable.ih_hotel_room_breakfast);
			break;
		}
		if (drawable != null) {
			// setCompoundDrawables draws only within the drawable's bounds, so they are set first
			// from its minimum size; the padding of 20 is in pixels.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			contentText.setCompoundDrawables(drawable, null, null, null);
			contentText.setCompoundDrawablePadding(20);
		}
	}
}
