package com.qualerel.android.bombscreen.entity.obj;

/**
 * 产品推荐的Item
 */
public class BombScreenProductItem {
    /**
     *边框和背景颜色 -
     */
    public String templateBg;
    /**
     *标签名称 -
     */
    public String theme;
    /**
     *产品的ICON图标 -
     */
    public String iconUrl;
    /**
     *产品名称 -
     */
    public String title;
    /**
     *标签备注信息 -
     */
    public String remarkTitle;
    /**
     *产品基本价格 -
     */
    public String price;
    /**
     *点击后跳转的URL -
     */
    public String jumpUrl;
    /**
     *点击按钮Title -
     */
    public String jumpButtonTitle;
    /**
     *按钮颜色 -
     */
    public String jumpButtonBgColor;
}
