/*
 * A parsed response that exposes an error code, a message and a validity flag, and accepts its raw
 * content.
 */
package com.velralio.framework.netmid.response;

import java.io.Serializable;

/**
 * 解析后的响应
 */
public interface IResponse<T> extends Serializable {
    String getErrorCode();

    String getErrorMessage();

    boolean isValid();

    /** 原始内容 */
    void setContent(T content);
}
