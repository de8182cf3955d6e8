/*
 * Logs each stage of an OkHttp call through LogUtil.logInfo: call start and end, DNS lookup,
 * connect and TLS setup, request and response headers and bodies, and connection acquire and
 * release. OkHttp invokes these callbacks itself once the listener is registered with a client.
 * The listener keeps no state between callbacks. Every line begins with the call's request URL so
 * that events from overlapping calls can be matched.
 */
package com.velralio.framework.net.okhttp.listener;

import com.velralio.base.utils.LogUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetConnectListener extends EventListener {
    @Override
    public void callStart(Call call) {
        LogUtil.logInfo(call.request().url() + " callStart");
    }

    @Override
    public void callEnd(Call call) {
        LogUtil.logInfo(call.request().url() + " callEnd");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
            LogUtil.logInfo(call.request().url() + " dnsStart " + domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // Each resolved address gets its own line, so a host with three addresses logs three
        // dnsEnd lines; a null list logs nothing.
        if(inetAddressList != null) {
            for (InetAddress inetAddress : inetAddressList) {
                LogUtil.logInfo(call.request().url() + " dnsEnd " + domainName + " " + inetAddress.getHostAddress());
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // getHostName can trigger a reverse DNS lookup when the socket address was built from a
        // raw IP.
        LogUtil.logInfo(call.request().url() + " connectStart " + inetSocketAddress.getHostName());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        // protocol.name() is the enum constant name, for example HTTP_1_1 or HTTP_2.
        LogUtil.logInfo(call.request().url() + " connectEnd " + inetSocketAddress.getHostName() + " " + protocol.name());
    }

    @Override
    public void secureConnectStart(Call call) {
        LogUtil.logInfo(call.request().url() + " secureConnectStart ");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        LogUtil.logInfo(call.request().url() + " secureConnectEnd ");
    }

    @Override
    public void requestHeadersStart(Call call) {
        LogUtil.logInfo(call.request().url() + " requestHeadersStart ");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        LogUtil.logInfo(call.request().url() + " requestHeadersEnd ");
    }

    @Override
    public void requestBodyStart(Call call) {
        LogUtil.logInfo(call.request().url() + " requestBodyStart ");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        // The byteCount OkHttp reports is received here but left out of the log line, as it is in
        // responseBodyEnd.
        LogUtil.logInfo(call.request().url() + " requestBodyEnd ");
    }

    @Override
    public void responseHeadersStart(Call call) {
        LogUtil.logInfo(call.request().url() + " responseHeadersStart ");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        LogUtil.logInfo(call.request().url() + " responseHeadersEnd ");
    }

    @Override
    public void responseBodyStart(Call call) {
        LogUtil.logInfo(call.request().url() + " responseBodyStart ");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        LogUtil.logInfo(call.request().url() + " responseBodyEnd ");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        LogUtil.logInfo(call.request().url() + " connectionAcquired ");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        LogUtil.logInfo(call.request().url() + " connectionReleased ");
    }
}
