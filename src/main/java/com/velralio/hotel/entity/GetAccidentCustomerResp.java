package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetAccidentCustomerResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Object> insureds;

    public List<Object> getInsureds() {
        return insureds;
    }
}
