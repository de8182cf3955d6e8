/*
 * Holds, for one guest, the customer entity together with the name input row and the English-name
 * row built for it, so a form can match typed names to the right customer; every member is a plain
 * getter or setter.
 */
package com.velralio.hotel.activity.hotelorder;

import com.velralio.hotel.entity.HotelCustomerEntity;

import java.io.Serializable;

public class HotelCustomerNameUIEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private HotelCustomerLinearLayout ui;
	private HotelCustomerENLinearLayout enNameUi;
	private HotelCustomerEntity customer;

	public HotelCustomerENLinearLayout getEnNameUi() {
		return enNameUi;
	}

	public void setEnNameUi(HotelCustomerENLinearLayout enNameUi) {
		this.enNameUi = enNameUi;
	}

	public HotelCustomerEntity getCustomer() {
		return customer;
	}

	public void setCustomer(HotelCustomerEntity customer) {
		this.customer = customer;
	}

	public HotelCustomerLinearLayout getUi() {
		return ui;
	}

	public void setUi(HotelCustomerLinearLayout ui) {
		this.ui = ui;
	}

}
