/*
 * Holds a list of description strings for a received bonus; the setter keeps the given list
 * reference, so later changes to that list show through.
 */
package com.velralio.hotel.entity;

import java.util.List;
import java.io.Serializable;
import java.util.List;

public class GetBonusForEnhanceCouponResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<String> recieveSuccessDes;

    public List<String> getRecieveSuccessDes() {
        return recieveSuccessDes;
    }

    public void setRecieveSuccessDes(List<String> recieveSuccessDes) {
        this.recieveSuccessDes = recieveSuccessDes;
    }
}
