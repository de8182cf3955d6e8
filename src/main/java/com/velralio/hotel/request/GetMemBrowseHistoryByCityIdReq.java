/*
 * Request for a member's hotel browsing history in one city, with stay dates, page size, a region
 * flag and A/B configuration. Private fields go through bean accessors, and the @JSONField
 * annotations fix the fastjson key names for city, both dates and the activity id.
 */
package com.velralio.hotel.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 获取会员浏览历史的请求参数
 *
 */
public class GetMemBrowseHistoryByCityIdReq extends RequestOption {

	private static final long serialVersionUID = 1L;
	private String cityId;

	private Date checkInDate;

	private Date checkOutDate;

	/**
	 * An int, so it sends zero unless setPageSize is called.
	 */
	private int pageSize;

	/**
	 * The only public field here, read and written directly with no accessor.
	 */
	public short countriesBelong;

	private List<Map> abConfig;

	/**
	 * Preset so every new request carries this activity id unless setEhActivityId replaces it.
	 */
	private String ehActivityId = "1110";

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<Map> getAbConfig() {
		return abConfig;
	}

	public void setAbConfig(List<Map> abConfig) {
		this.abConfig = abConfig;
	}

	@JSONField(name = "cityId")
	public String getCityId() {
		return cityId;
	}

	@JSONField(name = "cityId")
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@JSONField(name = "checkInDate")
	public Date getCheckInDate() {
		return checkInDate;
	}

	@JSONField(name = "checkInDate")
	public void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
	}

	@JSONField(name = "checkOutDate")
	public Date getCheckOutDate() {
		return checkOutDate;
	}

	@JSONField(name = "checkOutDate")
	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	@JSONField(name = "ehActivityId")
	public String getEhActivityId() {
		return ehActivityId;
	}

	@JSONField(name = "ehActivityId")
	public void setEhActivityId(String ehActivityId) {
		this.ehActivityId = ehActivityId;
	}

}
