/*
 * Carries a list of integer entitlement type codes, readable by getter only and null when never
 * filled.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class EntitleErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Integer> entitlementType;

    public List<Integer> getEntitlementType() {
        return entitlementType;
    }
}
