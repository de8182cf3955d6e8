/*
 * Abstract data source for a HorizontalScrollMenu: subclasses supply the item titles and restyle
 * an item when it is selected.
 */
package com.velralio.hotel.ui;

import java.util.List;

public abstract class MenuBaseAdapter {
	
	private HorizontalScrollMenu menu;
	
	public void setMenu(HorizontalScrollMenu menu) {
		this.menu = menu;
	}
	/**
	 * 返回标题列表
	 * @return
	 */
	public abstract List<String> getTitles();
	
	/**
	 * 项目点击后对样式的改变
	 * @param itemIndex
	 * @param isOnTouchCall 当设为true时，若用户点击选择其他项目，则自动恢复
	 */
	public abstract void setItemSelected(int itemIndex, boolean isOnTouchCall);
	
}
