package com.qualerel.android.module.webapp.entity.utils.cbdata;

/**
 * 获取当前网络状态实体类
 */
public class GetNetworkObject {
    /**
     * Sent to H5 as a string code, not a number.
     */
    public String networkType;//-1:NoNetwork  0:MobileNetwork  1:WIFINetwork
}
