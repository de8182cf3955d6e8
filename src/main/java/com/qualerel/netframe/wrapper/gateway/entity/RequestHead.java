/*
 * Builds the head of a gateway request: version, account id, service name and request time, plus
 * an MD5 signature over those four values and the sign key. The Factory stamps the current time in
 * milliseconds and takes the version, account id and key from the configured account. The
 * constructor computes the signature at once, so later changes to the public fields do not update
 * it.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.netframe.chain.gateway.WrapperConfig;

/**
 * 网关请求参数的Header对象
 *
 */
public class RequestHead {
    public String version;
    public String accountID;
    public String serviceName;
    public String reqTime;
    public String digitalSign;

    private RequestHead(String version, String accountID, String signKey,
                        String serviceName, String reqTime) {
        this.version = version;
        this.accountID = accountID;
        this.serviceName = serviceName;
        this.reqTime = reqTime;
        this.digitalSign = sign(signKey, version, accountID, serviceName, reqTime);
    }

    /**
     * 生成请求参数的签名字符串
     *
     * @param signID      用于签名的ID
     * @param version     请求的版本号
     * @param accountID   请求的账户ID
     * @param serviceName 请求的服务名
     * @param reqTime     请求的时间
     * @return 返回签名字符串
     */
    private static String sign(String signID, String version, String accountID,
                               String serviceName, String reqTime) {
        // Each value is prefixed with its name; the prefixes start with distinct letters, so
        // sorting always orders them AccountID, ReqTime, ServiceName, Version.
        String[] elements = {
                "Version=" + version,
                "AccountID=" + accountID,
                "ServiceName=" + serviceName,
                "ReqTime=" + reqTime
        };
        String[] target = bubbleSort(elements);
        return getMD5ByArray(target, signID);
    }

    /**
     * 冒泡排序算法
     *
     * @param req 需要排序的字符串数组
     * @return 返回排序好的字符串数组
     */
    private static String[] bubbleSort(String[] req) {
        for (int i = 0; i < req.length; i++) {
            Boolean isBubbleSort = false;
            // Each pass walks from the end down to i, moving the smallest remaining string into
            // slot i; a pass with no swaps ends the sort early. The array is sorted in place and
            // returned.
            for (int j = req.length - 2; j >= i; j--) {
                if (req[j + 1].compareTo(req[j]) < 0) {
                    String temp = req[j + 1];
                    req[j + 1] = req[j];
                    req[j] = temp;
                    isBubbleSort = true;
                }
            }
            if (!isBubbleSort) {
                break;
            }
        }
        return req;
    }

    private static String getMD5ByArray(String[] req, String signID) {
        StringBuilder md5Builder = new StringBuilder();
        for (int i = 0; i < req.length; i++) {
            if (i == req.length - 1) {
                md5Builder.append(req[i]);
            } else {
                md5Builder.append(req[i] + "&");
            }
        }
        // The key is appended with no separator, e.g.
        // AccountID=a1&ReqTime=123&ServiceName=s&Version=1 followed directly by the key is the
        // string that gets hashed.
        md5Builder.append(signID);
        return MD5.encrypt(md5Builder.toString());
    }

    /**
     * 请求参数Header的对象工厂
     */
    public static class Factory {
        /**
         * @param action  请求中接口名
         * @param account 请求的帐号模型
         */
        public static RequestHead create(String action, WrapperConfig.RequestAccount account) {
            return new RequestHead(account.getVersion(), account.getAccountId(), account.getSignKey(), action, String.valueOf(System.currentTimeMillis()));
        }
    }
}
