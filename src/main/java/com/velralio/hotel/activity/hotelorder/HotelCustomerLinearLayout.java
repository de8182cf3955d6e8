/*
 * Wraps an inflated input row (an EditText, a clear button, a tip line, a title and a name-input
 * icon) in a vertically centred LinearLayout and keeps the clear button in step with the text and
 * focus. init() inflates and wires the children, and init(AttributeSet) then copies selected
 * android: attributes from XML onto the EditText, so it must run after init(). The layout
 * registers itself as the EditText's focus, touch and text watcher and forwards each event to the
 * optional listener a caller registers. Clearing the text, by the button or by code, hides the
 * button and the tip and notifies the CustomerInputClearListener.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.interfaces.CustomerInputClearListener;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.base.utils.DensityUtil;

public class HotelCustomerLinearLayout extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

	/**
	 * Namespace passed to AttributeSet lookups so that framework attributes written on this tag in
	 * XML (inputType, hint, maxLength and so on) can be read by name.
	 */
	public final static String NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

	private Context mContext;
	private View hotel_customer_room_title_layout;
	private EditText editText;
	private ImageView imageView;
	private ImageView nameInputTip;
	private TextView tipText;
	private TextView titleText;
	private CustomerInputClearListener inputClearListener;
	private OnTouchListener onTouchListener;
	private OnFocusChangeListener focusChangeListener;
	private View selfView;

	/**
	 * Calls only init(), so unlike the two-argument constructor it does not apply any XML
	 * attributes to the inner EditText.
	 */
	public HotelCustomerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
		selfView = this;
	}


	public HotelCustomerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs);
		selfView = this;
	}

	public HotelCustomerLinearLayout(Context context) {
		super(context);
		mContext = context;
		init();
		selfView = this;
	}

	/**
	 * Each attribute is applied only when it is present; the -1 defaults mark an absent value and
	 * leave the inflated EditText's own setting in place.
	 */
	private void init(AttributeSet attrs){
		init();
		int inputType = attrs.getAttributeIntValue(NAMESPACE_ANDROID, "inputType", -1);
		if (-1 != inputType) {
			editText.setInputType(inputType);
		}
		// getAttributeResourceValue returns the default when the value is not a resource
		// reference, so only a hint given as a string resource is applied and a literal hint text
		// is skipped.
		int hintId = attrs.getAttributeResourceValue(NAMESPACE_ANDROID, "hint", -1);
		if (-1 != hintId) {
			editText.setHint(mContext.getString(hintId));
		}
		int maxLength = attrs.getAttributeIntValue(NAMESPACE_ANDROID, "maxLength", -1);
		if (maxLength > 0) {
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(maxLength);
			editText.setFilters(FilterArray);
		}
		// Defaults to true, so only an explicit singleLine="false" changes the EditText.
		boolean singleLine = attrs.getAttributeBooleanValue(NAMESPACE_ANDROID, "singleLine", true);
		if (!singleLine) {
			editText.setSingleLine(singleLine);
		}
		// Read as a dimension in pixels with a default of 14sp and applied in pixels.
		TypedArray sizeArray = mContext.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
		float textSize = sizeArray.getDimension(0, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		sizeArray.recycle();
		if (textSize > 0) {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		
		// Like the hint, both colours are taken only from resource references and resolved through
		// getColor; a literal colour value yields -1 and is ignored.
		int textColorHint = attrs.getAttributeResourceValue(NAMESPACE_ANDROID, "textColorHint", -1);
		if (textColorHint > 0) {
			editText.setHintTextColor(mContext.getResources().getColor(textColorHint));
		}
		
		int textColor = attrs.getAttributeResourceValue(NAMESPACE_ANDROID, "textColor", -1);
		if (textColor > 0) {
			editText.setTextColor(mContext.getResources().getColor(textColor));
		}

		// The custom padding attributes are plain integers in dp, read with getInteger rather than
		// as dimensions.
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ih_CustomRelativeLayoutView);
		int paddingLeft = typedArray.getInteger(R.styleable.ih_CustomRelativeLayoutView_ih_view_padding_l, -1);
		int paddingRight = typedArray.getInteger(R.styleable.ih_CustomRelativeLayoutView_ih_view_padding_r, -1);
		// Each padding value is converted from dp to px once, in its own block.
		if (-1 != paddingLeft) {
			paddingLeft = DensityUtil.dipToPx(mContext, paddingLeft);
			editText.setPadding(paddingLeft, 0, paddingRight, 0);
		}
		if (-1 != paddingRight) {
			paddingRight = DensityUtil.dipToPx(mContext, paddingRight);
			editText.setPadding(paddingLeft, 0, paddingRight, 0);
		}
		typedArray.recycle();
	}

	/**
	 * Must run before any other member touches the child views, since every child field is
	 * assigned only here. The row is inflated with no parent and then added as this layout's only
	 * child, and the clear button starts hidden until text and focus call for it.
	 */
	private void init(){
		setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.ih_hotel_order_fillin_customer_input_item, null);
		addView(view);

		editText = (EditText) view.findViewById(R.id.hotel_customer_editview);
		editText.setOnFocusChangeListener(this);
		editText.addTextChangedListener(this);
		editText.setOnTouchListener(this);
		imageView = (ImageView) view.findViewById(R.id.hotel_customer_clear_btn);
		imageView.setOnClickListener(this);
		imageView.setVisibility(View.GONE);
		
		tipText = (TextView) view.findViewById(R.id.hotel_customer_tip_txt);
		
		titleText = (TextView) view.findViewById(R.id.hotel_customer_room_title);
		nameInputTip=(ImageView)view.findViewById(R.id.hotel_customer_room_name_input_tip);
		hotel_customer_room_title_layout=view.findViewById(R.id.hotel_customer_room_title_layout);
	}
	
	public View getRoomTitleLayout(){
		return hotel_customer_room_title_layout;
	}

	/**
	 * The one-argument form uses the EditText's default unit (sp); the two-argument forms take a
	 * TypedValue unit first and the size second.
	 */
	public void setTextSize(int size) {
		editText.setTextSize(size);
	}
	
	public void setTextSize(int value, int size) {
		editText.setTextSize(value,size);
	}

	public void setTipTextSize(int size) {
		tipText.setTextSize(size);
	}
	

	public void setTipTextSize(int value, int size) {
		tipText.setTextSize( value, size);
	}
	public void setHint(int hint) {
		editText.setHint(hint);
	}

	public void setHint(String text) {
		editText.setHint(text);
	}

	public void setText(int text) {
		editText.setText(text);
	}

	public void setText(String text) {
		editText.setText(text);
	}

	/**
	 * 设置提示信息
	 * 
	 * @param resid
	 */
	public void setTipText(int resid) {
		// Zero or a negative id hides the tip instead of setting any text.
		if (resid > 0) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(resid);
		} else {
			tipText.setVisibility(View.GONE);
		}
	}

	public void setTipText(String text) {
		// The tip is shown only when HotelUtils.isNotBlank accepts the text; otherwise it is hidden, as it
		// is for an empty string.
		if (HotelUtils.isNotBlank(text)) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(text);
		} else {
			tipText.setVisibility(View.GONE);
		}
	}

	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setTipTextColor(int color) {
		tipText.setTextColor(color);
	}

	public ImageView getClearBtn() {
		return imageView;
	}

	/**
	 * Leading and trailing whitespace is removed, so "  Li " comes back as "Li" and a spaces-only
	 * entry as "".
	 */
	public String getText() {
		return editText.getText().toString().trim();
	}

	public EditText getEditText() {
		return editText;
	}

	public ImageView getNameInputTip() {
		return nameInputTip;
	}
	
	public TextView getTitleText(){
		return titleText;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		onEditTextFocusChange(view, hasFocus);
		if (null != focusChangeListener) {
			focusChangeListener.onFocusChange(view, hasFocus);
		}
	}

	/**
	 * The clear button is shown only when the field has focus and its trimmed text is non-empty;
	 * losing focus or holding only spaces hides it.
	 */
	public void onEditTextFocusChange(View v, boolean hasFocus) {
		String inputText = editText.getText().toString().trim();
		if (!HotelUtils.isEmpty(inputText)) {
			if (hasFocus) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Setting empty text here fires afterTextChanged, which does the hiding and sends the
		// clear notification.
		if (view.getId() == R.id.hotel_customer_clear_btn) {
			editText.setText("");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace-only text counts as empty, so typing "   " also hides the button, hides the
		// tip and calls the clear listener, which can therefore fire several times in a row.
		if (s == null || s.length() == 0 || "".equals(s.toString().trim())) {
			imageView.setVisibility(View.GONE);
			setTipText("");
			if (null != inputClearListener) {
				inputClearListener.onInputClearListener();
			}
		} else {
			// With non-empty text the button is shown only for a focused field; nothing here hides
			// it, which is left to onEditTextFocusChange.
			if (editText.hasFocus()) {
				imageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Adds the watcher to the inner EditText alongside this layout, which stays registered as
	 * well.
	 */
	public void addTextChangedListener(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (null!=onTouchListener) {
			onTouchListener.onTouch(v, event);
		}
		
		return false;
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		onTouchListener = l;
	}

	public void setInputClearListener(CustomerInputClearListener l) {
		inputClearListener = l;
	}
	public void setEditOnFocusChangeListener(OnFocusChangeListener l) {
		focusChangeListener = l;
	}

}
