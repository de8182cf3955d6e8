/*
 * Holds one rate-plan product under a room type: nightly prices, rebates in both BigDecimal and
 * double form, cancellation texts and codes, tips, a long bit-flag word, and nested room-group,
 * rate-plan, hour-room and subtitle objects. Most fields have getters only, so their values are
 * filled from outside the Java API, for example by a deserializer writing fields. Only index,
 * mroomId, roomGroupInfo and tempRoomName have setters. Flag bits are read through
 * getTheStateFromTheFlags, which hands the word to HotelUtilsDetailsTrans.hasFlag. getItemType
 * returns a fixed code so a BaseRecyclerViewAdapterHelper multi-type adapter can pick this row's
 * layout.
 */
package com.velralio.hotel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HotelProductInfoV6Rp implements Serializable, MultiItemEntity {

    /**
     * A fixed version id keeps Java serialization of stored or passed instances working across
     * compatible field changes; a changed id makes old serialized forms fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private List<RoomAdditionInfoV6> additionList;
    private List<ProductDayPriceInfo> dayPrices;
    /**
     * Bit set in one long, where bit n is tested by getTheStateFromTheFlags(n). For flags = 5
     * (binary 101), bits 0 and 2 are set and bit 1 is clear.
     */
    private long flags;
    private HourRoomInfo hourInfo;
    private int index;
    private String lastMinDes;
    private String minPricetDes;
    private int minCheckInRooms;
    private int minStocks;
    private String mroomId;
    private String name;
    private List<String> newCancelDesc;
    private List<Integer> newCancelType;
    private Price price;
    private String productId;
    /**
     * The double and BigDecimal rebate fields are independent, and nothing here derives one from
     * another, so a writer must fill each form that readers use.
     */
    private double rebateAllDouble;
    private BigDecimal rebateSum;
    private BigDecimal rebateTotal;
    private double rebateTotalDouble;
    private String resaleTips;
    private String roomArea;
    private String roomBedType;
    private RoomGroupInfo roomGroupInfo;
    private String roomId;
    private String roomTypeName;
    private String rpId;
    private RatePlanInfo ratePlanInfo;
    private RatePlanInfoV6 rpInfo;
    private List<PromotionSummaryShow> show;
    private int showTotal;
    /**
     * Points to another product of the same class; Java serialization follows this reference, so
     * serializing this object also writes the referenced product and whatever it links to.
     */
    private HotelProductInfoV6Rp srcRp;
    private String structureName;
    private ProductSubtitleInfo subtitle;
    private String supplierName;
    private String tempRoomName;
    private String tips;
    private List<RoomTips> tipsList;
    private boolean packageCancelInsurance;
    private boolean packagePriceClaim;
    private boolean prepayRoom;
    private boolean roomAvailable;

    public List<RoomAdditionInfoV6> getAdditionList() {
        // Like the other list getters, returns the stored list itself, or null when unset, so a
        // caller that edits it changes this product.
        return additionList;
    }

    public List<ProductDayPriceInfo> getDayPrices() {
        return dayPrices;
    }

    public long getFlags() {
        return flags;
    }

    public HourRoomInfo getHourInfo() {
        return hourInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLastMinDes() {
        return lastMinDes;
    }

    public String getMinPricetDes() {
        return minPricetDes;
    }

    /** The fewest rooms an order of this product takes (Room.MinCheckInRooms). */
    public int getMinCheckInRooms() {
        return minCheckInRooms;
    }

    public int getMinStocks() {
        return minStocks;
    }

    public String getMroomId() {
        return mroomId;
    }

    public void setMroomId(String mroomId) {
        this.mroomId = mroomId;
    }

    public String getName() {
        return name;
    }

    public List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public Price getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public double getRebateAllDouble() {
        return rebateAllDouble;
    }

    public BigDecimal getRebateSum() {
        return rebateSum;
    }

    public BigDecimal getRebateTotal() {
        return rebateTotal;
    }

    public double getRebateTotalDouble() {
        return rebateTotalDouble;
    }

    public String getResaleTips() {
        return resaleTips;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public String getRoomBedType() {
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

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getRpId() {
        return rpId;
    }

    /** The rate plan as the order page reads it (Room.getRatePlanInfo). */
    public RatePlanInfo getRatePlanInfo() {
        return ratePlanInfo;
    }

    public RatePlanInfoV6 getRpInfo() {
        return rpInfo;
    }

    public List<PromotionSummaryShow> getShow() {
        return show;
    }

    public int getShowTotal() {
        return showTotal;
    }

    public HotelProductInfoV6Rp getSrcRp() {
        return srcRp;
    }

    public String getStructureName() {
        return structureName;
    }

    public ProductSubtitleInfo getSubtitle() {
        return subtitle;
    }

    public String getSupplierName() {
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

    public List<RoomTips> getTipsList() {
        return tipsList;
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

    /** Whether the given bit (0 = lowest) of the product's flags is set: 0 guarantee, 2 resale, 19 booking logo, 20 lowest price, 23 past arrival time. */
    public boolean getTheStateFromTheFlags(int bit) {
        // The whole flags word and the bit index go to the helper unchanged, so the answer,
        // including for an index outside 0 to 63, is decided by HotelUtilsDetailsTrans.hasFlag.
        return HotelUtilsDetailsTrans.hasFlag(flags, bit);
    }

    /** The flags as binary digits, highest bit first. */
    public String parseFlags() {
        // Long.toBinaryString drops leading zeros and treats the value as unsigned: 5 gives "101",
        // 0 gives "0", and a value with bit 63 set gives 64 digits. Bit n is therefore at
        // character length-1-n, not at index n.
        return Long.toBinaryString(flags);
    }

    /** Row type in the room list: a rate-plan row under a room type (HotelDetailsAdapterV6 layout type 3). */
    @Override
    public int getItemType() {
        // The code does not depend on any field, so every product shares one layout; it must match
        // the type the adapter registers, or the row cannot be matched to a layout.
        return 3;
    }
}
