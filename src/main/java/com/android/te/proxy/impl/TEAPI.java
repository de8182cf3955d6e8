/*
 * Registers request endpoints for the network layer. Each has a name, a path relative to the API
 * base, a request type and a queue level that defaults to 2. getUrl builds the full URL from
 * AppConstants.apiBaseUrl on every call, so it follows whatever value startup set.
 */
package com.android.te.proxy.impl;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 请在TE酒店项目，新增请求都可以自行登记这里并指定请求方式
 * @see ReqType
 */
public enum TEAPI implements IHusky {
    /**
     * 各个业务线，保持唯一。
     */
    // 调用获取国内支付信息api
    GET_HOTEL_ORDER_PAYINFO("gethotelorderpayinfo", "hotel/", ReqType.JAVA_POST_BODY),
    // 获取发票打印支付信息
    GET_HOTEL_INVOICE_PAYINFO("getinvoicepayinfo4t", "hotel/", ReqType.JAVA_POST_BODY),

    
    /**
     * This semicolon closes the constant list; new endpoints are added above it.
     */
    ;

    private String name;
    private ReqType type;
    private String url;// 相对于 AppConstants 中API基础地址的路径
    private int queneLev;

    /**
     * 默认请求(queneLev为2)
     */
    TEAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    /**
     * 自定义请求
     */
    TEAPI(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return this.name;
    }

    private void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // For example, after GlobalsInit copies the default base, GET_HOTEL_ORDER_PAYINFO yields
        // that base followed by hotel/.
        return AppConstants.apiBaseUrl + url;
    }


    @Override
    public void setUrl(String url) {
        // Public through IHusky, and since each enum constant is a single shared instance, calling
        // it changes the path for every user of that constant.
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return this.type;
    }

    private void setType(ReqType type) {
        this.type = type;
    }

    /**
     * 优先级
     */
    @Override
    public int getQueneLev() {
        return this.queneLev;
    }

    private void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        // Prints the relative path, not the full URL from getUrl.
        return this.name + " " + this.url + " " + this.type + " queneLev:" + getQueneLev();
    }
}
