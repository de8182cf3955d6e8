package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelProductInfoV6 implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Object> additionList;
    private String advantage;
    private List<Object> dayPrices;
    private String flags;
    private String hourInfo;
    private String lastMinDes;
    private int minStocks;
    private String mroomId;
    private boolean name;
    private String newCancelDesc;
    private int newCancelType;
    private Price price;
    private String productId;
    private String rebateAllDouble;
    private String rebateSum;
    private int rebateTotal;
    private String rebateTotalDouble;
    private int recType;
    private String resaleTips;
    private String roomArea;
    private int roomBedType;
    private RoomGroupInfo roomGroupInfo;
    private String roomId;
    private String rpInfo;
    private String show;
    private int showTotal;
    private String srcRp;
    private String structureName;
    private String subtitle;
    private boolean supplierName;
    private String tempRoomName;
    private String tips;
    private String window;
    private boolean available;
    private boolean packageCancelInsurance;
    private boolean packagePriceClaim;
    private boolean prepayRoom;
    private boolean roomAvailable;

    public List<Object> getAdditionList() {
        return additionList;
    }

    public String getAdvantage() {
        return advantage;
    }

    public List<Object> getDayPrices() {
        return dayPrices;
    }

    public String getFlags() {
        return flags;
    }

    public String getHourInfo() {
        return hourInfo;
    }

    public String getLastMinDes() {
        return lastMinDes;
    }

    public int getMinStocks() {
        return minStocks;
    }

    public String getMroomId() {
        return mroomId;
    }

    public boolean getName() {
        return name;
    }

    public String getNewCancelDesc() {
        return newCancelDesc;
    }

    public int getNewCancelType() {
        return newCancelType;
    }

    public Price getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getRebateAllDouble() {
        return rebateAllDouble;
    }

    public String getRebateSum() {
        return rebateSum;
    }

    public int getRebateTotal() {
        return rebateTotal;
    }

    public String getRebateTotalDouble() {
        return rebateTotalDouble;
    }

    public int getRecType() {
        return recType;
    }

    public String getResaleTips() {
        return resaleTips;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public int getRoomBedType() {
        return roomBedType;
    }

    public RoomGroupInfo getRoomGroupInfo() {
        return roomGroupInfo;
    }

    public void setRoomGroupInfo(RoomGroupInfo roomGroupInfo) {
        this.roomGroupInfo = roomGroupInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRpInfo() {
        return rpInfo;
    }

    public String getShow() {
        return show;
    }

    public int getShowTotal() {
        return showTotal;
    }

    public String getSrcRp() {
        return srcRp;
    }

    public String getStructureName() {
        return structureName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getSupplierName() {
        return supplierName;
    }

    public String getTempRoomName() {
        return tempRoomName;
    }

    public void setTempRoomName(String tempRoomName) {
        this.tempRoomName = tempRoomName;
    }

    public String getTips() {
        return tips;
    }

    public String getWindow() {
        return window;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isPackageCancelInsurance() {
        return packageCancelInsurance;
    }

    public boolean isPackagePriceClaim() {
        return packagePriceClaim;
    }

    public boolean isPrepayRoom() {
        return prepayRoom;
    }

    public boolean isRoomAvailable() {
        return roomAvailable;
    }

    public boolean getTheStateFromTheFlags(int arg0) {
        return false;
        // BODY
    }

    public String parseFlags() {
        return null;
        // BODY
    }

    public static class BedType implements Serializable {
    }

    public static class Price implements Serializable {
    }
}
