/*
 * Holds a WeChat card-coupon reply: a card id plus an extension object whose code, openid,
 * timestamp and signature are all kept as strings.
 */
package com.qualerel.android.module.webapp.entity.http.resbody;

import java.io.Serializable;

/**
 * 微信卡券接口返回
 */
public class WeixinCardResBody implements Serializable {
    // 卡券ID
    public String cardId;
    // 卡券扩展信息
    public CardExtObject cardExt;

    public static class CardExtObject implements Serializable {
        public String code;
        public String openid;
        public String timestamp;
        public String signature;
    }
}
