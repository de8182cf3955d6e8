/*
 * Produces a device identifier and keeps it in memory, in a private preferences file and in a text
 * file on storage. getDeviceId tries those stores in that order and builds a new id only when all
 * three are empty. It prefers the Android ID, then the WLAN MAC, then the IMEI, and falls back to
 * a random UUID. A new id is combined with build fields and the serial, MD5-hashed, salted and
 * AES-encrypted with a fixed key before it is saved to both stores. MAC and IMEI lookups run only
 * after DeviceInfoUtil reports the privacy policy agreed and the needed permissions are granted.
 */
package com.velralio.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.velralio.base.utils.encrypt.AESUtil;
import com.velralio.base.utils.encrypt.Base64;
import com.velralio.base.utils.encrypt.MD5;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备、用户唯一标识工具类
 */
public class DeviceIdTools {

    /**
     * Empty until resolved; once set, getDeviceId returns it without touching storage.
     */
    private static String deviceId = "";
    private static String cachedPackageName = "";
    private static String prefFileName = "te_user_device_id";
    private static String deviceIdKey = "te_device_id";
    private static String deviceIdSuffix = "_teDeviceId";
    /**
     * When true, the file name is replaced by its MD5 hex digest.
     */
    private static boolean useMd5 = true;

    private static String getDeviceIdFilePath(Context context) {
        StringBuilder fileNameBuilder = new StringBuilder();
        // The path is root + "/" + name + ".txt", where name is the package name plus
        // "_teDeviceId", hashed when useMd5 is set.
        fileNameBuilder.append(getCachedPackageName(context)).append(deviceIdSuffix);
        String fileName = fileNameBuilder.toString();
        if (useMd5) {
            fileName = MD5.md5Hex(fileName);
        }
        return getStorageRootPath() + "/" + fileName + ".txt";
    }

