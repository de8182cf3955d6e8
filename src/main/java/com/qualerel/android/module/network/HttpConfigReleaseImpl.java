/*
 * Release-build URL and header policy with fixed settings. The setters do nothing, the scheme is
 * always https, the gateway status is always true and preview is always false. url sends gateway
 * paths to the fixed gateway host and all other paths to the DNS bind domain, falling back to the
 * request host. Every request gets the apmat header.
 */
package com.qualerel.android.module.network;

import android.text.TextUtils;

import com.qualerel.android.gateway.GatewayController;
import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.process.DnsCallback;
import com.qualerel.net.RealHeaders;

public class HttpConfigReleaseImpl implements HttpGatewayConfigChain {

    @Override
    public void setScheme(String scheme) {

    }

    @Override
    public void setDomain(String domain) {

    }

    @Override
    public void setGatewayStatus(boolean gatewayStatus) {

    }

    @Override
    public void setGatewayPreview(boolean gatewayPreview) {

    }

    @Override
    public boolean isGatewayPreview() {
        return false;
    }

    @Override
    public boolean judgeGateway(String action) {
        return GatewayController.getInstance().isGatewayPath(action);
    }

    @Override
    public boolean getGatewayStatus() {
        return true;
    }

    @Override
    public String getScheme() {
        return "https";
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
        // Because getGatewayStatus is fixed at true, only GatewayController's path test chooses
        // between the gateway host and the DNS host.
        if (judgeGateway(path)) {
            // 网关
            domain = "appgateway.example";
        } else {
            // DNS
            DnsCallback.DnsInfo dnsInfo = getDnsInfo();
            String bindDomain = dnsInfo.getBindDomain();
            // A bind domain from DNS wins; when it is empty or null, the request host is used.
            domain = TextUtils.isEmpty(bindDomain) ? dnsInfo.getRequestHost() : bindDomain;
        }
        return getScheme() + "://" + domain + (path.startsWith("/") ? "" : "/") + path;
    }

}
