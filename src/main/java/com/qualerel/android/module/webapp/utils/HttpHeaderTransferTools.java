/*
 * Turns a network ErrorInfo into a response header. rspCode is the error code as a decimal string,
 * and a switch picks rspType and a user-facing message.
 */
package com.qualerel.android.module.webapp.utils;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.ResponseContent;

/**
 * 对ErrorInfo的封装
 */
public class HttpHeaderTransferTools {

    public static ResponseContent.Header buildHeader(ErrorInfo errorInfo) {
        int errorCode = errorInfo.getCode();
        ResponseContent.Header header = new ResponseContent.Header();
        header.setRspCode(String.valueOf(errorCode));
        // For example, code -41 gives rspCode "-41", type "55" and a page-load failure message.
        // Codes not listed get type "55" and a server-no-response message.
        switch (errorCode) {
            case -50:
                header.setRspType("77");
                header.setRspDesc("网络连接失败，请检查一下网络设置");
                break;
            case -30:
                header.setRspType("2");
                header.setRspDesc("页面加载失败");
                break;
            case -51:
                header.setRspType("88");
                header.setRspDesc("服务器偷懒了，先去其他页面逛逛吧");
                break;
            case -41:
            case -40:
                header.setRspType("55");
                header.setRspDesc("页面加载失败");
                break;
            // -1 shares type "2" and its message with -30.
            case -1:
                header.setRspType("2");
                header.setRspDesc("页面加载失败");
                break;
            case -3:
            case -2:
                header.setRspType("55");
                header.setRspDesc("网络不给力，再试试");
                break;
            default:
                header.setRspType("55");
                header.setRspDesc("服务器暂无响应，请稍后再试");
                break;
        }
        return header;
    }
}
