/*
 * Single-method callback that reports an input-clear event along with an int position.
 */
package com.velralio.hotel.interfaces;

public interface EnglishCustomerInputClearListener {
	void onInputClearListener(int position);
}
