/*
 * Answers a web page's app-info bridge call with device identifiers read from Wi-Fi, secure
 * settings and telephony, most of them passed through MD5.encrypt before they are set on an
 * AppInfoObject. The three reads run in order inside one try block, so an exception in one skips
 * the later ones. The finally block always returns whatever fields were filled, possibly none.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.cbdata.AppInfoObject
import com.qualerel.lib.core.encode.md5.MD5
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeGetAppInfo : BaseBridgeFun() {
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val context = env.context
        val appInfoObject = AppInfoObject()

        try {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wi = wm.connectionInfo

            val macAdd = wi.macAddress

            // A null or empty address leaves both mac fields unset. mac1 encrypts the address with
            // its colons, while mac encrypts it with the colons removed, so aa:bb:cc is encrypted
            // as aabbcc.
            if (!TextUtils.isEmpty(macAdd)) {
                appInfoObject.mac1 = MD5.encrypt(macAdd)
                appInfoObject.mac = MD5.encrypt(macAdd.replace(":", ""))
            }


            if (context.contentResolver != null) {
                val androidId = Settings.Secure
                        .getString(context.contentResolver,
                                Settings.Secure.ANDROID_ID)

                // Only a non-empty ID is used. androidId1 holds it unchanged and androidId holds
                // its MD5.encrypt result.
                if (!TextUtils.isEmpty(androidId)) {
                    appInfoObject.androidId1 = androidId
                    appInfoObject.androidId = MD5.encrypt(androidId)
                }
            }

            val tm = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val imei = tm.deviceId
            if (!TextUtils.isEmpty(imei)) {
                appInfoObject.imei = MD5.encrypt(imei)
            }
        } catch (e: Exception) {
        } finally {
            callBack.onResult(h5CallContent, appInfoObject)
        }
    }

}
