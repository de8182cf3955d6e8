/*
 * Carries one HTTP request option through building, dispatch, error handling, retry and
 * statistics. submit sets the processing flag and hands the request to
 * ELongOkHttp.dispatchRequest. startCall builds a Request (URL rewriting with optional DNS-to-IP
 * substitution, optionally encrypted and gzipped JSON body, headers) and stores the Call that
 * cancel and handleCustomTimeout act on. Outcomes arrive through handleResponse or onError;
 * timeout errors with code 102 are resubmitted until the option's custom retry count is used up.
 * The sourceUrl/appliedUrl and unwrapped/wrapped JSON pairs let buildRequest run again on a retry
 * without rewriting or wrapping twice.
 */
package com.velralio.framework.net.okhttp.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.async.Consumer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.framework.net.dns.Tools;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.ProcessUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.lib.net.RemoteService;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <p>@Description 用okhttp执行的请求</p>
 */
public class OkRequest implements IRequest {
    /**
     * Fixed at construction; OkHttpDriver passes a counter value that starts at 1.
     */
    private final int requestId;

    /**
     * True from submit until cancel, a delivered error or a response; handleError and
     * handleCustomTimeout only act while it is true.
     */
    private volatile boolean processing;
    /**
     * Cleared by every setProcessing call. While it is set, errors other than code 102 are dropped
     * in handleError.
     */
    private boolean cancelled;

    private final BaseRequestOption requestOption;
    /**
     * Null until startCall runs; cancel and handleCustomTimeout do nothing while it is null.
     */
    private Call currentCall;

    /**
     * Set by applyUrl when DNS substitution replaced the host and the option has a header map.
     */
    private boolean resolved;

    /**
     * The URL as the option held it before applyUrl, and the URL applyUrl stored back in its place.
     */
    private String sourceUrl;
    private String appliedUrl;

    /**
     * The JSON body as the option held it before wrapJsonBody, and the wrapped JSON set in its place.
     */
    private JSONObject unwrappedJsonParam;
    private JSONObject wrappedJsonParam;

    //监测是否为弱网时使用的指标
    private long startTime;
    private long firstPackageTime;
    private long totalTime;
    private long slowNetThreshold;
    private int slowNetworkMonitorCount;
    private int slowNetworkUpdateTime;
    /**
     * 0 or 1 from the flag passed to setSlowNetwork, or 2 when the device reports no network.
     */
    private int slowNetwork;
    private long requestAverageDelayTime;

    /**
     * handleError and handleResponse skip delivery when this is null.
     */
    private final INetworkCallback callback;



    /**
     * requestOption must be non-null, because its session headers are filled in here, before any
     * buildRequest call reads the header map.
     */
    public OkRequest(int requestId, BaseRequestOption requestOption, INetworkCallback callback) {
        this.requestOption = requestOption;
        this.callback = callback;
        this.requestId = requestId;
        RsaSupportManager.fillSessionHeaders(requestOption, requestOption.getHttpHeader());
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Builds a fresh Request each time, so a retry reruns applyUrl and wrapJsonBody. Any previous
     * Call reference is replaced.
     */
    public void startCall(){
        currentCall = ELongOkHttp.getInstance().getHttpClient().newCall(buildRequest());
    }

    @Override
    public int getId() {
        return requestId;
    }

    @Override
    public void cancel() {
        // setProcessing clears cancelled, so the flag is set again afterwards; onCancel fires only
        // when a call had been created.
        this.setProcessing(false);
        if (currentCall != null) {
            cancelled = true;
            currentCall.cancel();
            callback.onCancel(this);
        }
    }

    public void handleCustomTimeout(){
            // Acts only while the request is in flight with a call. The 102 error it raises goes
            // through handleError, which may retry instead of reporting.
            if (processing && currentCall != null){
                cancelled = true;
                currentCall.cancel();
                handleError(new NetFrameworkError("finished by customTimeOut ", 102));
            }

    }

    private void handleError(final NetFrameworkError error) {
        // Code 102 refreshes the network status and resubmits while retries remain. For example,
        // with a custom retry count of 2, the current count goes 0 to 1, then 1 to 2, and the
        // third timeout falls through to be reported.
        if(error.getErrorCode() == 102) {
            ELongOkHttp.getInstance().refreshNetStatus();
            if (requestOption.getCurrentCustomRetryTimes() < requestOption.getCustomRetryTimes()) {
                requestOption.setCurrentCustomRetryTimes(requestOption.getCurrentCustomRetryTimes() + 1);
                submit();
                return;
            }
        }
        // Errors after cancel are swallowed, except a 102 that has run out of retries.
        if (cancelled && error.getErrorCode() != 102) {
            return;
        }
        // Whenever a custom timeout is configured, errors whose message contains "closed" never
        // reach the callback or the statistics.
        if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().toLowerCase().contains("closed")
                && requestOption.getCustomTimeOut() > 0) {
            return;
        }
        // The processing check lets only the first finishing path report; setProcessing(false)
        // blocks later ones.
        if (callback != null && processing) {
            setProcessing(false);
            setTotalTime(System.currentTimeMillis() - startTime);
            // Queue levels 0 and 1 call back on the current thread; every other level is posted
            // through ThreadUtil.postResult.
            if (requestOption.getQueneLev() == 1
                    || requestOption.getQueneLev() == 0) {
                callback.onError(this, error);
            } else {
                ThreadUtil.postResult(new Consumer() {

                    @Override
                    public void onResult(Object obj) {
                        callback.onError(OkRequest.this, error);
                    }
                });
            }
            //统计
            logRequestStats(0, error.getErrorCode());

        }
    }

