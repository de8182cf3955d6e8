/*
 * Empty utility class in this package, declaring no fields or methods.
 */
package com.qualerel.android.utils;

public class PrivacyStringUtil {

}
