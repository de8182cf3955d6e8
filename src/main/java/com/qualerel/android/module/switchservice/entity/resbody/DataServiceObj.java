/*
 * Serializable switch entry; start is a String, so checking it means comparing text to "1".
 */
package com.qualerel.android.module.switchservice.entity.resbody;

import java.io.Serializable;

/**
 * 启动服务项
 */
public class DataServiceObj implements Serializable {

    public String name; //服务名

    public String start; //是否开启 1:开启

    public String version; //服务端配置版本号
}
