/*
 * Wraps an error code, a message and a user-facing description. The description is chosen from the
 * code by getErrDesc, and codes it does not list get a generic "no response, try later" text.
 * setDesc and setMessage can override either value later.
 */
package com.qualerel.netframe.entity;

import com.qualerel.net.exception.ErrorCode;
import com.qualerel.net.exception.HttpException;

/**
 * 请求错误的包装对象
 */
public class ErrorInfo {

    private int code;
    private int type;

    private String msg;
    private String desc;

    private HttpException err;

    public ErrorInfo(int code) {
        this(code, null);
    }

    public ErrorInfo(int code, String msg) {
        this.code = code;
        // With a null message the text is built from the code, for example "Error code : 404".
        this.msg = msg == null ? "Error code : " + code : msg;
        this.desc = getErrDesc(code);
    }

    /**
     * err must be non-null; the code, message and description are all derived from it.
     */
    public ErrorInfo(HttpException err) {
        this.err = err;
        this.code = err.getErrorCode();
        this.msg = err.getMessage();
        this.desc = getErrDesc(err.getErrorCode());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public HttpException err() {
        return err;
    }

    /**
     * Groups codes into four messages: page load failure, weak network, no network connection and
     * server error. Any unlisted code falls to the default.
     */
    private static String getErrDesc(int errCode) {
        switch (errCode) {
            case ErrorCode.ERROR_REQUEST:
            case ErrorCode.ERROR_SEC_VER:
            case ErrorCode.ERROR_REQ_DATA:
            case ErrorCode.ERROR_PARSE:
                return "页面加载失败";
            case ErrorCode.ERROR_IO:
            case ErrorCode.ERROR_TIMEOUT:
                return "网络不给力，再试试";
            case ErrorCode.ERROR_NO_NETWORK:
                return "网络连接失败，请检查一下网络设置";
            case ErrorCode.ERROR_SERVER:
                return "服务器偷懒了，先去其他页面逛逛吧";
            default:
                return "服务器暂无响应，请稍后再试";
        }
    }
}
