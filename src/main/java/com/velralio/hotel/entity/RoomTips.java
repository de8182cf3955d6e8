/*
 * Serializable pair of TipName and TipContent strings, read and written under those JSON keys
 * through the accessor annotations; the fields have no defaults, so absent keys leave them null.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomTips implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String TipName;
	private String TipContent;

	@JSONField(name = "TipName")
	public String getTipName() {
		return TipName;
	}
	
	@JSONField(name = "TipName")
	public void setTipName(String tipName) {
		TipName = tipName;
	}

	@JSONField(name = "TipContent")
	public String getTipContent() {
		return TipContent;
	}
	
	@JSONField(name = "TipContent")
	public void setTipContent(String tipContent) {
		TipContent = tipContent;
	}
	
}
