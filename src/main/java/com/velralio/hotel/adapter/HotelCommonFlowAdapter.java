/*
 * Renders a vertical timeline of VisualData steps, with the first row styled as the current step
 * and every later row as done. Each row sets its own circle icon and text colours, and its
 * connector lines depend on where it sits: the top line is hidden on the first row, and on the
 * last row the left line is swapped for the end line.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.Refund.VisualData;

import java.util.List;

public class HotelCommonFlowAdapter extends BaseAdapter {
	private Context mContext;
	private List<VisualData> mData;

	private int nowColor, doneColor;
	private int nowColor333, doneColor888;
	private int type;

	public void setNowColor(int nowColor) {
		this.nowColor = nowColor;
	}

	public void setDoneColor(int doneColor) {
		this.doneColor = doneColor;
	}

	public HotelCommonFlowAdapter(Context context, List<VisualData> data, int type) {
		mContext = context;
		mData = data;
		// The four colours are resolved from resources once, here, so getView only reads stored
		// ints.
		nowColor = mContext.getResources().getColor(
				R.color.ih_myelong_flow_now_blue_color);
		doneColor = mContext.getResources().getColor(
				R.color.ih_myelong_flow_done_color);
		nowColor333 = mContext.getResources().getColor(R.color.ih_color_333333);
		doneColor888 = mContext.getResources()
				.getColor(R.color.ih_color_888888);
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list counts as 0 rows, so getView is never asked to read from it.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.ih_hotel_common_flow_item, null);
			holder = new ViewHolder();
			holder.leftImage = (ImageView) convertView
					.findViewById(R.id.myelong_common_flow_leftimage);
			holder.leftLine = convertView
					.findViewById(R.id.myelong_common_flow_leftline);
			holder.topLine = convertView.findViewById(R.id.refund_flow_line_1);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.myelong_common_flow_time);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.myelong_common_flow_state);
			holder.descText = (TextView) convertView
					.findViewById(R.id.myelong_common_flow_des);
			holder.kenLine = convertView.findViewById(R.id.item_flow_ken_1);
			convertView.setTag(holder);
		} else {
			// Reuses the cached holder; every view field set below is rewritten on each bind so
			// recycled rows don't keep old state.
			holder = (ViewHolder) convertView.getTag();
		}
		VisualData visualData = mData.get(position);
		// A null entry leaves the recycled row exactly as it was last bound.
		if (visualData != null) {
			// 第一项为当前进度，其余为已完成
			if (position == 0) {
				holder.leftImage
						.setImageResource(R.drawable.ih_flow_big_blue_circle);
				holder.timeText.setTextColor(nowColor333);
				holder.stateText.setTextColor(nowColor333);
				holder.descText.setTextColor(nowColor333);
			} else {
				holder.leftImage
						.setImageResource(R.drawable.ih_icon_greey_circle);
				holder.timeText.setTextColor(doneColor888);
				holder.stateText.setTextColor(doneColor888);
				holder.descText.setTextColor(doneColor888);
			}
			// For example, with 3 steps, row 2 hides the left line and shows the end line, while
			// rows 0 and 1 do the opposite.
			holder.leftLine.setVisibility(position + 1 == getCount() ? View.GONE
					: View.VISIBLE);
			holder.kenLine.setVisibility(position + 1 == getCount() ? View.VISIBLE
					: View.GONE);
			// 上面的线
			if (position == 0) {
				holder.topLine.setVisibility(View.GONE);
			} else {
				holder.topLine.setVisibility(View.VISIBLE);
			}
			// Empty or null texts become "" so a recycled row never shows the previous step's
			// text.
			holder.timeText.setText(TextUtils.isEmpty(visualData
					.getOperationTime()) ? "" : visualData.getOperationTime());
			holder.stateText
					.setText(TextUtils.isEmpty(visualData.getStatusDesc()) ? ""
							: visualData.getStatusDesc());
			holder.descText
					.setText(TextUtils.isEmpty(visualData
							.getOperationResultDesc()) ? "" : visualData
							.getOperationResultDesc());
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView leftImage;
		View leftLine;
		View topLine;
		TextView timeText;
		TextView stateText;
		TextView descText;
		View kenLine;
	}

}
