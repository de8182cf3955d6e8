/*
 * Mutable per-request state passed from the caller to a request driver. Some fields are caller
 * settings: url, method, headers, body, compress flags, priority, timeout, retry limit and
 * aesNecessary. Others are filled during sending: finalHeader, currentCustomRetryTimes and
 * aesSession, which are exactly the values reset clears. Every field and getter is excluded from
 * fastjson output, so none of this state appears among the serialized parameters.
 */
package com.velralio.framework.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.bean.AesSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络层请求参数：地址、方法、头、请求体、优先级、超时与重试。
 * 子类的 getter 会被序列化成请求参数，所以这里的字段都不参与序列化。
 */
public class BaseRequestOption implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(serialize = false)
    private String url;
    /** 0 GET, 1 POST, 2 PUT, 3 DELETE (ReqType.getMethod) */
    @JSONField(serialize = false)
    private int method;
    /**
     * Starts as an empty HashMap so callers can put headers without a null check. setHttpHeader
     * replaces the map outright, and can even set it to null.
     */
    @JSONField(serialize = false)
    private Map<String, String> httpHeader = new HashMap<String, String>();
    /**
     * Null until a send builds it, and set back to null by reset.
     */
    @JSONField(serialize = false)
    private Map<String, String> finalHeader;
    /**
     * Stored by reference, so changes to the array after setPostData show through getPostData.
     */
    @JSONField(serialize = false)
    private byte[] postData;
    @JSONField(serialize = false)
    private String compress;
    @JSONField(serialize = false)
    private boolean updataGzip;
    /** 未设置时为 -1，处理时取 IHusky 的优先级 */
    @JSONField(serialize = false)
    private int queneLev = -1;
    /**
     * Defaults to 0 when never set; nothing in this class checks the value.
     */
    @JSONField(serialize = false)
    private long customTimeOut;
    @JSONField(serialize = false)
    private int customRetryTimes;
    /**
     * Counts the retries already made; reset is the only place here that zeroes it.
     */
    @JSONField(serialize = false)
    private int currentCustomRetryTimes;
    /**
     * Defaults to true and stays true unless a caller sets it false.
     */
    @JSONField(serialize = false)
    private boolean aesNecessary = true;
    /**
     * Both transient and excluded from fastjson, so Java serialization of the option drops the
     * session and it reads back as null.
     */
    @JSONField(serialize = false)
    private transient AesSession aesSession;

    @JSONField(serialize = false)
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @JSONField(serialize = false)
    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    @JSONField(serialize = false)
    public Map<String, String> getHttpHeader() {
        return httpHeader;
    }

    public void setHttpHeader(Map<String, String> httpHeader) {
        this.httpHeader = httpHeader;
    }

    /** 包装成 head/body 后，真正放在 http 头里的部分 */
    @JSONField(serialize = false)
    public Map<String, String> getFinalHeader() {
        return finalHeader;
    }

    public void setFinalHeader(Map<String, String> finalHeader) {
        this.finalHeader = finalHeader;
    }

    @JSONField(serialize = false)
    public byte[] getPostData() {
        return postData;
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    @JSONField(serialize = false)
    public String getCompress() {
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    @JSONField(serialize = false)
    public boolean isUpdataGzip() {
        return updataGzip;
    }

    public void setUpdataGzip(boolean updataGzip) {
        this.updataGzip = updataGzip;
    }

    @JSONField(serialize = false)
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @JSONField(serialize = false)
    public long getCustomTimeOut() {
        return customTimeOut;
    }

    public void setCustomTimeOut(long customTimeOut) {
        this.customTimeOut = customTimeOut;
    }

    @JSONField(serialize = false)
    public int getCustomRetryTimes() {
        return customRetryTimes;
    }

    public void setCustomRetryTimes(int customRetryTimes) {
        this.customRetryTimes = customRetryTimes;
    }

    @JSONField(serialize = false)
    public int getCurrentCustomRetryTimes() {
        return currentCustomRetryTimes;
    }

    public void setCurrentCustomRetryTimes(int currentCustomRetryTimes) {
        this.currentCustomRetryTimes = currentCustomRetryTimes;
    }

    @JSONField(serialize = false)
    public boolean isAesNecessary() {
        return aesNecessary;
    }

    public void setAesNecessary(boolean aesNecessary) {
        this.aesNecessary = aesNecessary;
    }

    @JSONField(serialize = false)
    public AesSession getAesSession() {
        return aesSession;
    }

    public void setAesSession(AesSession aesSession) {
        this.aesSession = aesSession;
    }

    /** 接口的 action（地址 + 名字），用于判断是否走 aes 会话 */
    @JSONField(serialize = false)
    public String getAction() {
        // Returns the url field itself, the same value getUrl gives; subclasses can override it to
        // return a different key.
        return url;
    }

    /** 重试前恢复到未发送的状态 */
    public void reset() {
        // Only per-attempt values are cleared. url, method, headers, body, compress flags, timeout
        // and the customRetryTimes limit are all kept.
        currentCustomRetryTimes = 0;
        finalHeader = null;
        aesSession = null;
    }
}
