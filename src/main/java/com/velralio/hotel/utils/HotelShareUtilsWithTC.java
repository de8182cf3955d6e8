/*
 * Shares template "8" of a share-info response as a web page to a chat session through the share
 * library, passing along the template's cover image as a downloaded Bitmap. shareToSession
 * downloads that image on the calling thread before the share call, and returns this so calls can
 * be chained.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.HotelShareInfoEntity;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HotelShareUtilsWithTC {

	private HotelResponseShareInfo shareInfo = null;

	public HotelShareUtilsWithTC shareToSession(Context context, HotelResponseShareInfo shareInfo) {
		// The context is stored even when shareInfo or its template map is null, in which case
		// nothing is shared.
		this.context = context;
		if (shareInfo != null && shareInfo.getShareTemplates() != null) {
			this.shareInfo = shareInfo;

			HotelShareInfoEntity shareInfoEntity = null;
			shareInfoEntity = (HotelShareInfoEntity) shareInfo.getShareTemplates().get("8");
			// Without template "8" nothing is shared; a failed image download passes a null bitmap
			// into the share call.
			if (shareInfoEntity != null) {
				ElongShareUtil.getInstance().shareWebpage(context, ElongShareWXType.SHARE_2_SESSION, shareInfoEntity.getLinkUrl(), shareInfoEntity.getTitle(), shareInfoEntity.getDesc(),
						0, downloadBitmap(shareInfoEntity.getCoverImage()), HotelConstants.shareSuccessMessage);
			}

		}
		return this;
	}

	private Context context;

	private boolean useBitmap = false;

	public void setUseBitmap(boolean useBitmap) {
		this.useBitmap = useBitmap;
	}

	private boolean shareEnabled = false;

	public boolean isShareEnabled() {
		return shareEnabled;
	}

	public void setShareEnabled(boolean shareEnabled) {
		this.shareEnabled = shareEnabled;
	}

	public Bitmap downloadBitmap(String url) {
		// Returns null on any failure: a null or malformed URL, a connection that is not HTTP and
		// so fails the cast, an I/O error, or data BitmapFactory cannot decode.
		Bitmap bitmap = null;
		try {
			URL uri = new URL(url); // 创建URL
			URLConnection conn = uri.openConnection();
			int length = ((HttpURLConnection) conn).getContentLength(); // 取得长度
			conn.connect();
			// 获得图像的字符流
			InputStream is = conn.getInputStream();
			// 包装成BufferedInputStream，长度未知时使用默认缓冲区
			BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);

			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close(); // 关闭流
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
