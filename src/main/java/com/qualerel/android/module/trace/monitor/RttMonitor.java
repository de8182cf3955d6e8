/*
 * Records request timing under "rtt" with URL, cost time, result and error code. getDataLevel
 * checks for slowness first, then an app response code, then the error code and result.
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

/**
 * 数据请求接口
 */
public class RttMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "rtt";
    }

    public RttMonitor setUrl(String url) {
        data.put("url", url);
        return this;
    }

    public RttMonitor setCostTime(String costTime) {
        data.put("costTime", costTime);
        return this;
    }

    public RttMonitor setResult(String result) {
        data.put("result", result);
        return this;
    }

    public RttMonitor setErrorCode(String errorCode) {
        data.put("errorCode", errorCode);
        return this;
    }

    @Override
    public int getDataLevel() {
        String value = data.get("costTime");
        try {
            // A missing or non-numeric costTime is printed and skipped; a value of 20000 or more,
            // such as "25000", gives 3 at once.
            long costTime = Long.valueOf(value);
            if (costTime >= 20000) {
                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //app请求的是否是200
        if (data.containsKey("app") && TextUtils.equals(data.get("app"), "1")) {
            value = data.get("rspCode");
            try {
                int code = Integer.valueOf(value);
                if (code != 200) {
                    return 3;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 2;
        }

        String result = data.get("result");
        // An absent errorCode counts as an error, so level 2 needs errorCode "0" and a result
        // other than "22" or "54".
        boolean error = !"0".equals(data.get("errorCode"));
        if (error || "22".equals(result) || "54".equals(result)) {
            return 3;
        }
        return 2;
    }
}
