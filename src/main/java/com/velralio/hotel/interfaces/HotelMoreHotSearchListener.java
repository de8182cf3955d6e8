/*
 * Single no-argument callback that asks the implementer to switch to its city hot-search tab.
 */
package com.velralio.hotel.interfaces;

public interface HotelMoreHotSearchListener {
	void gotoCityHotSearchTab();
}
