/*
 * Lets the user choose the guests for one room, or one guest per room when the room index is -1,
 * from the saved customers fetched from the server, and add new ones typed in or picked from the
 * phone contacts. onCreate reads the caller's extras and requests the customer list; onTaskPost
 * parses it, fillCustomerListView builds the rows, and initDate re-checks rows that match the
 * caller's earlier selection and seeds customerNames. Row clicks keep customerNames in step with
 * the checked rows, and OK returns customerNames with the room index. A new name goes to the
 * server first, and only its success response inserts it at the top of the list, checked.
 */
package com.velralio.hotel.activity.customer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.velralio.hotel.activity.hotelorder.HotelCustomerRoomRelationEntity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.CustomerGetResp;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.request.CustomerAddReq;
import com.velralio.hotel.request.CustomerGetReq;
import com.velralio.hotel.utils.EVerifyString;
import com.velralio.hotel.utils.FastClickUtil;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick hotel guests from the saved customers or from the phone contacts.
 */
public class HotelSelectCustomerNewActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener, ElongPermissions.PermissionCallbacks {
	public static final String TAG = "HotelSelectCustomerActivity";

	/**
	 * List in multiple-choice mode; its checked rows are the selection, and each row position
	 * indexes m_customesData's customers.
	 */
	private ListView m_customerlist;

	/**
	 * Number of guests still allowed to be checked; 0 or less turns off all limit checks and label
	 * updates.
	 */
	private int m_personCount;

	private int m_roomCount;

	/**
	 * Request codes for startActivityForResult, routed in onActivityResult: contact picker and
	 * manual-entry screen.
	 */
	public final int ADD_CUSTOMER_DIRECTORY = 1000, ADD_CUSTOMER = 1001;

	/**
	 * Last visible row when a touch scroll began, compared with the last visible row at idle to
	 * tell scroll direction.
	 */
	private int lvindex;

	/**
	 * Y of the last ACTION_DOWN, used to measure how far a finger has dragged down.
	 */
	private int mStartY;

	private RelativeLayout select_customer_need_layout;

	/**
	 * Header that slides out when the list scrolls down and slides back when it scrolls up or is
	 * dragged down.
	 */
	private LinearLayout head_layout;

	/**
	 * Customers shown in the list; row positions, duplicate checks and new inserts all work on
	 * this object.
	 */
	private CustomerGetResp m_customesData = new CustomerGetResp();

	/**
	 * Raw server response kept in English-name mode; the filtered result of getEnglishName goes
	 * into m_customesData.
	 */
	private CustomerGetResp m_customesDataEnglish = new CustomerGetResp();
	
	/**
	 * English-name mode: names are compared and shown as "lastName/firstName", the contacts entry
	 * is hidden and header animations are off.
	 */
	private boolean needEnName = false;

	/**
	 * Customers already assigned per room, passed in by the caller; entries whose index differs
	 * from m_selectRommIndex belong to other rooms.
	 */
	private ArrayList<HotelCustomerRoomRelationEntity> selectedCustomerList = new ArrayList<HotelCustomerRoomRelationEntity>();

	/**
	 * Room being filled, or -1 when one guest is picked for each room.
	 */
	private int m_selectRommIndex = 0;

	/**
	 * Result list returned on OK; entries added here but not yet saved on the server carry
	 * customerId -1.
	 */
	private ArrayList<HotelCustomerEntity> customerNames = new ArrayList<HotelCustomerEntity>();

	private ArrayList<Integer> enablePos = new ArrayList<Integer>();

	/**
	 * True while the last adapter row is on screen, which keeps the header from sliding back in at
	 * the bottom of the list.
	 */
	private boolean lastrow = false;

	/**
	 * True between the start of a touch scroll and idle; the touch listener only re-shows the
	 * header while it is set.
	 */
	private boolean isSlide = false;

	/**
	 * Request code for the contacts permission, matched again in onPermissionsGranted.
	 */
	private final int RP_CONTACTS = 1;

