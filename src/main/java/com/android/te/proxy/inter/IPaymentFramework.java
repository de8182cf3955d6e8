/*
 * Starts payment flows for a business line. Two methods take a Context and two take an Activity
 * for the result step, one of which adds a TEPaymentCallBack. Each passes a Bundle and a request
 * code.
 */
package com.android.te.proxy.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.te.proxy.impl.payment.interfaces.TEPaymentCallBack;

/**
 * 支付入口
 */
public interface IPaymentFramework {
    void startPayment(BusinessLineType type, Context context, Bundle paraBundle, int requestCode);

    void startPaymentForBooking(BusinessLineType type, Context context, Bundle paraBundle, int requestCode);

    void startpaymentResult(BusinessLineType type, Activity paraActivity, Bundle paraBundle, int requestCode);

    void startPaymentResult(BusinessLineType type, Activity paraActivity, Bundle paraBundle, int requestCode,
                            TEPaymentCallBack callback);
}
