package com.velralio.framework.netmid.process;

/**
 * .net 接口的 post：与 ProcessPostBody 一样把加密后的参数放进请求体
 */
public class ProcessDotNetPost extends ProcessPostBody {
    /**
     * Only the agreement passed in distinguishes it from ProcessPostBody.
     */
    public ProcessDotNetPost(int agreement) {
        super(agreement);
    }
}
