/*
 * Serializable response model that groups the promotion-related parts of a room-night product:
 * insurance offers, added products and member rights, mileage data, two selected tip strings,
 * shown promotion types, a discount card and a pass-through map. Apart from
 * additionMemberRightInfo, which also has a setter, the private fields are read through getters
 * only, and advantageReminders is a public field used without an accessor. Lists, maps and nested
 * objects come back as the stored references, so a caller that edits them changes this response
 * for every other holder. Unset object fields read as null and autoApplyCashback as false.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductPromotionInRoomNightResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<AdvantageReminder> advantageReminders;
    private AccidentInsurance accidentInsurance;
    private AdditionMemberRightInfo additionMemberRightInfo;
    private List<AdditionProductItem> additionProducts;
    private GivingMileage giveMileage;
    /**
     * Kept as one String rather than a list, so any structure inside it is left for the reader to
     * parse.
     */
    private String groupProductUsePromotions;
    private List<Insurance> insurances;
    private MileagePromotionDetail mileagePromotionDetail;
    /**
     * Values are typed Object; each reader must cast an entry to the type it expects, and a wrong
     * cast fails with ClassCastException at that reader.
     */
    private Map<String,Object> passthroughInfo;
    private PersonalizedDetainType personalizedDetainType;
    private String selectedFanxianTips;
    private String selectedLijianTips;
    private List<ShowPromotionType> showPromotionTypeList;
    private WeChatDiscountCard weChatDiscountCard;
    /**
     * Primitive boolean, so an absent value cannot be told apart from an explicit false.
     */
    private boolean autoApplyCashback;

    public AccidentInsurance getAccidentInsurance() {
        return accidentInsurance;
    }

    public AdditionMemberRightInfo getAdditionMemberRightInfo() {
        return additionMemberRightInfo;
    }

    /**
     * The one setter in the class; it replaces the reference wholesale and accepts null.
     */
    public void setAdditionMemberRightInfo(AdditionMemberRightInfo additionMemberRightInfo) {
        this.additionMemberRightInfo = additionMemberRightInfo;
    }

    public List<AdditionProductItem> getAdditionProducts() {
        return additionProducts;
    }

    public GivingMileage getGiveMileage() {
        return giveMileage;
    }

    public String getGroupProductUsePromotions() {
        return groupProductUsePromotions;
    }

    public List<Insurance> getInsurances() {
        return insurances;
    }

    public MileagePromotionDetail getMileagePromotionDetail() {
        return mileagePromotionDetail;
    }

    public Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public PersonalizedDetainType getPersonalizedDetainType() {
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
