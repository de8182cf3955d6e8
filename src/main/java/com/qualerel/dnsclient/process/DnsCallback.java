/*
 * Defines the callback that receives DnsProcessor's host choice, and the DnsInfo value that
 * describes it: the host to connect to, the domain bound to it, and whether that host is an IP.
 */
package com.qualerel.dnsclient.process;

import android.text.TextUtils;

/**
 * 获取结束策略后，获取的结果数据收集
 */
public interface DnsCallback {

    void callback(DnsInfo info);


    /**
     * 这个包含 获取结束策略 最后调用DNS映射策略的结果集
     */
    public static class DnsInfo {

        /**
         * requestHost 进行网络请求的主机实际值，可能是 IP 也可能是 域名
         */
        private String requestHost;

        /**
         * bindDomain 绑定到 IP 的域名；
         * 若 不为空 ，则表示需要访问的服务主机为 IP ，
         * 域名主要做标识作用；
         * 若 为空，则表示需要访问的是域名 requestHost
         */
        private String bindDomain;

        /**
         * useIp 是否使用IP进行访问
         */
        private boolean useIp;

        public DnsInfo(String requestHost, String bindDomain, boolean useIp) {
            this.requestHost = requestHost;
            this.bindDomain = bindDomain;
            this.useIp = useIp;
        }

        private DnsInfo(String defHost) {
            this(defHost, "", false);
        }

        /**
         * Used when every plugin fails. It is the first preset domain, accessed directly with no
         * bound domain.
         */
        public static DnsInfo createDefault() {
            return new DnsInfo("api-primary.example");
        }

        public String getRequestHost() {
            return requestHost;
        }

        public String getBindDomain() {
            return bindDomain;
        }

        /**
         * Passes an IP result that has its domain, or a domain result with an empty bindDomain. An
         * IP result without a domain fails.
         */
        public boolean isUsable() {
            return !TextUtils.isEmpty(requestHost) && useIp == !TextUtils.isEmpty(bindDomain);
        }

        @Override
        public String toString() {
            return String.format("{ requestHost [%s] , bindDomain [%s] , useIp [%s] }",
                    requestHost, bindDomain, useIp);
        }
    }
}
