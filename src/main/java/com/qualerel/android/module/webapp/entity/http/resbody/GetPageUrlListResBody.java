package com.qualerel.android.module.webapp.entity.http.resbody;

import java.util.ArrayList;

/**
 * redirectUrl starts as an empty list, so a body with no items still iterates without a null
 * check.
 */
public class GetPageUrlListResBody {
	public ArrayList<PageUrlItem> redirectUrl = new ArrayList<PageUrlItem>();

	public static class PageUrlItem {
		public String pageId;  // 		页面id
		public String pageUrl;  //    	页面跳转URL
		/**
		 * The type is a string code: "0", "1" or "2", as the trailing note lists.
		 */
		public String pagetype;  //  	页面类型 0：同程端url  1： bridge url， 2， h5 url
	}
}
