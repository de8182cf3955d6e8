/*
 * Serializable holder for three axis readings, each kept as a string rather than a number.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import java.io.Serializable;

/**
 * 加速度传感器三个轴的值，以字符串传回
 */
public class GravityInfo implements Serializable {
    public String x;
    public String y;
    public String z;
}
