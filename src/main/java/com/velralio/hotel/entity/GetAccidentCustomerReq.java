/*
 * Request holding one int type, write-only here and 0 when never set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetAccidentCustomerReq implements Serializable {

    private static final long serialVersionUID = 1L;
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
