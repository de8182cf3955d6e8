/*
 * Shows a full-screen room-detail popup for the hotel order fill-in page, with its room details
 * supplied by a separate detail view. The constructor inflates the layout and wires both the
 * backdrop and the close button to the animated dismissal. Callers pass in data with
 * setRoomWindowData, then call showRoomWindow, which anchors the popup at the bottom of the
 * activity's decor view and slides the container up. dismissWindow slides the container down and
 * closes the popup only when that animation ends.
 */
package com.velralio.hotel.activity.hotelorder;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.utils.OsUtils;

/**
 * 房型详情 Window
 */
public class HotelFillinRoomWindow extends PopupWindow {

    private LinearLayout costRoomContainer;
    private View rootLayout;
    private TextView title;

    private HotelFillinRoomDetailBaseView roomDetailBaseView;

    private View contentView;
    private Context context;

    public HotelFillinRoomWindow(Context context, int position) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_cost_room_pop, null, false);
        setContentView(contentView);
        // Match-parent size plus a transparent background let the layout's own backdrop cover the
        // whole screen, so taps outside the content area reach the space view.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both the empty backdrop and the close button go through dismissWindow, so every
        // user-triggered close plays the slide-down first.
        contentView.findViewById(R.id.hotel_order_fillin_room_costdetail_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });
        contentView.findViewById(R.id.hotel_order_fillin_room_costdetail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });
        // Must run after setContentView, because each lookup searches the inflated contentView.
        initView();
    }

    private void initView() {
        roomDetailBaseView = (HotelFillinRoomDetailBaseView) contentView.findViewById(R.id.hotel_order_fillin_room_base_view);
        roomDetailBaseView.setVisibility(View.VISIBLE);
        rootLayout = contentView.findViewById(R.id.hotel_order_fillin_room_pop_root);
        costRoomContainer = (LinearLayout) contentView.findViewById(R.id.hotel_order_fillin_room_costdetail_container);
        title = (TextView) contentView.findViewById(R.id.hotel_order_fillin_room_costdetail_l_title);
        title.setText("房型详情");
    }

    /**
     * Forwards everything to the embedded detail view; calling it before showRoomWindow means the
     * content is already filled in when the popup appears.
     */
    public void setRoomWindowData(final HotelOrderSubmitParam data, String hotelName, int clickType, IHotelTimeZoneService hotelTimeZoneService) {
        if (roomDetailBaseView != null) {
            roomDetailBaseView.setRoomDetailBaseData(data, hotelName, clickType, hotelTimeZoneService);
        }
    }

    public void showRoomWindow() {
        // The context is cast to Activity here and to HotelOrderActivity below, so this window
        // works only when created from that activity.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // Guards against a second showAtLocation while the popup is already on screen.
        if (isShowing()) {
            return;
        }
        showAtLocation(((HotelOrderActivity) context).getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, OsUtils.getBottomOffset(((HotelOrderActivity) context)));
        ObjectAnimator.ofFloat(rootLayout, "alpha", 0.0f, 1.0f).setDuration(100);
        Animation loadAnimation = (Animation) AnimationUtils.loadAnimation(context, R.anim.ih_slide_up_in);
        // setAnimation attaches the slide-up without starting it at once; the animation runs when
        // the container is next drawn, right after the popup appears.
        costRoomContainer.setAnimation(loadAnimation);
    }

    public void dismissWindow() {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        ObjectAnimator.ofFloat(rootLayout, "alpha", 1.0f, 0.0f).setDuration(100);
        // The popup stays open while the container slides down; the real dismiss happens only in
        // onAnimationEnd below.
        Animation closeAnimation = (Animation) AnimationUtils.loadAnimation(context, R.anim.ih_slide_down_out);
        costRoomContainer.startAnimation(closeAnimation);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void dismiss() {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

}
