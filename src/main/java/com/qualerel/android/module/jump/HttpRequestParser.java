/*
 * Splits a URL at its first '?' into a path and a map from each parameter name to all of its
 * decoded values. parse uses UTF-8 and delegates to parseWithCharset, which builds a RequestInfo
 * from the path plus the map that parseParams returns. Every map built here is a HashMap, which
 * the casts of getParamsMap() to HashMap in URLPaserUtils rely on before getFirstValue is called.
 * Repeated names keep their values in query order, so "a=1&b=2&a=3" yields a=[1,3] and b=[2].
 */
package com.qualerel.android.module.jump;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * http请求参数解析类
 * 
 */
public class HttpRequestParser {

	// 请求信息类
	public static class RequestInfo {

		private String url; // 不含参数的Url路径
		private Map<String, String[]> paramsMap; // 参数集合，参数值以数组形式描述

		RequestInfo() {
			this("");
		}

		RequestInfo(String url) {
			this.url = url;
			this.paramsMap = new HashMap<String, String[]>();
		}
		
		/**
		 * Keeps the given map as is; parseWithCharset passes the new HashMap built by parseParams.
		 */
		RequestInfo(String url, Map<String, String[]> params) {
			this.url = url;
			this.paramsMap = params;
		}

		public Map<String, String[]> getParamsMap() {
			return this.paramsMap;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("\n  url = ");
			sb.append(this.url);
			sb.append("\n  paramsMap = {");
			// The trailing comma is removed only when at least one entry was written, so an empty
			// map prints as "paramsMap = {}".
			int paraSize = this.paramsMap.size();
			if (paraSize > 0) {
				for (Map.Entry<String, String[]> entry : paramsMap.entrySet()) {
					sb.append(entry.getKey());
					sb.append("=");
					sb.append(Arrays.toString(entry.getValue()));
					sb.append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
			}
			sb.append("}\n}");
			return sb.toString();
		}
	}

	/**
	 * 以UTF-8编码解析Url
	 */
	public static RequestInfo parse(String url) {
		return parseWithCharset(url, "utf-8");
	}

	/**
	 * 以指定编码格式解析Url
	 */
	public static RequestInfo parseWithCharset(String url, String charset) {
		// Null or empty input gives an empty url and an empty map rather than null.
		if (url == null || url.length() == 0) {
			return new RequestInfo();
		}

		// Only the first '?' splits; any later '?' stays in the query, so "p?a=1?b" gives path "p"
		// and a = "1?b".
		int startPos = url.indexOf('?');
		if (startPos == -1) {
			return new RequestInfo(url);
		}

		String mainUrl = url.substring(0, startPos);
		String parameterUrl = url.substring(startPos + 1, url.length());
		RequestInfo requestInfo = new RequestInfo(mainUrl, parseParams(
				parameterUrl, charset));
		return requestInfo;
	}

	/**
	 * 用于获取参数集合中某个参数的第一个值，未找到返回null
	 */
	public static String getFirstValue(HashMap<String, String[]> paramMap, String paramName) {
		// Returns null when the map is null, the name is absent or its array is empty; a present
		// empty value returns "".
		if (paramMap != null) {
			String[] valueArr = paramMap.get(paramName);
			if (valueArr != null && valueArr.length > 0) {
				return valueArr[0];
			}
		}
		return null;
	}

	/**
	 * 获取参数集合
	 */
	private static Map<String, String[]> parseParams(String query, String charset) {
		Map<String, String[]> urlParameters = new HashMap<String, String[]>();
		if (query == null || query.length() <= 0) {
			return urlParameters;
		}

		// pos is the start of the current pair and end is one past the next '&', so end is 0 once
		// no '&' remains, which ends the loop after the last pair. A trailing '&', as in "a=1&",
		// leaves one more empty pair that is stored under key "" with value "".
		int pos = 0;
		do {
			//"&"的位置
			int end = query.indexOf('&', pos) + 1;
			String parameter ;
			if (end > 0) {
				//包含"&"
				parameter = query.substring(pos, end-1);
			}else {
				//无"&"，取pos处至末尾
				parameter = query.substring(pos);
			}
			//按"="分割
			String[] keyValue = parameter.split("=");

			// A pair made only of '=' signs splits into zero elements and is skipped; "k" or "k="
			// splits into one element and gets an empty value.
			if (keyValue.length != 0) {
				String key = keyValue[0];
				String value;

				if (keyValue.length == 1) {
					value = "";
				} else {
					value = keyValue[1];
				}

				try {
					// A '%' not followed by two hex digits is escaped to "%25" first so URLDecoder
					// does not reject it: "100%" becomes "100%25" and decodes back to "100%".
					// Decoding also turns '+' into a space.
					value = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
					value = URLDecoder.decode(value, charset);
				} catch (UnsupportedEncodingException e) {

				}

				String[] destValues;
				// A repeated name copies its old array into one that is one slot longer and
				// appends the new value, keeping query order.
				if (urlParameters.containsKey(key)) {
					String[] origValues = urlParameters.get(key);
					int length = origValues.length;
					destValues = new String[length + 1];
					System.arraycopy(origValues, 0, destValues, 0, length);
					destValues[length] = value;
				} else {
					destValues = new String[1];
					destValues[0] = value;
				}

				urlParameters.put(key, destValues);
			}

			pos = end;
		} while (pos > 0);
		return urlParameters;
	}
}
