/*
 * Request body for fetching the mapping table, carrying the data version in use.
 */
package com.qualerel.url3.entity.reqbody;

/**
 * 获取映射表，带上当前使用的数据版本
 */
public class PatternReqBody {

    public String dataVersion;
}
