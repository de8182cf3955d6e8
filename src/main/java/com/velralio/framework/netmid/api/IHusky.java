/*
 * Describes one endpoint by its action name, base url, request type and queue level.
 */
package com.velralio.framework.netmid.api;

/**
 * 一个接口的描述：名字(action)、基础地址、请求方式、优先级
 */
public interface IHusky {
    String getName();

    String getUrl();

    void setUrl(String url);

    ReqType getType();

    int getQueneLev();
}
