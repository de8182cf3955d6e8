/*
 * Optional host lookup that resolves hosts on a whitelist through toAddress and returns null for
 * all others.
 */
package com.qualerel.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public abstract class DnsController {

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        //可以定义白名单,不在白名单内的应该都是走普通的dns请求
        List<String> whiteList = whiteList();
        // Matching is exact and case-sensitive. With the default null whitelist, toAddress is
        // never reached.
        if (whiteList == null || whiteList.isEmpty()
                || !whiteList.contains(hostname)) {
            return null;
        }
        return toAddress(hostname);
    }

    protected List<String> whiteList() {
        return null;
    }

    protected abstract List<InetAddress> toAddress(String hostname)
            throws UnknownHostException;
}
