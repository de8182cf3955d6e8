/*
 * Fetches a slogan banner for the "hotelDetailAndFilling" page and binds it to an ImageView.
 * requestContent sends the request through the hosting activity, so the context must be a
 * BaseVolleyActivity. bindSlogan takes the response as a JSON object, shows the first content
 * item's image, and on tap calls the optional click listener and then opens that item's jump link
 * in a web view.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.ContentResourceResponse;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.request.ContentResourceReq;

public class HotelSloganUtils {
    public static HotelSloganUtils instance;
    private Context context;
    private OnClickInfoListener listener;

    public HotelSloganUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored instance when one is set; otherwise it builds a new object bound to the
     * given context on each call.
     */
    public static HotelSloganUtils getInstance(Context context) {
        return instance == null ? new HotelSloganUtils(context) : instance;
    }

    public HotelSloganUtils requestContent(int mTag) {
        // A null context skips the request and still returns this, so chained calls keep working.
        if (context == null) {
            return this;
        }
        ContentResourceReq contentResourceReq = new ContentResourceReq();
        contentResourceReq.productLine = "Android";
        contentResourceReq.channel = "Hotel";
        contentResourceReq.page = "hotelDetailAndFilling";
        // The T platform selects "T-bottom"; otherwise the lite app and the default build use their
        // own position ids.
        if (HotelUtils.isTPlatform(context)) {
            contentResourceReq.positionId = "T-bottom";
        } else if (HotelUtils.isLiteApp()){
            contentResourceReq.positionId = "E-bottom-lite";
        } else {
            contentResourceReq.positionId = "E-bottom";
        }
        contentResourceReq.setTag(mTag);
        ((BaseVolleyActivity) context).requestHttp(contentResourceReq, HotelAPI.contentResource, StringResponse.class, false);
        return this;
    }

    /**
     * 绑定slogan信息
     */
    public void bindSlogan(JSONObject object, ImageView ll_slogan) {
        if (ll_slogan == null) {
            return;
        }
        // Hidden first, so an empty content list or blank content leaves no stale slogan on
        // screen.
        ll_slogan.setVisibility(View.GONE);
        ContentResourceResponse resourceResponse = JSON.toJavaObject(object, ContentResourceResponse.class);
        if (resourceResponse == null) {
            return;
        }
        if (resourceResponse.contentList != null && !resourceResponse.contentList.isEmpty()) {
            final ResourceContent resourceContent = resourceResponse.contentList.get(0);
            // Only the first content item is used; its content string is the image address given
            // to ImageLoader.
            String content = resourceContent.getContent();
            if (HotelUtils.isNotBlank(content)) {
                ll_slogan.setVisibility(View.VISIBLE);
                ImageLoader.displayImage(content, ll_slogan);
                ll_slogan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener, if set, is called before the web view is opened.
                        if (listener != null){
                            listener.recordClickInfo();
                        }
                        HotelUtils.openWebView((BaseVolleyActivity) context, resourceContent.getJumpLink(), "");
                    }
                });
            }
        }
    }

    public void setOnClickInfoListener(OnClickInfoListener listener){
        this.listener = listener;
    }

    public interface OnClickInfoListener{
        public void recordClickInfo();
    }
}
