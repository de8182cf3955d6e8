/*
 * Maps share channel codes to entries in the server's share-template map, which is keyed by
 * numeric strings. buildShareText copies the chosen template's link, title, description and cover
 * image into a ShareUrlText. getShareDesc returns only a template's description, and getAppName
 * picks the app name shown in shared content.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelShareInfoEntity;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.ShareUrlText;

public class HotelShareUtils {

	/**
	 * 获取分享出去产品的app名称，框架不同显示不同名称
	 */
	public static String getAppName(Context context) {
		// A null context gets the same name as the case where HotelEnvironmentUtils.init returns
		// false.
		if (context == null) {
			return "示例出行app";
		}

		if (HotelEnvironmentUtils.init(context)) {
			return "范例出行";
		} else {
			return "示例出行app";
		}
	}

	public static ShareUrlText buildShareText(HotelResponseShareInfo shareInfo, int shareTypes, Bitmap bitmap, boolean isSpecialShare) {
		if (shareInfo == null || shareInfo.getShareTemplates() == null) {
			return null;
		}
		ShareUrlText shareUrlText = new ShareUrlText();
		HotelShareInfoEntity shareInfoEntity = null;
		// shareTypes 3 reads template "3"; 0 reads "1", or "8" together with its path when
		// isSpecialShare is set; 1 reads "2". Any other value returns a ShareUrlText with no
		// fields set by this method.
		if (shareTypes == 3) {
			shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("3");
			shareUrlText.shareType = 0;
		} else if (shareTypes == 0) {
			if (!isSpecialShare) {
				shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("1");
				// The bitmap only acts as a switch here: it sets shareType 3 but is not stored in
				// the result.
				if (bitmap != null) {
					shareUrlText.shareType = 3;
				}
			} else {
				shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("8");
				shareUrlText.shareType = 2;
				if (shareInfoEntity != null) {
					shareUrlText.path = shareInfoEntity.getPath();
				}
			}
		} else if (shareTypes == 1) {
			shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("2");
			shareUrlText.shareType = 3;
		}
		// A missing template leaves link, title, desc, imgUrl and drawbaleId unset on the returned
		// object.
		if (shareInfoEntity != null) {
			shareUrlText.link = shareInfoEntity.getLinkUrl();
			shareUrlText.title = shareInfoEntity.getTitle();
			shareUrlText.desc = shareInfoEntity.getDesc();
			shareUrlText.imgUrl = shareInfoEntity.getCoverImage();
			shareUrlText.drawbaleId = R.drawable.ih_shared_icon;
		}
		return shareUrlText;
	}

	public static String getShareDesc(HotelResponseShareInfo shareInfo, int shareTypes) {
		if (shareInfo == null || shareInfo.getShareTemplates() == null) {
			return "";
		}
		HotelShareInfoEntity shareInfoEntity = null;
		// Type 4 reads template "6" and type 2 reads "4"; other types, missing templates and empty
		// descriptions all give "".
		if (4 == shareTypes) {
			shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("6");
		} else if (2 == shareTypes) {
			shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("4");
		}
		if (shareInfoEntity != null && StringUtils.isNotEmpty(shareInfoEntity.getDesc()))
			return shareInfoEntity.getDesc();
		return "";
	}

}
