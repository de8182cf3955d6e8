package com.velralio.hotel.utils;

import com.velralio.hotel.entity.Instance;
import java.io.Serializable;

public class EVerify {


    public static Instance getInstance() {
        return null;
        // BODY
    }

    public static class IValidateCallback implements Serializable {
    }
}
