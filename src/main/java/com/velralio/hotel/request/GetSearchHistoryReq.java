/*
 * Names the city and member card whose search history is fetched.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetSearchHistoryReq extends RequestOption {
	public Integer cityId;
	public String cardNo;
}
