/*
 * Names the city and member card whose search history is deleted.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class DelSearchHistoryReq extends RequestOption {
	public Integer cityId;
	public String cardNo;
}
