/*
 * Connects the home screen's bottom tab bar to its fragment container and fills it from cached
 * configuration. After construction, call load once the activity layout contains the tab bar,
 * because showTabs and setCurrentTab use the bar that load finds. load reads the tab list and
 * background URL from HomeCache and passes them to showTabs. showTabs falls back to the default
 * tabs when the list is empty or its icons are not ready.
 */
package com.qualerel.android.home.tab.helper;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.qualerel.android.home.R;
import com.qualerel.android.home.entity.obj.TabInfo;
import com.qualerel.android.home.tab.HomeTabBar;
import com.qualerel.android.home.tab.TabType;
import com.qualerel.android.home.utils.HomeCache;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;

/**
 * 首页底部TAB
 */

public class HomeTabController {

	private HomeTabBar tabBar;

	private FragmentManager fragmentManager;

	private FragmentActivity activity;

	public HomeTabController(FragmentActivity fragmentActivity) {
		this.activity = fragmentActivity;
		// The fragment manager is taken here so that load can pass it to the tab bar, which swaps
		// tab fragments into the container.
		fragmentManager = activity.getSupportFragmentManager();
	}

	public void load() {
		tabBar = (HomeTabBar) activity.findViewById(R.id.tabs_homepage);
		tabBar.setup(activity, fragmentManager, R.id.fl_home_container);

		// Either value is null when nothing was stored; showTabs treats a null list as empty and
		// shows the defaults.
		final ArrayList<TabInfo> tabList = (ArrayList<TabInfo>) HomeCache.getInstance().getObject("tc_lite_tab_list", new TypeToken<ArrayList<TabInfo>>() {
		}.getType());
		final String bgUrl = (String) HomeCache.getInstance().getObject("tc_lite_tab_bg", new TypeToken<String>() {
		}.getType());
		showTabs(tabList, bgUrl);
	}


	/**
	 * 判断tab数据是否完整 否则显示默认
	 */
	public void showTabs(ArrayList<TabInfo> tabList, String bgUrl) {
		tabBar.setBgImgUrl(bgUrl);
		if (ListUtils.isEmpty(tabList) || !tabBar.checkIconReady(tabList)) {
			tabBar.showDefaultTabs();
		} else {
			tabBar.showConfigTabs(tabList);

		}
	}

	/**
	 * 设置当前展示的tab
	 */
	public void setCurrentTab(TabType tabType, boolean force, Intent intent) {
		tabBar.setCurrentTab(tabType, force, intent);
	}

	public interface OnTabDataRefresh {
		void onRefresh(ArrayList<TabInfo> tabList, String bgUrl);
	}

}
