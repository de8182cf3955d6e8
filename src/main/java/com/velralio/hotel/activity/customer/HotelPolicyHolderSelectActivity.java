/*
 * Shows accident-insurance insureds in a single-choice list, preselects the one handed in by the
 * caller, and returns the chosen AccidentInsured with RESULT_OK. onCreate requests the list
 * through getAccidentCustomers. onTaskPost stores the reply in m_customesData, rebuilds the
 * adapter and runs initDate to toggle the empty layout and re-check the preselected entry. Row
 * clicks set selectCustomer, the OK button returns it, and the add buttons open
 * HotelPolicyHolderAddActivity, whose RESULT_OK triggers a fresh load.
 */
package com.velralio.hotel.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.adapter.HotelOrderPolicyHolderAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.entity.GetAccidentCustomerReq;
import com.velralio.hotel.entity.GetAccidentCustomerResp;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店意外保险被保险人选择
 */
public class HotelPolicyHolderSelectActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {
	// 日志TAG
	public static final String TAG = "HotelPolicyHolderSelectActivity";

	// 打开新建保险人界面
	public static final int ADD_CUSTOMER = 1001;

	// 保险人列表
	private ListView m_customerlist;

	// 保险人列表数据
	private GetAccidentCustomerResp m_customesData = new GetAccidentCustomerResp();

	// 被保险人信息
	private AccidentInsured selectCustomer;

