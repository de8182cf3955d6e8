/*
 * Request body of four public strings describing the client; each stays null until assigned.
 */
package com.qualerel.android.module.switchservice.entity.reqbody;

/**
 * 获取启动服务开关接口
 */
public class GetStartupServicesReqBody {

    public String appVersion; //客户端版本号

    public String manu; //手机厂商

    public String systemVersion; //操作系统版本

    public String refId; //渠道号
}
