/*
 * Holds a supplier's id, short name and license URL as public fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class SupplierInfo implements Serializable {
	public static final long serialVersionUID = 1L;
	public int id;
	/** 简称 */
	public String shortName = "";
	/** 证照url */
	public String licenseUrl;

}
