/*
 * Debug-build URL and header policy whose scheme, domain and gateway switches can be changed at
 * run time. The domain is kept in the shared DnsClient rather than in a field, so setDomain and
 * applyUrl overwrite it for every reader. url uses a gateway host when gateway routing is on and
 * the path is a gateway path. Otherwise it uses the DNS bind domain or the request host.
 */
package com.qualerel.android.module.network;

import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.android.gateway.GatewayController;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.process.DnsCallback;
import com.qualerel.net.RealHeaders;

public class HttpConfigDebugImpl implements HttpGatewayConfigChain {

    private String scheme;
    private boolean gatewayStatus;
    private boolean gatewayPreview;

    public HttpConfigDebugImpl() {
        scheme = "http";
        gatewayStatus = false;
        gatewayPreview = false;
        // Seeds DnsClient from the build's server URL only when no request host has been set yet,
        // so a domain chosen earlier is kept.
        if (TextUtils.isEmpty(getDnsInfo().getRequestHost())) {
            applyUrl(BuildConfigHelper.getServerUrl());
        }
    }

    @Override
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public void setDomain(String domain) {
        DnsCallback.DnsInfo dnsInfo = new DnsCallback.DnsInfo(domain, "", false);
        DnsClient.getInstance().setDnsInfo(dnsInfo, true);
    }

    @Override
    public void setGatewayStatus(boolean gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    @Override
    public void setGatewayPreview(boolean gatewayPreview) {
        this.gatewayPreview = gatewayPreview;
    }

    @Override
    public boolean isGatewayPreview() {
        return gatewayPreview;
    }

    @Override
    public boolean judgeGateway(String action) {
        return GatewayController.getInstance().isGatewayPath(action);
    }

    @Override
    public boolean getGatewayStatus() {
        return gatewayStatus;
    }

    @Override
    public String getScheme() {
        return scheme;
    }

    @Override
    public String getDomain() {
        DnsCallback.DnsInfo dnsInfo = getDnsInfo();
        return dnsInfo.getRequestHost();
    }

    @Override
    public DnsCallback.DnsInfo getDnsInfo() {
        return DnsClient.getInstance().getDnsInfo();
    }

    public void applyUrl(String url) {
        Uri uri = Uri.parse(url);
        scheme = uri.getScheme();
        String host = uri.getHost();
        int port = uri.getPort();
        // Uri.getPort returns -1 when the URL has no port; a port such as 8080 is appended, giving
        // the host "h:8080".
        if (port > 0) {
            host += (":" + port);
        }
        DnsCallback.DnsInfo dnsInfo = new DnsCallback.DnsInfo(host, "", false);
        DnsClient.getInstance().setDnsInfo(dnsInfo, true);
    }

    @Override
    public RealHeaders headers(String path) {
        RealHeaders headers = new RealHeaders();
        String apmat = HeaderApmat.buildHeader();
        headers.addHeader("apmat", apmat);
        return headers;
    }

    @Override
    public String url(String path) {
        String domain;
        // Gateway routing needs both the run-time status flag and a gateway path; the preview flag
        // then picks the preview or the normal gateway host.
        if (gatewayStatus && judgeGateway(path)) {
            // 网关灰度
            if (gatewayPreview) {
                domain = "appgateway.preview.example";
            } else {
                domain = "appgateway.example";
            }
        } else {
            // DNS
            DnsCallback.DnsInfo dnsInfo = getDnsInfo();
            String bindDomain = dnsInfo.getBindDomain();
            domain = TextUtils.isEmpty(bindDomain) ? dnsInfo.getRequestHost() : bindDomain;
        }
        return getScheme() + "://" + domain + (path.startsWith("/") ? "" : "/") + path;
    }

}
