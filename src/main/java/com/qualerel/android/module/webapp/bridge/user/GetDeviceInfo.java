/*
 * Answers a web page's request for device information by collecting account, device, location,
 * A/B-test and tracking data into one callback object, serializing it to JSON and returning it
 * through the bridge callback. The call method builds one AdClientInfo and passes it to the
 * device, location and tracking builders so they all read the same snapshot. getDeviceInfo gathers
 * most fields itself, then hands camera resolution ranges and root detection to helpers in this
 * class, while the storage helpers report kilobytes from StatFs. Values are strings, with flags
 * encoded as "1" or "0".
 */
package com.qualerel.android.module.webapp.bridge.user;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Size;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.qualerel.abtest.ABTest;
import com.qualerel.android.account.AccountManager;
import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.config.Config;
import com.qualerel.android.global.ADClientInfoUtil;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.global.entity.AdClientInfo;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.android.module.webapp.entity.user.cbdata.DeviceInfoObject;
import com.qualerel.android.module.webapp.entity.user.cbdata.GetDeviceInfoCBData;
import com.qualerel.android.module.webapp.entity.user.cbdata.LocationInfoObject;
import com.qualerel.android.module.webapp.entity.user.cbdata.MemberInfoObject;
import com.qualerel.android.module.webapp.entity.user.cbdata.TrackInfoObject;
import com.qualerel.android.module.webapp.entity.user.params.H5LoginParamsObject;
import com.qualerel.android.serv.R;
import com.qualerel.immersion.cutout.CutoutDetector;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.location.LocationClient;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.track.TraceTag;
import com.qualerel.track.Track;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.Network;
import com.qualerel.utils.ui.WindowUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 获取设备信息
 *
 */
public class GetDeviceInfo extends BaseBridgeFun {
    public interface MemberInfoListener {
        void callback(MemberInfoObject memberInfo);
    }

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        H5CallTObject<H5LoginParamsObject> getDeviceInfoObject = wrapper.getH5CallContentObject(H5LoginParamsObject.class);
        // A request whose content cannot be parsed ends here with no callback, so the page gets no
        // reply at all.
        if (getDeviceInfoObject == null) {
            return;
        }

        if (getDeviceInfoObject.param != null && !TextUtils.isEmpty(getDeviceInfoObject.param.cacheType)) {
            String cacheType = getDeviceInfoObject.param.cacheType;
        }

        GetDeviceInfoCBData data = new GetDeviceInfoCBData();
        // Built once from the application context and shared by the device, location and tracking
        // builders below.
        AdClientInfo clientInfo = AdClientInfo.build(TongChengApplication.getApplication());
        data.memberInfo = getMemberInfo();
        data.deviceInfo = getDeviceInfo(TongChengApplication.getApplication(), clientInfo);
        data.locationInfo = getLocationInfoObject(clientInfo);
        // A single abId fills abValue; this must run after getDeviceInfo because it writes into
        // the object that method returns.
        if (getDeviceInfoObject.param != null && !TextUtils.isEmpty(getDeviceInfoObject.param.abId)) {
            String abId = getDeviceInfoObject.param.abId;
            data.deviceInfo.abValue = ABTest.getAbValue(TongChengApplication.getApplication(), abId);
        }
        // Each id in abIds becomes a map key with its looked-up value, and repeated ids collapse
        // into one entry; this is independent of abId, so one request may fill both abValue and
        // abValues.
        if (getDeviceInfoObject.param != null && getDeviceInfoObject.param.abIds != null && !getDeviceInfoObject.param.abIds.isEmpty()) {
            HashMap<String, String> map = new HashMap<>();
            for (String abId : getDeviceInfoObject.param.abIds) {
                map.put(abId, ABTest.getAbValue(TongChengApplication.getApplication(), abId));
            }
            data.deviceInfo.abValues = map;
        }

