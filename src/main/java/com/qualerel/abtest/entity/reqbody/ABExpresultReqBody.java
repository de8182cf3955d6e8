package com.qualerel.abtest.entity.reqbody;

/**
 * 上报实验结果
 */
public class ABExpresultReqBody {
    // 实验编号
    public String expNo;
    // 分组结果
    public String result;
}