	// 被保险人选择列表数据源
	private HotelOrderPolicyHolderAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.ih_hotel_policyholder_select_title);

		Intent intent = getIntent();
		// The incoming customer serves only as a match key; initDate replaces it with the equal
		// list entry or clears it.
		Serializable serializable = intent.getSerializableExtra("accidentInsurance_PolicyHolder");
		if (serializable != null)
			selectCustomer = (AccidentInsured) serializable;
		// The list is fetched on each creation; until it arrives, m_customesData is an empty
		// response object.
		getAccidentCustomer(true);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_hotel_order_policyholder_select);
		m_customerlist = (ListView) findViewById(R.id.select_customer_list);

		m_customerlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		m_customerlist.setOnItemClickListener(this);

		// 新建保险人
		findViewById(R.id.hotel_policyholder_add_button).setOnClickListener(this);
		findViewById(R.id.hotel_policyholder_bottom_add).setOnClickListener(this);
		// 选择被保险人
		findViewById(R.id.hotel_policyholder_select_ok).setOnClickListener(this);
	}

	/**
	 * 获取保险人信息
	 * 
	 * @param isShowProess
	 */
	public void getAccidentCustomer(boolean isShowProess) {
		GetAccidentCustomerReq getAccidentCustomerReq = new GetAccidentCustomerReq();
		// The request type is fixed at 2 for every load, including reloads after an add.
		getAccidentCustomerReq.setType(2);
		JSONObject jsonParam = (JSONObject) JSON.toJSON(getAccidentCustomerReq);

		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(jsonParam);
		requestHttp(requestOption, HotelAPI.getAccidentCustomers, StringResponse.class, isShowProess);
	}

	@Override
	public void onItemClick(AdapterView parent, View itemView, int position, long id) {
		// 已选择的保险人
		boolean isCheckedAny = m_customerlist.isItemChecked(position);
		// 去除已选项
		if (isCheckedAny) {
			// Unchecks every other row so at most one stays checked.
			for (int i = 0; i < m_customerlist.getCount(); i++) {
				if (i != position && m_customerlist.isItemChecked(i)) {
					m_customerlist.setItemChecked(i, false);
				}
			}
		}
		// position indexes m_customesData's list directly, the same list the adapter was built
		// from in fillCustomerListView; a null entry keeps the previous selection.
		AccidentInsured customer = m_customesData.getInsureds().get(position);
		if (customer != null) {
			selectCustomer = customer;
		}
		if (adapter != null) {
			// Redraws the rows so they reflect the new checked state.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		if (isWindowLocked()) {
			return;
		}
		if (R.id.common_head_back == view.getId()) {// 返回
			back();
		} else if (R.id.hotel_policyholder_bottom_add == view.getId()) {// 新建保险人
			// 打开新建保险人界面
			Intent intent = new Intent(this, HotelPolicyHolderAddActivity.class);
			// Both add buttons start the same screen under ADD_CUSTOMER, which onActivityResult
			// uses to reload the list.
			startActivityForResult(intent, ADD_CUSTOMER);
		} else if (R.id.hotel_policyholder_add_button == view.getId()) {// 新建保险人
			// 打开新建保险人界面
			Intent intent = new Intent(this, HotelPolicyHolderAddActivity.class);
			startActivityForResult(intent, ADD_CUSTOMER);
		} else if (R.id.hotel_policyholder_select_ok == view.getId()) {// 选择保险人
			// selectCustomer is null when the preselected customer was not found and no row was
			// clicked, so OK only shows a toast.
			if (selectCustomer != null) {
				Intent intent = new Intent();
				intent.putExtra("accidentInsurance_PolicyHolder", selectCustomer);
				// The chosen customer goes back under the same extra key it was received with.
				setResult(RESULT_OK, intent);
				back();
			} else {
				DialogUtils.showToast(this, getString(R.string.ih_hotel_policyholder_select_noresult_tip), true);
			}
		}
	}

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
		super.onTaskPost(elongRequest, response);
		JSONObject jsonObject = null;
		try {
			if (response != null) {
				StringResponse stringResponse = (StringResponse) response;

				jsonObject = (JSONObject) JSONObject.parse(stringResponse.getContent());
			}
		} catch (JSONException e) {
			LogWriter.logError(TAG, "", e);
		}
		if (jsonObject == null) {
			return;
		}

		if (!super.checkJSONResponse(jsonObject)) {
			return;
		}
		HotelAPI api = (HotelAPI) elongRequest.getRequestOption().getHusky();
		switch (api) {
		case getAccidentCustomers:
			// 获取保险人列表
			m_customesData = JSON.parseObject(jsonObject.toString(), GetAccidentCustomerResp.class);
			if (m_customesData == null) {
				m_customesData = new GetAccidentCustomerResp();
			}
			fillCustomerListView();

			// initDate must run after the adapter is set, since it checks rows of the new list.
			initDate();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
		HotelAPI api = (HotelAPI) elongRequest.getRequestOption().getHusky();
		switch (api) {
		case getAccidentCustomers:
			// 获取保险人列表
			checkResults();
			break;
		default:
			break;
		}
		super.onTaskError(elongRequest, error);
	}

	/**
	 * 填充保险人列表
	 */
	private void fillCustomerListView() {
		List<AccidentInsured> insureds = m_customesData.getInsureds();
		// A new adapter is made for each load, and onItemClick refreshes whichever adapter is
		// current.
		adapter = new HotelOrderPolicyHolderAdapter(this, insureds);
		m_customerlist.setAdapter(adapter);
	}

	private void initDate() {
		// 判断数据是否有效
		checkResults();

		// 默认选择
		if (selectCustomer != null && m_customesData != null && m_customesData.getInsureds() != null
				&& m_customesData.getInsureds().size() > 0) {
			// A match needs the same customer id, certificate type and certificate number; entries
			// without a certificate are skipped and left as they are. The loop does not break, so
			// with duplicates the last match becomes selectCustomer. With no match the selection
			// is cleared, but with an empty list the incoming customer is kept.
			boolean isfind = false;
			int size = m_customesData.getInsureds().size();
			for (int position = 0; position < size; position++) {
				AccidentInsured customer = m_customesData.getInsureds().get(position);
				// 比较id+证件类型+证件号,选中
				if (customer != null && customer.getCertificate() != null && selectCustomer.getCertificate() != null) {
					if (customer.getCustomerId().equals(selectCustomer.getCustomerId())
							&& customer.getCertificate().getIdType() == selectCustomer.getCertificate().getIdType()
							&& customer.getCertificate().getIdNumber().equals(selectCustomer.getCertificate().getIdNumber())) {
						m_customerlist.setItemChecked(position, true);
						// The list's own instance replaces the passed-in copy, so OK returns the
						// data from this load.
						selectCustomer = customer;
						isfind = true;
					} else {
						m_customerlist.setItemChecked(position, false);
					}
				}
			}
			if (!isfind) {
				selectCustomer = null;
			}
		}
	}

	/**
	 * 根据数据是否有效切换无结果布局和列表布局
	 */
	public void checkResults() {
		boolean isBool = false;
		// isBool is true for a null or empty list; for example, an empty insureds list shows the
		// no-results layout and hides the list.
		if (m_customesData != null && m_customesData.getInsureds() != null && m_customesData.getInsureds().size() > 0) {
			isBool = false;
		} else {
			isBool = true;
		}

		View noresultView = findViewById(R.id.hotel_policyholder_noresults_layout);
		View m_listview = findViewById(R.id.hotel_policyholder_layout);

		if (isBool) {
			noresultView.setVisibility(View.VISIBLE);
			m_listview.setVisibility(View.GONE);
		} else {
			noresultView.setVisibility(View.GONE);
			m_listview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled adds change nothing; after a save the list reloads and initDate tries to
		// re-check the previous selection, not the new entry.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case ADD_CUSTOMER:
				// 重新获取保险人信息
				getAccidentCustomer(true);
				break;
			}
		}
	}
}
