/*
 * Loads price-range JSON, parses it, finds a destination city's ranges and writes price-step
 * ladders in steps of 50 into static fields of HotelConstants. The JSON comes from a bundled raw
 * resource when either city flag is set, and from a SharedPreferences copy otherwise.
 * applyPriceRanges ends this chain: it takes the parsed response from loadPriceRangeResponse and
 * rewrites either the extended or the regular step array together with its last index.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.DestData;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceRangeInfoList;
import com.velralio.hotel.entity.PriceRangeInfoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 价格工具类
 *
 */
public class HotelPriceUtils {
	
	/**
	 * 加载价格区间json
	 */
	public static String loadPriceRangeJson(boolean mIsShortCity, boolean mIsLongCity, Context context) {
		String priceRangeData = null;
		if (mIsShortCity || mIsLongCity) {
			// The bundled resource is read with the application context. The context passed in is
			// used only for the preferences branch.
			priceRangeData = Utils.readRawResource(BaseApplication.getContext(), R.raw.ih_global_price_range);
		}else{
			SharedPreferences settings = context.getSharedPreferences("PriceRangeData",0);
			// Falls back to an empty string when no copy has been saved.
			priceRangeData = settings.getString("priceRangeData", "");
		}
		return priceRangeData;
	}
	/**
	 * 加载并解析价格区间数据
	 */
	public static PriceRangeInfoListResponse loadPriceRangeResponse(boolean mIsShortCity, boolean mIsLongCity, Context context) {
		String priceRangeData = loadPriceRangeJson(mIsShortCity, mIsLongCity, context);

		PriceRangeInfoListResponse priceRangeInfoListResponse = null;
		if (priceRangeData != null) {
			priceRangeInfoListResponse = JSON.toJavaObject(JSONObject.parseObject(priceRangeData), PriceRangeInfoListResponse.class);
		}
		return priceRangeInfoListResponse;
	}
    
 
	/**
	 * 获取对应城市的价格区间列表
	 * 
	 * @param destCityId 城市id
	 * 
	 * @return 该城市的价格区间，未找到时返回null
	 * 
	 */
	public static ArrayList<PriceRangeData> findPriceRangeForCity(boolean mIsShortCity, boolean mIsLongCity, String destCityId, PriceRangeInfoListResponse response) {
		// Returns the ranges of the first price group whose destination list contains destCityId,
		// or null when none does. destCityId must be non-null once a non-null destination entry is
		// reached, since equals is called on it.
		if(response == null || response.getPriceRangeInfoList() == null){
			return null;
		}
		
		int responeCount = response.getPriceRangeInfoList().size();
		
		for (int i = 0; i < responeCount; i++) {
			PriceRangeInfoList info = response.getPriceRangeInfoList().get(i);
			if(info == null){
				continue;
			}
			
			int destCount = info.getDestData() == null ? 0: info.getDestData().size();
			for (int j = 0; j < destCount; j++) {
				DestData data = info.getDestData().get(j);
				if(data != null && destCityId.equals(data.getCityId())){
					ArrayList<PriceRangeData> datas = response.getPriceRangeInfoList().get(i).getPriceRange();	//检测到有数据
					return datas;		
				}
			}
		}
		
		return null;
	}

    /**
     * 按城市的价格区间生成以50为步长的价格档位，取不到时使用默认档位
     */
    public static void applyPriceRanges(boolean mIsShortCity, boolean mIsLongCity,
																		final String destCityId, PriceRangeInfoListResponse response) {

		// When either city flag is set, the extended steps are written; otherwise the regular
		// steps are. A step array and its last index are always written as a pair.
		boolean useDefault = true;
		if (!TextUtils.isEmpty(destCityId)) {
			if (mIsShortCity || mIsLongCity) {
				List<PriceRangeData> priceRangeList = findPriceRangeForCity(mIsShortCity, mIsLongCity, destCityId, response);

				if (priceRangeList != null && priceRangeList.size() > 0) {
					// Only the city's last range is used, and its minimum price sets the top step.
					// Example: a minimum of 230 gives max 230/50+1 = 5, steps {0, 50, 100, 150,
					// 200, 250} and last index 5.
					PriceRangeData priceRangeData = priceRangeList.get(priceRangeList.size() - 1);
					if (priceRangeData != null) {
						int minPrice = Integer.valueOf(priceRangeData.getMinPrice());
						int minMultiplePrice = minPrice;
						int max = minMultiplePrice / 50 + 1;
						int minGroup[] = new int[max + 1];
						for (int i = 0; i <= max; ++i) {
							minGroup[i] = i * 50;
						}
						HotelConstants.priceStepsExtended = minGroup;
						HotelConstants.priceStepsExtendedLastIndex = max;
						useDefault = false;
					}
				}
			} else {
				List<PriceRangeData> priceRangeList = findPriceRangeForCity(mIsShortCity, mIsLongCity, destCityId, response);
				if (priceRangeList != null && priceRangeList.size() > 0) {
					PriceRangeData priceRangeData = priceRangeList.get(priceRangeList.size() - 1);
					if (priceRangeData != null) {
						int minPrice = Integer.valueOf(priceRangeData.getMinPrice());
						int minMultiplePrice = minPrice;
						int max = minMultiplePrice / 50 + 1;
						int minGroup[] = new int[max + 1];
						for (int i = 0; i <= max; ++i) {
							minGroup[i] = i * 50;
						}
						HotelConstants.priceSteps = minGroup;
						HotelConstants.priceStepsLastIndex = max;
						useDefault = false;
					}
				}
			}
		}
		// Reached when the city id is empty, the city has no ranges, or the last range is null.
		// The matching default table and its last index are then installed.
		if (useDefault) {
			if (mIsShortCity || mIsLongCity) {
				HotelConstants.priceStepsExtended = HotelConstants.longPriceSteps;
				HotelConstants.priceStepsExtendedLastIndex = HotelConstants.longPriceSteps.length - 1;
			} else {
				HotelConstants.priceSteps = HotelConstants.shortPriceSteps;
				HotelConstants.priceStepsLastIndex = HotelConstants.shortPriceSteps.length - 1;
			}
		}
	}
}
