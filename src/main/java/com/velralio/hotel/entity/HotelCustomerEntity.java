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
        // Cached on the first call, so later changes to certificates are not picked up.
        if (customerFistCertificate == null) {
            customerFistCertificate = certificates != null && !certificates.isEmpty() ? certificates.get(0) : new Certificate();
        }
        return customerFistCertificate;
    }

    public void setCustomerCertificate(HotelCustomerEntity customerCertificate) {
        this.customerCertificate = customerCertificate;
    }

    /** Gives the guest customer one certificate: idNumber (as sent, encrypted), idType (none: 0), certificateName (the type's name). */
    public void setCustomerCertificate(HotelCustomerEntity customer, String idNumber, String idType, String certificateName) {
        // All writes go to the customer argument. This object changes only when it is itself
        // passed as customer.
        Certificate certificate = new Certificate();
        certificate.idNumber = idNumber;
        // Null or "" gives 0, and "2" gives 2. A non-numeric idType such as "A1" throws
        // NumberFormatException.
        certificate.idType = idType == null || idType.length() == 0 ? 0 : Integer.parseInt(idType);
        certificate.certificateName = certificateName;
        // A mutable copy, so later add calls work; singletonList alone rejects them.
        customer.certificates = new java.util.ArrayList<Certificate>(java.util.Collections.singletonList(certificate));
        customer.customerFistCertificate = certificate;
    }
}
