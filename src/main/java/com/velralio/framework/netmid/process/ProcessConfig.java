package com.velralio.framework.netmid.process;

/**
 * 参数加密的配置；没有 aes 会话时用 apiKey 加密
 */
public class ProcessConfig {
    /**
     * Set through NetConfig.setApiKey, and null until then.
     */
    public static String apiKey;
}
