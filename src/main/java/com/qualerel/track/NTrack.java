/*
 * Builds tracking records as JSON, stamps them with app, device, session and location fields, and
 * posts them through an ITrackSender, optionally encrypted and Base64-encoded. Public track calls
 * capture the time and session id on the calling thread, then queue the rest of the work on one
 * single-thread executor. Records are therefore built and sent one at a time in call order, and
 * pageCount and lastPageName advance on that thread. Page views, events and resources are buffered
 * in EventController and flushed right away. Start data waits on the main thread first, and the
 * buffers can be persisted, reloaded and cleared.
 */
package com.qualerel.track;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.qualerel.crypto.Crypto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录埋点数据
 * 提供下次线程处理，发送下列埋点
 * 1、入口数据(StartData)
 * 2、页面（PageViewData）
 * 3、事件 (Event)
 * 4、资源 (Resource)
 * 5、定位
 * 6、会员信息（行为属性数据）
 * 7、下单事件
 */
public class NTrack {

    Context context;
    /**
     * Wrapped so that a null provider yields empty values instead of failures.
     */
    InfoProviderWrapper infoProvider;
    /**
     * Single-threaded, so queued tasks run one after another in submission order.
     */
    ExecutorService executor;

    private String appKey;
    private String subKey;
    private String channelKey;
    private String appVersion;
    private String refId;
    private String deviceId;
    private String ipAddress;
    private String oaid;
    /**
     * Random value taken at construction and replaced by resetSession; each record copies it at
     * call time.
     */
    private String sessionId;
    private ITrackSender sender;

    /**
     * Page enters in the current session, incremented on the executor thread and sent as sc;
     * resetSession sets it back to 0.
     */
    int pageCount = 0;
    /**
     * The previous page name, sent as opn so that a page record points to the page before it.
     */
    private String lastPageName;
    private boolean debugMode;
    /**
     * Bound to the main looper and used only to delay start data before it is handed to the
     * executor.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventController eventController;

    /**
     * 创建NTrack实例
     *
     * @param context      上下文
     * @param infoProvider 基本信息提供器
     * @param sender       发送数据实例
     */
    public NTrack(Context context, ITrackInfoProvider infoProvider, ITrackSender sender) {
        this.context = context;
        this.infoProvider = new InfoProviderWrapper(infoProvider);
        if (sender == null) {
            this.sender = new DefaultTrackSender();
        } else {
            this.sender = sender;
        }
        eventController = new EventController(this.context);
        executor = Executors.newSingleThreadExecutor();
        // Must run after infoProvider is set, because it copies the app, channel, version and ref
        // values once; later changes in the provider to these are not seen.
        initInfo();
    }

    private void initInfo() {
        this.appKey = infoProvider.getAppKey();
        this.subKey = infoProvider.getSubKey();
        this.channelKey = infoProvider.getChannelKey();
        this.appVersion = infoProvider.getVersion();
        this.sessionId = TrackUtil.randomNumber();
        this.refId = infoProvider.getRefId();
        this.deviceId = TrackUtil.getDeviceId(this.context);
        // The IP address is read once here and reused in every device record.
        this.ipAddress = TrackUtil.getLocalIp();
    }

    /**
     * 缓存事件
     */
    public void saveCache() {
        // Runs on the calling thread, unlike persistCache, which queues the same save behind
        // pending tracking tasks.
        eventController.saveCache();
    }

    /**
     * 加载缓存事件
     */
    public void loadCache() {
        eventController.loadCache();
    }

    /**
     * 清空缓存事件
     */
    public void clearCache() {
        eventController.clearCache();
    }

    ///--------处理页面入口数据------
    void putDeviceParams(JSONObject object) throws JSONException {
        // Base fields come first, then the IP, the optional identifiers, the location with stored
        // fallbacks and the flags; keys with empty values are left out rather than sent blank.
        putBaseParams(object);

        object.put("ip", ipAddress);

        String oaid = this.oaid;
        putIfNotEmpty(object, "oaid", oaid);

        //定位
        String longitude = infoProvider.getLongitude();
        putIfNotEmpty(object, "lon", longitude);

        String latitude = infoProvider.getLatitude();
        putIfNotEmpty(object, "lat", latitude);

        String country = infoProvider.getCountryWithFallback(context);
        putIfNotEmpty(object, "coty", country);

        String province = infoProvider.getProvinceWithFallback(context);
        putIfNotEmpty(object, "prv", province);

        String city = infoProvider.getCityWithFallback(context);
        putIfNotEmpty(object, "cty", city);

        String county = infoProvider.getCountyWithFallback(context);
        putIfNotEmpty(object, "cont", county);

        // icc is "1" when the provider has no city but a stored one exists, otherwise "2".
        String cityStatus = infoProvider.getCityStatus(context);

        putIfNotEmpty(object, "icc", cityStatus);

        String testFlag = infoProvider.getTestFlag();
        putIfNotEmpty(object, "it", testFlag);

        putIfNotEmpty(object, "wakeRefid", infoProvider.getWakeRefId());
    }

