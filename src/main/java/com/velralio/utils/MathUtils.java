package com.velralio.utils;

import java.math.BigDecimal;

/**
 * 计算工具类
 * 
 */
public class MathUtils {
    /**
     * 四舍五入浮点数
     * 
     * @param data
     *            双浮类型
     * @param scale
     *            保留的小数位数；eg:data=12.654,scale=2---12.65
     * @return
     */
    public static final double roundDouble(double data, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 is stored as 2.67499...,
        // and rounding it to scale 2 gives 2.67, not 2.68.
        BigDecimal bd = new BigDecimal(data);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
