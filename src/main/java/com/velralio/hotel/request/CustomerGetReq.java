package com.velralio.hotel.request;

import java.io.Serializable;

public class CustomerGetReq implements Serializable {

    private static final long serialVersionUID = 1L;
    public int customerType;
    public int pageIndex;
    public int pageSize;
}
