package com.velralio.hotel.tchotel.hotelorderfill.invoice;

/**
 * 选择器数据监听
 * 
 */
public interface IValueSelectorListener {
	/**
	 * 监听数据回调
	 * @param position 选择器位置 data的数据结构根据使用方定义
	 */
	void onValueSelected(int position, Object... values);
}
