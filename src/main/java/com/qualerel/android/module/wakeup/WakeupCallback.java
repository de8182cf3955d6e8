/*
 * Handles an app launch from one of three schemes by reading wake parameters from the launching
 * URL. A wakeTag triggers a fire-and-forget GET to a tracking image URL. A wakeUid is recorded as
 * a named track event and sent back through the SAVE_H5_WAKE_DATA service. The two branches are
 * independent, so either, both or neither may run.
 */
package com.qualerel.android.module.wakeup;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.android.module.wakeup.entity.reqbody.SaveH5WakeDataReqbody;
import com.qualerel.android.module.wakeup.entity.webservice.WakeupParameter;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.track.Track;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WakeupCallback {
	
	/**
	 * wakeup event track point
	 */
	public static void handleWakeup(final Context context, String scheme, String url) {
		
        // Any other scheme, including null, leaves the method without effect.
        if(TextUtils.equals("tctclient", scheme) || TextUtils.equals("tctravel", scheme) || TextUtils.equals("tctspeed", scheme)){

            Uri uri = Uri.parse(url);

            String wakeuid = uri.getQueryParameter("wakeUid");

            String loginKey = uri.getQueryParameter("wakeLoginKey");

            String tag = uri.getQueryParameter("wakeTag");

            if(!TextUtils.isEmpty(tag)){
                
            	StringBuilder sb = new StringBuilder();
                
                // A missing login key or uid becomes an empty parameter; the tag is always present
                // here, and each value that is present is URL-encoded.
                sb.append("https://vstlog.example/monitor/__h5hm.gif?staType=h5launch").
                        append("&loginkey=").append(TextUtils.isEmpty(loginKey) ? "" : urlEncode(loginKey)).
                        append("&h5launchid=").append(TextUtils.isEmpty(wakeuid) ? "" : urlEncode(wakeuid)).
                        append("&tag=").append(urlEncode(tag));
                final String trackingUrl = sb.toString();
                
                // Both callbacks are empty, so the outcome of the tracking request is ignored.
                ChainContext.getBasicEngine().createEngine(ChainContext.Type.BACKGROUND)
						.newRequestHolder(Requester.buildGetRequest(trackingUrl))
						.enqueue(new Callback() {

                    @Override
                    public void onResponse(RealResponse response) {
                    }

					@Override
					public void onFailure(RealRequest request, HttpException exception) {
					}
                });
            }

            if(!TextUtils.isEmpty(wakeuid)) {
                // The login key may be null here; it is passed on as read.
                Track.getInstance(context).trackNamedEvent("", "system", "h5launch", wakeuid, loginKey);

                // 回传wakeuid
                SaveH5WakeDataReqbody reqBody = new SaveH5WakeDataReqbody();
                reqBody.wakeUid = wakeuid;
				WebService service = new WebService(WakeupParameter.SAVE_H5_WAKE_DATA);
				Requester request = RequesterFactory.create(service, reqBody);
				// Sent on the background wrapper with a null callback, so no response is handled.
				WrapperFactory.backgroundWrapper().sendRequest(request, null);
            }
        }
	}
	
	
	
	
	/**
	 * Form-encodes with UTF-8, e.g. "a b&c" becomes "a+b%26c"; returns an empty string if the
	 * charset is refused.
	 */
	static String urlEncode(String content){
        String result = "";
        try {
            result = URLEncoder.encode(content, "UTF-8");
        }catch (UnsupportedEncodingException e) {}
        return result;
    }
	
}
