/*
 * Request body carrying the single wake uid sent by the wake-data service call.
 */
package com.qualerel.android.module.wakeup.entity.reqbody;

/**
 * 回传h5唤醒app的wakeuid
 */
public class SaveH5WakeDataReqbody {
	
	public String	wakeUid;	// 唤醒id
	
}
