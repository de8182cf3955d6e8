/*
 * Fetches a DnsBody as JSON over HTTP on a background thread, resolving the request's host to
 * fixed IP addresses instead of asking system DNS. isUpdateNeeded compares the age of the cache's
 * mapping file with updateIntervalMillis, and update uses it to decide whether to start a thread.
 * That thread runs fetchDnsBody and hands the result, which is null on any failure, to the
 * callback. When dbgAddress is set, its URL and addresses replace the default URL and fallbackIps.
 */
package com.qualerel.dnsclient.update;

import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.entity.resbody.DnsBody;
import com.qualerel.dnsclient.utils.IpUtils;
import com.qualerel.net.DnsController;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DnsUpdater {
    /**
     * Addresses that defaultController binds its host name to; each entry comes from
     * IpUtils.parseIpv4, which yields four bytes, or null for input that is not four dotted
     * numbers.
     */
    public static final byte[][] fallbackIps = new byte[][]{IpUtils.parseIpv4("203.0.113.5")};
    private final DnsClient client;
    /**
     * Maximum age in milliseconds of the mapping file before isUpdateNeeded reports true; the
     * constructor sets it to 86,400,000.
     */
    private long updateIntervalMillis;
    /**
     * When non-null, fetchDnsBody takes the URL and IPs from here instead of the defaults.
     */
    private DBGAddress dbgAddress;
    
    public DnsUpdater(DnsClient client) {
        this.client = client;
        this.updateIntervalMillis = 24 * 60 * 60 * 1000; // 1 day
    }
    
    public boolean isUpdateNeeded() {
        File file = client.getCache().getMappingHandler().getFile();
        // True when there is no file, the file is gone, or it is older than the interval; a file
        // modified 25 hours ago gives 90,000,000 > 86,400,000, so true.
        return file == null || !file.exists() || (System.currentTimeMillis() - file.lastModified()) > updateIntervalMillis;
    }
    
    /**
     * With needReady false the fetch always runs; with true it runs only when stale. The callback
     * is invoked on the new thread, not the caller's, and is never invoked when the fetch is
     * skipped.
     */
    public void update(final DnsUpdaterCallback callback, boolean needReady) {
        if (!needReady || isUpdateNeeded()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final DnsBody dnsBody = fetchDnsBody();
                    callback.onUpdated(dnsBody);
                }
            }).start();
        }
    }
    
    private DnsBody fetchDnsBody() {
        String url;
        DnsController dnsController;
        if (dbgAddress != null) {
            try {
                url = dbgAddress.url;
                // Only the host part is pinned; a malformed URL drops to the catch, which uses the
                // default URL and controller instead.
                final String host = new URL(dbgAddress.url).getHost();
                dnsController = new DnsController() {
                    @Override
                    protected List<InetAddress> toAddress(String url) throws UnknownHostException {
                        List<InetAddress> list = new ArrayList<>();
                        for (int i = 0; i < dbgAddress.ips.length; i++) {
                            list.add(InetAddress.getByAddress(host, dbgAddress.ips[i]));
                        }
                        return list;
                    }
                    
                    @Override
                    protected List<String> whiteList() {
                        return Collections.singletonList(host);
                    }
                };
            }catch (MalformedURLException exception) {
                url = defaultUrl();
                dnsController = defaultController();
            }
        } else {
            url = defaultUrl();
            dnsController = defaultController();
        }
        final RealRequest realRequest = new RealRequest.Builder().url(url).get().build();
        // The custom DnsController supplies the addresses for the connection; connecting gives up
        // after 2 seconds.
        final OKHttpTask task = new OKHttpTask.Builder().dns(dnsController).connectTimeout(2, TimeUnit.SECONDS).build();
        final NetEngine netEngine = ChainContext.getBasicEngine().createEngine(ChainContext.Type.BACKGROUND, task);
        try {
            RealResponse realResponse = netEngine.newRequestHolder(realRequest).execute();
            // Only a 200 status is parsed; any other code, like an HttpException, ends in the null
            // return below.
            if (realResponse.code() == 200) {
                WrapperJsonResponse wrapperJsonResponse = new WrapperJsonResponse(realResponse, DnsBody.class);
                return (DnsBody) wrapperJsonResponse.getPreParseResponseBody();
            }
        } catch (HttpException exception) {
            // request failed, fall through and return null
        }
        return null;
    }
    
    private static DnsController defaultController() {
        return new DnsController() {
            @Override
            protected List<InetAddress> toAddress(String url) throws UnknownHostException {
                List<InetAddress> list = new ArrayList<>();
                for (int i = 0; i < fallbackIps.length; i++) {
                    // Uses the same host name as defaultUrl, so each fallback address carries the
                    // request's host.
                    list.add(InetAddress.getByAddress("httpdns.service.example", fallbackIps[i]));
                }
                return list;
            }
            
            @Override
            protected List<String> whiteList() {
                return Collections.singletonList("httpdns.service.example");
            }
        };
    }
    
    private static String defaultUrl() {
        return "https://httpdns.service.example/1001/d";
    }
    
    /**
     * Pairs a request URL with the raw IP byte arrays its host should resolve to.
     */
    private static class DBGAddress {
        private byte[][] ips;
        private String url;
    }
}
