/*
 * Keeps three in-memory JSON arrays of pending page views, common events and resources, and moves
 * them to and from a TrackCache built from the context at construction. loadCache replaces each
 * array with its parsed cached copy, and saveCache writes all three back. clearCache wipes only
 * the stored copies and leaves the in-memory arrays as they are. Callers append one JSONObject at
 * a time, read the count and the live array to send it, and after a successful send swap in an
 * empty array.
 */
package com.qualerel.track;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理埋点数据
 */
class EventController {

    //缓存事件
    private JSONArray pageViews = new JSONArray();
    private JSONArray eventList = new JSONArray();
    private JSONArray resources = new JSONArray();

    /**
     * Created once in the constructor; every load, save and clear of stored events goes through
     * it.
     */
    private TrackCache trackCache;

    EventController(Context context) {
        createCache(context);
    }

    private void createCache(Context context) {
        trackCache = new TrackCache(context);
    }

    /**
     * 加载所有缓存的事件
     */
    void loadCache() {
        // The three loads are independent, so malformed JSON in one store still lets the other two
        // load.
        loadPageViews();
        loadEventList();
        loadResources();
    }

    /**
     * 清空所有缓存的事件
     */
    void clearCache() {
        trackCache.clearPageEvents();
        trackCache.clearCommon();
        trackCache.clearResources();
    }

    //加载缓存的PageViews
    private void loadPageViews() {

        try {
            String eventString = trackCache.loadPageEvents();
            // A non-empty cached string replaces the current array outright, so anything added
            // before loadCache is dropped; an empty or null string keeps the current array.
            if (!TextUtils.isEmpty(eventString)) {
                pageViews = new JSONArray(eventString);
            }
        } catch (JSONException e) {
            // Malformed cached JSON is only logged, and the array keeps its previous contents.
            e.printStackTrace();
        }
    }


    //加载缓存的Common事件
    private void loadEventList() {

        try {
            String eventString = trackCache.loadCommon();
            if (!TextUtils.isEmpty(eventString)) {
                eventList = new JSONArray(eventString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加载缓存的Resources
    private void loadResources() {
        try {
            String resourceString = trackCache.loadResources();
            if (!TextUtils.isEmpty(resourceString)) {
                resources = new JSONArray(resourceString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存事件
     */
    void saveCache() {
        trackCache.savePageEvents(pageViews);
        trackCache.saveCommon(eventList);
        trackCache.saveResources(resources);
    }

    //添加PageView数据
    void addPageView(JSONObject event) {
        pageViews.put(event);
    }

    void clearPageViews() {
        // The array is replaced rather than emptied, so an array obtained earlier from
        // getPageViews keeps its items.
        pageViews = new JSONArray();
    }


    int pageViewCount() {
        return pageViews.length();
    }

    JSONArray getPageViews() {
        // Returns the live buffer, not a copy, so later addPageView calls show up in it.
        return pageViews;
    }

    //添加Event数据
    void addEvent(JSONObject event) {
        eventList.put(event);
    }

    void clearEventList() {
        eventList = new JSONArray();
    }

    int eventCount() {
        return eventList.length();
    }

    JSONArray getEventList() {
        return eventList;
    }

    //添加Resource数据
    void addResource(JSONObject event) {
        resources.put(event);
    }

    void clearResources() {
        resources = new JSONArray();
    }

    int resourceCount() {
        return resources.length();
    }

    JSONArray getResources() {
        return resources;
    }
}
