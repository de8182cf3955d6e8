/*
 * Shows a member-offer overlay inflated from a layout, hidden until displayHotelExtra makes it
 * visible. The setters return the view, so a caller can chain title, text, button visibility,
 * listener and refresh flag before showing it. The claim button only reports to the listener and
 * leaves the overlay open. The close icon and the background both go through dismiss, which hides
 * the view and picks the close callback.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.interfaces.HotelExtraReutrnListener;

/**
 * 页面上的会员优惠浮层：标题、说明和“领取”按钮。
 * 点“领取”回调 onReqExtraReturn；关闭时，领取成功过（setIsNeedRefreshHotelList(true)）回调 onVipRefresh，否则回调 onVipDismiss。
 */
public class VipPopupWindow extends FrameLayout {

    private final TextView titleView;
    private final TextView desView;
    private final TextView button;
    private HotelExtraReutrnListener returnListener;
    /**
     * Set by the caller after a successful claim; dismiss clears it, so only the first close after
     * that reports a refresh.
     */
    private boolean needRefreshHotelList;

    public VipPopupWindow(Context context) {
        this(context, null);
    }

    public VipPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ih_hotel_vip_popup, this, true);
        titleView = (TextView) findViewById(R.id.hotel_vip_popup_title);
        desView = (TextView) findViewById(R.id.hotel_vip_popup_des);
        button = (TextView) findViewById(R.id.hotel_vip_popup_btn);
        // Starts hidden so the overlay can sit in the page layout until it is needed.
        setVisibility(GONE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnListener != null) {
                    returnListener.onReqExtraReturn();
                }
            }
        });
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.hotel_vip_popup_close).setOnClickListener(close);
        // A tap on the background closes the overlay just like the close icon.
        findViewById(R.id.hotel_vip_popup_bg).setOnClickListener(close);
    }

    public VipPopupWindow setHotelExtraTittle(String title) {
        titleView.setText(title);
        return this;
    }

    public VipPopupWindow setHotelExtraDes(String des) {
        desView.setText(des);
        return this;
    }

    public VipPopupWindow isShowButton(boolean show) {
        button.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public VipPopupWindow setReturnListener(HotelExtraReutrnListener listener) {
        this.returnListener = listener;
        return this;
    }

    public VipPopupWindow setIsNeedRefreshHotelList(boolean needRefresh) {
        this.needRefreshHotelList = needRefresh;
        return this;
    }

    public void displayHotelExtra() {
        setVisibility(VISIBLE);
    }

    /** 领取后更新文字 */
    public void refreshHotelExtraDes(String title, String des, boolean showButton) {
        setHotelExtraTittle(title);
        setHotelExtraDes(des);
        isShowButton(showButton);
    }

    public void refreshHotelExtraDesWithAnimation(String title, String des, boolean showButton) {
        refreshHotelExtraDes(title, des, showButton);
        // One 300 ms fade from transparent to opaque runs on title and description together; the
        // button does not fade.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        titleView.startAnimation(fadeIn);
        desView.startAnimation(fadeIn);
    }

    public void dismiss() {
        // Hidden first, so the callbacks run with the overlay already gone; without a listener it
        // only hides.
        setVisibility(GONE);
        if (returnListener != null) {
            if (needRefreshHotelList) {
                needRefreshHotelList = false;
                returnListener.onVipRefresh();
            } else {
                returnListener.onVipDismiss();
            }
        }
    }
}
