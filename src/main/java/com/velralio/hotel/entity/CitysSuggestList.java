/*
 * Wraps a list of HotelKeyword suggestions under the JSON key SuggestList, bound through the
 * annotated accessors; it is null until set.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CitysSuggestList implements Serializable{
	
	private List<HotelKeyword> SuggestList;
	
	@JSONField(name = "SuggestList")
	public List<HotelKeyword> getSuggestList() {
		return SuggestList;
	}
	@JSONField(name = "SuggestList")
	public void setSuggestList(List<HotelKeyword> suggestList) {
		SuggestList = suggestList;
	}
	

}
