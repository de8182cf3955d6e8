/*
 * Route action that reads a JSON string from the bundle's EVENT_ROUTE_OUTER_PARAMS entry. It
 * copies the image list and the image type, hotel id, hotel name and project tag into a new
 * bundle, then opens the hotel module's upload-image screen with it. An empty or absent string
 * opens nothing.
 */
package com.velralio.hotel.route;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

import java.util.ArrayList;

/**
 * 酒店跳转上传图片界面
 */
public class HotelUploadImageAction extends ContextAction {
    /**
     * 日志TAG
     */
    private static final String TAG = HotelUploadImageAction.class.getSimpleName();

    @Override
    public void actEvent(Context context, BridgeData data) {
        Log.e(TAG, "HotelUploadImageAction--------");
        Bundle mBundle = data.getBundle();
        String eventParams = mBundle.getString("EVENT_ROUTE_OUTER_PARAMS");
        if(!TextUtils.isEmpty(eventParams)){
            JSONObject jo = JSON.parseObject(eventParams);
            // A missing "images" key leaves the list null; the cast assumes
            // fastjson returns an ArrayList.
            Object images = jo.get("images");
            // The images value is turned back into text and parsed again as a string array, so
            // ["a.jpg","b.jpg"] gives a two-item list.
            ArrayList<String> list = images == null ? null : (ArrayList<String>) JSON.parseArray(images.toString(), String.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("images",list);
            // getString returns null for an absent key, and that null is stored in the bundle.
            bundle.putString("imagetypes", jo.getString("imagetypes"));
            bundle.putString("hotelId", jo.getString("hotelId"));
            bundle.putString("hotelName", jo.getString("hotelName"));
            bundle.putString("ProjectMarkTag", jo.getString("ProjectMarkTag"));

            URLBridge.createInnerRouter("hotel", "HotelUploadImageActivity")
                    .withExtras(bundle)
                    .openContext(context);
        }
    }
}
