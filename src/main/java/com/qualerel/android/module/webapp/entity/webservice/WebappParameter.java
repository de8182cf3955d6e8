/*
 * Lists the remote gateway requests this module makes, each constant pairing a service name with a
 * handler path and a cache policy. Callers pass a constant wherever an IParameter is expected, and
 * the gateway reads it back through serviceName, action and cacheOptions. Every constant here is
 * declared with CacheOptions.NO_CACHE.
 */
package com.qualerel.android.module.webapp.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 通用  接口参数
 */
public enum WebappParameter implements IParameter {

    //获取银行卡列表
    YONGCHE_GETBANKLIST("GetBankList", "yongche/bps/queryhandler.ashx", CacheOptions.NO_CACHE),
    //预授权  拼车
    YONGCHE_CY_PREAUTHORIZE("CYPreAuthorize", "yongche/car/payhandler.ashx", CacheOptions.NO_CACHE),
    //预授权
    YONGCHE_PREAUTHORIZE("PreAuthorize", "yongche/car/payhandler.ashx", CacheOptions.NO_CACHE),

    //获取项目的增量版本
    WEBAPP_GET_PROJECT_UPGRADE_SUMMARY("GetProjectUpgradeSummary", "foundation/foundationHandler.ashx", CacheOptions.NO_CACHE),

    /**图片上传*/
    IMAGE_UPLOAD("ImageUpload", "common/General/ImageUploadHandler.ashx", CacheOptions.NO_CACHE),
    /**  获取微信或者手机优惠券 */
    GET_WEIXIN_CARDCOUPON("Getweixincardcoupon", "common/general/WeiXinCardCouponHandler.ashx", CacheOptions.NO_CACHE),

    /** 微信支付 */
    WEIXIN_PAYMENT("weixinpayment", "common/pay/WeixinPaymentHandler.ashx", CacheOptions.NO_CACHE),

    /** 修改订单状态 */
    UPDATE_APPOINTMENTSSTATE("updateAppointmentsState", "common/pay/WeixinPaymentHandler.ashx", CacheOptions.NO_CACHE),

    // 获取h5地址
    GET_PAGE_URL_LIST("getpageurllist", "appindex/indexhandler.ashx", CacheOptions.NO_CACHE);

    private final String mServiceName;
    /**
     * Handler path of the endpoint. Several constants share one path and differ only in service
     * name: PreAuthorize and CYPreAuthorize both use yongche/car/payhandler.ashx, and
     * weixinpayment and updateAppointmentsState both use WeixinPaymentHandler.ashx.
     */
    private final String mServiceAction;
    private final CacheOptions mCache;

    WebappParameter(String serviceName, String action, CacheOptions cache) {
        mServiceName = serviceName;
        mServiceAction = action;
        mCache = cache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mServiceAction;
    }

    @Override
    public CacheOptions cacheOptions() {
        return mCache;
    }
}
