/*
 * Hotel policy texts on children, extra charges, pets, internet, parking, prepayment and other
 * information, plus one further policy text, each exposed by a getter only. Any of them is null
 * when absent, so a reader has to handle missing sections.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ImportantInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String elongPolicy;
    private String otherInformation;
    private String policyChildren;
    private String policyExtracharges;
    private String policyHotelPets;
    private String policyInternet;
    private String policyParking;
    private String policyPrepay;

    public String getElongPolicy() {
        return elongPolicy;
    }

    public String getOtherInformation() {
        return otherInformation;
    }

    public String getPolicyChildren() {
        return policyChildren;
    }

    public String getPolicyExtracharges() {
        return policyExtracharges;
    }

    public String getPolicyHotelPets() {
        return policyHotelPets;
    }

    public String getPolicyInternet() {
        return policyInternet;
    }

    public String getPolicyParking() {
        return policyParking;
    }

    public String getPolicyPrepay() {
        return policyPrepay;
    }
}
