/*
 * Serializable rate plan model holding promotion and tag lists, cancel-rule visualization, invoice
 * details, a breakfast name, a bed-type property, pass-through data and several int status or type
 * codes. Most fields are read-only; cancelRuleVisualization, personalizedType and travelIntegral
 * also have setters, while entitlementCloudTags and prePayRulesModel are public fields used
 * without accessors. prePayRulesModel is typed with PrepayRuleInfo from the invoice entity
 * package, so this class depends on that package. Getters return the stored references, so edits
 * to a returned list change this plan.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.PrepayRuleInfo;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RatePlanInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public EntitlementCloudTags entitlementCloudTags;
    public PrepayRuleInfo prePayRulesModel;
    /**
     * appRpLayerPromotionTags and otherTags are separate lists of the same ProductTagInfo type;
     * either may be null on its own, so a reader that needs every tag must null-check and join
     * both.
     */
    private List<ProductTagInfo> appRpLayerPromotionTags;
    private String applicablePeopleTipsB;
    private AttachRpPackInfo attachRpPackInfo;
    private CancelRuleVisualization cancelRuleVisualization;
    /**
     * Primitive int codes such as this one and invoiceType read as 0 when never set, so 0 cannot
     * be told apart from an explicit zero.
     */
    private int dotStatus;
    private int elongIntegralType;
    private List<PromotionDescriptionInfo> excitationText;
    private String goodsUniqId;
    private String heChengRpBedTypeProperty;
    private List<String> heChengSubTitle;
    private String invoiceCopy;
    private int invoiceType;
    private List<ProductTagInfo> otherTags;
    /**
     * Values are Object-typed and need casts by readers; a mismatched type fails with
     * ClassCastException when it is read.
     */
    private Map<String,Object> passthroughInfo;
    private int personalizedType;
    private String productInvoiceMainCustomers;
    /**
     * A single String rather than a list, so any promotions it contains must be parsed by the
     * reader.
     */
    private String productPromotions;
    private List<ELHotelFillAdvanceBooking> promotionSaleText;
    private String ratePlanBreakFastName;
    private int travelIntegral;
    private String unionId;
    /**
     * Primitive booleans: an absent value and an explicit false both read as false.
     */
    private boolean accidentInsurance;
    private boolean useNewCancelRuleDown;

    public List<ProductTagInfo> getAppRpLayerPromotionTags() {
        return appRpLayerPromotionTags;
    }

    public String getApplicablePeopleTipsB() {
        return applicablePeopleTipsB;
    }

    public AttachRpPackInfo getAttachRpPackInfo() {
        return attachRpPackInfo;
    }

    public CancelRuleVisualization getCancelRuleVisualization() {
        return cancelRuleVisualization;
    }

    public void setCancelRuleVisualization(CancelRuleVisualization cancelRuleVisualization) {
        this.cancelRuleVisualization = cancelRuleVisualization;
    }

    public int getDotStatus() {
        return dotStatus;
    }

    public int getElongIntegralType() {
        return elongIntegralType;
    }

    public List<PromotionDescriptionInfo> getExcitationText() {
        return excitationText;
    }

    public String getGoodsUniqId() {
        return goodsUniqId;
    }

    public String getHeChengRpBedTypeProperty() {
        return heChengRpBedTypeProperty;
    }

    public List<String> getHeChengSubTitle() {
        return heChengSubTitle;
    }

    public String getInvoiceCopy() {
        return invoiceCopy;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public List<ProductTagInfo> getOtherTags() {
        return otherTags;
    }

    public Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public int getPersonalizedType() {
        return personalizedType;
    }

    public void setPersonalizedType(int personalizedType) {
        this.personalizedType = personalizedType;
    }

    public String getProductInvoiceMainCustomers() {
        return productInvoiceMainCustomers;
    }

    public String getProductPromotions() {
        return productPromotions;
    }

    public List<ELHotelFillAdvanceBooking> getPromotionSaleText() {
        return promotionSaleText;
    }

    public String getRatePlanBreakFastName() {
        return ratePlanBreakFastName;
    }

    public int getTravelIntegral() {
        return travelIntegral;
    }

    public void setTravelIntegral(int travelIntegral) {
        this.travelIntegral = travelIntegral;
    }

    public String getUnionId() {
        return unionId;
    }

    public boolean isAccidentInsurance() {
        return accidentInsurance;
    }

    public boolean isUseNewCancelRuleDown() {
        return useNewCancelRuleDown;
    }
}
