/*
 * Base activity that sets up DeviceInfoUtil with itself before the framework's onCreate runs.
 */
package com.velralio.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velralio.base.utils.DeviceInfoUtil;

/**
 * Activity 的基类
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeviceInfoUtil.init(this);
		super.onCreate(savedInstanceState);
	}
}
