package com.qualerel.android.module.webapp.entity.utils.params

import java.io.Serializable

/**
 * 华为钱包检测接口的参数
 */
class HuaweiWalletCheckObject : Serializable {
    // 来源
    var from: String? = null
    // 项目标识
    var projectTag: String? = null
}
