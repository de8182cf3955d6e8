/*
 * Single no-argument callback that asks the implementer to move on to a list.
 */
package com.velralio.hotel.interfaces;

public interface OnGoToListListener {
	void goToListCallBack();
}
