/*
 * Runs the guest and contact part of the hotel order form: one name input per room, a contact
 * phone with an area code the user can cycle through, email and ID number, plus the checks run on
 * them before an order is submitted. initViews must run before bindListeners and every other
 * method that touches the view fields it assigns. loadInitialData builds the room inputs and asks
 * the activity to request area codes, membership bind info and a saved email, and setters such as
 * setAreaCodeList take those responses. Pages opened from here return through
 * handleCustomerInfoResult, handleEmailOrPhoneResult and handleRemarkResult. syncCustomerEntities
 * copies the typed names into customer entities, and fillSubmitParam writes names, phone, email
 * and ID number into the order parameters.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelSelectEmailActivity;
import com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity;
import com.velralio.hotel.activity.specialneed.GlobalHotelSpecialNeedActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.AreaCodeEntity;
import com.velralio.hotel.entity.AreaCodeListResponse;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.entity.HotelGroupMembershipBindInfoResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelSpecialNeed;
import com.velralio.hotel.entity.NameDetectionResp;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.EVerify;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 酒店预订功能--入住人与联系人：每间房的入住人姓名、联系手机（含区号）、邮箱、证件号，
 * 国际酒店的床型与特殊要求；提交前的校验（姓名为空或含非法字符、手机号、邮箱、证件号）
 * 与写入下单参数。
 */
public class HotelOrderFillinCustomerInfoFunction extends HotelOrderFillinFunctionModel implements View.OnClickListener {

	/** 选择入住人页面的请求码，结果在 handleCustomerInfoResult 中处理 */
	public static final int REQUEST_SELECT_CUSTOMER = 0;
	/** 住客偏好页面的请求码，结果在 handleRemarkResult 中处理 */
	public static final int REQUEST_SPECIAL_NEED = 17;

	/** 校验失败类型，与 HotelOrderActivity.validate() 中 setFailedTip 的编号一致 */
	static final int FAILED_NAME_EMPTY = 100;
	static final int FAILED_EMAIL_FORMAT = 101;
	static final int FAILED_PHONE = 102;
	static final int FAILED_IDNUMBER_EMPTY = 103;
	static final int FAILED_EMAIL_EMPTY = 104;
	static final int FAILED_SAME_NAME = 4;
	/**
	 * Unlike the 10x codes this one uses a small number; validateIdNumber passes it to EVerify
	 * when an ID number is not 18 characters of the required form.
	 */
	static final int FAILED_IDNUMBER_FORMAT = 6;

