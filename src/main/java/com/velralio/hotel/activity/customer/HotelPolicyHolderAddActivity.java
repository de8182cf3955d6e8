/*
 * Collects an accident-insurance insured person's name, certificate type and number, and for
 * non-default certificate types a birthday and sex, then sends them to the setAccidentCustomers
 * API. An AccidentInsured passed in the launching intent prefills the form, and its customer id is
 * carried into the request. Certificate type and sex are kept as indexes into the static
 * idTypeList and sexList arrays. The bottom popups report picks back through onValueSelected, and
 * the birthday comes from a DatePickerDialog. Save validates in checkPolicyHoldeInfo, and a
 * successful reply in onTaskPost sets RESULT_OK and closes the screen.
 */
package com.velralio.hotel.activity.customer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.adapter.HotelOrderPolicyHolderIDTypeAdapter;
import com.velralio.hotel.adapter.HotelOrderPolicyHolderSexAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.entity.CertificateInfo;
import com.velralio.hotel.entity.SetAccidentCustomerReq;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 酒店意外保险被保险人新增
 */
public class HotelPolicyHolderAddActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener,
		IValueSelectorListener {
	// 日志TAG
	public static final String TAG = "HotelPolicyHolderAddActivity";

	// 证件类型选择面板
	public static final int VALUE_SELECTOR_IDTYPE = 1;

	// 性别选择面板
	public static final int VALUE_SELECTOR_SEX = 2;

	// 被保险人信息
	private AccidentInsured selectCustomer;

	// 姓名
	private CustomRelativeLayout nameView;
	// 证件类型
	private TextView idTypeView;
	// 证件号码
	private CustomRelativeLayout idNumberView;
	// 出生日期布局
	private LinearLayout brithdayLayout;
	// 出生日期
	private TextView brithdayView;
	// 性别布局
	private LinearLayout sexLayout;
	// 性别
	private TextView sexView;

	// 证件类型面板数据源
	private HotelOrderPolicyHolderIDTypeAdapter idTypeAdapter;
	// 性别面板数据源
	private HotelOrderPolicyHolderSexAdapter sexAdapter;

	// 性别数据
	private static int[] sexList = new int[] { 0, 1 };
	// 证件类型数据
	private static int[] idTypeList = new int[] { 1, 2, 3, 4, 5 };

	// 所选证件类型
	private int selectIDTypeIndex = 0;

	// 所选性别
	private int selectSexIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.ih_hotel_policyholder_add_title);

		Intent intent = getIntent();
		// The edit extra is optional; without it selectCustomer stays null and the form opens
		// blank with the first certificate type and the first sex.
		Serializable serializable = intent.getSerializableExtra("accidentInsurance_PolicyHolder_edit");
		if (serializable != null)
			selectCustomer = (AccidentInsured) serializable;
		// initDate writes into the views bound in initContentView, so those fields must already be
		// set when it runs.
		initDate();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_hotel_order_policyholder_add);

		// 姓名
		nameView = (CustomRelativeLayout) findViewById(R.id.hotelorder_policyholder_add_name);
		// 证件类型
		idTypeView = (TextView) findViewById(R.id.hotelorder_policyholder_add_idtype);
		// 证件号码
		idNumberView = (CustomRelativeLayout) findViewById(R.id.hotelorder_policyholder_add_idnumber);
		// 出生日期
		brithdayView = (TextView) findViewById(R.id.hotelorder_policyholder_add_brithday);
		// 性别
		sexView = (TextView) findViewById(R.id.hotelorder_policyholder_add_sex);

		// 出生日期布局
		brithdayLayout = (LinearLayout) findViewById(R.id.hotelorder_policyholder_add_brithday_layout);
		// 性别布局
		sexLayout = (LinearLayout) findViewById(R.id.hotelorder_policyholder_add_sex_layout);

		// The text view and its arrow open the same picker, because onClick maps both ids to one
		// handler; birthday and sex below are paired the same way.
		idTypeView.setOnClickListener(this);
		findViewById(R.id.hotelorder_policyholder_add_idtype_arrow).setOnClickListener(this);

		brithdayView.setOnClickListener(this);
		findViewById(R.id.hotelorder_policyholder_add_brithday_arrow).setOnClickListener(this);

		sexView.setOnClickListener(this);
		findViewById(R.id.hotelorder_policyholder_add_sex_arrow).setOnClickListener(this);

		// 保存
		findViewById(R.id.hotel_policyholder_add_save).setOnClickListener(this);
	}

	/**
	 * Fills the form in two passes: first defaults from the current indexes, then, when an edited
	 * customer exists, that customer's values override them. Both passes set the visibility of the
	 * birthday and sex rows, so the second pass wins.
	 */
	private void initDate() {

		// 默认证件类型
		if (selectIDTypeIndex >= idTypeList.length || selectIDTypeIndex < 0) {
			// An out-of-range index falls back to the first entry instead of throwing on the array
			// lookup.
			selectIDTypeIndex = 0;
		}
		int idType = idTypeList[selectIDTypeIndex];
		String idStr = HotelOrderFillinUtils.getCertificateTypeName(idType);
		idTypeView.setText(idStr);

		// 默认证件类型不显示出生日期和性别
		if (idType != HotelOrderPolicyHolderIDTypeAdapter.IDTYPE_DEFAULT) {
			// Birthday and sex rows show only for certificate types other than IDTYPE_DEFAULT;
			// checkPolicyHoldeInfo applies the same test when deciding whether to require them.
			brithdayLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.VISIBLE);
		} else {
			brithdayLayout.setVisibility(View.GONE);
			sexLayout.setVisibility(View.GONE);
		}

		if (selectSexIndex >= sexList.length || selectSexIndex < 0) {
			selectSexIndex = 0;
		}
		int sex = sexList[selectSexIndex];
		String sexDesc = HotelOrderFillinUtils.getGenderName(sex);
		sexView.setText(sexDesc);

		if (selectCustomer != null) {
			// 被保险人姓名
			if (HotelUtils.isNotEmpty(selectCustomer.getFullName())) {

				nameView.setText(selectCustomer.getFullName());
			} else {

				nameView.setText("");
			}
			if (selectCustomer.getCertificate() != null) {
				idType = selectCustomer.getCertificate().getIdType();
				// A stored description takes precedence; only when it is empty is the label
				// derived from the numeric type.
				idStr = selectCustomer.getCertificate().getIdDesc();
				if (HotelUtils.isEmpty(idStr)) {
					idStr = HotelOrderFillinUtils.getCertificateTypeName(idType);
				}
				idTypeView.setText(idStr);
				idNumberView.setText(selectCustomer.getCertificate().getIdNumber());

				if (selectCustomer.getCertificate().getIdType() != HotelOrderPolicyHolderIDTypeAdapter.IDTYPE_DEFAULT) {
					brithdayLayout.setVisibility(View.VISIBLE);
					sexLayout.setVisibility(View.VISIBLE);
				} else {
					brithdayLayout.setVisibility(View.GONE);
					sexLayout.setVisibility(View.GONE);
				}
				// Re-syncs the index with the edited record so the picker and save use its type; a
				// type not in idTypeList maps to index 0, and save then sends idTypeList[0].
				selectIDTypeIndex = getIDTypeIndex(idType);
			}

			// 被保险人出生日期
			if (HotelUtils.isNotEmpty(selectCustomer.getBirthday())) {

				brithdayView.setText(selectCustomer.getBirthday());
			} else {
				brithdayView.setText("");
			}

			// Sex and birthday are copied from the edited record even when its type hides those
			// rows.
			sex = selectCustomer.getSex();
			sexDesc = selectCustomer.getSexDesc();
			if (HotelUtils.isEmpty(sexDesc)) {
				sexDesc = HotelOrderFillinUtils.getGenderName(sex);
			}
			// Same index sync for sex; a sex value not in sexList becomes index 0.
			selectSexIndex = getSexIndex(sex);
			sexView.setText(sexDesc);
		}
	}

	/**
	 * Linear search for idType's position in idTypeList, returning 0 when absent: idType 3 gives
	 * index 2, idType 9 gives 0.
	 */
	public int getIDTypeIndex(int idType) {
		int index = 0;
		int len = idTypeList.length;
		for (int i = 0; i < len; i++) {
			if (idTypeList[i] == idType) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Same lookup over sexList: sex 1 gives index 1, and any value other than 0 or 1 gives 0.
	 */
	public int getSexIndex(int sex) {
		int index = 0;
		int len = sexList.length;
		for (int i = 0; i < len; i++) {
			if (sexList[i] == sex) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 新建保险人
	 * 
	 * @param isShowProess
	 * @param accidentInsured
	 */
	public void setAccidentCustomer(boolean isShowProess, AccidentInsured accidentInsured) {
		// A null insured sends nothing and only shows the no-result toast.
		if (accidentInsured != null) {
			SetAccidentCustomerReq setAccidentCustomerReq = new SetAccidentCustomerReq();
			setAccidentCustomerReq.setAccidentInsured(accidentInsured);
			// fastjson turns the request bean into a JSONObject that RequestOption carries as its
			// JSON parameters; the reply arrives in onTaskPost or onTaskError, tagged with this
			// API.
			JSONObject jsonParam = (JSONObject) JSON.toJSON(setAccidentCustomerReq);

			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(jsonParam);
			requestHttp(requestOption, HotelAPI.setAccidentCustomers, StringResponse.class, isShowProess);
		} else {
			DialogUtils.showToast(this, getString(R.string.ih_hotel_policyholder_add_noresult_tip), true);
		}
	}

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
		super.onTaskPost(elongRequest, response);
		JSONObject jsonObject = null;
		try {
			if (response != null) {
				StringResponse stringResponse = (StringResponse) response;

				// A parse failure is logged and leaves jsonObject null, which ends handling below
				// without setting a result.
				jsonObject = (JSONObject) JSONObject.parse(stringResponse.getContent());
			}
		} catch (JSONException e) {
			LogWriter.logError(TAG, "", e);
		}
		if (jsonObject == null) {
			return;
		}

		// A reply the base check rejects stops here, so the screen stays open with the form
		// filled.
		if (!super.checkJSONResponse(jsonObject)) {
			return;
		}
		// The HotelAPI value stored on the request option identifies which call this reply belongs
		// to.
		HotelAPI api = (HotelAPI) elongRequest.getRequestOption().getHusky();
		switch (api) {
		case setAccidentCustomers:
			// 新建保险人（编辑）
			Intent intent = new Intent();
			// The select screen reloads its list only on RESULT_OK.
			setResult(RESULT_OK, intent);
			// The result intent carries no extras; the select screen's onActivityResult reads only
			// the result code.
			back();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
		// Failures get no screen-specific handling; every error is passed on to the base class.
		HotelAPI api = (HotelAPI) elongRequest.getRequestOption().getHusky();
		switch (api) {
		case setAccidentCustomers:
			break;

		default:
			break;
		}
		super.onTaskError(elongRequest, error);
	}

	/**
	 * 弹出面板选择数据
	 * 
	 * @param type
	 *            面板标识
	 * @param params
	 *            格式不同的索引值
	 */
	@Override
	public void onValueSelected(int type, Object... params) {
		switch (type) {
		case VALUE_SELECTOR_IDTYPE:
			// 证件类型
			int index = HotelUtils.convertToInt(params[0], 0);
			onIDTypeValueSelected(index);
			break;
		case VALUE_SELECTOR_SEX:
			// 性别
			index = HotelUtils.convertToInt(params[0], 0);
			onSexValueSelected(index);
			break;
		default:
			break;
		}
	}

	private void onIDTypeValueSelected(int index) {
		// Re-picking the current index does nothing. The index is stored even when the adapter is
		// null, but the label and rows are refreshed only through the adapter, which exists once
		// the popup has been shown.
		if (selectIDTypeIndex != index) {
			selectIDTypeIndex = index;
			if (idTypeAdapter != null) {
				String name = idTypeAdapter.getItem(selectIDTypeIndex);
				idTypeView.setText(name);
				long id = idTypeAdapter.getItemId(selectIDTypeIndex);
				// 默认证件类型不显示出生日期和性别
				if (id != HotelOrderPolicyHolderIDTypeAdapter.IDTYPE_DEFAULT) {
					brithdayLayout.setVisibility(View.VISIBLE);
					sexLayout.setVisibility(View.VISIBLE);
				} else {
					brithdayLayout.setVisibility(View.GONE);
					sexLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private void onSexValueSelected(int index) {
		if (selectSexIndex != index) {
			selectSexIndex = index;
			if (sexAdapter != null) {
				// The sex label is taken from the adapter at the new index, so it matches the
				// popup's wording rather than getGenderName.
				String name = sexAdapter.getItem(selectSexIndex);
				sexView.setText(name);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// While the window is locked, every click is dropped, including back and save.
		if (isWindowLocked()) {
			return;
		}
		if (R.id.common_head_back == view.getId()) {// 返回
			back();
		} else if (R.id.hotel_policyholder_add_save == view.getId()) {// 保存
			// Validation and sending both happen in checkPolicyHoldeInfo; nothing is sent if a
			// field fails.
			checkPolicyHoldeInfo();
		} else if (R.id.hotelorder_policyholder_add_idtype_arrow == view.getId()) {
			// 证件类型
			showIDTypeSelectWindow();
		} else if (R.id.hotelorder_policyholder_add_idtype == view.getId()) {
			// 证件类型
			showIDTypeSelectWindow();
		} else if (R.id.hotelorder_policyholder_add_sex_arrow == view.getId()) {
			// 性别
			showSexSelectWindow();
		} else if (R.id.hotelorder_policyholder_add_sex == view.getId()) {
			// 性别
			showSexSelectWindow();
		} else if (R.id.hotelorder_policyholder_add_brithday_arrow == view.getId()) {
			// 出生日期
			showBrithdaySelectWindow();
		} else if (R.id.hotelorder_policyholder_add_brithday == view.getId()) {
			// 出生日期
			showBrithdaySelectWindow();
		}
	}

	/**
	 * Builds a fresh AccidentInsured from the form rather than changing selectCustomer, so only
	 * the fields set here are sent. Checks run in the order name, certificate number, birthday;
	 * the first empty one shows its toast and returns before any request.
	 */
	public void checkPolicyHoldeInfo() {
		AccidentInsured accidentInsured = new AccidentInsured();

		if (selectCustomer != null) {
			// Only the customer id is copied from the edited record; a new entry leaves it unset.
			accidentInsured.setCustomerId(selectCustomer.getCustomerId());
		}
		CustomRelativeLayout nameView = (CustomRelativeLayout) findViewById(R.id.hotelorder_policyholder_add_name);
		String name = nameView.getText();
		if (HotelUtils.isNotEmpty(name)) {
			accidentInsured.setFullName(name);
		} else {
			DialogUtils.showToast(this, getString(R.string.ih_hotel_policyholder_add_no_name_tip), true);
			return;
		}
		int idType;
		CertificateInfo certificateInfo = new CertificateInfo();
		if (selectIDTypeIndex >= idTypeList.length || selectIDTypeIndex < 0) {
			selectIDTypeIndex = 0;
		}
		idType = idTypeList[selectIDTypeIndex];
		certificateInfo.setIdType(idType);
		// The description is always rebuilt from the type, so a custom description on the edited
		// record is not resent.
		certificateInfo.setIdDesc(HotelOrderFillinUtils.getCertificateTypeName(idType));

		CustomRelativeLayout idNumberView = (CustomRelativeLayout) findViewById(R.id.hotelorder_policyholder_add_idnumber);
		String idNumber = idNumberView.getText();
		if (HotelUtils.isNotEmpty(idNumber)) {
			certificateInfo.setIdNumber(idNumber);
		} else {
			DialogUtils.showToast(this, getString(R.string.ih_hotel_policyholder_add_no_idnumber_tip), true);
			return;
		}
		accidentInsured.setCertificate(certificateInfo);

		// 出生日期/性别
		if (idType != HotelOrderPolicyHolderIDTypeAdapter.IDTYPE_DEFAULT) {
			// For IDTYPE_DEFAULT, birthday and sex stay unset on the request even if the edited
			// record had them, matching the hidden rows.
			TextView brithdayView = (TextView) findViewById(R.id.hotelorder_policyholder_add_brithday);
			String brithday = brithdayView.getText().toString();
			if (HotelUtils.isNotEmpty(brithday)) {
				accidentInsured.setBirthday(brithday);
			} else {
				DialogUtils.showToast(this, getString(R.string.ih_hotel_policyholder_add_no_brithday_tip), true);
				return;
			}
			// 索引无效时使用第一项
			if (selectSexIndex >= sexList.length || selectSexIndex < 0) {
				selectSexIndex = 0;
			}
			int sex = sexList[selectSexIndex];
			accidentInsured.setSex(sex);
			accidentInsured.setSexDesc(HotelOrderFillinUtils.getGenderName(sex));
		}
		// 创建/修改保险联系人
		setAccidentCustomer(true, accidentInsured);

	}

	/**
	 * 弹出证件类型选择面板
	 */
	private void showIDTypeSelectWindow() {
		// 证件类型
		if (idTypeAdapter == null) {

			// The adapter is created on first use and then reused, so onIDTypeValueSelected can
			// read names and ids from it later; setData reloads it with idTypeList on each open.
			idTypeAdapter = new HotelOrderPolicyHolderIDTypeAdapter();
		}
		idTypeAdapter.setData(idTypeList);
		// The popup opens on the current index and reports the pick to onValueSelected tagged
		// VALUE_SELECTOR_IDTYPE; the soft keyboard is then hidden.
		PopupWindowUtils.showBottomPopupWithCloseOption(this, VALUE_SELECTOR_IDTYPE, getString(R.string.ih_hotel_policyholder_add_idtype_title),
				idTypeAdapter, selectIDTypeIndex, this, "", false, null);
		HotelUtils.hideSoftInput(this);
	}

	/**
	 * 弹出性别选择面板
	 */
	private void showSexSelectWindow() {
		// 性别
		if (sexAdapter == null) {
			// Same lazy creation as the certificate-type adapter; onSexValueSelected reads labels
			// from this instance.
			sexAdapter = new HotelOrderPolicyHolderSexAdapter();
		}
		sexAdapter.setData(sexList);
		PopupWindowUtils.showBottomPopupWithCloseOption(this, VALUE_SELECTOR_SEX, getString(R.string.ih_hotel_policyholder_add_sex_title),
				sexAdapter, selectSexIndex, this, "", false, null);
		HotelUtils.hideSoftInput(this);
	}

	/**
	 * 弹出出生日期选择面板
	 */
	private void showBrithdaySelectWindow() {

		Calendar today = DateTimeUtils.getCurrentCalendar();
		// Month 0 is January, so the picker starts at 1990-01-01 when no birthday is set.
		today.set(1990, 0, 1);

		String brithday = brithdayView.getText().toString();
		if (HotelUtils.isNotEmpty(brithday)) {
			// An existing birthday is parsed with yyyy-MM-dd, the pattern onDateSet writes, so a
			// date picked earlier reopens on that day.
			today = DateTimeUtils.parseCalendar(brithday, "yyyy-MM-dd");
		}

		int year = today.get(Calendar.YEAR);
		// Calendar and DatePickerDialog both count months from 0, so month passes through
		// unchanged.
		int month = today.get(Calendar.MONTH);
		int day = today.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			// 回调接口
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				// The picked date goes onto a calendar holding the current time of day and is
				// formatted back to yyyy-MM-dd; an empty format result clears the field.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, month);
				cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				String dateStr = HotelUtils.formatDate("yyyy-MM-dd", cal.getTimeInMillis());
				if (HotelUtils.isNotEmpty(dateStr)) {
					brithdayView.setText(dateStr);
				} else {
					brithdayView.setText("");
				}
			}
		}, year, month, day);
		picker.show();
		HotelUtils.hideSoftInput(this);
	}
}
