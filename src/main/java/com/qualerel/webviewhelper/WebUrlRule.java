/*
 * Reads flags embedded in a page URL and turns them into UI decisions. applyUrlRules runs a URL
 * through a fixed sequence of substring checks and calls the matching callbacks on a handler.
 * parseLayoutType and isWsqUrl return values derived from the URL in the same substring way. The
 * flag strings are public static fields, so callers see their current values at check time.
 */
package com.qualerel.webviewhelper;

import android.text.TextUtils;

public class WebUrlRule {
        public static String goBackParam = "wvc1=1";
        public static String wvcFlag2Param = "wvc2=1";
        public static String hideShareParam = "wvc3=1";
        public static String goBackUrlParam = "wvc4=1";
        public static String wvcFlag5Param = "wvc5=1";
        public static String hideHeaderParam = "wvc6=1";
        public static String showBackCloseParam = "wvc7=1";
        public static String showOnlyCloseParam = "wvc8=1";
        public static String backForCloseParam = "tcwvcclose";

        /**
         * Callbacks invoked by applyUrlRules. Two of them fire for every URL and the rest only
         * when their flag appears.
         */
        public interface RuleUrlParamHandle {
                void ruleOther(String url);

                void ruleGoBack();

                /**
                 * 隐藏底部
                 */
                void ruleHideBottom();

                /**
                 * 隐藏  分享
                 */
                void ruleHideShare();

                /**
                 * 处理 隐藏头
                 */
                void ruleHideHeader();

                /**
                 * 处理 左边关闭
                 */
                void ruleShowBackClose();


                /**
                 * 处理 只显示关闭
                 */
                void ruleShowOnlyClose();


                /**
                 * 处理 返回关闭
                 */
                void ruleBackForClose();


        }




        /**
         * A null handler makes this a no-op. Every check is independent, so one URL can trigger
         * several callbacks. For example, "page?wvc3=1&wvc6=1" calls ruleOther, ruleHideBottom,
         * ruleHideShare and ruleHideHeader, in that order.
         */
        public static void applyUrlRules(String url, RuleUrlParamHandle urlParamHandle) {
                if (urlParamHandle == null) return;

                // Called first, with the raw URL, before any flag is checked.
                urlParamHandle.ruleOther(url);
                if (url.contains(goBackParam)) {
                        urlParamHandle.ruleGoBack();
                }


                if (url.contains(backForCloseParam)) {
                        urlParamHandle.ruleBackForClose();
                }


                // Called for every URL, with or without a flag.
                urlParamHandle.ruleHideBottom();

                if (url.contains(hideShareParam)) {
                        urlParamHandle.ruleHideShare();

                }
                if (url.contains(hideHeaderParam)) {

                        urlParamHandle.ruleHideHeader();

                }
                if (url.contains(showBackCloseParam)) {
                        urlParamHandle.ruleShowBackClose();
                }

                if (url.contains(showOnlyCloseParam)) {
                        urlParamHandle.ruleShowOnlyClose();


                }
        }

        /**
         * Empty or null input returns the default. Otherwise the first marker found, checked from
         * 0 to 2, wins. For example, "x?wv_laytype2" gives 2, and a URL with no marker gives
         * defaultLayoutType.
         */
        public static int parseLayoutType(String url, int defaultLayoutType) {
                if (TextUtils.isEmpty(url))
                        return defaultLayoutType;
                else if (url.contains("wv_laytype0"))
                        return 0;
                else if (url.contains("wv_laytype1"))
                        return 1;
                else if (url.contains("wv_laytype2"))
                        return 2;
                return defaultLayoutType;
        }

        public static boolean isWsqUrl(String url) {
                if (TextUtils.isEmpty(url))
                        return false;
                // Matches "wsq" anywhere in the string, including the host or path.
                return url.contains("wsq");
        }



}
