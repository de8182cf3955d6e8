/*
 * Holds one group of room products as fastjson maps it: the shared room description, the product
 * list, price figures and display flags. Most accessors carry a JSONField annotation that fixes
 * their JSON key, so renaming a Java member does not change that key. Display code can read
 * getShowMinAveragePrice, which converts MinAveragePrice with minAveragePriceExchangeRate only
 * when isNeedExchange holds. isNeedExchange is marked not to serialize, so that derived flag stays
 * out of the output.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.util.List;

public class RoomGroup implements Serializable {
	private static final long serialVersionUID = 1L;
	private double MinAveragePrice;
	/**
	 * Stored as received from JSON; getShowMinAveragePrice never reads it and nothing here derives
	 * it from MinAveragePrice.
	 */
	private double MinAveragePriceRmb;
	private double OriginalPriceRmbForDrawPrice;
	/**
	 * Room products in this group; stays null when the key is absent, since no accessor
	 * substitutes an empty list.
	 */
	private List<Room> Products;
	private RoomGroupInfo RoomInfo;
	private boolean available;
	/**
	 * Read through IsDrawPrice(), the only getter here without a get or is prefix.
	 */
	private boolean IsDrawPrice;
	private String appNewMemberLoginDes;
	/**
	 * 房间子项中显示的金额值是最低房型的金额值，如果房型中的金额存在多币种设卖方，需要考虑转换. ex,该值是1000，
	 * MinAveragePriceCurrency设值"EUR", minAveragePriceExchangeRate=7.8,，
	 * 则房型的子项应该显示的平均价格为7800.
	 * 注：如果MinAveragePriceCurrency设值"RMB"或"", 则取值该值，不做转换
	 * */
	private String MinAveragePriceCurrency;
	/**
	 * Multiplier for MinAveragePrice, used only when it is above zero and the currency is neither
	 * empty nor "RMB"; a rate of 0 or below switches conversion off.
	 */
	private double minAveragePriceExchangeRate;
	/**
	 * Returned unconverted by both getMinAveragePriceSubTotal and getShowMinAveragePriceSub.
	 */
	private double MinAveragePriceSubTotal;// 均价Total
	private boolean roomTypeVisible;// 是否在房间列表显示房型信息

	@JSONField(name = "OriginalPriceRmbForDrawPrice")
	public double getOriginalPriceRmbForDrawPrice() {
		return OriginalPriceRmbForDrawPrice;
	}

	@JSONField(name = "OriginalPriceRmbForDrawPrice")
	public void setOriginalPriceRmbForDrawPrice(
			double originalPriceRmbForDrawPrice) {
		OriginalPriceRmbForDrawPrice = originalPriceRmbForDrawPrice;
	}

	/**
	 * 是否需要价格签名
	 * 
	 * @return
	 */
	@JSONField(name = "IsDrawPrice")
	public boolean IsDrawPrice() {
		return IsDrawPrice;
	}

	@JSONField(name = "IsDrawPrice")
	public void setIsDrawPrice(boolean isDrawPrice) {
		IsDrawPrice = isDrawPrice;
	}

	@JSONField(name = "roomTypeVisible")
	public boolean isRoomTypeVisible() {
		return roomTypeVisible;
	}

	@JSONField(name = "roomTypeVisible")
	public void setRoomTypeVisible(boolean roomTypeVisible) {
		this.roomTypeVisible = roomTypeVisible;
	}

	/**
	 * 平均价格的Rmb
	 * 
	 * @return
	 */
	@JSONField(name = "MinAveragePriceRmb")
	public double getMinAveragePriceRmb() {
		return MinAveragePriceRmb;
	}

	@JSONField(name = "MinAveragePriceRmb")
	public void setMinAveragePriceRmb(double minAveragePriceRmb) {
		MinAveragePriceRmb = minAveragePriceRmb;
	}

	/**
	 * Display price: with MinAveragePrice 200, currency "USD" and rate 6.5, isNeedExchange is true
	 * and this returns 1300; with currency "RMB", an empty currency or a rate of 0 it returns 200
	 * unchanged.
	 */
	public double getShowMinAveragePrice() {
		return isNeedExchange() ? MinAveragePrice * minAveragePriceExchangeRate
				: MinAveragePrice;
	}

	/**
	 * Returns the stored subtotal as is; unlike getShowMinAveragePrice it applies no exchange
	 * rate, even when isNeedExchange is true.
	 */
	public double getShowMinAveragePriceSub() {
		return MinAveragePriceSubTotal;
	}

	/**
	 * True only when all three hold: the currency is not empty per HotelUtils.isEmptyValue, it is
	 * not exactly "RMB" (a case-sensitive test, so "rmb" still converts), and the rate is above
	 * zero.
	 */
	@JSONField(serialize = false)
	public boolean isNeedExchange() {
		return !HotelUtils.isEmptyValue(MinAveragePriceCurrency)
				&& !"RMB".equals(MinAveragePriceCurrency)
				&& minAveragePriceExchangeRate > 0;
	}

	@JSONField(name = "MinAveragePriceCurrency")
	public String getMinAveragePriceCurrency() {
		return MinAveragePriceCurrency;
	}

	@JSONField(name = "MinAveragePriceCurrency")
	public void setMinAveragePriceCurrency(String minAveragePriceCurrency) {
		MinAveragePriceCurrency = minAveragePriceCurrency;
	}

	@JSONField(name = "minAveragePriceExchangeRate")
	public double getMinAveragePriceExchangeRate() {
		return minAveragePriceExchangeRate;
	}

	@JSONField(name = "minAveragePriceExchangeRate")
	public void setMinAveragePriceExchangeRate(
			double minAveragePriceExchangeRate) {
		this.minAveragePriceExchangeRate = minAveragePriceExchangeRate;
	}

	/**
	 * 均价总计
	 * 
	 * @return the minAveragePriceSubTotal
	 */
	@JSONField(name = "MinAveragePriceSubTotal")
	public double getMinAveragePriceSubTotal() {
		return MinAveragePriceSubTotal;
	}

	/**
	 * 均价总计
	 * 
	 * @param minAveragePriceSubTotal
	 *            the minAveragePriceSubTotal to set
	 */
	@JSONField(name = "MinAveragePriceSubTotal")
	public void setMinAveragePriceSubTotal(double minAveragePriceSubTotal) {
		MinAveragePriceSubTotal = minAveragePriceSubTotal;
	}

	/**
	 * 平均价格
	 * 
	 * @return
	 */
	@JSONField(name = "MinAveragePrice")
	public double getMinAveragePrice() {
		return MinAveragePrice;
	}

	@JSONField(name = "MinAveragePrice")
	public void setMinAveragePrice(double minAveragePrice) {
		MinAveragePrice = minAveragePrice;
	}

	/**
	 * 房型信息
	 * 
	 * @return
	 */
	@JSONField(name = "Products")
	public List<Room> getProducts() {
		return Products;
	}

	@JSONField(name = "Products")
	public void setProducts(List<Room> products) {
		Products = products;
	}

	/**
	 * 房名信息
	 * 
	 * @return
	 */
	@JSONField(name = "RoomInfo")
	public RoomGroupInfo getRoomInfo() {
		return RoomInfo;
	}

	@JSONField(name = "RoomInfo")
	public void setRoomInfo(RoomGroupInfo roomInfo) {
		RoomInfo = roomInfo;
	}

	/**
	 * 是否可以
	 * 
	 * @return
	 */
	@JSONField(name = "available")
	public boolean getAvailable() {
		return available;
	}

	@JSONField(name = "available")
	public void setAvailable(boolean available) {
		this.available = available;
	}

	/**
	 * No JSONField on these accessors, so fastjson derives the key from the bean property name,
	 * appNewMemberLoginDes.
	 */
	public String getAppNewMemberLoginDes() {
		return appNewMemberLoginDes;
	}

	public void setAppNewMemberLoginDes(String appNewMemberLoginDes) {
		this.appNewMemberLoginDes = appNewMemberLoginDes;
	}
}
