/*
 * Stores DNS data through three handlers from the shared Cache, all using inner storage. Mapping
 * bodies and the last result are kept in the dns-client group under separate file names. A third
 * handler uses the dns-domain group.
 */
package com.qualerel.dnsclient.cache;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.dnsclient.entity.resbody.DnsBody;
import com.qualerel.dnsclient.process.DnsCallback.DnsInfo;

public class DnsCache {
    private final CacheHandler mappingHandler;
    private final CacheHandler resultHandler;
    private final CacheHandler domainHandler;

    public DnsCache(Context context) {
        mappingHandler = Cache.getInstance(context).getHandler().useInnerStorage().setPresetForever().setGroupName("dns-client").setFileName("mapping");
        resultHandler = Cache.getInstance(context).getHandler().useInnerStorage().setPresetForever().setGroupName("dns-client").setFileName("result");
        domainHandler = Cache.getInstance(context).getHandler().useInnerStorage().setPresetForever().setGroupName("dns-domain");
    }

    public void saveMapping(DnsBody body){
        mappingHandler.saveObject(body);
    }

    public DnsBody getMapping(){
        // readObject2 is given the target class and its result is cast. getResult reads DnsInfo
        // the same way.
        return (DnsBody) mappingHandler.readObject2(DnsBody.class);
    }

    public void saveResult(DnsInfo info){
        resultHandler.saveObject(info);
    }

    public DnsInfo getResult(){
        return (DnsInfo) resultHandler.readObject2(DnsInfo.class);
    }

    public CacheHandler getMappingHandler() {
        return mappingHandler;
    }
}
