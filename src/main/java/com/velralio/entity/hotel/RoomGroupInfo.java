/*
 * Describes one room group of a hotel: a cover image, a name, a room id, an image list and a list
 * of keyed RoomAdditionInfo entries, which fastjson fills through the annotated accessors. The
 * helper getters scan AdditionInfoList for the first non-null entry with a given Key and return
 * its Content. They return an empty string when the list is null, empty or has no match.
 * @JSONField(serialize = false) keeps these derived values out of the JSON output.
 * getNeedShowRoomInfos chains six of those lookups and passes each result through isRequirement to
 * build the list of room attributes to display.
 */
package com.velralio.entity.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomGroupInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 房型封面图片地址
     */
    private String CoverImageUrl;
    /**
     * 房型名称
     */
    private String Name;
    /**
     * 房型在酒店中的唯一Id
     */
    private String RoomId;
    /**
     * 图片地址列表
     */
    private List<String> ImageList;
    /**
     * 附加信息列表（床型、面积、楼层、网络、餐食信息等）
     */
    private List<RoomAdditionInfo> AdditionInfoList;

    @JSONField(name = "CoverImageUrl")
    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    @JSONField(name = "CoverImageUrl")
    public void setCoverImageUrl(String coverImageUrl) {
        CoverImageUrl = coverImageUrl;
    }

    @JSONField(name = "Name")

    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String name) {
        Name = name;
    }

    @JSONField(name = "RoomId")

    public String getRoomId() {
        return RoomId;
    }

    @JSONField(name = "RoomId")
    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    @JSONField(name = "ImageList")

    public List<String> getImageList() {
        return ImageList;
    }

    @JSONField(name = "ImageList")
    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }

    @JSONField(name = "AdditionInfoList")

    public List<RoomAdditionInfo> getAdditionInfoList() {
        return AdditionInfoList;
    }

    @JSONField(name = "AdditionInfoList")
    public void setAdditionInfoList(List<RoomAdditionInfo> additionInfoList) {
        AdditionInfoList = additionInfoList;
    }

    // ==============辅助方法====================
    /**
     * Description:获得早餐信息
     */
    @JSONField(serialize = false)
    public String getBreakfastInfo() {
        // A null or empty list yields an empty string rather than null, so callers can use the
        // result without a null check; a matching entry whose Content is null still returns null.
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        // Null elements are skipped and the first breakfast entry wins; later entries with the
        // same key are never read.
        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "breakfast".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * 检查是否可以选择大床/双床
     *
     * @return true：支持选择大床/双床；false：仅有大双床或者其他房型
     */
    @JSONField(serialize = false)
    public boolean isRoomBedSelectable() {
        if (AdditionInfoList == null || AdditionInfoList.isEmpty())
            return false;
        for (int i = 0, size = AdditionInfoList.size(); i < size; i++) {
            RoomAdditionInfo info = AdditionInfoList.get(i);
            // Any bed entry whose text contains both 大 and 双 anywhere qualifies, e.g. Content
            // "大/双床" gives true and "大床" gives false; unlike getRoomBedType, a non-matching first
            // bed entry does not stop the scan.
            if (info != null && "bed".equals(info.Key) && !TextUtils.isEmpty(info.Content)
                    && info.Content.contains("大") && info.Content.contains("双")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Description:获得床型信息
     */
    @JSONField(serialize = false)
    public String getRoomBedType() {
        // Same first-match scan as getBreakfastInfo, keyed on bed; getNeedShowRoomInfos places its
        // result second.
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "bed".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得网络信息
     */
    @JSONField(serialize = false)
    public String getNetworkInfo() {
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "network".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得房型面积
     */
    @JSONField(serialize = false)
    public String getRoomArea() {
        // Feeds the first slot of getNeedShowRoomInfos, so an area that passes isRequirement is
        // always listed first.
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "area".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得楼层信息
     */
    @JSONField(serialize = false)
    public String getRoomFloor() {
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "floor".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得窗户信息
     */
    @JSONField(serialize = false)
    public String getWindow() {
        // Called by getNeedShowRoomInfos, which places the window text third, after area and bed
        // type.
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "window".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得可住人数
     */
    @JSONField(serialize = false)
    public String getPersonNum() {
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "personnum".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得其他信息
     */
    @JSONField(serialize = false)
    public String getOther() {
        // Keyed on other; getNeedShowRoomInfos does not call this, so other text never reaches the
        // display list built there.
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if (null != nInfo && "other".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * 选取需要显示的房型配置
     */
    @JSONField(serialize = false)
    public ArrayList<String> getNeedShowRoomInfos() {
        // Insertion order fixes the display order: area, bed type, window, network, floor, then
        // person count; breakfast and other are left out. Each lookup rescans AdditionInfoList.
        // The returned list is new and may be empty but is never null, e.g. a bed entry of 无 is
        // dropped while the remaining attributes still appear in their usual order.
        ArrayList<String> array = new ArrayList<String>();

        String area = getRoomArea();
        if (isRequirement(area)) {
            array.add(area);
        }

        String bedType = getRoomBedType();
        if (isRequirement(bedType)) {
            array.add(bedType);
        }

        String window = getWindow();
        if (isRequirement(window)) {
            array.add(window);
        }

        String network = getNetworkInfo();
        if (isRequirement(network)) {
            array.add(network);
        }

        String floor = getRoomFloor();
        if (isRequirement(floor)) {
            array.add(floor);
        }

        String personNum = getPersonNum();
        if (isRequirement(personNum)) {
            array.add(personNum);
        }

        return array;
    }

    // 检查房型配置是否必备
    private boolean isRequirement(String info) {
        // 无效数据
        if (Utils.isEmptyValue(info)) {
            // A value is shown only if Utils.isEmptyValue returns false for it and it is not
            // exactly one of the placeholder strings 无 or 未知.
            return false;
        }

        // 特殊字符
        if (("无").equals(info) || ("未知").equals(info)) {
            // Both placeholders are compared with equals, so text that merely contains one of
            // them, e.g. "无窗", is not filtered here.
            return false;
        }

        return true;
    }
}
