/*
 * Lets the user pick the travellers for a ticket from their saved customer list, add new ones on
 * the spot, and hand the picks back to the calling screen. onCreate reads the required count,
 * earlier picks and accepted id types from the intent, then starts a customer fetch. onTaskPost
 * parses the reply and reorders the customers so those holding an accepted certificate come first.
 * initData then builds the list and re-checks the earlier picks by name. The ListView's own check
 * state and ticketAllCustomer are kept in step by onItemClick and addNewCustomerToListView, and
 * the OK button returns ticketAllCustomer once enough rows are checked. A row position indexes
 * straight into m_customesData's customer list, so the list and the rows must always change
 * together.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.Certificate;
import com.velralio.hotel.entity.CustomerGetResp;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.entity.ItemTemplate;
import com.velralio.hotel.entity.TicketContactInfo;
import com.velralio.hotel.request.CustomerAddReq;
import com.velralio.hotel.request.CustomerGetReq;
import com.dp.android.ui.SimpleViewBinder;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.IDCardValidator;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelSelectTicketCustomerActivity extends BaseVolleyActivity<IResponse<?>> implements
		AdapterView.OnItemClickListener {
	public static final String TAG = "HotelSelectTicketCustomerActivity";
	private ListView m_customerlist;
	private RemarkSimpleAdapter m_baseAdapter;
	/**
	 * Row maps for the adapter, one per customer, keyed "name" (fillCustomerListView also adds
	 * "id_type"); rebuilt whenever the customer list changes.
	 */
	private ArrayList<HashMap<String, Object>> m_customesListData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Customers from the server; ListView row N shows customer N, and customers added on this
	 * screen are inserted at index 0.
	 */
	private CustomerGetResp m_customesData = new CustomerGetResp();
	/**
	 * Travellers picked before this screen opened; read here only to pre-check rows by name, never
	 * modified.
	 */
	private ArrayList<TicketContactInfo> ticketCheckedCustomer;
	/**
	 * How many travellers are needed; with 0 the over-selection checks and remaining-count updates
	 * are skipped.
	 */
	private int m_personCount;
	private ArrayList<Integer> enablePos = new ArrayList<Integer>();
	/**
	 * Echoed back unchanged in the result intent; 0 when the extra is absent.
	 */
	private int fromId;
	private TextView tickte_id_type_text;
	private String idTypeText = "";
	private ArrayList<ItemTemplate> itemIdCardTypeList;
	/**
	 * idTypeNum and idTypeName are parallel lists built from itemIdCardTypeList, so a type code
	 * and its display name share one index, and idTypeIndex points into both.
	 */
	private ArrayList<String> idTypeNum = new ArrayList<String>();
	private ArrayList<String> idTypeName = new ArrayList<String>();
	private int idTypeIndex = 0;
	/**
	 * When true, id numbers are shown and required, rows without an accepted certificate cannot be
	 * checked, and removals also compare id numbers.
	 */
	private boolean isShowIdType;
	/**
	 * The result handed back: one entry per checked traveller, added or removed whenever a row's
	 * check changes.
	 */
	private ArrayList<TicketContactInfo> ticketAllCustomer = new ArrayList<TicketContactInfo>();

	/**
	 * Wires the views and starts the customer request; the list has no adapter until the reply
	 * reaches onTaskPost.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setTranslucent(this);
		Intent intent = getIntent();
		m_personCount = intent.getIntExtra("customer_personcount", 0);
		// A missing extra becomes an empty list, so the later loops over it need no null check.
		ticketCheckedCustomer = (ArrayList<TicketContactInfo>) intent.getSerializableExtra("customer_selsecteds");
		if (ticketCheckedCustomer == null) {
			ticketCheckedCustomer = new ArrayList<TicketContactInfo>();
		}
		itemIdCardTypeList = (ArrayList<ItemTemplate>) intent.getSerializableExtra("idCardType");
		isShowIdType = intent.getBooleanExtra("isShowIdType", false);
		fromId = intent.getIntExtra("fromId", fromId);
		((TextView) findViewById(R.id.select_customer_left)).setText(getString(R.string.ih_select_customer_more_tip,
				m_personCount));
		m_customerlist = (ListView) findViewById(R.id.select_customer_list);
		// Multiple-choice mode makes the ListView track checked rows itself, which getCheckedItem
		// counts.
		m_customerlist.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		m_customerlist.setOnItemClickListener(this);
		setHeader("选择旅客信息");
		findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(this);
		findViewById(R.id.hotel_select_ok).setOnClickListener(this);
		findViewById(R.id.select_customer_hotel_bottombanner).setOnClickListener(this);
		findViewById(R.id.select_custmer_headtip_forhotel).setVisibility(View.VISIBLE);
		if (isShowIdType) {
			((LinearLayout) findViewById(R.id.tickte_customer_id_type_layout)).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) findViewById(R.id.tickte_customer_id_type_layout)).setVisibility(View.GONE);
		}
		tickte_id_type_text = (TextView) findViewById(R.id.add_tickte_customer_id_type);
		tickte_id_type_text.setOnClickListener(this);
		findViewById(R.id.add_customer_button_hotel).setOnClickListener(this);
		getCustomers();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_select_hotel_ticket_customer);
	}

	/**
	 * Builds the adapter, then checks each customer row whose name matches an earlier pick not yet
	 * used, so each earlier pick checks at most one row. Example: earlier picks [Li, Li] and
	 * customers [Li, Wang, Li] check rows 0 and 2, and two entries are appended to
	 * ticketAllCustomer.
	 */
	private void initData() {
		fillCustomerListView();
		// With no customers the list and bottom banner are hidden and the no-results text shown
		// instead.
		int size_1 = m_customesData.getCustomers().size();
		if (size_1 > 0) {
			if (ticketCheckedCustomer != null && ticketCheckedCustomer.size() > 0) {
				String name = "";
				String idCard = "";
				String idTypeName = "";
				int idType = 0;
				// indexes of previously selected travellers that have already been matched
				List<Integer> positons = new ArrayList<Integer>();
				for (int index = 0; index < size_1; index++) {
					HotelCustomerEntity customerEntity = m_customesData.getCustomers().get(index);
					if (customerEntity != null) {
						name = customerEntity.fullName;
						Certificate certificate = customerEntity.getCustomerFistCertificate();
						// Stored id numbers are AES-encrypted, so they are decrypted before being
						// returned as plain text.
						if (HotelUtils.isNotBlank(certificate.idNumber)) {
							idCard = HotelUtils.decryptAes(certificate.idNumber);
						} else {
							idCard = "";
						}
						idTypeName = certificate.certificateName;
						idType = certificate.idType;
						boolean bl = false;
						for (int j = 0; j < ticketCheckedCustomer.size(); j++) {
							TicketContactInfo contactInfo = ticketCheckedCustomer.get(j);
							if (contactInfo != null && contactInfo.getName().equals(name)
									&& !positons.contains(j)) {
								bl = true;
								m_customerlist.setItemChecked(index, true);
								positons.add(j);
								TicketContactInfo ticketContactInfo = new TicketContactInfo();
								ticketContactInfo.setName(name);
								// Id fields are copied only when id types are shown and the
								// customer has a number; otherwise the entry carries the name
								// alone.
								if (isShowIdType && !TextUtils.isEmpty(idCard)) {
									ticketContactInfo.setIdCardType(String.valueOf(idType));
									ticketContactInfo.setIdCard(idCard);
									ticketContactInfo.setIdCardTypeName(idTypeName);
								}
								ticketAllCustomer.add(ticketContactInfo);
								break;
							}
						}

						if (!bl) {
							m_customerlist.setItemChecked(index, false);
						}
					}
				}
			}
			checkSelectResults();
		} else {
			findViewById(R.id.select_customer_box).setVisibility(View.GONE);
			findViewById(R.id.select_customer_hotel_bottombanner).setVisibility(View.GONE);
			m_customerlist.setVisibility(View.GONE);
			findViewById(R.id.customer_noresults).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.customer_noresults)).setText(R.string.ih_myelong_customer_noresults);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while the window is locked.
		if (isWindowLocked()) {
			return;
		}
		if (v.getId() == R.id.common_head_back) {
			back();
		} else if (v.getId() == R.id.add_customer_button_hotel) {
			if (checkCustomerNameValidate()) {
				String idNumber1 = ((EditText) findViewById(R.id.add_customer_user_id_number)).getText().toString();
				// The identity-card format check runs only when an id number was entered and the
				// chosen type name contains the identity-card word; other id types are accepted as
				// typed.
				if (isShowIdType && !TextUtils.isEmpty(idNumber1)) {
					if (idTypeText.contains("身份证")) {
						IDCardValidator validator = new IDCardValidator();
						boolean isValid = validator.isValid(idNumber1);
						if (!isValid) {
							ToastUtil.showToast(this, "您输入的身份证号码有误");
							return;
						}
					}
				}
				// addCustomer sends the server request, and addNewCustomerToListView adds the row
				// locally at once without waiting for the reply. Both read the edit fields, so the
				// fields are cleared only after both have run.
				addCustomer();
				addNewCustomerToListView();
				HotelUtils.hideSoftKeyboard(HotelSelectTicketCustomerActivity.this);
				((EditText) findViewById(R.id.add_customer_username)).setHint("");
				((EditText) findViewById(R.id.add_customer_username)).getText().clear();
				((EditText) findViewById(R.id.add_customer_user_id_number)).setHint("");
				((EditText) findViewById(R.id.add_customer_user_id_number)).getText().clear();
				findViewById(R.id.add_customer_button_hotel_layout).setVisibility(View.GONE);
				findViewById(R.id.add_customer_button_hotel_tv).setVisibility(View.VISIBLE);
			} else {
				ToastUtil.showToast(this, "请将信息填写完整");
			}
		} else if (v.getId() == R.id.add_customer_button_hotel_tv) {
			((EditText) findViewById(R.id.add_customer_username)).setHint("请输入旅客姓名");
			((EditText) findViewById(R.id.add_customer_user_id_number)).setHint("请输入证件号码");
			findViewById(R.id.add_customer_button_hotel_tv).setVisibility(View.GONE);
			findViewById(R.id.add_customer_button_hotel_layout).setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.hotel_select_ok) {
			int count = getCheckedItem();
			// Fewer checked rows than needed blocks return and names the shortfall, e.g. needing 3
			// with 1 checked asks for 2 more; more than needed is not blocked here.
			if (count < m_personCount) {
				ToastUtil.showToast(getApplicationContext(), "还需选择" + (m_personCount - count) + "个位旅客。您可在本页面新增出行人，或在个人中心修改现有旅客信息");
			} else {
				Intent result = new Intent();
				result.putExtra("fromId", fromId);
				result.putExtra("customer_selsecteds", ticketAllCustomer);
				setResult(RESULT_OK, result);
				back();
			}
		} else if (v.getId() == R.id.add_tickte_customer_id_type) {
			// Popup lists idTypeName with the current index preselected; a choice updates
			// idTypeText, which drives the identity-card check and new entries, and idTypeIndex,
			// which picks the type code.
			PopupWindowUtils.showAutoSelectPopup(this, 0, "选择证件", new ArrayAdapter(
					HotelSelectTicketCustomerActivity.this, R.layout.ih_checklist_item, R.id.checklist_item_text,
					idTypeName), idTypeIndex, new IValueSelectorListener() {
				@Override
				public void onValueSelected(int which, Object... values) {
					int index = HotelUtils.toInt(values[0], 0);
					idTypeText = idTypeName.get(index);
					tickte_id_type_text.setText(idTypeName.get(index));
					idTypeIndex = index;
				}
			});
		}
	}

	/**
	 * Builds the add request from the edit fields. The name is always sent; a certificate is added
	 * only when id types are shown, with the number encrypted and left unset when empty. Reading
	 * idTypeNum at idTypeIndex needs the id type list to be loaded. The reply reaches onTaskPost,
	 * which acts only on customerV2_get, so it does not change the list.
	 */
	private void addCustomer() {
		CustomerAddReq mReq = new CustomerAddReq();
		String userName = ((EditText) findViewById(R.id.add_customer_username)).getText().toString();
		String userId_number = ((EditText) findViewById(R.id.add_customer_user_id_number)).getText().toString();
		try {
			mReq.fullName = userName;
			if (isShowIdType) {
				String idTypeNumStr = idTypeNum.get(idTypeIndex);
				Certificate certificate = new Certificate();
				List<Certificate> certificates = new ArrayList<Certificate>();
				// Type codes arrive as strings from the intent and are parsed to the certificate's
				// int field.
				certificate.idType = Integer.valueOf(idTypeNumStr);
				if (!TextUtils.isEmpty(userId_number)) {
					certificate.idNumber = HotelUtils.encryptAes(userId_number);
				}
				certificates.add(certificate);
				mReq.certificates = certificates;
			}
		} catch (JSONException e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}
		requestHttp(mReq, HotelAPI.customerV2_add, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> mIResponse) {
		super.onTaskPost(request, mIResponse);
		JSONObject jsonObject = null;
		try {
			if (mIResponse != null) {
				jsonObject = (JSONObject) JSONObject.parse(((StringResponse) mIResponse).getContent());
			}
		} catch (JSONException e) {
			LogWriter.logError(TAG, "", e);
			return;
		}

		if (jsonObject == null) {
			return;
		}
		if (!checkJSONResponse(jsonObject)) {
			return;
		}
		// The API key stored on the request option selects how the reply is handled.
		switch ((HotelAPI) request.getRequestOption().getHusky()) {
		case customerV2_get:
			m_customesData = JSON.parseObject(jsonObject.toString(), CustomerGetResp.class);
			if (m_customesData == null) {
				m_customesData = new CustomerGetResp();
			}
			// The parallel code and name lists are rebuilt from the intent's id types before
			// reordering; without id types, only nameless customers are dropped and the order is
			// kept.
			if (itemIdCardTypeList != null && itemIdCardTypeList.size() > 0) {
				idTypeNum.clear();
				idTypeName.clear();
				for (int i = 0; i < itemIdCardTypeList.size(); i++) {
					idTypeNum.add(itemIdCardTypeList.get(i).getType());
					idTypeName.add(itemIdCardTypeList.get(i).getName());
				}
				getCustomersData(idTypeNum);
			} else {
				getCustomersData(null);
			}
			if (idTypeName != null && idTypeName.size() > 0) {
				// Shows the current choice, which is the first id type until the picker changes
				// idTypeIndex.
				idTypeText = idTypeName.get(idTypeIndex);
				tickte_id_type_text.setText(idTypeText);
			}
			// initData must run after the reorder because it checks rows by position in the
			// reordered list.
			initData();
			break;
		default:
			break;
		}

	}

	public void onRefresh(Object task) {
		checkSelectResults();
	}

	/**
	 * Shows the list or the empty state depending on whether any customers exist, and updates the
	 * remaining count, clamped to "0" when more rows are checked than needed. The empty-state view
	 * is made visible only when a count is required.
	 */
	public void checkSelectResults() {
		boolean bl = (m_customesData == null || m_customesData.getCustomers().size() < 1);
		if (!bl) {
			findViewById(R.id.select_customer_hotel_bottombanner).setVisibility(View.VISIBLE);
			if (m_personCount > 0) {
				int count = getCheckedItem();
				if (count > m_personCount) {
					((TextView) findViewById(R.id.select_customer_left)).setText("0个");
				} else {
					((TextView) findViewById(R.id.select_customer_left)).setText((m_personCount - count) + "个");
				}
			}
		}
		findViewById(R.id.select_customer_box).setVisibility(bl ? View.GONE : View.VISIBLE);
		m_customerlist.setVisibility(bl ? View.GONE : View.VISIBLE);
		if (m_personCount > 0 && bl) {
			findViewById(R.id.customer_noresults).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.customer_noresults).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.customer_noresults)).setText("您没有旅客信息");
	}

	/**
	 * The ListView has already toggled the tapped row's check by the time this runs, so
	 * isItemChecked gives the new state.
	 */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A row whose customer lacks an accepted certificate is forced back to unchecked, and the
		// code below then takes the removal path for it.
		if (isShowIdType && !m_customesData.getCustomers().get(position).isShow) {
			m_customerlist.setItemChecked(position, false);
		}
		if (m_personCount > 0) {
			// When one traveller is needed, a new check replaces any other: each other checked row
			// is unchecked and its first matching ticketAllCustomer entry removed. The match is by
			// name, plus the decrypted id number when id types are shown.
			if (m_personCount == 1) {
				boolean isChecked = m_customerlist.isItemChecked(position);
				if (isChecked) {
					// single selection: uncheck every other traveller and drop it from the result
					for (int other = 0; other < m_customerlist.getCount(); other++) {
						if (other == position) {
							continue;
						}
						boolean itemChecked = m_customerlist.isItemChecked(other);
						if (itemChecked) {
							m_customerlist.setItemChecked(other, false);
							HotelCustomerEntity customerEntity = m_customesData.getCustomers().get(other);
							if (customerEntity != null) {
								String fName = customerEntity.fullName;
								for (int i = 0; i < ticketAllCustomer.size(); i++) {
									if (StringUtils.isEmpty(fName)) {
										continue;
									}
									if (fName.equals(ticketAllCustomer.get(i).getName())) {
										if (!isShowIdType) {
											ticketAllCustomer.remove(i);
											break;
										} else {
											if (HotelUtils.decryptAes(customerEntity.getCustomerFistCertificate().idNumber)
													.equals(ticketAllCustomer.get(i).getIdCard())) {
												ticketAllCustomer.remove(i);
												break;
											}
										}
									}
								}
							}
						}
					}
				}
			} else {
				// When more are needed, a check that goes past the limit is undone with a tip;
				// e.g. needing 2 with 2 checked, tapping a third row unchecks it again.
				if (getCheckedItem() > m_personCount) {
					popEnoughCustomerTip();
					m_customerlist.setItemChecked(position, false);
				}
			}

			int count = getCheckedItem();
			((TextView) findViewById(R.id.select_customer_left)).setText((m_personCount - count) + "个");
		}
		// Brings ticketAllCustomer in line with the row's final state: a checked row appends an
		// entry, and an unchecked one removes the first entry with the same name, and the same id
		// number when id types are shown.
		HotelCustomerEntity customerEntity = m_customesData.getCustomers().get(position);
		String name = "";
		String idTypeName = "";
		String idCard = "";
		int idType = 0;
		if (customerEntity != null) {
			name = customerEntity.fullName;
			Certificate certificate = customerEntity.getCustomerFistCertificate();
			idTypeName = certificate.certificateName;
			idCard = certificate.idNumber;
			idType = certificate.idType;
			if (!StringUtils.isEmpty(name)) {
				if (m_customerlist.isItemChecked(position)) {
					TicketContactInfo ticketContactInfo = new TicketContactInfo();
					ticketContactInfo.setName(name);
					if (isShowIdType) {
						ticketContactInfo.setIdCardType(String.valueOf(idType));
						ticketContactInfo.setIdCard(HotelUtils.decryptAes(idCard));
						ticketContactInfo.setIdCardTypeName(idTypeName);
					}
					ticketAllCustomer.add(ticketContactInfo);
				} else {
					for (int i = 0; i < ticketAllCustomer.size(); i++) {
						if (name.equals(ticketAllCustomer.get(i).getName())) {
							if (!isShowIdType) {
								ticketAllCustomer.remove(i);
								break;
							} else {
								if (HotelUtils.decryptAes(idCard).equals(ticketAllCustomer.get(i).getIdCard())) {
									ticketAllCustomer.remove(i);
									break;
								}
							}
						}
					}
				}
			}
		}
		// The remark state is cleared and the rows redrawn so getView recomputes colours and
		// remarks.
		m_baseAdapter.cleanRemark();
		m_baseAdapter.notifyDataSetChanged();
	}

	/**
	 * SimpleAdapter with a cleanRemark hook that does nothing here; the adapter built in
	 * fillCustomerListView overrides it.
	 */
	public class RemarkSimpleAdapter extends SimpleAdapter {
		public RemarkSimpleAdapter(BaseVolleyActivity context, List<? extends Map<String, ?>> data,
				int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		public void cleanRemark() {
		}
	}

	/**
	 * Counts the ListView's own checked rows, not ticketAllCustomer entries.
	 */
	private int getCheckedItem() {
		return m_customerlist.getCheckedItemCount();
	}

	private void popEnoughCustomerTip() {
		ToastUtil.showTip(this, getString(R.string.ih_select_tickte_customer_more_tip, m_personCount));
	}

	/**
	 * Whitespace-only input counts as empty; the id number is required only when id types are
	 * shown.
	 */
	private boolean checkCustomerNameValidate() {
		String userName = ((EditText) findViewById(R.id.add_customer_username)).getText().toString();
		String userId_number = ((EditText) findViewById(R.id.add_customer_user_id_number)).getText().toString();
		if (isShowIdType) {
			return !TextUtils.isEmpty(userName.trim()) && !TextUtils.isEmpty(userId_number.trim());
		}
		return !TextUtils.isEmpty(userName.trim());
	}

	/**
	 * Inserts the new customer at the top of the list, shifts the old check states down one row,
	 * checks the new row if the limit allows, and appends its result entry.
	 */
	private void addNewCustomerToListView() {
		if (m_baseAdapter == null) {
			fillCustomerListView();
		}
		// Check states are saved before the insert because the ListView keeps them by index.
		// Example: rows 0 and 2 checked become rows 1 and 3, with the new customer at row 0.
		List<Boolean> checked = new ArrayList<Boolean>(m_customerlist.getCount());
		for (int i = 0; i < m_customerlist.getCount(); i++) {
			checked.add(m_customerlist.isItemChecked(i));
		}
		String userName = ((EditText) findViewById(R.id.add_customer_username)).getText().toString().trim();
		String userId_number = ((EditText) findViewById(R.id.add_customer_user_id_number)).getText().toString().trim();
		HotelCustomerEntity customerEntity = new HotelCustomerEntity();
		customerEntity.isShow = true;
		customerEntity.fullName = userName;
		String idTypeNumStr = "";
		// The type code stays empty when id types are hidden or none were supplied.
		if (isShowIdType && idTypeNum.size() > 0) {
			idTypeNumStr = idTypeNum.get(idTypeIndex);
		}
		// The id number is stored encrypted like server data, so getView and onItemClick can
		// decrypt every entry the same way.
		customerEntity.setCustomerCertificate(customerEntity, HotelUtils.encryptAes(userId_number), idTypeNumStr,
				idTypeText);
		if (m_customesData != null) {
			m_customesData.getCustomers().add(0, customerEntity);
		} else {
			m_customesData = new CustomerGetResp();
			m_customesData.getCustomers().add(0, customerEntity);
		}
		checkSelectResults();

		// the new customer is inserted at the top, so previous check states move down by one
		for (int i = 0; i < checked.size(); i++) {
			m_customerlist.setItemChecked(i + 1, checked.get(i));
		}
		m_customerlist.setItemChecked(0, true);
		int count = getCheckedItem();
		// Over the limit, the new row is left unchecked and not added to the result; e.g. needing
		// 2 with 2 already checked gives a count of 3, so it is undone. With a count of 0 the new
		// row is always kept.
		if (m_personCount > 0 && count > m_personCount) {
			m_customerlist.setItemChecked(0, false);
		} else {
			TicketContactInfo ticketContactInfo = new TicketContactInfo();
			ticketContactInfo.setName(userName);
			ticketContactInfo.setIdCardType(idTypeNumStr);
			ticketContactInfo.setIdCard(userId_number);
			ticketContactInfo.setIdCardTypeName(idTypeText);
			ticketAllCustomer.add(ticketContactInfo);
			if (m_personCount > 0) {
				((TextView) findViewById(R.id.select_customer_left)).setText((m_personCount - count) + "个");
			}
		}
		List<Integer> enablePosCopy = new ArrayList<Integer>();
		enablePosCopy.addAll(enablePos);
		enablePos.clear();
		for (int index = 0; index < enablePosCopy.size(); index++) {
			Integer position = enablePosCopy.get(index);
			enablePos.add(index, position);
		}
		// Row maps are rebuilt in place, so the adapter, which holds this same list, picks up the
		// new row on notifyDataSetChanged.
		m_customesListData.clear();
		List<HotelCustomerEntity> customers = m_customesData.getCustomers();
		int size = customers.size();
		for (int k = 0; k < size; k++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", customers.get(k).fullName);
			m_customesListData.add(map);
		}
		m_baseAdapter.cleanRemark();
		m_baseAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the row maps and installs a new adapter that replaces any earlier one; its getView
	 * draws each row from m_customesData rather than from the map.
	 */
	private void fillCustomerListView() {
		m_customesListData.clear();
		List<HotelCustomerEntity> customers = m_customesData.getCustomers();
		int size = customers.size();
		for (int k = 0; k < size; k++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", customers.get(k).fullName);
			map.put("id_type", customers.get(k).getCustomerFistCertificate().idType);
			m_customesListData.add(map);
		}
		m_baseAdapter = new RemarkSimpleAdapter(HotelSelectTicketCustomerActivity.this, m_customesListData,
				R.layout.ih_select_hotel_ticket_customer_item, new String[] { "name" }, new int[] { R.id.select_customer_item_name }) {
			// Indices of earlier picks already matched while drawing, reset by cleanRemark so one
			// earlier pick is not matched to two rows.
			List<Integer> selected = new ArrayList<Integer>();
			List<Integer> enablePos = new ArrayList<Integer>();

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				convertView = super.getView(position, convertView, parent);
				TextView idNumberView;
				TextView name;
				ArrayList<String> selectedList = new ArrayList<String>();
				idNumberView = (TextView) convertView.findViewById(R.id.select_customer_item_id_number);
				name = (TextView) convertView.findViewById(R.id.select_customer_item_name);
				HotelCustomerEntity customerEntity = m_customesData.getCustomers().get(position);
				name.setText(customerEntity.fullName);
				if (isShowIdType) {
					Certificate certificate = customerEntity.getCustomerFistCertificate();
					if (!StringUtils.isEmpty(certificate.idNumber)) {
						idNumberView.setText("(" + certificate.certificateName + HotelUtils.decryptAes(certificate.idNumber) + ")");
						if (customerEntity.isShow) {
							name.setTextColor(getResources().getColor(R.color.ih_common_black));
							idNumberView.setTextColor(getResources().getColor(R.color.ih_common_black));
						} else {
							name.setTextColor(getResources().getColor(R.color.ih_common_gray));
							idNumberView.setTextColor(getResources().getColor(R.color.ih_common_gray));
						}
					} else {
						idNumberView.setText("");
						name.setTextColor(getResources().getColor(R.color.ih_common_gray));
					}
					idNumberView.setVisibility(View.VISIBLE);
				} else {
					idNumberView.setText("");
					name.setTextColor(getResources().getColor(R.color.ih_common_black));
					idNumberView.setVisibility(View.GONE);
				}
				// The name list is rebuilt on every draw; the matching loop below only records
				// matches, and every path returns the same view.
				for (int i = 0; i < ticketCheckedCustomer.size(); i++) {
					if ((ticketCheckedCustomer.get(i) != null)
							&& (HotelUtils.isNotBlank(ticketCheckedCustomer.get(i).getName()))) {
						selectedList.add(ticketCheckedCustomer.get(i).getName());
					}
				}
				if (selectedList.size() > 0) {
					if (m_customerlist.isItemChecked(position)) {
						{
							for (int j = 0; j < selectedList.size(); j++) {
								String selectedPeron = selectedList.get(j);
								if (selectedPeron.equals(customerEntity.fullName) && !selected.contains(j)) {
									selected.add(j);
									enablePos.add(position);
									return convertView;
								}
							}
						}
					}
				}
				return convertView;
			}

			@Override
			public void cleanRemark() {
				this.enablePos.clear();
				this.selected.clear();
			}
		};
		m_baseAdapter.setViewBinder(new SimpleViewBinder());
		m_customerlist.setAdapter(m_baseAdapter);
		// The count is read after setAdapter, so the label reflects rows checked before the
		// rebuild.
		if (m_personCount > 0) {
			int count = getCheckedItem();
			if (count > m_personCount) {
				popEnoughCustomerTip();
				((TextView) findViewById(R.id.select_customer_left)).setText("0个");
			} else {
				((TextView) findViewById(R.id.select_customer_left)).setText((m_personCount - count) + "个");
			}
		}
	}

	/**
	 * Sends a single request for the customer list; the reply is handled in onTaskPost under
	 * customerV2_get.
	 */
	private void getCustomers() {
		CustomerGetReq mReq = new CustomerGetReq();
		try {
			mReq.pageSize = 100;
			mReq.customerType = 6;
		} catch (JSONException e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}

		requestHttp(mReq, HotelAPI.customerV2_get, com.velralio.framework.netmid.response.StringResponse.class, true);
	}

	// Customers with a certificate of an accepted id type are listed first, the others after them.
	private CustomerGetResp getCustomersData(List<String> idTypes) {
		List<HotelCustomerEntity> customersShow = new ArrayList<HotelCustomerEntity>();
		List<HotelCustomerEntity> customersHide = new ArrayList<HotelCustomerEntity>();
		List<HotelCustomerEntity> customerList = new ArrayList<HotelCustomerEntity>();
		// A customer goes to the shown group when its first certificate's type code equals one of
		// idTypes and its id number is non-empty; nameless customers are dropped from both groups.
		// Example: idTypes ["1"] and customers A (type 3) and B (type 1, with a number) yield B
		// then A, with B marked isShow.
		if (idTypes != null && idTypes.size() > 0) {
			for (int i = 0; i < m_customesData.getCustomers().size(); i++) {
				HotelCustomerEntity customerEntity = m_customesData.getCustomers().get(i);
				Certificate certificate = customerEntity.getCustomerFistCertificate();
				if (!TextUtils.isEmpty(customerEntity.fullName)) {
					for (int j = 0; j < idTypes.size(); j++) {
						if (String.valueOf(certificate.idType).equals(idTypes.get(j))) {
							if (!TextUtils.isEmpty(certificate.idNumber)) {
								customerEntity.isShow = true;
								customersShow.add(customerEntity);
								break;
							}
						}
					}
					// A customer not marked isShow after the type scan is placed in the hidden
					// group, after all shown ones.
					if (!customerEntity.isShow) {
						customerEntity.isShow = false;
						customersHide.add(customerEntity);
					}
				}
			}
			if (customersShow.size() > 0) {
				for (int i = 0; i < customersShow.size(); i++) {
					customerList.add(customersShow.get(i));
				}
			}
			if (customersHide.size() > 0) {
				for (int i = 0; i < customersHide.size(); i++) {
					customerList.add(customersHide.get(i));
				}
			}
			// If no named customer remains, the original list is left untouched.
			if (customerList.size() > 0) {
				m_customesData.getCustomers().clear();
				m_customesData.setCustomers(customerList);
			}
			return m_customesData;
		} else {
			// Without id types, named customers are kept in their original order.
			if (m_customesData != null && m_customesData.getCustomers() != null) {
				for (int i = 0; i < m_customesData.getCustomers().size(); i++) {
					HotelCustomerEntity customerEntity = m_customesData.getCustomers().get(i);
					if (!TextUtils.isEmpty(customerEntity.fullName)) {
						customerList.add(customerEntity);
					}
				}

			}
		}
		if (customerList.size() > 0) {
			m_customesData.getCustomers().clear();
			m_customesData.setCustomers(customerList);
		}
		return m_customesData;
	}
}
