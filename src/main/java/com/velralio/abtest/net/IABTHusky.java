/*
 * Describes the two experiment requests, each with a name, the base URL from ABTUtils' config and
 * a request type. The constants are built when the enum first initializes, so the URL is read only
 * once. Touching the enum before setConfig fails with ExceptionInInitializerError, and later
 * config changes reach the URL only through setUrl.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum IABTHusky implements IHusky {
	getABTConfig("all", ABTUtils.getConfig().getBaseUrl(), ReqType.JAVA_GET),
	updataABTConfig("result", ABTUtils.getConfig().getBaseUrl(), ReqType.JAVA_POST_BODY);

	private String name;
	private String url;
	private ReqType type;
	/**
	 * Both constants set this to 1.
	 */
	private int queneLev;

	IABTHusky(String name, String url, ReqType type) {
		this.name = name;
		setUrl(url);
		this.type = type;
		this.queneLev = 1;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}
}
