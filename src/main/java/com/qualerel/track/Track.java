/*
 * Track is a single process-wide object that forwards tracking calls to one NTrack instance, built
 * with the provider and sender held in static fields. Before each event, page, batch or raw call,
 * it builds the current trace tag with TraceTag.buildTag and passes it along. Session calls use
 * the lastActiveTime recorded by startSession to decide whether resumeSession resets the session.
 * setInfoProvider and setSender must run before the first getInstance, because the constructor
 * reads them once.
 */
package com.qualerel.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qualerel.track.data.PageExtra;

import org.json.JSONArray;
import org.json.JSONException;

public class Track {
    public static String pageId;
    public static boolean pageFlag = false;
    /**
     * volatile, so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile Track instance = null;
    /**
     * This and sender are read only by the constructor, so setting them after the first
     * getInstance does not change the existing tracker.
     */
    private static ITrackInfoProvider infoProvider;
    private static ITrackSender sender;
    public static boolean debug = false;

    private NTrack tracker;

    private long lastActiveTime;
    private boolean stopped = false;
    private String sessionMode = "3";

    private Track(Context context) {
        // The tracker gets the application context rather than the caller's context.
        tracker = new NTrack(context.getApplicationContext(), infoProvider, sender);
    }

    /**
     * The context is used only on the first call that creates the instance; later calls ignore it.
     */
    public static Track getInstance(Context context) {
        if (instance == null) {
            synchronized (Track.class) {
                if (instance == null) {
                    if (debug) Log.v("Track", "Track instance");
                    instance = new Track(context);
                }
            }
        }
        return instance;
    }

    public static void setInfoProvider(ITrackInfoProvider provider) {
        infoProvider = provider;
    }

    public static void setSender(ITrackSender s) {
        sender = s;
    }

    public static void setDebug(boolean debug) {
        Track.debug = debug;
    }

    public static void init(Context context) {
    }

    public static void setVerbose(boolean flag) {
    }

    public void trackEvent(String bizData, String ubt, String monitor) {
        // The tag is built at call time, so it reflects whatever TraceTag levels are set when the
        // event happens.
        this.tracker.trackResource(TraceTag.buildTag(), bizData, monitor, ubt, "");
    }

    public void trackEventWithExtra(String bizData, String ubt, String monitor, String extra) {
        this.tracker.trackResource(TraceTag.buildTag(), bizData, monitor, ubt, extra);
    }

    public void trackRaw(String bizData, String ubt, String monitor, String clickType, String lastTag, String extra) {
        // The arguments reach the tracker in a different order from trackResource: ubt before
        // monitor, then clickType, lastTag and extra.
        this.tracker.trackEvent(TraceTag.buildTag(), bizData, ubt, monitor, clickType, lastTag, extra);
    }

    public void trackPage(String pageId) {
        this.trackPageFull(pageId, null, null);
    }

    public void trackPageWithExtra(String pageId, PageExtra extra) {
        this.trackPageFull(pageId, extra, null);
    }

    public void trackPageFull(String pageId, PageExtra extra, String source) {
        // A null or empty page id returns without tracking anything.
        if (TextUtils.isEmpty(pageId)) return;
        String baseTag = TraceTag.buildTag();
        // A null extra is replaced with a default PageExtra, so its value and key fields can be
        // read without a null check.
        if (extra == null) extra = new PageExtra();
        // The static pageFlag and the static Track.pageId are passed together with the pageId
        // argument.
        this.tracker.trackPageEnter(pageId, baseTag, pageFlag, "", Track.pageId, extra.value, extra.key, source);
    }

    public void trackActivity(Activity activity, String detail, String bizData) {
        this.trackActivityDetail(activity, "", "", detail, bizData, null);
    }

    public void trackActivityWithTag(Activity activity, String detail, String bizData, String tag) {
        this.trackActivityDetail(activity, "", "", detail, bizData, tag);
    }

    public void trackActivityEvent(Activity activity, String event, String action, String label, String bizData) {
        this.trackActivityDetail(activity, event, action, label, bizData, null);
    }

