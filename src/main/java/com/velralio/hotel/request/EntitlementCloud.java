/*
 * Nested request body holding a travel-points amount and the list of entitlements a user picked.
 * Both are exposed through plain bean getters and setters.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class EntitlementCloud extends RequestOption {
	private long travelIntegral;
	/**
	 * Null until setSelectEntitlementList is called; the getter hands back the stored list
	 * reference.
	 */
	private List<SelectEntitlement> selectEntitlementList;

	public EntitlementCloud() {
	}

	public long getTravelIntegral() {
		return travelIntegral;
	}

	public void setTravelIntegral(long travelIntegral) {
		this.travelIntegral = travelIntegral;
	}

	public List<SelectEntitlement> getSelectEntitlementList() {
		return selectEntitlementList;
	}

	public void setSelectEntitlementList(List<SelectEntitlement> selectEntitlementList) {
		this.selectEntitlementList = selectEntitlementList;
	}
}
