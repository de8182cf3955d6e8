/*
 * Sends one heartbeat request over HTTPS to the applog heartbeat path, either through normal name
 * resolution or pinned to a given IPv4 address while the URL keeps the domain. The request goes
 * through the chain engine's background wrapper. DnsProcessor counts a thrown HttpException as a
 * failed probe.
 */
package com.qualerel.dnsclient.heart;

import com.qualerel.dnsclient.entity.ApplogParameter;
import com.qualerel.dnsclient.utils.IpUtils;
import com.qualerel.net.DnsController;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.exception.HttpException;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.gateway.GatewayService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

/**
 * applog——接口发送封装
 */
public class HeartBeat {

    /**
     * 发送心跳
     */
    public static void sendHeartbeat(String ip, String host) throws HttpException {
        // 若为域名请求，则直接使用默认dns
        OKHttpTask task;
        // With no host, the ip argument is itself put in the URL and resolved the default way,
        // which is how DnsProcessor probes a bare domain.
        if (host == null) {
            task = new OKHttpTask.Builder().build();
            host = ip;
        } else {
            // A copy is needed because host is reassigned in the other branch, so it cannot be
            // captured by the anonymous class.
            String hostName = host;
            task = new OKHttpTask.Builder().dns(new DnsController() {
                @Override
                protected List<InetAddress> toAddress(String host) throws UnknownHostException {
                    // Any name asked for maps to the parsed ip labelled with the domain, so the
                    // connection goes to that address while the URL keeps the domain.
                    return Collections.singletonList(InetAddress.getByAddress(hostName, IpUtils.parseIpv4(ip)));
                }

                @Override
                protected List<String> whiteList() {
                    return Collections.singletonList(hostName);
                }
            }).build();
        }
        ChainContext.getWrapperEngine().getWrapper(ChainContext.Type.BACKGROUND, task)
                .sendRequest(RequesterFactory.create(
                        new GatewayService("https://" + host + "/" + ApplogParameter.HEARTBEAT.action(),
                                new RealHeaders(), ApplogParameter.HEARTBEAT.serviceName(), ApplogParameter.HEARTBEAT.cacheOptions())
                        , null));
    }
}
