package com.qualerel.android.module.webapp.entity.user.cbdata;

/**
 * Logged-in member profile. Every field is a string, and both the older memberId and the newer
 * memberIdNew/userId fields are kept side by side.
 */
public class MemberInfoObject {
    public String trueName; // 用户真实姓名
    public String userName; // 用户账号
    public String headImg; // 用户头像
    public String isConsultant; // 是否是点评师
    public String mobile; // 手机号
    public String email; // email
    public String sex; // 性别
    public String memberId; // userId
    public String localPerson; // 个信用户Id
    public String unionId; //  微信accessToken > openid
    public String isBLH; // 是否是变谎
    public String integralCountBLH; // 变谎点数
    public String memberIdNew; //  项目升级userId（uid）
    public String memberIsReal; // 项目升级是否变谎
    public String memberIdNewState; //  项目升级是否删除
    public String memberRealName; //  项目升级新变谎用户名
    public String loginName; //  项目升级登录用户名
    public String userId; //  用户ID
    public String travelCardBalance; //  行程卡余额
}
