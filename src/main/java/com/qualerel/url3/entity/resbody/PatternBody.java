/*
 * Response body of the mapping-table request: a list of redirect patterns plus the table's version
 * string.
 */
package com.qualerel.url3.entity.resbody;

import com.qualerel.url3.entity.obj.RedirectPattern;

import java.util.ArrayList;

/**
 * 通用url协议表接口返回值 体
 */

public class PatternBody {
	public ArrayList<RedirectPattern> redirectUrl = new ArrayList<RedirectPattern>();//协议映射表
	public String dataVersion;//映射表版本号

}
