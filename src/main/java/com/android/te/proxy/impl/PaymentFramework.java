/*
 * Launches payment and payment-result screens per business line. Hotel types go through
 * URLNativeH5Imp to hotel/orderManage with platform set to 1 in the bundle, and GLOBALHOTEL starts
 * named activities for a result. The callback variant of startPaymentResult first stores its
 * callback in a static map keyed by business name. Types that a switch does not handle do nothing.
 */
package com.android.te.proxy.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.te.proxy.impl.payment.interfaces.TEPaymentCallBack;
import com.android.te.proxy.inter.BusinessLineType;
import com.android.te.proxy.inter.IPaymentFramework;
import com.velralio.nativeh5.imp.URLNativeH5Imp;

import java.util.HashMap;
import java.util.Map;

public class PaymentFramework implements IPaymentFramework {
    /**
     * Created lazily by putCallBack and shared across instances; it holds one entry per key, so a
     * later registration under the same name replaces the earlier one.
     */
    public static Map<String, TEPaymentCallBack> callbacks = null;
    @Override
    public void startPayment(BusinessLineType type, Context context, Bundle paraBundle, int requestCode) {
        Intent intent = new Intent();
        ComponentName comp;
        switch (type) {
            case HOTEL:
                // A null bundle is replaced; a bundle passed in is modified in place, so the
                // caller sees platform=1 afterwards.
                if (paraBundle == null) {
                    paraBundle = new Bundle();
                }
                paraBundle.putInt("platform", 1);
                // The requestCode is passed on so the caller receives the activity result.
                new URLNativeH5Imp().gotoNativeBridge((Activity) context, paraBundle, "hotel", "orderManage", requestCode);
                break;
            case GLOBALHOTEL:
                // The context is cast to Activity, so any other context fails with
                // ClassCastException; the component is named by a string, so a wrong name only
                // shows at runtime.
                comp = new ComponentName(context, "com.velralio.globalhotel.payment.GlobalHotelTcPaymentCounterImpl");
                intent.setComponent(comp);
                intent.putExtras(paraBundle);
                ((Activity) context).startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void startPaymentForBooking(BusinessLineType type,Context context, Bundle paraBundle, int requestCode) {
        ComponentName comp;
        switch (type) {
            case HOTEL:
                if (paraBundle == null) {
                    paraBundle = new Bundle();
                }
                paraBundle.putInt("platform", 1);
                new URLNativeH5Imp().gotoNativeBridge((Activity) context, paraBundle, "hotel", "orderManage", requestCode);

                break;
            case GLOBALHOTEL:
                // Same flow as startPayment, but GLOBALHOTEL opens the credit-card order activity
                // instead of the payment counter.
                comp = new ComponentName(context, "com.velralio.globalhotel.activity.GlobalHotelOrderCreditCardActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.putExtras(paraBundle);
                ((Activity) context).startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void startpaymentResult(BusinessLineType type,Activity paraActivity, Bundle paraBundle, int requestCode) {
        // Only HOTELRESULT is handled; other types return without doing anything.
        switch (type) {
            case HOTELRESULT:
                if (paraBundle == null) {
                    paraBundle = new Bundle();
                }
                paraBundle.putInt("platform", 1);
                new URLNativeH5Imp().gotoNativeBridge(paraActivity, paraBundle, "hotel", "orderManage", requestCode);
                break;

        }
    }
    @Override
    public void startPaymentResult(BusinessLineType type, Activity paraActivity,
                                   Bundle paraBundle, int requestCode, TEPaymentCallBack callback) {
        switch (type) {
            case HOTELRESULT:
                // The same name is both the map key for the callback and the paymentBiz value in
                // the bundle, and the callback is stored before the page opens.
                String paymentBizName = "paymentBizHotel";
                putCallBack(paymentBizName, callback);

                if (paraBundle == null) {
                    paraBundle = new Bundle();
                }
                paraBundle.putInt("platform", 1);
                paraBundle.putString("paymentBiz", paymentBizName);
                new URLNativeH5Imp().gotoNativeBridge(paraActivity, paraBundle, "hotel", "orderManage", requestCode);
                break;
        }
    }
    /**
     * A null callback is ignored, which leaves any callback already stored under that key in
     * place.
     */
    private static void putCallBack(String paymentBiz, TEPaymentCallBack callback){
        if(callback != null){
            if(callbacks == null){
                callbacks = new HashMap<String, TEPaymentCallBack>();
            }
            callbacks.put(paymentBiz, callback);
        }
    }

}
