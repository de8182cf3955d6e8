/*
 * Two-button dialog fragment that keeps its settings in a Bundle and binds them to views found by
 * overridable ids. setDialogArguments turns a CustomDialogArgBuilder into that Bundle and keeps
 * the click listeners in static fields. onCreate reads the Bundle back through initArguments, and
 * initDataAndView then finds the views and binds text, colors and visibility. Subclasses swap the
 * layout and view ids, and extend initView, to reuse the reading, binding and click handling.
 * setDialogArguments has to run before the fragment is created, because onCreate reads the
 * arguments.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.te.proxy.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.base.utils.DensityUtil;
import com.flyco.roundview.RoundTextView;

/**
 * 弹框
 *
 */
public class TELongDialogFragment extends TELongBaseDialogFragment {
    private static final String TAG = TELongDialogFragment.class.getSimpleName();
    /**
     * Keys under which setDialogArguments stores each setting and initArguments reads it back;
     * both sides must use the same key for each value.
     */
    private static final String BUNDLE_KEY_IS_CANCELABLE = "isCancelable";
    private static final String BUNDLE_KEY_IS_CANCELED_TOUCH_OUTSIDE = "isCanceledTouchOutside";
    private static final String BUNDLE_KEY_SHOW_GRAVITY = "showGravity";
    private static final String BUNDLE_KEY_WIDTH_PERCENT = "widthPercent";
    private static final String BUNDLE_KEY_HEIGHT_PERCENT = "heightPercent";
    private static final String BUNDLE_KEY_MAX_HEIGHT_PERCENT = "maxHeightPercent";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_INFO = "info";
    private static final String BUNDLE_KEY_FIRST_BTN_TEXT = "firstBtnText";
    private static final String BUNDLE_KEY_SECOND_BTN_TEXT = "secondBtnText";
    private static final String BUNDLE_KEY_IS_SHOW_CLOSE = "isShowClose";
    private static final String BUNDLE_KEY_IS_SHOW_FIRST_BTN = "isShowFirstBtn";
    private static final String BUNDLE_KEY_IS_SHOW_SECOND_BTN = "isShowSecondBtn";
    private static final String BUNDLE_KEY_FIRST_BTN_BG_COLOR = "firstBtnBgColor";
    private static final String BUNDLE_KEY_SECOND_BTN_BG_COLOR = "secondBtnBgColor";
    private static final String BUNDLE_KEY_FIRST_BTN_TEXT_COLOR = "firstBtnTextColor";
    private static final String BUNDLE_KEY_SECOND_BTN_TEXT_COLOR = "secondBtnTextColor";
    private static final String BUNDLE_KEY_IMAGE = "imageBitmap";
    private static final String BUNDLE_KEY_BUTTONS = "buttons";
    /**
     * State filled from the Bundle in initArguments, then read by bindDataToView and by the
     * overridden getters below.
     */
    protected boolean isCancelable;
    protected boolean isCanceledTouchOutside;
    protected int showGravity;
    protected float widthPercent;
    protected float heightPercent;
    protected float maxHeightPercent;
    protected CharSequence title;
    protected CharSequence info;
    protected CharSequence firstBtnText;
    protected CharSequence secondBtnText;
    protected boolean isShowClose;
    protected boolean isShowFirstBtn;
    protected boolean isShowSecondBtn;
    protected Bitmap imageBitmap;
    /**
     * Button color ints, where zero means unset. For backgrounds, zero keeps the resource defaults
     * set in initArguments; for text, it keeps the layout's color.
     */
    int firstBtnBgColor;
    int secondBtnBgColor;
    int firstBtnTextColor;
    int secondBtnTextColor;
    protected TextView titleTv;
    protected TextView infoTv;
    protected TextView firstBtnTv;
    protected TextView secondBtnTv;
    protected ImageView closeIv;
    /**
     * Holder of the multi-button list; it is null unless a non-empty list was passed.
     */
    protected TeButtonsContainer container;


    /**
     * These fields are static, so every instance of this class and its subclasses shares them.
     * Setting up another dialog therefore replaces the listeners of any dialog still showing.
     */
    protected static TELongDialogInterface.OnClickListener firstBtnListener;
    protected static TELongDialogInterface.OnClickListener secondBtnListener;

