/*
 * Tab configuration entry from the home layout response; a tab counts as valid when its type is
 * non-empty.
 */
package com.qualerel.android.home.entity.obj;

import android.text.TextUtils;

public class TabInfo {
        public static final String TYPE_REDIRECT = "1"; // 跳转
        public static final String TYPE_LOAD = "2"; // 页面加载

        public String type;     //tab类型
        public String title;    //tab标题
        public EventItem eventTag;  //事件标志
        public String iconUrl;      //icon链接
        public String iconSelectedUrl;  //选中icon链接
        public String textColor;     //字体颜色
        public String textSelectedColor;  //选中字体颜色
        public String loadUrl; // 页面url
        public String markId; // 跳转位置
        public String tagImageUrl; // 角标链接
        public String loadType; // 1:跳转  2:原生加载

    public boolean isValid() {
        return !TextUtils.isEmpty(type);
    }
    /**
     * With loadType "1" only iconUrl must be set; any other loadType, including null, needs both
     * iconUrl and iconSelectedUrl.
     */
    public boolean hasIcon() {
        return "1".equals(loadType) ? !TextUtils.isEmpty(iconUrl) : !(TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(iconSelectedUrl));
    }

}
