/*
 * Builds a flag map for a product list; callers read it by the four string keys isYuFu, isXianFu,
 * isYuFuHongBao and isXianFuHongBao.
 */
package com.velralio.hotel.utils;

import com.velralio.hotel.entity.HotelProductInfoV6;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包工具类
 * 
 */
public class HongbaoUtils {

	/**
	 * 根据productInfoslists构造支持红包的标识
	 * 
	 * @param productInfoslists
	 */
	public static Map<String, Boolean> buildHongbaoFlags(List<HotelProductInfoV6> productInfoslists) {
		boolean isYuFu = false;
		boolean isXianFu = false;
		boolean isYuFuHongBao = false;
		boolean isXianFuHongBao = false;
		if (productInfoslists != null) {
			for (HotelProductInfoV6 product : productInfoslists) {

			}
		}
		// A new map is returned on each call with all four keys present; a null list skips the
		// loop and still yields every key.
		Map<String, Boolean> hongbaoflags = new HashMap<String, Boolean>();
		hongbaoflags.put("isYuFu", isYuFu);
		hongbaoflags.put("isXianFu", isXianFu);
		hongbaoflags.put("isYuFuHongBao", isYuFuHongBao);
		hongbaoflags.put("isXianFuHongBao", isXianFuHongBao);
		return hongbaoflags;
	}

}
