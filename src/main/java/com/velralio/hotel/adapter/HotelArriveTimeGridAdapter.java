/*
 * Fills a grid of latest-arrival-time options from a Room's HoldingTimeOptions and highlights the
 * cell at the selection index from BaseSelectionAdapter. Each cell shows the time, using a smaller
 * font for long or immediate entries. Its tip shows either the guarantee amount or the
 * immediate-arrival note. The guarantee amount comes from the room for the cell's position and a
 * room count, which is read from HotelOrderActivity when that is the host.
 */
package com.velralio.hotel.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.utils.HotelUtils;

/**
 * 最晚到店时间列表适配器
 */
public class HotelArriveTimeGridAdapter extends BaseSelectionAdapter {

	private static final String TAG = "HotelArriveTimeAdapter";
	private BaseVolleyActivity mContext;
	private Room mRoomInfo;

	public HotelArriveTimeGridAdapter(BaseVolleyActivity context,
			Room roomInfo) {
		mContext = context;
		this.mRoomInfo = roomInfo;
	}

	public int getCount() {
		// This reads HoldingTimeOptions directly, so the room must have that list set before the
		// grid asks for its count.
		return mRoomInfo.HoldingTimeOptions.size();
	}

	public Object getItem(int position) {
		return mRoomInfo.HoldingTimeOptions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * This only stores the index; the grid must redraw before the new highlight shows, since
	 * getView applies it.
	 */
	public void setSelection(int position) {
		this.selection = position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PopupBottomSingleTextItemView view = null;
		if (convertView == null) {
			view = new PopupBottomSingleTextItemView(mContext);
		} else {
			view = (PopupBottomSingleTextItemView) convertView;
		}
		view.setGravity(Gravity.CENTER);
		// With an empty option list, the cell is returned without being filled.
		if (mRoomInfo.HoldingTimeOptions != null
				&& mRoomInfo.HoldingTimeOptions.size() >= 1) {
			onListItemPopulate(view, position);
		}
		return view;
	}

	/**
	 * 处理视图显示当前行数据
	 * 
	 * @param view
	 *            , 当前显示行视图
	 * @param position
	 *            ， 当前行号
	 */
	protected void onListItemPopulate(PopupBottomSingleTextItemView view, int position) {
		HoldingTimeItem data = mRoomInfo.HoldingTimeOptions.get(position);
		// The count defaults to one room when the host is not HotelOrderActivity.
		int roomCount = 1;
		if(mContext instanceof HotelOrderActivity){
			//预订数量
			roomCount = ((HotelOrderActivity)mContext).m_roomCount;
		}
		double vouchMoney = mRoomInfo.getVouchMoneyRmbByArriveTime(position,
				roomCount);
		// A guarantee tip needs both a positive amount and the item's NeedVouch flag.
		boolean needVouch = vouchMoney > 0 && data.NeedVouch == true;
		String time = data.ShowTime;
		view.text.setText(time);
		// Example: "18:00" has 5 characters and gets 14sp text with a 12sp tip, while a
		// 7-character time or an immediate-arrival item gets 12sp and 10sp.
		if (!HotelUtils.isEmptyValue(time)
				&& (time.length() > 6 || data.isIsrightNowArray())) {
			view.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			view.tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		} else {
			view.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			view.tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		
		// The guarantee tip wins over the immediate-arrival note when both apply.
		if (needVouch) {
			view.tip.setVisibility(View.VISIBLE);
			String strVouch = mContext.getPriceString(vouchMoney, new Object[]{"\u00a5"});
			view.tip.setText(mContext.getString(
					R.string.ih_hotel_order_fillin_arrivetime_vouch_tip,
					strVouch));
		} else if (data.isIsrightNowArray()) {
			view.tip.setVisibility(View.VISIBLE);
			view.tip.setText(mContext.getString(R.string.ih_hotel_fillin_time_imm_tip2));
		} else {
			view.tip.setVisibility(View.GONE);
		}

		// Both branches set the background and both text colors, so a recycled cell loses an old
		// highlight.
		if (selection == position) {
			view.container
					.setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
			view.text
					.setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
			view.tip
					.setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
		} else {
			view.container
					.setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
			view.text
					.setTextColor(mContext.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
			view.tip
					.setTextColor(mContext.getResources().getColor(R.color.ih_hotel_list_text_gray));
		}
	}
}
