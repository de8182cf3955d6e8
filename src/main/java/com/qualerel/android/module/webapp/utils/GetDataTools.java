/*
 * Builds a network Requester for getData calls from page parameters. The body comes either from a
 * HashMap object or from a string of JSON members wrapped in braces. Optional sign data is
 * encrypted, Base64-encoded and added under signParam, or under "hySignedData" when signParam is
 * empty.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.android.module.webapp.entity.utils.params.GetDataParamsObject;
import com.qualerel.crypto.Crypto;
import com.qualerel.lib.core.encode.base64.Base64;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.exception.ExceptionLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class GetDataTools {
    //getData专用请求参数处理方法
    public static Requester createRequester(GetDataParamsObject param) {
        String reqbody = TextUtils.isEmpty(param.reqbody) ? "" : param.reqbody;

        // A body that does not start with a quote is treated as URL-encoded and decoded; the
        // fallback decodes with the platform default charset.
        if (!TextUtils.isEmpty(reqbody) && !reqbody.startsWith("\"")) {
            try {
                reqbody = URLDecoder.decode(reqbody, "UTF-8");
            } catch (Exception e) {
                reqbody = URLDecoder.decode(reqbody);
            }
        }
        if (!TextUtils.isEmpty(param.signData)) {
            String encD = encryptSignData(param.signData, param.signType);
            // For the body "\"a\":\"1\"" and no signParam this yields
            // "\"a\":\"1\",\"hySignedData\":\"<enc>\""; an empty body gets no leading comma.
            reqbody += (!TextUtils.isEmpty(reqbody) ? "," : "") + "\"" + (TextUtils.isEmpty(param.signParam) ? "hySignedData" : param.signParam) + "\":\"" + encD + "\"";
        }

        HashMap<String, Object> bodyMap = null;
        // A HashMap object takes precedence: the signed value is put into it directly, and the
        // string body is not used.
        if (param.reqBodyObj != null && param.reqBodyObj instanceof HashMap) {
            bodyMap = (HashMap<String, Object>) param.reqBodyObj;
            if (!TextUtils.isEmpty(param.signData)) {
                String encD = encryptSignData(param.signData, param.signType);
                bodyMap.put((!TextUtils.isEmpty(param.signParam) ? param.signParam : "hySignedData"), encD);
            }
        }

        if (bodyMap == null) {
            // The members become a JSON object only here, for example "{\"a\":\"1\"}".
            String content = "{" + reqbody + "}";
            bodyMap = Json2HashMapTools.getInstance().fromJson(content, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        }
        return RequesterFactory.create(param.getWebIService(), bodyMap);
    }


    //关于sign加密的部分在此处理
    private static String encryptSignData(final String signData, final String signType) {
        final byte[] encD;
        // signType "train" picks the train cipher; any other value, including null, uses the
        // default one.
        if ("train".equals(signType)) {
            //train加密
            encD = Base64.encode(Crypto.encryptTrainHy(signData)).getBytes();
        } else {
            //其他加密
            encD = Base64.encode(Crypto.encrypt(signData)).getBytes();
        }
        try {
            return new String(encD, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionLogger.logException(e);
            return signData;
        }
    }
}
