/*
 * Singleton that fetches the gateway service list from the server and tells whether a request path
 * belongs to it. loadConfig sends one request on a foreground task wrapper and, on success,
 * replaces the list of regex patterns. isGatewayPath reads that list, returns false until a load
 * succeeds, and keeps each matched path for quicker repeat lookups. Both methods share the pattern
 * list and the matched-path cache.
 */
package com.qualerel.android.gateway;

import com.qualerel.android.gateway.entity.GatewayParameter;
import com.qualerel.android.gateway.entity.request.GatewayRequest;
import com.qualerel.android.gateway.entity.response.GatewayResponse;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网关控制及匹配
 */
public class GatewayController {
    /**
     * Regex patterns from the last successful load; null until then.
     */
    private List<String> gatewayServices;
    private TaskWrapper taskWrapper;
    /**
     * Caches matched paths as the caller passed them; it only grows and is not cleared when the
     * config reloads.
     */
    private List<String> matchedPaths;

    private GatewayController() {
        taskWrapper = WrapperFactory.foregroundWrapper();
        matchedPaths = new ArrayList<>();
    }

    /**
     * Holder idiom: INSTANCE is built on first getInstance call, and JVM class initialization
     * makes that thread-safe.
     */
    private static class Singleton {
        private static final GatewayController INSTANCE = new GatewayController();
    }

    public static GatewayController getInstance() {
        return Singleton.INSTANCE;
    }

    public void loadConfig() {
        Requester requester = RequesterFactory.create(new WebService(GatewayParameter.GATEWAY_CONFIG), new GatewayRequest(), GatewayResponse.class);
        taskWrapper.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // The list is replaced only when a body is present, so a null body keeps the
                // previous patterns.
                GatewayResponse postParseResponseBody = (GatewayResponse) jsonResponse.getPreParseResponseBody();
                if (postParseResponseBody != null) {
                    gatewayServices = postParseResponseBody.services;
                }
            }
        });
    }

    /**
     * 判断是否匹配规则
     */
    public boolean isGatewayPath(String path) {
        // Returns false before config loads; past this line path must be non-null, since
        // startsWith would throw.
        if (gatewayServices == null || gatewayServices.isEmpty()) return false;
        if (matchedPaths.contains(path)) return true;
        int size = gatewayServices.size();
        // A leading slash is added, so "api/x" is tested as "/api/x" while "api/x" is what gets
        // cached.
        String matchPath = path.startsWith("/") ? path : "/" + path;
        for (int i = 0; i < size; i++) {
            // Each pattern is recompiled on every lookup that misses the cache.
            Pattern pattern = Pattern.compile(gatewayServices.get(i));
            Matcher matcher = pattern.matcher(matchPath);
            // find matches anywhere in the path: pattern "order" matches "/v1/order/list".
            if (matcher.find()) {
                // 记录已匹配过的路径
                matchedPaths.add(path);
                return true;
            }
        }
        return false;
    }
}
