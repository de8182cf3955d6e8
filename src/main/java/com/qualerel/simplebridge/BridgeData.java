/*
 * One generated bridge registration: the api object name, method name and implementing class's
 * full name, held in public fields.
 */
package com.qualerel.simplebridge;

/**
 * 生成的bridge注册信息：api对象名、方法名、实现类全名
 */
public class BridgeData {
    public String appName;
    public String funcName;
    public String className;

    public BridgeData(String appName, String funcName, String className) {
        this.appName = appName;
        this.funcName = funcName;
        this.className = className;
    }
}