        data.deviceInfo.systemNotifySwitch = "1";
        // Uses the bridge environment's context rather than the application; isPushOpened reports
        // false when that context is null.
        data.deviceInfo.appNotifySwitch = isPushOpened(env.context) ? "1" : "0";
        data.trackInfo = getTrackInfo(clientInfo);
        // Copied from the environment's attribute map; when the key is absent the field is null.
        data.tcwvshare = (String) env.getAttributes().get("tcwvshare");
        String json = JsonHelper.getInstance().toJson(data);
        // The reply is routed by the plugin and tag names from the request, plus the page's
        // tagname when params were sent and null otherwise.
        callBack.onResult(getDeviceInfoObject.CBPluginName, getDeviceInfoObject.CBTagName, getDeviceInfoObject.param != null ? getDeviceInfoObject.param.tagname : null, json);
    }

    /**
     * Fills member fields only for a logged-in account; otherwise an empty object is returned, so
     * memberInfo is never null in the reply.
     */
    private MemberInfoObject getMemberInfo() {
        MemberInfoObject memberInfo = new MemberInfoObject();
        if (AccountManager.INSTANCE.isLogin()) {
            memberInfo.memberId = AccountManager.INSTANCE.memberId();
            memberInfo.memberIdNew = AccountManager.INSTANCE.memberIdNew();
            memberInfo.loginName = AccountManager.INSTANCE.loginName();
            memberInfo.mobile = AccountManager.INSTANCE.mobile();
        }
        return memberInfo;
    }

    /**
     * Most values come from the passed application context, but the nav bar height, cutout flag
     * and screen-secure step read env.context. Failures in the optional telephony and resource
     * reads are caught so the rest of the object is still filled.
     */
    private DeviceInfoObject getDeviceInfo(Context context, AdClientInfo clientInfo) {
        DeviceInfoObject deviceInfo = new DeviceInfoObject();
        deviceInfo.deviceId = ClientIdManager.getDeviceId();
        deviceInfo.appVersionNumber = Config.version;
        deviceInfo.appOutVersionNumber = AppUtils.getVersionName(context);
        deviceInfo.appVersionType = "android";
        deviceInfo.refid = MemoryCache.Instance.getRefId();
        deviceInfo.screenWidth = clientInfo.screenWidth;
        deviceInfo.screenHeight = clientInfo.screenHeight;
        deviceInfo.screenDensity = clientInfo.screenDensity;
        deviceInfo.make = Build.MANUFACTURER;
        // Both disk values are kilobytes of the data directory, turned into strings.
        deviceInfo.totalDiskSpace = getTotalInternalMemorySize() + "";
        deviceInfo.freeDiskSpace = getAvailableInternalMemorySize() + "";
        // An exception anywhere in this block skips its remaining assignments, such as
        // navBarHeightPx and viewMode, but the method carries on with the fields below.
        try {
            String osVersion = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            // Packs OS version, model and network code as key^value pairs separated by commas; on
            // Android 10 the first pair reads "4^10".
            deviceInfo.extend = String.format("4^%s,5^%s,6^%s", osVersion, model, Network.getNetworkCode(null));
            deviceInfo.deviceName = model;
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {

                String imei = null;

                // The inner catch keeps a refused identifier read from aborting the outer block;
                // imei stays null then.
                try {
                    imei = tm.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceInfo.imei = imei;
            }
            // Taken from the action bar height dimension in pixels, resolved through env.context.
            deviceInfo.navBarHeightPx = "" + env.context.getResources().getDimensionPixelSize(R.dimen.tc_actionbar_height);
            deviceInfo.viewMode = "1";
        } catch (Exception e) {
        }


        deviceInfo.pushInfo = MemoryCache.Instance.pushInfo;
        deviceInfo.cityId = MemoryCache.Instance.getLocationPlace().getCityId();
        deviceInfo.cityName = MemoryCache.Instance.getLocationPlace().getCityName();
        deviceInfo.OSVer = Build.VERSION.RELEASE;
        PackageManager pm = AppUtils.getPackageManager(context);
        int applicationCount = 0;
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        // Counts packages whose FLAG_SYSTEM bit is clear, so system packages are left out of
        // appAmt.
        for (PackageInfo packageInfo : packInfos) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                applicationCount++;
            }
        }
        deviceInfo.appAmt = applicationCount + "";
        ActivityManager am = AppUtils.getActivityManager(context);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes, so dividing by 1024 reports kilobytes: 2,147,483,648 bytes become
        // "2097152".
        deviceInfo.freeRAM = memoryInfo.availMem / 1024 + "";

        String iccid = null;

        // Each SIM identifier read is wrapped separately, so a failure or null leaves that field
        // as an empty string rather than null.
        try {
            iccid = AppUtils.getTelephonyManager(context).getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceInfo.iccid = iccid == null ? "" : iccid;

        String imsi = null;
        try {
            imsi = AppUtils.getTelephonyManager(context).getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        deviceInfo.imsi = imsi == null ? "" : imsi;
        deviceInfo.ip = Network.getIpAddress();
        deviceInfo.isRoot = isRoot() ? "1" : "0";
        // Latitude and longitude from LocationClient's place info are turned into strings as they
        // stand.
        deviceInfo.lat = "" + LocationClient.getPlaceInfo().getLatitude();
        deviceInfo.lon = "" + LocationClient.getPlaceInfo().getLongitude();
        deviceInfo.screenSize = String.valueOf(WindowUtils.getScreenWidth(context)) + "x"
                + String.valueOf(WindowUtils.getScreenHeight(context));
        // Stays 0 below API 21, where no battery capacity is read.
        float soc = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            soc = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        // Capacity is a percentage, so 85 becomes "0.85"; a reading of 0, or any device below API
        // 21, gives an empty string.
        deviceInfo.soc = soc / 100 > 0 ? "" + (soc / 100) : "";
        // Date and time are formatted in the default time zone from two separate Calendar reads.
        deviceInfo.systemDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        deviceInfo.systemTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        Calendar cal = Calendar.getInstance();
        // rawOffset is in milliseconds and ignores daylight saving. For +8h (28,800,000 ms) the
        // text is "ID (GMT+8) offset 28800"; negative offsets carry their own minus sign, and
        // integer division drops half hours, so +5:30 shows GMT+5.
        int offset = cal.getTimeZone().getRawOffset();
        deviceInfo.systemTimezone = cal.getTimeZone().getID() + " (GMT" + ((offset >= 0) ? "+" : "") + ((offset / 3600 / 1000)) + ") offset " + offset / 1000;

        deviceInfo.statusBarHeightPx = "" + WindowUtils.getStatusBarHeight(context);

        // Only reports whether READ_SMS is granted; no messages are read here.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
        deviceInfo.msgCompetence = hasPermission ? "1" : "0";

        // Brightness is divided by 255 and formatted to two decimals, so 128 gives "0.50".
        deviceInfo.screenBrightness = new DecimalFormat("0.00").format(((float) DeviceUtils.getScreenBrightness(context)) / 255);
        deviceInfo.charging = DeviceUtils.isCharging(context) ? "1" : "0";

        // Cutout detection needs an Activity, so with any other context hasCutOut is left unset.
        if (env.context instanceof Activity) {
            deviceInfo.hasCutOut = new CutoutDetector().hasCutout((Activity) env.context) ? "1" : "0";
        }

        // Channel and advertising identifiers come from the expansion object held by
        // ADClientInfoUtil.
        ADClientInfoUtil.IADClientInfoExpand adClientInfoExpand = ADClientInfoUtil.getInstance().getClientInfoExpand();
        deviceInfo.merchantChannelId = adClientInfoExpand.getMerchantChannelId();
        deviceInfo.adid = adClientInfoExpand.getAdid();
        deviceInfo.oaid = adClientInfoExpand.getOaid();

        // getCameraInfo writes its resolution ranges into deviceInfo in place, using the
        // application context.
        getCameraInfo(deviceInfo, context);
        getScreenSecureInfo(deviceInfo, env.context);

        return deviceInfo;
    }

    private void getScreenSecureInfo(DeviceInfoObject deviceInfo, Context context) {
        boolean isActionBarActivity = context instanceof BaseActionBarActivity;
    }

    /**
     * Adds two strings each to photoResolutionRanges and videoResolutionRanges, the first and last
     * entry of each size list. On API 21 and later the sizes of every camera are merged and sorted
     * widest first; on older releases the legacy Camera lists are used. Exceptions are printed and
     * skip the remaining steps.
     */
    private void getCameraInfo(DeviceInfoObject deviceInfo, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                List<Size> pictureList = new ArrayList<>();
                List<Size> videoList = new ArrayList<>();
                String[] cameraIds = cm.getCameraIdList();
                for (String cameraId : cameraIds) {
                    CameraCharacteristics characteristics = cm.getCameraCharacteristics(cameraId);
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null) {
                        // JPEG sizes stand for photos and MediaRecorder sizes for video; cameras
                        // without a configuration map add nothing.
                        Collections.addAll(pictureList, map.getOutputSizes(ImageFormat.JPEG));
                        Collections.addAll(videoList, map.getOutputSizes(MediaRecorder.class));
                    }
                }
                // Descending width: widths 4000, 640 and 1920 come out as 4000, 1920, 640, so
                // index 0 is the widest and the last the narrowest; the sort is stable, so equal
                // widths keep their merged order.
                Collections.sort(pictureList, new Comparator<Size>() {
                    @Override
                    public int compare(Size lhs, Size rhs) {
                        return compareWidthDescending(lhs, rhs);
                    }

                    public int compareWidthDescending(Size lhs, Size rhs) {
                        return rhs.getWidth() - lhs.getWidth();
                    }
                });
                Collections.sort(videoList, new Comparator<Size>() {
                    @Override
                    public int compare(Size lhs, Size rhs) {
                        return compareWidthDescending(lhs, rhs);
                    }

                    public int compareWidthDescending(Size lhs, Size rhs) {
                        return rhs.getWidth() - lhs.getWidth();
                    }
                });
                // Both branches only add when sizes exist; Size.toString gives the same
                // WIDTHxHEIGHT form the legacy branch builds by hand.
                if (pictureList.size() > 0) {
                    deviceInfo.photoResolutionRanges.add(pictureList.get(0).toString());
                    deviceInfo.photoResolutionRanges.add(pictureList.get(pictureList.size() - 1).toString());
                }
                if (videoList.size() > 0) {
                    deviceInfo.videoResolutionRanges.add(videoList.get(0).toString());
                    deviceInfo.videoResolutionRanges.add(videoList.get(videoList.size() - 1).toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //Android版本小于5.0 使用过时的android.hardware.Camera
            Camera mCamera = null;
            try {
                // Opens the first back-facing camera, or gets null when the device has none.
                mCamera = Camera.open();
                if (mCamera != null) {
                    Camera.Parameters parameters = mCamera.getParameters();
                    List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
                    List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
                    // Unlike the camera2 branch these lists are not sorted; the first and last
                    // sizes in the order returned are reported.
                    if (!ListUtils.isEmpty(pictureSizes)) {
                        Camera.Size size = pictureSizes.get(0);
                        deviceInfo.photoResolutionRanges.add(size.width + "x" + size.height);
                        size = pictureSizes.get(pictureSizes.size() - 1);
                        deviceInfo.photoResolutionRanges.add(size.width + "x" + size.height);
                    }
                    if (!ListUtils.isEmpty(videoSizes)) {
                        Camera.Size size = videoSizes.get(0);
                        deviceInfo.videoResolutionRanges.add(size.width + "x" + size.height);

                        size = videoSizes.get(videoSizes.size() - 1);
                        deviceInfo.videoResolutionRanges.add(size.width + "x" + size.height);
                    }
                    // Returning here still runs the finally block, so the camera is released on
                    // success as well as on failure.
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCamera != null) {
                    mCamera.release();
                }
            }
        }
    }


    /**
     * Copies the region fields straight from the shared AdClientInfo snapshot.
     */
    private LocationInfoObject getLocationInfoObject(AdClientInfo clientInfo) {
        LocationInfoObject locationInfo = new LocationInfoObject();
        locationInfo.country = clientInfo.country;
        locationInfo.province = clientInfo.province;
        locationInfo.city = clientInfo.city;
        locationInfo.region = clientInfo.region;
        locationInfo.cityId = clientInfo.cityId;
        return locationInfo;
    }

    /**
     * @param context
     * @return true-开启 false-关闭
     * @Description: 获取当前通知权限状态
     */
    public static boolean isPushOpened(Context context) {
        // A null context counts as disabled instead of reaching NotificationManagerCompat.
        if (context == null) {
            return false;
        }
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }

    /**
     * 获取埋点公共参数
     *
     * @return
     */
    private TrackInfoObject getTrackInfo(AdClientInfo clientInfo) {
        // Combines fixed app key and version values, session data from Track, identity fields from
        // the shared AdClientInfo and the current network type.
        TrackInfoObject trackInfo = new TrackInfoObject();
        trackInfo.appKey = "1";
        trackInfo.appVersion = "1";
        trackInfo.sessionId = Track.getInstance(env.context).getSessionId();
        trackInfo.sessionCount = Track.getInstance(env.context).getStartCount() + "";
        trackInfo.package_name = clientInfo.packageName;
        trackInfo.app_name = clientInfo.appName;
        trackInfo.device_type = clientInfo.deviceType;
        trackInfo.network = Network.getNetworkType(env.context);
        // trackTag and wakeRefid are only set when a value exists, so an empty tag or missing wake
        // id leaves them at their defaults.
        String tag = TraceTag.buildTag();
        if (!TextUtils.isEmpty(tag)) {
            trackInfo.trackTag = tag;
        }
        if (MemoryCache.Instance.getWakeRefId() != null) {
            trackInfo.wakeRefid = MemoryCache.Instance.getWakeRefId();
        }
        return trackInfo;
    }

    /**
     * 获取手机内部总的存储空间
     *
     * @return
     */
    public static long getTotalInternalMemorySize() {
        // 获得手机内部存储空间
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Multiplying before dividing keeps precision in long arithmetic: 1,000,000 blocks of 4096
        // bytes give 4,000,000 KB.
        return totalBlocks * blockSize / 1024;
    }

    /**
     * 获取手机内部可用空间大小
     *
     * @return
     */
    public static long getAvailableInternalMemorySize() {
        // 获得手机内部存储空间
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Counts only the blocks available to apps, which can be fewer than the free blocks, then
        // converts to kilobytes the same way.
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize / 1024;
    }


    /**
     * 通过调用<code>isExecutable("/system/bin/su")</code>来判断手机是否已经ROOT
     */
    static boolean isRoot() {
        // Checks both su locations; the exists test avoids spawning ls for a missing file, and
        // either path being executable is enough.
        return (new File("/system/bin/su").exists() && isExecutable("/system/bin/su"))
                || (new File("/system/xbin/su").exists() && isExecutable("/system/xbin/su"));
    }


    /**
     * 判断手机文件是否存在并有执行权限
     *
     * @param filePath 文件路径
     * @return 是否存在并有执行权限
     */
    private static boolean isExecutable(String filePath) {
        Process p = null;
        try {
            // Depends on the ls -l output format and reads only its first line.
            p = Runtime.getRuntime().exec("ls -l " + filePath);

            // 获取返回内容
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = in.readLine();
            if (line != null && line.length() >= 4) {
                // Index 3 is the owner execute position in a permission string such as
                // "-rwsr-xr-x", where 's' means setuid with execute and 'x' plain execute.
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            // Only IOException is caught; the process is destroyed in finally whether or not a
            // line was read.
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

}
