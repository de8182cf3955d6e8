/*
 * Installed app record: package id, display name, version and install time, each held as a string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

public class ReadPackagesObject {
    /**
     * 安装包名称
     */
    public String packageName;
    /**
     * 安装包名字
     */
    public String name;
    /**
     * 版本
     */
    public String version;
    /**
     * 安装时间
     */
    public String timestamp;
}
