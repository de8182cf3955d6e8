/*
 * Declares an empty utility class with no fields or methods.
 */
package com.qualerel.android.module.webapp.utils;

public class WebUrlCheckUtil {
}
