/*
 * Shared static state for the web module: fixed accepted type codes, a current id, a pending list
 * and two counters starting at zero.
 */
package com.qualerel.android.module.webapp;

import java.util.ArrayList;
import java.util.Arrays;

public class WebappConstant {

    public static final ArrayList<String> validTypes = new ArrayList<>(
            Arrays.asList("1", "2", "4", "5", "6"));

    public static String currentWebappId;

    public static ArrayList<String> pendingList = new ArrayList<>();

    public static int loadCount = 0;

    public static int errorCount = 0;
}
