/*
 * Holds process-wide mutable configuration shared between modules: an enable flag, the server base
 * URL, and an enum of cache storage keys.
 */
package com.velralio.base.config;

/****************************
 * 功能介绍：base主工程资源配置，用于发送给各个模块需要的信息
 ***************************/
public class BaseConstants {
    /**
     * Static and unset, so it reads false until some module assigns it.
     */
    public static boolean enabled;

    /**
     * 模块使用本库配置信息 baseServer.baseUrl获取服务器配置类URL
     */
    public static class BaseServer {
        /**
         * Starts empty; readers get an empty string until it is assigned.
         */
        public static String baseUrl = "";
    }

    /**
     * MVT存储相关key
     */
    public static enum CacheServiceKey {
        /**mvt支持位接口开关*/
        MVT_SUPPORT_OPEN_TYPE("mvt_support_open_type"),
        /**经度*/
        MVT_SUPPORT_LONGITUDE("mvt_support_longitude"),
        /**纬度*/
        MVT_SUPPORT_LATITUDE("mvt_support_latitude"),
        /**国家*/
        MVT_SUPPORT_COUNTRY("mvt_support_country"),
        /**省份*/
        MVT_SUPPORT_PROVINCE("mvt_support_province"),
        /**城市*/
        MVT_SUPPORT_CITY("mvt_support_city"),
        /**渠道 字段*/
        MVT_SUPPORT_CH("mvt_support_ch"),
        /**设备号字段*/
        MVT_SUPPORT_DEVICE_ID("mvt_support_device_id"),
        /**推送id字段*/
        MVT_SUPPORT_PUSH_ID("mvt_support_push_id"),
        /**版本号*/
        MVT_SUPPORT_APPV("mvt_support_appv"),
        /**用户令牌token*/
        MVT_SUPPORT_TOKEN("mvt_support_token"),
        /**应用状态*/
        MVT_SUPPORT_STATE("mvt_support_state"),
        /**会话ID存储KEY*/
        MVT_CONFIG_SESSION_ID("mvt_config_session_id"),
        /**MVT列表存储KEY*/
        MVT_CONFIG_MVT_LIST("mvt_config_mvt_list");

        /**
         * The storage key string each constant stands for, returned by getKey; changing one means
         * values stored under the old string are no longer found through this constant.
         */
        private String key;

        private CacheServiceKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
