package com.qualerel.android.module.webapp.entity.user.cbdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Device snapshot sent to the web page. Every flag and number is a string, so "true"/"false" and
 * "1"/"0" are compared as text.
 */
public class DeviceInfoObject {
    /**
     * Defaults to "1" unless the caller overrides it.
     */
    public String viewMode = "1";
    public String imei;// 设备的IMEI号
    public String iccid; // 卡的标识
    public String imsi;  // 卡的国际移动用户识别码
    /**
     * make, totalDiskSpace, freeDiskSpace and deviceToken start as "" rather than null, so they
     * are serialized even when never set.
     */
    public String make = "";// 设备厂商
    public String deviceId; // 设备标识：Android、IOS为deviceId，Windows为mac
    public String deviceName;  // 设备名称
    public String OSVer; // 系统版本
    public String screenSize; // 屏幕尺寸
    public String screenHeight; // 屏幕高度
    public String screenWidth; // 屏幕宽度
    public String screenDensity;  // 屏幕像素密度
    public String soc; // 设备型号
    public String isRoot; // 是否Root
    public String ip; // IP地址
    public String lon; // 经度
    public String lat; // 纬度
    public String refid;
    public String systemTimezone; // 时区
    public String systemDate; // 系统当前日期
    public String systemTime; // 时间信息
    public String screenBrightness; // 屏幕亮度
    public HashMap<String, String> abValues; // 用于分流的ABTest版本信息
    public String extend; // 拓展字段：如果用户登录后可以将用户ID放入
    /**
     * Defaults to "32" when not filled in.
     */
    public String colorDepth = "32"; // 获取色深
    public String totalDiskSpace = "";
    public String freeDiskSpace = ""; // APP对设备总磁盘空间和设备可用空间的判断
    public String freeRAM; // APP对设备总内存空间和设备可用内存空间的判断
    /**
     * Both resolution lists start empty, not null, so callers can append without a null check.
     */
    public List<String> photoResolutionRanges = new ArrayList<>(); // APP对拍照的分辨率大小
    public List<String> videoResolutionRanges = new ArrayList<>(); // APP拍摄视频的分辨率大小
    public String abValue;
    public String deviceToken = ""; //推送 token，目前ios有
    public String isEnrolledFingerprints; // 系统是否有录入指纹  是：”true“ 否：”false“
    public String isSupportTouchID; // 设备是否支持 TouchID 是：”true“ 否：”false“
    public String isKeyguardSecure; // 是否设置了手机锁屏 是：”true“ 否：”false“
    public String statusBarHeightPx; // 手机系统通知栏高度，单位：像素px
    public String navBarHeightPx; // 手机系统导航栏高度，单位：像素px
    public String charging;
    public String msgCompetence;//是否有推送权限（当安卓版本大于8.0(26)时候，返回状态，是：”1“ 否：”0“ 其他版本：”1“）
    public String appNotifySwitch;//APP 推送通知开关状态  是：”1“ 否：”0“
    public String systemNotifySwitch;//系统推送通知开关状态  是：”1“ 否：”0“
    public String appVersionType;//App版本类型  例：“t”“d”“a”“i”
    public String appVersionNumber;//App版本号    例：”56“
    public String appOutVersionNumber;//App外显版本号 例;"9.0.6"
    public String appAmt;//appKey
    public String adid; // 设备唯一标识，用于广告方做数据统计等, 传空字符串”“
    public String hasCutOut;//设备是否有“刘海 / 水滴屏区域”，是:'1'否:'0'
    public String cityId;
    public String cityName;
    public String oaid;//已获得 oaid 字段并上传
    public String merchantChannelId;//商品渠道ID
    public String pushInfo;
}
