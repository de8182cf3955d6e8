/*
 * Callback that receives a new check-in and check-out date together as a Calendar pair.
 */
package com.velralio.hotel.interfaces;

import java.util.Calendar;

public interface onCheckInOutTImeInterface {

	void checkTimeChange(Calendar checkin, Calendar checkout);
}
