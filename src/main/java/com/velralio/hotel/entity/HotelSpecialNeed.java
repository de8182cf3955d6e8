/*
 * A titled group of special-request options, each carrying cn and en texts and its own checked
 * state.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelSpecialNeed implements Serializable {

    public static final String desc = "desc";
    private static final long serialVersionUID = 1L;
    public List<HotelSpecailNeedSelect> selects;
    public String title;

    /**
     * Static nested, so an option can be built and serialized without an enclosing
     * HotelSpecialNeed; isChecked is a public mutable field.
     */
    public static class HotelSpecailNeedSelect implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 需求名称 */
        public String cn;
        public String en;
        public boolean isChecked;
    }
}
