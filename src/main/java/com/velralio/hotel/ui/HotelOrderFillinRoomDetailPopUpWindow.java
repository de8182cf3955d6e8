/*
 * Shows a full-screen popup wrapping a HotelFillinRoomDetailBaseView with close controls and an
 * upgrade button. setRoomWindowData passes the order data through to the detail view, and
 * showRoomWindow shows the popup and slides the detail container up. The upgrade button appears
 * only for two listSrc values, and a tap on it dismisses the popup before calling the listener.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.hotelorder.HotelFillinRoomDetailBaseView;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.engine.IHotelTimeZoneService;

/**
 * 填写订单页里推荐升级房型的详情弹窗：房型详情，外加“升级”按钮（来源为升级推荐时显示）。
 * 点“升级”回调 SelectUpdateListener 并关闭。
 */
public class HotelOrderFillinRoomDetailPopUpWindow extends PopupWindow {

    public interface SelectUpdateListener {
        void onClickSelectUpdate();
    }

    /**
     * Used by the finishing check and by the animation in showRoomWindow.
     */
    private final Context context;
    private final View contentView;
    private final HotelFillinRoomDetailBaseView roomDetailBaseView;
    private SelectUpdateListener wantUpdateListener;

    public HotelOrderFillinRoomDetailPopUpWindow(Context context, int position, int listSrc) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_room_detail_pop, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        roomDetailBaseView = (HotelFillinRoomDetailBaseView) contentView.findViewById(R.id.hotel_order_fillin_room_detail_base);
        // One listener shared by the space area and the close button; both only dismiss.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        contentView.findViewById(R.id.hotel_order_fillin_room_detail_space).setOnClickListener(close);
        contentView.findViewById(R.id.hotel_order_fillin_room_detail_close).setOnClickListener(close);
        View updateButton = contentView.findViewById(R.id.hotel_order_fillin_room_detail_update);
        // 打开来源 listSrc 为 1、2 时是升级推荐
        updateButton.setVisibility(listSrc == 1 || listSrc == 2 ? View.VISIBLE : View.GONE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is already dismissed when the listener runs.
                dismiss();
                if (wantUpdateListener != null) {
                    wantUpdateListener.onClickSelectUpdate();
                }
            }
        });
    }

    /**
     * Only fills the detail view; the listSrc given here is separate from the constructor's, which
     * controls only the upgrade button.
     */
    public void setRoomWindowData(HotelOrderSubmitParam data, String roomCostData, int listSrc,
                                  IHotelTimeZoneService timeZoneService) {
        roomDetailBaseView.setRoomDetailBaseData(data, roomCostData, listSrc, timeZoneService);
    }

    public void setWantUpdateListener(SelectUpdateListener listener) {
        this.wantUpdateListener = listener;
    }

    public void showRoomWindow(View parent, int gravity, int x, int y) {
        // A context that is not an Activity skips the finishing check; a finishing activity or a
        // popup already showing makes this call do nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (isShowing()) {
            return;
        }
        showAtLocation(parent, gravity, x, y);
        // The animation starts after showAtLocation, so the container is attached when it runs.
        contentView.findViewById(R.id.hotel_order_fillin_room_detail_container)
                .startAnimation(AnimationUtils.loadAnimation(context, R.anim.ih_slide_up_in));
    }
}
