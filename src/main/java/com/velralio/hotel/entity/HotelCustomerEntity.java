package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelCustomerEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int customerId;
    public String email;
    public String firstName;
    public String fullName;
    public boolean isShow;
    public String lastName;
    public String phoneNo;
    private Certificate customerFistCertificate;
    private HotelCustomerEntity customerCertificate;

    public Certificate getCustomerFistCertificate() {
        return customerFistCertificate;
    }

    public void setCustomerCertificate(HotelCustomerEntity customerCertificate) {
        this.customerCertificate = customerCertificate;
    }

    public void setCustomerCertificate(HotelCustomerEntity arg0, String arg1, String arg2, String arg3) {
        // BODY
    }
}
