/*
 * Per-tab state kept by HomeTabBar: the tab type, its view, its fragment once created, the bundle
 * handed to it and optional corner-tag info.
 */
package com.qualerel.android.home.entity.obj;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qualerel.android.home.tab.TabType;
import com.qualerel.android.home.tab.view.TabItemView;

public class HomeTabInfo {
    public TabType type;
    public TabItemView tabView;
    public TagInfo tagInfo;
    public Bundle bundle;
    public Fragment fragment;

    /**
     * Replaces any earlier tagInfo with a new object.
     */
    public void setTagInfo(String imgUrl, String markId) {
        tagInfo = new TagInfo();
        tagInfo.imageUrl = imgUrl;
        tagInfo.markId = markId;
    }

    public class TagInfo{
        public String imageUrl;
        public String markId;
    }
}
