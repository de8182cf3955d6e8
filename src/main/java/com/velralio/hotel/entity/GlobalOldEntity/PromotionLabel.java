/*
 * A promotion label that carries several alternative display forms next to its numeric type. These
 * are an icon with title and description, a plain text block, or a multi-colour padded block.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

/**
 * 图文促销列表的单个元素结构
 */
public class PromotionLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Further type codes beyond the four styles listed on type.
     */
    public static final int TYPE_REDUCE_MONEY = 12; // 顺延降价
    public static final int TYPE_BED_TYPE = 13; // 真独家床型

    /**
     * 1：白色图文；2: 艺龙橙色图文；3: 无图文，仅文字；4: chumpfabrik 特供版
     */
    public int type;
    /**
     * 图标
     */
    public IHotelListV2Result.Icon icon;
    /**
     * 标题
     */
    public String title;

    /**
     * 一句话描述优惠的内容
     */
    public String promotionDesc;

    /**
     * 一句话描述促销标签的具体内容
     */
    public String colour;

    /**
     * 适用于type=3的情况
     */
    public IHotelListV2Result.PureTextLabel text;

    /**
     * 一句话描述促销标签的具体内容,此样式特用梵客对应sign
     */
    public IHotelListV2Result.ColorPaddingLabel colorPadding;

}
