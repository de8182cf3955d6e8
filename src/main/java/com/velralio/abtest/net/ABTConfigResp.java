/*
 * BaseResponse typed to String, adding only a fixed serialVersionUID.
 */
package com.velralio.abtest.net;

import com.velralio.framework.netmid.response.BaseResponse;

/**
 * 实验分流配置的响应
 */
public class ABTConfigResp extends BaseResponse<String> {
    private static final long serialVersionUID = 1L;
}