	/**
	 * m_customerlist is only assigned in initContentView, so that must have run before the
	 * listener is set at the end of this method.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setStatusBar(this);
		setHeader(R.string.ih_select_customer_title);
		Intent intent = getIntent();
		selectedCustomerList = (ArrayList<HotelCustomerRoomRelationEntity>) intent
				.getSerializableExtra("customer_selsecteds");
		this.m_roomCount = intent.getIntExtra("customer_roomcount", 0);
		this.m_personCount = intent.getIntExtra("customer_personcount", 0);
		m_selectRommIndex = intent.getIntExtra("customer_roomindex", 0);
		needEnName= intent.getBooleanExtra("needEnName", false);
		if (needEnName) {
			findViewById(R.id.add_customer_directory_relativeLayout).setVisibility(View.GONE);
		}else {
			findViewById(R.id.add_customer_directory_relativeLayout).setVisibility(View.VISIBLE);
		}
		// With index -1 each room gets one guest, so the limit becomes the room count: 3 rooms
		// allow 3 checked rows.
		if (m_selectRommIndex == -1) {
			m_personCount = m_roomCount;
		}
		// Must exist before getCustomers, because the response handler fills it when building the
		// adapter.
		m_customesListData = new ArrayList<HashMap<String, Object>>();
		// Rows are only built when the response arrives in onTaskPost; until then the list is
		// empty.
		getCustomers();

		findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(this);
		findViewById(R.id.hotel_select_ok).setOnClickListener(this);
		findViewById(R.id.select_customer_hotel_bottombanner).setOnClickListener(this);
		findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(this);
		findViewById(R.id.add_customer_directory_relativeLayout).setOnClickListener(this);
		findViewById(R.id.customer_add_button).setOnClickListener(this);
		findViewById(R.id.customer_add_phone_button).setOnClickListener(this);
		m_customerlist.setOnItemClickListener(this);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_select_hotel_customer_new);
		select_customer_need_layout = (RelativeLayout) findViewById(R.id.select_customer_need_layout);
		head_layout = (LinearLayout) findViewById(R.id.head_layout);
		((TextView) findViewById(R.id.select_customer_left)).setText(getString(R.string.ih_select_customer_more_tip,
				m_personCount));
		m_customerlist = (ListView) findViewById(R.id.select_customer_list);
		// Multiple-choice mode makes the ListView flip a row's checked state before onItemClick
		// runs, so the handler reads the new state.
		m_customerlist.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		m_customerlist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final AbsListView view, int scrollState) {
				// In English-name mode the header stays put.
				if (needEnName) {
					return;
				}
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					isSlide = false;
					int listpindex = view.getLastVisiblePosition();
					// Moving down by more than one row counts as scrolling down: lvindex 5 and a
					// last visible row of 8 give 5 < 7, so the header hides.
					if (lvindex < listpindex - 1) {
						// scrolled down: slide the header out
						if (head_layout.getVisibility() == View.VISIBLE) {
							// Moves the layout below the header up by the header's height at the
							// same time, so the two slide together.
							TranslateAnimation animTop = new TranslateAnimation(0, 0, 0, -head_layout.getHeight());
							animTop.setDuration(300);
							select_customer_need_layout.startAnimation(animTop);
						}
						if (head_layout.getVisibility() == View.VISIBLE) {
							TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -head_layout.getHeight());
							anim.setDuration(300);
							head_layout.startAnimation(anim);
							// fillAfter keeps the header at its moved-out offset until
							// onAnimationEnd sets it GONE, so it doesn't flash back into place
							// first.
							anim.setFillAfter(true);
							anim.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									head_layout.setVisibility(View.GONE);
								}
							});
						}

					} else {
						// Coming back in starts one header height above and slides down; it is
						// skipped at the last row so reaching the bottom doesn't bring it back.
						if (!lastrow && head_layout.getVisibility() == View.GONE) {
							TranslateAnimation animBottom = new TranslateAnimation(0, 0, -head_layout.getHeight(), 0);
							animBottom.setDuration(300);
							head_layout.setVisibility(View.VISIBLE);
							head_layout.startAnimation(animBottom);
						}
					}

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					isSlide = true;
					// The last visible row at the start of the drag is the baseline for the
					// direction check at idle.
					lvindex = view.getLastVisiblePosition();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastrow = false;
				// The last row counts as reached when the visible rows run to the end of the
				// adapter.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					lastrow = true;
				}
			}
		});

		m_customerlist.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mStartY = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					if (needEnName) {
						return false;
					}
					int endY = (int) event.getY();
					int dis = endY - mStartY;
					// A downward drag of more than 10 px during a scroll brings a hidden header
					// back without waiting for idle.
					if (isSlide && dis > 10 && head_layout.getVisibility() == View.GONE) {
						if (head_layout.getVisibility() == View.GONE) {
							TranslateAnimation anim = new TranslateAnimation(0, 0, -head_layout.getHeight(), 0);
							anim.setDuration(300);
							head_layout.setVisibility(View.VISIBLE);
							head_layout.startAnimation(anim);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				// Returning false leaves the event to the ListView, so scrolling and item clicks
				// still work.
				return false;
			}
		});
	}

	/**
	 * For each row, looks through every room's earlier selection for the same name key; a match
	 * checks the row and, if it belongs to this room (or index is -1), adds a copy to
	 * customerNames. Needs the adapter set and m_customesData in row order.
	 */
	private void initDate() {
		List<Integer> p = new ArrayList<Integer>();
		if (selectedCustomerList != null && selectedCustomerList.size() > 0) {
			int count = m_customerlist.getAdapter().getCount();
			for (int i = 0; i < count; i++) {
				String customer;
				if (needEnName) {
					customer=m_customesData.getCustomers().get(i).lastName+ "/"+ m_customesData.getCustomers().get(i).firstName;
				}else {
					customer=m_customesData.getCustomers().get(i).fullName;
				}

				boolean isFind = false;
				for (int j = 0; j < selectedCustomerList.size(); j++) {
					if (isFind) {
						break;
					}
					List<HotelCustomerEntity> cList = selectedCustomerList.get(j).getCustomerList();
					if (cList == null || cList.size() <= 0) {
						continue;
					}

					for (int k = 0; k < cList.size(); k++) {
						// Slot key j * per_number + k gives each earlier guest one number, so two
						// rows with the same name can't both claim the same guest: with per_number
						// 2, room 1's first guest is slot 2.
						int per_number = m_personCount;
						if (m_selectRommIndex == -1) {
							per_number = 1;
						}
						String tempname;
						if (needEnName) {
							tempname=cList.get(k).lastName+ "/"+ cList.get(k).firstName;
						}else {
							tempname=cList.get(k).fullName;
						}

						if (tempname.equals(customer)) {
							// A slot already in p is skipped, so the next earlier guest with the
							// same name can still match this row.
							int position = j * per_number + k;
							if (!p.contains(position)) {
								m_customerlist.setItemChecked(i, true);
								isFind = true;
								p.add(position);
								if (m_selectRommIndex == -1
										|| selectedCustomerList.get(j).getIndex() == m_selectRommIndex) {
									HotelCustomerEntity hotelCustomerEntity = new HotelCustomerEntity();
									if (needEnName) {
										hotelCustomerEntity.firstName = m_customesData.getCustomers().get(i).firstName;
										hotelCustomerEntity.lastName = m_customesData.getCustomers().get(i).lastName;
									}else {
										hotelCustomerEntity.fullName = customer;
									}
									hotelCustomerEntity.customerId = m_customesData.getCustomers()
											.get(i).customerId;
									customerNames.add(hotelCustomerEntity);
								}
								// One match per row is enough; isFind stops the outer room loop
								// too.
								break;
							}
						}
					}
				}

				if (!isFind) {
					// Rows with no earlier selection are explicitly unchecked, clearing any state
					// left from before.
					m_customerlist.setItemChecked(i, false);
				}
			}
		}
		// Runs even with nothing preselected, so the remaining-count label and list visibility get
		// set.
		checkSelectResults();
	}

