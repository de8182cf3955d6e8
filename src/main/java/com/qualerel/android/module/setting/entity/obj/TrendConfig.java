/*
 * Carries sampling settings as unparsed strings: the request interval, drop ratios between network
 * types, and the maximum sample count.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class TrendConfig implements Serializable {
    /**
     * 请求规则，未设置时按照默认规则4G/3G/2G:30/30/60分
     */
    public String requestInterval;

    /**
     * 4G/3G/2G渐变，如：4G:1/6/1,3G:2/4/1,2G:3/2/1 指4G渐变到3G倍率为1/6，渐变到2G采样数1/6
     */
    public String dropSize;

    /**
     * 最大采样数，未设置时为20
     */
    public String maxSize;
}
