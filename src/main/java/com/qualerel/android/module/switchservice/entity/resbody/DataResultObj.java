/*
 * Serializable item pairing a service key with a config version and a raw data string.
 */
package com.qualerel.android.module.switchservice.entity.resbody;

import java.io.Serializable;

/**
 * 服务配置数据
 */
public class DataResultObj implements Serializable {

    public String key; //服务名

    public String version; //配置版本号

    public String data; //配置数据
}
