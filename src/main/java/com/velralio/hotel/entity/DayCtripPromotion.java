/*
 * Serializable record that pairs one date String with the promotion list for that date, with
 * getters and setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The Ctrip promotions that apply to one night of the stay.
 */
public class DayCtripPromotion implements Serializable {
    private static final long serialVersionUID = 1L;
    private String date;
    /**
     * The setter stores the list it receives, so changes to that list show here.
     */
    private List<CtripPromotion> ctripPromotions;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<CtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public void setCtripPromotions(List<CtripPromotion> ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }
}
