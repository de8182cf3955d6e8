/*
 * List adapter for room-upgrade facility differences. The constructors pass the raw
 * RoomUpgradeReason list through getReasonList, which keeps only entries whose original facility
 * key is one of six known kinds with content. getView inflates a row per entry and hands the
 * upgraded and original facility items to setTextView, which decides which of the two labels show
 * and calls setIcon to attach the matching drawable. setIcon's boolean result doubles as the check
 * that the key is supported.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomUpgradeReason;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelUpdateRecommendAdditionInfoAdapter extends BaseAdapter {

	private Activity mContext;
	private List<RoomUpgradeReason> reasons;
	private boolean isNeedIcon = true;
	private String textColor = "#ffffff";

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param list 原始的List数据：RoomUpgradeReason
	 */
	
	public HotelUpdateRecommendAdditionInfoAdapter(Activity context,
			List<RoomUpgradeReason> list) {

		this(context, list, true);
	}
	
	public HotelUpdateRecommendAdditionInfoAdapter(Activity context,
			List<RoomUpgradeReason> list,boolean isNeedIcon) {
		this.mContext = context;
		// 对原始列表数据进行筛选
		this.reasons = getReasonList(list);
		this.isNeedIcon = isNeedIcon;
	}
	
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	@Override
	public int getCount() {
		if (reasons != null) {
			return reasons.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (reasons != null) {
			return reasons.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so views hidden for an earlier entry never carry
		// over, and the visible branches in setTextView need not reset visibility.
		convertView = mContext.getLayoutInflater().inflate(
				R.layout.ih_hotel_fillin_upgrade_fac_gview_item, null);
		TextView upTxtView = (TextView) convertView
				.findViewById(R.id.hotel_additioninfo_txt);
		TextView oldTxtView = (TextView) convertView
				.findViewById(R.id.hotel_additioninfo_txt_old);
		RoomUpgradeReason item = reasons.get(position);
		if (item != null) {
			setTextView(upTxtView, item.getUpgrFacItem(), oldTxtView,
					item.getOrgFacItem());

		} else {
			upTxtView.setVisibility(View.GONE);
			oldTxtView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 设置TextView文字
	 * 
	 * @param txtView
	 *            需要设置的textview
	 * @param upgradeFacItem
	 *            升级到的房间设施差异
	 * @param oldTxtView
	 *            原始预订房间
	 * @param oldFacItem
	 *            原始房间设施差异项
	 */
	private void setTextView(TextView txtView,
			RoomAdditionInfo upgradeFacItem, TextView oldTxtView,
			RoomAdditionInfo oldFacItem) {
		// 要讨论三种情况
		// 如果两个房间都没有这设施的信息
		if ((upgradeFacItem == null) && (oldFacItem == null)) {
			txtView.setVisibility(View.GONE);
			oldTxtView.setVisibility(View.GONE);
		}
		// 如果两个房间都有设施信息
		else if ((upgradeFacItem != null) && (oldFacItem != null)) {

			// Both sides known: the original key picks the orange-style icon (isFillin false) and
			// pads the struck-through original label; an unsupported key hides the row.
			if (!setIcon(txtView, oldFacItem.Key, false, oldTxtView)) {
				txtView.setVisibility(View.GONE);
				oldTxtView.setVisibility(View.GONE);
			} else {
				// 显示原始预订房间和升级到的房间的差异
				oldTxtView.setVisibility(View.VISIBLE);
				// 原始设施文字添加删除线
				oldTxtView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				oldTxtView.setText(oldFacItem.Content);
				txtView.setText(upgradeFacItem.Content);
				txtView.setTextColor(mContext.getResources().getColor(
						R.color.ih_hotel_order_fillin_upgraderoom_label_red));
			}
		} else {
			// 如果原始项没有 而有升级后的信息
			if ((upgradeFacItem != null) && (oldFacItem == null)) {
				// A facility only the upgraded room has is not shown at all.
				txtView.setVisibility(View.GONE);
				oldTxtView.setVisibility(View.GONE);
			}
			// 如果原始项有 而升级后的没有
			else if ((upgradeFacItem == null) && (oldFacItem != null)) {

				// Only the original is known: the plain icon is used, the original content is
				// shown in black on the main label, and the old label stays INVISIBLE so it still
				// takes up its space.
				if (!setIcon(txtView, oldFacItem.Key, true, oldTxtView)) {
					txtView.setVisibility(View.GONE);
					oldTxtView.setVisibility(View.GONE);
				} else {

					oldTxtView.setVisibility(View.INVISIBLE);
					txtView.setText(oldFacItem.Content);
					txtView.setTextColor(mContext.getResources().getColor(
							R.color.ih_common_black));
				}
			}
		}
	}

	/**
	 * 设置ICON
	 * 
	 * @param txtView
	 * @param key
	 * @param isFillin
	 *            true 使用普通图标；false 使用橙色图标（部分设施）并给原始文本设置左边距
	 * @param oldText
	 *            原始设施文本
	 * @return 是否是支持的设施类型
	 */
	private boolean setIcon(TextView txtView, String key, boolean isFillin,
			TextView oldText) {
		// flag turns false only in the final else, so each of the six keys counts as supported
		// whichever mode is asked for.
		boolean flag = true;
		Drawable drawableIcon = null;
		//床
		if ("bed".equals(key)) {
			if (isFillin) {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_bed);
			} else {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_bed_orange);
				// Left padding of 14dp converted by dip2px plus a fixed 32 px, applied only when
				// isFillin is false, so the struck-through original text is shifted clear of the
				// icon.
				oldText.setPadding(HotelUtils.dip2px(mContext, 14.0f) + 32,0, 0, 0);
			}
		//窗
		} else if ("window".equals(key)) {
			if (isFillin) {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_window);
			} else {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_window_orange);
				oldText.setPadding(HotelUtils.dip2px(mContext, 14.0f) + 32,
						 0, 0, 0);
			}
		//网	
		} else if ("network".equals(key)) {
			// network and personnum use one icon in both modes; only the padding depends on
			// isFillin.
			drawableIcon = mContext.getResources().getDrawable(
					R.drawable.ih_hotel_room_net);
			if (!isFillin) {
				oldText.setPadding(HotelUtils.dip2px(mContext, 14.0f) + 32,
						0, 0, 0);
			}
		//楼层
		} else if ("floor".equals(key)) {
			if (isFillin) {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_floor);

			} else {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_floor_orange);
				oldText.setPadding(HotelUtils.dip2px(mContext, 14.0f) + 32,
						 0, 0, 0);
			}
		}
		//面积
		else if ("area".equals(key)) {
			if (isFillin) {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_area);
			} else {
				drawableIcon = mContext.getResources().getDrawable(
						R.drawable.ih_hotel_room_area_orange);
				oldText.setPadding(HotelUtils.dip2px(mContext, 14.0f) + 32,
						 0, 0, 0);
			}

		}
		//人数
		else if ("personnum".equals(key)) {
			drawableIcon = mContext.getResources().getDrawable(
					R.drawable.ih_hotel_room_person);

			if (!isFillin) {
				oldText.setPadding(HotelUtils.dip2px(mContext, 14.0f) + 32,
						0, 0, 0);
			}
		} 
		else {
			flag = false;
		}

		// Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
		// WithIntrinsicBounds variant, draws with whatever bounds the drawable already has; 16 px
		// separates icon and text.
		if (drawableIcon != null) {
			drawableIcon.setBounds(0, 0, drawableIcon.getMinimumWidth(),
					drawableIcon.getMinimumHeight());
			txtView.setCompoundDrawables(drawableIcon, null, null, null);
			txtView.setCompoundDrawablePadding(16);
		}
		return flag;
	}

	/**
	 * 获得房间设施差异列表
	 * 
	 * @param reasonList
	 * @return
	 */
	public static List<RoomUpgradeReason> getReasonList(List<RoomUpgradeReason> reasonList) {

		// Keeps an entry only when HotelUtils.isEmpty does not reject its original facility item,
		// its Key is bed, window, network, floor, area or personnum, and its Content is not empty;
		// e.g. a window item with empty content, or any other key, is dropped. The upgraded item
		// is not checked here, so setTextView still handles a null upgrade side. A new list is
		// returned, empty for empty input.
		List<RoomUpgradeReason> reasons = new ArrayList<RoomUpgradeReason>();

		if (!HotelUtils.isEmpty(reasonList)) {
			for (RoomUpgradeReason item : reasonList) {
				RoomAdditionInfo roomAdditionInfo = item.getOrgFacItem();
				if (!HotelUtils.isEmpty(roomAdditionInfo)) {
					// 只显示床，窗，网络，楼层，面积，人数图标的信息
					if ("window".equals(roomAdditionInfo.Key)&& !HotelUtils.isEmpty(roomAdditionInfo.Content)) {
						reasons.add(item);
					}else if ("network".equals(roomAdditionInfo.Key) && !HotelUtils.isEmpty(roomAdditionInfo.Content)) {
						reasons.add(item);
					} else if ("floor".equals(roomAdditionInfo.Key)
							&& !HotelUtils.isEmpty(roomAdditionInfo.Content)) {
						reasons.add(item);
					} else if ("area".equals(roomAdditionInfo.Key)
							&& !HotelUtils.isEmpty(roomAdditionInfo.Content)) {
						reasons.add(item);
					} else if ("bed".equals(roomAdditionInfo.Key)
							&& !HotelUtils.isEmpty(roomAdditionInfo.Content)) {
						reasons.add(item);
					} else if ("personnum".equals(roomAdditionInfo.Key)
							&& !HotelUtils.isEmpty(roomAdditionInfo.Content)) {
						reasons.add(item);
					} 
				}
			}
		}
		return reasons;
	}

	class AdditionInfoType {
	}
}
