/*
 * Converts strings to numbers, booleans and colours, returning the caller's default for a null or
 * empty string or when parsing throws, instead of passing the exception on.
 */
package com.qualerel.utils.string;

import android.graphics.Color;
import android.text.TextUtils;

public class StringConversionUtil {

    // 将String转换成int的封装
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value))
            return defaultValue;
        int result = defaultValue;
        try {
            // A decimal such as "12.5" fails here and yields the default.
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

    // 将String转换成double然后再转成int的封装
    public static int parseIntFromDouble(String value) {
        try {
            // Empty input and unparsable text both give 0, since this method takes no default.
            if (TextUtils.isEmpty(value))
                return 0;
            // Truncates toward zero: "3.9" gives 3 and "-2.7" gives -2; values past the int range
            // saturate, so "1e10" gives 2147483647.
            return Double.valueOf(Double.parseDouble(value)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 将String转换成boolean的封装
    public static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value))
            return defaultValue;
        boolean result = defaultValue;
        try {
            // Never throws: only "true" in any letter case gives true, so "yes" gives false rather
            // than the default.
            result = Boolean.parseBoolean(value);
        } catch (Exception e) {
        }
        return result;
    }

    // 将String转换成float的封装
    public static float parseFloatOrDefault(String value, float defaultValue) {
        if (TextUtils.isEmpty(value))
            return defaultValue;
        float result = defaultValue;
        try {
            result = Float.parseFloat(value);
        } catch (Exception e) {
        }
        return result;
    }

    // 将String转换成double的封装
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        if (TextUtils.isEmpty(value))
            return defaultValue;
        double result = defaultValue;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
        }
        return result;
    }

    // 将String转换成Color的封装
    public static int parseColorOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value))
            return defaultValue;
        int result = defaultValue;
        try {
            // Color.parseColor throws IllegalArgumentException for an unknown colour string, which
            // is caught here.
            result = Color.parseColor(value);
        } catch (Exception e) {
        }
        return result;
    }
}
