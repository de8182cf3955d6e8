package com.qualerel.android.module.webapp.entity.navbar.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * 构造navBar对象
 */
public class NavBarParamsObject extends BaseParamsObject {

    // tcwebview中是否隐藏顶部标题栏
    public boolean isNavbarHidden;
    // tcwebview中是否隐藏底部按钮栏
    public boolean isToolbarHidden;

    // 顶部标题栏的左侧按钮
    public ArrayList<NavbarLeftObject> left;
    // 顶部标题栏的标题类型
    public String centerType;
    // 中间标题为两个tab
    public static final String CENTER_TYPE_TWO_TAB = "3";
    // 中间标题带左侧子项
    public static final String CENTER_TYPE_WITH_LEFT = "4";
    // 中间标题带删除按钮
    public static final String CENTER_TYPE_WITH_DELETE = "5";
    // 中间标题带语音按钮
    public static final String CENTER_TYPE_WITH_VOICE = "6";
    // 中间标题为两个城市
    public static final String CENTER_TYPE_TWO_CITY = "7";

    // 顶部标题栏的标题，可以是指定类型的子项,
    public ArrayList<NavbarTagObject> center;
    // 顶部标题栏的右侧按钮,
    public ArrayList<NavbarTagObject> right;

}
