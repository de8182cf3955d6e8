/*
 * Supplies the gateway's network hooks. URL and header control both come from the HttpConfigProxy
 * singleton. A DnsController maps the HTTP-DNS bound domain to the address of the DNS info's
 * request host, and a FlowHandler reports each finished request's round-trip time, result and
 * error code to the trace monitor.
 */
package com.qualerel.android.initializer.app.network;

import android.app.Application;
import android.text.TextUtils;

import com.qualerel.android.module.network.HttpConfigProxy;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.RttMonitor;
import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.process.DnsCallback;
import com.qualerel.net.DnsController;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.chain.gateway.HeaderController;
import com.qualerel.netframe.chain.gateway.UrlController;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

/**
 * 网关请求的地址、请求头、DNS 与请求流程监控
 */
public class WrapperControllerFactory {

    private WrapperControllerFactory() {
    }

    public static UrlController createUrlController() {
        // Both controllers are the same HttpConfigProxy instance.
        return HttpConfigProxy.getInstance();
    }

    public static HeaderController createHeaderController() {
        return HttpConfigProxy.getInstance();
    }

    /**
     * HTTP DNS 绑定了域名时，该域名解析到绑定的 IP，其余域名走系统 DNS
     */
    public static DnsController createDnsController() {
        return new DnsController() {
            @Override
            protected List<String> whiteList() {
                String bindDomain = DnsClient.getInstance().getDnsInfo().getBindDomain();
                // With no bound domain this returns null instead of a one-item list.
                return TextUtils.isEmpty(bindDomain) ? null : Collections.singletonList(bindDomain);
            }

            @Override
            protected List<InetAddress> toAddress(String hostname) throws UnknownHostException {
                DnsCallback.DnsInfo info = DnsClient.getInstance().getDnsInfo();
                // Resolves the DNS info's request host, not hostname, and takes its raw bytes; if
                // the request host cannot be resolved, UnknownHostException propagates to the
                // caller.
                byte[] ip = InetAddress.getByName(info.getRequestHost()).getAddress();
                // getByAddress pairs the requested hostname with that IP, so the returned address
                // still carries the original host name.
                return Collections.singletonList(InetAddress.getByAddress(hostname, ip));
            }
        };
    }

    /**
     * 每个请求结束时上报耗时与结果
     */
    public static FlowHandler createFlowHandler(Application application) {
        return new FlowHandler() {
            @Override
            public void onFlowEnd(RequestFlow flow) {
                // exception is null for a request that ended without error, and that case is
                // reported as error code "0".
                HttpException exception = flow.getException();
                // String.valueOf turns a missing flow value into the text "null" instead of
                // throwing.
                TraceClient.createMonitor(RttMonitor.class)
                        .setUrl(flow.getRequest().url())
                        .setCostTime(String.valueOf(flow.getValue("validTime-rtt")))
                        .setResult(String.valueOf(flow.getValue("ret")))
                        .setErrorCode(exception == null ? "0" : String.valueOf(exception.getErrorCode()))
                        .report();
            }
        };
    }
}
