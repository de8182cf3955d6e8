/*
 * Record of whether a named tag was shown, and its date.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class SaveFastFilterRed implements Serializable {
    public boolean isShown;// 是否呈现出来

    public String date;// 标记日期

    public String name;// 特殊标签名
}
