/*
 * Turns text with $-delimited segments into styled text: every $ is removed, and the text between
 * each pair of markers is highlighted in the given color.
 */
package com.velralio.hotel.utils;

import android.graphics.Color;

import com.qualerel.utils.string.style.StringFormatUtils;

import java.util.ArrayList;

public class HotelTextColorUtils {
	public static CharSequence colorizeDollarSegments(String originContent, String dollarStr) {
		if(StringUtils.isEmpty(originContent)){
			return "";
		}
		
		if(StringUtils.isEmpty(dollarStr)){
			return originContent;
		}
		
		ArrayList<Integer> arr = new ArrayList<Integer>();
		ArrayList<String> arrayList = new ArrayList<String>();
		char[] str_res = originContent.toCharArray();
		CharSequence str = originContent;
		
		// Both comparisons test the same '$', so any $ counts as a marker.
		for (int i = 0; i < str_res.length; i++) {  
	        if ('$' == str_res[i] || '$' == str_res[i]) {  
	        	arr.add(i);
	        }  
	    } 		
		
		// 标记两两成对，截取需要着色的片段
		int i = 0;
		// Markers pair up in order: 1st with 2nd, 3rd with 4th; an odd last marker is dropped but
		// still removed from the text.
		while (i < arr.size()) {
			if (i + 1 >= arr.size())
				break;
			// Example: "a$b$c" gives indices 1 and 3, so the segment is "$b".
			String sss = originContent.substring(arr.get(i), arr.get(i + 1));
			arrayList.add(sss);
			i += 2;
		}
		
		if (originContent.contains("$") || originContent.contains("$")) {
			String replace = originContent.replace("$", "").replace("$", "");
			str = replace;
		}
		
		for (int j = 0; j < arrayList.size(); j++) {
			 
			// Removing the leading marker gives "b", which is highlighted in the cleaned "abc".
			String relpace = arrayList.get(j).replace("$", "");
			
			str = StringFormatUtils.highlight(str, relpace, Color.parseColor(dollarStr));
		}
		return str;
	}
}
