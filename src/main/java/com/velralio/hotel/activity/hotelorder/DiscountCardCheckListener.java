/*
 * Copies each toggle of the discount card checkbox into the owner's submit parameters, so
 * chooseDiscountCard always matches what the user last set.
 */
package com.velralio.hotel.activity.hotelorder;

import android.widget.CompoundButton;

 class DiscountCardCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderFillinWeChatDiscountCardFunction owner;

    DiscountCardCheckListener(OrderFillinWeChatDiscountCardFunction owner){
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        owner.orderSubmitParam.chooseDiscountCard = isChecked;
    }
}
