package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * Constants 1 to 6 are action codes. statusId takes the status values listed in its comment, and
 * both sets overlap numerically, so they are not interchangeable. NON_RETURN_ORDER (2) is a
 * separate constant.
 */
public class CashBackStatus implements Serializable {

    public static final int CHECK_CASHBACK_CONDITIONS = 1;//查看返现条件

    public static final int APPLY_CASHBACK = 2; // 申请返现

    public static final int CHECK_CASHBACK_PROGRESS = 3;//查看返现进度

    public static final int CHECK_CASHBACK_CUSTOMER = 4;//联系客服

    public static final int CHECK_CASHBACK_COMEBACK = 5;//去掌上返现

    public static final int CHECK_CASHBACK_MY = 6;//去我的返现


    private static final long serialVersionUID = 1L;

    /**
     * status:2 买家申请返现
     * status:4 平台审核
     * status:21 平台拒绝
     * status:8 买家撤回
     * status:1 优惠券生成中,待核销
     * status:6 优惠券生成完毕，待使用
     * status:3 抵用券已使用
     * status:9 优惠券生成失败
     * status:10 抵用券已过期
     * status:7 买家已删除
     */
    public int statusId;
    public String viceStatusDesc;//买家申请返现;平台审核中;返现审核被拒绝;您已主动撤销返现申请;抵用券生成...;抵用券已生成;抵用券已使用;抵用券生成失败,请联系客服;抵用券已过期;您已删除返现申请
    public String status = "";//半价优惠券;抵用券;银行卡返现;沉浸式返现
    public String statusDesc = "";//有效期：{0}-{1};查看返现条件
    public String applyConditionDesc = "";//暂无返现记录
    /**
     * {0} is a placeholder to be substituted with the amount.
     */
    public String markStr = "";//半价：￥{0}
    public CashBackAction action;
    public static final int NON_RETURN_ORDER = 2; //非返现订单


}
