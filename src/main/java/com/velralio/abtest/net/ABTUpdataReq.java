/*
 * Request body that pairs an experiment number and version with the device id from ABTUtils'
 * config. Building it before setConfig throws IllegalStateException.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.request.RequestOption;

public class ABTUpdataReq extends RequestOption {
	public String deviceId;
	public String expNo;
	public String version;

	public ABTUpdataReq(String expNo, String version) {
		super();

		this.deviceId = ABTUtils.getConfig().getSupport().getDeviceId();
		this.expNo = expNo;
		this.version = version;
	}
}
