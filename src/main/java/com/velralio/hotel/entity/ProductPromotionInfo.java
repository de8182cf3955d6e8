/*
 * Read-only serializable promotion entry: an int id, an int type code and a double upper limit,
 * all zero until filled from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductPromotionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private double trueUpperlimit;
    private int type;

    public int getId() {
        return id;
    }

    public double getTrueUpperlimit() {
        return trueUpperlimit;
    }

    public int getType() {
        return type;
    }
}
