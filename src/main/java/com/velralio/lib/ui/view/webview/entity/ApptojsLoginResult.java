/*
 * A serializable login result passed back to a web page. It carries an error code, a message and,
 * on success, the login data.
 */
package com.velralio.lib.ui.view.webview.entity;

import java.io.Serializable;

/**
 * 返回给页面的登录结果：error 为 0 时 data 为登录信息
 */
public class ApptojsLoginResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private LoginData data;
    private int error;
    private String msg;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
