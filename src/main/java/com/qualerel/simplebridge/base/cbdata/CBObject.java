/*
 * Callback description naming the plugin, method and request key, with nested parameters in param.
 */
package com.qualerel.simplebridge.base.cbdata;

/**
 * js可以获取到回调的js信息
 */
public class CBObject {

    public String pluginname; // 插件名称

    public String tagname; // 方法名称（具体的业务方法名称）

    public String cacheKey; // 请求数据的key

    public CBParamsObject param;

}
