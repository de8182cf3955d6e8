/*
 * Shows an optional WeChat discount card row on the order fill-in page and keeps the order's
 * submit parameters in step with it. initViews looks up the row's views and installs
 * DiscountCardCheckListener, so each checkbox toggle writes chooseDiscountCard. setDiscountCard
 * stores the card and refreshes. A refresh copies the card's discount money and card number into
 * orderSubmitParam. It then either shows the row, or hides it and clears the choice and the money.
 */
package com.velralio.hotel.activity.hotelorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.WeChatDiscountCard;

public class OrderFillinWeChatDiscountCardFunction extends HotelOrderFillinFunctionModel {
   /**
    * Supplied by the caller; DiscountCardCheckListener also writes to it through this
    * package-visible field.
    */
   HotelOrderSubmitParam orderSubmitParam;
    private View discountCardView;
    private TextView titleText;
    private TextView amountText;
    private TextView subTipsText;
    private CheckBox checkBox;

    private WeChatDiscountCard discountCard;
    /**
     * Cleared after the first refresh that shows the card, so the default tick is applied at most
     * once per instance.
     */
    private boolean needsAutoCheck = true;

    public OrderFillinWeChatDiscountCardFunction(HotelOrderActivity orderFillin, HotelOrderSubmitParam orderSubmitParam) {
        super(orderFillin);
        this.orderSubmitParam = orderSubmitParam;
    }

    public void setDiscountCard(WeChatDiscountCard discountCard) {
        this.discountCard = discountCard;
        refreshDiscountCard();
    }

    /**
     * The first call with a displayed card ticks the checkbox and marks the card chosen; later
     * refreshes keep whatever the user set. initViews must run first so the views are not null.
     */
    public void refreshDiscountCard() {
        // Runs even when the card is not displayed; the hide branch below then blanks
        // discountMoney but leaves discountCardInfo set.
        if (discountCard != null){
            orderSubmitParam.discountMoney = discountCard.getDiscountMoney();
            WeChatDiscountCard.WeChatDiscountCardInfo info = new WeChatDiscountCard.WeChatDiscountCardInfo();
            info.setCardNo(discountCard.getOutCardCode());
            orderSubmitParam.discountCardInfo = info;
        }
        if (discountCard != null && discountCard.getIsDisplay()){
            titleText.setText(discountCard.getTitle());
            amountText.setText("-¥" + discountCard.getDiscountMoney());
            if (!TextUtils.isEmpty(discountCard.getSubTips())){
                subTipsText.setText(discountCard.getSubTips());
                subTipsText.setVisibility(View.VISIBLE);
            } else {
                subTipsText.setVisibility(View.GONE);
            }
            discountCardView.setVisibility(View.VISIBLE);
            if (needsAutoCheck){
                checkBox.setChecked(true);
                needsAutoCheck = false;
            }
            // Read back from the box so the parameter is correct even when the tick above changed
            // nothing and so did not fire the listener.
            orderSubmitParam.chooseDiscountCard = checkBox.isChecked();
        } else {
            discountCardView.setVisibility(View.GONE);
            orderSubmitParam.chooseDiscountCard = false;
            orderSubmitParam.discountMoney = "";
        }
    }

    public void initViews(boolean isHidden){
        discountCardView = findView(R.id.orderfillin_wechat_discountcard);
        titleText = (TextView) findView(R.id.xianxiangka_title);
        amountText = (TextView) findView(R.id.xianxiangka_amount);
        subTipsText = (TextView) findView(R.id.xianxiangka_des);
        checkBox = (CheckBox) findView(R.id.xianxiangka_checkbox);
        checkBox.setOnCheckedChangeListener(new DiscountCardCheckListener(this));

        // Hiding here does not last; a later refresh with a displayed card makes the row visible
        // again.
        if (isHidden){
            discountCardView.setVisibility(View.GONE);
        }
    }

}
