/*
 * Declares two callbacks: one receives an int focus state, the other handles cancel and returns a
 * boolean.
 */
package com.velralio.hotel.tchotel.homepage.interfaces;

public interface OnCitySugListener {
	public void onSearchGetFocus(int state);
	
	public boolean onCancel();
}
