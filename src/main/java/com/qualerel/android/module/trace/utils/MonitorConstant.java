/*
 * Declares two empty nested classes, DataLevel and Share, with no members.
 */
package com.qualerel.android.module.trace.utils;

public class MonitorConstant {
    public static class DataLevel{

    }

    public static class Share{

    }
}
