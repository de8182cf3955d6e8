package com.qualerel.vvupdate.entity.obj

/**
 * 各 VV 包的加载策略，按 vvId 取
 */
class LoaderPolicyInfo {

    var policyMap: HashMap<String, PolicyItem>? = null

    class PolicyItem {
        // 加载模式：2 为从 address 实时加载(调试用)
        var mode: Int = 0
        // 实时加载的服务地址(ip)
        var address: String? = null
    }
}
