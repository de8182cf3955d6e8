package com.velralio.framework.netmid;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.framework.net.dns.DNSInterface;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.process.ProcessConfig;
import com.velralio.framework.netmid.process.SessionClientProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络框架的全局配置：上下文、调试开关、会话信息提供者、域名映射与优先级规则。
 * 优先级(queneLev)：0 低优先级（后台请求），1、2 普通，3 高优先级（启动完成前即可发送）。
 */
public class NetConfig {
    private static Context context;
    private static boolean debugMode;
    private static SessionClientProxy sessionClient;
    private static DNSInterface dnsService;
    private static String saviorTraceId;
    /** 域名映射：请求地址中的域名(key)替换为 value（可带端口） */
    private static final Map<String, String> hostMapping = new HashMap<String, String>();
    /** 为 true 时 http 地址升级为 https */
    public static boolean httpsEnabled;
    /** 网络测速使用的主机 */
    public static String apiHost = "localhost";

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setApiKey(String apiKey) {
        ProcessConfig.apiKey = apiKey;
    }

    public static void setSessionClient(SessionClientProxy client) {
        sessionClient = client;
    }

    public static SessionClientProxy getSessionClient() {
        return sessionClient;
    }

    public static void setDnsService(DNSInterface service) {
        dnsService = service;
    }

    public static DNSInterface getDnsService() {
        return dnsService;
    }

    public static void setSaviorTraceId(String traceId) {
        saviorTraceId = traceId;
    }

    public static String getSaviorTraceId() {
        return saviorTraceId;
    }

    public static void setHostMapping(String host, String target) {
        synchronized (hostMapping) {
            if (TextUtils.isEmpty(target)) {
                hostMapping.remove(host);
            } else {
                hostMapping.put(host, target);
            }
        }
    }

    /** 按域名映射改写地址 */
    public static String mapHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        synchronized (hostMapping) {
            for (Map.Entry<String, String> entry : hostMapping.entrySet()) {
                String from = "://" + entry.getKey();
                int index = url.indexOf(from);
                if (index > 0) {
                    int end = index + from.length();
                    if (end == url.length() || "/:?".indexOf(url.charAt(end)) >= 0) {
                        return url.substring(0, index) + "://" + entry.getValue() + url.substring(end);
                    }
                }
            }
        }
        return url;
    }

    public static String toHttps(String url) {
        if (httpsEnabled && url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    public static boolean isLowPriority(IRequest request) {
        return request != null && request.getReqOption() != null && request.getReqOption().getQueneLev() == 0;
    }

    public static boolean isPriorityRequest(IRequest request) {
        return request != null && request.getReqOption() != null && request.getReqOption().getQueneLev() == 3;
    }
}
