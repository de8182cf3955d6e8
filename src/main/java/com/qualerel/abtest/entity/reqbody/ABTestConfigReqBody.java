package com.qualerel.abtest.entity.reqbody;

/**
 * 获取ABTest结果
 */
public class ABTestConfigReqBody {
    //无参数
}
