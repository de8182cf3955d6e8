/*
 * Carries a web page's request to open a calendar picker: titles, auto-selected range, preselected
 * outbound and return dates, marked dates, tips and price settings.
 */
package com.qualerel.android.module.webapp.entity.datetime.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * Dates and flags are kept as Strings. isSelectBack is the only field given a start value, and it
 * starts empty rather than null.
 */
public class PickCommonCalendarParamsObject extends BaseParamsObject {

    /**
     * 设置标题
     */
    public String title;

    public String subTitle;

    /**
     * 自动选择  开始时间
     */
    public String startDate;

    /**
     * 自动选择  结束时间
     */
    public String endDate;

    /**
     * 选中时间
     */
    public String selectedDate;

    /**
     * 选中 去程时间
     */
    public String selectedGoDate;

    /**
     * 选中的回程时间
     */
    public String selectedBackDate;

    /**
     * 标记是否选择回程
     */
    public String isSelectBack = "";

    /**
     * 显示日期标题 true 显示，否则不显示
     */
    public String showDateMark;

    /**
     * 标记日期列表
     */
    public ArrayList<Object> markDate;

    /**
     * 提示信息
     */
    public String tips;

    /**
     * 价格提示 头顶的
     */
    public String priceTips;

    /**
     * 价格配置
     */
    public PriceConfObject priceConf;
}
