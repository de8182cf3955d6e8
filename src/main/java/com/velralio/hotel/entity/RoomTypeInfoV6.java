/*
 * Holds one room type of a hotel listing as an expandable list row, with most fields plain data
 * filled through setters. Attributes such as area, bed and window sit in additionList as
 * key/content entries; the lookup methods search that list by key, and getNeedShowRoomInfos joins
 * the displayable ones. As an expandable item, its child rows come from products when that list is
 * non-empty, otherwise from the base class, and setSubItems writes to both. Price helpers read a
 * null BigDecimal as zero.
 */
package com.velralio.hotel.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter reads getItemType, getLevel and getSubItems; the rest are plain accessors plus key
 * lookups over additionList.
 */
public class RoomTypeInfoV6 extends AbstractExpandableItem implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String coverImg;
    private String loginDes;
    private List<String> imgList;
    private List<String> smallImgs;
    private List<TagInfoV6> tags;
    /**
     * Numeric type code paired with typeDesc; nothing in this class interprets it.
     */
    private int type;
    private String typeDesc;
    private BigDecimal price;
    private BigDecimal subPrice;
    private int breakfastNum;
    /**
     * Key/content entries that getRoomArea, getRoomBedType, getRoomDetailContent, getWindow and
     * getOther search by the keys "area", "bed", "window" and "other".
     */
    private List<RoomAdditionInfoV6> additionList;
    private BigDecimal rebateTotal;
    private String currency;
    private BigDecimal originalPrice;
    private BigDecimal totalTaxPrice;//房间含税总价

    private int breType;//早餐类型枚举

    private boolean visible;//指定国际房单显示状态 默认是false 隐藏的

    /**
     * additionInfoList is separate from additionList, and none of the key lookups read it.
     */
    public List<RoomAdditionInfo> getAdditionInfoList() {
        return additionInfoList;
    }

    public void setAdditionInfoList(List<RoomAdditionInfo> additionInfoList) {
        this.additionInfoList = additionInfoList;
    }

    private List<RoomAdditionInfo> additionInfoList;

    public BigDecimal getTotalTaxPrice() {
        return totalTaxPrice;
    }

    public void setTotalTaxPrice(BigDecimal totalTaxPrice) {
        this.totalTaxPrice = totalTaxPrice;
    }

    public boolean isVirtualRoom() {
        return virtualRoom;
    }

    public void setVirtualRoom(boolean virtualRoom) {
        this.virtualRoom = virtualRoom;
    }

    private boolean virtualRoom;//是否搜出来是虚拟房型

    /**
     * Builds a new list each call in the fixed order area, bed type, window, keeping only values
     * that pass isRequirement; for example area "30", bed "无" and window "" give ["30"].
     */
    public ArrayList<String> getNeedShowRoomInfos() {
        ArrayList<String> roomInfos = new ArrayList<>();
        String roomArea = getRoomArea();
        if (isRequirement(roomArea))
            roomInfos.add(roomArea);
        String bedType = getRoomBedType();
        if (isRequirement(bedType))
            roomInfos.add(bedType);
        String window = getWindow();
        if (isRequirement(window))
            roomInfos.add(window);
        return roomInfos;
    }


    /**
     * Rejects anything HotelUtils.isEmptyValue treats as empty and the exact strings "无" and "未知";
     * the match uses equals, so a padded " 无" still passes.
     */
    private boolean isRequirement(String value) {
        if (HotelUtils.isEmptyValue(value))
            return false;
        return !"无".equals(value) && !"未知".equals(value);
    }

    /**
     * longValue drops the fraction toward zero, so 199.99 gives 199; null gives 0.
     */
    public long getSubPriceToLong() {
        return subPrice == null ? 0 : subPrice.longValue();
    }

    /**
     * Converting to double can lose precision for long decimal values; null gives 0.
     */
    public double getSubPriceToDouble() {
        return subPrice == null ? 0 : subPrice.doubleValue();
    }

    /**
     * Same truncation as getSubPriceToLong but on price: 88.50 gives 88, null gives 0.
     */
    public long getPriceToLong() {
        return price == null ? 0 : price.longValue();
    }

    public double getPriceDouble() {
        return price == null ? 0 : price.doubleValue();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<TagInfoV6> getTags() {
        return tags;
    }

    public void setTags(List<TagInfoV6> tags) {
        this.tags = tags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(BigDecimal subPrice) {
        this.subPrice = subPrice;
    }

    public int getBreakfastNum() {
        return breakfastNum;
    }

    public void setBreakfastNum(int breakfastNum) {
        this.breakfastNum = breakfastNum;
    }

    public List<RoomAdditionInfoV6> getAdditionList() {
        return additionList;
    }

    public void setAdditionList(List<RoomAdditionInfoV6> additionList) {
        this.additionList = additionList;
    }

    public BigDecimal getRebateTotal() {
        return rebateTotal;
    }

    public void setRebateTotal(BigDecimal rebateTotal) {
        this.rebateTotal = rebateTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getBreType() {
        return breType;
    }

    public void setBreType(int breType) {
        this.breType = breType;
    }

    public boolean isNeedDrawPrice() {
        return needDrawPrice;
    }

    public void setNeedDrawPrice(boolean needDrawPrice) {
        this.needDrawPrice = needDrawPrice;
    }

    /**
     * Starts as false until setNeedDrawPrice is called, as with every boolean field here.
     */
    private boolean needDrawPrice;//是否需要绘制价格 默认不绘制价格

    private boolean available;//是否可以预定

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * minNRate is kept as a String, so no number parsing happens in this class.
     */
    public String getMinNRate() {
        return minNRate;
    }

    public void setMinNRate(String minNRate) {
        this.minNRate = minNRate;
    }

    public String getLoginDes() {
        return loginDes;
    }

    public void setLoginDes(String loginDes) {
        this.loginDes = loginDes;
    }

    private String minNRate;//最低N币返还

    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns the content of the first non-null entry keyed "area", as is; a null or empty list,
     * or no such key, gives "".
     */
    public String getRoomArea() {// 面积
        if (additionList == null || additionList.size() == 0) {
            return "";
        } else {
            for (RoomAdditionInfoV6 additionInfoV6 : additionList) {
                if (additionInfoV6 != null && "area".equals(additionInfoV6.getKey())) {
                    return additionInfoV6.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Same first-match search as getRoomArea, for the key "bed".
     */
    public String getRoomBedType() {// 床类型
        if (additionList == null || additionList.size() == 0) {
            return "";
        } else {
            for (RoomAdditionInfoV6 additionInfoV6 : additionList) {
                if (additionInfoV6 != null && "bed".equals(additionInfoV6.getKey())) {
                    return additionInfoV6.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Reads the same "bed" entry as getRoomBedType but returns its detail content instead of its
     * content, so both describe one entry.
     */
    public String getRoomDetailContent() {
        if (additionList == null || additionList.size() == 0) {
            return "";
        } else {
            for (RoomAdditionInfoV6 additionInfoV6 : additionList) {
                if (additionInfoV6 != null && "bed".equals(additionInfoV6.getKey())) {
                    return additionInfoV6.getDetailContent();
                }
            }
        }
        return "";
    }

    /**
     * Same first-match search as getRoomArea, for the key "window".
     */
    public String getWindow() {// 窗户
        if (additionList == null || additionList.size() == 0) {
            return "";
        } else {
            for (RoomAdditionInfoV6 additionInfoV6 : additionList) {
                if (additionInfoV6 != null && "window".equals(additionInfoV6.getKey())) {
                    return additionInfoV6.getContent();
                }
            }
        }
        return "";
    }

    public double getOriginalPriceDouble() {
        return originalPrice == null ? 0 : originalPrice.doubleValue();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 判断是否含有限购体验产品
     */
    public boolean isHasXianGouTag() {
        // Stops at the first tag whose id is 8; a null or empty tag list gives false.
        boolean isLimitTag = false;
        if (tags != null && !tags.isEmpty()) {
            for (TagInfoV6 tagInfo : tags) {
                if (tagInfo.getId() == 8) {
                    isLimitTag = true;
                    break;
                }
            }
        }
        return isLimitTag;
    }

    /**
     * mId is stored apart from id; neither is derived from the other here.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    private String mId;

    public List<String> getSmallImgs() {
        return smallImgs;
    }

    public void setSmallImgs(List<String> smallImgs) {
        this.smallImgs = smallImgs;
    }

    public HighDiscountItem getHighestDiscount() {
        return highestDiscount;
    }

    public void setHighestDiscount(HighDiscountItem highestDiscount) {
        this.highestDiscount = highestDiscount;
    }

    private HighDiscountItem highestDiscount;

    /**
     * 在售产品
     */
    private List<HotelProductInfoV6Rp> products;

    /**
     * 总在售产品数
     */
    private int rpTotal;

    public List<HotelProductInfoV6Rp> getProducts() {
        return products;
    }

    public void setProducts(List<HotelProductInfoV6Rp> products) {
        this.products = products;
    }

    public int getRpTotal() {
        return rpTotal;
    }

    public void setRpTotal(int rpTotal) {
        this.rpTotal = rpTotal;
    }

    public String getAreaAdvantage() {
        return areaAdvantage;
    }

    public void setAreaAdvantage(String areaAdvantage) {
        this.areaAdvantage = areaAdvantage;
    }

    private String areaAdvantage;

    /**
     * Finds the "other" entry with the same first-match rule; getNeedShowRoomInfos does not
     * include this value.
     */
    public String getOther() {
        if (additionList == null || additionList.size() == 0) {
            return "";
        } else {
            for (RoomAdditionInfoV6 additionInfoV6 : additionList) {
                if (additionInfoV6 != null && "other".equals(additionInfoV6.getKey())) {
                    return additionInfoV6.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Non-empty products take precedence; with null or empty products the base class's sub-item
     * list is returned.
     */
    @Override
    public List getSubItems() {
        if (products != null && products.size() > 0) {
            return products;
        } else {
            return super.getSubItems();
        }
    }

    /**
     * Every list reaches the base class, but products is replaced only by a non-empty list, so
     * passing null or an empty list leaves the old products, and getSubItems keeps returning them.
     */
    @Override
    public void setSubItems(List subItems) {
        super.setSubItems(subItems);
        if (subItems != null && subItems.size() > 0) {
            this.products = subItems;
        }
    }


    /**
     * Fixed at 0, so every room type reports the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Fixed at 0, placing each room type at the top level of the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Position value set from outside; this class never changes it on its own.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<OperationListImagePositionComponent> getOperationComponents() {
        return operationComponents;
    }

    public void setOperationComponents(List<OperationListImagePositionComponent> operationComponents) {
        this.operationComponents = operationComponents;
    }

    private List<OperationListImagePositionComponent> operationComponents;

}
