/*
 * Combines the framework's header and URL controllers with run-time setters and getters for
 * scheme, domain and gateway routing, so the proxy can forward every call to either the debug or
 * the release implementation.
 */
package com.qualerel.android.module.network;

import com.qualerel.dnsclient.process.DnsCallback;
import com.qualerel.netframe.chain.gateway.HeaderController;
import com.qualerel.netframe.chain.gateway.UrlController;

public interface HttpGatewayConfigChain extends HeaderController, UrlController {

    void setScheme(String scheme);

    void setDomain(String domain);

    void setGatewayStatus(boolean gatewayStatus);

    void setGatewayPreview(boolean gatewayPreview);

    boolean isGatewayPreview();

    boolean judgeGateway(String action);

    boolean getGatewayStatus();

    String getScheme();

    String getDomain();

    DnsCallback.DnsInfo getDnsInfo();

}
