package com.qualerel.logsender.trace;

import java.util.Map;

/**
 * 获取环境数据的接口
 * <p/>
 */
public interface IEnvProvider {

    /**
     * 操作系统类型
     */
    String mobilePlatform();

    /**
     * 操作系统版本信息
     */
    String mobileVersion();

    /**
     * 设备名称
     */
    String deviceName();

    /**
     * 运营商信息
     */
    String carrier();

    /**
     * 位置信息
     */
    Map city();

    /**
     * 用户绑定手机号
     */
    String phoneNumber();

    /**
     * 设备唯一码
     */
    String deviceId();

    /**
     * #日志等级
     */
    // breakout = level
    String breakout();

    /**
     * #订单号
     */
    String refId();

    /**
     * #服务器版本信息
     */
    String serviceVersion();

    /**
     * #客户端版本信息
     */
    String appVersion();

    /**
     * #会员卡id
     */
    String memberId();

    /**
     * #（比如debug、release等）
     */
    String buildType();

    /**
     * #设置App所占内存大小限制 单位（MB）
     */
    String maxUsageMem();

    /**
     * #是否是首次启动App的标识
     */
    String isFirstLaunch();

    /**
     * #App安装时间
     */
    String appInstallTime();

    /**
     * #用户push的Token标识
     */
    String pushToken();

    /**
     * # 获取用户push的激活标识
     */
    String isActivePush();
}