    @Override
    public void cancelNow() {
        cancel();
    }

    @Override
    public void retry() {
        submit();
    }

    @Override
    public void execute() {
        submit();
    }

    /**
     * Unlike handleError, this delivers the data whatever the processing flag was, then records
     * success statistics.
     */
    public void handleResponse(final byte[] data){
        setProcessing(false);
        setTotalTime(System.currentTimeMillis() - startTime);
        if(callback != null) {
            if (requestOption.getQueneLev() == 1
                    || requestOption.getQueneLev() == 0) {
                callback.onPost(this, data);
            } else {
                ThreadUtil.postResult(new Consumer() {
                    @Override
                    public void onResult(Object obj) {
                        callback.onPost(OkRequest.this, data);
                    }
                });
            }
        }
        //统计
        logRequestStats(1, 0);
    }


    public void onError(NetFrameworkError error){
        handleError(error);
    }

    public Call getCall(){
        return currentCall;
    }

    @Override
    public boolean isProcess() {
        return processing;
    }

    /**
     * Synchronized with writes to the flags; clearing cancelled here means each submit, including
     * a retry, starts uncancelled.
     */
    public synchronized void setProcessing(boolean processing) {
        cancelled = false;
        this.processing = processing;
    }


    @Override
    public INetworkCallback getIResponseCallback(){
        return callback;
    }

    @Override
    public boolean isInNetworkProcess() {
        return isProcess();
    }

    @Override
    public BaseRequestOption getReqOption() {
        return requestOption;
    }

    /**
     * Shared entry for execute, retry and the 102 retry path in handleError.
     */
    private void submit(){
        setProcessing(true);
        ELongOkHttp.getInstance().dispatchRequest(this);
    }

