/*
 * Resolves the network service from ServiceCenter, substituting a stub whose methods do nothing
 * when none is registered. Once a registered service is found, it is cached in the volatile fields
 * and the registry is not queried again; until then each call repeats the lookup and builds a
 * fresh stub.
 */
package com.velralio.base.service;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.OriginResponseCallBack;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.interfaces.INetService;
import com.velralio.base.listener.NetStatusChangeListener;
import com.velralio.base.listener.NetStatusInterface;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.Map;

/**
 * 网络请求服务
 *
 */
public class NetService {
    private NetService() {
    }

    private volatile static INetService mNetService;
    /**
     * Set only when the registry returned a service; the getter retries while it is false.
     */
    private volatile static boolean serviceFound = false;

    public static INetService getNetService() {
        if (!serviceFound || mNetService == null) {
            INetService service = (INetService) ServiceCenter.getService("ELong_SDK_Net");
            if (service != null) {
                mNetService = service;
                serviceFound = true;
            } else {
                serviceFound = false;
                // 提供一份默认实现
                mNetService = new INetService() {
                    @Override
                    public void setTraceId(String traceId) {

                    }

                    @Override
                    public void setRecentReqCount(int recentReqCount) {

                    }

                    @Override
                    public void setHightSpeedLimit(long limit) {

                    }

                    @Override
                    public void setHighSpeedUpdateInervals(int limit) {

                    }

                    // The stub returns null here rather than one of GOOD, BAD or OFFLINE, so
                    // callers switching on the result must handle null.
                    @Override
                    public NetStatusInterface.NetStatus getNetStatus() {
                        return null;
                    }

                    // Reports low speed, and the setters above discard their limits and intervals.
                    @Override
                    public boolean isHighSpeed() {
                        return false;
                    }

                    @Override
                    public void setLaunchEnd() {

                    }

                    // Registration keeps nothing, so listeners added through the stub are never
                    // notified, even after a real service later replaces it.
                    @Override
                    public void registerNetStatusChangeListener(NetStatusChangeListener listener) {

                    }

                    @Override
                    public void unregisterNetStatusChangeListener(NetStatusChangeListener listener) {

                    }

                    // Neither execute overload sends the request or invokes the callback, so a
                    // caller of the stub gets no response at all.
                    @Override
                    public <T extends BaseResponse> void execute(BaseRequest request, ResponseCallBack<T> callback) {

                    }

                    @Override
                    public <T extends BaseResponse> void execute(BaseRequest request, Class<T> responseType, ResponseCallBack<T> callback) {

                    }

                    // The raw GET variants and requestGet likewise send nothing and call no
                    // callback.
                    @Override
                    public void executeOriginGet(String url, OriginResponseCallBack callback) {

                    }

                    @Override
                    public void executeOriginGet(String url, Map<String, String> httpHeader, OriginResponseCallBack callback) {

                    }

                    @Override
                    public void requestGet(String path) {

                    }
                };
            }
        }
        return mNetService;
    }
}
