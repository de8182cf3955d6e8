/*
 * Process-wide DNS client. init creates the cache and the collector, loader, updater and
 * processor, each given this client, then restores the last saved result. init must run before any
 * other method, because these components are created there. processDns fetches a result
 * asynchronously, stores and caches it, then flushes the collected logs.
 */
package com.qualerel.dnsclient;

import android.content.Context;

import com.qualerel.dnsclient.back.DnsInfoCollector;
import com.qualerel.dnsclient.cache.DnsCache;
import com.qualerel.dnsclient.entity.resbody.DnsBody;
import com.qualerel.dnsclient.preset.DnsLoader;
import com.qualerel.dnsclient.process.DnsCallback;
import com.qualerel.dnsclient.process.DnsCallback.DnsInfo;
import com.qualerel.dnsclient.process.DnsProcessor;
import com.qualerel.dnsclient.update.DnsUpdater;
import com.qualerel.dnsclient.update.DnsUpdaterCallback;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.serv.gateway.IParameter;

public class DnsClient {
    /**
     * Holder class: the instance is created on first access, and class initialization makes that
     * thread-safe.
     */
    public static class Singleton {
        final static DnsClient instance = new DnsClient();
    }

    public static DnsClient getInstance() {
        return Singleton.instance;
    }

    private DnsClient() {

    }

    private Context context;
    private DnsCache cache;
    private DnsInfoCollector infoCollector;
    private DnsLoader loader;
    private DnsUpdater updater;
    private DnsProcessor processor;


    public void init(Context context) {
        this.context = context;
        cache = new DnsCache(context);
        infoCollector = new DnsInfoCollector(this);
        loader = new DnsLoader(this);
        updater = new DnsUpdater(this);
        processor = new DnsProcessor(this);
        loadCache();
    }

    private DnsInfo dnsInfo;
    /**
     * Monitor for dnsInfo, which is written from async callbacks and read by callers.
     */
    private final byte[] lock = new byte[0];

    public DnsInfo getDnsInfo() {
        synchronized (lock) {
            // Until a usable result is set, callers get a fresh default rather than null.
            return dnsInfo == null ? DnsInfo.createDefault() : dnsInfo;
        }
    }

    public void processDns() {
        processor.retrieveAsync(new DnsCallback() {
            @Override
            public void callback(DnsInfo info) {
                DnsClient.this.setDnsInfo(info, true);
                DnsClient.this.flushInfo();
            }
        });
    }

    public void forceUpdate() {
        startUpdate(null, true);
    }

    public void startUpdate(final DnsUpdaterCallback updaterCallback, boolean force) {
        // The wrapper saves the mapping before notifying the caller, and a null caller is allowed.
        updater.update(new DnsUpdaterCallback() {
            @Override
            public void onUpdated(DnsBody body) {
                cache.saveMapping(body);
                if (updaterCallback != null)
                    updaterCallback.onUpdated(body);
            }
        }, force);
    }

    public void flushInfo() {
        infoCollector.flush();
    }

    public void setDnsInfo(DnsInfo info, boolean saveCache) {
        synchronized (lock) {
            // Null or unusable results are ignored, so the previous value stays in place.
            if (info == null || !info.isUsable())
                return;
            this.dnsInfo = info;
            if (saveCache)
                cache.saveResult(info);
        }
    }

    private void loadCache() {
        // saveCache is false because the value was just read from the cache.
        setDnsInfo(cache.getResult(), false);
    }

    public Context getContext() {
        return context;
    }

    public DnsCache getCache() {
        return cache;
    }

    public DnsInfoCollector getInfoCollector() {
        return infoCollector;
    }

    public DnsLoader getLoader() {
        return loader;
    }

    /**
     * Wraps the parameter in a WebService and sends the request on the background wrapper. The
     * listener may be null.
     */
    public void sendRequest2(IParameter parameter, Object body, IRequestListener listener){
        WrapperFactory.backgroundWrapper().sendRequest(RequesterFactory.create(new WebService(parameter), body), listener);
    }
}
