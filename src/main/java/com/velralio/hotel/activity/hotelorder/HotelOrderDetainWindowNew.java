/*
 * Picks one "stay on this page" message to show when the user tries to leave the hotel order
 * fill-in page, and shows it in a two-button confirm dialog. pickDetain runs the builders in a
 * fixed priority order: personalized lowest-price text, big-promotion text, low-stock text,
 * free-service text, then a default. It uses the first candidate whose show flag is set.
 * showDetainWindow reports the chosen type for tracking, and the dialog's button clicks are passed
 * back to the caller's listener with that same type.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Context;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.CtripPromotionSummaryEntity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PersonalizedDetainType;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;

import java.util.List;

/**
 * 离店挽留弹窗
 */
public class HotelOrderDetainWindowNew {

    private Context context;
    private HotelOrderSubmitParam submitParam;
    private boolean canFreeCancel;
    private boolean isPriceProtect;
    private PriceModelInfo priceModel;

    /**
     * When false, showDetainWindow returns false at once, with no dialog and no tracking call.
     */
    private boolean enabled;

    /**
     * One candidate message. The show flag tells whether the builder's condition held. type is
     * 1–7, one value per builder, and it is what tracking and the listener receive.
     */
    public class OrderDetain {
        public boolean show = false;
        public int type = 0;

        public String title = "";
        public String desc = "";
        /**
         * Both fields are string resource ids, not text, and they become the dialog's two button
         * labels.
         */
        public int leaveText = R.string.ih_hotel_fillin_leave_new_leave;
        public int searchDetailText = R.string.ih_hotel_fillin_leave_new_search_detail;
    }

    public HotelOrderDetainWindowNew(Context context, HotelOrderSubmitParam submitParam, boolean isPriceProtect, boolean canFreeCancel, PriceModelInfo priceModel, boolean enabled) {
        this.context = context;
        this.submitParam = submitParam;
        this.canFreeCancel = canFreeCancel;
        this.isPriceProtect = isPriceProtect;
        this.priceModel = priceModel;
        this.enabled = enabled;
    }

    /**
     * Returns true when a dialog was shown. It returns false when the context is null or the
     * feature is disabled, so the caller can go ahead and leave.
     */
    public boolean showDetainWindow(final OrderDetainListenNew listener) {
        if (context == null) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        final OrderDetain detain = pickDetain();
        if (detain != null) {
            showDetainDialog(detain, listener);
            //上报离店挽留展示统计
            HotelOrderFillinMVTUtils.trackUserWanliu(context, detain.type);
            return true;
        } else {
            //上报离店挽留不展示统计
            HotelOrderFillinMVTUtils.trackUserWanliu(context, 0);
            return false;
        }
    }

    /**
     * The order here is the priority. An earlier builder wins whenever its show flag is true, and
     * the default builder always sets show, so this never returns null.
     */
    private OrderDetain pickDetain() {
        // 优先级1 个性化文案
        OrderDetain details = buildPersonalizedDetain();
        if (details.show) {
            return details;
        }
        //优先级2 大促文案
        details = buildPromotionDetain();
        if (details.show) {
            return details;
        }
        //优先级3 房间数不足文案
        details = buildMinStockDetain();
        if (details.show) {
            return details;
        }
        //优先级4 免费服务文案
        details = buildFreeServiceDetain();
        if (details.show) {
            return details;
        }
        // 默认文案
        details = buildDefaultDetain();
        return details;
    }

    private void showDetainDialog(final OrderDetain detain, final OrderDetainListenNew listener) {
        DialogUtils.showConfirmDialogWithButtonIds(context, detain.title, detain.desc, detain.leaveText, detain.searchDetailText, new TELongDialogInterface.OnClickListener() {
            @Override
            public void onClick(int which) {
                if (listener == null) {
                    return;
                }
                // -2 is routed to the right-button callback and -1 to the left-button callback;
                // any other value and a null listener are ignored.
                if (which == -2) {
                    listener.onActionRightClick(detain.type);
                } else if (which == -1) {
                    listener.onActionLeftClick(detain.type);
                }
            }
        });
    }

    /**
     * 构建个性化挽留文案
     */
    private OrderDetain buildPersonalizedDetain() {
        // Assumes submitParam.RoomInfo is non-null. Only detain type 3 qualifies, and an empty
        // server title or description falls back to the bundled lowest-price strings.
        PersonalizedDetainType personalizedDetainType = submitParam.RoomInfo.getPersonalizedDetainType();
        OrderDetain detain = new OrderDetain();
        if (personalizedDetainType != null && personalizedDetainType.getDetainType() == 3) {
            detain.show = true;
            if (HotelUtils.isEmpty(personalizedDetainType.getNewTitle())) {
                detain.title = context.getString(R.string.ih_hotel_fillin_leave_new_lowest_price_title);
            } else {
                detain.title = personalizedDetainType.getNewTitle();
            }

            if (HotelUtils.isEmpty(personalizedDetainType.getNewDesc())) {
                detain.desc = context.getString(R.string.ih_hotel_fillin_leave_new_lowest_price_desc);
            } else {
                detain.desc = personalizedDetainType.getNewDesc();
            }

            detain.type = 1;
        }
        return detain;
    }

