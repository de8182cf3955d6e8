/*
 * Decides whether a web page URL may be loaded and whether it may call native bridge functions, by
 * matching it against host regexes taken from remote settings or built-in fallbacks. checkUrl and
 * checkBridgeAccess are the entry points; both run matchesTrustHost and also accept a few app
 * schemes and packaged asset pages. Third-party hosts get bridge access only for the function
 * names their configured key lists. It also offers helpers that spot short links and non-http
 * schemes and that decide on and perform the http-to-https rewrite.
 */
package com.qualerel.android.module.webapp.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.module.setting.SettingUtil;
import com.qualerel.android.module.setting.entity.obj.CopyWritingList;
import com.qualerel.android.module.setting.entity.obj.ThirdWebTrustHost;
import com.qualerel.android.module.webapp.utils.sp.WebappSharedPrefsUtils;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.LogCat;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * H5白名单控制
 */
public class WhiteListTools {

    /**
     * Selects which host list matchesTrustHost uses: SCHEME for the wider external list, BRIDGE
     * for the internal list, THIRD for the configured third-party hosts.
     */
    public enum UrlType {
        BRIDGE,
        SCHEME,
        THIRD
    }

    public static boolean checkUrl(String url, UrlType type) {
        boolean hitWhiteList = false;
        // Checking runs in release builds, or when the preference is explicitly false; since it
        // defaults to true, other builds accept every URL unless it is turned off.
        if (BuildConfigHelper.isReleaseBuild()
                || !WebappSharedPrefsUtils.getWebappPrefs().getBoolean("b_no_checklist", true)) {
            // Order matters only for the log: the first hit sets true, and anything unmatched ends
            // false.
            if (matchesTrustHost(url, type)) {
                hitWhiteList = true;
            } else if (url.startsWith("tctclient")) {
                hitWhiteList = true;
            } else if (url.startsWith("tctspeed")) {
                hitWhiteList = true;
            } else if (!TextUtils.isEmpty(url) && isAppAssetFile(url)) {
                hitWhiteList = true;
            } else {
                hitWhiteList = false;
            }
        } else {
            hitWhiteList = true;
        }
        // Logged at error level so the result shows in every build's log.
        LogCat.error("wrn check url", url + " : " + hitWhiteList);
        return hitWhiteList;
    }

    private static boolean matchesTrustHost(String url, UrlType type) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Same bypass as in checkUrl, so callers that reach this method directly also skip
        // matching in those builds.
        if (!BuildConfigHelper.isReleaseBuild()
                && WebappSharedPrefsUtils.getWebappPrefs().getBoolean("b_no_checklist", true)) {
            return true;
        }

        String patternStr = "";
        CopyWritingList config = SettingUtil.getInstance().getCopyWritingList();

        // Remote configuration wins; each built-in list is used only when the configured string is
        // empty.
        if (type.equals(UrlType.SCHEME)) {
            patternStr = config.getUrl(config.trustHost);
            if (TextUtils.isEmpty(patternStr)) {
                patternStr = "^(http|https)://([a-zA-Z0-9_-]+\\.)*(tenpay\\.com|apple\\.com|jd\\.com|pinduoduo\\.com|yhd\\.com|dangdang\\.com|vip\\.com|taobao\\.com|tmall\\.com|alipay\\.com|qq\\.com|ele\\.me|enterprise\\.example|hotelsite-one\\.example|hotelsite-two\\.example|hotelsite-three\\.example|grouptrip\\.example|softcorp-one\\.example|softcorp-two\\.example|hotline\\.example|travelalt-one\\.example|travelalt-two\\.example|travelalt-three\\.example|travelmain\\.example|jingxi\\.com|loan-one\\.example|loan-two\\.example|invest-one\\.example|finance-one\\.example|partner-site\\.example)(:[0-9]{1,5}|)([/?].*|)";
            }
        } else if (type.equals(UrlType.BRIDGE)) {
            patternStr = config.getUrl(config.trustInternalHost);
            if (TextUtils.isEmpty(patternStr)) {
                patternStr = "^(http|https)://([a-zA-Z0-9_-]+\\.)*(travelmain\\.example|travelalt-one\\.example|travelalt-two\\.example|travelalt-three\\.example|hotline\\.example|softcorp-one\\.example|softcorp-two\\.example|grouptrip\\.example|hotelsite-one\\.example|hotelsite-two\\.example|hotelsite-three\\.example|enterprise\\.example|finance-two\\.example|invest-two\\.example|finance-one\\.example|loan-one\\.example|loan-two\\.example|bank-one\\.example|bank-test\\.example|95516\\.com)(:[0-9]{1,5}|)([/?].*|)";
            }
        } else if (type.equals(UrlType.THIRD)) {
            ThirdWebTrustHost trustHost = SettingUtil.getInstance().getConfigStatic().thirdWebTrustHost;
            if (trustHost != null) {
                patternStr = trustHost.hosts;
            }
        }

