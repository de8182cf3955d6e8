/*
 * Request body for fetching the experiment configuration. Its fields are filled at construction
 * from the support object in ABTUtils' config, so setConfig must already have run or the
 * constructor throws. Platform is fixed as "Android".
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.request.RequestOption;

public class ABTConfigReq extends RequestOption {
	public String deviceId;
	public String area;
	public String platform;
	public String version;
	public String refId;

	public ABTConfigReq() {
		super();

		this.deviceId = ABTUtils.getConfig().getSupport().getDeviceId();
		this.area = ABTUtils.getConfig().getSupport().getArea();
		this.platform = "Android";
		this.version = ABTUtils.getConfig().getSupport().getVersion();
		this.refId = ABTUtils.getConfig().getSupport().getRefId();
	}
}
