/*
 * Groups constants for settings and networking; both nested holders declare no members.
 */
package com.qualerel.batchloader;

public class Constants {

    // 设置
    public static final class CONFIG {
    }

    // 网络
    public static final class HTTP {
    }
}