	@Override
	public void onClick(View v) {
		// Ignores clicks while the base activity reports the window as locked.
		if (isWindowLocked()) {
			return;
		}
		if (R.id.common_head_back == v.getId()) {
			back();
		} else if (R.id.add_customer_button_hotel_tv == v.getId() || R.id.customer_add_button == v.getId()) {
			// Taps within 500 ms of the previous one on the same view are dropped, so the add
			// screen opens once.
			if (FastClickUtil.isFastClick(v, 500)) {
				return;
			}
			Intent intent = new Intent(HotelSelectCustomerNewActivity.this, HotelSelectCustomerAddActivity.class);
			intent.putExtra("needEnName", needEnName);
			startActivityForResult(intent, ADD_CUSTOMER);
		} else if (R.id.hotel_select_ok == v.getId()) {
			Intent intent = new Intent();
			// Returns customerNames as the result; rows checked for other rooms were not added to
			// it in initDate.
			intent.putExtra("customer_name", customerNames);
			intent.putExtra("customer_roomindex", m_selectRommIndex);
			setResult(RESULT_OK, intent);
			back();
		} else if (R.id.add_customer_directory_relativeLayout == v.getId()
				|| R.id.customer_add_phone_button == v.getId()) {
			// The contact picker is opened right away only with READ_CONTACTS; otherwise the
			// request's outcome arrives in onPermissionsGranted or onPermissionsDenied.
			if (ElongPermissions.hasPermissions(this, new String[] { Manifest.permission.READ_CONTACTS })) {
				gotoContacts();
			} else {
				ElongPermissions.requestPermissions(this, "请求获取联系人权限", RP_CONTACTS,
						new String[] { Manifest.permission.READ_CONTACTS });
			}
		}
	}