    /**
     * Reads CustomDialogArgBuilder fields under the positional mapping used by the TELongDialog
     * builders; for example, hasTitle is stored as isCancelable and iconWidth as the first
     * button's background. Null input leaves the arguments untouched and still returns this.
     */
    public TELongDialogFragment setDialogArguments(CustomDialogArgBuilder dialogArgument) {
        if (dialogArgument != null) {
            // Listeners are assigned even when null, which clears any left over from an earlier
            // dialog.
            firstBtnListener = dialogArgument.positiveListener;
            secondBtnListener = dialogArgument.negativeListener;
            Bundle bundle = new Bundle();
            bundle.putBoolean(BUNDLE_KEY_IS_CANCELABLE, dialogArgument.hasTitle);
            bundle.putBoolean(BUNDLE_KEY_IS_CANCELED_TOUCH_OUTSIDE, dialogArgument.hasIcon);
            bundle.putInt(BUNDLE_KEY_SHOW_GRAVITY, dialogArgument.gravity);
            bundle.putFloat(BUNDLE_KEY_WIDTH_PERCENT, dialogArgument.widthPercent);
            bundle.putFloat(BUNDLE_KEY_HEIGHT_PERCENT, dialogArgument.heightPercent);
            bundle.putFloat(BUNDLE_KEY_MAX_HEIGHT_PERCENT, dialogArgument.maxHeightPercent);
            bundle.putCharSequence(BUNDLE_KEY_TITLE, dialogArgument.title);
            bundle.putCharSequence(BUNDLE_KEY_INFO, dialogArgument.message);
            bundle.putCharSequence(BUNDLE_KEY_FIRST_BTN_TEXT, dialogArgument.positiveText);
            bundle.putCharSequence(BUNDLE_KEY_SECOND_BTN_TEXT, dialogArgument.negativeText);
            bundle.putBoolean(BUNDLE_KEY_IS_SHOW_CLOSE, dialogArgument.cancelable);
            bundle.putBoolean(BUNDLE_KEY_IS_SHOW_FIRST_BTN, dialogArgument.canceledOnTouchOutside);
            bundle.putBoolean(BUNDLE_KEY_IS_SHOW_SECOND_BTN, dialogArgument.showDivider);
            bundle.putParcelable(BUNDLE_KEY_IMAGE, dialogArgument.icon);
            bundle.putInt(BUNDLE_KEY_FIRST_BTN_BG_COLOR, dialogArgument.iconWidth);
            bundle.putInt(BUNDLE_KEY_SECOND_BTN_BG_COLOR, dialogArgument.marginTop);
            bundle.putInt(BUNDLE_KEY_FIRST_BTN_TEXT_COLOR, dialogArgument.iconHeight);
            bundle.putInt(BUNDLE_KEY_SECOND_BTN_TEXT_COLOR, dialogArgument.marginBottom);
            // A null or empty list stores no key, so initArguments later reads container as null.
            // The list is wrapped in TeButtonsContainer so it goes into the Bundle as one
            // Serializable value.
            if (dialogArgument.buttons != null && dialogArgument.buttons.size() > 0){
                TeButtonsContainer container = new TeButtonsContainer();
                container.setButtons(dialogArgument.buttons);
                bundle.putSerializable(BUNDLE_KEY_BUTTONS, container);
            }
            setArguments(bundle);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    /**
     * The resource color defaults are set first, so that a zero background in the Bundle leaves
     * them in place. Without arguments, every other field keeps its Java default and title stays
     * null.
     */
    private void initArguments() {
        firstBtnBgColor = getResources().getColor(R.color.common_white);
        secondBtnBgColor = getResources().getColor(R.color.te_dialog_theme_color);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isCancelable = arguments.getBoolean(BUNDLE_KEY_IS_CANCELABLE, false);
            this.isCanceledTouchOutside = arguments
                    .getBoolean(BUNDLE_KEY_IS_CANCELED_TOUCH_OUTSIDE, false);
            // The fallbacks here (CENTER, 0.80, 0.00, 0.60) apply only when a key is missing.
            // setDialogArguments writes every key, so dialogs set up through it use the builder's
            // values, even when they are zero.
            this.showGravity = arguments.getInt(BUNDLE_KEY_SHOW_GRAVITY, Gravity.CENTER);
            this.widthPercent = arguments.getFloat(BUNDLE_KEY_WIDTH_PERCENT, 0.80f);
            this.heightPercent = arguments.getFloat(BUNDLE_KEY_HEIGHT_PERCENT, 0.00f);
            this.maxHeightPercent = arguments.getFloat(BUNDLE_KEY_MAX_HEIGHT_PERCENT, 0.60f);
            this.title = arguments.getCharSequence(BUNDLE_KEY_TITLE);
            this.info = arguments.getCharSequence(BUNDLE_KEY_INFO);
            this.firstBtnText = arguments.getCharSequence(BUNDLE_KEY_FIRST_BTN_TEXT);
            this.secondBtnText = arguments.getCharSequence(BUNDLE_KEY_SECOND_BTN_TEXT);
            this.isShowClose = arguments.getBoolean(BUNDLE_KEY_IS_SHOW_CLOSE, false);
            this.isShowFirstBtn = arguments.getBoolean(BUNDLE_KEY_IS_SHOW_FIRST_BTN, false);
            this.isShowSecondBtn = arguments.getBoolean(BUNDLE_KEY_IS_SHOW_SECOND_BTN, false);
            this.imageBitmap = arguments.getParcelable(BUNDLE_KEY_IMAGE);
            this.firstBtnTextColor = arguments.getInt(BUNDLE_KEY_FIRST_BTN_TEXT_COLOR, 0);
            this.secondBtnTextColor = arguments.getInt(BUNDLE_KEY_SECOND_BTN_TEXT_COLOR, 0);

            // Reads the first button's background. Zero counts as unset: for example, 0 keeps
            // common_white, while any other int replaces it.
            int firstTextColor = arguments.getInt(BUNDLE_KEY_FIRST_BTN_BG_COLOR, 0);
            if (firstTextColor != 0) {
                this.firstBtnBgColor = firstTextColor;

            }
            int secondTextColor = arguments.getInt(BUNDLE_KEY_SECOND_BTN_BG_COLOR, 0);
            if (secondTextColor != 0) {
                this.secondBtnBgColor = secondTextColor;
            }

            // A null or empty title falls back to the default title string, so the title view is
            // not left blank when arguments exist.
            if (TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.te_dialog_title_default_str);
            }


            // Null when no button list was stored.
            container = (TeButtonsContainer)arguments.getSerializable(BUNDLE_KEY_BUTTONS);

        }
    }

