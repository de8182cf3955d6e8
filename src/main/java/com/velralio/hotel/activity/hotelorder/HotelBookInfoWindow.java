/*
 * Shows the booking notes for a room as a full-screen popup whose content panel slides up from the
 * bottom. The constructor inflates the layout and binds its views; setData stores the room and tip
 * texts and fills the panel at once, so it must run before showCostWindow and with a room whose
 * rate plan is set. Tapping the root area or the close button runs dismissWindow, which plays a
 * slide-down animation and dismisses only when it ends. Domestic rooms get cancellation, reminder,
 * guest, bed, check-in, payment and tip sections; global rooms get four sections read from the
 * room's addition info list.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.velralio.hotel.entity.CancelRuleTable;
import com.velralio.hotel.entity.CancelRuleVisualization;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.OsUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

/**
 * 预定须知展示框
 */
public class HotelBookInfoWindow extends PopupWindow {
    private Context context;
    HotelFillinInfo hotelFillinInfo;
    private View rootView;
    private Room roomInfo;
    private String bookInfoTip, importantInfo, hotelID;
    private boolean isHourRoom;
    public HotelOrderSubmitParam m_submitParams;
    private View bookInfoContainer;
    private TextView tv_cancelrule_title, tv_cancelrule_text;//取消规则
    private LinearLayout cancelrule_table_container;
    private TextView tv_important_title, tv_important_text;//重要提醒
    private TextView tv_guest_title, tv_guest_text;//可入住人群
    private TextView tv_bed_title, tv_bed_text;//床型和加床信息
    private TextView tv_checkin_title, tv_checkin_text;//入住提醒
    private TextView tv_paytype_title, tv_paytype_text;//付款方式
    private TextView tv_tip_title, tv_tip_text;//小贴士

    //国际酒店附加信息
    private TextView tv_chinaspecial_title, tv_chinaspecial_text;
    private TextView tv_multidays_title, tv_multidays_text;
    private TextView tv_bed_type_title, tv_bed_type_text;
    private TextView tv_qqmail_title, tv_qqmail_text;
    /**
     * Set once in the constructor; it decides which group of sections setBookInfoTip fills, and
     * the other group keeps the visibility the layout gives it.
     */
    private boolean isGlobal = false;

    public HotelBookInfoWindow(Context context, boolean isGlobal) {
        super(context);
        this.context = context;
        this.isGlobal = isGlobal;
        // Inflated without a parent, so the popup's own width and height settings decide its size.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.ih_hotel_fillin_booinfo_popwindow, null);
        this.setContentView(rootView);
        // Full width and height with a fully transparent background: the popup covers the screen,
        // and the root view's click listener turns a tap on that area into a dismissal.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        rootView.setFocusable(true);
        initView();
    }

