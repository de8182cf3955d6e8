package com.velralio.hotel.utils;

public class StringUtils {


    public static boolean a(String arg0) {
        return false;
        // BODY
    }

    public static boolean b(String arg0) {
        return false;
        // BODY
    }

    public static String getColorSpannable(int arg0, String arg1, int arg2, int arg3) {
        return null;
        // BODY
    }

    public static String highlightText(String arg0, String arg1) {
        return null;
        // BODY
    }

    /** True for null or "". */
    public static boolean isEmpty(String arg0) {
        return arg0 == null || arg0.length() == 0;
    }

    public static boolean isEmpty(boolean arg0) {
        return false;
        // BODY
    }

    /** True when the text holds something other than white space. */
    public static boolean isNotBlank(String arg0) {
        return arg0 != null && arg0.trim().length() > 0;
    }

    public static boolean isNotEmpty(String arg0) {
        return !isEmpty(arg0);
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static int parseInt(String arg0) {
        try {
            return Integer.parseInt(arg0.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
