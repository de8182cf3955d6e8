package com.qualerel.android.module.webapp.entity.pay.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付控制台传入参数实体类
 */
public class PayPlatformOrderInfoObject implements Serializable{

    //订单id
    public String orderId;
    //批量订单号
    public String batchOrderId;
    //实际支付订单明细
    public ArrayList<String> orderIdList;
    //实际支付金额
    public String totalAmount;
    //订单 关联产品/项目标识等
    public String projectTag;
    //动态查询支付结果字段
    public ArrayList<String> serialIdList;
    //其他特殊产品格式
    public String orderSerialId;
    //关联产品/项目的资源id
    public String resourceId;
    /**
     * 扩展字段，根据不同projectTag，提供不同的值
     */
    public Object extendInfo;

    /**
     * The fields below configure what the pay console shows and where it navigates after payment;
     * all are optional strings.
     */
    public String payInfo;//订单支付信息


    public String paySucUrl;//支付成功后页面跳转链接

    public String orderDetailUrl;//支付完成后点击进入详情页，换成此字段的链接

    public String sucOrderJumpUrl;//支付成功页点历史订单跳转url

    public String paySuccessTip;//支付成功提示文案

    /**
     * Location of the page that started payment, kept as strings rather than numbers.
     */
    public String cityId;//触发支付页面的当前城市id
    public String cityName;//触发支付页面的当前城市名称
    public String latitude;//触发支付页面当前城市纬度
    public String longitude;//触发支付页面当前城市经度

    public String actionBarTitle;//标题：顶部展示标题
    public String headerTitle;//主标题
    public String goodsName;//商品名称
    public String goodsDesc;//商品描述
    public String startTime;//开始时间

    /**
     * Entries are shown in list order; countDown is null unless the caller sets it.
     */
    public List<DisplayFields> displayFields;//动态文案
    public CountDown countDown;//时间倒计时

}
