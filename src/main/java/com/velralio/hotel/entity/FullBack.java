/*
 * A plain holder for two double amounts, a full amount and a back amount; the setters apply no
 * check between them.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class FullBack implements Serializable{

	private double fullAmount;

	private double backAmount;

	public double getFullAmount() {
		return fullAmount;
	}

	public void setFullAmount(double fullAmount) {
		this.fullAmount = fullAmount;
	}

	public double getBackAmount() {
		return backAmount;
	}

	public void setBackAmount(double backAmount) {
		this.backAmount = backAmount;
	}
	 
	
}
