package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class GetProductPromotionInRoomNightReq implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean accidentInsurance;
    private AdditionInfo additionInfo;
    private CommonPromotion commonPromotion;
    private long controlTag;
    private String hotelCityId;
    private String hotelCityName;
    private InterParam interParam;
    private String memberGradeId;
    private MileageOffsetDetails mileageOffsetDetails;
    private boolean needInsurance;
    private Map<String,Object> passthroughInfo;
    private int roomNum;
    private String roomTicketRightId;
    private boolean selectFreeRoom;
    private List<ShowPromotionType> showPromotionTypeList;
    private List<Object> tcHotelGiftBagList;
    private BigDecimal vouchMoneyRMB;

    public void setAccidentInsurance(boolean accidentInsurance) {
        this.accidentInsurance = accidentInsurance;
    }

    public void setAdditionInfo(AdditionInfo additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setCommonPromotion(CommonPromotion commonPromotion) {
        this.commonPromotion = commonPromotion;
    }

    public void setControlTag(long controlTag) {
        this.controlTag = controlTag;
    }

    public void setHotelCityId(String hotelCityId) {
        this.hotelCityId = hotelCityId;
    }

    public void setHotelCityName(String hotelCityName) {
        this.hotelCityName = hotelCityName;
    }

    public void setInterParam(InterParam interParam) {
        this.interParam = interParam;
    }

    public void setMemberGradeId(String memberGradeId) {
        this.memberGradeId = memberGradeId;
    }

    public void setMileageOffsetDetails(MileageOffsetDetails mileageOffsetDetails) {
        this.mileageOffsetDetails = mileageOffsetDetails;
    }

    public void setNeedInsurance(boolean needInsurance) {
        this.needInsurance = needInsurance;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setRoomTicketRightId(String roomTicketRightId) {
        this.roomTicketRightId = roomTicketRightId;
    }

    public void setSelectFreeRoom(boolean selectFreeRoom) {
        this.selectFreeRoom = selectFreeRoom;
    }

    public void setShowPromotionTypeList(List<ShowPromotionType> showPromotionTypeList) {
        this.showPromotionTypeList = showPromotionTypeList;
    }

    public void setTcHotelGiftBagList(List<Object> tcHotelGiftBagList) {
        this.tcHotelGiftBagList = tcHotelGiftBagList;
    }

    public void setVouchMoneyRMB(BigDecimal vouchMoneyRMB) {
        this.vouchMoneyRMB = vouchMoneyRMB;
    }
}