    private void initView() {
        bookInfoContainer = rootView.findViewById(R.id.hotel_fillin_bookinfo_container);
        tv_cancelrule_title = (TextView) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_cancelrule_title);
        tv_cancelrule_text = (TextView) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_cancelrule_text);
        cancelrule_table_container = (LinearLayout) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_cancelrule_table_container);
        tv_important_title = (TextView) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_important_title);
        tv_important_text = (TextView) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_important_text);
        tv_guest_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_guest_title);
        tv_guest_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_guest_text);
        tv_bed_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_bed_title);
        tv_bed_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_bed_text);
        tv_checkin_title = (TextView) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_checkin_title);
        tv_checkin_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_checkin_text);
        tv_paytype_title = (TextView) rootView
                .findViewById(R.id.hotel_fillin_bookinfo_paytype_title);
        tv_paytype_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_paytype_text);
        tv_tip_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_tip_title);
        tv_tip_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_tip_text);

        tv_chinaspecial_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_chinaspecial_title);
        tv_chinaspecial_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_chinaspecial_text);
        tv_multidays_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_multidays_title);
        tv_multidays_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_multidays_text);
        tv_bed_type_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_bedtype_title);
        tv_bed_type_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_bedtype_text);
        tv_qqmail_title = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_qqmail_title);
        tv_qqmail_text = (TextView) rootView.findViewById(R.id.hotel_fillin_bookinfo_qqmail_text);
        // Both the full-screen root and the close button go through the animated dismissal rather
        // than closing at once.
        rootView.findViewById(R.id.hotel_fillin_bookinfo_root)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissWindow();
                    }
                });
        rootView.findViewById(R.id.hotel_fillin_bookinfo_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissWindow();
                    }
                });
    }

    public void showCostWindow() {
        // The context is cast to Activity here and in both dismiss paths, so the window must be
        // built with an Activity; nothing is shown once it is finishing, and a second call while
        // visible is ignored.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (isShowing()) {
            return;
        }
        // Anchored to the decor view at the bottom and lifted by the navigation bar height so the
        // panel sits above it; the x offset is -1.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, -1,
                OsUtils.getNavigationBarHeight((Activity) context));
        showWindowAnim();
    }

    private void showWindowAnim() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ih_slide_up_in);
        // setAnimation attaches the slide-up to the container so it plays when the container is
        // next drawn, as the popup appears; dismissal uses startAnimation because the view is
        // already on screen.
        bookInfoContainer.setAnimation(animation);
    }

    /**
     * Stores every argument and fills the panel immediately; roomInfo and its rate plan are read
     * without null checks, so both must be present. A second call refills the sections, and
     * cancellation rows are appended after those already in the table.
     */
    public void setData(HotelFillinInfo hotelFillinInfo, HotelOrderSubmitParam m_submitParams, Room roomInfo, String bookInfoTip, String importantInfo, boolean isHourRoom, String hotelID) {
        this.roomInfo = roomInfo;
        this.bookInfoTip = bookInfoTip;
        this.importantInfo = importantInfo;
        this.isHourRoom = isHourRoom;
        this.hotelID = hotelID;
        this.m_submitParams = m_submitParams;
        this.hotelFillinInfo = hotelFillinInfo;
        setBookInfoTip();
    }

    /**
     * Same guards as showing: no context, a finishing activity or a hidden window leave nothing to
     * animate.
     */
    public void dismissWindow() {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ih_slide_down_out);
        bookInfoContainer.startAnimation(animation);
        // The listener is attached right after the animation is started and still receives its
        // end; dismiss runs from onAnimationEnd so the panel finishes sliding before the window
        // goes.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Skips the real dismissal while the activity is finishing; this also covers the call made
        // when the slide-down animation ends.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        super.dismiss();
    }


    /**
     * 设置预定须知信息
     */
    private void setBookInfoTip() {
        // When both the free-cancellation text and the rule table exist, the text is set and then
        // hidden, so the table wins while the title stays visible. When neither exists, nothing
        // here changes the section's visibility.
        CancelRuleVisualization cancelRuleData = roomInfo.getRatePlanInfo()
                .getCancelRuleVisualization();
        if (cancelRuleData != null) {
            if (!StringUtils.isEmpty(cancelRuleData.getFreeCancelRuleShowDesc())) {
                tv_cancelrule_title.setVisibility(View.VISIBLE);
                tv_cancelrule_text.setVisibility(View.VISIBLE);
                tv_cancelrule_text.setText(cancelRuleData.getFreeCancelRuleShowDesc());
            }
            if (!HotelUtils.isListEmpty(cancelRuleData.getCancelRuleTables())) {
                tv_cancelrule_title.setVisibility(View.VISIBLE);
                tv_cancelrule_text.setVisibility(View.GONE);
                creatCancelTable(cancelRuleData);
            }
        }
        // Each domestic section below shows its title and text when the value is not blank and
        // hides both otherwise.
        if (!isGlobal) {
            if (HotelUtils.isNotBlank(importantInfo)) {
                tv_important_title.setVisibility(View.VISIBLE);
                tv_important_text.setVisibility(View.VISIBLE);
                tv_important_text.setText(importantInfo);
            } else {
                tv_important_title.setVisibility(View.GONE);
                tv_important_text.setVisibility(View.GONE);
            }
            String guestText = roomInfo.getRatePlanInfo().getApplicablePeopleTipsB();
            if (HotelUtils.isNotBlank(guestText)) {
                tv_guest_title.setVisibility(View.VISIBLE);
                tv_guest_text.setVisibility(View.VISIBLE);
                tv_guest_text.setText(guestText);
            } else {
                tv_guest_title.setVisibility(View.GONE);
                tv_guest_text.setVisibility(View.GONE);
            }
            String bedText = roomInfo.getExtraBedInfo();
            if (HotelUtils.isNotBlank(bedText)) {
                tv_bed_title.setVisibility(View.VISIBLE);
                tv_bed_text.setVisibility(View.VISIBLE);
                tv_bed_text.setText(bedText);
            } else {
                tv_bed_title.setVisibility(View.GONE);
                tv_bed_text.setVisibility(View.GONE);
            }
            // The check-in notice is built by HotelOrderFillinUtils from the hourly-room flag and
            // the hotel ID rather than read from the room.
            String checkInText = HotelOrderFillinUtils.getCheckInNoticeContent(context, isHourRoom, hotelID);
            if (HotelUtils.isNotBlank(checkInText)) {
                tv_checkin_title.setVisibility(View.VISIBLE);
                tv_checkin_text.setVisibility(View.VISIBLE);
                tv_checkin_text.setText(checkInText);
            } else {
                tv_checkin_title.setVisibility(View.GONE);
                tv_checkin_text.setVisibility(View.GONE);
            }
            // The general payment text is the default, replaced by the text for the room's mode
            // when that one is non-empty. Prepay is tested before vouch, so a room flagged as both
            // uses the online text; a vouch room with an empty vouch text keeps the general one.
            String payTypeText = roomInfo.getPayTypeDesc(); //付款方式
            if (roomInfo.isPrepayRoom()) {
                if (!TextUtils.isEmpty(roomInfo.getOnlinePayTypeDesc())) {
                    payTypeText = roomInfo.getOnlinePayTypeDesc();
                }
            } else if (roomInfo.isVouch()) {
                if (!TextUtils.isEmpty(roomInfo.getVouchPayTypeDesc())) {
                    payTypeText = roomInfo.getVouchPayTypeDesc();
                }
            } else {
                if (!TextUtils.isEmpty(roomInfo.getOfflinePayTypeDesc())) {
                    payTypeText = roomInfo.getOfflinePayTypeDesc();
                }
            }
            if (HotelUtils.isNotBlank(payTypeText)) {
                tv_paytype_title.setVisibility(View.VISIBLE);
                tv_paytype_text.setVisibility(View.VISIBLE);
                tv_paytype_text.setText(payTypeText);
            } else {
                tv_paytype_title.setVisibility(View.GONE);
                tv_paytype_text.setVisibility(View.GONE);
            }
            if (HotelUtils.isNotBlank(bookInfoTip)) {
                tv_tip_title.setVisibility(View.VISIBLE);
                tv_tip_text.setVisibility(View.VISIBLE);
                tv_tip_text.setText(bookInfoTip);
            } else {
                tv_tip_title.setVisibility(View.GONE);
                tv_tip_text.setVisibility(View.GONE);
            }
        } else {
            // Global sections come from keyed entries in the addition info list; other keys are
            // ignored, and when a key repeats the later entry wins because each match overwrites
            // the earlier value.
            List<RoomAdditionInfo> list = roomInfo.getAdditionInfoList();
            String chinaspecialText = null;
            String multidaysText = null;
            String bedtypeText = null;
            String qqmailText = null;
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                RoomAdditionInfo info = null;
                for (int i = 0; i < size; i++) {
                    info = list.get(i);
                    if (TextUtils.equals(info.Key, "chinaspecial")) {
                        chinaspecialText = info.Content;
                    }
                    if (TextUtils.equals(info.Key, "multidays")) {
                        multidaysText = info.Content;
                    }
                    // The multibed key fills the bed type section.
                    if (TextUtils.equals(info.Key, "multibed")) {
                        bedtypeText = info.Content;
                    }
                    if (TextUtils.equals(info.Key, "qqmail")) {
                        qqmailText = info.Content;
                    }
                }
            }
            if (HotelUtils.isNotBlank(chinaspecialText)) {
                tv_chinaspecial_title.setVisibility(View.VISIBLE);
                tv_chinaspecial_text.setVisibility(View.VISIBLE);
                tv_chinaspecial_text.setText(chinaspecialText);
            } else {
                tv_chinaspecial_title.setVisibility(View.GONE);
                tv_chinaspecial_text.setVisibility(View.GONE);
            }

            if (HotelUtils.isNotBlank(multidaysText)) {
                tv_multidays_title.setVisibility(View.VISIBLE);
                tv_multidays_text.setVisibility(View.VISIBLE);
                tv_multidays_text.setText(multidaysText);
            } else {
                tv_multidays_title.setVisibility(View.GONE);
                tv_multidays_text.setVisibility(View.GONE);
            }

            if (HotelUtils.isNotBlank(bedtypeText)) {
                tv_bed_type_title.setVisibility(View.VISIBLE);
                tv_bed_type_text.setVisibility(View.VISIBLE);
                tv_bed_type_text.setText(bedtypeText);
            } else {
                tv_bed_type_title.setVisibility(View.GONE);
                tv_bed_type_text.setVisibility(View.GONE);
            }

            if (HotelUtils.isNotBlank(qqmailText)) {
                tv_qqmail_title.setVisibility(View.VISIBLE);
                tv_qqmail_text.setVisibility(View.VISIBLE);
                tv_qqmail_text.setText(qqmailText);
            } else {
                tv_qqmail_title.setVisibility(View.GONE);
                tv_qqmail_text.setVisibility(View.GONE);
            }
        }

    }

    private void creatCancelTable(CancelRuleVisualization cancelRuleVisualization) {
        // Each rule becomes one inflated row appended to the container, in list order.
        cancelrule_table_container.setVisibility(View.VISIBLE);
        int count = cancelRuleVisualization.getCancelRuleTables().size();
        for (int i = 0; i < count; i++) {
            CancelRuleTable table = cancelRuleVisualization.getCancelRuleTables().get(i);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.ih_popup_table, null);
            TextView ruleTime = (TextView) view.findViewById(R.id.table_time);
            TextView price = (TextView) view.findViewById(R.id.table_price);
            LinearLayout item = (LinearLayout) view.findViewById(R.id.table_item);
            LinearLayout item_bg = (LinearLayout) view.findViewById(R.id.table_item_bg);
            // Row 0 is styled as the header with bold text and the title background; the last row
            // gets the bottom background and a 1 px inset. With a single row only the header
            // styling applies, since the first test wins; three rules give header, plain, bottom.
            if (i == 0) {
                ruleTime.getPaint().setFakeBoldText(true);
                price.getPaint().setFakeBoldText(true);
                item.setBackgroundResource(R.drawable.ih_table_title);
            } else if (i == (count - 1)) {
                item.setBackgroundResource(R.drawable.ih_table_bottom);
                item_bg.setPadding(1, 1, 1, 1);
            }
            // A colour string that Color.parseColor rejects is logged and skipped, leaving the
            // price in the layout's colour instead of stopping the table.
            if (!StringUtils.isEmpty(table.getClolor())) {
                try {
                    price.setTextColor(Color.parseColor(table.getClolor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ruleTime.setText(table.getRuleTime());
            price.setText(table.getAmount());
            cancelrule_table_container.addView(view);
        }
    }

}
