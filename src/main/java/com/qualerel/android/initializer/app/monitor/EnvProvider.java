/*
 * Gives the trace log sender details of the running environment: OS and device, carrier, account,
 * location, app version, build type, memory, root status and first-launch data. Most values are
 * read on each call from Build, TelephonyManager, AccountManager, MemoryCache and the global
 * shared preferences. appInstallTime is the only method that writes: if no time is stored, it
 * saves the current time under app_first_launch_time. isFirstLaunch reads that same key, so it
 * reports "1" until appInstallTime has run once.
 */
package com.qualerel.android.initializer.app.monitor;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.config.Config;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.logsender.trace.IEnvProvider;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EnvProvider implements IEnvProvider {

    @Override
    public String mobileVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String deviceName() {
        return Build.MODEL;
    }

    @Override
    public String carrier() {
        TelephonyManager telephonyManager = (TelephonyManager) TongChengApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager maps to -1, which is not SIM_STATE_READY, so the method
        // returns the empty string. The operator code is read only from a ready SIM.
        int simState = telephonyManager == null ? -1 : telephonyManager.getSimState();
        String simOperator = "";
        if (simState == TelephonyManager.SIM_STATE_READY) {
            simOperator = telephonyManager.getSimOperator();// 获取运营商代码
        }
        return simOperator;
    }

    @Override
    public String phoneNumber() {
        return AccountManager.INSTANCE.mobile();
    }

    @Override
    public Map city() {
        // When no place is cached, an empty map is returned rather than null. lon and lat are
        // stored as boxed numbers.
        Map common = new HashMap();
        PlaceInfo placeInfo = MemoryCache.Instance.getLocationPlace();
        if (placeInfo != null) {
            common.put("cityName", placeInfo.getCityName());
            common.put("lon", placeInfo.getLongitude());
            common.put("lat", placeInfo.getLatitude());
        }
        return common;
    }

    @Override
    public String deviceId() {
        return ClientIdManager.getDeviceId();
    }

    @Override
    public String refId() {
        return MemoryCache.Instance.getRefId();
    }

    @Override
    public String appVersion() {
        return AppUtils.getVersionName(TongChengApplication.getApplication().getApplicationContext());
    }

    @Override
    public String memberId() {
        return AccountManager.INSTANCE.memberId();
    }

    @Override
    public String breakout() {
        return isDeviceRooted() ? "1" : "0";
    }



    private static boolean isDeviceRooted() {
        // Checks the two su paths in turn. The device counts as rooted only when a path exists and
        // isSuExecutable accepts it.
        if(new File("/system/bin/su").exists() && isSuExecutable("/system/bin/su")) {
            return true;
        }
        return new File("/system/xbin/su").exists() && isSuExecutable("/system/xbin/su") ? true : false;
    }

    /**
     * 判断手机某路径可执行文件是否有root权限
     */
    private static boolean isSuExecutable(String filePath) {
        Process process = null;
        boolean isSuExecutable;

        try {
            // Runs ls -l on the path and reads the first output line. Its fourth character is the
            // owner-execute slot of the mode string: "-rwsr-xr-x" has 's' there and "-rw-r--r--"
            // has '-'.
            process = Runtime.getRuntime().exec("ls -l " + filePath);

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            // A null line, a line shorter than four characters or any other flag gives false, and
            // an IOException from exec or the read also gives false.
            if(line != null && line.length() >= 4) {
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x') {
                    isSuExecutable = true;
                    return isSuExecutable;
                }
            }

            isSuExecutable = false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The process is destroyed on every exit path, including the early return inside the
            // try.
            if (process != null) {
                process.destroy();
            }
        }
        return isSuExecutable;

    }
    @Override
    public String buildType() {
        if (BuildConfigHelper.isReleaseBuild()) {
            return "release";
        } else {
            return "debug";
        }
    }

    @Override
    public String maxUsageMem() {
        //最大分配内存
        DecimalFormat dcmFormat = new DecimalFormat("0");
        double d = Runtime.getRuntime().maxMemory();
        // maxMemory is in bytes, so dividing by 1024 twice gives megabytes, and the "0" pattern
        // rounds to a whole number. For example, 268435456 bytes becomes "256MB".
        double maxMemory = d / 1024.0 / 1024.0;
        return dcmFormat.format(maxMemory) + "MB";
    }

    @Override
    public String serviceVersion() {
        return Config.version;
    }

    @Override
    public String isFirstLaunch() {
        SharedPreferencesHelper helper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(TongChengApplication.getApplication().getApplicationContext());
        String recordTime = helper.getString("app_first_launch_time", "");
        return TextUtils.isEmpty(recordTime) ? "1" : "0";
    }

    @Override
    public String appInstallTime() {
        SharedPreferencesHelper helper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(TongChengApplication.getApplication().getApplicationContext());
        String installTime = helper.getString("app_first_launch_time", "");
        // An empty stored value means no launch time has been recorded yet. The current time is
        // formatted as yyyy-MM-dd HH:mm:ss, committed and returned, so later calls return that
        // stored string.
        if (TextUtils.isEmpty(installTime)) {
            Date curDate = DateGetter.getInstance().getCurrentDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            installTime = simpleDateFormat.format(curDate);
            helper.putString("app_first_launch_time", installTime);
            helper.commit();
            return installTime;
        }
        return installTime;
    }

    @Override
    public String isActivePush() {
        SharedPreferencesHelper helper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(TongChengApplication.getApplication());
        // Defaults to true, so a missing key reports "1".
        boolean isActivePush = helper.getBoolean("com.qualerel.android.common.local_push_toggle", true);
        return isActivePush ? "1" : "0";
    }


    @Override
    public String mobilePlatform() {
        return "Android";
    }

    @Override
    public String pushToken() {
        return "";
    }
}
