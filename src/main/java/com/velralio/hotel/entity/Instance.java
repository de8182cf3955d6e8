package com.velralio.hotel.entity;

import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.utils.EVerify;
import java.io.Serializable;

public class Instance implements Serializable {

    private static final long serialVersionUID = 1L;

    public void init(HotelOrderActivity arg0, EVerify.IValidateCallback arg1) {
        // BODY
    }

    public void reset2() {
        // BODY
    }

    public boolean showFailure(int arg0, int[] arg1) {
        return false;
        // BODY
    }
}