        // Reached by THIRD when no hosts are configured, so it then falls back to this internal
        // list.
        if (TextUtils.isEmpty(patternStr)) {
            patternStr = "^(http|https)://([a-zA-Z0-9_-]+\\.)*(travelmain\\.example|travelalt-one\\.example|travelalt-two\\.example|travelalt-three\\.example|hotline\\.example|softcorp-one\\.example|softcorp-two\\.example|grouptrip\\.example|hotelsite-one\\.example|hotelsite-two\\.example|hotelsite-three\\.example|enterprise\\.example|finance-one\\.example)(:[0-9]{1,5}|)([/?].*|)";
        }

        Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }


    /**
     * Plain prefix tests, case-sensitive and http only, so an https form of these links returns
     * false.
     */
    public static boolean isShortUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://m.travelalt-two.example/client")
                || url.startsWith("http://t.cn")
                || url.startsWith("http://dwz.cn")
                || url.startsWith("http://app.travelmain.example/deal/qnapplycashredirect.html")
                || url.startsWith("http://app.travelmain.example/deal/tcapplycashredirect.html")

        );
    }


    public static boolean hasNonHttpScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!url.startsWith("http")) {
            Pattern pattern = Pattern.compile("^.*://.*", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            return matcher.matches();
        }
        return false;
    }


    /**
     * 是否需要将URL改为https访问
     */
    public static boolean shouldUpgradeToHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        CopyWritingList config = SettingUtil.getInstance().getCopyWritingList();
        String webHttps = config.getUrl(config.webHttps);

        // A missing setting is treated as "0", which turns the upgrade off.
        if (TextUtils.isEmpty(webHttps)) {
            webHttps = "0";
        }

        if ("0".equals(webHttps)) {
            return false;
        }

        // Lowercased and trimmed only for the local tests; the caller's string is unchanged.
        url = url.toLowerCase().trim();

        if (url.startsWith("https:")) {
            return false;
        } else if (!url.startsWith("http:")) {
            return false;
        }

        String patternStr = "^http://(?:[a-zA-Z0-9_-]+\\.)*(travelmain\\.example|softcorp-one\\.example|travelalt-two\\.example|hotline\\.example)([/?].*|)";
        Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        // Only the values "1" and "2" enable the upgrade; any other non-zero value returns false
        // even for a matching host.
        return matcher.matches() && ("1".equals(webHttps) || "2".equals(webHttps));
    }


    public static String toHttps(String url) {
        return url.replaceFirst("(?i)http:", "https:");
    }

    public static boolean checkBridgeAccess(String url, H5CallContentWrapper wrapper) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // These app schemes and packaged asset pages get every bridge function without a host
        // check; "tctravel" is accepted here but not by checkUrl.
        if (url.startsWith("tctspeed")
                || url.startsWith("tctclient")
                || url.startsWith("tctravel")
                || (!TextUtils.isEmpty(url) && isAppAssetFile(url))  // file协议，仅限应用自带页面
                ) {
            return true;
        }

        if (matchesTrustHost(url, UrlType.BRIDGE)) {
            return true;
        } else if (matchesTrustHost(url, UrlType.THIRD)) {
            // Third-party pages are judged by the requestKey in the call's payload and the called
            // function name, not by the URL itself.
            H5CallTObject h5CallTObject = wrapper.getH5CallContentObject(Object.class);
            String requestKey = h5CallTObject.requestKey;
            wrapper.resetObject();

            return matchesThirdConfig(requestKey, wrapper.jsApiFunName);
        }

        return false;
    }

    /**
     * A file URL is trusted only for the app's own packaged pages under file:///android_asset/,
     * its path taken after "." and ".." are resolved; other local files may be downloaded or
     * handed in from outside.
     */
    private static boolean isAppAssetFile(String url) {
        Uri uri = Uri.parse(url);
        return "file".equals(uri.getScheme()) && TextUtils.isEmpty(uri.getAuthority()) && uri.getPath() != null
                && new File(uri.getPath()).toURI().normalize().getPath().startsWith("/android_asset/");
    }

    /**
     * True when some config entry whose key equals urlPrefix lists jsApiFunName; empty inputs or
     * no entries give false.
     */
    private static boolean matchesThirdConfig(String urlPrefix, String jsApiFunName) {
        if (TextUtils.isEmpty(urlPrefix) || TextUtils.isEmpty(jsApiFunName)) {
            return false;
        }

        boolean contain = false;

        ThirdWebTrustHost trustHost = SettingUtil.getInstance().getConfigStatic().thirdWebTrustHost;

        if (trustHost != null && trustHost.config != null && trustHost.config.size() > 0) {
            // Scans every entry without stopping early, so duplicate keys are all checked and any
            // one listing the function is enough.
            for (int i = 0; i < trustHost.config.size(); i++) {
                ThirdWebTrustHost.ConfigObject object = trustHost.config.get(i);

                String url = object.key;

                if (urlPrefix.equals(url)) {
                    ArrayList<String> apiList = object.value;

                    for (int j = 0; j < apiList.size(); j++) {
                        String api = apiList.get(j);
                        if (jsApiFunName.equals(api)) {
                            contain = true;
                        }
                    }
                }
            }
        }

        return contain;
    }
}
