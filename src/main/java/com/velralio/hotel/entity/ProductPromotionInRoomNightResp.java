package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class ProductPromotionInRoomNightResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public String advantageReminders;
    private String accidentInsurance;
    private String additionMemberRightInfo;
    private String additionProducts;
    private String giveMileage;
    private String groupProductUsePromotions;
    private String insurances;
    private MileagePromotionDetail mileagePromotionDetail;
    private String passthroughInfo;
    private int personalizedDetainType;
    private String selectedFanxianTips;
    private String selectedLijianTips;
    private List<ShowPromotionType> showPromotionTypeList;
    private WeChatDiscountCard weChatDiscountCard;
    private boolean autoApplyCashback;

    public String getAccidentInsurance() {
        return accidentInsurance;
    }

    public String getAdditionMemberRightInfo() {
        return additionMemberRightInfo;
    }

    public void setAdditionMemberRightInfo(String additionMemberRightInfo) {
        this.additionMemberRightInfo = additionMemberRightInfo;
    }

    public String getAdditionProducts() {
        return additionProducts;
    }

    public String getGiveMileage() {
        return giveMileage;
    }

    public String getGroupProductUsePromotions() {
        return groupProductUsePromotions;
    }

    public String getInsurances() {
        return insurances;
    }

    public MileagePromotionDetail getMileagePromotionDetail() {
        return mileagePromotionDetail;
    }

    public String getPassthroughInfo() {
        return passthroughInfo;
    }

    public int getPersonalizedDetainType() {
        return personalizedDetainType;
    }

    public String getSelectedFanxianTips() {
        return selectedFanxianTips;
    }

    public String getSelectedLijianTips() {
        return selectedLijianTips;
    }

    public List<ShowPromotionType> getShowPromotionTypeList() {
        return showPromotionTypeList;
    }

    public WeChatDiscountCard getWeChatDiscountCard() {
        return weChatDiscountCard;
    }

    public boolean isAutoApplyCashback() {
        return autoApplyCashback;
    }
}
