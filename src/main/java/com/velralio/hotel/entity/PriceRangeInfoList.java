/*
 * Pairs a list of DestData with a list of PriceRangeData; both start null, so the getters return
 * null until a setter runs, and the setters keep the caller's list itself, so later changes to it
 * show here.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceRangeInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<DestData> destData = null;
    private ArrayList<PriceRangeData> priceRange = null;

    public ArrayList<DestData> getDestData() {
        return destData;
    }

    public void setDestData(ArrayList<DestData> destData) {
        this.destData = destData;
    }

    public ArrayList<PriceRangeData> getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(ArrayList<PriceRangeData> priceRange) {
        this.priceRange = priceRange;
    }
}
