/*
 * Pairs a business-line type number with the superscript text configured for it, exposed through
 * getters and setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class SuperScriptConfigInfo implements Serializable {
	private int busLineType;
	private String superScript;
	
	public int getBusLineType() {
		return busLineType;
	}
	public void setBusLineType(int busLineType) {
		this.busLineType = busLineType;
	}
	public String getSuperScript() {
		return superScript;
	}
	public void setSuperScript(String superScript) {
		this.superScript = superScript;
	}
}
