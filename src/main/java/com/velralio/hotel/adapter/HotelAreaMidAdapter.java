/*
 * Feeds a list of area filter choices in one of two row styles chosen by isShowLeaf. When false,
 * each HotelSearchChildDataInfo becomes an ItemView with name, arrow image and a red dot for a
 * non-leaf holding a selected leaf. When true, it becomes a LeafItemView with check box, optional
 * English name, coloured detail text and transfer station chips. setData replaces or appends to
 * mData and calls the overridden notifyDataSetChanged, which may select the first entry by
 * default; otherwise selection is only read from the data objects.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.utils.HotelTextUtils;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelAreaMidAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The caller's list itself; setData clears and extends it in place, and getCount reads it
	 * without a null check.
	 */
	private ArrayList<HotelSearchChildDataInfo> mData;
	// 是否显示叶子节点
	private boolean isShowLeaf = false;
	/**
	 * Resolved once in the constructor so getView does no resource lookups per row.
	 */
	private final int MAIN_COLOR;
	private final int COLOR_BLACK;
	private final int HOT_BUSIN_COLOR;
	/**
	 * 选择模式
	 */
	private int choiceMode = ListView.CHOICE_MODE_SINGLE;
	/**
	 * 子元素选中模式，0单选，其他为多选
	 */
	private int selectType = 0;

	/**
	 * Needs a non-null context, since the colours are read from its resources here.
	 */
	public HotelAreaMidAdapter(Context context, ArrayList<HotelSearchChildDataInfo> data) {
		mContext = context;
		mData = data;
		MAIN_COLOR = mContext.getResources().getColor(R.color.ih_main_color);
		COLOR_BLACK = mContext.getResources().getColor(R.color.ih_hotel_search_filter_gray);
		HOT_BUSIN_COLOR = mContext.getResources().getColor(R.color.ih_color_888888);
	}

	public void setShowLeaf(boolean isShowLeaf) {
		this.isShowLeaf = isShowLeaf;
	}

	/**
	 * isChild false replaces the contents, true appends: with mData [A, B], setData([C], false)
	 * leaves [C] and setData([C], true) leaves [A, B, C]. The refresh afterwards may also mark the
	 * first entry selected.
	 */
	public void setData(ArrayList<HotelSearchChildDataInfo> data, boolean isChild) {
		if (!isChild) {
			mData.clear();
		}
		mData.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * The mode is stored before delegating, so it is in place when the refresh runs.
	 */
	public void setData(ArrayList<HotelSearchChildDataInfo> data, boolean isChild, int mode) {
		this.choiceMode = mode;
		setData(data, isChild);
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
		HotelSearchChildDataInfo data = mData.get(position);
		if (!isShowLeaf) {
			ItemView view = null;
			// The instanceof test matters because isShowLeaf can change between binds, leaving a
			// recycled view of the other row type that must not be cast.
			if (convertView == null || !(convertView instanceof ItemView)) {
				view = new ItemView(mContext);
			} else {
				view = (ItemView) convertView;
			}
			view.value_tv.setText(data.getName());
			view.value_tv.setTextColor(data.isSelect() ? MAIN_COLOR : COLOR_BLACK);
			view.value_rightimage.setImageResource(data.isSelect() ? R.drawable.ih_hotelarealine_select
					: R.drawable.ih_hotelarealine);
			// Leaves never show the dot; a non-leaf shows it only when one of its leaves is
			// selected, and INVISIBLE keeps its space.
			view.hotel_filter_redpoint.setVisibility(data.isLeaf() ? View.INVISIBLE : (data.hasSelectedLeaf() ? View.VISIBLE : View.INVISIBLE));
			return view;
		} else {
			LeafItemView view = null;
			if (convertView == null || !(convertView instanceof LeafItemView)) {
				view = new LeafItemView(mContext);
			} else {
				view = (LeafItemView) convertView;
			}

			view.value_tv.setText(data.getName());
			view.value_tv.setTextColor(data.isSelect() ? MAIN_COLOR : COLOR_BLACK);
			view.value_english_name.setTextColor(data.isSelect() ? MAIN_COLOR : COLOR_BLACK);
			view.ih_hotel_hot_business.setTextColor(HOT_BUSIN_COLOR);
			// selectType 0 is single choice, where only the selected row shows the single-check
			// drawable; any other value shows the box on every row and swaps selected and
			// unselected drawables.
			if (selectType == 0) {
				view.value_check_box.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
				view.value_check_box.setBackgroundResource(R.drawable.ih_check_box_single_selected);
			} else {
				// 多选时选择框都显示
				view.value_check_box
						.setBackgroundResource(data.isSelect() ? R.drawable.ih_check_box_selected
								: R.drawable.ih_check_box_not_selected);
				view.value_check_box.setVisibility(View.VISIBLE);
			}

			// The English name appears only when it is non-empty and either
			// HotelMergeUtils.isGlobal or HotelMergeUtils.isGat is set.
			if (!TextUtils.isEmpty(data.getNameEN()) && (HotelMergeUtils.isGlobal || HotelMergeUtils.isGat)) {
				view.value_english_name.setText(data.getNameEN());
				view.value_english_name.setVisibility(View.VISIBLE);
			} else {
				view.value_english_name.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(data.getDetailInfo())) {
				// toHexString of an ARGB int yields AARRGGBB digits for an opaque colour, so
				// 0xFF3399FF becomes "#ff3399ff", a form colorizeBracketSegments is given as
				// colour text.
				String color_str = Integer.toHexString(mContext.getResources()
						.getColor(R.color.ih_main_color));
				color_str = "#" + color_str;
				CharSequence sb = HotelTextUtils.colorizeBracketSegments(data.getDetailInfo(), color_str);
				view.ih_hotel_hot_business.setText(sb);
				view.ih_hotel_hot_business.setVisibility(View.VISIBLE);
			} else {
				view.ih_hotel_hot_business.setVisibility(View.GONE);
			}

			showSubwayTransfer(view, data);

			return view;
		}

	}

	/**
	 * 换乘列表
	 * 
	 * @param view
	 * @param data
	 */
	private void showSubwayTransfer(LeafItemView view, HotelSearchChildDataInfo data) {
		// Hidden first so a recycled row whose item has no transfer stations does not keep the
		// previous item's chips.
		view.introduce.setVisibility(View.GONE);
		List<String> introduceList = data.getTransferStation();
		if (introduceList != null && introduceList.size() > 0) {
			view.introduce.setVisibility(View.VISIBLE);
			// The station list is copied into a new list and given a new StringFlowAdapter on each
			// bind, laid out over at most 100 lines. The container is made unfocusable so the row,
			// not the chips, receives focus and clicks.
			view.introduceContainer.setMaxShowlines(100);
			ArrayList<String> showList = new ArrayList<String>();
			for (int i = 0; i < introduceList.size(); i++) {
				showList.add(introduceList.get(i));
			}
			StringFlowAdapter stringFlowAdapter = new StringFlowAdapter(showList, mContext);
			view.introduceContainer.setAdapter(stringFlowAdapter);
			view.introduceContainer.setFocusable(false);
		}
	}

	/**
	 * Inflates its layout into itself and keeps the child views as fields, acting as its own view
	 * holder.
	 */
	class ItemView extends RelativeLayout {
		public TextView value_tv;
		public ImageView value_rightimage;
		public View value_bottomimage;
		public ImageView hotel_filter_redpoint;

		public ItemView(Context context) {
			super(context);
			initView(context);
		}

		private void initView(Context context) {
			LayoutInflater.from(context).inflate(R.layout.ih_hotelareamid_adapterview, this);
			value_tv = (TextView) findViewById(R.id.value_tv);
			value_rightimage = (ImageView) findViewById(R.id.value_rightimage);
			value_bottomimage = findViewById(R.id.value_bottomimage);
			hotel_filter_redpoint = (ImageView) findViewById(R.id.hotel_filter_redpoint);
		}
	}

	/**
	 * Leaf row view that inflates the filter layout into itself and keeps its children for
	 * getView; the private hot-business field is still reachable from the enclosing adapter.
	 */
	class LeafItemView extends RelativeLayout {
		public TextView value_tv;
		public LinearLayout introduce;
		public CheckableFlowLayout introduceContainer;
		public TextView value_english_name;
		private TextView ih_hotel_hot_business;
		/**
		 * 选中
		 */
		public ImageView value_check_box;

		public LeafItemView(Context context) {
			super(context);
			initView(context);
		}

		private void initView(Context context) {
			LayoutInflater.from(context).inflate(R.layout.ih_hotelfilterright_adapterview, this);
			value_tv = (TextView) findViewById(R.id.value_tv);
			value_check_box = (ImageView) findViewById(R.id.check_box);
			introduce = (LinearLayout) findViewById(R.id.introduce);
			introduceContainer = (CheckableFlowLayout) findViewById(R.id.introduce_container);
			value_english_name = (TextView) findViewById(R.id.value_english_name);

			ih_hotel_hot_business = (TextView) findViewById(R.id.ih_hotel_hot_business);
		}
	}

	/**
	 * Runs on every refresh, including from setData. If no entry is selected and the first is
	 * named "不限" or is not a leaf, that entry is selected. Example: [不限, X] with none selected
	 * becomes [不限 selected, X], while [Y leaf, X] stays unselected. A null or empty list skips the
	 * check.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (mData != null && mData.size() > 0) {
			boolean isSelect = false;
			for (HotelSearchChildDataInfo data : mData) {
				if (data.isSelect()) {
					isSelect = true;
					break;
				}
			}

			// 没有选中项时默认选中第一项
			if (!isSelect && ("不限".equals(mData.get(0).getName()) || !mData.get(0).isLeaf())) {
				mData.get(0).setSelect(true);
			}
		}
		super.notifyDataSetChanged();
	}
}
