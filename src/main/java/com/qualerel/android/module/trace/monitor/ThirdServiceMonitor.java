/*
 * Traces results of "third" services with a result, an error code, a subtype, a description and an
 * optional explicit level. SubType maps each constant to a fixed string through getName.
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

public class ThirdServiceMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "third";
    }

    public ThirdServiceMonitor setResult(String result) {
        data.put("result", result);
        return this;
    }

    public ThirdServiceMonitor setErrorCode(String errorCode) {
        data.put("errorCode", errorCode);
        return this;
    }

    public ThirdServiceMonitor setSubType(String subType) {
        data.put("subType", subType);
        return this;
    }

    public ThirdServiceMonitor setDesc(String desc) {
        data.put("desc", desc);
        return this;
    }

    public ThirdServiceMonitor setLevel(String level) {
        data.put("level", level);
        return this;
    }

    @Override
    public int getDataLevel() {
        // An explicit level wins: "1" gives 1, and a non-numeric one gives 3. Because the base
        // getData writes the computed level back, later calls reuse the first result.
        String level = data.get("level");
        if (!TextUtils.isEmpty(level)) {
            try {
                return Integer.parseInt(level);
            } catch (Exception ignored) {
                return 3;
            }
        }
        String errorCode = data.get("errorCode");
        // Without a level, an error code from -3 to -6, an error code of 4000, or a result of "0"
        // gives 3; anything else, including no entries at all, gives 2.
        if (("-3".equals(errorCode) || "-4".equals(errorCode) || "-5".equals(errorCode) || "-6".equals(errorCode))
                || ("0".equals(data.get("result")))
                || ("4000".equals(errorCode))) {
            return 3;
        } else {
            return 2;
        }
    }

    public enum SubType {
        ZFB_PAY("zhifubao_pay"),//支付宝支付
        WX_PAY("weixin_pay"),//微信支付
        QQLOGIN("QQ_login"),//QQ登录,
        WEIBOLOGIN("weibo_login"),//微博登录
        ZFBLOGIN("zhifubao_login"),
        WEIXINLOGIN("weixin_login");

        private String name;

        SubType(String n) {
            this.name = n;
        }

        public String getName() {
            return name;
        }
    }
}
