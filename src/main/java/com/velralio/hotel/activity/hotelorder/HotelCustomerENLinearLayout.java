/*
 * Provides a compound input for a name in Latin letters: first and last name fields, a clear
 * button for each, a divider and a tip line. Both fields share one InputFilter that rejects any
 * insertion containing a character outside A–Z or a–z and shows a tip instead. Accepted input
 * clears that tip. Clear-button visibility is driven from two sides, focus changes and the text
 * watchers, so a button shows only while its field has focus and holds non-blank text. Host code
 * can add clear-click and touch listeners that run after the view's own handling, plus an
 * EnglishCustomerInputClearListener told 0 or 1 when the first or last name becomes blank.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.velralio.hotel.interfaces.EnglishCustomerInputClearListener;
import com.velralio.hotel.utils.HotelUtils;

import java.util.regex.Pattern;

public class HotelCustomerENLinearLayout extends LinearLayout implements
        View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Used to read standard android: attributes straight from the raw AttributeSet rather than
     * through styled attributes.
     */
    public static final String NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";
    private Context mContext;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private ImageView firstNameClearBtn;
    private ImageView lastNameClearBtn;
    private View divider;
    private TextView tipText;
    private View rootView;
    private EnglishCustomerInputClearListener inputClearListener;
    private OnClickListener firstNameClearBtnOnClickListener,
            lastNameClearBtnOnClickListener;
    private OnTouchListener firstNameOnTouchListener, lastNameOnTouchListener;

    public HotelCustomerENLinearLayout(Context context) {
        super(context);
        mContext = context;
        init();
        rootView = this;
    }

    /**
     * Only this constructor applies XML attributes; the three-argument one calls plain init() and
     * ignores attrs.
     */
    public HotelCustomerENLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
        rootView = this;
    }

    public HotelCustomerENLinearLayout(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
        rootView = this;
    }

    private void init(AttributeSet attrs) {
        init();
        // -1 is the sentinel for an absent attribute, so the layout's own input type stays unless
        // XML sets one.
        int inputType = attrs.getAttributeIntValue(NAMESPACE_ANDROID,
                "inputType", -1);
        if (-1 != inputType) {
            firstNameEditText.setInputType(inputType);
            lastNameEditText.setInputType(inputType);
        }
        // Defaults to true, so setSingleLine is only called when XML explicitly asks for false.
        boolean singleLine = attrs.getAttributeBooleanValue(NAMESPACE_ANDROID,
                "singleLine", true);
        if (!singleLine) {
            firstNameEditText.setSingleLine(singleLine);
            lastNameEditText.setSingleLine(singleLine);
        }
        // Read as a dimension in pixels with a default of 15sp and applied in pixels.
        TypedArray sizeArray = mContext.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize});
        // getDimension returns pixels, and the default converts 15sp through the display metrics,
        // e.g. 30px at a scaled density of 2.0. Applying it with COMPLEX_UNIT_PX avoids scaling it
        // a second time. The default is positive, so the check below only skips a zero or negative
        // XML value.
        float textSize = sizeArray.getDimension(0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        sizeArray.recycle();
        if (textSize > 0) {
            firstNameEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            lastNameEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // getAttributeResourceValue yields an id only for a reference such as a color resource, so
        // a literal color value leaves -1 and is ignored.
        int textColorHint = attrs.getAttributeResourceValue(NAMESPACE_ANDROID,
                "textColorHint", -1);
        if (textColorHint > 0) {
            firstNameEditText.setHintTextColor(mContext.getResources()
                    .getColor(textColorHint));
            lastNameEditText.setHintTextColor(mContext.getResources()
                    .getColor(textColorHint));
        }
        int textColor = attrs.getAttributeResourceValue(NAMESPACE_ANDROID,
                "textColor", -1);
        if (textColor > 0) {
            firstNameEditText.setTextColor(mContext.getResources().getColor(
                    textColor));
            lastNameEditText.setTextColor(mContext.getResources().getColor(
                    textColor));
        }
        // Filters run in array order, so length is capped before the letters-only check. Either
        // branch replaces the array set in init() and keeps the letters-only filter on both
        // fields.
        maxLength = attrs.getAttributeIntValue(NAMESPACE_ANDROID, "maxLength", -1);
        if (maxLength > 0) {
            InputFilter[] f = {
                    new InputFilter.LengthFilter(maxLength),
                    filter
            };
            firstNameEditText.setFilters(f);
            lastNameEditText.setFilters(f);
        } else {
            InputFilter[] f = {
                    filter
            };
            firstNameEditText.setFilters(f);
            lastNameEditText.setFilters(f);
        }
        // The hint attribute must be a string resource reference, because it is loaded with
        // getString.
        int firstHint = attrs.getAttributeResourceValue(NAMESPACE_ANDROID,
                "ih_view_first_hint", -1);
        if (-1 != firstHint) {
            firstNameEditText.setHint(mContext.getString(firstHint));
        }
        int lastHint = attrs.getAttributeResourceValue(NAMESPACE_ANDROID,
                "ih_view_last_hint", -1);
        if (-1 != lastHint) {
            lastNameEditText.setHint(mContext.getString(lastHint));
        }
    }

    /**
     * The filter and the text watchers are instance fields initialised right after super(), so
     * they already exist when a constructor calls this. The inflated layout becomes this view's
     * child, and every child is looked up before listeners that touch them are attached.
     */
    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout v = (LinearLayout) View.inflate(mContext,
                R.layout.ih_hotel_order_fillin_customer_input_en_item, null);
        firstNameEditText = (EditText) v
                .findViewById(R.id.hotel_customer_first_name_editview);
        InputFilter[] f = {
                filter
        };
        // One filter array instance is shared by both fields.
        firstNameEditText.setFilters(f);
        lastNameEditText = (EditText) v
                .findViewById(R.id.hotel_customer_last_name_editview);
        lastNameEditText.setFilters(f);
        addView(v);

        firstNameEditText.setOnFocusChangeListener(this);
        firstNameEditText.addTextChangedListener(firstNameTextWatcher);
        firstNameEditText.setOnTouchListener(this);

        lastNameEditText.setOnFocusChangeListener(this);
        lastNameEditText.addTextChangedListener(lastNameTextWatcher);
        lastNameEditText.setOnTouchListener(this);

        firstNameClearBtn = (ImageView) v
                .findViewById(R.id.hotel_customer_first_name_clear_btn);
        firstNameClearBtn.setOnClickListener(this);
        firstNameClearBtn.setVisibility(View.GONE);

        lastNameClearBtn = (ImageView) v
                .findViewById(R.id.hotel_customer_last_name_clear_btn);
        lastNameClearBtn.setOnClickListener(this);
        lastNameClearBtn.setVisibility(View.GONE);

        divider = v.findViewById(R.id.hotel_customer_name_divider);
        tipText = (TextView) v.findViewById(R.id.hotel_customer_tip_txt);
    }

    /**
     * The single-argument EditText setTextSize treats the value as sp.
     */
    public void setTextSize(int dip) {
        firstNameEditText.setTextSize(dip);
        lastNameEditText.setTextSize(dip);
    }

    public void setTextSize(int unit, int size) {
        firstNameEditText.setTextSize(unit, size);
        lastNameEditText.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        firstNameEditText.setTextColor(color);
        lastNameEditText.setTextColor(color);
    }

    public void setFirstNameHint(int hint) {
        firstNameEditText.setHint(hint);
    }

    public void setFirstNameHint(String hint) {
        firstNameEditText.setHint(hint);
    }

    public void setLastNameHint(int hint) {
        lastNameEditText.setHint(hint);
    }

    public void setLastNameHint(String hint) {
        lastNameEditText.setHint(hint);
    }

    public void setFirstNameText(int text) {
        firstNameEditText.setText(text);
    }

    public void setFirstNameText(String text) {
        firstNameEditText.setText(text);
    }

    public void setLastNameText(int text) {
        lastNameEditText.setText(text);
    }

    public void setLastNameText(String text) {
        lastNameEditText.setText(text);
    }

    public void setTipTextSize(int dip) {
        tipText.setTextSize(dip);
    }

    public void setTipTextSize(int unit, int size) {
        tipText.setTextSize(unit, size);
    }

    /**
     * Takes a string resource id; zero or a negative value hides the tip instead of setting text.
     */
    public void setTipText(int text) {
        if (text > 0) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(text);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    public void setTipText(String text) {
        if (HotelUtils.isNotBlank(text)) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(text);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    public void setTipTextColor(int color) {
        tipText.setTextColor(color);
    }

    /**
     * Returns only the first-name clear button.
     */
    public ImageView getClearBtn() {
        return firstNameClearBtn;
    }

    public String getFirstNameText() {
        return firstNameEditText.getText().toString().trim();
    }

    public EditText getFirstNameEditText() {
        return firstNameEditText;
    }

    public String getLastNameText() {
        return lastNameEditText.getText().toString().trim();
    }

    public EditText getLastNameEditText() {
        return lastNameEditText;
    }

    /**
     * Joins the trimmed names with a slash, e.g. "Li" and "Ming" give "Li/Ming"; two empty fields
     * give "/".
     */
    public String getText() {
        return firstNameEditText.getText().toString().trim() + "/"
                + lastNameEditText.getText().toString().trim();
    }

    public void hideDivider() {
        if (null != divider) {
            divider.setVisibility(View.GONE);
        }
    }

    public void showDivider() {
        if (null != divider) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onEditTextFocusChange(v, hasFocus);
    }

    /**
     * The field is chosen by view id. Blank text always hides its button; otherwise the button
     * follows focus, so leaving a filled field hides it and returning shows it.
     */
    public void onEditTextFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.hotel_customer_first_name_editview) {
            if (HotelUtils.isEmpty(firstNameEditText.getText().toString().trim())) {
                firstNameClearBtn.setVisibility(View.GONE);
            } else {
                if (hasFocus) {
                    firstNameClearBtn.setVisibility(View.VISIBLE);
                } else {
                    firstNameClearBtn.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.hotel_customer_last_name_editview) {
            if (HotelUtils.isEmpty(lastNameEditText.getText().toString().trim())) {
                lastNameClearBtn.setVisibility(View.GONE);
            } else {
                if (hasFocus) {
                    lastNameClearBtn.setVisibility(View.VISIBLE);
                } else {
                    lastNameClearBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hotel_customer_first_name_clear_btn) {
            // setText("") fires the watcher, which hides the button, clears the tip and notifies
            // inputClearListener before the host listener below runs.
            firstNameEditText.setText("");
            if (null != firstNameClearBtnOnClickListener) {
                firstNameClearBtnOnClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.hotel_customer_last_name_clear_btn) {
            lastNameEditText.setText("");
            if (null != lastNameClearBtnOnClickListener) {
                lastNameClearBtnOnClickListener.onClick(v);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.hotel_customer_first_name_editview) {
            if (null != firstNameOnTouchListener) {
                firstNameOnTouchListener.onTouch(v, event);
            }
        } else if (v.getId() == R.id.hotel_customer_last_name_editview) {
            if (null != lastNameOnTouchListener) {
                lastNameOnTouchListener.onTouch(v, event);
            }
        }
        // Returning false leaves the event unconsumed so the EditText still takes focus and places
        // the cursor; the host listeners' return values are ignored.
        return false;
    }

    public void addFirstNameTextChangedListener(TextWatcher watcher) {
        firstNameEditText.addTextChangedListener(watcher);
    }

    public void addLastNameTextChangedListener(TextWatcher watcher) {
        lastNameEditText.addTextChangedListener(watcher);
    }

    public void setFirstNameClearBtnOnClickListener(OnClickListener l) {
        firstNameClearBtnOnClickListener = l;
    }

    public void setLastNameClearBtnOnClickListener(OnClickListener l) {
        lastNameClearBtnOnClickListener = l;
    }

    public void setFirstNameOnTouchListener(OnTouchListener l) {
        firstNameOnTouchListener = l;
    }

    public void setLastNameOnTouchListener(OnTouchListener l) {
        lastNameOnTouchListener = l;
    }

    /**
     * Only set from XML in init(AttributeSet); otherwise it stays 0 and no length cap is
     * installed.
     */
    int maxLength;

    public InputFilter filter = new InputFilter() {
        /**
         * 判断输入的内容是否全部为英文
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A deletion passes an empty source, which matches the pattern, so deleting is always
            // allowed and clears the tip. Returning "" drops the whole insertion: pasting "Li
            // Ming" is rejected entirely because of the space, while typing "L" then "i" passes
            // each time.
            if (isENFormat(source)) {
                setTipText("");
                return source;
            } else {
                // The filter also updates the tip view as a side effect of every insertion it
                // rejects.
                setTipText("请使用英文/拼音输入姓名");
                return "";
            }
        }
    };

    /**
     * 判断source是否全部为英文
     */
    private boolean isENFormat(CharSequence source) {
        // The star lets an empty string match. Only ASCII letters pass, so spaces, hyphens and
        // accented letters are refused.
        String pattern = "^[A-Za-z]*$";
        if (Pattern.matches(pattern, source.toString())) {
            return true;
        } else {
            return false;
        }

    }

    private TextWatcher firstNameTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text holding only spaces counts as blank too, which programmatic setText can produce
            // even though the filter blocks typed spaces.
            if (null == s || 0 == s.length() || "".equals(s.toString().trim())) {
                firstNameClearBtn.setVisibility(View.GONE);
                setTipText("");
                if (null != inputClearListener) {
                    // 0 tells the listener the first name was cleared.
                    inputClearListener
                            .onInputClearListener(0);
                }
            } else {
                // Non-blank text shows the button only while focused, so setFirstNameText on an
                // unfocused field leaves it hidden.
                if (firstNameEditText.hasFocus()) {
                    firstNameClearBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private TextWatcher lastNameTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null == s || 0 == s.length() || "".equals(s.toString().trim())) {
                lastNameClearBtn.setVisibility(View.GONE);
                setTipText("");
                if (null != inputClearListener) {
                    // 1 tells the listener the last name was cleared.
                    inputClearListener
                            .onInputClearListener(1);
                }
            } else {
                // Mirrors the first-name watcher: an unfocused field keeps its button hidden after
                // a programmatic change.
                if (lastNameEditText.hasFocus()) {
                    lastNameClearBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public void setInputClearListener(
            EnglishCustomerInputClearListener inputClearListener) {
        this.inputClearListener = inputClearListener;
    }
}
