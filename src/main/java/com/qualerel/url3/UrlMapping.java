/*
 * Singleton holding the current URL pattern body. init, or loadFromAssets, must run first: it sets
 * the fallback body, the cache handler and the task wrapper, and marks the instance ready. refresh
 * sends the dataVersion of the best known body to the server, and a successful response replaces
 * the in-memory body and persists it. A body is looked up in memory first, then in the cache, then
 * in the fallback.
 */
package com.qualerel.url3;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.url3.entity.URLPatternParameter;
import com.qualerel.url3.entity.reqbody.PatternReqBody;
import com.qualerel.url3.entity.resbody.PatternBody;
import com.qualerel.url3.utils.AssetsUtils;

public class UrlMapping {

    /**
     * Null until init; saveToCache and loadFromCache depend on it, and refresh guards them through
     * ready.
     */
    private CacheHandler cache;

    /**
     * Stays false until init, and refresh does nothing before then.
     */
    private boolean ready = false;

    private PatternBody currentBody;

    /**
     * Used only when neither memory nor the cache has a body; it is never written to the cache
     * itself.
     */
    private PatternBody fallbackBody;

    private TaskWrapper taskWrapper;

    private UrlMapping() {

    }

    public static UrlMapping getInstance() {
        return Singleton.instance;
    }

    /**
     * Reads a PatternBody from the named asset and uses it as the fallback in init.
     */
    public void loadFromAssets(Context context, String fileName) {
        init(context, AssetsUtils.loadPatternBody(context, fileName));
    }

    /**
     * The cache is built from the application context; calling init again replaces the fallback,
     * the handler and the wrapper.
     */
    public void init(Context context, PatternBody fallback) {
        fallbackBody = fallback;
        cache = Cache.getInstance(context.getApplicationContext()).getHandler()
                .useInnerStorage()
                .setGroupName("url3")
                .setFileName("urlMapping");
        taskWrapper = WrapperFactory.backgroundWrapper();
        ready = true;
    }

    public void refresh() {
        if(!ready) {
            return;
        }
        requestPattern(getDataVersion());
    }

    String getDataVersion() {
        PatternBody body = resolvePattern();
        // Returns null if no body is in memory or cache and fallback is null.
        return body == null ? null : body.dataVersion;
    }

    /**
     * Memory is updated before the write, so resolvePattern returns this body without reading the
     * cache.
     */
    private void applyBody(PatternBody body) {
        currentBody = body;
        saveToCache(currentBody);
    }

    /**
     * A cache hit is kept in currentBody so later calls skip the read; on a miss currentBody stays
     * null, the cache is read again next time, and the fallback is returned without being stored.
     */
    private PatternBody resolvePattern() {
        if(currentBody == null) {
            currentBody = loadFromCache();
            if(currentBody == null) {
                return fallbackBody;
            }
        }
        return currentBody;
    }

    private void saveToCache(PatternBody body) {
        cache.saveObject(body);
    }

    private PatternBody loadFromCache() {
        return (PatternBody) cache.readObject2(PatternBody.class);
    }

    private void requestPattern(String version) {
        PatternReqBody reqBody = new PatternReqBody();
        // The version may be null when no body is known, and it is sent as-is.
        reqBody.dataVersion = version;
        Requester requester = RequesterFactory.create(
                new WebService(URLPatternParameter.DEFAULT),
                reqBody, PatternBody.class);
        taskWrapper.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                // The cast relies on PatternBody.class being passed to RequesterFactory.create; a
                // null body leaves the state unchanged.
                PatternBody body = (PatternBody) response.getPreParseResponseBody();
                if (body != null) {
                    UrlMapping.this.applyBody(body);
                }
            }
        });
    }

    /**
     * The instance is created when getInstance first loads this class, and class initialization
     * happens only once even across threads.
     */
    private static class Singleton {
        static final UrlMapping instance = new UrlMapping();
    }
}
