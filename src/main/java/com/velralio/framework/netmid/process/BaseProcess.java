/*
 * Shared first step for every request style. process sets the method number, fills the queue level
 * from the endpoint when none is set, merges the common headers, adds a fresh TraceId and then
 * applies the aes session. Subclasses call super.process first and read the traceId field
 * afterwards, because each call overwrites it.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.rsasupport.RsaSupportManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 各请求方式共用的处理：方法号、优先级、公共头、TraceId 与 aes 会话
 */
public abstract class BaseProcess implements IProcess {
    /** 网络层方法号，见 ReqType.getMethod */
    protected final int agreement;
    protected String traceId;

    public BaseProcess(int agreement) {
        this.agreement = agreement;
    }

    @Override
    public void process(RequestOption option) {
        option.setMethod(agreement);
        // A negative level means none was set. For example, -1 with an endpoint level of 3 becomes
        // 3, while a level already at 0 or above is kept.
        if (option.getQueneLev() < 0 && option.getHusky() != null) {
            option.setQueneLev(option.getHusky().getQueneLev());
        }
        traceId = UUID.randomUUID().toString();
        Map<String, String> headers = option.getHttpHeader();
        if (headers == null) {
            headers = new HashMap<String, String>();
            option.setHttpHeader(headers);
        }
        // Headers the caller already set win over the common ones, but TraceId below is always
        // overwritten.
        for (Map.Entry<String, String> entry : HttpHeader.getHeaders().entrySet()) {
            if (!headers.containsKey(entry.getKey())) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        headers.put("TraceId", traceId);
        RsaSupportManager.getInstance().applyAesSession(option);
    }

    /** 参数加密用的 key：aes 会话的 key，没有会话时用 apiKey */
    protected String encryptOption(RequestOption option) {
        return RsaSupportManager.getAesKey(option);
    }

    public static String getVersion() {
        // Both helpers return an empty string when no session client has been set.
        SessionClientProxy client = NetConfig.getSessionClient();
        return client == null ? "" : client.getAppVersion();
    }

    public static String getDeviceId() {
        SessionClientProxy client = NetConfig.getSessionClient();
        return client == null ? "" : client.getDeviceId();
    }
}
