/*
 * Sends item tracking events and reads the member id from AccountManager.
 */
package com.android.te.proxy.impl;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.android.account.AccountManager;
import com.qualerel.track.Track;

public class OtherFramework {
    /**
     * 统计项目主页和产品页引用
     *
     * @param isHotel true 统计项目主页，false 统计产品页
     */
    public void trackItem(boolean isHotel, Context context, String id) {
        // Null or empty ids send nothing; otherwise true picks event 117 and false picks 2032,
        // both carrying the id under itemId.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (isHotel) {
            Track.getInstance(context).trackEvent("117",
                    "itemId", id);
        } else {
            Track.getInstance(context).trackEvent("2032",
                    "itemId", id);
        }
    }

    public String getMemberId() {
        return AccountManager.INSTANCE.memberId();
    }
}
