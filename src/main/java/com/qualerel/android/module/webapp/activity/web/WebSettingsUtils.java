/*
 * Builds the WebView user-agent string by appending fixed app tags to the original agent.
 */
package com.qualerel.android.module.webapp.activity.web;

import com.qualerel.android.global.BuildConfigHelper;

public final class WebSettingsUtils {

    public static String buildUserAgent(String originalUserAgent){
        StringBuilder sb = new StringBuilder();
        sb.append(originalUserAgent).append("/TcTravel/").append("10.1.0");
        // Non-release builds get an extra debug marker before the trailing tag; a null original is
        // appended as "null".
        if(!BuildConfigHelper.isReleaseBuild()){
            sb.append("/").append("tcdebug");
        }
        sb.append(" TcTravelSpeed");
        return sb.toString();
    }
}
