/*
 * Posts tracking payloads as JSON to a host-rewritten URL through one OkHttp client that lives as
 * long as the sender, and reports success only for HTTP 200.
 */
package com.qualerel.android.initializer.app.track;

import com.qualerel.net.BackendHost;
import com.qualerel.track.ITrackSender;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TCTrackSender implements ITrackSender {
    private final OkHttpClient client;

    public TCTrackSender() {
        client = new OkHttpClient();
    }


    /**
     * Returns "SUCCESS" only for status 200. Any other status, or an exception while building or
     * executing the call, yields null, so callers must treat null as failure.
     */
    @Override
    public String send(String url, String content) {
        try {
            Request request = new Request.Builder()
                    .url(BackendHost.rewrite(url))
                    .post(RequestBody.create(MediaType.parse("application/json"), content))
                    .build();
            Response response = client.newCall(request).execute();

            int code = response.code();
            // The body is never read; closing the response releases its connection back to the
            // client.
            response.close();
            if (code == 200) {
                return "SUCCESS";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
