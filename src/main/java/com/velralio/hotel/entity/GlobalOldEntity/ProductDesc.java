/*
 * One description line of a room product: a display name, a value, and a string flag for whether a
 * link is shown.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

public class ProductDesc implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 高端房型(雪怪时使用)
     */
    public String showName;
    /**
     * 客满赔偿
     */
    public String showValue;
    /**
     * 是否显示链接 0：不显示；1：显示
     */
    public String showUrl;
}
