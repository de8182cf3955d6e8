/*
 * Manages the client id. It reads the id from the memory cache, falling back to global
 * preferences, and stores new ids in both. It fetches a fresh id by sending a hashed device
 * profile to the client-id web service on a background wrapper. The profile joins device id, OS
 * version, screen metrics, model and serial with pipes.
 */
package com.qualerel.android.module.clientid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.android.module.clientid.entity.reqbody.GetClientIdReqBody;
import com.qualerel.android.module.clientid.entity.resbody.GetClientIdResBody;
import com.qualerel.android.module.clientid.entity.webservice.ClientIdParameter;
import com.qualerel.crypto.Generator;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.Track;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;
import com.qualerel.utils.ui.WindowUtils;

public class ClientIdManager {

    /**
     * An MD5 digest function passed to Generator.hashWithSecret to hash the device profile.
     */
    private static final Generator.Handler hashHandler = new Generator.Handler() {
        @Override
        public String hash(String data) {
            return MD5.encrypt(data);
        }
    };

    public static String getClientId() {
        // While the cache is empty, the stored id (or the default) is loaded into it. Later reads
        // then return the cached value while it stays non-empty.
        if (TextUtils.isEmpty(MemoryCache.Instance.clientId)) {
            MemoryCache.Instance.clientId = GlobalSharedPrefsUtils.getGlobalSharedPrefs(TongChengApplication
                    .getApplication()).getString("client_id", "00000000000000000000");
        }
        return MemoryCache.Instance.clientId;
    }

    public static void saveClientId(String clientId) {
        // Empty or null ids are ignored, so a bad response cannot overwrite a stored id.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        // Memory is updated before preferences, so getClientId returns the new id right away.
        MemoryCache.Instance.clientId = clientId;
        SharedPreferencesHelper sharedPreferencesHelper = GlobalSharedPrefsUtils.getGlobalSharedPrefs
                (TongChengApplication.getApplication());
        sharedPreferencesHelper.putString("client_id", clientId);
        sharedPreferencesHelper.commit();
    }

    /**
     * Only the hash of the profile goes in the request body, never the raw string. The result is
     * delivered to requestCallback through the background wrapper.
     */
    public static void requestClientId(Context context, IRequestListener requestCallback) {
        GetClientIdReqBody reqBody = new GetClientIdReqBody();
        reqBody.deviceProfile = hashDeviceProfile(context.getApplicationContext());
        Requester requester = RequesterFactory.create(new WebService(ClientIdParameter.GET_CLIENT_ID),
                reqBody);
        WrapperFactory.backgroundWrapper().sendRequest(requester, requestCallback);
    }

    /**
     * 请求新的 client_id，成功后保存
     */
    public static void fetchClientId(Context context) {
        // Only success is handled here. On failure, the previously stored id stays in use.
        requestClientId(context, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                GetClientIdResBody resBody = response.getResponseBody(GetClientIdResBody.class);
                if (resBody != null && !TextUtils.isEmpty(resBody.clientId)) {
                    saveClientId(resBody.clientId);
                }
            }
        });
    }

    /**
     * Each field is trimmed and null becomes "", so the string always has five fields. With a
     * context it looks like "abc|13|1080*2400*420|Pixel|XYZ"; with a null context it becomes
     * "|13||Pixel|XYZ".
     */
    public static String getDeviceProfile(Context context) {
        String deviceId = "";
        String resolution = "";
        if (context != null) {
            deviceId = trimToEmpty(DeviceUtils.getDeviceId(context));
            resolution = WindowUtils.getScreenWidth(context) + "*" + WindowUtils.getScreenHeight(context) + "*" +
                    WindowUtils.getScreenDensityDpi(context);
        }
        String os = trimToEmpty(DeviceUtils.getOsVersion());
        String model = trimToEmpty(Build.MODEL);
        String serial = trimToEmpty(Build.SERIAL);
        return deviceId + "|" + os + "|" + resolution + "|" + model + "|" + serial;
    }

    private static String hashDeviceProfile(Context context) {
        return Generator.hashWithSecret(getDeviceProfile(context), hashHandler);
    }

    /**
     * A device id saved under "deviceid" in global preferences takes priority. Otherwise the
     * tracking library's id is returned, and this method does not save it.
     */
    public static String getDeviceId() {
        Context context = TongChengApplication.getApplication().getApplicationContext();
        String deviceId = GlobalSharedPrefsUtils.getGlobalSharedPrefs(context)
                .getString("deviceid", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Track.getDeviceId(context);
        }
        return deviceId;
    }

    private static String trimToEmpty(String object) {
        return object == null ? "" : object.trim();
    }
}