	/**
	 * Opens the picker for phone entries; its result comes back to onActivityResult with
	 * ADD_CUSTOMER_DIRECTORY. With no app to handle it, the exception is printed and nothing
	 * opens.
	 */
	private void gotoContacts() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
			intent.setType("vnd.android.cursor.dir/phone_v2");
			startActivityForResult(intent, ADD_CUSTOMER_DIRECTORY);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		switch (requestCode) {
		case RP_CONTACTS:
			gotoContacts();
			break;
		}
	}

	/**
	 * Only a permanent denial leads to the dialog pointing at the system settings; an ordinary
	 * denial does nothing, so the next tap asks again.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).setRationale("应用没有读取联系人权限,可能无法正常运行,请打开设置页面进行授权!")
					.setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
					.setNegativeButton(android.R.string.cancel).setPositiveButton(
							android.R.string.ok).build().show();
		}
	}

	/**
	 * Handles both the list fetch and a customer add. A null response, unparsable JSON or a
	 * failing checkJSONResponse ends handling with no change to the screen.
	 */
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {

		super.onTaskPost(request, response);
		JSONObject json = null;
		try {
			json = response != null ? (JSONObject) JSONObject.parse(((StringResponse) response).getContent()) : null;
		} catch (JSONException e) {
			LogWriter.logError(TAG, "", e);
			return;
		}
		if (json == null) {
			return;
		}

		if (!checkJSONResponse(json)) {
			return;
		}
		// The API tag set when the request was made tells which call this response answers.
		HotelAPI api = (HotelAPI) request.getRequestOption().getHusky();
		switch (api) {
		case customerV2_add:
		case ADD_LINKER_4_T:
			// A successful add means the list is no longer empty, so the empty-state view goes
			// away.
			findViewById(R.id.customer_noresults_layout).setVisibility(View.GONE);
			if (!needEnName) {
				// The name comes from the phoneName or firstName/lastName fields, which hold the
				// value sent in the add request.
				addNewCustomerPhone(phoneName);
			}else {
				addNewCustomerPhoneEnglish(firstName,lastName);
			}
			break;
		case HOTEL_CUSTOMER_EMAIL:
			if (needEnName) {
				// English mode keeps the raw response and shows only customers that have or can
				// derive both English name parts.
				m_customesDataEnglish = JSON.parseObject(json.toString(), CustomerGetResp.class);
				m_customesData=getEnglishName(m_customesDataEnglish);
			}else {
				m_customesData = JSON.parseObject(json.toString(), CustomerGetResp.class);
				// Chinese-name mode drops customers whose fullName is empty, in place.
				filterEmptyFullNameData(m_customesData);
			}

			// getEnglishName returns null only for null input; an empty response object keeps the
			// size checks below from failing.
			if (m_customesData == null) {
				m_customesData = new CustomerGetResp();
			}

			fillCustomerListView();
			// initDate only runs when there are customers; otherwise the empty state is shown,
			// offering the contacts button only outside English mode.
			if (m_customesData.getCustomers().size() > 0) {
				initDate();
			} else {
				m_customerlist.setVisibility(View.GONE);
				findViewById(R.id.customer_noresults_layout).setVisibility(View.VISIBLE);
				if (needEnName) {
					findViewById(R.id.customer_add_phone_button).setVisibility(View.GONE);
				}else {
					findViewById(R.id.customer_add_phone_button).setVisibility(View.VISIBLE);
				}

			}
			break;
		}
	}

	public void onRefresh(Object element) {
		checkSelectResults();
	}

	/**
	 * Shows or hides the list and bottom banner by whether any customers exist, and with a
	 * positive limit sets the remaining-count label, clamped at 0: limit 2 with 3 counted checks
	 * shows 0.
	 */
	public void checkSelectResults() {
		boolean noresults = m_customesData == null || m_customesData.getCustomers().size() < 1;
		if (noresults == false) {
			findViewById(R.id.select_customer_hotel_bottombanner).setVisibility(View.VISIBLE);
			if (m_personCount > 0) {
				int iCheckCount = getCheckedItem();
				if (iCheckCount > m_personCount) {
					((TextView) findViewById(R.id.select_customer_left)).setText("还需选择0个人");
				} else {
					((TextView) findViewById(R.id.select_customer_left)).setText("还需选择"
							+ (m_personCount - iCheckCount) + "个人");
				}
			}
		}
		m_customerlist.setVisibility(noresults ? View.GONE : View.VISIBLE);
	}

	/**
	 * Syncs the clicked item's checked state with the selected customer list.
	 * 
	 * @param position
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one guest in one room the list behaves like single choice. Otherwise checking past
		// the limit is undone: limit 2 with 2 counted checks, a third tap makes 3, so the row is
		// unchecked again and the tip shown.
		if (m_personCount > 0) {
			if (m_personCount == 1 && m_roomCount == 1) {
				if (m_customerlist.isItemChecked(position)) {
					// Unchecks every other row and removes its name from customerNames, so at most
					// one customer is kept.
					for (int i = 0; i < m_customerlist.getCount(); i++) {
						if (i != position && m_customerlist.isItemChecked(i)) {

							m_customerlist.setItemChecked(i, false);

							final HotelCustomerEntity hotelCustomerEntity = m_customesData.getCustomers().get(i);
							if (hotelCustomerEntity != null) {
								if (customerNames != null && customerNames.size() > 0) {

									if (needEnName) {
										String first=hotelCustomerEntity.firstName;
										String last=hotelCustomerEntity.lastName;
										if (!StringUtils.isEmpty(first)||!StringUtils.isEmpty(last)) {
											for (int index = 0; index < customerNames.size(); index++) {
												if (customerNames.get(index).firstName.equals(first)&& customerNames.get(index).lastName.equals(last)) {
													customerNames.remove(index);
												}
											}
										}
									}else {
										String name=hotelCustomerEntity.fullName;
										if (!StringUtils.isEmpty(name)) {
											for (int index = 0; index < customerNames.size(); index++) {
												if (customerNames.get(index).fullName.equals(name)) {
													customerNames.remove(index);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} else if (getCheckedItem() > m_personCount) {
				popEnoughCustomerTip();
				m_customerlist.setItemChecked(position, false);
			}

			// Counted after any revert, so the label reflects the rows that stayed checked: limit
			// 3 with 1 counted check shows 2.
			int iCheckCount = getCheckedItem();
			((TextView) findViewById(R.id.select_customer_left)).setText("还需选择"
					+ (m_personCount - iCheckCount) + "个人");

			final HotelCustomerEntity hotelCustomerEntity = m_customesData.getCustomers().get(position);
			if (hotelCustomerEntity != null) {
				String name = hotelCustomerEntity.fullName;
				String first=hotelCustomerEntity.firstName;
				String last=hotelCustomerEntity.lastName;
				HotelCustomerEntity hotelCustomerEntity_ = new HotelCustomerEntity();
				hotelCustomerEntity_.fullName = name;
				hotelCustomerEntity_.firstName=first;
				hotelCustomerEntity_.lastName=last;
				hotelCustomerEntity_.customerId = hotelCustomerEntity.customerId;
				// English mode needs both name parts to add or remove; the entry added is a copy
				// keeping customerId.
				if (needEnName) {
					if (!StringUtils.isEmpty(first)&&!StringUtils.isEmpty(last)) {
						// The row's new checked state decides whether the customer is added to or
						// removed from customerNames.
						if (m_customerlist.isItemChecked(position)) {
							customerNames.add(hotelCustomerEntity_);
						} else {
							for (int index = 0; index < customerNames.size(); index++) {
								if (customerNames.get(index).firstName.equals(first)&& customerNames.get(index).lastName.equals(last)) {
									customerNames.remove(index);
								}
							}
						}
					}
				}else {
					if (!StringUtils.isEmpty(name)) {
						if (m_customerlist.isItemChecked(position)) {
							customerNames.add(hotelCustomerEntity_);
						} else {
							for (int index = 0; index < customerNames.size(); index++) {
								if (customerNames.get(index).fullName.equals(name)) {
									customerNames.remove(index);
								}
							}
						}
					}
				}
			}
		}

		if (m_baseAdapter != null) {
			// Clears the disabled positions and redraws, so getView works out again which rows are
			// taken by other rooms.
			m_baseAdapter.cleanRemark();
			m_baseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the checked item count, minus the customers already assigned to other rooms.
	 */
	private int getCheckedItem() {
		// Checked rows include customers preselected for other rooms, which don't use this room's
		// places. With 4 checked rows and 2 guests in other rooms the count is 2; if the other
		// rooms hold more than are checked, the raw count is kept.
		int iReturn = m_customerlist.getCheckedItemCount();
		List<HotelCustomerEntity> alreadySelectCustomers = new ArrayList<HotelCustomerEntity>();
		if (m_selectRommIndex != -1 && selectedCustomerList != null) {
			// customers selected for the other rooms
			for (int i = 0; i < selectedCustomerList.size(); i++) {
				if (selectedCustomerList.get(i).getIndex() != m_selectRommIndex) {
					if (selectedCustomerList.get(i).getCustomerList() != null) {
						alreadySelectCustomers.addAll(selectedCustomerList.get(i).getCustomerList());
					}
				}
			}
		}
		int size = alreadySelectCustomers.size();
		if (size > 0 && size <= iReturn) {
			iReturn -= size;
		}

		return iReturn;
	}

	private void popEnoughCustomerTip() {
		// Toast built from the same string resource as the header tip, with the guest limit.
		ToastUtil.showToast(this, getString(R.string.ih_select_customer_more_tip, m_personCount));
	}

	/**
	 * Null or whitespace-only names are rejected; anything else is accepted as is.
	 */
	private boolean checkCustomerNameValidate(String customerName) {
		if (customerName == null) {
			return false;
		}
		if (TextUtils.isEmpty(customerName.trim())) {
			return false;
		}
		return true;
	}

	/**
	 * Removes duplicate names from the list.
	 * 
	 * @return
	 */
	private List<HotelCustomerEntity> removeRepetition(List<HotelCustomerEntity> nameList) {
		// Keeps the first of each name and deletes later copies in place, using both name parts in
		// English mode and fullName otherwise. j walks from the end so a removal can't shift an
		// index still to be checked: [A, B, A] loses the last A and becomes [A, B]. Returns the
		// same list.
		for (int i = 0; i < nameList.size() - 1; i++) {
			for (int j = nameList.size() - 1; j > i; j--) {
				if (needEnName) {
					if (nameList.get(j).lastName.equals(nameList.get(i).lastName) && nameList.get(j).firstName.equals(nameList.get(i).firstName)) {
						nameList.remove(j);
					}
				}else {
					if (nameList.get(j).fullName.equals(nameList.get(i).fullName)) {
						nameList.remove(j);
					}
				}
			}
		}
		return nameList;
	}

	/**
	 * Returns the customers of one room that have a usable name.
	 * 
	 * @param roomed
	 * @return
	 */
	private ArrayList<HotelCustomerEntity> getLocalCustomerByRoom(List<HotelCustomerEntity> roomed) {
		// Skips null entries and entries with no usable name; in English mode either name part is
		// enough. The list itself must not be null.
		ArrayList<HotelCustomerEntity> localCustomerList = new ArrayList<HotelCustomerEntity>();
		for (int i = 0; i < roomed.size(); i++) {
			if(needEnName){
				if ((roomed.get(i) != null && !TextUtils.isEmpty(roomed.get(i).firstName))|| (roomed.get(i) != null && !TextUtils.isEmpty(roomed.get(i).lastName))) {
					localCustomerList.add(roomed.get(i));
				}
			}else{
				if (roomed.get(i) != null && !TextUtils.isEmpty(roomed.get(i).fullName)) {
					localCustomerList.add(roomed.get(i));
				}
			}
		}
		return localCustomerList;
	}


	/**
	 * Returns the already selected customers that are not in the remote list.
	 */
	private List<HotelCustomerEntity> getLocalCustomer(List<HotelCustomerEntity> remoteCustomerList) {
		// Collects earlier-selected guests from every room whose name matches no server customer,
		// so names entered before but missing from the server list still show as rows.
		// remoteCustomerList should be deduplicated first, as fillCustomerListView does, so
		// it.remove runs at most once per guest.
		List<HotelCustomerEntity> customer = new ArrayList<HotelCustomerEntity>();
		for (int i = 0; selectedCustomerList != null && i < selectedCustomerList.size(); i++) {
			ArrayList<HotelCustomerEntity> localCustomer = getLocalCustomerByRoom(selectedCustomerList.get(i)
					.getCustomerList());
			Iterator<HotelCustomerEntity> it = localCustomer.iterator();
			while (it.hasNext()) {
				HotelCustomerEntity hotelCustomerEntity = it.next();
				for (int j = 0; j < remoteCustomerList.size(); j++) {
					if (needEnName) {
						if (!TextUtils.isEmpty(hotelCustomerEntity.lastName)&&hotelCustomerEntity.lastName.equals(remoteCustomerList.get(j).lastName)&& !TextUtils.isEmpty(hotelCustomerEntity.firstName)&& hotelCustomerEntity.firstName.equals(remoteCustomerList.get(j).firstName)) {
							it.remove();
						}
					}else {
						if (!TextUtils.isEmpty(hotelCustomerEntity.fullName)&& hotelCustomerEntity.fullName.equals(remoteCustomerList.get(j).fullName)) {
							it.remove();
						}
					}
				}
			}
			customer.addAll(localCustomer);
		}
		return customer;
	}

	/**
	 * Row maps for the adapter, one per customer under the key "name"; rebuilt whenever the
	 * customer list changes.
	 */
	private ArrayList<HashMap<String, Object>> m_customesListData;

	/**
	 * Current adapter; null until the first customer response is handled.
	 */
	private RemarkSimpleAdapter m_baseAdapter;

	/**
	 * Deduplicates the customers, puts unmatched earlier selections in front, builds one row map
	 * per customer and sets a new adapter. That adapter greys out and disables rows that are
	 * checked and already belong to another room.
	 */
	private void fillCustomerListView() {
		m_customesListData.clear();
		List<HotelCustomerEntity> remoteList = m_customesData.getCustomers();
		remoteList = removeRepetition(remoteList);
		// Local-only guests go at index 0 onward, ahead of the server customers.
		remoteList.addAll(0, getLocalCustomer(remoteList));

		int total = remoteList.size();

		for (int idx = 0; idx < total; idx++) {
			HashMap<String, Object> objMap = new HashMap<String, Object>();
			// Only fullName goes into the row map; in English mode getView overwrites the text
			// with "lastName/firstName".
			objMap.put("name", remoteList.get(idx).fullName);

			m_customesListData.add(objMap);
		}

		m_baseAdapter = new RemarkSimpleAdapter(HotelSelectCustomerNewActivity.this, m_customesListData,
				R.layout.ih_select_hotel_customer_item, new String[] { "name" },
				new int[] { R.id.select_customer_item_name }) {

			// This adapter's own lists; enablePos here hides the activity field of the same name,
			// and isEnabled reads only this one.
			List<Integer> selected = new ArrayList<Integer>();

			List<Integer> enablePos = new ArrayList<Integer>();

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = super.getView(position, convertView, parent);
				ViewHolder holder = new ViewHolder();
				holder.nameText = (TextView) view.findViewById(R.id.select_customer_item_name);

				holder.splitLine = view.findViewById(R.id.select_customer_item_spit);
				holder.checkBox = (CheckedTextView) view.findViewById(R.id.select_customer_item_checkbox);

				// The divider is hidden on the last row only.
				if (position == m_customesListData.size() - 1) {
					holder.splitLine.setVisibility(View.GONE);
				} else {
					holder.splitLine.setVisibility(View.VISIBLE);
				}

				if (needEnName) {
					String tempName=m_customesData.getCustomers().get(position).lastName+ "/"+ m_customesData.getCustomers().get(position).firstName;
					holder.nameText.setText(tempName);
				}

				ArrayList<HotelCustomerEntity> roomedCustomer = new ArrayList<HotelCustomerEntity>();
				if (m_selectRommIndex != -1) {
					// customers selected for the other rooms
					if (selectedCustomerList != null) {
						for (int j = 0; j < selectedCustomerList.size(); j++) {
							if (selectedCustomerList.get(j).getIndex() != m_selectRommIndex) {
								if (selectedCustomerList.get(j).getCustomerList() != null) {
									roomedCustomer.addAll(selectedCustomerList.get(j).getCustomerList());
								}
							}
						}
					}
				}

				// A row is greyed only when it is checked and its name key matches a guest in
				// another room; otherwise it gets the normal colour and check mark, which also
				// resets recycled views.
				if (roomedCustomer.size() > 0 && m_customerlist.isItemChecked(position)) {
					String tempName;
					if (needEnName) {
						tempName=m_customesData.getCustomers().get(position).lastName+ "/"+ m_customesData.getCustomers().get(position).firstName;
					}else {
						tempName=m_customesData.getCustomers().get(position).fullName;
					}

					boolean isRoomHave = false;
					for (int k = 0; k < roomedCustomer.size(); k++) {
						String name;
						if (needEnName) {
							name=(roomedCustomer.get(k).lastName+ "/" + roomedCustomer.get(k).firstName);
						}else {
							name=roomedCustomer.get(k).fullName;
						}

						if (name.equals(tempName)) {
							// already in another room: show as disabled
							holder.nameText.setTextColor(getResources().getColor(R.color.ih_color_dark_gray));

							ViewGroup.LayoutParams layoutParams = holder.checkBox.getLayoutParams();
							// The disabled check mark is sized to 20 dp converted to pixels for
							// this device.
							int scale = HotelUtils.dipToPx(holder.checkBox.getContext(), 20);
							layoutParams.height = scale;
							layoutParams.width = scale;

							holder.checkBox.setCheckMarkDrawable(getResources().getDrawable(
									R.drawable.ih_customer_checkbox_disable));
							holder.checkBox.setLayoutParams(layoutParams);
							isRoomHave = true;
							selected.add(k);
							// Disabled positions are recorded only as rows are drawn, so a row
							// isEnabled reports as disabled only after getView has drawn it
							// greyed.
							enablePos.add(position);
							break;
						}
					}

					if (!isRoomHave) {
						holder.nameText.setTextColor(getResources().getColor(R.color.ih_common_black));
						holder.checkBox.setCheckMarkDrawable(getResources().getDrawable(
								R.drawable.ih_hotel_circle_check_box_bg));

					}
				} else {
					holder.nameText.setTextColor(getResources().getColor(R.color.ih_common_black));
					holder.checkBox.setCheckMarkDrawable(getResources().getDrawable(
							R.drawable.ih_hotel_circle_check_box_bg));
				}

				return view;
			}

			@Override
			public boolean isEnabled(int position) {
				if (enablePos.contains(position)) {
					return false;
				} else {
					return super.isEnabled(position);
				}
			}

			@Override
			public void cleanRemark() {
				// Called before notifyDataSetChanged so the next drawing pass rebuilds the
				// disabled positions from scratch.
				enablePos.clear();
				selected.clear();
			}
		};

		m_customerlist.setAdapter(m_baseAdapter);
		// Runs right after the adapter is set, before initDate checks any rows.
		if (m_personCount > 0) {
			int iCheckCount = getCheckedItem();
			if (iCheckCount > m_personCount) {
				popEnoughCustomerTip();
				((TextView) findViewById(R.id.select_customer_left)).setText("还需选择0个人");
			} else {
				((TextView) findViewById(R.id.select_customer_left)).setText("还需选择"
						+ (m_personCount - iCheckCount) + "个人");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled picker or add screen changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ADD_CUSTOMER_DIRECTORY:
				setPhoneFromContact(intent);
				break;
			case ADD_CUSTOMER:
				if (!needEnName) {
					// Chinese-name mode gets one name; English mode gets both parts and needs both
					// to be non-blank.
					String temp = intent.getStringExtra("addName");
					if (checkCustomerNameValidate(temp)) {
						phoneName = temp;
						// A name already in the list shows a toast; a new one is sent to the
						// server, and the list only changes once onTaskPost sees the success
						// response.
						if (!checkName(phoneName)) {
							addCustomer(phoneName);
						} else {
							DialogUtils.showToast(this, getString(R.string.ih_hotel_select_customer_tip_name),true);
						}
					}
				}else {
					firstName = intent.getStringExtra("firstName");
					lastName = intent.getStringExtra("lastName");
					if (checkCustomerNameValidate(firstName)&&checkCustomerNameValidate(lastName)) {
						if (!checkeEnglishName(firstName,lastName)) {
							addEnglishNameCustomer(firstName,lastName);
						} else {
							DialogUtils.showToast(this, getString(R.string.ih_hotel_select_customer_tip_name),true);
						}
					}
				}
				break;
			}

		}
	}

	/**
	 * Carry the name from the add request to its response, where onTaskPost inserts it into the
	 * list.
	 */
	private String phoneName, firstName, lastName;

	/**
	 * Any exception while reading the contact is swallowed; an empty result shows a dialog instead
	 * of adding anything.
	 */
	protected void setPhoneFromContact(Intent data) {
		try {
			phoneName = getPhoneNameContacts(data);
		} catch (Exception e) {
			e.toString();
		}
		if (TextUtils.isEmpty(phoneName)) {
			DialogUtils.showDialog(this, null, getString(R.string.ih_hotel_select_customer_setup_text));
		} else {
			if (!checkName(phoneName)) {
				addCustomer(phoneName);
			} else {
				DialogUtils.showToast(this, getString(R.string.ih_hotel_select_customer_tip_name),true);
			}
		}
	}

	/**
	 * Whether the current phone name is already among the customers.
	 */
	public boolean checkName(String userName) {
		// Linear scan of the loaded customers comparing each fullName with phoneName; returns true
		// on the first match.
		int iCount = m_customesData.getCustomers().size();
		for (int i = 0; i < iCount; i++) {
			if (m_customesData.getCustomers().get(i).fullName.equals(phoneName)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Whether the given English name is already among the customers.
	 */
	public boolean checkeEnglishName(String FirstName ,String lastName) {
		// True when one loaded customer matches both name parts exactly; comparisons are
		// case-sensitive.
		int iCount = m_customesData.getCustomers().size();
		for (int i = 0; i < iCount; i++) {
			if (m_customesData.getCustomers().get(i).firstName.equals(FirstName)&&m_customesData.getCustomers().get(i).lastName.equals(lastName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the display name from the first row of the picked contact's URI. Null intent data or a
	 * null cursor gives "".
	 */
	private String getPhoneNameContacts(Intent data) {
		if (data == null) {
			return "";
		}

		String userName = "";
		Uri contactData = data.getData();
		Cursor cursor = this.getContentResolver().query(contactData, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();

			int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
			userName = cursor.getString(nameFieldColumnIndex);
			cursor.close();
		}

		return userName;
	}

	/**
	 * Puts the newly saved customer at row 0 and moves every earlier checked state down one row,
	 * then checks the new row if the limit allows. Example: A checked and B unchecked become N, A
	 * checked, B unchecked, with N checked when room remains.
	 */
	private void addNewCustomerPhone(String name) {
		List<Boolean> checks = new ArrayList<Boolean>(m_customerlist.getCount());
		for (int i = 0; i < m_customerlist.getCount(); i++) {
			checks.add(m_customerlist.isItemChecked(i));
		}

		HotelCustomerEntity hotelCustomerEntity = new HotelCustomerEntity();
		hotelCustomerEntity.fullName = name;
		if (m_customesData != null) {
			m_customesData.getCustomers().add(0, hotelCustomerEntity);
		} else {
			m_customesData = new CustomerGetResp();
			m_customesData.getCustomers().add(0, hotelCustomerEntity);
		}

		checkSelectResults();

		// The snapshot taken before the insert is reapplied one row lower, since inserting at 0
		// shifts every customer down.
		for (int i = 0; i < checks.size(); i++) {
			m_customerlist.setItemChecked(i + 1, checks.get(i));
		}

		m_customerlist.setItemChecked(0, true);

		int iCheckCount = getCheckedItem();
		int m_personCount = this.m_personCount;
		if (m_personCount > 0) {
			// Over the limit, the new customer stays in the list but is left unchecked and is not
			// added to customerNames.
			if (iCheckCount > m_personCount) {
				m_customerlist.setItemChecked(0, false);
			} else {

				HotelCustomerEntity hotelCustomerEntity_ = new HotelCustomerEntity();
				hotelCustomerEntity_.fullName = name;
				// customerId -1 marks a guest that has no server id in this activity.
				hotelCustomerEntity_.customerId = -1;
				customerNames.add(hotelCustomerEntity_);
				((TextView) findViewById(R.id.select_customer_left)).setText("还需选择"
						+ (m_personCount - iCheckCount) + "个人");
			}
		}

		List<Integer> temp = new ArrayList<Integer>();
		temp.addAll(enablePos);
		enablePos.clear();
		for (int i = 0; i < temp.size(); i++) {
			enablePos.add(i, temp.get(i));
		}

		// Rebuilds every row map from m_customesData so rows line up with the new order, then
		// redraws.
		m_customesListData.clear();
		List<HotelCustomerEntity> customers = m_customesData.getCustomers();
		int total = customers.size();
		for (int idx = 0; idx < total; idx++) {
			HashMap<String, Object> objMap = new HashMap<String, Object>();
			objMap.put("name", customers.get(idx).fullName);
			m_customesListData.add(objMap);
		}

		if (m_baseAdapter != null) {
			m_baseAdapter.cleanRemark();
			m_baseAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Same steps as addNewCustomerPhone for English names; the row text becomes
	 * "lastName/firstName".
	 */
	private void addNewCustomerPhoneEnglish(String fName,String lName) {
		List<Boolean> checks = new ArrayList<Boolean>(m_customerlist.getCount());
		for (int i = 0; i < m_customerlist.getCount(); i++) {
			checks.add(m_customerlist.isItemChecked(i));
		}

		HotelCustomerEntity hotelCustomerEntity = new HotelCustomerEntity();
		hotelCustomerEntity.firstName = fName;
		hotelCustomerEntity.lastName =lName;
		if (m_customesData != null) {
			m_customesData.getCustomers().add(0, hotelCustomerEntity);
		} else {
			m_customesData = new CustomerGetResp();
			m_customesData.getCustomers().add(0, hotelCustomerEntity);
		}

		checkSelectResults();

		for (int i = 0; i < checks.size(); i++) {
			m_customerlist.setItemChecked(i + 1, checks.get(i));
		}

		m_customerlist.setItemChecked(0, true);

		int iCheckCount = getCheckedItem();
		int m_personCount = this.m_personCount;
		if (m_personCount > 0) {
			if (iCheckCount > m_personCount) {
				m_customerlist.setItemChecked(0, false);
			} else {

				HotelCustomerEntity hotelCustomerEntity_ = new HotelCustomerEntity();
				hotelCustomerEntity_.firstName = fName;
				hotelCustomerEntity_.lastName =lName;
				hotelCustomerEntity_.customerId = -1;
				customerNames.add(hotelCustomerEntity_);
				((TextView) findViewById(R.id.select_customer_left)).setText("还需选择"
						+ (m_personCount - iCheckCount) + "个人");
			}
		}

		List<Integer> temp = new ArrayList<Integer>();
		temp.addAll(enablePos);
		enablePos.clear();
		for (int i = 0; i < temp.size(); i++) {
			enablePos.add(i, temp.get(i));
		}

		m_customesListData.clear();
		List<HotelCustomerEntity> customers = m_customesData.getCustomers();
		int total = customers.size();
		for (int idx = 0; idx < total; idx++) {
			HashMap<String, Object> objMap = new HashMap<String, Object>();
			objMap.put("name",customers.get(idx).lastName+"/"+customers.get(idx).firstName);
			m_customesListData.add(objMap);
		}

		if (m_baseAdapter != null) {
			m_baseAdapter.cleanRemark();
			m_baseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the add request; the API chosen depends on HotelUtils.isContextNotNull, and onTaskPost
	 * treats both the same.
	 */
	private void addCustomer(String name) {
		CustomerAddReq req = new CustomerAddReq();
		req.fullName = name;
		if (HotelUtils.isContextNotNull(this)) {
			requestHttp(req, HotelAPI.ADD_LINKER_4_T, StringResponse.class, true);
		} else {
			requestHttp(req, HotelAPI.customerV2_add, StringResponse.class, true);
		}
	}

	/**
	 * English-name version of addCustomer, sending both name parts instead of a full name.
	 */
	private void addEnglishNameCustomer(String fName,String lName) {
		CustomerAddReq req = new CustomerAddReq();
		req.firstName = fName;
		req.lastName  = lName;
		if (HotelUtils.isContextNotNull(this)) {
			requestHttp(req, HotelAPI.ADD_LINKER_4_T, StringResponse.class, true);
		} else {
			requestHttp(req, HotelAPI.customerV2_add, StringResponse.class, true);
		}
	}

	/**
	 * Requests the saved customers.
	 */
	private void getCustomers() {
		// Fetches only the first page of up to 100 customers; the response is handled under
		// HOTEL_CUSTOMER_EMAIL in onTaskPost.
		CustomerGetReq customerGetReq = new CustomerGetReq();

		try {
			customerGetReq.pageSize = 100;
			customerGetReq.pageIndex = 0;
		} catch (JSONException e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}
		requestHttp(customerGetReq, HotelAPI.HOTEL_CUSTOMER_EMAIL, StringResponse.class, true);
	}
	/**
	 * Keeps the customers with an English name, splitting "last/first" full names when needed.
	 */
	private CustomerGetResp getEnglishName(CustomerGetResp req) {
		// Returns a new response holding only customers with both name parts. Others are kept if
		// fullName splits on "/" into exactly two non-empty letter-only parts, which are written
		// back onto the customer: "AB/CD" gives lastName AB and firstName CD, while "A/B/C" is
		// dropped.
		if(req==null){
			return null;
		}
		CustomerGetResp request=new CustomerGetResp();
		int index=0;
		int length=req.getCustomers().size();
		while (index<length) {
			HotelCustomerEntity customer=req.getCustomers().get(index);
			if(!TextUtils.isEmpty(customer.lastName)&&!TextUtils.isEmpty(customer.firstName)){
				request.getCustomers().add(customer);
			}else{
				String temp=customer.fullName;
				if(!TextUtils.isEmpty(temp)){
					String[] ed=temp.split("/");
					if(ed.length==2&&!TextUtils.isEmpty(ed[0])&&!TextUtils.isEmpty(ed[1])&&EVerifyString.isLetters(ed[0])&&EVerifyString.isLetters(ed[1])){
						customer.firstName=ed[1];
						customer.lastName=ed[0];
						request.getCustomers().add(customer);
					}
				}
			}
			index++;
		}
		return request;
	}

	/**
	 * Removes, in place, customers whose fullName HotelUtils.isEmptyValue reports as empty; null
	 * input or a null list is left alone.
	 */
	private void filterEmptyFullNameData(CustomerGetResp customerGetResp) {
		if (customerGetResp != null && customerGetResp.getCustomers() != null) {
			if (customerGetResp.getCustomers().size() == 0)
				return;
			Iterator<HotelCustomerEntity> it = customerGetResp.getCustomers().iterator();
			if (it == null)
				return;
			while (it.hasNext()) {
				HotelCustomerEntity customer = it.next();
				if (HotelUtils.isEmptyValue(customer.fullName)) {
					it.remove();
				}
			}
		}
	}

	/**
	 * SimpleAdapter with a cleanRemark hook that does nothing here; the anonymous adapter in
	 * fillCustomerListView overrides it to clear its disabled positions.
	 */
	public class RemarkSimpleAdapter extends SimpleAdapter {

		public RemarkSimpleAdapter(BaseVolleyActivity context, List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		public void cleanRemark() {

		}
	}

	/**
	 * Views of one row, filled anew on each getView call and not stored on the row view.
	 */
	public class ViewHolder {
		public TextView nameText;

		public View splitLine;

		public CheckedTextView checkBox;
	}
}
