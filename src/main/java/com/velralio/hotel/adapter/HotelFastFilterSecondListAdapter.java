/*
 * Lists the second-level choices of a quick filter in a RecyclerView, one row per
 * FilterItemResult. Each row shows the name, an optional description, a check mark taken from
 * isSelected, a red point, and a divider on every row but the last. applyHighlightStyle picks the
 * name's background and colour by matching keywords. Row taps go through OnFastFilterItemClick,
 * and the check mark is toggled locally only when a listener is registered; the item's isSelected
 * field is not changed here.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableContainer;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelFastFilterSecondListAdapter extends RecyclerView.Adapter {
	private List<FilterItemResult> filterResults;
	private Context context;
	private Resources resources;

	public HotelFastFilterSecondListAdapter(Context context,
									 List<FilterItemResult> filterResults) {
		this.context = context;
		// The given list is kept by reference, not copied, so the caller's later edits show once
		// the adapter is notified. A null list becomes an empty one.
		if (filterResults != null) {
			this.filterResults = filterResults;
		} else {
			this.filterResults = new ArrayList<FilterItemResult>();
		}
		this.resources = context.getResources();
	}


	private OnFastFilterItemClick clickListener;

	public void setOnItemClickListener(OnFastFilterItemClick clickListener){
		this.clickListener = clickListener;
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type){
		return createFastFilterHolder(parent,type);
	}


	@Override public int getItemCount(){
		return filterResults == null ? 0 : filterResults.size();
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		bindHolder((FastFilterHolder)holder,position);
	}

	public FastFilterHolder createFastFilterHolder(ViewGroup parent, int viewType){
		View itemView = LayoutInflater.from(context)
				.inflate(R.layout.ih_hotel_list_fastfilter_checkedlist_item, null);
		final FastFilterHolder holder = new FastFilterHolder(itemView);
		return holder;
	}


	public void bindHolder(final FastFilterHolder holder,final int position){
		FilterItemResult itemResult = filterResults.get(position);
		// The point shows only when the item is flagged and the utility still treats its type and
		// filter id pair as unseen.
		boolean isUnRead = HotelFastFilterRedPointUtil.getInstance().shouldShowRedPoint(itemResult.getTypeId(), itemResult.getFilterId());
		if(itemResult.isRedPoint()&& isUnRead){
			holder.redPoint.setVisibility(View.VISIBLE);
		}else{
			holder.redPoint.setVisibility(View.GONE);
		}
		holder.nameText.setText(itemResult.getFilterName());
		// Guards applyHighlightStyle, which reads its colours from resources.
		if (resources == null) {
			resources = context.getResources();
		}
		applyHighlightStyle(holder,itemResult);
		if (HotelUtils.isEmpty(itemResult.getDescribe())) {
			holder.describeText.setVisibility(View.GONE);
		} else {
			holder.describeText.setVisibility(View.VISIBLE);
			holder.describeText.setText(itemResult.getDescribe());
		}
		if (itemResult.isSelected) {
			holder.checkedText.setChecked(true);
		} else {
			holder.checkedText.setChecked(false);
		}
		//是否显示分割线
		if (position == filterResults.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		}
		else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The listener captures the position from bind time, and each rebind replaces it. The
		// toggle runs after the callback, so the callback sees the check state from before the
		// tap.
		holder.checkableContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null){
					clickListener.onFastFilterItemClick(holder.getItemView(),position);
					holder.checkedText.toggle();
				}
			}
		});
	}

	/**
	 * Checks three keyword groups in order, and the first match wins. A name that has keywords
	 * from both the first and second groups gets the special background with the main colour. An
	 * empty name, or a name matching no group, gets the default background.
	 */
	private void applyHighlightStyle(FastFilterHolder holder,FilterItemResult itemResult) {
		if (HotelUtils.isEmpty(itemResult.getFilterName())) {
			holder.nameText.setBackgroundResource(R.drawable.ih_hotel_single_default_new_bg);
			holder.nameText.setTextColor(resources.getColor(R.color.ih_main_color));
			return;
		}
		if (itemResult.getFilterName().contains("今夜")
				|| itemResult.getFilterName().contains("甩卖")
				|| itemResult.getFilterName().contains("今日")
				|| itemResult.getFilterName().contains("特价")
				|| itemResult.getFilterName().contains("红包")
				|| itemResult.getFilterName().contains("限时")
				|| itemResult.getFilterName().contains("返现")) {
			holder.nameText.setBackgroundResource(R.drawable.ih_hotel_special_new_bg);
			holder.nameText.setTextColor(resources.getColor(R.color.ih_main_color));
		} else if (itemResult.getFilterName().contains("折")
				|| itemResult.getFilterName().contains("新客专享")) {
			holder.nameText.setBackgroundResource(R.drawable.ih_hotel_details_wuzhe_new_bg);
			holder.nameText.setTextColor(resources.getColor(R.color.ih_main_color_red));
		} else if (itemResult.getFilterName().contains("低价转")
				|| itemResult.getFilterName().contains("闪住")) {
			holder.nameText.setBackgroundResource(R.drawable.ih_hotel_single_green_bg);
			holder.nameText
					.setTextColor(resources.getColor(R.color.ih_hotel_detail_label_green_1));
		} else {
			holder.nameText.setBackgroundResource(R.drawable.ih_hotel_single_default_new_bg);
			holder.nameText.setTextColor(resources.getColor(R.color.ih_main_color));
		}
	}

	/**
	 * Looks up its child views once, when it is created. The fields are package-visible so that
	 * bindHolder can use them directly.
	 */
	public class FastFilterHolder extends RecyclerView.ViewHolder {

		private View itemView;
		TextView nameText;
		CheckableContainer checkableContainer;
		TextView describeText;

		CheckedTextView checkedText;
		private View divider;
		View redPoint;

		public FastFilterHolder(View itemView){
			super(itemView);
			this.itemView = itemView;
			nameText = (TextView) itemView.findViewById(R.id.tv_promotion_name);
			describeText = (TextView) itemView.findViewById(R.id.tv_promotion_desp);
			//快捷筛选红点标识
			redPoint = itemView.findViewById(R.id.hotel_red_point);
			checkedText = (CheckedTextView) itemView.findViewById(R.id.tv_checked);
			checkableContainer = (CheckableContainer) itemView.findViewById(R.id.tv_checkableContainer);
			//是否显示分割的横线
			divider = itemView.findViewById(R.id.hotel_list_fast_filter_second_item_divider);
		}

		public View getItemView(){
			return itemView;
		}
	}

	public interface OnFastFilterItemClick{

		public void onFastFilterItemClick(View view,int position);
	}
}
