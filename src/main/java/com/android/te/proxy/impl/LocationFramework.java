package com.android.te.proxy.impl;

/**
 * Only the callback interface is left, and it is used by LocateCallbackAdapter.
 */
@Deprecated
public class LocationFramework {
	public interface LocateCallback {
		void onSuccess();

		void onFail();
	}

}
