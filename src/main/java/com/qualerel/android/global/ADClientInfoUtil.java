/*
 * Supplies client identifiers (ad id, user agent, OAID, merchant channel id) to ad requests
 * through one lazily created shared instance. The default IADClientInfoExpand returns null from
 * every getter, so AdClientInfo.build copies nulls into those fields.
 */
package com.qualerel.android.global;

/**
 * 广告接口依赖的一些客户端信息
 */

public class ADClientInfoUtil {

    public interface IADClientInfoExpand {
        String getAdid();

        String getUserAgent();

        String getOaid();

        String getMerchantChannelId();
    }

    private IADClientInfoExpand clientInfoExpand = new IADClientInfoExpand() {
        @Override
        public String getAdid() {
            return null;
        }

        @Override
        public String getUserAgent() {
            return null;
        }

        @Override
        public String getOaid() {
            return null;
        }

        @Override
        public String getMerchantChannelId() {
            return null;
        }
    };

    public IADClientInfoExpand getClientInfoExpand() {
        return clientInfoExpand;
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * does so once even if several threads make that first call at the same time.
     */
    private static class SingletonHolder {
        public static final ADClientInfoUtil instance = new ADClientInfoUtil();
    }

    public static ADClientInfoUtil getInstance() {
        return SingletonHolder.instance;
    }
}