    /**
     * Views must be found before they are bound, so initView runs before bindDataToView;
     * subclasses that extend initView inherit this order.
     */
    @Override
    protected void initDataAndView(View view) {
        super.initDataAndView(view);
        initView(view);
        bindDataToView();
    }

    /**
     * Each view is null-checked because a subclass layout may lack some of them. Text color is
     * applied only when non-zero, and a background is applied only when the button is a
     * RoundTextView, through its delegate.
     */
    private void bindDataToView() {
        if (titleTv != null) {
            titleTv.setText(title);
        }
        if (infoTv != null) {
            infoTv.setText(info);
        }
        if (firstBtnTv != null) {
            firstBtnTv.setText(firstBtnText);
            firstBtnTv.setVisibility(isShowFirstBtn ? View.VISIBLE : View.GONE);
            if (firstBtnTextColor != 0) {
                firstBtnTv.setTextColor(firstBtnTextColor);
            }
            if (firstBtnTv instanceof RoundTextView) {
                ((RoundTextView) firstBtnTv).getDelegate().setBackgroundColor(firstBtnBgColor);
            }

        }
        if (secondBtnTv != null) {
            secondBtnTv.setText(secondBtnText);
            secondBtnTv.setVisibility(isShowSecondBtn ? View.VISIBLE : View.GONE);
            if (secondBtnTextColor != 0) {
                secondBtnTv.setTextColor(secondBtnTextColor);
            }
            if (secondBtnTv instanceof RoundTextView) {
                ((RoundTextView) secondBtnTv).getDelegate().setBackgroundColor(secondBtnBgColor);
            }
        }
        if (closeIv != null){
            closeIv.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        }

        // When exactly one button is visible, it is resized to sit alone. For example,
        // InfoBuilder's defaults (first shown, second hidden) resize the first button. When both
        // or neither are visible, the layout is left unchanged.
        if(isShowFirstBtn && !isShowSecondBtn){
            handleBtnWidth(firstBtnTv);
        }else if(!isShowFirstBtn && isShowSecondBtn){
            handleBtnWidth(secondBtnTv);
        }

    }

