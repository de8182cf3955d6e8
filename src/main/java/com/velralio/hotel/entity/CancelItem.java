/*
 * Two public string fields, text and name, read and written directly without accessors.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class CancelItem implements Serializable{
	public String text;
	public String name;
}
