package com.qualerel.android.module.webapp.entity.utils.params

import java.io.Serializable

/**
 * 钱包接口调用后的【返回结果object】
 */

class WalletResponseObject : Serializable {

    /**
     * 接口响应码
     * */
    var resultCode: String? = null
    /**
     * 接口响应信息
     * */
    var desc: String? = null

}
