/*
 * Shows a row of 11 score cells (0 to 10) and a text box for a reason. Clicking the submit view
 * passes the chosen score and the reason, with all whitespace removed, to a NpsCallBack. The
 * constructor inflates the layout and wires the listeners. The score cells are built on the first
 * layout pass that has a known width. Picking a cell restyles it, shows the reason area and
 * enables submit, while npsPoint holds the current score. An input filter and a text watcher both
 * count only non-whitespace characters against MAX_CONTENT_NUM.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.base.BaseVolleyActivity;

public class NPSView extends LinearLayout implements View.OnClickListener {
    /**
     * Number of score cells, so scores run from 0 to ITEM_NUM - 1; it also divides the usable
     * width into cell widths.
     */
    private static int ITEM_NUM = 11;
    /**
     * Limit on non-whitespace characters in the reason, enforced by the input filter and shown in
     * the counter.
     */
    private static int MAX_CONTENT_NUM = 200;

    private NpsCallBack mNpsCallBack;

    /**
     * Selected score; -1 means none chosen yet, and that is the value doSubmitNps receives if
     * submit is clicked before any cell.
     */
    private int npsPoint = -1;
    LinearLayout npsItemLayout;
    FrameLayout npsContentLayout;
    EditText contentEt;
    TextView numTipTv;
    TextView submitTv;
    /**
     * Side of each square cell in pixels, set once on first layout before addItemView reads it.
     */
    private int npsItemWidth;
    private Context mContext;

    public void setNpsCallBack(NpsCallBack callBack) {
        this.mNpsCallBack = callBack;
    }

    public interface NpsCallBack {
        /**
         * Receives the score, or -1 if none was picked, and the reason text with every whitespace
         * character stripped.
         */
        public void doSubmitNps(int npsNumber, String descStr);
    }

    public NPSView(Context context) {
        this(context, null);
    }

    public NPSView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    /**
     * Order matters: initData and initEvent use the views that initView looks up.
     */
    private void init(AttributeSet attrs, int defStyle) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ih_comment_nps_view, this);
        npsItemLayout = (LinearLayout) rootView.findViewById(R.id.ll_nps_item_layout);
        npsContentLayout = (FrameLayout) rootView.findViewById(R.id.fl_nps_content_layout);
        contentEt = (EditText) rootView.findViewById(R.id.et_content_fill_in);
        submitTv = (TextView) rootView.findViewById(R.id.tv_submit_nps);
        numTipTv = (TextView) rootView.findViewById(R.id.tv_nps_content_num_tip);
    }

    private void initData() {
        numTipTv.setText("0" + "/" + MAX_CONTENT_NUM);
    }

    private void initEvent() {
        submitTv.setOnClickListener(this);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows non-whitespace characters only, so spaces and line breaks do
                // not count toward the limit.
                numTipTv.setText(s.toString().replaceAll("\\s*", "").length() + "/" + MAX_CONTENT_NUM);
            }
        });
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit, with dest[dstart, dend)
                // replaced by source, so the limit is checked on the outcome and not on the
                // insertion alone.
                String resultTxet = dest.toString().substring(0, dstart) +  source + dest.toString().substring(dend);
                CharSequence result = source;
                // When the limit would be passed, a toast is shown and the span being replaced is
                // returned, which leaves dest unchanged; e.g. at 200 counted characters one more
                // letter gives 201 and is dropped, while a space still goes in.
                if(isLongThanMaxTextLength(resultTxet)) {
                    ToastUtil.showToastWithContext(mContext,"评分原因不要超过" + MAX_CONTENT_NUM + "字");
                    result = dest.toString().substring(dstart, dend);
                }

                return result;
            }
        };
        contentEt.setFilters(filters);

        contentEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the box has text to scroll, the parent is told not to take the gesture, so
                // the box scrolls itself; this is released on ACTION_UP, and returning false lets
                // EditText still handle the touch.
                if (canVerticalScroll()) {
                    contentEt.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        contentEt.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a non-zero width, then unregisters so the cells are built only once,
                // using the older method name below Jelly Bean; e.g. 1100 px wide with no padding
                // gives cells of 100 px.
                if (getWidth() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    npsItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / ITEM_NUM;
                    addItemView();
                }
            }
        });
    }

    private boolean isLongThanMaxTextLength(String content) {
        // Counts characters after removing all whitespace; null counts as not too long.
        return content != null && content.replaceAll("\\s*", "").length() > MAX_CONTENT_NUM;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the hosting BaseVolleyActivity reports its window as locked.
        if (mContext instanceof BaseVolleyActivity) {
            if (((BaseVolleyActivity) mContext).isWindowLocked()) {
                return;
            }
        }
        switch (v.getId()) {
            case R.id.tv_submit_nps: {
                handleSubmitNPS();
            }
            break;
        }
    }

    private void handleSubmitNPS() {
        if(mNpsCallBack != null) {
            mNpsCallBack.doSubmitNps(npsPoint, contentEt.getText().toString().replaceAll("\\s*", ""));
        }
    }

    private void addItemView() {
        // Clears old cells first so a rebuild does not stack duplicates; the row height is set to
        // the cell width so each cell is square.
        npsItemLayout.removeAllViews();
        LayoutParams layoutParams = (LayoutParams) npsItemLayout.getLayoutParams();
        layoutParams.height = npsItemWidth;
        npsItemLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < ITEM_NUM; i++) {
            TextView itemView = new TextView(mContext);
            itemView.setText(String.valueOf(i));
            itemView.setTextSize(16);
            itemView.setTextColor(getResources().getColor(R.color.ih_main_color));
            // The last cell, score 10, gets no background and the others get the right-side
            // drawable; handleItemStyle applies the same rule when a cell is deselected.
            if (i == ITEM_NUM - 1) {
                itemView.setBackground(null);
            } else {
                itemView.setBackground(getResources().getDrawable(R.drawable.ih_bg_right_side_blue));
            }
            itemView.setGravity(Gravity.CENTER);
            LayoutParams itemViewLayout = new LayoutParams(npsItemWidth, LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(itemViewLayout);
            
            // The tag carries the score that doSelect receives.
            itemView.setTag(i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect((Integer) itemView.getTag());
                }
            });
            npsItemLayout.addView(itemView);
        }
    }

    private void doSelect(int additionalTxt) {
        // Tapping the selected score again does nothing; otherwise the old cell is reset, the new
        // one is highlighted, and the reason area and submit are turned on.
        if(additionalTxt == npsPoint) {
            return;
        }

        if(npsPoint >= 0) {
            handleItemStyle(false, npsPoint);
        }
        npsPoint = additionalTxt;
        handleItemStyle(true, npsPoint);

        npsContentLayout.setVisibility(VISIBLE);
        submitTv.setEnabled(true);
    }

    private void handleItemStyle(boolean isSelect, int postion) {
        // The check uses postion and the restyle uses npsPoint; doSelect passes npsPoint as the
        // position, resetting before it changes npsPoint and highlighting after, so both point at
        // the same cell.
        if(npsItemLayout.getChildAt(postion) instanceof TextView) {
            TextView selectedItem = (TextView) npsItemLayout.getChildAt(npsPoint);
            int textColor;
            Drawable background;
            if(isSelect) {
                textColor = R.color.ih_common_white;
                background = getResources().getDrawable(R.drawable.ih_btn_common_blue_bg);
            }else {
                textColor = R.color.ih_main_color;
                background = (postion == ITEM_NUM - 1) ? null : getResources().getDrawable(R.drawable.ih_bg_right_side_blue);
            }
            selectedItem.setTextColor(getResources().getColor(textColor));
            selectedItem.setBackground(background);
        }
    }

    /**
     * 判断EditText是否可以垂直滑动
     *
     * @return
     */
    private boolean canVerticalScroll() {
        int scrollY = contentEt.getScrollY();
        // The text layout height minus the visible content height; e.g. 300 px of text in a 200 px
        // box with 10 px padding top and bottom gives 300 - 180 = 120.
        int scrollRange = contentEt.getLayout().getHeight() - (contentEt.getHeight() - contentEt.getCompoundPaddingTop() - contentEt.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        // With a positive range one test holds at any position, e.g. range 120 at scrollY 0 passes
        // the second; a negative range, from text shorter than the box, gives false at scrollY 0.
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }
}
