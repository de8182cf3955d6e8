/*
 * Turns text with bracketed segments into styled text: brackets are removed and each enclosed
 * segment is highlighted in the given color.
 */
package com.velralio.hotel.utils;

import android.graphics.Color;

import com.qualerel.utils.string.style.StringFormatUtils;

import java.util.ArrayList;

public class HotelTextUtils {
	public static CharSequence colorizeBracketSegments(String originContent, String dollarStr) {
		if(StringUtils.isEmpty(originContent)){
			return "";
		}
		
		if(StringUtils.isEmpty(dollarStr)){
			return originContent;
		}
		
		ArrayList<Integer> arr = new ArrayList<Integer>();
		ArrayList<String> arrayList = new ArrayList<String>();
		char[] chars = originContent.toCharArray();
		CharSequence result = originContent;
		
		for (int i = 0; i < chars.length; i++) {  
	        // Either bracket counts as a marker, so pairing is by position and not by bracket
	        // type.
	        if ('[' == chars[i] || ']' == chars[i]) {  
	        	arr.add(i);
	        }  
	    } 		
		
		// 标记两两成对，截取需要着色的片段
		int i = 0;
		// Markers pair in order; an unpaired last one is ignored but still stripped.
		while (i < arr.size()) {
			if (i + 1 >= arr.size())
				break;
			// Example: "Pay [50] now" gives indices 4 and 7, so the segment is "[50".
			String segment = originContent.substring(arr.get(i), arr.get(i + 1));
			arrayList.add(segment);
			i += 2;
		}
		
		if (originContent.contains("[") || originContent.contains("]")) {
			String replace = originContent.replace("[", "").replace("]", "");
			result = replace;
		}
		
		for (int j = 0; j < arrayList.size(); j++) {
			 
			// The segment never includes the closing bracket, so stripping "[" leaves "50" to
			// highlight in "Pay 50 now".
			String highlightText = arrayList.get(j).replace("[", "");
			
			result = StringFormatUtils.highlight(result, highlightText, Color.parseColor(dollarStr));
		}
		return result;
	}
}
