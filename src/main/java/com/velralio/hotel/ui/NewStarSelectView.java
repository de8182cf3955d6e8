/*
 * Keeps a five-slot star filter selection where slot 0 means all and slots 1 to 4 are single
 * levels, and shows it on five text views through text color and selected state. set must be
 * called first: it copies the flags, stores the labels and draws them, and clicks before that
 * would read a null array. Each click updates the flags so that all and the single levels exclude
 * each other. The updated array then goes to the listener and the views are redrawn.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/**
 * 新星级筛选
 */
public class NewStarSelectView extends LinearLayout {

    private TextView mHotelStarAllTv;
    private TextView mHotelStarTwoTv;
    private TextView mHotelStarThreeTv;
    private TextView mHotelStarFourTv;
    private TextView mHotelStarFiveTv;

    private String[] mStars;
    private int COLOR_BLUE;
    private int COLOR_GRAY;
    /**
     * Listener type is taken from StarSelectView; it receives the live selection array on every
     * click.
     */
    private StarSelectView.OnChangedListener mOnChangedListener;

    /**
     * Selection flags indexed like mStars, with index 0 the all option; null until set is called.
     */
    private boolean mSelectedResult[];

    public NewStarSelectView(Context context) {
        this(context, null);
    }

    public NewStarSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewStarSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.ih_new_hotel_starfilter_layout_1, this);

        mHotelStarAllTv = (TextView) rootView.findViewById(R.id.hotel_starselect_all);
        mHotelStarTwoTv = (TextView) rootView.findViewById(R.id.hotel_starselect_two);
        mHotelStarThreeTv = (TextView) rootView.findViewById(R.id.hotel_starselect_three);
        mHotelStarFourTv = (TextView) rootView.findViewById(R.id.hotel_starselect_four);
        mHotelStarFiveTv = (TextView) rootView.findViewById(R.id.hotel_starselect_five);

        // Unselected text uses COLOR_GRAY and selected text uses COLOR_BLUE; see
        // initViewTextColor.
        COLOR_GRAY = context.getResources().getColor(R.color.ih_common_black);
        COLOR_BLUE = context.getResources().getColor(R.color.ih_main_color);

        mHotelStarAllTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onStarClick(0);
            }
        });

        mHotelStarTwoTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onStarClick(1);
            }
        });

        mHotelStarThreeTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onStarClick(2);
            }
        });

        mHotelStarFourTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onStarClick(3);
            }
        });

        mHotelStarFiveTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onStarClick(4);
            }
        });
    }

    private void onStarClick(int pos) {
        if (pos == 0) {
            // Choosing all clears every single level and sets slot 0, even if it was already set.
            for (int i = 1; i < mSelectedResult.length; i++) {
                mSelectedResult[i] = false;
            }
            mSelectedResult[pos] = true;
        } else {
            // A single level toggles, then slot 0 is recomputed: it turns on when no level is left
            // or when every level is on, and in both cases the levels are cleared. E.g. from all,
            // tapping slot 1 gives [F,T,F,F,F]; tapping slots 2 to 4 as well makes all four true,
            // which collapses back to [T,F,F,F,F].
            mSelectedResult[pos] = !mSelectedResult[pos];

            boolean shouldSetAllPos = true; // 单选星级是否全未选定
            for (int i = 1; i < mSelectedResult.length; i++) {
                if (mSelectedResult[i]) {
                    shouldSetAllPos = false;
                    break;
                }
            }

            boolean shouldSetSomePos = true; // 多选是否全部选中
            for (int i = 1; i < mSelectedResult.length; i++) {
                if (!mSelectedResult[i]) {
                    shouldSetSomePos = false;
                    break;
                }
            }

            mSelectedResult[0] = shouldSetAllPos || shouldSetSomePos;
            if (mSelectedResult[0]) {// 假如选择全部：
                for (int i = 1; i < mSelectedResult.length; i++) {
                    mSelectedResult[i] = false;
                }
            }
        }

        // The listener sees the updated flags before the views are redrawn.
        if (mOnChangedListener != null) {
            mOnChangedListener.onChanged(mSelectedResult);
        }

        initViewTextColor();
        initViewSelected();
    }

    public void set(String[] stars, boolean[] selectedResult) {
        // Both arrays must be non-null and of equal length; the views read indices 0 to 4, so
        // arrays shorter than five fail when drawn.
        if (stars == null || selectedResult == null || stars.length != selectedResult.length) {
            throw new IllegalArgumentException("参数错误");
        }
        // Flags are copied, so later changes to the caller's array do not reach this view, while
        // the labels are kept by reference.
        mSelectedResult = new boolean[selectedResult.length];
        for (int i = 0; i < selectedResult.length; i++) {
            mSelectedResult[i] = selectedResult[i];
        }
        mStars = stars;
        initViewByData();
    }

    private void initViewText() {
        mHotelStarAllTv.setText(mStars[0]);
        mHotelStarTwoTv.setText(mStars[1]);
        mHotelStarThreeTv.setText(mStars[2]);
        mHotelStarFourTv.setText(mStars[3]);
        mHotelStarFiveTv.setText(mStars[4]);
    }

    private void initViewTextColor() {
        mHotelStarAllTv.setTextColor(mSelectedResult[0] ? COLOR_BLUE : COLOR_GRAY);
        mHotelStarTwoTv.setTextColor(mSelectedResult[1] ? COLOR_BLUE : COLOR_GRAY);
        mHotelStarThreeTv.setTextColor(mSelectedResult[2] ? COLOR_BLUE : COLOR_GRAY);
        mHotelStarFourTv.setTextColor(mSelectedResult[3] ? COLOR_BLUE : COLOR_GRAY);
        mHotelStarFiveTv.setTextColor(mSelectedResult[4] ? COLOR_BLUE : COLOR_GRAY);
    }

    private void initViewSelected() {
        mHotelStarAllTv.setSelected(mSelectedResult[0]);
        mHotelStarTwoTv.setSelected(mSelectedResult[1]);
        mHotelStarThreeTv.setSelected(mSelectedResult[2]);
        mHotelStarFourTv.setSelected(mSelectedResult[3]);
        mHotelStarFiveTv.setSelected(mSelectedResult[4]);
    }

    private void initViewByData() {
        initViewText();
        initViewTextColor();
        initViewSelected();
    }

    public boolean[] getResult() {
        // Returns the internal array, not a copy, and later clicks keep changing it.
        return mSelectedResult;
    }

    public void setOnChangedListener(StarSelectView.OnChangedListener listener) {
        mOnChangedListener = listener;
    }
}