    private  void applyUrl(Request.Builder builder){
        String url = requestOption.getUrl();
        // A URL this method already stored is rebuilt from its source, so DNS is resolved again.
        if (url != null && url.equals(appliedUrl)) {
            url = sourceUrl;
        } else {
            sourceUrl = url;
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://" + url;
        }
        String httpUrl = NetConfig.toHttps(url);
        // When the DNS manager returns an IP that differs from the host, the URL uses the IP and a
        // Host header keeps the original domain for the server.
        if (DNSParseManager.isAvailable()) {
            String host = Tools.getHost(httpUrl);
            String ip = DNSParseManager.resolveDomain(host);
            // 解析成功时用ip替换域名
            if (!TextUtils.isEmpty(ip) && !ip.equals(host)) {
                try {
                    if (requestOption.getHttpHeader() != null) {
                        setResolved(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.addHeader("Host", host);
                httpUrl = Tools.replaceHost(httpUrl, host, ip);
            }
        }
        //Elongmid  动态修改url
        httpUrl = com.qualerel.net.BackendHost.rewrite(httpUrl);
        int count = httpUrl.split("//").length;
        if(count > 2){
            httpUrl = httpUrl.replace("://", "###").replace("//", "/").replace("###", "://");
        }

        // Remembering the stored URL lets the next applyUrl call recognise it and start from
        // sourceUrl.
        appliedUrl = httpUrl;
        requestOption.setUrl(httpUrl);
        builder.url(httpUrl);
    }

    public void applyHeaders(Request.Builder builder, String contentType){
        // 遍历添加头信息
        Map<String, String> mapHeaders = requestOption.getHttpHeader();
        // Entries with an empty key or value are skipped; keys and values pass through
        // NetUtils.encodeHeader.
        if ((mapHeaders != null) && (mapHeaders.size() > 0)) {
            Set<Map.Entry<String, String>> entrySet = mapHeaders
                    .entrySet();
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                if (!TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(entry.getValue())) {
                    builder.addHeader(
                            NetUtils.encodeHeader(entry
                                    .getKey()),
                            NetUtils.encodeHeader(entry
                                    .getValue()));
                }
            }
        }

        // Removing first leaves a single Content-Type, the one computed by buildRequest, even if
        // the header map supplied one.
        builder.removeHeader("Content-Type");
        builder.addHeader("Content-Type", contentType);

        builder.addHeader("Connection", "close");
    }



    /**
     * When the method is not JAVA_POST_BODY, no method is set, so the builder's default GET
     * applies.
     */
    public Request buildRequest(){
        Request.Builder builder =  new Request.Builder();
        applyUrl(builder);
        String contentType = "application/x-www-form-urlencoded";
        if (requestOption.getMethod() == ReqType.JAVA_POST_BODY.getMethod()) {
            byte[] postBytes = null;
            try {
                // URLs that need wrapping get a head/body JSON, which is encrypted with the key
                // from RsaSupportManager.getAesKey. The result is placed in an envelope with ct
                // "3", the version and the ciphertext under "r", then UTF-8 encoded and gzipped.
                if (NetUtils.needsWrappedBody(requestOption.getUrl())) {
                    wrapJsonBody();
                    // The cast requires a RequestOption. Any exception, including a failed cast,
                    // is caught below and leaves the builder without a POST body.
                    String postData = ProcessUtils
                            .encrypt(((RequestOption) requestOption).build(),
                                    RsaSupportManager.getAesKey(requestOption));
                    JSONObject json = new JSONObject();
                    json.put("ct", "3");
                    json.put("v", BaseProcess.getVersion());
                    json.put("r", postData);
                    postBytes = json.toString().getBytes("utf-8");
                    contentType = "application/x-gzip";
                    // gzip
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
                    gzipOut.write(postBytes);
                    gzipOut.flush();
                    // close writes the gzip trailer, so toByteArray must come after it.
                    gzipOut.close();
                    postBytes = bos.toByteArray();
                }else {
                    // The raw post data is sent as given; isUpdataGzip only changes the declared
                    // content type.
                    postBytes = requestOption.getPostData();
                    if(requestOption.isUpdataGzip()){
                        contentType = "application/gzip";
                    }
                }
                builder.method("POST", RequestBody.create(MediaType.parse(contentType), postBytes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Headers come after the body so that Content-Type reflects the gzip choice made above.
        applyHeaders(builder, contentType);
        builder.addHeader("User-Agent",DeviceInfoUtil.getDefaultUserAgent());

        return  builder.build();
    }


    /**
     * 把头信息和请求参数组装成 head/body 结构的JSON参数
     */
    private void wrapJsonBody() {
        // Does nothing when the option has no header map. On any exception, the option keeps its
        // existing JSON and headers.
        try {
            Map<String, String> mapHeader = requestOption
                    .getHttpHeader();

            JSONObject reqBodyObject = new JSONObject();
            JSONObject reqHeaderObject = new JSONObject();
            if (mapHeader != null) {
                Map<String, String> mapFinallyHeader = new HashMap<String, String>();
                // These two entries go into the final header map, and header-map keys matching
                // them are left out of the JSON head.
                mapFinallyHeader.put("Accept-Charset", "utf-8");
                mapFinallyHeader.put("compress", requestOption
                        .getCompress());
                Set<Map.Entry<String, String>> entrySet = mapHeader
                        .entrySet();
                Iterator<Map.Entry<String, String>> it = entrySet
                        .iterator();
                Map.Entry<String, String> entry;
                while (it.hasNext()) {
                    entry = it.next();
                    if (!TextUtils.isEmpty(entry.getKey())
                            && !TextUtils.isEmpty(entry.getValue())
                            && !mapFinallyHeader.containsKey(entry.getKey())) {
                        reqHeaderObject
                                .put(entry.getKey(),
                                        entry.getValue());
                    }
                }

                JSONObject jsonObjBody = ((RequestOption) requestOption)
                        .getJsonParam();
                // If the option still holds the JSON wrapped by an earlier build, the original
                // body is used instead, so retries never nest head/body twice.
                if (wrappedJsonParam != null && wrappedJsonParam.equals(jsonObjBody)) {
                    jsonObjBody = unwrappedJsonParam;
                } else {
                    unwrappedJsonParam = jsonObjBody;
                }
                // A missing body is sent as an empty object.
                if (jsonObjBody == null) {
                    jsonObjBody = new JSONObject();
                }

                // Content-Type is dropped from the JSON head.
                reqHeaderObject
                        .remove("Content-Type");
                reqBodyObject.put("head", reqHeaderObject);
                reqBodyObject.put("body", jsonObjBody);
                wrappedJsonParam = reqBodyObject;
                ((RequestOption) requestOption)
                        .setJsonParam(reqBodyObject);
                requestOption.setFinalHeader(mapFinallyHeader);

            }
        } catch (Exception e) {
            // 数据组建失败， 走老的
            e.printStackTrace();
        }

    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }
    public void setFirstPackageTime(long firstPackageTime) {
        this.firstPackageTime = firstPackageTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setSlowNetThreshold(long slowNetThreshold) {
        this.slowNetThreshold = slowNetThreshold;
    }

    public void setSlowNetworkMonitorCount(int slowNetworkMonitorCount) {
        this.slowNetworkMonitorCount = slowNetworkMonitorCount;
    }

    public void setSlowNetworkUpdateTime(int slowNetworkUpdateTime) {
        this.slowNetworkUpdateTime = slowNetworkUpdateTime;
    }

    public void setSlowNetwork(boolean slowNetwork) {
        if (!DeviceInfoUtil.isNetworkAvailable(BaseApplication.getContext())) {
            this.slowNetwork = 2;
        } else {
            this.slowNetwork = slowNetwork ? 1 : 0;
        }
    }

    public void setRequestAverageDelayTime(long requestAverageDelayTime) {
        this.requestAverageDelayTime = requestAverageDelayTime;
    }

    //网络请求统计
    private void logRequestStats(final int success, final int errorCode){
        // When ELongOkHttp.drainPendingObjects returns an array, that batch is sent to the server
        // and this request's own figures are not recorded. When it returns null, this request's
        // figures are queued with addPendingObject, unless NetConfig treats it as a priority
        // request.
        JSONArray array = ELongOkHttp.getInstance().drainPendingObjects();
        if(array == null) {
            if(!NetConfig.isPriorityRequest(this)) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("retryCount", requestOption.getCustomRetryTimes());
                    json.put("retryTimes", requestOption.getCurrentCustomRetryTimes());
                    json.put("priority", requestOption.getQueneLev());
                    json.put("firstPackageTime", firstPackageTime);
                    json.put("totalTime", totalTime);
                    json.put("slowNetThreshold", slowNetThreshold);
                    json.put("slowNetworkMonitorCount", slowNetworkMonitorCount);
                    json.put("slowNetworkUpdateTime", slowNetworkUpdateTime);
                    json.put("slowNetworkOptimize", NetUtils.isSlowNetworkOptimizeEnabled() ? 1 : 0);
                    // Sent as a string, unlike the numeric fields around it.
                    json.put("isSlowNetwork", "" + slowNetwork);
                    json.put("requestAverageDelayTime", requestAverageDelayTime);
                    json.put("url", requestOption.getUrl());
                    json.put("success", success);
                    // errorCode appears only in failure entries.
                    if (success != 1) {
                        json.put("errorCode", errorCode);
                    }
                    ELongOkHttp.getInstance().addPendingObject(json);
                } catch (Exception e) {
                    // A failure while building the entry is reported remotely, and the entry is
                    // not queued.
                    RemoteService.reportException("OkRequest", e);
                }
            }
        }else{
            RemoteService.sendLogToServer("110", "weakNetwork", array, "showNetLog");
        }
    }

}
