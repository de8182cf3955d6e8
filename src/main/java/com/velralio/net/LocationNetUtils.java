/*
 * Sends location data to backend endpoints with OkHttp: a performance report built from a
 * LocPerformanceEntity plus BDLocationManager state, and V5 or V6 reverse-geocoding requests built
 * from a ReqBody. Every method follows one pipeline: read device id, session token and channel id
 * from the BDLocationManager config, serialize the payload to JSON with Gson, encrypt it with
 * ProcessUtils, wrap it in a ct/v/r envelope, gzip that and POST it asynchronously. The
 * reverse-geocoding methods hand results to CallBack on the main thread, while the performance
 * report only logs the response.
 */
package com.velralio.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.interfaces.ILocationConfig;
import com.velralio.location.LocPerformanceEntity;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.ProcessUtils;
import com.velralio.utils.SystemUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LocationNetUtils {
    private static final String TAG = LocationNetUtils.class.getSimpleName();

    /**
     * Uploads one location-performance record without blocking: the request is enqueued and the
     * method returns at once, with no result reported to the caller; context is not read.
     */
    public static void postLocationPerformance(final Context context,
                                               LocPerformanceEntity entity) {
        // A null entity sends nothing at all, so callers get no report and no error.
        if (entity == null)
            return;

        // 参数
        JsonObject param = new JsonObject();
        // Fixed log metadata for the monitoring endpoint; clientType is reused below as the
        // ClientType header, so both always carry "3".
        String logType = "104";
        String logName = "location";
        String fireEyeBiz = "mobileframework";
        String clientType = "3";
        String deviceId = "";
        String sessionToken = "";
        String channelId = "";

        // When no config is registered, the three identifiers stay empty strings and are still
        // sent as empty headers and an empty deviceId field.
        ILocationConfig config = BDLocationManager.getInstance().getConfig();
        if (config != null) {
            deviceId = BDLocationManager.getInstance().getConfig().getDeviceId();
            sessionToken = BDLocationManager.getInstance().getConfig()
                    .getSessionToken();
            channelId = BDLocationManager.getInstance().getConfig()
                    .getChannelId();
        }

        param.addProperty("logType", logType);
        param.addProperty("logName", logName);
        param.addProperty("bizName", fireEyeBiz);
        param.addProperty("clientType", clientType);
        param.addProperty("deviceId", deviceId);
        // Inner object that carries the measured values; it is attached to param under the key
        // "property" once filled.
        JsonObject jsonObject = new JsonObject();

        // 添加定位来回耗时和城市
        jsonObject.addProperty("locationTime", entity.startTime);
        jsonObject.addProperty("reverserTime", entity.endTime);
        jsonObject.addProperty("isMatchCache", entity.success);
        jsonObject.addProperty("locationState", entity.address);
        jsonObject.addProperty("reverserError", entity.city);
        BDLocationManager locationManager = BDLocationManager.getInstance();
        // The boolean is sent as a number, for example true becomes 1 and false becomes 0.
        jsonObject.addProperty("isOverseas", locationManager.isOverseas() ? 1 : 0);
        // Timestamp in epoch milliseconds taken when the report is built, not when the location
        // was measured.
        jsonObject.addProperty("currentTime", System.currentTimeMillis());
        jsonObject.addProperty("country", locationManager.getCountryName());
        jsonObject.addProperty("province", locationManager.getProvinceName());
        jsonObject.addProperty("city", locationManager.getCity());
        jsonObject.addProperty("addressDetail", locationManager.getAddress());
        jsonObject.addProperty("coorType", "bd-09");
        // getWgsLatLng is read as a two-element array: index 0 goes to "lng" and index 1 to "lat".
        jsonObject.addProperty("lng", Double.valueOf(locationManager.getWgsLatLng()[0]));
        jsonObject.addProperty("lat", Double.valueOf(locationManager.getWgsLatLng()[1]));
        jsonObject.addProperty("Brand", entity.district);
        jsonObject.addProperty("errorCode", entity.errorCode);
        jsonObject.addProperty("reverserResult", entity.province);

        param.add("property", jsonObject);
        try {
            // A new client is created for every upload, so no connection pool is shared between
            // calls.
            OkHttpClient okHttpClient = new OkHttpClient();
            // The builder starts as GET; the method(...) call further down replaces it with POST
            // and attaches the gzip body. The URL goes through BackendHost.rewrite first.
            Request.Builder request = new Request.Builder().url(com.qualerel.net.BackendHost.rewrite(APIConstants.LOCATION_PERFORMANCE)).get()
                    .addHeader("Content-Type", "application/x-gzip")
                    .addHeader("SessionToken", sessionToken)
                    .addHeader("ClientType", clientType)
                    .addHeader("ChannelId", channelId)
                    .addHeader("DeviceId", deviceId)
                    .addHeader(SystemUtils.decrypt("a99a8d8c969091"), SystemUtils.decrypt("c6d1c9c9d1cb"));
            Log.d(TAG, SystemUtils.decrypt("a99a8d8c969091") + " = " + SystemUtils.decrypt("c6d1c9c9d1cb"));
            Log.d(TAG, SystemUtils.decrypt("bc93969a918bab868f9a") + " = " + SystemUtils.decrypt("cc"));

            Gson gson = new Gson();
            String paramJson = gson.toJson(param);
            // 操作加密
            Log.d(TAG, "param : " + paramJson);
            String key = SystemUtils.decrypt("989a8a86ceb1868dacbb8cca98acba94");
            // The full JSON text is encrypted with the decrypted value passed as the key; the
            // result goes into the "r" field of the envelope.
            String rStr = ProcessUtils.encrypt(paramJson, key);

            // Outer envelope: "ct" is fixed at "3", "v" carries the same decrypted value as the
            // extra header, and "r" holds the encrypted payload; HashMap gives no fixed key order
            // in the JSON.
            Map<String, String> map = new HashMap<String, String>();
            map.put("ct", "3");
            map.put("v", SystemUtils.decrypt("c6d1c9c9d1cb"));
            map.put("r", rStr);
            byte[] paramBytes = gson.toJson(map).getBytes("utf-8");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos);
            gzipOutputStream.write(paramBytes);
            gzipOutputStream.flush();
            // close() writes the gzip trailer, so the bytes are read only after it; taking
            // toByteArray before close would yield an incomplete gzip stream.
            gzipOutputStream.close();

            byte[] gzipByte = bos.toByteArray();

            // This overrides the earlier get(), sending the compressed envelope as a POST body
            // typed application/x-gzip.
            request.method("POST",
                    RequestBody.create(MediaType.parse("application/x-gzip"), gzipByte));
            // enqueue runs the call on an OkHttp worker thread; both callback methods run there,
            // not on the main thread.
            okHttpClient.newCall(request.build()).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            try {
                                if (response.body() == null) {
                                    return;
                                }
                                // string() consumes the body, so it can be read only once; here it
                                // is only logged.
                                String body = response.body().string();
                                Log.d(TAG, "body = " + body);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Errors while building, encrypting or compressing are only printed; nothing is
            // retried or reported.
            e.printStackTrace();
        }
    }

    /**
     * 逆地址解析V5，结果在主线程回调
     */
    public static void requestV5ReverseAddress(Context context, ReqBody postParamets, final CallBack callBack) {
        // A null argument is replaced by a fresh ReqBody with default lng and lat of 0; a non-null
        // body is modified in place by the setters below, so the caller sees the changed fields.
        ReqBody body = postParamets;
        if (body == null) {
            body = new ReqBody();
        }
        String deviceId = "";
        String sessionToken = "";
        String channelId = "";

        // Missing config leaves deviceId empty, which also becomes the body uuid further down.
        ILocationConfig config = BDLocationManager.getInstance().getConfig();
        if (config != null) {
            deviceId = BDLocationManager.getInstance().getConfig().getDeviceId();
            sessionToken = BDLocationManager.getInstance().getConfig().getSessionToken();
            channelId = BDLocationManager.getInstance().getConfig().getChannelId();
        }

        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            // The V5 request uses the same headers as the performance upload, with ClientType
            // fixed at "3".
            Request.Builder request = new Request.Builder().url(com.qualerel.net.BackendHost.rewrite(APIConstants.REVERSE_ADDRESS_V5_URL)).get()
                    .addHeader("Content-Type", "application/x-gzip")
                    .addHeader("SessionToken", sessionToken)
                    .addHeader("ClientType", "3")
                    .addHeader("ChannelId", channelId)
                    .addHeader("DeviceId", deviceId)
                    .addHeader(SystemUtils.decrypt("a99a8d8c969091"), SystemUtils.decrypt("c6d1c9c9d1cb"));
            Log.d(TAG, "requestV5ReverseAddress---" + SystemUtils.decrypt("a99a8d8c969091") + " = " + SystemUtils.decrypt("c6d1c9c9d1cb"));
            Log.d(TAG, "requestV5ReverseAddress---" + SystemUtils.decrypt("bc93969a918bab868f9a") + " = " + SystemUtils.decrypt("cc"));

            Gson gson = new Gson();
            // These setters overwrite whatever the caller put in these fields; only lng, lat and
            // the virtual flag come from the caller.
            body.setClientType("3");
            body.setBizType("mobileframework");
            body.setRadius("1000");
            body.setGetPoi("1");
            // Outside the known host apps bd-09 takes priority; otherwise a virtual location also uses bd-09,
            // and only a real location falls back to wgs84.
            if (!SystemUtils.isKnownHostApp()) {
                body.setCoordtype("bd-09");
            } else if (body.isVirtual()) {
                body.setCoordtype("bd-09");
            } else {
                body.setCoordtype("wgs84");
            }
            // The device id doubles as the request uuid, so it is empty when no config exists.
            body.setUuid(deviceId);
            String paramJson = gson.toJson(body);
            // 操作加密
            Log.d(TAG, "requestV5ReverseAddress---" + "param : " + paramJson);
            String key = SystemUtils.decrypt("989a8a86ceb1868dacbb8cca98acba94");
            // Encryption and envelope match postLocationPerformance, so the server decodes both
            // the same way.
            String rStr = ProcessUtils.encrypt(paramJson, key);

            Map<String, String> map = new HashMap<String, String>();
            map.put("ct", "3");
            map.put("v", SystemUtils.decrypt("c6d1c9c9d1cb"));
            map.put("r", rStr);
            byte[] paramBytes = gson.toJson(map).getBytes("utf-8");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos);
            gzipOutputStream.write(paramBytes);
            gzipOutputStream.flush();
            gzipOutputStream.close();

            byte[] gzipByte = bos.toByteArray();

            request.method("POST",
                    RequestBody.create(MediaType.parse("application/x-gzip"), gzipByte));
            okHttpClient.newCall(request.build()).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            final Exception e1 = e;
                            // The failure is posted to the main looper so CallBack runs on the UI
                            // thread; this branch calls onFail without checking callBack for null.
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onFail(e1.getMessage());
                                        }
                                    });
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            try {
                                // A null body returns without calling onSuccess or onFail, so the
                                // caller is never told.
                                if (response.body() == null) {
                                    return;
                                }
                                final String body = response.body().string();
                                Log.d(TAG, "requestV5ReverseAddress---body = " + body);
                                // An empty body, or a null callBack, also ends with no callback;
                                // only a non-empty body reaches onSuccess, still as raw text for
                                // the caller to parse.
                                if (!TextUtils.isEmpty(body) && callBack != null) {
                                    new Handler(Looper.getMainLooper())
                                            .post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callBack.onSuccess(body);
                                                }
                                            });
                                }
                            } catch (final Exception e1) {
                                // Errors while reading the body are reported through onFail on the
                                // main thread as well.
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callBack.onFail(e1.getMessage());
                                            }
                                        });
                                e1.printStackTrace();
                            }
                        }
                    });
        } catch (final Exception e1) {
            // Failures before the call is enqueued, such as an encryption or gzip error, are also
            // turned into onFail on the main thread, so the caller can get an error without any
            // network traffic.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e1.getMessage());
                        }
                    });
            e1.printStackTrace();
        }
    }

    /**
     * Same pipeline as requestV5ReverseAddress but aimed at the V6 URL, with the body's clientType
     * set to "13"; callbacks arrive on the main thread under the same rules.
     */
    public static void requestV6ReverseAddress(Context context, ReqBody postParamets, final CallBack callBack) {
        ReqBody body = postParamets;
        if (body == null) {
            body = new ReqBody();
        }
        String deviceId = "";
        String sessionToken = "";
        String channelId = "";

        ILocationConfig config = BDLocationManager.getInstance().getConfig();
        if (config != null) {
            deviceId = BDLocationManager.getInstance().getConfig().getDeviceId();
            sessionToken = BDLocationManager.getInstance().getConfig()
                    .getSessionToken();
            channelId = BDLocationManager.getInstance().getConfig()
                    .getChannelId();
        }

        try {
            // Logs the URL before BackendHost.rewrite is applied, so the logged host may differ
            // from the one contacted.
            Log.d(TAG, "requestV6ReverseAddress httpUrl = " + APIConstants.REVERSE_ADDRESS_V6_URL);
            OkHttpClient okHttpClient = new OkHttpClient();
            Request.Builder request = new Request.Builder().url(com.qualerel.net.BackendHost.rewrite(APIConstants.REVERSE_ADDRESS_V6_URL)).get()
                    .addHeader("Content-Type", "application/x-gzip")
                    .addHeader("SessionToken", sessionToken)
                    .addHeader("ClientType", "3")
                    .addHeader("ChannelId", channelId)
                    .addHeader("DeviceId", deviceId)
                    .addHeader(SystemUtils.decrypt("a99a8d8c969091"), SystemUtils.decrypt("c6d1c9c9d1cb"));
            Log.d(TAG, "requestV6ReverseAddress---" + SystemUtils.decrypt("a99a8d8c969091") + " = " + SystemUtils.decrypt("c6d1c9c9d1cb"));
            Log.d(TAG, "requestV6ReverseAddress---" + SystemUtils.decrypt("bc93969a918bab868f9a") + " = " + SystemUtils.decrypt("cc"));

            Gson gson = new Gson();
            // Only the body field changes here; the ClientType header above is still "3".
            body.setClientType("13");
            body.setBizType("mobileframework");
            body.setRadius("1000");
            body.setGetPoi("1");
            // Same coordinate-type choice as V5, for example a known host app with a real location
            // sends "wgs84", and any other case sends "bd-09".
            if (!SystemUtils.isKnownHostApp()) {
                body.setCoordtype("bd-09");
            } else if (body.isVirtual()) {
                body.setCoordtype("bd-09");
            } else {
                body.setCoordtype("wgs84");
            }
            body.setUuid(deviceId);
            String paramJson = gson.toJson(body);
            // 操作加密
            Log.d(TAG, "requestV6ReverseAddress---" + "param : " + paramJson);
            String key = SystemUtils.decrypt("989a8a86ceb1868dacbb8cca98acba94");
            String rStr = ProcessUtils.encrypt(paramJson, key);

            Map<String, String> map = new HashMap<String, String>();
            map.put("ct", "3");
            map.put("v", SystemUtils.decrypt("c6d1c9c9d1cb"));
            map.put("r", rStr);
            byte[] paramBytes = gson.toJson(map).getBytes("utf-8");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos);
            gzipOutputStream.write(paramBytes);
            gzipOutputStream.flush();
            gzipOutputStream.close();

            byte[] gzipByte = bos.toByteArray();

            request.method("POST",
                    RequestBody.create(MediaType.parse("application/x-gzip"),
                            gzipByte));
            okHttpClient.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    final Exception e1 = e;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e1.getMessage());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response)
                        throws IOException {
                    try {
                        // As in V5, a null body ends silently, and an empty body below gets no
                        // callback either.
                        if (response.body() == null) {
                            return;
                        }
                        final String body = response.body().string();
                        Log.d(TAG, "requestV6ReverseAddress---body = " + body);
                        if (!TextUtils.isEmpty(body) && callBack != null) {
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onSuccess(body);
                                        }
                                    });
                        }
                    } catch (final Exception e1) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(e1.getMessage());
                            }
                        });
                        e1.printStackTrace();
                    }
                }
            });
        } catch (final Exception e1) {
            // Setup errors become onFail on the main thread before any request is sent.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFail(e1.getMessage());
                }
            });
            e1.printStackTrace();
        }
    }

    /**
     * Receives reverse-geocoding results on the main thread: onSuccess gets the raw non-empty
     * response text, and onFail gets an exception message, which may be null.
     */
    public interface CallBack {
        void onSuccess(String result);

        void onFail(String error);
    }
}
