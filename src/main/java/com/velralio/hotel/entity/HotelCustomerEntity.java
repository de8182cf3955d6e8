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

    /** The guest's certificates as the member's customer list sends them (customerV2_add sends the same name). */
    public java.util.List<Certificate> certificates;

    /** The first certificate; an empty one when the guest has none (callers read it unchecked). */
    public Certificate getCustomerFistCertificate() {
        if (customerFistCertificate == null) {
            customerFistCertificate = certificates != null && !certificates.isEmpty() ? certificates.get(0) : new Certificate();
        }
        return customerFistCertificate;
    }

    public void setCustomerCertificate(HotelCustomerEntity customerCertificate) {
        this.customerCertificate = customerCertificate;
    }

    /** Gives the guest arg0 one certificate: id number arg1 (as sent, encrypted), id type arg2 (none: 0), type name arg3. */
    public void setCustomerCertificate(HotelCustomerEntity arg0, String arg1, String arg2, String arg3) {
        Certificate certificate = new Certificate();
        certificate.idNumber = arg1;
        certificate.idType = arg2 == null || arg2.length() == 0 ? 0 : Integer.parseInt(arg2);
        certificate.certificateName = arg3;
        arg0.certificates = new java.util.ArrayList<Certificate>(java.util.Collections.singletonList(certificate));
        arg0.customerFistCertificate = certificate;
    }
}
