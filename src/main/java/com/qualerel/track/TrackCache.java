/*
 * Stores three kinds of track data, page events, common data and resources, as JSON array strings
 * through one CacheHandler. The handler is set to inner storage, to keep entries forever, and to
 * the group "track_cache". Each kind has a fixed file name. Every save, load and clear sets that
 * name on the shared handler first, so each operation works on the right file.
 */
package com.qualerel.track;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

import org.json.JSONArray;

class TrackCache {

    private CacheHandler cacheHandler;

    TrackCache(Context context) {
        this.cacheHandler = Cache.getInstance(context.getApplicationContext())
                .getHandler().useInnerStorage().setForever().setGroupName("track_cache");
    }

    void savePageEvents(JSONArray toArray) {
        saveArray(toArray, "track_page_event");
    }

    void saveCommon(JSONArray toArray) {
        saveArray(toArray, "track_common");
    }

    void saveResources(JSONArray toArray) {
        saveArray(toArray, "track_resource");
    }

    private void saveArray(JSONArray arr, String clsName) {
        // A null or empty array returns early, so the content already stored under that name is
        // left as it was rather than overwritten.
        if (arr == null || arr.length() < 1) return;
        String merge = arr.toString();
        cacheHandler.setFileName(clsName).saveString(merge);
    }

    String loadPageEvents() {
        return load("track_page_event");
    }

    String loadCommon() {
        return load("track_common");
    }

    String loadResources() {
        return load("track_resource");
    }

    private String load(String clsName) {
        return cacheHandler.setFileName(clsName).readString2();
    }

    void clearPageEvents() {
        cacheHandler.setFileName("track_page_event").deleteCache();
    }

    void clearCommon() {
        cacheHandler.setFileName("track_common").deleteCache();
    }

    void clearResources() {
        cacheHandler.setFileName("track_resource").deleteCache();
    }
}