    void putBaseParams(JSONObject object) throws JSONException {
        object.put("ak", appKey);
        object.put("sk", subKey);
        object.put("ck", channelKey);
        object.put("av", appVersion);
        object.put("did", deviceId);

        String externalMemberId = infoProvider.getExternalMemberId();
        // An empty or null member id is sent as "0".
        object.put("uid", TextUtils.isEmpty(externalMemberId) ? "0" : externalMemberId);
        object.put("rid", refId);
        //操作系统 1、android 2、iphone 3、other
        object.put("os", "1");
    }

    private void saveLocation() {
        // The four location levels are stored only when the provider currently has a city;
        // otherwise nothing is saved.
        String city = infoProvider.getCity();
        if (!TextUtils.isEmpty(city)) {
            TrackUtil.saveLocation(
                    context,
                    infoProvider.getCountry(),
                    infoProvider.getProvince(),
                    infoProvider.getCity(),
                    infoProvider.getCounty());
        }
    }

    //存在数据才放进数组
    void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        // TextUtils.isEmpty covers both null and "", so either one omits the key.
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }


    //--------处理页面入口数据 结束------

    //--------发送页面入口数据------
    public void sendStartData(final String retry, final int interval) {
        // ct and sid are set now, on the caller thread, so they reflect the moment of the call
        // rather than the moment the delayed task runs.
        final JSONArray array = new JSONArray();
        final JSONObject object = new JSONObject();
        try {
            object.put("ct", TrackUtil.formatNow());
            object.put("sid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    putDeviceParams(object);

                    object.put("ov", Build.VERSION.RELEASE);
                    object.put("api_level", "" + Build.VERSION.SDK_INT);
                    object.put("osr", TrackUtil.isRooted() ? "1" : "0");
                    object.put("df", Build.MANUFACTURER);
                    object.put("dn", Build.MODEL);

                    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    manager.getDefaultDisplay().getMetrics(metrics);

                    int w = metrics.widthPixels;
                    int h = metrics.heightPixels;

                    // dr is width x height in pixels, for example "1080x2340", and pi is the
                    // screen density in dpi.
                    object.put("dr", w + "x" + h);
                    object.put("pi", metrics.densityDpi);
                    object.put("opid", deviceId);

                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    // These identifiers are read only when the provider enables it. A
                    // SecurityException from the telephony calls is logged, those fields are left
                    // out, and the rest of the record is still sent.
                    if (infoProvider.isUnRecommendEnabled()) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
                        putIfNotEmpty(object, "mc", macAddress);

                        try {
                            putIfNotEmpty(object, "im", telephonyManager.getDeviceId());
                            putIfNotEmpty(object, "cr", telephonyManager.getSubscriberId());
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    // idfa and idfv are always sent empty here.
                    object.put("idfa", "");
                    object.put("idfv", "");

                    String networkTypeName = TrackUtil.getNetworkTypeName(context);
                    object.put("cn", networkTypeName);

                    // Each start record increments the stored start counter, so st grows with
                    // every sendStartData task that runs.
                    int startCount = TrackUtil.incrementStartCount(context);
                    object.put("st", "" + startCount);

                    String pushType = infoProvider.getPushType();
                    putIfNotEmpty(object, "ty", pushType);

                    String pushToken = infoProvider.getPushToken();
                    putIfNotEmpty(object, "tk", pushToken);

                    String localPushFlag = infoProvider.getLocalPushFlag();
                    putIfNotEmpty(object, "itv", localPushFlag);//是否本地打开推送服务 1、打开 0、关闭

                    String appVersion = TrackUtil.getAppVersion(context);
                    putIfNotEmpty(object, "eav", appVersion);

                    String clientId = infoProvider.getClientId();
                    object.put("clientid", clientId);


                    // The caller's retry marker is passed through as given.
                    object.put("retry", retry);

                    //如果城市存在，缓存位置，以便不存在的时候使用
                    saveLocation();

                    // Sent as a one-element encrypted array; the result is not checked, so a
                    // failed start send is not retried here.
                    array.put(object);

                    sendEncryptedJsonArray("https://log.example/wireless/Trajectory/1/SDKStartData", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        //延迟后交给后台线程执行
        Runnable r = new Runnable() {
            @Override
            public void run() {
                executor.execute(runnable);
            }
        };
        // interval is in milliseconds. The task first waits on the main thread and is then queued
        // on the executor, so it runs after anything queued before the delay ended.
        mainHandler.postDelayed(r, interval);
    }


    ///----------------------
    //发送页面数据
    public void trackPageEnter(final String pageName, final String tag, final boolean isTu, final
    String pv, final String tmz, final String rcid, final String rcity, final String expandfield) {
        // The toast appears only when debugMode is set and the call is made on the main thread.
        showDebugToast(tag, "", "", "", "", pageName);

        // Verification is queued before the page record, so on the single executor it is sent
        // first.
        if (infoProvider.shouldVerifyPageName()) {
            verifyPageName(pageName);
        }

        final JSONObject object = new JSONObject();
        try {
            object.put("ct", TrackUtil.formatNow());
            object.put("sid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    putDeviceParams(object);

                    // pageCount is incremented on the executor, so page numbers follow call order;
                    // the first page after resetSession gets sc "1".
                    pageCount++;
                    object.put("sc", "" + pageCount);
                    if (!TextUtils.isEmpty(lastPageName)) {
                        object.put("opn", lastPageName);
                    }
                    object.put("pn", pageName);
                    // Updated after opn is written, so the next page records this one as its
                    // predecessor.
                    lastPageName = pageName;
                    putIfNotEmpty(object, "tag", tag);

                    String networkTypeName = TrackUtil.getNetworkTypeName(context);
                    object.put("cn", networkTypeName);

                    object.put("itu", isTu ? "1" : "0");
                    object.put("pv", pv);

                    putIfNotEmpty(object, "tmz", tmz);
                    putIfNotEmpty(object, "rcid", rcid);
                    putIfNotEmpty(object, "rcity", rcity);

                    putIfNotEmpty(object, "expandfield", expandfield);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The record is buffered and then flushed with threshold 1, so it goes out at
                // once, together with any earlier page views kept after a failed send.
                eventController.addPageView(object);
                flushPageViews(1);
            }
        };

        executor.execute(task);
    }

    //校验PageName有效性
    private void verifyPageName(final String pageName) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("pageName", pageName);
                    object.put("appVersion", appVersion);
                    object.put("os", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sent unencrypted, and the reply is ignored.
                sendPayload("http://pageverify.example/biopenapi/pageNameVerify", object.toString(), false);
            }
        };
        executor.execute(task);
    }


    ///---------------------


    /**
     * 立即发送保存的数据
     */
    public void flushAll() {
        // Threshold 1 sends each non-empty buffer; being queued, the flush runs after the track
        // tasks already pending.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                flushPageViews(1);
                flushEventList(1);
                flushResources(1);
            }
        };
        executor.execute(task);
    }

    /**
     * 将所有未发送的事件持久化缓存
     */
    public void persistCache() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs on the executor, so records from track calls made before this one are in
                // the buffers when they are saved.
                saveCache();
            }
        };
        executor.execute(task);

    }

    //--------发送页面数据------
    //发送页面数据
    public void flushPageViews(int count) {
        // More than 30 buffered page views are dropped unsent; for example, 31 pending clears the
        // buffer and returns.
        if (eventController.pageViewCount() > 30) {
            eventController.clearPageViews();
            return;
        }

        // count is the minimum number to send; with count 5 and 3 pending, nothing happens.
        if (eventController.pageViewCount() < count) return;
        JSONArray pageViews = eventController.getPageViews();
        String result = sendEncryptedJsonArray("https://log.example/wireless/Trajectory/1/SDKPageViewData", pageViews);

        // A null result means the send failed, so the buffer is kept for the next flush.
        if (result != null) {
            eventController.clearPageViews();
        }
    }
    //--------发送页面数据 结束------


    public void trackEvent(final String tag,
                           final String category,
                           final String action,
                           final String label,
                           final String value, final String pageName, final String realEventId) {
        showDebugToast(tag, category, action, label, value, pageName);
        final JSONObject object = new JSONObject();
        try {
            object.put("ct", TrackUtil.formatNow());
            object.put("sid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    putDeviceParams(object);

                    // Events carry the current page count without changing it.
                    object.put("sc", "" + pageCount);

                    putIfNotEmpty(object, "tag", tag);

                    object.put("cg", category);

                    putIfNotEmpty(object, "act", action);
                    putIfNotEmpty(object, "lb", label);
                    putIfNotEmpty(object, "vl", value);
                    putIfNotEmpty(object, "realeventid", realEventId);

                    object.put("pn", pageName);

                    String networkTypeName = TrackUtil.getNetworkTypeName(context);
                    object.put("cn", networkTypeName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                eventController.addEvent(object);

                flushEventList(1);
            }
        };

        executor.execute(task);
    }

    //发送事件列表数据
    public void trackEventList(final String tag, final JSONArray array) {

        // Each item is cast to JSONObject. ct, sid and sc are written into the caller's own
        // objects now, on the calling thread, and the remaining fields are added later on the
        // executor.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject item = (JSONObject) array.get(i);
                item.put("ct", TrackUtil.formatNow());
                item.put("sid", sessionId);
                item.put("sc", "" + pageCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject item = (JSONObject) array.get(i);
                        putDeviceParams(item);
                        putIfNotEmpty(item, "tag", tag);

                        item.put("cn", TrackUtil.getNetworkTypeName(context));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Sent directly to the event endpoint, bypassing the buffer, so a failed send is
                // not retried.
                sendEncryptedJsonArray("https://log.example/wireless/Trajectory/1/SDKSaveEventListData", array);
            }
        };
        executor.execute(task);

    }

    //发送普通事件数据
    public void flushEventList(int count) {

        // Same rules as flushPageViews: more than 30 are discarded, fewer than count wait, and a
        // null result keeps the buffer.
        if (eventController.eventCount() > 30) {
            eventController.clearEventList();
            return;
        }

        if (eventController.eventCount() < count) return;
        JSONArray events = eventController.getEventList();
        String result = sendEncryptedJsonArray("https://log.example/wireless/Trajectory/1/SDKSaveEventListData", events);

        if (result != null) {
            eventController.clearEventList();
        }
    }
    //--------发送普通事件 结束------

    //--------发送资源数据------
    public void trackResource(final String tag, final String pid, final String rcid, final String tp, final String desc) {
        final JSONObject object = new JSONObject();
        try {
            object.put("ct", TrackUtil.formatNow());
            object.put("sid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    putDeviceParams(object);

                    object.put("sc", "" + pageCount);
                    putIfNotEmpty(object, "tag", tag);

                    object.put("pid", pid);
                    object.put("rcid", rcid);
                    object.put("tp", tp);
                    putIfNotEmpty(object, "desc", desc);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Buffered and then flushed with threshold 1, like page views and events.
                eventController.addResource(object);
                flushResources(1);
            }
        };

        executor.execute(task);
    }

    //发送资源数据
    public void flushResources(int count) {

        if (eventController.resourceCount() > 30) {
            eventController.clearResources();
            return;
        }

        if (eventController.resourceCount() < count) return;
        JSONArray resources = eventController.getResources();
        String result = sendEncryptedJsonArray("https://log.example/wireless/Trajectory/1/SDKResourceData", resources);

        if (result != null) {
            eventController.clearResources();
        }
    }


    //发送数据
    final String sendJsonArray(String path, JSONArray jsonArray) {
        return sendArray(path, jsonArray, false);
    }

    final String sendEncryptedJsonArray(String path, JSONArray jsonArray) {
        return sendArray(path, jsonArray, true);
    }

    /**
     * A null JSON string skips sending and yields null, which the flush methods treat as a
     * failure.
     */
    private String sendArray(String path, JSONArray jsonArray, boolean encrypt) {
        String json = jsonArray.toString();
        return json != null ? sendPayload(path, json, encrypt) : null;
    }

    String sendPayload(String path, String jsonStr, boolean encrypt) {
        String json = null;
        try {
            // In debug mode the log shows the last path segment with its slash, for example
            // "/SDKPageViewData", then the raw JSON before any encryption.
            if (Track.debug) {
                Log.v("track2", path.substring(path.lastIndexOf("/")));
                Log.v("track2", jsonStr);
            }

            if (encrypt) {
                // The encrypted bytes are Base64-encoded without line breaks, so the payload is
                // one single-line string.
                byte[] buf = Crypto.encryptTrack(jsonStr);
                json = new String(Base64.encode(buf, Base64.NO_WRAP));
            } else {
                json = jsonStr;
            }

            if (sender != null) {
                return sender.send(path, json);
            }
        } catch (Exception e) {
            // Any failure in encryption or sending is logged and reported as null.
            e.printStackTrace();
        }

        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * 重置页面计数，重新生成SessionId
     */
    public void resetSession() {
        // Runs on the calling thread. Tasks already queued keep the session id captured when they
        // were called, but they see the reset page count when they run.
        pageCount = 0;
        sessionId = TrackUtil.randomNumber();
    }

    //调试模式下在主线程弹出参数提示
    private void showDebugToast(String tag, String category, String action, String label, String value, String pageName) {
        if (debugMode && Looper.getMainLooper() == Looper.myLooper()) {
            Toast toast;
            String message;

            message = " tag = " + tag + "\n category = " + category + "\n action = " + action + "\n label = "
                    + label + "\n value = " + value + "\n pageName = " + pageName;
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();


        }
    }
}
