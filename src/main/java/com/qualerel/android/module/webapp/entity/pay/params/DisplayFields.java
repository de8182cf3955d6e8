/*
 * One dynamically displayed text entry, pairing a field name with its text.
 */
package com.qualerel.android.module.webapp.entity.pay.params;

import java.io.Serializable;

public class DisplayFields implements Serializable{
    //展示的字段文案
    public String value;
    //字段名
    public String key;
}
