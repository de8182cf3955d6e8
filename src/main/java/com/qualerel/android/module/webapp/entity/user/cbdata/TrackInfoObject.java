/*
 * Session and app-identity strings sent as tracking data; every field except wakeRefid starts as
 * null.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

public class TrackInfoObject {
    public String sessionId; // 会话ID，和统计保持一致
    public String sessionCount; // 会话数，用于防止用户频繁打开App，失效时不上送
    public String trackTag; // 记录唤醒APP携带的param传过来的track_tag,若无传空字符串
    public String network; // 网络类型
    public String appVersion; // APP版本号
    public String app_name; // APP应用名
    public String package_name; // 包名（如：com.qualerel.testapp）
    public String device_type;
    public String appKey;
    /**
     * Starts as an empty string, so readers get "" rather than null when it is never set.
     */
    public String wakeRefid = "";
}
