/*
 * Session-aware version 4 strategy. For each request it adds the inherited secver and reqdata
 * headers, then the stored session under sxx and a secsign signature. For each response it runs
 * the inherited checks and saves any new sxx value. The session is kept in the Cache under the
 * config/session path, so a value saved from one response is sent with the next request; both
 * hooks get their Context from ChainContext.
 */
package com.qualerel.netframe.serv.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.Cache;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.security.sign.SecuritySign;

public class SecureStrategyV4 extends ResponseSecureStrategy {

    @Override
    public void interceptRequest(RealRequest realRequest) throws HttpException {
        super.interceptRequest(realRequest);

        // When no session is stored, an empty header value is sent; the header is not left out.
        realRequest.headers().addHeader("sxx", loadSession(ChainContext.getContext()));

        String body = realRequest.body().string();
        // Stays "0" when MD5 returns null or when signing throws.
        String secsign = "0";
        String md5 = MD5.encrypt(body);
        if (md5 != null) {
            try {
                // The digest is lowercased before SecuritySign gets it together with the body.
                secsign = SecuritySign.sign(body, md5.toLowerCase());
            } catch (Exception e) {
                // 签名失败时使用默认值"0"
            }
        }

        realRequest.headers().addHeader("secsign", secsign);
    }

    @Override
    public void interceptResponse(RealResponse realResponse) throws HttpException {
        // The session is saved only after the inherited checks pass, so a response that fails them
        // never replaces the stored session.
        super.interceptResponse(realResponse);

        String sxx = realResponse.header("sxx");
        // A null or empty sxx header leaves the current session in place.
        if (!TextUtils.isEmpty(sxx)) {
            saveSession(ChainContext.getContext(), sxx);
        }
    }

    public void saveSession(Context context, String session) {
        Cache.getInstance(context).getHandler().setPaths("config", "session").saveString(session);
    }

    public String loadSession(Context context) {
        String session = Cache.getInstance(context).getHandler().setPaths("config", "session").readString2();
        return session == null ? "" : session;
    }

    @Override
    protected int getVersion() {
        // Compared with the response's secver header as the string "4".
        return 4;
    }

    @Override
    protected String getSignKey() {
        return "YOUR_REQUEST_SIGN_KEY";
    }

    @Override
    protected String getResponseSignKey() {
        return "YOUR_RESPONSE_SIGN_KEY";
    }
}
