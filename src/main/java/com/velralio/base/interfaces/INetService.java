package com.velralio.base.interfaces;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.OriginResponseCallBack;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.listener.NetStatusChangeListener;
import com.velralio.base.listener.NetStatusInterface;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.Map;

/**
 * Entry point for network calls and network-state queries. Raw BaseRequest types are accepted, so
 * the request's response type is not checked against the callback's T.
 */
public interface INetService extends ILibService {
    /**
     * 执行网络请求
     *
     * @param request  请求参数{@link BaseRequest}
     * @param callback 请求回调
     * @param <T>      返回类型需要继承BaseResponse
     */
    <T extends BaseResponse> void execute(BaseRequest request, ResponseCallBack<T> callback);

    /**
     * 执行网络请求，指定返回类型
     *
     * @param request   请求参数{@link BaseRequest}
     * @param tClass    返回类型需要继承BaseResponse
     * @param callback  请求回调
     * @param <T>
     */
    <T extends BaseResponse> void execute(BaseRequest request, Class<T> tClass, ResponseCallBack<T> callback);

    /**
     * 请求原站
     *
     * @param url      请求url
     * @param callback 请求回调
     */
    void executeOriginGet(String url, OriginResponseCallBack callback);

    /**
     * 请求原站
     *
     * @param url      请求url
     * @param headers  请求头
     * @param callback 请求回调
     */
    void executeOriginGet(String url, Map<String, String> headers, OriginResponseCallBack callback);

    /**
     * 发起GET请求
     *
     * @param url 请求url
     */
    void requestGet(String url);

    /**
     * 添加网络变化监听者
     *
     * @param listener 网络变化监听器
     */
    void registerNetStatusChangeListener(NetStatusChangeListener listener);

    /**
     * 移除网络变化监听者
     */
    void unregisterNetStatusChangeListener(NetStatusChangeListener listener);

    /**
     * 设置traceId
     *
     * @param traceId
     */
    void setTraceId(String traceId);

    /**
     * 获取当前网络状态
     *
     * @return
     */
    NetStatusInterface.NetStatus getNetStatus();

    /**
     * 设置高速请求速度阈值
     *
     * @param limit
     */
    void setHightSpeedLimit(long limit);

    /**
     * 当前是否为高速网络
     *
     * @return
     */
    boolean isHighSpeed();

    /**
     * 高速刷新时间间隔
     *
     * @param duration
     */
    void setHighSpeedUpdateInervals(int duration);

    /**
     * 最近连续访问的次数
     *
     * @param count
     */
    void setRecentReqCount(int count);

    /**
     * 启动图结束
     */
    void setLaunchEnd();

}
