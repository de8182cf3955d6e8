package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class RatePlanInfoV6 implements Serializable {

    private static final long serialVersionUID = 1L;
    private int bedType;
    private String breName;
    private String cancelRule;
    private FlashSaleInfo flashSaleInfo;
    private boolean hourRoom;
    private boolean mainTitle;
    private List<OperationListImagePositionComponent> operationComponents;
    private String otherTags;
    private RecInfo recInfo;
    private String rpPack;
    private String specialWindowTip;
    private List<String> subTitle;
    private String tags;

    public int getBedType() {
        return bedType;
    }

    public String getBreName() {
        return breName;
    }

    public String getCancelRule() {
        return cancelRule;
    }

    public FlashSaleInfo getFlashSaleInfo() {
        return flashSaleInfo;
    }

    public boolean getHourRoom() {
        return hourRoom;
    }

    public boolean getMainTitle() {
        return mainTitle;
    }

    public List<OperationListImagePositionComponent> getOperationComponents() {
        return operationComponents;
    }

    public String getOtherTags() {
        return otherTags;
    }

    public RecInfo getRecInfo() {
        return recInfo;
    }

    public String getRpPack() {
        return rpPack;
    }

    public String getSpecialWindowTip() {
        return specialWindowTip;
    }

    public List<String> getSubTitle() {
        return subTitle;
    }

    public String getTags() {
        return tags;
    }
}