    public void trackActivityDetail(Activity activity, String event, String action, String label, String bizData, String tag) {
        // A null activity is sent with an empty name; otherwise only the simple class name is
        // used.
        String activityName = activity == null ? "" : activity.getClass().getSimpleName();
        this.sendTrack(activityName, event, action, label, bizData, tag);
    }

    public void trackNamedEvent(String name, String event, String action, String label, String bizData) {
        this.sendTrack(name, event, action, label, bizData, null);
    }

    public void sendTrack(String name, String event, String action, String label, String bizData, String tag) {
        this.tracker.trackEvent(TraceTag.buildTag(), event, action, label, bizData, name, tag);
    }

    /**
     * Sends the items in chunks of at most 15, each with a freshly built tag; for example, 32
     * items go out as 15, 15 and 2.
     */
    public void trackBatch(JSONArray data) {
        if (data == null || data.length() == 0) return;

        JSONArray items = new JSONArray();
        for (int i = 0; i < data.length(); i++) {
            try {
                items.put(data.get(i));
            } catch (JSONException e) {
                // On a read error the method returns; chunks already sent stay sent, and items
                // gathered since the last chunk are not sent.
                return;
            }

            if(items.length() == 15){//满15条时，先发出去一批
                this.tracker.trackEventList(TraceTag.buildTag(), items);
                // A new array is made instead of emptying the old one, so the array just passed to
                // the tracker is not changed afterward.
                items = new JSONArray();
            }
        }

        if (items.length() > 0) {
            this.tracker.trackEventList(TraceTag.buildTag(), items);
        }
    }

    public void setStatusFlag(boolean isAppInit) {
        // true sends "1" and false sends an empty string, always with 0 as the second argument.
        String aDake = isAppInit ? "1" : "";
        this.tracker.sendStartData(aDake, 0);
    }

    public void stopSession() {
        this.flushCache();
        // The flag is set only after the cache has been flushed.
        stopped = true;
    }

    public void flushCache() {
        this.tracker.loadCache();
        this.tracker.clearCache();
    }

    public void startSession() {
        // This timestamp is what resumeSession compares against; if startSession was never called
        // it stays 0, so any resume passes the threshold.
        lastActiveTime = System.currentTimeMillis();
        tracker.flushAll();
        tracker.persistCache();
    }

    public void resumeSession() {
        this.flushCache();
        // The threshold is 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes; a longer gap resets
        // the session and sends start data with an empty flag.
        if ((System.currentTimeMillis() - lastActiveTime) > (1000 * 60 * 30)) {
            this.sendPending();
            setStatusFlag(false);
        }
        sessionMode = "2";
    }

    public boolean isSessionStopped() {
        return stopped;
    }

    public String getSessionId() {
        return tracker.getSessionId();
    }

    public int getStartCount() {
        return tracker.getPageCount();
    }

    public String getCacheSummary() {
        // Returns the tracker's getOaid result, not anything read from TrackCache.
        return this.tracker.getOaid();
    }

    public void sendPending() {
        this.tracker.resetSession();
    }

    /**
     * Wraps every element in carets; for example, {"a","b"} gives "^a^b^". A null or empty array
     * gives "", and a null element is appended as "null".
     */
    public static String joinParams(String[] params) {
        if (params == null || params.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        builder.append("^");

        for (String param : params) {
            builder.append(param);
            builder.append("^");
        }

        return builder.toString();
    }

    /**
     * Produces the same format as joinParams for varargs; calling it with no arguments returns "".
     */
    public static String joinArgs(String... params) {
        if (params == null || params.length <= 0) return "";
        StringBuilder builder = new StringBuilder();
        builder.append("^");

        for (String param : params) {
            builder.append(param);
            builder.append("^");
        }

        return builder.toString();
    }


    /**
     * 获取设备号
     *
     * @return 设备号
     */
    public static String getDeviceId(Context context) {
        return TrackUtil.getDeviceId(context);
    }

}
