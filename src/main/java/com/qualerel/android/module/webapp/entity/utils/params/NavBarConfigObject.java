/*
 * Navbar styling: background and title colors, an iOS highlight mode, and whether the navbar
 * auto-shows after navigation; every field is a string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

public class NavBarConfigObject {

    public String navbarBgColor;//导航条背景颜色，只支持#ffffff或者#ffffffff这种格式
    public String navbarTitleColor;//导航条的标题颜色，只支持#ffffff或者#ffffffff这种格式
    /**
     * 高亮模式，只对ios设备有效
     * 0：表示点击了hy的设置按钮
     * 1：web部分某个文件被点击了
     */
    public String highlightMode;
    public String keepNavbarStatus;//0:表示跳转自动显示导航条，1表示由h5的js来做控制，不会自动显示。
}
