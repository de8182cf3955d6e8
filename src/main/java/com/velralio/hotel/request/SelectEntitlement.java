/*
 * Names one selected entitlement by an integer type; instances fill the list held by
 * EntitlementCloud.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SelectEntitlement extends RequestOption {
	private int entitlementType;

	public SelectEntitlement() {
	}

	public int getEntitlementType() {
		return entitlementType;
	}

	public void setEntitlementType(int entitlementType) {
		this.entitlementType = entitlementType;
	}

}
