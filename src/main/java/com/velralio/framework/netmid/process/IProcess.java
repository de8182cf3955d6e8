/*
 * Each request style supplies one implementation that turns a RequestOption into its sendable url,
 * body and headers.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 按请求方式把 RequestOption 处理成可发送的地址、请求体与头
 */
public interface IProcess {
    void process(RequestOption option);
}