    public static String getDeviceId(Context appContext) {
        // The do/while(false) works as a block that each break leaves early, skipping generation
        // and saving when a stored id is found.
        do {
            if (!TextUtils.isEmpty(deviceId)) {
                break;
            }
            SharedPreferences preferenceManager = appContext.getApplicationContext()
                    .getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
            try {
                if (preferenceManager != null) {
                    // An id loaded from preferences or from the file is already in its final
                    // encrypted form and is returned as is.
                    deviceId = preferenceManager.getString(deviceIdKey, null);
                    //优先取sharedPreference里面的
                    if (!TextUtils.isEmpty(deviceId)) {
                        break;
                    }
                }
                deviceId = readDeviceIdFromFile(appContext);
                if (!TextUtils.isEmpty(deviceId)) {
                    break;
                }
                String androidId = getAndroidId(appContext);
                String mac = getMacAddress(appContext);
                String imei = getImei(appContext);
                // The first source that passes its check wins; an exception in any lookup jumps
                // past the rest with deviceId possibly null.
                if (isValidAndroidId(androidId)) {
                    deviceId = androidId;
                } else if (isValidMacAddress(mac)) {
                    deviceId = mac;
                } else if (isValidImei(imei)) {
                    deviceId = imei;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no source, a random UUID is used, which differs on every run; a found source
            // becomes a name-based UUID, so the same input always gives the same UUID.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            } else {
                try {
                    if (deviceId != null) {
                        deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes("utf-8")).toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    deviceId = UUID.randomUUID().toString();
                    e.printStackTrace();
                }
            }
            // Build fields are appended after "/" before hashing, so the same source on a
            // different model or serial gives a different id.
            deviceId = deviceId + "/" + getDeviceInfoString(appContext);
            deviceId = MD5.md5Hex(deviceId);
            deviceId = encryptDeviceId(deviceId);

            if (preferenceManager != null) {
                // apply writes asynchronously; the file copy below also needs storage permission.
                preferenceManager.edit().putString(deviceIdKey, deviceId).apply();
            }
            writeDeviceIdToFile(appContext, deviceId);
        } while (false);
        return deviceId;
    }

    public static boolean isValidAndroidId(String androidId) {
        // Rejects empty values and one fixed constant.
        return !TextUtils.isEmpty(androidId)
                && !"9774d56d682e549c".equals(androidId) && isValidId(androidId);
    }

    private static boolean isValidMacAddress(String mac) {
        // The placeholder that the MAC readers return on failure counts as invalid, so an
        // unreadable MAC moves on to the IMEI.
        return !TextUtils.isEmpty(mac)
                && !"02:00:00:00:00:00".equals(mac) && isValidId(mac);
    }

    private static boolean isValidImei(String imei) {
        return !TextUtils.isEmpty(imei) && isValidId(imei);
    }

    private static boolean isValidId(String id) {
        return true;
    }

    private static String encryptDeviceId(String value) {
        // The fixed suffix is added before encryption; if encryption throws or gives empty Base64,
        // the salted plaintext is returned.
        String temp = appendSalt(value);
        try {
            String ret = Base64.encode(AESUtil.encrypt("V2DZMh0xTeSIh7Gx7ZCfTp63Dw23lPX0".getBytes("utf-8"), temp.getBytes("utf-8")));
            if (!TextUtils.isEmpty(ret)) {
                temp = ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    private static String getMacAddress(Context context) {
        // Starts as the placeholder, so without privacy consent the value is rejected by
        // isValidMacAddress.
        String macAddr = "02:00:00:00:00:00";
        if (DeviceInfoUtil.isPrivacyPolicyAgreed(context)) {
            // API below 23 asks WifiManager, API 23 reads the sysfs file, and API 24 and up scans
            // the network interfaces.
            if (Build.VERSION.SDK_INT < 23) {
                macAddr = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
                macAddr = readWlanMacFromSysFile();
            } else if (Build.VERSION.SDK_INT >= 24) {
                macAddr = getWlanMacFromInterfaces();
            }

            if (!TextUtils.isEmpty(macAddr)) {
                macAddr = macAddr.toLowerCase(Locale.ENGLISH);
            }
        }
        return macAddr;
    }

    private static String getDeviceInfoString(Context appContext) {
        StringBuffer buffer = new StringBuffer();
        // Fields are joined by "/" and end with the serial, which is "" when unreadable.
        buffer.append(Build.MODEL).append("/")
                .append(Build.BRAND).append("/")
                .append(Build.PRODUCT).append("/")
                .append(Build.DEVICE).append("/")
                .append(Build.BOARD).append("/")
                .append(Build.ID).append("/")
                .append(getSerialNumber(appContext));
        return buffer.toString();
    }

    private static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            // Without ACCESS_WIFI_STATE, wifiInfo stays null and the placeholder is returned.
            if (ElongPermissions.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                wifiInfo = wm.getConnectionInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            return "02:00:00:00:00:00";
        }
        String macAddr = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddr)) {
            macAddr = macAddr.toLowerCase(Locale.ENGLISH);
        }
        return macAddr;
    }

    private static String readWlanMacFromSysFile() {
        String macAddr = "02:00:00:00:00:00";
        FileReader fstream = null;
        BufferedReader in = null;
        try {
            // Only the first line is read; if the file is missing, the placeholder stays.
            File wlanMacFile = new File("/sys/class/net/wlan0/address");
            if (wlanMacFile.exists()) {
                fstream = new FileReader(wlanMacFile);
                in = new BufferedReader(fstream);
                macAddr = in.readLine();
                in.close();
                fstream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fstream != null) {
                    fstream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // readLine returns null for an empty file, which skips lowercasing and returns null.
        if (!TextUtils.isEmpty(macAddr)) {
            macAddr = macAddr.toLowerCase(Locale.ENGLISH);
        }

        return macAddr;
    }

    private static String getWlanMacFromInterfaces() {
        String macAddr = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null && interfaces.hasMoreElements()) {
                List<NetworkInterface> interfaceList = Collections.list(interfaces);
                for (NetworkInterface intf : interfaceList) {
                    // Only the interface named wlan0, in any case, is used; if none matches, the
                    // placeholder is returned.
                    if (intf.getName().equalsIgnoreCase("wlan0")) {
                        byte[] mac = intf.getHardwareAddress();
                        if (mac == null) {
                            macAddr = "02:00:00:00:00:00";
                        }
                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : mac) {
                            // Each byte prints as two uppercase hex digits and a colon, so bytes
                            // 0x0A, 0xFF give "0A:FF:"; the trailing colon is then removed and the
                            // result lowercased to "0a:ff".
                            buf.append(String.format("%02X:", aMac));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macAddr = buf.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(macAddr)) {
            macAddr = macAddr.toLowerCase(Locale.ENGLISH);
        }
        return macAddr;
    }

    private static final String readDeviceIdFromFile(Context mContext) {
        FileReader fr = null;
        BufferedReader br = null;
        String readOut = null;
        try {
            // Without read permission the method returns null, so getDeviceId moves on to the
            // hardware sources.
            if (ElongPermissions.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                //如果Dir是文件夹的话，则删除
                String filePath = getDeviceIdFilePath(mContext);
                File file = new File(filePath);
                // A directory at the path is removed so that a file can be used; delete succeeds
                // only on an empty directory.
                if (file.isDirectory()) {
                    file.delete();
                }
                if (!file.exists()) {
                    return null;
                }
                fr = new FileReader(filePath);
                br = new BufferedReader(fr);//给一个文件创建一个读取的对象

                // The id is written with no line break, so this one line holds all of it.
                readOut = br.readLine();//一次读取一行数据
                br.close();//关闭该流对象
                fr.close();//关闭文件字符流
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return readOut;
    }

    private static final void writeDeviceIdToFile(Context mContext, String deviceId) {
        FileWriter fw = null;
        try {
            if (ElongPermissions.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String newFilePath = getDeviceIdFilePath(mContext);

            File file = new File(newFilePath);
            if (file.isDirectory()) {
                file.delete();
            }
            if (!file.exists()) {
                file.createNewFile();//创建文件
            }
            //创建与指定的文件连接的输出流对象,默认是覆盖
            fw = new FileWriter(file, false);
            // Overwrite mode leaves only the latest id in the file, with no trailing newline, to
            // match the single readLine on load.
            fw.write(deviceId);//写一个字符串数据
            fw.flush();//刷出数据到文件中
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fw != null) {
                    fw.close();//关闭该流对象
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getStorageRootPath() {
        // External storage when mounted, otherwise the data directory; reads and writes both use
        // this rule, so a change in mount state points them at different files.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return Environment.getDataDirectory().getPath();
    }

    private static String getCachedPackageName(Context context) {
        try {
            // Double-checked caching under the class lock; on failure it returns "", and the file
            // name is then built from the suffix alone.
            if (TextUtils.isEmpty(cachedPackageName)) {
                synchronized (DeviceIdTools.class) {
                    if (TextUtils.isEmpty(cachedPackageName)) {
                        cachedPackageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
                    }
                }
            }
            return cachedPackageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getImei(Context context) {
        String imei = "";
        if (DeviceInfoUtil.isPrivacyPolicyAgreed(context)) {
            try {
                if (ElongPermissions.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // API 26 and up use getImei and older releases use getDeviceId; any exception,
                    // such as a security refusal, leaves "".
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imei;
    }

    private static String getSerialNumber(Context context) {
        String val = "";
        try {
            // API 28 and up need READ_PHONE_STATE for getSerial, API 25 to 27 read Build.SERIAL,
            // and older releases read the "ro.serialno" system property through reflection; any
            // failure leaves "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// Android P
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val = Build.getSerial();
                }
                return val;
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {// Android N_MR1~O_MR1
                val = Build.SERIAL;
                return val;
            } else {// Android N 及以下
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                val = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    private static final String appendSalt(String id) {
        return id + "TE109";
    }
}
