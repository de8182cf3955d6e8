package com.velralio.hotel.entity;

import java.io.Serializable;

public class ImportantInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean elongPolicy;
    private boolean otherInformation;
    private boolean policyChildren;
    private boolean policyExtracharges;
    private boolean policyHotelPets;
    private boolean policyInternet;
    private boolean policyParking;
    private boolean policyPrepay;

    public boolean getElongPolicy() {
        return elongPolicy;
    }

    public boolean getOtherInformation() {
        return otherInformation;
    }

    public boolean getPolicyChildren() {
        return policyChildren;
    }

    public boolean getPolicyExtracharges() {
        return policyExtracharges;
    }

    public boolean getPolicyHotelPets() {
        return policyHotelPets;
    }

    public boolean getPolicyInternet() {
        return policyInternet;
    }

    public boolean getPolicyParking() {
        return policyParking;
    }

    public boolean getPolicyPrepay() {
        return policyPrepay;
    }
}
