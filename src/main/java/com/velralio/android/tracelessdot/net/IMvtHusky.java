/*
 * Describes the single log-upload request for the network layer: the name "upload", the server URL
 * taken from SaviorConstants, and a POST-with-body request type. The three-argument constructor
 * delegates with a queue level of 1.
 */
package com.velralio.android.tracelessdot.net;

import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum IMvtHusky implements IHusky {
	uploadMvtLog("upload", SaviorConstants.serverUrl,ReqType.JAVA_POST_BODY);

	private String name;
	private ReqType type;
	private String url;
	private int queneLev;

	IMvtHusky(String name, String url, ReqType type) {
		this(name, url, type, 1);
	}

	IMvtHusky(String name, String url, ReqType type, int queneLev) {
		setName(name);
		setUrl(url);
		setType(type);
		setQueneLev(queneLev);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(ReqType type) {
		this.type = type;
	}

	public void setQueneLev(int queneLev) {
		this.queneLev = queneLev;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * Enum constants are process-wide singletons, so changing the URL affects every later use of
	 * uploadMvtLog.
	 */
	@Override
	public void setUrl(String url) {
		this.url = url;
	}

}
