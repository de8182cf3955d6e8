/*
 * Plain holder for one recorded request: its target (protocol, host, server url, method), what was
 * sent (params, headers), timing (timeStamp, takeTime), and its outcome (state, response,
 * errorMsg). Every field is a reference type, so any of them, including id and the two numbers,
 * may be null. The no-argument constructor leaves all fields null for the setters to fill. The
 * twelve-argument constructor sets them all at once.
 */
package com.velralio.framework.net.debug;

/**
 * Entity mapped to table "DEBUG_REQ_INFO": one recorded request of the debug log.
 */
public class DebugReqInfo {

    /**
     * Boxed Long, so the id can be null before one is assigned.
     */
    private Long id;
    private String protocol;
    private String host;
    private String serverurl;
    private String method;
    private String params;
    private String headers;
    /**
     * timeStamp and takeTime are boxed Longs: unboxing a null one into a primitive long throws
     * NullPointerException.
     */
    private Long timeStamp;
    private Long takeTime;
    private String state;
    private String response;
    private String errorMsg;

    public DebugReqInfo() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order. Swapping two of the String
     * arguments still compiles but stores the values in the wrong fields.
     */
    public DebugReqInfo(Long id, String protocol, String host, String serverurl, String method, String params, String headers, Long timeStamp, Long takeTime, String state, String response, String errorMsg) {
        this.id = id;
        this.protocol = protocol;
        this.host = host;
        this.serverurl = serverurl;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.timeStamp = timeStamp;
        this.takeTime = takeTime;
        this.state = state;
        this.response = response;
        this.errorMsg = errorMsg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getServerurl() {
        return serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(Long takeTime) {
        this.takeTime = takeTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
