/*
 * Response listing the delivery options, the default delivery kind, and error fields.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import java.io.Serializable;
import java.util.List;

public class GetDelieverTypeListResp implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 交付发货类型列表
	 */
	public List<DelieverTypeInfo> delieverTypeInfos;
	
	/**
	 * 默认的送货方式
	 */
	public int defaultDelieverType;
	
	/**
	 * IsError, ErrorMessage and ErrorCode carry the failure state of the response.
	 */
	public boolean IsError;
	
	public String ErrorMessage;
	
	public String ErrorCode;
}
