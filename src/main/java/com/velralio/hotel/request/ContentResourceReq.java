/*
 * Request options for a content resource lookup that name the product line, channel, page and ad
 * position; the constructor presets the first two.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ContentResourceReq extends RequestOption {
	/**
	 * 产品名称
	 */
	public String productLine;

	/**
	 * 产品所在平台
	 */
	public String channel;

	/**
	 * 页面标识
	 */
	public String page;

	/**
	 * 广告位标识
	 */
	public String positionId;

	/**
	 * Gives the two defaults, which callers may overwrite; page and positionId stay null until
	 * set.
	 */
	public ContentResourceReq() {
		productLine = "Android";// 产品名称
		channel = "Hotel";// 产品所在平台
	}
}
