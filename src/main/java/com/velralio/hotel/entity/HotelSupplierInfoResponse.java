/*
 * Wraps a public list of supplier entries, which stays null when nothing sets it.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelSupplierInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<SupplierInfo> supplier;
}
