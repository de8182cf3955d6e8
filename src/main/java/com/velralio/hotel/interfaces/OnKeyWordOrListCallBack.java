package com.velralio.hotel.interfaces;

import android.content.Intent;

/**
 * 主入口选择关键字后回调
 */
public interface OnKeyWordOrListCallBack
{
	/**
	 * 选择关键字后回调
	 */
	void keyWordOrListChange(int requestCode,int resultCode, Intent data);
	
}
