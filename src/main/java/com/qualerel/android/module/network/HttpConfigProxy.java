/*
 * Single entry point for URL and header policy. Every method forwards to one delegate chosen when
 * the instance is built: the release implementation in release builds and the debug one otherwise.
 * GatewayServiceFactory uses its url and headers for requests to the configured server host.
 */
package com.qualerel.android.module.network;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.dnsclient.process.DnsCallback;
import com.qualerel.net.RealHeaders;

public class HttpConfigProxy implements HttpGatewayConfigChain {

    private final HttpGatewayConfigChain delegate;

    public static HttpConfigProxy getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and the JVM's class
     * initialisation makes it a single instance across threads.
     */
    private static class Singleton {

        static final HttpConfigProxy INSTANCE = new HttpConfigProxy();

    }

    private HttpConfigProxy() {
        // The build type is read only once, so the delegate cannot change while the process runs.
        delegate = BuildConfigHelper.isReleaseBuild() ? new HttpConfigReleaseImpl() : new HttpConfigDebugImpl();
    }

    @Override
    public void setScheme(String scheme) {
        delegate.setScheme(scheme);
    }

    @Override
    public void setDomain(String domain) {
        delegate.setDomain(domain);
    }

    @Override
    public void setGatewayStatus(boolean gatewayStatus) {
        delegate.setGatewayStatus(gatewayStatus);
    }

    @Override
    public void setGatewayPreview(boolean gatewayPreview) {
        delegate.setGatewayPreview(gatewayPreview);
    }

    @Override
    public boolean isGatewayPreview() {
        return delegate.isGatewayPreview();
    }

    @Override
    public boolean judgeGateway(String action) {
        return delegate.judgeGateway(action);
    }

    @Override
    public boolean getGatewayStatus() {
        return delegate.getGatewayStatus();
    }

    @Override
    public String getScheme() {
        return delegate.getScheme();
    }

    @Override
    public String getDomain() {
        return delegate.getDomain();
    }

    @Override
    public DnsCallback.DnsInfo getDnsInfo() {
        return delegate.getDnsInfo();
    }

    @Override
    public RealHeaders headers(String path) {
        return delegate.headers(path);
    }

    @Override
    public String url(String path) {
        return delegate.url(path);
    }
}
