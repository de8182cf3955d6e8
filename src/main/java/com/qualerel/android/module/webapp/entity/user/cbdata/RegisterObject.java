package com.qualerel.android.module.webapp.entity.user.cbdata;

/**
 * The status codes are strings "0" to "4"; memberId is set on success, desc on failure.
 */
public class RegisterObject {
    public String status; //0 注册登录成功  1注册成功请登录  2 手机号不存在请输入手机号  3 当前用户尚未勾选服务条款  4 验证码错误
    public String memberId;//成功时返回memberId
    public String desc;//失败时返回错误信息
}
