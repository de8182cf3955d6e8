/*
 * Formats amounts as strings with at most two decimals and no trailing zeros, with an optional
 * currency in front. Every formatter goes through formatAmount, then trimTrailingZeros, then
 * formatTwoDecimals. formatPrice with a context then adds the currency text.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.hotel.R;

import java.math.BigDecimal;

public class MathUtils {

    public static String trimTrailingZeros(double d) {
        String s = formatTwoDecimals(d);
        // Trims only when a dot follows the first character: "12.50" becomes "12.5" and "3.00"
        // becomes "3".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 保留两位小数转字符串
     * 银行家舍入
     * @param d
     */
    public static String formatTwoDecimals(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below that, becomes 2.67. The exact tie 0.125 rounds to even, giving 0.12. NaN or
        // infinity throws NumberFormatException.
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.toString();
    }

    /**
     * 方法用途：对钱进行格式化
     *
     * @param value 待转化的值
     * @param args  币种代码 拼接在钱前面
     */
    public static String formatPrice(double value, Context context, Object... args) {
        String valueStr = formatAmount(value);
        return formatPriceWithCurrency(valueStr, context, args);
    }

    public static String formatPriceWithCurrency(String valueStr, Context context,
                                                 Object... args) {
        String func = "";
        String result = "";
        // args[0] must be a String or the cast throws. HKD is matched case-sensitively and RMB in
        // any case; any other code is put in front with a space, as in "USD 12.5". The context
        // must be an Activity for the resource-pattern branches.
        if (!HotelUtils.isEmptyValue(args)) {
            if (args.length > 0) {
                func = (String) args[0];
                // 未传入不同币种类型,默认人民币
                if (TextUtils.isEmpty(func)) {
                    result = String.format(((Activity) context).getString(R.string.ih_price_pattern_s),
                            valueStr);
                } else if ("HKD".equals(func)) {
                    result = "HK$ " + valueStr;
                } else if ("RMB".equals(func.toUpperCase())) {
                    result = String.format(((Activity) context).getString(R.string.ih_price_pattern_s),
                            valueStr);
                } else {
                    result = func + " " + valueStr;
                }
            } else {
                result = String.format(((Activity) context).getString(R.string.ih_price_pattern_s), valueStr);
            }
        } else {
            // 未传入不同币种类型,默认人民币
            result = String.format(((Activity) context).getString(R.string.ih_price_pattern_s), valueStr);
        }
        return result;
    }

    /** The amount alone, without a currency sign: at most two decimals, trailing zeros dropped. */
    public static String formatPrice(double value) {
        return formatAmount(value);
    }

    public static String formatDouble(double value) {
        return formatAmount(value);
    }

    public static String formatDecimal(double value) {
        return formatAmount(value);
    }

    public static String formatAmount(double value) {
        return MathUtils.trimTrailingZeros(value);
    }
}
