/*
 * Serializable paging state; every value is a string, so callers parse and check the numbers
 * themselves.
 */
package com.qualerel.android.global.entity;

import java.io.Serializable;

public class PageInfo implements Serializable {

	/**
	 * 当前数据第几页
	 */
	public String page;

	/**
	 * 当前数据每页加载多少条
	 */
	public String pageSize;

	/**
	 * 当前数据总多少条
	 */
	public String totalCount;

	/**
	 * 当前数据总多少页
	 */
	public String totalPage;

}
