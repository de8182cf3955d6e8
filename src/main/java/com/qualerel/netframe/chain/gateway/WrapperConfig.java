/*
 * Bundles the gateway account, meaning version, account id and sign key, with a ClientInfo source.
 * The outer class and RequestAccount are immutable holders, while ClientInfo is asked for a new
 * map on each use.
 */
package com.qualerel.netframe.chain.gateway;

import java.util.Map;

/**
 * 网关Wrapper配置：请求帐号（版本、帐号ID、签名KEY）与客户端信息
 */
public class WrapperConfig {

    private final RequestAccount account;
    private final ClientInfo clientInfo;

    /**
     * No null checks: a null account or clientInfo is stored and returned as is.
     */
    public WrapperConfig(RequestAccount account, ClientInfo clientInfo) {
        this.account = account;
        this.clientInfo = clientInfo;
    }

    public RequestAccount getAccount() {
        return account;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * 网关请求帐号
     */
    public static class RequestAccount {
        /**
         * All three fields are final, so changing the sign key needs a new RequestAccount and
         * WrapperConfig.
         */
        private final String version;
        private final String accountId;
        private final String signKey;

        public RequestAccount(String version, String accountId, String signKey) {
            this.version = version;
            this.accountId = accountId;
            this.signKey = signKey;
        }

        public String getVersion() {
            return version;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getSignKey() {
            return signKey;
        }
    }

    /**
     * 随每个请求发送的客户端信息，每次取值时生成（如设备、版本、位置会变化）
     */
    public interface ClientInfo {

        Map<String, String> toMap();
    }
}