    private OrderDetain buildPromotionDetain() {
        PersonalizedDetainType personalizedDetainType = submitParam.RoomInfo.getPersonalizedDetainType();
        OrderDetain detain = new OrderDetain();
        // Qualifies only for detain type 4 when the price model does not report the new
        // large-promotion check. priceModel is dereferenced only after the type check passes,
        // because of short-circuit evaluation.
        if (personalizedDetainType != null && personalizedDetainType.getDetainType() == 4 && !priceModel.isCheckLargePromotionNew()) {
            detain.show = true;
            if (HotelUtils.isNotEmpty(personalizedDetainType.getTitle())) {
                detain.title = personalizedDetainType.getTitle();
            } else {
                // With no server title the dialog shows an empty title while still using the
                // description.
                detain.title = "";
            }

            if (HotelUtils.isEmpty(personalizedDetainType.getDesc())) {
                detain.desc = context.getString(R.string.ih_hotel_fillin_leave_new_enjoy_preferential);
            } else {
                detain.desc = personalizedDetainType.getDesc();
            }
            detain.type = 2;
        }
        return detain;
    }

    private OrderDetain buildMinStockDetain() {
        OrderDetain detain = new OrderDetain();
        // type is set before the check, so a non-shown result still carries 3, but pickDetain
        // ignores it because show stays false.
        detain.type = 3;

        int minStocks = submitParam.RoomInfo.getMinStocks();

        // Only 1 to 3 remaining rooms trigger this message; for example, minStocks = 2 formats the
        // title with 2, while 0 or 4 skip it.
        if (minStocks > 0 && minStocks <= 3) {
            detain.show = true;

            detain.title = String.format(context.getString(R.string.ih_hotel_fillin_leave_new_room_tip_title), minStocks);
            detain.desc = context.getString(R.string.ih_hotel_fillin_leave_new_room_tip);

        }
        return detain;
    }

    /**
     * 构建免费服务文案
     */
    private OrderDetain buildFreeServiceDetain() {
        String labelText = "";
        OrderDetain detain = new OrderDetain();
        // Price protection takes precedence (type 4). Otherwise the first visible summary entry
        // with method 4 and id 142 gives free upgrade (type 5). Free cancellation (type 6) applies
        // only when neither of these set a label.
        if (isPriceProtect) {
            detain.show = true;
            detain.title = "订贵可获赔差价";
            detain.type = 4;
            labelText = "贵就赔服务";
        } else {
            // On this branch priceModel must be non-null, since getCtripSummaryList is called on
            // it directly.
            List<CtripPromotionSummaryEntity> ctripSummary = priceModel.getCtripSummaryList();
            if (priceModel.getCtripSummaryList() != null) {
                for (CtripPromotionSummaryEntity promotionSummaryEntity : ctripSummary) {
                    if (promotionSummaryEntity != null && !promotionSummaryEntity.isHidden()) {
                        if (promotionSummaryEntity.getPromotionMethod() == 4
                                && promotionSummaryEntity.getPromotionId() == 142) {
                            detain.show = true;
                            detain.title = "可享受免费升房";
                            detain.type = 5;
                            labelText = "免费升房服务";
                            break;
                        }

                    }
                }
            }
        }

        if (HotelUtils.isEmpty(labelText) && canFreeCancel) {
            detain.show = true;
            detain.title = "可享受免费取消";
            detain.type = 6;
            labelText = "免费取消";
        }

        // The description is formatted even when nothing matched, in which case it contains an
        // empty label; pickDetain skips that result because show is false.
        detain.desc = String.format(context.getString(R.string.ih_hotel_fillin_leave_new_free_service), labelText);
        return detain;
    }

    //默认离店挽留弹窗
    private OrderDetain buildDefaultDetain() {
        OrderDetain detain = new OrderDetain();
        // Always shown, which guarantees pickDetain has a result when every earlier builder
        // declines.
        detain.show = true;
        detain.type = 7;
        detain.title = context.getString(R.string.ih_hotel_fillin_leave_new_default_title);
        detain.desc = context.getString(R.string.ih_hotel_fillin_leave_new_default_tip);
        return detain;
    }

    /**
     * Both callbacks receive the OrderDetain type of the dialog that was clicked, so the caller
     * can tell which message the user answered.
     */
    public interface OrderDetainListenNew {

        /**
         * 左侧按钮点击
         *
         * @param type
         */
        void onActionLeftClick(int type);

        /**
         * 右侧按钮点击
         *
         * @param type
         */
        void onActionRightClick(int type);
    }

}
