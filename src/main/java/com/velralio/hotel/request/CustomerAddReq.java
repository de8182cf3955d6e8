package com.velralio.hotel.request;

import java.io.Serializable;

public class CustomerAddReq implements Serializable {

    private static final long serialVersionUID = 1L;
    public String certificates;
    public String firstName;
    public String fullName;
    public String lastName;
}
