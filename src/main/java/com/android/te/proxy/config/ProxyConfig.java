/*
 * Holds one mutable static base URL, which stays null until some code assigns it.
 */
package com.android.te.proxy.config;

public class ProxyConfig {
    public static String baseUrl;
}
