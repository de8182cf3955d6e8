package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class H5RegisterParamsObject extends BaseParamsObject {

    public String phoneNumber;
    public String verifyCodeType; //1: 静默注册 2: H5静默注册 3:H5一键登录
    public String verifyCode;
    /**
     * isNewUser selects the SMS flow. "2" is app-only, and in that flow both new and existing
     * users switch SIM.
     */
    public String isNewUser;//0-老用户短信登录:老用户点击XX登录，获取个人信息+登陆验证 短信不需要SIM卡切换 1-新用户注册流程，需要SIM卡切换 2(app独有) 新用户或者老用户的短信登录都都需要切换
}
