/*
 * Holds process-wide network settings in static fields: the application context, a debug flag, the
 * session-info provider, a DNS service and a trace id. The request processing code reads these
 * when it builds headers and urls. mapHost and toHttps rewrite request urls, and isLowPriority and
 * isPriorityRequest classify a request by its queue level. Each value set here holds until it is
 * set again.
 */
package com.velralio.framework.netmid;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.framework.net.dns.DNSInterface;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.process.ProcessConfig;
import com.velralio.framework.netmid.process.SessionClientProxy;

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
    /** 为 true 时 http 地址升级为 https */
    public static boolean httpsEnabled;
    /** 网络测速使用的主机 */
    public static String apiHost = "localhost";

    public static void init(Context ctx) {
        // Keeps only the application context, so an activity passed in is not held for the life of
        // the process; a null argument clears the field.
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        // Before init, the application's context (the network layer only reads preferences and
        // package data from it).
        return context != null ? context : com.velralio.base.BaseApplication.getContext();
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

    /**
     * 设置 app.backend（系统属性，如 http://127.0.0.1:8080）时，把 *.example 域名的地址改发到该地址；
     * 未设置时地址不变。
     */
    public static String mapHost(String url) {
        // The backend is a system property read on every call, so setting or clearing it affects
        // the very next url.
        String backend = System.getProperty("app.backend");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(backend)) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        hostStart += 3;
        int hostEnd = hostStart;
        // The host runs from just after the scheme separator to the first '/', '?' or '#', or to
        // the end of the string.
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = url.substring(hostStart, hostEnd);
        // The port is cut off before the suffix test, so a host x.example with a port still
        // matches, while a bare host named example has no leading dot and does not.
        int port = host.indexOf(':');
        if (port >= 0) {
            host = host.substring(0, port);
        }
        if (!host.endsWith(".example")) {
            return url;
        }
        // The trailing slash is dropped because the remainder appended below starts with its own
        // '/'. The url's scheme, host and port are all replaced by the backend, and path, query
        // and fragment are kept.
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return backend + url.substring(hostEnd);
    }

    public static String toHttps(String url) {
        if (httpsEnabled && url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    public static boolean isLowPriority(IRequest request) {
        // A null request or null option counts as not low priority; only queue level 0 matches.
        return request != null && request.getReqOption() != null && request.getReqOption().getQueneLev() == 0;
    }

    public static boolean isPriorityRequest(IRequest request) {
        // Only level 3 matches; levels 1 and 2 and a missing option do not.
        return request != null && request.getReqOption() != null && request.getReqOption().getQueneLev() == 3;
    }
}
