/*
 * Declares a log tag and a static per-page timing map; nothing in the class reads or writes them.
 */
package com.qualerel.android.module.webapp.utils;

import java.util.HashMap;

public class WebappTrendForLoadTime {

    private static final String logTag = WebappTrendForLoadTime.class.getName();
    private static HashMap<String, HashMap<String, Long>> pageTimings = new HashMap<String, HashMap<String, Long>>();
}
