/*
 * Screen for adding a guest. onCreate shows either one name field or first and last name fields,
 * depending on the needEnName extra. Saving returns the trimmed names in a RESULT_OK intent and
 * closes the screen. needEnName chooses both the fields shown and the extras returned, so the two
 * always match.
 */
package com.velralio.hotel.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;

/**
 * 新增入住人：填写中文姓名，或（needEnName 时）英文的名和姓，保存后把姓名交回选择入住人页面
 * （addName，或 firstName 与 lastName）。
 */
public class HotelSelectCustomerAddActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

	private boolean needEnName;
	private EditText nameView;
	private EditText firstNameView;
	private EditText lastNameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.ih_hotel_select_customer_setup_text);
		// The views used here are the ones looked up in initContentView, so that method must have
		// run before these lines.
		needEnName = getIntent().getBooleanExtra("needEnName", false);
		nameView.setVisibility(needEnName ? View.GONE : View.VISIBLE);
		firstNameView.setVisibility(needEnName ? View.VISIBLE : View.GONE);
		lastNameView.setVisibility(needEnName ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_hotel_select_customer_add);
		nameView = (EditText) findViewById(R.id.hotel_select_customer_add_name);
		firstNameView = (EditText) findViewById(R.id.hotel_select_customer_add_first_name);
		lastNameView = (EditText) findViewById(R.id.hotel_select_customer_add_last_name);
		findViewById(R.id.hotel_select_customer_add_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.hotel_select_customer_add_save == v.getId()) {
			Intent result = new Intent();
			// English names are returned even when they are empty after trimming; only the
			// single-name path refuses an empty value.
			if (needEnName) {
				result.putExtra("firstName", firstNameView.getText().toString().trim());
				result.putExtra("lastName", lastNameView.getText().toString().trim());
			} else {
				String name = nameView.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					// An empty name leaves the screen open with no result set.
					return;
				}
				result.putExtra("addName", name);
			}
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
