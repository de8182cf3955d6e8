package com.velralio.hotel.entity;

import java.io.Serializable;

public class InternationalInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private BedInfo bedInfo;
    private String regionBelong;
    private RoomPerson roomPerson;
    private OtaSupplierInfo supplier;
    private double taxesAndServiceCharges;
    private double taxesAndServiceChargesRMB;
    private String timeZone;

    public void setBedInfo(BedInfo bedInfo) {
        this.bedInfo = bedInfo;
    }

    public void setRegionBelong(String regionBelong) {
        this.regionBelong = regionBelong;
    }

    public void setRoomPerson(RoomPerson roomPerson) {
        this.roomPerson = roomPerson;
    }

    public void setSupplier(OtaSupplierInfo supplier) {
        this.supplier = supplier;
    }

    public void setTaxesAndServiceCharges(double taxesAndServiceCharges) {
        this.taxesAndServiceCharges = taxesAndServiceCharges;
    }

    public void setTaxesAndServiceChargesRMB(double taxesAndServiceChargesRMB) {
        this.taxesAndServiceChargesRMB = taxesAndServiceChargesRMB;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
