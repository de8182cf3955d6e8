package com.qualerel.urlroute.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.check.IValid;
import com.qualerel.urlroute.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Uri封装类
 */
public abstract class URI implements IValid {

    /**
     * Stays null until init runs, so createDefault called before init builds a URI with a null
     * scheme.
     */
    private static String defaultScheme;
    /**
     * Shared by every URI; init only adds to it and never clears, so repeated init calls
     * accumulate schemes.
     */
    private static HashSet<String> knownSchemes = new HashSet<>();

    /**
     * Built once on the first getBundle call; parameters changed afterwards are not reflected in
     * the cached Bundle.
     */
    private volatile Bundle bundle = null;

    private URI() {
    }

    /**
     * 是否为有效的URI
     *
     * @see URI#init
     */
    public boolean isValid() {
        // A string with no "://" has a null scheme, which is not in the set unless null was passed
        // to init.
        return knownSchemes.contains(getScheme());
    }

    /**
     * 获取scheme
     */
    public abstract String getScheme();

    /**
     * 获取host
     */
    public abstract String getHost();

    /**
     * 获取module
     */
    public abstract String getModule();

    /**
     * 获取action
     */
    public abstract String getAction();

    /**
     * 获取参数列表
     */
    public abstract HashMap<String, String> getParams();

    /**
     * 获取参数值
     *
     * @param name 参数名
     * @return 参数值
     */
    public String getParam(String name) {
        return getParams().get(name);
    }

    /**
     * 获取解码后的参数值
     *
     * @param name 参数名
     * @return 解码后的参数值
     */
    public String getDecodedParam(String name) {
        String value = getParam(name);
        // UTF-8 is a charset every Java platform must support, so the empty catch is not expected
        // to run; if it did, the raw value would be returned.
        try {
            // For example "a%20b" and "a+b" both decode to "a b".
            value = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return value;
    }

    /**
     * 设置encode后的参数值
     *
     * @param name  参数名
     * @param value 参数值
     */
    public void setParam(String name, String value) {
        try {
            // Encoding turns "a b&c" into "a+b%26c", so '&' and '=' inside a value cannot break
            // the query splitting done when the built string is parsed again.
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        putRawParam(name, value);
    }

    /**
     * 设置encode前的参数值
     *
     * @param name  参数名
     * @param value 参数值
     */
    public void putRawParam(String name, String value) {
        // The value goes in unchanged, so a raw '&' or '=' in it will split differently when build
        // output is parsed back.
        getParams().put(name, value);
    }

    /**
     * 获取Bundle对象
     */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
            // For a string-based URI this first call to getParams triggers parsing of the query.
            for (String name : getParams().keySet()) {
                String value = getDecodedParam(name);
                bundle.putString(name, value);
                // Each value is stored twice, under the original name and under the camel-case
                // form from StringUtils, so callers can read either spelling.
                bundle.putString(StringUtils.toCamelCase(name), value);
            }
        }
        return bundle;
    }