    /**
     * Acts only on LinearLayout params. It clears the margins and weight so the button no longer
     * shares the row, wraps its content, and sets a minimum width of 148dp, converted to pixels
     * with the activity.
     */
    private void handleBtnWidth(View child) {
        if (child == null) {
            return;
        }
        if (child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) child.getLayoutParams();
            ll.leftMargin = 0;
            ll.rightMargin = 0;
            ll.weight = 0;
            ll.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(ll);
            child.setMinimumWidth(DensityUtil.dipToPx(getActivity(), 148f));
        }
    }

    /**
     * Package-private, so subclasses in this package can extend it. The ids come from the
     * overridable getters, and each view found gets this fragment as its click listener.
     */
    void initView(View view) {
        titleTv = view.findViewById(getTitleResId());
        infoTv = view.findViewById(getInfoResId());
        firstBtnTv = view.findViewById(getFirstBtnResId());
        secondBtnTv = view.findViewById(getSecondBtnResId());
        closeIv = view.findViewById(getCloseBtnResId());

        if (firstBtnTv != null) {
            firstBtnTv.setOnClickListener(this);
        }
        if (secondBtnTv != null) {
            secondBtnTv.setOnClickListener(this);
        }
        if (closeIv != null){
            closeIv.setOnClickListener(this);
        }
    }

    /**
     * Clicks are told apart by comparing the view id with the same getters that found the views,
     * so subclass ids route correctly. A listener, if set, runs before the dialog is dismissed;
     * the close icon only dismisses. dismissAllowingStateLoss lets the dismissal go through even
     * after the activity's state has been saved.
     */
    @Override
    public void onClick(View view) {
        // Clicks are ignored while isWindowLocked() returns true.
        if (isWindowLocked()) {
            return;
        }
        int id = view.getId();
        if (id ==  getFirstBtnResId()) {
            if (firstBtnListener != null) {
                firstBtnListener.onClick(TELongDialogInterface.BUTTON_FIRST);
            }
            dismissAllowingStateLoss();
        } else if (id ==  getSecondBtnResId()) {
            if (secondBtnListener != null) {
                secondBtnListener.onClick(TELongDialogInterface.BUTTON_SECOND);
            }
            dismissAllowingStateLoss();
        }else if (id ==  getCloseBtnResId()){
            dismissAllowingStateLoss();
        }
    }

    /**
     * Subclasses override this with their own layouts, and the id getters below must match the
     * views in that layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_te_custom;
    }

    /**
     * These getters return the values read in initArguments to the TELongBaseDialogFragment they
     * override.
     */
    @Override
    protected boolean isDialogCancelable() {
        return isCancelable;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return isCanceledTouchOutside;
    }

    @Override
    protected int getShowGravity() {
        return showGravity;
    }

    @Override
    public float getWidthPercent() {
        return widthPercent;
    }

    @Override
    public float getMaxHeightPercent() {
        return maxHeightPercent;
    }

    @Override
    public float getHeightPercent() {
        return heightPercent;
    }

    /**
     * View ids for this layout; subclasses override any that differ in theirs.
     */
    protected int getTitleResId() {
        return R.id.tv_custom_title;
    }

    protected int getInfoResId() {
        return R.id.tv_custom_info;
    }

    protected int getFirstBtnResId() {
        return R.id.tv_btn_first;
    }

    protected int getSecondBtnResId() {
        return R.id.tv_btn_second;
    }

    protected int getCloseBtnResId() {
        return R.id.iv_close;
    }
}
