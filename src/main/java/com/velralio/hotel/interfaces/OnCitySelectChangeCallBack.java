package com.velralio.hotel.interfaces;

import android.content.Intent;

/**
 * 主入口选择城市后回调
 */
public interface OnCitySelectChangeCallBack
{
	/**
	 * 选择城市后回调
	 */
	void citySelectChange(int requestCode, int resultCode, Intent data);

}
