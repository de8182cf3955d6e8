package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class PassengerTemplate implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Object> idCardTypeList;

    public List<Object> getIdCardTypeList() {
        return idCardTypeList;
    }
}
