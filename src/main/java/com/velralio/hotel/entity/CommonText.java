/*
 * Shared notice text for display: a title, a type code and a list of items, each item being a text
 * fragment with its own font color string.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 显示公共文案items (例:重要提醒)
 *
 */
public class CommonText implements Serializable{

    /**
     * title显示 type(12-订单拒单提示信息 11-订单取消提示信息 10-待确认订单提示信息)
     */
    public String title;

    /**
     * 显示公共文案类型
     */
    public String type;

    /**
     * items的内容
     */
    public List<CommonTextItem> items;
    public static class CommonTextItem implements Serializable{
        /**
         * 公共文案
         */
        public String text;

        /**
         * 字体颜色,如 #575E66
         */
        public String color;
    }

}
