/*
 * Activity that adds nothing to BaseActivity; its onCreate only calls the parent.
 */
package com.velralio.activity.exrate;

import android.os.Bundle;

import com.velralio.activity.BaseActivity;

public class CitySelectActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
