/*
 * Shows a popup anchored to the bottom of a view, with a fixed title and a member description
 * supplied by the caller. The popup slides in and out with animations. The constructor inflates
 * the layout, loads the animations and fills in the text, and showPopupWindow switches between
 * showing and dismissing. Closing is delayed: the overridden dismiss plays the slide-out animation
 * and posts a delayed message. The handler then does the real PopupWindow dismissal through the
 * self reference assigned at the end of the constructor.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;

public class HotelOrderMemberDescriptionPopupWindow extends PopupWindow {
    public static final String TAG = HotelOrderMemberDescriptionPopupWindow.class
            .getSimpleName();

    private Activity parent;
    private View conentView;

    private Animation upAnimation;
    private Animation downAnimation;

    private TextView memberDescriptionTitle;
    private TextView memberDescriptionText;

    /**
     * Self reference the handler uses to reach the real dismissal; it is assigned as the last step
     * of the constructor.
     */
    private HotelOrderMemberDescriptionPopupWindow memberDescription;

    /**
     * Message 0, posted by dismiss, does the actual close once the slide-out animation has had 400
     * ms to play; other message codes are ignored.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    memberDescription.dismissWithAnimation();
                    break;
            }
        };
    };

    public HotelOrderMemberDescriptionPopupWindow(Activity context,
                                                  int width, int height, boolean focus, String description) {
        super(context);
        parent = context;
        LayoutInflater inflater = (LayoutInflater) parent
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.ih_hotel_order_fillin_member_description, null);
        setContentView(conentView);
        setWidth(width);
        setHeight(height);
        setFocusable(focus);
        // One flag drives both focus and whether touches outside the window are delivered to it.
        setOutsideTouchable(focus);
        ColorDrawable dw = new ColorDrawable(parent.getResources().getColor(R.color.ih_transparent));
        ColorDrawable contentDw = new ColorDrawable(parent.getResources().getColor(R.color.ih_hotel_order_pricedetail_bg));
        setBackgroundDrawable(dw);
        conentView.setBackgroundResource(R.color.ih_hotel_order_pricedetail_bg);
        // init must run before setPriceIntoView, because it looks up the two text views that
        // setPriceIntoView writes to.
        init();
        setPriceIntoView(description);

        ((ImageView)conentView.findViewById(R.id.hotel_order_member_description_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the close button also animates out
                // before the window goes away.
                dismiss();
            }
        });

        memberDescription = this;
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is visible closes it instead, so one control can both open
        // and close it.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            conentView.startAnimation(upAnimation);
        } else {
            this.dismiss();
        }
    }

    /**
     * Overrides PopupWindow.dismiss, so every dismiss call on this window plays the slide-out
     * animation; the window stays on screen until the handler runs about 400 ms later.
     */
    public void dismiss(){
        conentView.startAnimation(downAnimation);
        handler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * Does the real close by calling PopupWindow.dismiss directly, bypassing this class's animated
     * override.
     */
    private void dismissWithAnimation(){
        super.dismiss();
    }

    private void init() {
        upAnimation = AnimationUtils.loadAnimation(parent, R.anim.ih_activity_down_in);
        downAnimation = AnimationUtils.loadAnimation(parent, R.anim.ih_activity_down_out);

        memberDescriptionTitle = (TextView)conentView.findViewById(R.id.hotel_order_member_description_title);
        memberDescriptionText = (TextView)conentView.findViewById(R.id.hotel_order_member_description_text);
    }

    private void setPriceIntoView(String description) {
        memberDescriptionTitle.setText(parent.getString(R.string.ih_hotel_fillin_member_description_title));
        memberDescriptionText.setText(description);
    }
}
