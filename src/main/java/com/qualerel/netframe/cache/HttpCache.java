/*
 * Stores and loads whole RealResponse objects in the app cache, keyed per request. DEFAULT takes
 * the directory and timeout from the request's cache config and uses the Context held by
 * ChainContext, which init sets.
 */
package com.qualerel.netframe.cache;

import com.qualerel.cache.Cache;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.chain.ChainContext;

@SuppressWarnings("unused")
public interface HttpCache {

    HttpCache DEFAULT = new HttpCache() {

        @Override
        public void write(RealRequest request, RealResponse response) {
            // The key is the MD5 of the body's original data as JSON followed by the tag, or the
            // tag alone when there is no body. Two requests with the same tag but different bodies
            // therefore get separate entries, while bodiless ones with that tag share one, and
            // read must build the key the same way to find the entry.
            String key = request.body() != null ? MD5.encrypt(JsonHelper.getInstance().toJson(request.body().originalData())) + request.tag() : request.tag();
            Cache.getInstance(ChainContext.getContext()).getHandler()
                    .setTimeout(request.cacheConfig().validTime())
                    .setPaths(request.cacheConfig().dir(), key)
                    .saveObject(response, RealResponse.class);
        }

        @Override
        public RealResponse read(RealRequest request) {
            // Same key rule as write; the stored object is cast back to RealResponse.
            String key = request.body() != null ? MD5.encrypt(JsonHelper.getInstance().toJson(request.body().originalData())) + request.tag() : request.tag();
            return (RealResponse) Cache.getInstance(ChainContext.getContext()).getHandler()
                    .setTimeout(request.cacheConfig().validTime())
                    .setPaths(request.cacheConfig().dir(), key)
                    .readObject2(RealResponse.class);
        }
    };

    void write(RealRequest request, RealResponse response);

    RealResponse read(RealRequest request);

}
