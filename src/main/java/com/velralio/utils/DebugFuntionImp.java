package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.common.utils.DebugInterface;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试工具的实现：服务地址保存在 server_url 偏好中，各开关保存在 debug_function 偏好中。
 */
public class DebugFuntionImp implements DebugInterface {
    private static final String KEY_LOG = "logStatus";
    private static final String KEY_HOTEL = "newHotel";
    private static final String KEY_TRAIN = "trainOnline";
    private static final String KEY_LAULTU = "lauLtu";
    private static final String KEY_RN = "rn";
    private static final String KEY_RN_LOAD = "rnLoad";
    private static final String KEY_SAVIOR = "savior";

    private final Context context;
    private Object lauLtuUrls;
    private Object result;

    public DebugFuntionImp(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("debug_function", Context.MODE_PRIVATE);
    }

    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.apply();
    }

    @Override
    public void setServerUrl(String serverUrl) {
        context.getSharedPreferences("server_url", Context.MODE_PRIVATE).edit().putString("serverurl", serverUrl).apply();
        Utils.setServerUrl(serverUrl);
    }

    @Override
    public String getServerUrl() {
        return AppConstants.apiBaseUrl;
    }

    @Override
    public String getDeviceID() {
        return Utils.getClientId(context);
    }

    /** 0 不写日志，1 写到服务端，2 写到 SD 卡 */
    @Override
    public int getLogStatus() {
        return prefs().getInt(KEY_LOG, 0);
    }

    @Override
    public void LogWriteServer() {
        put(KEY_LOG, 1);
    }

    @Override
    public void LogWriteSD() {
        put(KEY_LOG, 2);
    }

    @Override
    public void customClick() {
        result = prefs().getAll();
    }

    /** 1 新版酒店，0 旧版酒店 */
    @Override
    public int getHotelStatus() {
        return prefs().getBoolean(KEY_HOTEL, true) ? 1 : 0;
    }

    @Override
    public void newHotel() {
        put(KEY_HOTEL, true);
    }

    @Override
    public void oldHotel() {
        put(KEY_HOTEL, false);
    }

    @Override
    public boolean getTrainStatus() {
        return prefs().getBoolean(KEY_TRAIN, true);
    }

    @Override
    public void trainForward() {
        put(KEY_TRAIN, false);
    }

    @Override
    public void trainONline() {
        put(KEY_TRAIN, true);
    }

    @Override
    public void openLauLtu() {
        put(KEY_LAULTU, true);
    }

    @Override
    public void closeLauLtu() {
        put(KEY_LAULTU, false);
    }

    @Override
    public boolean getLauLtuStatus() {
        return prefs().getBoolean(KEY_LAULTU, false);
    }

    @Override
    public <T> void setLauLtu(T urls) {
        lauLtuUrls = urls;
    }

    @Override
    public void gotoH5(String url, Context context) {
        URLBridge.createOuterRouter(url).route(context);
    }

    @Override
    public void openRN() {
        put(KEY_RN, true);
    }

    @Override
    public void closeRN() {
        put(KEY_RN, false);
    }

    @Override
    public boolean getRNstatus() {
        return prefs().getBoolean(KEY_RN, false);
    }

    @Override
    public void openRNload() {
        put(KEY_RN_LOAD, true);
    }

    @Override
    public void closeRNload() {
        put(KEY_RN_LOAD, false);
    }

    @Override
    public boolean getRNLoadStatus() {
        return prefs().getBoolean(KEY_RN_LOAD, false);
    }

    @Override
    public Object getResult() {
        return result;
    }

    /** 记录的埋点(最近的设置项)列表 */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getMvtLogList() {
        List<String> list = new ArrayList<>();
        if (lauLtuUrls != null) {
            list.add(String.valueOf(lauLtuUrls));
        }
        return (T) list;
    }

    @Override
    public void openSavior() {
        put(KEY_SAVIOR, true);
    }

    @Override
    public void closeSavior() {
        put(KEY_SAVIOR, false);
    }

    @Override
    public boolean getSaviorStatus() {
        return prefs().getBoolean(KEY_SAVIOR, true);
    }
}