    /**
     * 转换为String，不做函数结果缓存
     */
    public String build() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getScheme());
        buffer.append("://");
        // A null host (assembled URIs) or an empty host (strings with only module/action) is left
        // out together with its slash.
        if (!TextUtils.isEmpty(getHost())) {
            buffer.append(getHost());
            buffer.append("/");
        }
        buffer.append(getModule());
        buffer.append("/");
        buffer.append(getAction());
        HashMap<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            buffer.append("?");
            // Counting against the size puts '&' only between entries, never after the last one.
            int count = 0;
            int size = params.size();
            for (String name : params.keySet()) {
                count++;
                buffer.append(name);
                buffer.append("=");
                buffer.append(params.get(name));
                if (count < size) {
                    buffer.append("&");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * URI初始化
     *
     * @param schemes scheme列表，第一个为默认
     */
    public static void init(String... schemes) {
        // At least one scheme is required; with none, schemes[0] throws
        // ArrayIndexOutOfBoundsException.
        defaultScheme = schemes[0];
        knownSchemes.addAll(Arrays.asList(schemes));
    }

    /**
     * 解析URI
     *
     * @param uri 原始URI字符串
     */
    public static URI parse(String uri) {
        // Nothing is checked here; the string is only split when a getter is first called.
        return new StringURI(uri);
    }

    /**
     * 创建DataURI对象
     *
     * @param module Module
     * @param action Action
     * @return DataURI
     */
    public static URI createDefault(String module, String action) {
        return create(defaultScheme, module, action, new HashMap<String, String>());
    }

    /**
     * 创建DataURI对象
     *
     * @param scheme  Scheme
     * @param module  Module
     * @param action  Action
     * @param params  参数列表
     * @return DataURI
     */
    public static URI create(String scheme, String module, String action, HashMap<String, String> params) {
        return new DataURI(scheme, module, action, params);
    }

    /**
     * Host, module and action cut from the part between "://" and '?'; any shape it cannot read
     * yields three empty strings.
     */
    private static class Path {

        private String host;
        private String module;
        private String action;

        private Path(String host, String module, String action) {
            this.host = host;
            this.module = module;
            this.action = action;
        }

        static Path parse(String uri, int start, int end) {
            // start is the index of "://", so start+1 and start+2 must be the two slashes; the
            // length test keeps charAt in range.
            if (uri.length() <= start + 2 || uri.charAt(start + 1) != '/' || uri.charAt(start + 2) != '/') {
                return new Path("", "", "");
            }

            String path;
            // end is -1 when the string has no '?', so the path runs to the end.
            if (end == -1) {
                path = uri.substring(start + 3);
            } else {
                path = uri.substring(start + 3, end);
            }

            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }

            // "user/info" gives host "", module "user", action "info"; "h/user/info" adds host
            // "h"; one segment or four and more fall through to all empty.
            String[] tmp = path.split("/");
            if (tmp.length == 2) {
                return new Path("", tmp[0], tmp[1]);
            } else if (tmp.length == 3) {
                return new Path(tmp[0], tmp[1], tmp[2]);
            }

            return new Path("", "", "");
        }

        String getModule() {
            return module;
        }

        String getAction() {
            return action;
        }

        String getHost() {
            return host;
        }
    }

    /**
     * Parses its string in pieces on demand and caches each piece in a volatile field; two threads
     * may parse the same piece twice, but both get the same result.
     */
    private static class StringURI extends URI {

        private final String uri;
        private volatile String scheme = null;
        private volatile Path path = null;
        private volatile HashMap<String, String> params = null;
        private volatile int schemeIndex = -1;
        private volatile int queryIndex = -1;

        private StringURI(String uri) {
            this.uri = uri;
        }

        @Override
        public String getScheme() {
            // Because the cache test is isEmpty, a string without "://" re-parses the scheme on
            // every call.
            return !TextUtils.isEmpty(scheme) ? scheme : (scheme = parseScheme());
        }

        @Override
        public String getHost() {
            return (path != null ? path : (path = parsePath())).getHost();
        }

        @Override
        public String getModule() {
            return (path != null ? path : (path = parsePath())).getModule();
        }

        @Override
        public String getAction() {
            return (path != null ? path : (path = parsePath())).getAction();
        }

        @Override
        public HashMap<String, String> getParams() {
            return params != null ? params : (params = parseParams());
        }

        @Override
        public String build() {
            // An unknown scheme returns the original string untouched instead of a rebuilt one.
            return isValid() ? super.build() : uri;
        }

        private String parseScheme() {
            int schemeIndex = findSchemeIndex();
            return schemeIndex == -1 ? null : uri.substring(0, schemeIndex);
        }

        private int findSchemeIndex() {
            // -1 doubles as "not searched yet", so when "://" is missing the search is repeated on
            // each call.
            return schemeIndex != -1 ? schemeIndex : (schemeIndex = uri.indexOf("://"));
        }

        private int findQueryIndex() {
            // Searching from the scheme index ignores a '?' before "://"; a -1 start index is
            // treated by String.indexOf as 0.
            return queryIndex != -1 ? queryIndex : (queryIndex = uri.indexOf("?", findSchemeIndex()));
        }

        private Path parsePath() {
            return Path.parse(uri, findSchemeIndex(), findQueryIndex());
        }

        private HashMap<String, String> parseParams() {
            int queryIndex = findQueryIndex();
            HashMap<String, String> params = new HashMap<>();
            if (queryIndex != -1) {
                String[] tmp = uri.substring(queryIndex + 1).split("&");
                for (String param : tmp) {
                    if (!TextUtils.isEmpty(param)) {
                        // Only pairs that split into exactly two parts are kept: "a=b" stays,
                        // while "a", "a=" (split drops the trailing empty part) and "a=b=c" are
                        // skipped; a repeated key keeps its last value.
                        String[] kv = param.split("=");
                        if (kv.length == 2) {
                            params.put(kv[0], kv[1]);
                        }
                    }
                }
            }
            return params;
        }
    }

    /**
     * Holds the parts it was given; the params map is stored by reference, so setParam writes into
     * the caller's map.
     */
    private static class DataURI extends URI {

        private final String scheme;
        private final String module;
        private final String action;
        private final HashMap<String, String> params;

        private DataURI(String scheme, String module, String action, HashMap<String, String> params) {
            this.scheme = scheme;
            this.module = module;
            this.action = action;
            // A null map is replaced by an empty one so getParams never returns null here.
            this.params = params != null ? params : new HashMap<String, String>();
        }

        @Override
        public String getScheme() {
            return scheme;
        }

        public String getHost() {
            // A null host makes build leave out the host segment.
            return null;
        }

        @Override
        public String getModule() {
            return module;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public HashMap<String, String> getParams() {
            return params;
        }
    }
}
