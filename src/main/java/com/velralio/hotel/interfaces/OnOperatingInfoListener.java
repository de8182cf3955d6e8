/*
 * Callback that receives the outcome of an operating-info request as one success flag.
 */
package com.velralio.hotel.interfaces;

public interface OnOperatingInfoListener {

	void getOperatingInfo(boolean isSuccess);
	
}
