/*
 * Splits an http-style URL into its scheme-and-host base, and into that base plus the first path
 * segment.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

public class WebappUrlParseUtil {

    public static class ResultHolder {
        public String url = "";
        public String baseUrl = "";
        public String basePathUrl = "";
    }


    public static ResultHolder parseUrl(String currentUrl) {
        ResultHolder resultHolder = new ResultHolder();
        if (!(TextUtils.isEmpty(currentUrl) || currentUrl.startsWith("file"))) {
            if (!TextUtils.isEmpty(currentUrl)) {
                String subUrl = currentUrl.split("\\?")[0];
                String paths[] = subUrl.split("/");
                if (paths.length >= 3) {
                    String prevHttpStr;
                    prevHttpStr = paths[0];

                    String hostStr = paths[2];
                    String host1Str = "";
                    if (paths.length >= 5) {
                        host1Str = paths[3];
                    }

                    resultHolder.baseUrl = prevHttpStr + "//" + hostStr;
                    if (!TextUtils.isEmpty(host1Str)) {
                        resultHolder.basePathUrl = resultHolder.baseUrl + "/" + host1Str;
                    } else {
                        resultHolder.basePathUrl = resultHolder.baseUrl;
                    }
                }
            }

        }
        return resultHolder;
    }
}
