/*
 * Serializable rate plan model holding a bed type, a main title and subtitles, a cancel rule,
 * flash sale data, recommendation info, an attached pack, operation image components and two
 * TagInfoV6 lists. Only flashSaleInfo can be changed after construction; every other field is
 * read-only here.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class RatePlanInfoV6 implements Serializable {

    private static final long serialVersionUID = 1L;
    private String bedType;
    private String breName;
    private CancelRuleVisualization cancelRule;
    private FlashSaleInfo flashSaleInfo;
    /**
     * Primitive boolean exposed through getHourRoom; it reads false when unset.
     */
    private boolean hourRoom;
    private String mainTitle;
    private List<OperationListImagePositionComponent> operationComponents;
    /**
     * tags and otherTags are separate TagInfoV6 lists, and each may be null independently of the
     * other.
     */
    private List<TagInfoV6> otherTags;
    private RecInfo recInfo;
    private AttachRpPackInfo rpPack;
    private String specialWindowTip;
    private List<String> subTitle;
    private List<TagInfoV6> tags;

    public String getBedType() {
        return bedType;
    }

    public String getBreName() {
        return breName;
    }

    public CancelRuleVisualization getCancelRule() {
        return cancelRule;
    }

    public FlashSaleInfo getFlashSaleInfo() {
        return flashSaleInfo;
    }

    /**
     * Lets a caller replace the flash sale data, or clear it by passing null.
     */
    public void setFlashSaleInfo(FlashSaleInfo flashSaleInfo) {
        this.flashSaleInfo = flashSaleInfo;
    }

    public boolean getHourRoom() {
        return hourRoom;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public List<OperationListImagePositionComponent> getOperationComponents() {
        return operationComponents;
    }

    public List<TagInfoV6> getOtherTags() {
        return otherTags;
    }

    public RecInfo getRecInfo() {
        return recInfo;
    }

    public AttachRpPackInfo getRpPack() {
        return rpPack;
    }

    public String getSpecialWindowTip() {
        return specialWindowTip;
    }

    public List<String> getSubTitle() {
        return subTitle;
    }

    public List<TagInfoV6> getTags() {
        return tags;
    }
}
