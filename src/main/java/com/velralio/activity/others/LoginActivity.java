/*
 * Forwards to the login page from UserFramework as soon as it is created, then closes when that
 * page returns.
 */
package com.velralio.activity.others;

import android.content.Intent;
import android.os.Bundle;

import com.android.te.proxy.impl.UserFramework;
import com.velralio.activity.BaseActivity;

public class LoginActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		boolean isOrderFillin = intent.getBooleanExtra("isOrderFillin", false);

		// Request code 110 must match the check in onActivityResult; isOrderFillin defaults to
		// false when the extra is absent.
		new UserFramework().gotoLoginPage(this, 110, isOrderFillin);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The activity finishes on any result. Only a successful return for code 110 sends
		// RESULT_OK and the launching intent back; otherwise the caller gets Android's default
		// RESULT_CANCELED.
		if (resultCode == RESULT_OK && requestCode == 110) {
			this.setResult(RESULT_OK, getIntent());
		}
		finish();
	}
}
