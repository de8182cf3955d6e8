package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelCustomerEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String customerId;
    public String email;
    public String firstName;
    public String fullName;
    public String isShow;
    public String lastName;
    public String phoneNo;
    private String customerFistCertificate;
    private HotelCustomerEntity customerCertificate;

    public String getCustomerFistCertificate() {
        return customerFistCertificate;
    }

    public void setCustomerCertificate(HotelCustomerEntity customerCertificate) {
        this.customerCertificate = customerCertificate;
    }
}
