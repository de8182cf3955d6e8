/*
 * Tab kinds for the bottom bar; each constant carries a type name, an empty default text, an icon
 * resource and a fragment class. ORDER's class comes from HomeInitialServiceHolder when the enum
 * is initialized, and CASH has no fragment class.
 */
package com.qualerel.android.home.tab;

import androidx.fragment.app.Fragment;

import com.qualerel.android.home.HomePageFragment;
import com.qualerel.android.home.R;
import com.qualerel.android.home.services.HomeInitialServiceHolder;
import com.qualerel.android.mine.MineFragment;

/**
 * TAB类型，包括TAB显示字符串、类名和图标ID
 *
 */
public enum TabType {

    HOME("tab_shouye", "", R.drawable.homepage_selector_btn_home_main, HomePageFragment.class),
    ORDER("tab_dingdan", "", R.drawable.homepage_selector_btn_home_order, HomeInitialServiceHolder.INSTANCE.getWebFragmentClass()),
    MINE("tab_wode", "", R.drawable.homepage_selector_btn_home_mytc, MineFragment.class),

    /**
     * 视频号
     */
    CASH("tab_shipinhao", "",
            R.drawable.home_tab_icon_cash,
            null);

    /**
     * The key that TabTypeUtil maps back to a constant and that HomeTabBar uses as the fragment
     * tag.
     */
    final String mTypeName;
    final String mDefaultText;
    final int mIconId;
    final Class<? extends Fragment> mFragmentClass;

    TabType(String typeName, String defaultText, int iconId, Class<? extends Fragment> fragmentClass) {
        mTypeName = typeName;
        mDefaultText = defaultText;
        mIconId = iconId;
        mFragmentClass = fragmentClass;
    }

    public String getDefaultText() {
        return mDefaultText;
    }

    public String getName() {
        return mTypeName;
    }

    public int getIconId() {
        return mIconId;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return mFragmentClass;
    }
}
