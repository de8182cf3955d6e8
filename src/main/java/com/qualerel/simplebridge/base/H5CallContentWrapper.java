/*
 * Holds one call from the H5 side: an object name, a function name and the raw params string.
 * getH5CallContentObject decodes that string and parses it once through H5CallContentHelper, then
 * caches the typed H5CallTObject until resetObject clears it. stringFormat only fills
 * formatString. Decoding returns empty text, or text beginning with a brace, unchanged and
 * URL-decodes anything else.
 */
package com.qualerel.simplebridge.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URLDecoder;

public class H5CallContentWrapper implements Serializable {

    public String jsApiObjName;
    public String jsApiFunName;
    public String cacheKey;
    public String formatString;

    private String h5CallJsonString;

    // H5 h5CallObj类型
    private Object h5CallObj;

    private boolean cacheAble = false;

    public H5CallContentWrapper() {
    }

    public H5CallContentWrapper(String jsApiObjName, String jsApiFunName, String h5CallJsonString) {
        this.jsApiObjName = jsApiObjName;
        this.jsApiFunName = jsApiFunName;
        this.h5CallJsonString = h5CallJsonString;
    }

    /**
     * 创建H5CallContentWrapper 对象
     *
     * @param jsApiObjName    jsApiObjName
     * @param jsApiFunName    jsApiFunName
     * @param h5CallJsonString h5CallJsonString
     * @return H5CallContentWrapper
     */
    public static H5CallContentWrapper createH5CallContent(String jsApiObjName, String jsApiFunName, String h5CallJsonString) {
        return new H5CallContentWrapper(jsApiObjName, jsApiFunName, h5CallJsonString);
    }

    /**
     * 解码原始字符串并保存到 formatString
     *
     * @return H5CallContentWrapper
     */
    public H5CallContentWrapper stringFormat() {
        // Decoding failures are dropped, so formatString keeps its earlier value.
        if (!TextUtils.isEmpty(h5CallJsonString)) {
            try {
                this.formatString = decodeDataFromH5(h5CallJsonString);
            } catch (Exception e) {
                // do nothing
            }
        }
        return this;
    }


    /**
     * The cache ignores cls: after the first parse, later calls return the same object whatever
     * class they pass, until resetObject is called. Any failure is rethrown as
     * H5CallObjectJsonParseException built from e.getCause().
     */
    public <T> H5CallTObject<T> getH5CallContentObject(Class<T> cls) {
        try {
            if (h5CallObj == null) {
                formatString = decodeDataFromH5(h5CallJsonString);
                this.h5CallObj = H5CallContentHelper.fromJson(formatString, cls);
            }
            return (H5CallTObject<T>) h5CallObj;
        } catch (Exception e) {
            throw new H5CallObjectJsonParseException(e.getCause(), "params 数据Json转换异常.", "请仔细参照文档检查您 params 中的字段类型.");
        }
    }

    public void resetObject() {
        h5CallObj = null;
    }

    /**
     * Example: %7B%22a%22%3A1%7D decodes to {"a":1}, while null or empty input is returned as
     * given.
     */
    public static String decodeDataFromH5(String data) throws Exception {
        if (TextUtils.isEmpty(data) || data.startsWith("{")) {
            return data;
        }
        return URLDecoder.decode(data, "UTF-8");
    }

}
