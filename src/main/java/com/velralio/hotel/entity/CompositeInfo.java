/*
 * Serializable holder of an int product type, which is 0 when absent.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class CompositeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int productType;

    public int getProductType() {
        return productType;
    }
}
