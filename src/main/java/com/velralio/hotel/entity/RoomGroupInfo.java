/*
 * Describes one room type as fastjson maps it: names and ids, image lists, tag lists, discount
 * data and a list of key/content addition entries. Most derived getters scan AdditionInfoList for
 * the first entry whose Key equals a fixed string such as breakfast, bed, area or window. They
 * return that entry's Content, or an empty string when the list is null, empty or lacks the key.
 * getNeedShowRoomInfos chains the area, bed and window lookups through isRequirement to build a
 * list of display text. Every derived getter is marked serialize = false, so none of them is
 * written out as a JSON key.
 */
package com.velralio.hotel.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomGroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The same key is set on this field and on both accessors, so the JSON name stays
	 * areaAdvantage whichever member fastjson binds.
	 */
	@JSONField(name = "areaAdvantage")
	private String areaAdvantage;

	private String CoverImageUrl;

	private String Name;

	private String RoomId;

	/**
	 * A second id kept apart from RoomId and exposed through getMroomId and setMroomId under the
	 * JSON key mRoomId.
	 */
	private String mRoomId;

	private List<String> ImageList;

	private List<String> SmallImageList;

	/**
	 * Key/content entries that every lookup getter below scans in list order; the first entry with
	 * a matching key wins, and any later duplicates are ignored, except in isRoomBedSelectable.
	 */
	private List<RoomAdditionInfo> AdditionInfoList;

	private List<RoomTips> TipsList;

	private List<HotelActivityTag> ActivityTags;

	/**
	 * Scanned by isHasXianGouTag for a tag whose id is 8.
	 */
	@JSONField(name = "TagInfos")
	private List<ProductTagInfo> TagInfos;

	@JSONField(name = "highestDiscount")
	private HighDiscountItem highestDiscount;// 最高立减信息

	/**
	 * A plain int, so it reads 0 when the key is absent.
	 */
	private int roomType;
	/**
	 * Starts at -1, so a payload without BreType stays distinct from one that sends 0.
	 */
	private int BreType = -1;
	/**
	 * Kept as the raw string received; nothing in this class parses it as a number.
	 */
	private String minNDiscountRate; // minNDiscountRate 满减

	/**
	 * Same element type as TagInfos but a separate list; isHasXianGouTag does not look at it.
	 */
	@JSONField(name = "appLeftSideTags")
	private List<ProductTagInfo> appLeftSideTags;

	/**
	 * No JSONField here, so the key follows fastjson's default naming from the accessors,
	 * operationComponents.
	 */
	private List<OperationListImagePositionComponent> operationComponents;

	@JSONField(name = "highestDiscount")
	public HighDiscountItem getHighestDiscount() {
		return highestDiscount;
	}

	@JSONField(name = "highestDiscount")
	public void setHighestDiscount(HighDiscountItem highestDiscount) {
		this.highestDiscount = highestDiscount;
	}

	@JSONField(name = "SmallImageList")
	public List<String> getSmallImageList() {
		return SmallImageList;
	}

	@JSONField(name = "SmallImageList")
	public void setSmallImageList(List<String> smallImageList) {
		SmallImageList = smallImageList;
	}

	@JSONField(name = "ActivityTags")
	public List<HotelActivityTag> getActivityTags() {
		return ActivityTags;
	}

	@JSONField(name = "ActivityTags")
	public void setActivityTags(List<HotelActivityTag> activityTags) {
		ActivityTags = activityTags;
	}

	@JSONField(name = "TagInfos")
	public List<ProductTagInfo> getTagInfos() {
		return TagInfos;
	}

	@JSONField(name = "TagInfos")
	public void setTagInfos(List<ProductTagInfo> tagInfos) {
		TagInfos = tagInfos;
	}

	@JSONField(name = "roomType")
	public int getRoomType() {
		return roomType;
	}

	@JSONField(name = "roomType")
	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	/**
	 * 满减
	 * 
	 * @return
	 */
	@JSONField(name = "minNDiscountRate")
	public String getMinNDiscountRate() {
		return minNDiscountRate;
	}

	/**
	 * 满减
	 * 
	 * @param minNDiscountRate
	 */
	@JSONField(name = "minNDiscountRate")
	public void setMinNDiscountRate(String minNDiscountRate) {
		this.minNDiscountRate = minNDiscountRate;
	}

	/**
	 * 早餐类型
	 * 
	 * @return
	 */
	@JSONField(name = "BreType")
	public int getBreType() {
		return BreType;
	}

	@JSONField(name = "BreType")
	public void setBreType(int breType) {
		BreType = breType;
	}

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

	@JSONField(name = "TipsList")
	public List<RoomTips> getTipsList() {
		return TipsList;
	}

	@JSONField(name = "TipsList")
	public void setTipsList(List<RoomTips> tipsList) {
		TipsList = tipsList;
	}

	/**
	 * The accessor names use Mroom rather than mRoom; the annotation keeps the key as mRoomId.
	 */
	@JSONField(name = "mRoomId")
	public String getMroomId() {
		return mRoomId;
	}

	@JSONField(name = "mRoomId")
	public void setMroomId(String mroomId) {
		mRoomId = mroomId;
	}

	@JSONField(name = "appLeftSideTags")
	public List<ProductTagInfo> getAppLeftSideTags() {
		return appLeftSideTags;
	}

	@JSONField(name = "appLeftSideTags")
	public void setAppLeftSideTags(List<ProductTagInfo> appLeftSideTags) {
		this.appLeftSideTags = appLeftSideTags;
	}

	@JSONField(name = "areaAdvantage")
	public String getAreaAdvantage() {
		return areaAdvantage;
	}

	@JSONField(name = "areaAdvantage")
	public void setAreaAdvantage(String areaAdvantage) {
		this.areaAdvantage = areaAdvantage;
	}

	public List<OperationListImagePositionComponent> getOperationComponents() {
		return operationComponents;
	}

	public void setOperationComponents(
			List<OperationListImagePositionComponent> operationComponents) {
		this.operationComponents = operationComponents;
	}

	/**
	 * Returns the Content of the first non-null entry keyed exactly "breakfast"; the result can
	 * still be null if that entry's Content is null.
	 */
	@JSONField(serialize = false)
	public String getBreakfastInfo() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "breakfast".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * Checks every entry keyed "bed", not only the first, and returns true as soon as one Content
	 * contains both 大 and 双. For example "大床/双床" gives true, "大床" alone gives false, and a null or
	 * empty Content is skipped through TextUtils.isEmpty.
	 */
	@JSONField(serialize = false)
	// 判断房型是否可以选择大床
	public boolean isRoomBedSelectable() {
		// "bed": "大床/双床"
		if (AdditionInfoList == null || AdditionInfoList.isEmpty()) {
			return false;
		}
		final int count = AdditionInfoList.size();
		for (int i = 0; i < count; i++) {
			RoomAdditionInfo temp = AdditionInfoList.get(i);
			if (temp != null && "bed".equals(temp.Key)) {
				if (!TextUtils.isEmpty(temp.Content)
						&& temp.Content.contains("大")
						&& temp.Content.contains("双")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Unlike isRoomBedSelectable, this stops at the first "bed" entry and returns its Content
	 * whatever it says.
	 */
	@JSONField(serialize = false)
	// "bed": "大床/双床"
	public String getRoomBedType() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "bed".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * Same first-match scan, keyed "network".
	 */
	@JSONField(serialize = false)
	// "network": "无线上网"
	public String getNetworkInfo() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "network".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * True when any tag reports id 8; a null or empty list gives false without scanning.
	 */
	@JSONField(serialize = false)
	// 房型是否有限购标签
	public boolean isHasXianGouTag() {
		if (TagInfos == null || TagInfos.isEmpty()) {
			return false;
		}
		for (ProductTagInfo temp : TagInfos) {
			if (temp.getId() == 8) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 房间面积信息：如：18平米
	 * 
	 * @return empty str is not show
	 */
	@JSONField(serialize = false)
	public String getRoomArea() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "area".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * 房间楼层信息：如：5楼
	 * 
	 * @return empty str is not show
	 */
	@JSONField(serialize = false)
	public String getRoomFloor() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "floor".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * 窗户
	 * 
	 * @return
	 */
	@JSONField(serialize = false)
	public String getWindow() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "window".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * 行政酒廊
	 * 
	 * @return
	 */
	@JSONField(serialize = false)
	public String getExecutiveLounge() {
		if (AdditionInfoList == null || AdditionInfoList.size() <= 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "executiveLounge".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * The key is matched exactly as lowercase "personnum", so an entry keyed "personNum" would not
	 * be found.
	 */
	@JSONField(serialize = false)
	public String getPersonNum() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "personnum".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * First-match scan keyed "other", returning an empty string when no such entry exists.
	 */
	@JSONField(serialize = false)
	public String getOther() {
		if (AdditionInfoList == null || AdditionInfoList.size() == 0) {
			return "";
		}

		for (RoomAdditionInfo item : AdditionInfoList) {
			if (item != null && "other".equals(item.Key)) {
				return item.Content;
			}
		}
		return "";
	}

	/**
	 * Builds a new list in the fixed order area, bed, window and keeps only values isRequirement
	 * accepts. For example, area "18平米", bed "无" and window "" yield just ["18平米"]. It never
	 * returns null, and an empty list means nothing should be shown.
	 */
	@JSONField(serialize = false)
	public ArrayList<String> getNeedShowRoomInfos() {
		ArrayList<String> list = new ArrayList<String>();
		String area = getRoomArea();
		if (isRequirement(area)) {
			list.add(area);
		}
		String bed = getRoomBedType();
		if (isRequirement(bed)) {
			list.add(bed);
		}
		String win = getWindow();
		if (isRequirement(win)) {
			list.add(win);
		}

		return list;
	}

	/**
	 * Rejects values that HotelUtils.isEmptyValue treats as empty, plus the two exact placeholders
	 * 无 and 未知; any other text passes.
	 */
	@JSONField(serialize = false)
	private boolean isRequirement(String str) {
		if (HotelUtils.isEmptyValue(str)) {
			return false;
		}

		if (!"无".equals(str) && !"未知".equals(str)) {
			return true;
		}
		return false;
	}
}
