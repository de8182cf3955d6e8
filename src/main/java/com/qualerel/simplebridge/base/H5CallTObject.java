/*
 * Generic envelope that parsed H5 call JSON is mapped into, with the typed payload held in param.
 */
package com.qualerel.simplebridge.base;

import java.io.Serializable;

/**
 * json转换对象， param为传递参数对象的模型
 */
public class H5CallTObject<T> implements Serializable {

    public String CBTagName;

    public String requestKey; // 请求的key值

    public String CBPluginName; // 请求的插件名称

    public T param; // 参数类

    public Object bridgeInfo; // js传入的附加信息

}
