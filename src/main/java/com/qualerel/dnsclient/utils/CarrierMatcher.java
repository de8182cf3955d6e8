/*
 * Maps the device's SIM operator code to an integer carrier type. getCarrierType reads the code
 * through TelephonyManager and looks it up in operatorByMcc, and any empty or unlisted code gives
 * type 1.
 */
package com.qualerel.dnsclient.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;

public class CarrierMatcher {
    // SIM operator codes (MCC + MNC) mapped to carrier types
    static final HashMap<String, Integer> operatorByMcc;
    static {
        operatorByMcc = new HashMap<>();
        operatorByMcc.put("46000", 4);
        operatorByMcc.put("46002", 4);
        operatorByMcc.put("46007", 4);
        operatorByMcc.put("46020", 4);
        operatorByMcc.put("46001", 3);
        operatorByMcc.put("46006", 3);
        operatorByMcc.put("46003", 2);
        operatorByMcc.put("46005", 2);
    }
    
    /**
     * Unlisted codes fall back to 1: "46001" gives 3, while "99999" gives 1.
     */
    public static int getCarrierTypeByCode(String code) {
        return operatorByMcc.containsKey(code) ? operatorByMcc.get(code) : 1;
    }
    
    public static int getCarrierType(Context ctx) {
        String code = CarrierMatcher.getSimOperator(ctx);
        return TextUtils.isEmpty(code) ? 1 : getCarrierTypeByCode(code);
    }
    
    /**
     * Returns the operator code only when the SIM reports READY; any other state, a missing
     * TelephonyManager, or any exception yields an empty string.
     */
    private static String getSimOperator(Context ctx) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager is treated as an unknown SIM state, so the switch below takes the
            // default branch and never calls through null.
            int simState = telephonyManager == null ? TelephonyManager.SIM_STATE_UNKNOWN : telephonyManager.getSimState();
            String simOperator = null;
            switch (simState) {
                case TelephonyManager.SIM_STATE_READY:
                    simOperator = telephonyManager.getSimOperator();
                    break;
                default:
                    break;
            }
            return String.valueOf(simOperator == null ? "" : simOperator);
        } catch (Exception e) {
            return "";
        }
    }
}
