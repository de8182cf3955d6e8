/*
 * Wraps a list of PriceRangeInfoList entries as one response object; the list is null until set,
 * and the setter keeps the caller's list reference.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceRangeInfoListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<PriceRangeInfoList> priceRangeInfoList;

    public ArrayList<PriceRangeInfoList> getPriceRangeInfoList() {
        return priceRangeInfoList;
    }

    public void setPriceRangeInfoList(ArrayList<PriceRangeInfoList> priceRangeInfoList) {
        this.priceRangeInfoList = priceRangeInfoList;
    }
}