	/** 中文姓名：汉字、字母、空格、间隔号与斜杠（英文名用 姓/名） */
	private static final Pattern NAME_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z ·./]+$");
	/** 中国大陆手机号 */
	private static final Pattern MAINLAND_MOBILE = Pattern.compile("^1\\d{10}$");
	/** 其它地区的电话号码 */
	private static final Pattern OTHER_MOBILE = Pattern.compile("^\\d{5,15}$");
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** 18 位身份证号（末位可为 X） */
	private static final Pattern ID_CARD_PATTERN = Pattern.compile("^\\d{17}[\\dXx]$");
	/**
	 * Counts as the mainland code, and is also the fallback when no area code list has loaded or
	 * the index is out of range.
	 */
	private static final String MAINLAND_AREA_CODE = "86";

	/**
	 * Parent of one vertical view per room, emptied and refilled by refreshRoomCustomers.
	 */
	private LinearLayout customerContainer;
	private CustomRelativeLayout phoneInput;
	private CustomRelativeLayout emailInput;
	/**
	 * Shown only when setupValidationRules marks the ID number as required.
	 */
	public CustomRelativeLayout idNumberInput;
	private TextView areaCodeText;
	private TextView customerTipText;
	private TextView customerNoticeText;
	private TextView bedTypeText;
	private View dayMinusButton;
	private View dayAddButton;
	private TextView dayText;
	private View graphCodeLayout;
	private ImageView graphCodeImage;
	private TextView dynamicCodeButton;
	/**
	 * A single tip view shared by all rooms, not one per room.
	 */
	private TextView nameDetectionTip;

	/**
	 * One entry per room in room order, so entry i matches room index i and the i-th child of
	 * customerContainer; refreshRoomCustomers assigns a new list, so a list taken earlier from
	 * getRoomUIEntities keeps the old entries.
	 */
	private List<HotelCustomerRoomUIEntity> roomUIEntities = new ArrayList<HotelCustomerRoomUIEntity>();
	private ArrayList<AreaCodeEntity> areaCodeEntities = new ArrayList<AreaCodeEntity>();
	/**
	 * Position in areaCodeEntities of the selected code; with an empty list, index 0 is out of
	 * range and getAreaCode falls back to 86.
	 */
	private int areaCodeIndex = 0;
	/**
	 * While this is empty, checkBedTypeSelected passes without any selection.
	 */
	private ArrayList<HotelProductInfoV6.BedType> bedTypes = new ArrayList<HotelProductInfoV6.BedType>();
	private HotelProductInfoV6.BedType selectedBedType;
	/**
	 * Sent to and read back from GlobalHotelSpecialNeedActivity under the extra key
	 * specialNeedCheckedList.
	 */
	private ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect> specialNeedCheckedList = new ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect>();
	private String specialNeedsContent;
	private View specialNeedLayout;
	private HotelGroupMembershipBindInfoResp groupMembershipBindInfo;
	private Object membershipInfo;
	/**
	 * Once true, submitBindPartner no longer sends the bind request.
	 */
	private boolean partnerBindSuccess;
	/**
	 * Kept so refreshGraphCode can load the image again without a new URL.
	 */
	private String graphCodeUrl;
	private String clientIp;
	/**
	 * At most one timer is kept, because startCountDown cancels the previous one first.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Both flags stay false until setupValidationRules sets them.
	 */
	private boolean idNumberRequired;
	private boolean emailRequired;

	/**
	 * Views are not looked up here; initViews must be called before any method that uses the view
	 * fields.
	 */
	public HotelOrderFillinCustomerInfoFunction(HotelOrderActivity activity) {
		super(activity);
	}

	/**
	 * Looks up every view field, then sets the starting visibility: the notice follows the flag,
	 * the graph-code area stays hidden until showGraphCode, email shows for global or booking
	 * products and bed type for global hotels; it ends by syncing the extension-day text and the
	 * plus and minus buttons with the activity.
	 */
	public void initViews(boolean isShowNotice) {
		customerContainer = (LinearLayout) findView(R.id.hotel_order_fillin_customer_container);
		phoneInput = (CustomRelativeLayout) findView(R.id.hotel_order_fillin_contact_phone);
		emailInput = (CustomRelativeLayout) findView(R.id.hotel_order_fillin_contact_email);
		idNumberInput = (CustomRelativeLayout) findView(R.id.hotel_order_fillin_contact_idnumber);
		areaCodeText = (TextView) findView(R.id.hotel_order_fillin_contact_areacode);
		customerTipText = (TextView) findView(R.id.hotel_order_fillin_customer_tip);
		customerNoticeText = (TextView) findView(R.id.hotel_order_fillin_customer_notice);
		bedTypeText = (TextView) findView(R.id.hotel_order_fillin_bedtype);
		dayMinusButton = findView(R.id.hotel_order_fillin_day_minus);
		dayAddButton = findView(R.id.hotel_order_fillin_day_add);
		dayText = (TextView) findView(R.id.hotel_order_fillin_day_text);
		graphCodeLayout = findView(R.id.hotel_order_fillin_graph_code_layout);
		graphCodeImage = (ImageView) findView(R.id.hotel_order_fillin_graph_code_image);
		dynamicCodeButton = (TextView) findView(R.id.hotel_order_fillin_dynamic_code_button);
		nameDetectionTip = (TextView) findView(R.id.hotel_order_fillin_name_detection_tip);
		specialNeedLayout = findView(R.id.hotel_order_fillin_special_need);
		customerNoticeText.setVisibility(isShowNotice ? View.VISIBLE : View.GONE);
		graphCodeLayout.setVisibility(View.GONE);
		emailInput.setVisibility(activity.isGlobal() || activity.isBookingProduct() ? View.VISIBLE : View.GONE);
		bedTypeText.setVisibility(activity.isGlobal() ? View.VISIBLE : View.GONE);
		updateDayText();
		updateMinusButtonState();
		updateAddButtonState();
	}

	/**
	 * Sends clicks on the area code, bed type, day buttons, address book, guest picker, special
	 * needs and email picker to onClick; it uses fields from initViews, so it must run after it.
	 */
	public void bindListeners() {
		areaCodeText.setOnClickListener(this);
		bedTypeText.setOnClickListener(this);
		dayMinusButton.setOnClickListener(this);
		dayAddButton.setOnClickListener(this);
		findView(R.id.hotel_order_fillin_contact_book).setOnClickListener(this);
		findView(R.id.hotel_order_fillin_customer_select).setOnClickListener(this);
		specialNeedLayout.setOnClickListener(this);
		findView(R.id.hotel_order_fillin_contact_email_select).setOnClickListener(this);
	}

	/**
	 * Dispatches by view id: day, bed type and address-book clicks go to the activity, the guest
	 * picker always opens at room 0, and special needs and email open their own pages.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.hotel_order_fillin_day_add) {
			activity.getDayAdd();
		} else if (id == R.id.hotel_order_fillin_day_minus) {
			activity.getDayMinus();
		} else if (id == R.id.hotel_order_fillin_bedtype) {
			activity.popBedTypeList();
		} else if (id == R.id.hotel_order_fillin_contact_book) {
			activity.popPhoneHistoryList();
		} else if (id == R.id.hotel_order_fillin_customer_select) {
			selectCustomers(0);
		} else if (id == R.id.hotel_order_fillin_special_need) {
			selectSpecialNeeds();
		} else if (id == R.id.hotel_order_fillin_contact_email_select) {
			// The current email goes along so the picker can show it; handleEmailOrPhoneResult
			// reads the choice.
			startActivityForResult(HotelSelectEmailActivity.selectEmailOrPhone(activity, getTempEmail(),
					HotelSelectEmailActivity.SELECT_EMAIL), HotelOrderActivity.ACTIVITY_NATIVE_EMAIL_PHONE);
		} else if (id == R.id.hotel_order_fillin_contact_areacode) {
			// 区号按列表顺序轮换
			if (areaCodeEntities.size() > 0) {
				// Steps to the next code and wraps around: with 3 codes, index 2 becomes (2 + 1) %
				// 3 = 0. Nothing happens while no codes have loaded.
				areaCodeIndex = (areaCodeIndex + 1) % areaCodeEntities.size();
				showAreaCode();
			}
		}
	}

	/**
	 * 首次进入或刷新时按房间数重建入住人输入区。刷新时保留已填写的内容。
	 */
	public void loadInitialData(boolean isRefresh) {
		// On a refresh with rooms already built, a changed room count is not applied here;
		// refreshRoomCustomers has to be called for that.
		if (!isRefresh || roomUIEntities.isEmpty()) {
			refreshRoomCustomers();
		}
		// Area codes are requested only while the list is still empty, so later loads skip the
		// request.
		if (areaCodeEntities.isEmpty()) {
			request(new JSONObject(), HotelAPI.getAreaCode);
		}
		// Bind info is fetched only when the activity requires partner membership binding.
		if (activity.isNeedBinding()) {
			JSONObject json = new JSONObject();
			json.put("groupId", activity.getGroupID());
			request(json, HotelAPI.getHotelGroupMembershipBindInfo);
		}
		// The saved email is requested only for a logged-in user whose email field is still empty.
		if (HotelOrderFillinUtils.isUserLogin() && TextUtils.isEmpty(getTempEmail())) {
			request(new JSONObject(), HotelAPI.HOTEL_CUSTOMER_EMAIL);
		}
	}

	/**
	 * Wraps the JSON body in a RequestOption and sends it through the activity, with
	 * StringResponse as the response type.
	 */
	private void request(JSONObject json, HotelAPI api) {
		RequestOption option = new RequestOption();
		option.setJsonParam(json);
		activity.requestHttp(option, api, StringResponse.class, false);
	}

	/**
	 * Fills the phone from ConnectorMobile only while the field is empty, so a number the user
	 * typed stays; the null check covers a call before initViews.
	 */
	public void onActivityStart() {
		if (phoneInput != null && TextUtils.isEmpty(phoneInput.getText())) {
			HotelOrderSubmitParam param = activity.getHotelOrderSumitParam();
			if (param != null && !TextUtils.isEmpty(param.ConnectorMobile)) {
				phoneInput.setText(param.ConnectorMobile);
			}
		}
	}

	// ------------------------------------------------------------------ 入住人

	/**
	 * 按当前房间数重建每间房的入住人输入框；已有房间的姓名保留，多出的房间丢弃。
	 */
	public void refreshRoomCustomers() {
		// At least one room is built even if the activity reports 0 rooms or fewer.
		int roomCount = Math.max(1, activity.getRoomCount());
		// The old list is used only to carry each room's first name into the new inputs: going
		// from 3 rooms to 2 keeps rooms 1 and 2 and drops room 3, and going from 1 room to 2
		// leaves room 2 empty.
		List<HotelCustomerRoomUIEntity> old = roomUIEntities;
		roomUIEntities = new ArrayList<HotelCustomerRoomUIEntity>();
		// Every room view is removed and created again, so views taken from the old entries are no
		// longer on screen.
		customerContainer.removeAllViews();
		// One input kind is chosen for all rooms: split last and first English name fields, or a
		// single name field.
		boolean enName = activity.isNeedEnName();
		for (int i = 0; i < roomCount; i++) {
			HotelCustomerRoomUIEntity room = new HotelCustomerRoomUIEntity();
			room.setRoomIndex(i);
			LinearLayout roomView = new LinearLayout(activity);
			roomView.setOrientation(LinearLayout.VERTICAL);
			room.setRoomView(roomView);
			room.setNameContainer(roomView);
			HotelCustomerNameUIEntity name = new HotelCustomerNameUIEntity();
			if (enName) {
				HotelCustomerENLinearLayout ui = new HotelCustomerENLinearLayout(activity);
				name.setEnNameUi(ui);
				roomView.addView(ui);
			} else {
				HotelCustomerLinearLayout ui = new HotelCustomerLinearLayout(activity);
				// The hint carries a room number only when there are several rooms, so the second
				// of 3 rooms shows 房间2入住人姓名.
				ui.setHint(roomCount > 1 ? "房间" + (i + 1) + "入住人姓名" : "入住人姓名");
				name.setUi(ui);
				roomView.addView(ui);
			}
			// copyName fills text only between inputs of the same kind, so switching between
			// Chinese and English inputs keeps the customer entity but drops the typed text.
			if (i < old.size() && !old.get(i).getCustomerNames().isEmpty()) {
				copyName(old.get(i).getCustomerNames().get(0), name);
			}
			// Each room gets exactly one name entry here, which later code that reads get(0)
			// depends on.
			room.getCustomerNames().add(name);
			roomUIEntities.add(room);
			customerContainer.addView(roomView);
		}
	}

	/**
	 * The target takes the same customer object as the source, not a copy. Text is copied only
	 * when both sides have the same input kind, and English last and first names are copied
	 * separately.
	 */
	private static void copyName(HotelCustomerNameUIEntity from, HotelCustomerNameUIEntity to) {
		to.setCustomer(from.getCustomer());
		if (from.getUi() != null && to.getUi() != null) {
			to.getUi().setText(from.getUi().getText());
		}
		if (from.getEnNameUi() != null && to.getEnNameUi() != null) {
			to.getEnNameUi().setFirstNameText(from.getEnNameUi().getFirstNameText());
			to.getEnNameUi().setLastNameText(from.getEnNameUi().getLastNameText());
		}
	}

	/**
	 * Returns the trimmed single-field name, or for English inputs the last and first names joined
	 * by a slash, so Li and Lei give Li/Lei. If either English part is blank the whole name counts
	 * as empty, and findInvalidNameContainers then treats the room as having no name.
	 */
	private static String nameOf(HotelCustomerNameUIEntity name) {
		if (name.getUi() != null) {
			return name.getUi().getText().trim();
		}
		if (name.getEnNameUi() != null) {
			String last = name.getEnNameUi().getLastNameText().trim();
			String first = name.getEnNameUi().getFirstNameText().trim();
			if (last.length() == 0 || first.length() == 0) {
				return "";
			}
			return last + "/" + first;
		}
		return "";
	}

	/**
	 * The box to focus for a name: the single field, or the English last-name field; null when the
	 * entry has neither input.
	 */
	private static EditText editOf(HotelCustomerNameUIEntity name) {
		if (name.getUi() != null) {
			return name.getUi().getEditText();
		}
		return name.getEnNameUi() != null ? name.getEnNameUi().getLastNameEditText() : null;
	}

	public List<HotelCustomerRoomUIEntity> getRoomUIEntities() {
		return roomUIEntities;
	}

	/**
	 * Returns the same list as getRoomUIEntities.
	 */
	public List<HotelCustomerRoomUIEntity> getRoomEntities() {
		return roomUIEntities;
	}

	/**
	 * Keeps the current list and its views, and copies each given room's first name into the
	 * current room at the same index. Only indices present in both lists are used, and rooms
	 * without a name entry on either side are skipped.
	 */
	public void setRoomUIEntities(List<HotelCustomerRoomUIEntity> entities) {
		List<HotelCustomerRoomUIEntity> current = roomUIEntities;
		for (int i = 0; i < current.size() && i < entities.size(); i++) {
			if (!entities.get(i).getCustomerNames().isEmpty() && !current.get(i).getCustomerNames().isEmpty()) {
				copyName(entities.get(i).getCustomerNames().get(0), current.get(i).getCustomerNames().get(0));
			}
		}
	}

	/**
	 * 把输入框中的姓名同步进各房间的入住人实体，返回房间列表。
	 */
	public List<HotelCustomerRoomUIEntity> syncCustomerEntities() {
		for (HotelCustomerRoomUIEntity room : roomUIEntities) {
			for (HotelCustomerNameUIEntity name : room.getCustomerNames()) {
				// Reuses the entity picked from the guest list so its other fields stay, or makes
				// a new one for a typed name; fullName is overwritten with the current input even
				// when that input is empty.
				HotelCustomerEntity customer = name.getCustomer() != null ? name.getCustomer() : new HotelCustomerEntity();
				customer.fullName = nameOf(name);
				// First and last names are set only for English inputs; with the single field they
				// keep whatever the picked entity had.
				if (name.getEnNameUi() != null) {
					customer.firstName = name.getEnNameUi().getFirstNameText().trim();
					customer.lastName = name.getEnNameUi().getLastNameText().trim();
				}
				name.setCustomer(customer);
			}
		}
		return roomUIEntities;
	}

	/**
	 * Focuses the given input, or the room's name container when input is null, then asks for the
	 * soft keyboard. For a HotelCustomerLinearLayout its inner EditText takes focus; any other
	 * view, including the English layout, takes focus itself.
	 */
	public void focusNameInput(HotelCustomerRoomUIEntity room, View input) {
		View target = input != null ? input : room.getNameContainer();
		if (target == null) {
			return;
		}
		EditText edit = input instanceof HotelCustomerLinearLayout ? ((HotelCustomerLinearLayout) input).getEditText() : null;
		View focus = edit != null ? edit : target;
		focus.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 姓名校验：每间房第一位入住人必填，且只能含汉字、字母、空格、间隔号与斜杠；不同房间的姓名不能相同。
	 * 全部通过返回 null；否则提示并返回有问题的姓名输入区。
	 */
	public List<LinearLayout> findInvalidNameContainers() {
		List<LinearLayout> invalid = new ArrayList<LinearLayout>();
		List<String> names = new ArrayList<String>();
		String message = null;
		for (HotelCustomerRoomUIEntity room : roomUIEntities) {
			for (int i = 0; i < room.getCustomerNames().size(); i++) {
				String name = nameOf(room.getCustomerNames().get(i));
				// An empty name fails only for a room's first entry, and since each room has one
				// entry, every room needs a name.
				if (name.length() == 0) {
					if (i == 0) {
						invalid.add(room.getNameContainer());
						// Every bad container is collected, but only the message for the first
						// problem found is shown.
						if (message == null) {
							message = activity.getString(R.string.ih_nonempty_one_warning);
						}
					}
				} else if (!NAME_PATTERN.matcher(name).matches()) {
					invalid.add(room.getNameContainer());
					if (message == null) {
						message = "入住人姓名“" + name + "”含有非法字符，请重新填写";
					}
				} else if (names.contains(name)) {
					invalid.add(room.getNameContainer());
					if (message == null) {
						message = activity.getString(R.string.ih_hotelfillin_nosamename);
					}
				} else {
					names.add(name);
				}
			}
		}
		// Null, not an empty list, means every name passed, so callers must check for null.
		if (invalid.isEmpty()) {
			return null;
		}
		DialogUtils.showDialog(activity, null, message);
		return invalid;
	}

	/**
	 * Returns the first non-empty name in room order, or an empty string; submitBindPartner sends
	 * it as the bind request's name.
	 */
	public String getFirstCustomerName() {
		List<String> names = getAllCustomerName();
		return names.isEmpty() ? "" : names.get(0);
	}

	/**
	 * Collects the non-empty names in room order; blank rooms are skipped, so positions in the
	 * result need not match room indices.
	 */
	public List<String> getAllCustomerName() {
		List<String> names = new ArrayList<String>();
		for (HotelCustomerRoomUIEntity room : roomUIEntities) {
			for (HotelCustomerNameUIEntity name : room.getCustomerNames()) {
				String n = nameOf(name);
				if (n.length() > 0) {
					names.add(n);
				}
			}
		}
		return names;
	}

	/**
	 * Joined with commas, such as 张三,Li/Lei; getCustomerNamesText joins with a space instead.
	 */
	public String getAllCustomerNameStr() {
		return TextUtils.join(",", getAllCustomerName());
	}

	public String getCustomerNamesText() {
		return TextUtils.join(" ", getAllCustomerName());
	}

	/** 一键输入支持的入住人数：每间房一位 */
	public int getCustomerNumForInput() {
		return roomUIEntities.size();
	}

	/**
	 * 通讯录返回时填入联系手机；选择入住人页面返回时 customer_name 为所选入住人，customer_roomindex 为房间索引；
	 * 所选入住人依次填入从该房间起的各房间。
	 */
	@SuppressWarnings("unchecked")
	public void handleCustomerInfoResult(Intent data, int roomCount) {
		// A page closed without data changes nothing.
		if (data == null) {
			return;
		}
		// A data URI means the result came from the system contacts picker, which uses the same
		// request code as the guest picker, so it fills the phone and not the names.
		if (data.getData() != null) {
			setPhoneFromContact(data.getData());
			return;
		}
		List<HotelCustomerEntity> customers = (List<HotelCustomerEntity>) data.getSerializableExtra("customer_name");
		int roomIndex = data.getIntExtra("customer_roomindex", 0);
		if (customers == null) {
			return;
		}
		// Fills rooms from roomIndex onward and stops at the smaller of roomCount and the number
		// of rooms built. Picking 3 guests from index 1 with 2 rooms fills only index 1 and drops
		// the other two.
		for (int i = 0; i < customers.size() && roomIndex + i < Math.min(roomCount, roomUIEntities.size()); i++) {
			HotelCustomerEntity customer = customers.get(i);
			// Relies on every room having a first name entry, which refreshRoomCustomers always
			// adds.
			HotelCustomerNameUIEntity name = roomUIEntities.get(roomIndex + i).getCustomerNames().get(0);
			name.setCustomer(customer);
			// Shows the picked guest in whichever input kind the room has.
			if (name.getUi() != null) {
				name.getUi().setText(customer.fullName);
			} else if (name.getEnNameUi() != null) {
				name.getEnNameUi().setFirstNameText(customer.firstName);
				name.getEnNameUi().setLastNameText(customer.lastName);
			}
		}
	}

	/**
	 * 打开选择入住人页面，带上各房间已选的入住人。
	 */
	private void selectCustomers(int roomIndex) {
		ArrayList<HotelCustomerRoomRelationEntity> selected = new ArrayList<HotelCustomerRoomRelationEntity>();
		// Syncs typed names first so manual entries also go along as selections. Only entries with
		// a non-empty name are sent, but every room gets a relation entry, possibly with an empty
		// list.
		for (HotelCustomerRoomUIEntity room : syncCustomerEntities()) {
			List<HotelCustomerEntity> list = new ArrayList<HotelCustomerEntity>();
			for (HotelCustomerNameUIEntity name : room.getCustomerNames()) {
				if (name.getCustomer() != null && !TextUtils.isEmpty(name.getCustomer().fullName)) {
					list.add(name.getCustomer());
				}
			}
			selected.add(new HotelCustomerRoomRelationEntity(room.getRoomIndex(), list));
		}
		Intent intent = new Intent(activity, HotelSelectCustomerNewActivity.class);
		intent.putExtra("customer_selsecteds", selected);
		intent.putExtra("customer_roomcount", activity.getRoomCount());
		// The room count is sent as the person count too, matching one guest per room.
		intent.putExtra("customer_personcount", activity.getRoomCount());
		intent.putExtra("customer_roomindex", roomIndex);
		intent.putExtra("needEnName", activity.isNeedEnName());
		startActivityForResult(intent, REQUEST_SELECT_CUSTOMER);
	}

	/**
	 * 姓名检测结果：index 为房间索引，检测到问题时在姓名下方给出提示。
	 */
	public void showNameDetectionResult(NameDetectionResp response, int index) {
		// The tip is one shared view, so index only decides whether it shows: a missing tip or an
		// out-of-range index hides it, and with 2 rooms index 2 hides it.
		if (nameDetectionTip == null) {
			return;
		}
		String tip = response != null ? response.getTip() : null;
		if (TextUtils.isEmpty(tip) || index < 0 || index >= roomUIEntities.size()) {
			nameDetectionTip.setVisibility(View.GONE);
		} else {
			nameDetectionTip.setText(tip);
			nameDetectionTip.setVisibility(View.VISIBLE);
		}
	}

	// ------------------------------------------------------------------ 校验规则

	/**
	 * 新会员产品需要证件号；booking 产品与国际酒店需要邮箱。
	 */
	public void setupValidationRules(boolean newMemberProduct, boolean bookingProduct) {
		// idNumberRequired also decides whether validateIdNumber runs and whether fillSubmitParam
		// writes the ID card.
		idNumberRequired = newMemberProduct;
		// Global hotels need an email whatever the booking flag says.
		emailRequired = bookingProduct || activity.isGlobal();
		idNumberInput.setVisibility(idNumberRequired ? View.VISIBLE : View.GONE);
	}

	/**
	 * 联系手机必填；区号 86 时须为 1 开头的 11 位数字，其它区号为 5 到 15 位数字。
	 */
	public boolean validatePhone() {
		// With the mainland code, or none, 13812345678 passes and 2345678 fails. With any other
		// code 2345678 passes with 7 digits and 1234 fails with 4. Spaces or hyphens inside the
		// number fail both patterns.
		String phone = phoneInput.getText() == null ? "" : phoneInput.getText().trim();
		boolean valid = isMainlandAreaCode()
				? MAINLAND_MOBILE.matcher(phone).matches()
				: OTHER_MOBILE.matcher(phone).matches();
		if (!valid) {
			// The failure is reported through EVerify against the phone field before false is
			// returned.
			EVerify.getInstance().showFailure(FAILED_PHONE, R.id.hotel_order_fillin_contact_phone);
		}
		return valid;
	}

	/**
	 * 邮箱为空时提示必填（104），格式不对提示 101。
	 */
	public boolean validateEmail() {
		String email = getEmail();
		if (email.length() == 0) {
			EVerify.getInstance().showFailure(FAILED_EMAIL_EMPTY, R.id.hotel_order_fillin_contact_email);
			return false;
		}
		if (!EMAIL_PATTERN.matcher(email).matches()) {
			EVerify.getInstance().showFailure(FAILED_EMAIL_FORMAT, R.id.hotel_order_fillin_contact_email);
			return false;
		}
		return true;
	}

	/**
	 * 需要证件号时：为空提示 103，不是 18 位身份证号提示 6。
	 */
	public boolean validateIdNumber() {
		// Passes at once unless setupValidationRules required an ID number.
		if (!idNumberRequired) {
			return true;
		}
		String id = getIdNumber();
		if (id.length() == 0) {
			EVerify.getInstance().showFailure(FAILED_IDNUMBER_EMPTY, R.id.hotel_order_fillin_contact_idnumber);
			return false;
		}
		// Needs 17 digits followed by a digit or X, in upper or lower case; a 15-digit number
		// fails here.
		if (!ID_CARD_PATTERN.matcher(id).matches()) {
			EVerify.getInstance().showFailure(FAILED_IDNUMBER_FORMAT, R.id.hotel_order_fillin_contact_idnumber);
			return false;
		}
		return true;
	}

	public boolean checkBedTypeSelected() {
		// Passes when no bed types are offered or one is chosen; otherwise it shows a prompt and
		// returns false.
		if (bedTypes.isEmpty() || selectedBedType != null) {
			return true;
		}
		DialogUtils.showDialog(activity, null, activity.getString(R.string.ih_select_bedtype_tips));
		return false;
	}

	// ------------------------------------------------------------------ 联系人

	private boolean isMainlandAreaCode() {
		// An empty code in the list also counts as mainland, so the mainland phone rule then
		// applies.
		String code = getAreaCode();
		return TextUtils.isEmpty(code) || MAINLAND_AREA_CODE.equals(code);
	}

	/**
	 * Falls back to 86 whenever areaCodeIndex is past the end of the list, for example before the
	 * codes load.
	 */
	private String getAreaCode() {
		if (areaCodeIndex < areaCodeEntities.size()) {
			return areaCodeEntities.get(areaCodeIndex).getAcCode();
		}
		return MAINLAND_AREA_CODE;
	}

	private void showAreaCode() {
		if (areaCodeText != null) {
			// Displayed with a leading plus, such as +852.
			areaCodeText.setText("+" + getAreaCode());
		}
	}

	/**
	 * Mainland numbers go without a prefix, and others get the code and a hyphen: code 852 with
	 * 91234567 gives 852-91234567. setAreaCodeList relies on this code-hyphen prefix to restore
	 * the selection.
	 */
	public String getPhoneWithAreaCode() {
		String phone = getTempPhone();
		return isMainlandAreaCode() ? phone : getAreaCode() + "-" + phone;
	}

	/**
	 * Assumes emailInput is set; getTempEmail adds the null guard.
	 */
	private String getEmail() {
		return emailInput.getText() == null ? "" : emailInput.getText().trim();
	}

	public String getIdNumber() {
		return idNumberInput == null || idNumberInput.getText() == null ? "" : idNumberInput.getText().trim();
	}

	public String getTempPhone() {
		return phoneInput == null || phoneInput.getText() == null ? "" : phoneInput.getText().trim();
	}

	/**
	 * Exposes areaCodeIndex so it can later be passed back to restoreContactInfo.
	 */
	public int getTempPhoneIndex() {
		return areaCodeIndex;
	}

	public String getTempEmail() {
		return emailInput == null ? "" : getEmail();
	}

	public ArrayList<AreaCodeEntity> getAreaCodeEntities() {
		return areaCodeEntities;
	}

	/**
	 * The area code list is replaced only when one is given, and an index outside the resulting
	 * list resets to 0. Phone and email are written without a null check.
	 */
	public void restoreContactInfo(String phone, ArrayList<AreaCodeEntity> areaCodes, int phoneIndex, String email) {
		if (areaCodes != null) {
			areaCodeEntities = areaCodes;
		}
		areaCodeIndex = phoneIndex >= 0 && phoneIndex < areaCodeEntities.size() ? phoneIndex : 0;
		showAreaCode();
		phoneInput.setText(phone);
		emailInput.setText(email);
	}

	public void setAreaCodeList(AreaCodeListResponse response, HotelOrderSubmitParam submitParam) {
		// A new list is built rather than the old one cleared, so a list taken earlier from
		// getAreaCodeEntities keeps its contents.
		areaCodeEntities = new ArrayList<AreaCodeEntity>();
		if (response != null && response.getAreaCodeList() != null) {
			areaCodeEntities.addAll(response.getAreaCodeList());
		}
		// Index 0 stays selected when no stored phone matches any code.
		areaCodeIndex = 0;
		// 下单参数里已有区号时选中它
		if (submitParam != null && !TextUtils.isEmpty(submitParam.getPhone())) {
			// The loop does not stop at the first match, so the last matching code wins; a stored
			// number without a code-hyphen prefix matches nothing.
			for (int i = 0; i < areaCodeEntities.size(); i++) {
				if (submitParam.getPhone().startsWith(areaCodeEntities.get(i).getAcCode() + "-")) {
					areaCodeIndex = i;
				}
			}
		}
		showAreaCode();
	}

	/**
	 * 联系人来源：0 为常用联系人（常用联系人手机页，结果经 handleEmailOrPhoneResult 填入），1 为通讯录（选中的号码经 handleCustomerInfoResult 填入）。
	 */
	public void onContactSourceSelected(int position) {
		// Positions other than 0 and 1 are ignored.
		if (position == 0) {
			startActivityForResult(HotelSelectEmailActivity.selectEmailOrPhone(activity, getTempPhone(),
					HotelSelectEmailActivity.SELECT_PHONE), HotelOrderActivity.ACTIVITY_NATIVE_EMAIL_PHONE);
		} else if (position == 1) {
			// Picking from the phone content URI returns a URI to one phone row, which
			// setPhoneFromContact then queries.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			startActivityForResult(intent, REQUEST_SELECT_CUSTOMER);
		}
	}

	/** 通讯录返回的号码：去掉空格、横线和 +86 前缀 */
	private void setPhoneFromContact(Uri uri) {
		// Reads only the NUMBER column of the first row; a null cursor is skipped, and the cursor
		// is closed in finally even if filling the field throws.
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				// Spaces and hyphens are stripped before the mainland prefix is cut, so +86
				// 138-1234-5678 becomes 13812345678.
				String number = cursor.getString(0).replaceAll("[\\s-]", "");
				if (number.startsWith("+86")) {
					number = number.substring(3);
				}
				phoneInput.setText(number);
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Fills the email only when the entity has one and the field is still empty, so an email
	 * already in the field is not replaced.
	 */
	public void setCustomerEmail(HotelCustomerEntity entity) {
		if (entity != null && !TextUtils.isEmpty(entity.email) && TextUtils.isEmpty(getTempEmail())) {
			emailInput.setText(entity.email);
		}
	}

	/**
	 * The tip is hidden when content is null or empty, and the same rule applies to the notice
	 * below.
	 */
	public void setCustomerTipContent(String content) {
		customerTipText.setText(content);
		customerTipText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
	}

	public void setCustomerNoticeContent(String content) {
		customerNoticeText.setText(content);
		customerNoticeText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
	}

	// ------------------------------------------------------------------ 续住天数

	public void updateDayText() {
		// Shows the activity's extension day count followed by 天, so 3 shows 3天.
		dayText.setText(activity.getExtensionDays() + "天");
	}

	public void updateMinusButtonState() {
		// Minus is disabled at 1 day or fewer, so the count cannot be lowered below 1 from here.
		dayMinusButton.setEnabled(activity.getExtensionDays() > 1);
	}

	public void updateAddButtonState() {
		// Plus is disabled from 20 days up, so together with the minus button the range offered is
		// 1 to 20.
		dayAddButton.setEnabled(activity.getExtensionDays() < 20);
	}

	// ------------------------------------------------------------------ 国际酒店：床型与特殊要求

	public ArrayList<HotelProductInfoV6.BedType> getBedTypes() {
		return bedTypes;
	}

	public HotelProductInfoV6.BedType getSelectBedType() {
		return selectedBedType;
	}

	/**
	 * Returns the same field as getSelectBedType.
	 */
	public HotelProductInfoV6.BedType getSelectedBedType2() {
		return selectedBedType;
	}

	/**
	 * 床型要求选项（首项为“无”）；没有选项且不是国际酒店时不显示床型入口。
	 */
	public void setSpecialOptionList(List<SpecialOption> list) {
		// The entry is hidden only when the hotel is not global and the list is null or empty; the
		// list itself is not stored.
		bedTypeText.setVisibility(activity.isGlobal() || (list != null && list.size() > 0) ? View.VISIBLE : View.GONE);
	}

	public ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect> getSpecialNeedList() {
		return specialNeedCheckedList;
	}

	/**
	 * 打开住客偏好页面，带上已选项与已填写的内容；结果在 handleRemarkResult 中处理。
	 */
	private void selectSpecialNeeds() {
		Intent intent = new Intent(activity, GlobalHotelSpecialNeedActivity.class);
		// Earlier choices and free text are sent so the page can prefill them; handleRemarkResult
		// replaces both with what comes back.
		intent.putExtra("specialNeedCheckedList", specialNeedCheckedList);
		intent.putExtra("specialNeedsContent", specialNeedsContent);
		startActivityForResult(intent, REQUEST_SPECIAL_NEED);
	}

	public List<HotelCustomerEntity> getInterContacts() {
		List<HotelCustomerEntity> contacts = new ArrayList<HotelCustomerEntity>();
		// Syncs names first, then writes the same contact phone, with area code, and email into
		// the entity of each named guest. These are the entities held by the rooms, so they change
		// in place.
		for (HotelCustomerRoomUIEntity room : syncCustomerEntities()) {
			for (HotelCustomerNameUIEntity name : room.getCustomerNames()) {
				if (name.getCustomer() != null && !TextUtils.isEmpty(name.getCustomer().fullName)) {
					HotelCustomerEntity c = name.getCustomer();
					c.phoneNo = getPhoneWithAreaCode();
					c.email = getTempEmail();
					contacts.add(c);
				}
			}
		}
		return contacts;
	}

	// ------------------------------------------------------------------ 下单参数

	/**
	 * 姓名、手机、邮箱、证件号写入下单参数。
	 */
	public void fillSubmitParam(HotelOrderSubmitParam param) {
		// Syncs first so GuestNames and the entities match the current input. ConnectorMobile
		// takes the bare number while setPhone takes the area-code form, and the ID card is
		// written only when required, so an earlier value is otherwise left as it was.
		syncCustomerEntities();
		param.GuestNames = getAllCustomerName();
		param.ConnectorMobile = getTempPhone();
		param.setPhone(getPhoneWithAreaCode());
		param.ConnectorEmail = getTempEmail();
		if (idNumberRequired) {
			param.setConnectorIdCard(getIdNumber());
		}
	}

	public void onVerifyProductBeforeSubmit() {
		syncCustomerEntities();
	}

	// ------------------------------------------------------------------ 合作伙伴会员绑定

	public void setGroupMembershipBindInfo(HotelGroupMembershipBindInfoResp info) {
		groupMembershipBindInfo = info;
	}

	public void setMembershipInfo(Object info) {
		membershipInfo = info;
		// Any non-null info marks the partner binding as done.
		partnerBindSuccess = info != null;
	}

	public void setPartnerBindSuccess(boolean success) {
		partnerBindSuccess = success;
	}

	/**
	 * 需要绑定合作伙伴会员且尚未绑定时发起绑定，返回 true 表示已发起（结果回来后再继续下单）。
	 */
	public boolean submitBindPartner() {
		// Returns false both when binding is not needed and when it has already succeeded, so the
		// caller goes on with the order.
		if (!activity.isNeedBinding() || partnerBindSuccess) {
			return false;
		}
		JSONObject json = new JSONObject();
		json.put("groupId", activity.getGroupID());
		// The phone and name are read from the inputs at the moment of the call.
		json.put("mobile", getPhoneWithAreaCode());
		json.put("name", getFirstCustomerName());
		request(json, HotelAPI.bindPartnerAndCheck);
		activity.createBindPartnerReqTime();
		return true;
	}

	/**
	 * Stores the URL and IP for refreshGraphCode, shows or hides the code area, and loads the
	 * image only when a code is needed and a URL is given. The 60-second countdown restarts even
	 * when no code image is needed.
	 */
	public void showGraphCode(boolean isNeedGraphCode, String url, String ip) {
		graphCodeUrl = url;
		clientIp = ip;
		graphCodeLayout.setVisibility(isNeedGraphCode ? View.VISIBLE : View.GONE);
		if (isNeedGraphCode && !TextUtils.isEmpty(url)) {
			com.velralio.common.image.ImageLoader.displayImage(url, graphCodeImage);
		}
		startCountDown();
	}

	public void refreshGraphCode(boolean show) {
		graphCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		// Loads from the stored URL and leaves the countdown untouched.
		if (show && !TextUtils.isEmpty(graphCodeUrl)) {
			com.velralio.common.image.ImageLoader.displayImage(graphCodeUrl, graphCodeImage);
		}
	}

	private void startCountDown() {
		// Any running countdown is cancelled first, so two timers never write to the button at
		// once.
		cancelCountDown();
		dynamicCodeButton.setEnabled(false);
		// Keeps the button disabled for 60 seconds and ticks every second with the remaining whole
		// seconds, then enables it again with 重新获取.
		countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				dynamicCodeButton.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				dynamicCodeButton.setEnabled(true);
				dynamicCodeButton.setText("重新获取");
			}
		};
		countDownTimer.start();
	}

	public void cancelCountDown() {
		// Does nothing to the timer when none is running, but still enables the button whenever it
		// exists; its text is left as the countdown set it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		if (dynamicCodeButton != null) {
			dynamicCodeButton.setEnabled(true);
		}
	}

	// ------------------------------------------------------------------ 其它页面返回

	/**
	 * 选择投保人页面返回：所选投保人写入下单参数的保险信息，附加产品模块据此校验与显示。
	 */
	public void handleInsuranceResult(Intent data) {
		if (data == null) {
			return;
		}
		// The holder is turned into JSON with fastjson and handed to the activity, then the add-on
		// product section is refreshed; without a holder neither happens.
		java.io.Serializable holder = data.getSerializableExtra("accidentInsurance_PolicyHolder");
		if (holder != null) {
			activity.setPolicyHolder(com.alibaba.fastjson.JSON.toJSONString(holder));
			activity.refreshAdditionProduct();
		}
	}

	/**
	 * 常用联系人邮箱/手机页（ACTIVITY_NATIVE_EMAIL_PHONE）返回：按类型填入联系邮箱或联系手机。
	 */
	public void handleEmailOrPhoneResult(Intent data) {
		// A missing or empty result is ignored.
		if (data == null || TextUtils.isEmpty(data.getStringExtra(HotelSelectEmailActivity.SELECT_RESULT))) {
			return;
		}
		String value = data.getStringExtra(HotelSelectEmailActivity.SELECT_RESULT);
		// A missing type defaults to email, so only an explicit SELECT_PHONE fills the phone.
		if (data.getIntExtra(HotelSelectEmailActivity.SELECT_TYPE, HotelSelectEmailActivity.SELECT_EMAIL) == HotelSelectEmailActivity.SELECT_PHONE) {
			phoneInput.setText(value);
		} else {
			emailInput.setText(value);
		}
	}

	/**
	 * A null intent keeps both values. Otherwise the checked options become the returned list, or
	 * an empty list when it is absent, and the free text becomes the returned content, which may
	 * be null.
	 */
	@SuppressWarnings("unchecked")
	public void handleRemarkResult(Intent data) {
		if (data == null) {
			return;
		}
		ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect> checked =
				(ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect>) data.getSerializableExtra("specialNeedCheckedList");
		specialNeedCheckedList = checked != null ? checked : new ArrayList<HotelSpecialNeed.HotelSpecailNeedSelect>();
		specialNeedsContent = data.getStringExtra("specialNeedsContent");
	}
}
