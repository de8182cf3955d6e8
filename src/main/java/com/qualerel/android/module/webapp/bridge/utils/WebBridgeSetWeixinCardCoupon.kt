/*
 * Hands the whole call to a new WeixinCardCouponHandler built on the current context. This class
 * reads no parameters and sends no reply itself.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.plugin.weixincardcoupon.WeixinCardCouponHandler
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeSetWeixinCardCoupon : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        WeixinCardCouponHandler(env.context).handleRequest(h5CallContent)
    }
}
