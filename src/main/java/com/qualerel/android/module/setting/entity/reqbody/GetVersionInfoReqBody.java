package com.qualerel.android.module.setting.entity.reqbody;

/**
 * 检查版本更新接口
 */
public class GetVersionInfoReqBody {

    public String versionNumber; //当前版本号

    /**
     * This should be "2" when the request comes from this Android client.
     */
    public String versionType; //客户端类型 1:wap、 2:android、 3：ios

    public String osVersion; //操作系统版本

    /**
     * Starts out as an empty string rather than null, so this field is never null unless it is
     * reassigned.
     */
    public String outVersionNumber = ""; //对外版本号

}
