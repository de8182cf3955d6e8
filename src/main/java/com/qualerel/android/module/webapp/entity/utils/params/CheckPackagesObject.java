/*
 * One package to check: its package name and an installed flag held as the string "1" or "0".
 */
package com.qualerel.android.module.webapp.entity.utils.params;

public class CheckPackagesObject {
    /**
     * 例如：Android应用市场为com.android.vending。必填
     */
    public String packageName;
    /**
     * 1：已安装，0，未安装。默认为0
     */
    public String bInstalled;
}
