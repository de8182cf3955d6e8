/*
 * Snapshot of the environment taken from an IEnvProvider at construction, with one provider call
 * per field, later serialized as the clientInfo of a batch. Gson writes the field names as JSON
 * keys, so renaming a field changes the reported JSON.
 */
package com.qualerel.logsender.trace.entity;

import com.qualerel.logsender.trace.IEnvProvider;

import java.util.Map;

/**
 * 客户端数据
 * <p/>
 */
public class EnvData {
    public String mobilePlatform; // android/ios
    public String mobileVersion; // 操作系统版本号
    public String device; // 机器型号
    public String carrier; // 运营商
    public Map location; // 获取用户所在城市信息
    public String mobileNumber; // 用户绑定的真实手机号
    public String deviceId; //设备号

    public String breakout; //表示日志等级
    public String refId;//订单ID
    public String serviceVersion; // 服务器版本号
    public String appVersion; //客户端版本号
    public String memberId;//用户id
    public String buildType;//环境标识
    /**
     * A fixed value set in the constructor rather than read from the provider.
     */
    public String sysCode;//系统标识
    public String memoryLimit;//APP所占内存大小
    public String isFirstLaunch;//是否为首次启动APP
    public String appInstallTime;//APP安装时间
    public String pushToken;//用户push的Token标识
    public String isActivePush;//用户是否激活push

    /**
     * @param environment 环境数据
     */
    public EnvData(IEnvProvider environment) {
        // Values are read once here; later changes in the provider do not reach this object.
        mobilePlatform = environment.mobilePlatform();
        mobileVersion = environment.mobileVersion();
        device = environment.deviceName();
        carrier = environment.carrier();
        // The field name location differs from the provider method city, so the JSON key is
        // location.
        location = environment.city();
        mobileNumber = environment.phoneNumber();
        deviceId = environment.deviceId();
        // The breakout value is copied as given and is not checked against any level range.
        breakout = environment.breakout();
        refId = environment.refId();
        serviceVersion = environment.serviceVersion();
        appVersion = environment.appVersion();
        memberId = environment.memberId();
        buildType = environment.buildType();
        sysCode = "tc";
        memoryLimit = environment.maxUsageMem();
        isFirstLaunch = environment.isFirstLaunch();
        appInstallTime = environment.appInstallTime();
        pushToken = environment.pushToken();
        isActivePush = environment.isActivePush();
    }
}
