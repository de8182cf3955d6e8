/*
 * Implementations must null-check body before reading its hostList.
 */
package com.qualerel.dnsclient.update;

import com.qualerel.dnsclient.entity.resbody.DnsBody;

/**
 * HTTPDNS更新结果，失败时body为null
 */
public interface DnsUpdaterCallback {

    void onUpdated(DnsBody body);
}
