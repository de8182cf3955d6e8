/*
 * Serializable holder for one facility entry: a content string and its key.
 */
package com.velralio.hotel.activity.hoteldetail;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FacilityList implements Serializable {

	public String content;
	public String key;

}
