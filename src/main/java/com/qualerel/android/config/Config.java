/*
 * Holds a mutable, app-wide version string that starts as "1.0.0".
 */
package com.qualerel.android.config;

public class Config {

    public static String version = "1.0.0";
}
