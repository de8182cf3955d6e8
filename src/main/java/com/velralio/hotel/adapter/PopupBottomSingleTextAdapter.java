/*
 * Fills a popup with one text option per name and highlights the position held in the inherited
 * selection field. Each option can also show a tip that a guarantee is needed, driven by the
 * room-count rule in the vouch settings.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.VouchSet;

import java.util.ArrayList;

public class PopupBottomSingleTextAdapter extends BaseSelectionAdapter{

	private Activity mContext;
	private ArrayList<String> nameList;
	private VouchSet vouchSet;
	/**
	 * The condition in getView treats position p as minCheckedRoomCount + p.
	 */
	private int minCheckedRoomCount = 0;

	public PopupBottomSingleTextAdapter(Activity mContext, ArrayList<String> nameList, VouchSet vouchSet, int minRoomCount) {
		this.mContext = mContext;
		this.nameList = nameList;
		this.vouchSet = vouchSet;
		this.minCheckedRoomCount = minRoomCount;
	}

	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PopupBottomSingleTextItemView tagItem;
		// Each item is a PopupBottomSingleTextItemView, and a recycled one is reused, so every
		// visible property is set again below.
		if (convertView == null) {
			tagItem = new PopupBottomSingleTextItemView(mContext);
		} else {
			tagItem = (PopupBottomSingleTextItemView) convertView;
		}
		tagItem.setGravity(Gravity.CENTER);
		tagItem.text.setText(nameList.get(position));
		boolean showvouch = false;
		// Example: min count 1 and RoomCount 3 give the tip for positions 2 and up, since 1 + 2 >=
		// 3. When RoomCount is not above the minimum, no position gets the tip.
		if(vouchSet != null && vouchSet.IsRoomCountVouch && vouchSet.RoomCount > minCheckedRoomCount && minCheckedRoomCount + position >= vouchSet.RoomCount) {
			showvouch = true;
		}
		if(showvouch) {
			tagItem.tip.setText(mContext.getString(R.string.ih_need_vouch));
			tagItem.tip.setVisibility(View.VISIBLE);
		}else {
			tagItem.tip.setVisibility(View.GONE);
		}
		if (selection == position) {
			tagItem.container.setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
			tagItem.text.setTextColor(parent.getResources().getColor(R.color.ih_main_color));
			tagItem.tip.setTextColor(parent.getResources().getColor(R.color.ih_main_color));
		} else {
			tagItem.container.setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
			tagItem.text.setTextColor(parent.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
			tagItem.tip.setTextColor(parent.getResources().getColor(R.color.ih_hotel_list_text_gray));
		}
		return tagItem;
	}

	/**
	 * Only stores the position, so the highlight changes on the next getView pass.
	 */
	@Override
	public void setSelection(int position) {
		this.selection = position;
	}

}
