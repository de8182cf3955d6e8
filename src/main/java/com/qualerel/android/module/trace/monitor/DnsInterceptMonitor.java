/*
 * Probes a fixed list of hosts over HTTPS on a background timer and reports once any of them fails
 * with an SSL error. The constructor fills the host list and stamps "time". startCheck schedules a
 * single run, which calls checkHost for every host, collects each SSL failure message and sets
 * hijacked. Only when hijacked is set does the run store "errorInfo" and call report, so getData's
 * level is 3 by then.
 */
package com.qualerel.android.module.trace.monitor;

import android.util.Log;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.net.BackendHost;
import com.qualerel.utils.date.DateGetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DnsInterceptMonitor implements IMonitor {
    private Map<String, Object> params;
    private boolean hijacked = false;//证书一致性冲突标示

    private ArrayList<String> hosts = new ArrayList<>();

    public DnsInterceptMonitor() {
        hosts.add("m.portal.example");
        hosts.add("app.portal.example");
        hosts.add("appnew.portal.example");
        hosts.add("pic3.static.example");
        hosts.add("pic4.static.example");
        hosts.add("pic5.static.example");
        hosts.add("shouji.cdn.example");
        hosts.add("shouji1.cdn.example");
        hosts.add("js.static.example");
        hosts.add("css.static.example");
        hosts.add("file.static.example");
        hosts.add("img1.static.example");
        hosts.add("www.portal.example");
        hosts.add("servicegw.portal.example");
        hosts.add("vstgif.cdn.example");
        hosts.add("wx.static.example");
        hosts.add("gny.portal.example");
        hosts.add("mobileapi.service.example");
        hosts.add("mobileapi.portal.example");
        hosts.add("wx.cdn.example");
        hosts.add("jr.portal.example");
        // params holds Object values so that the nested errorInfo map can sit beside the string
        // entries.
        params = new HashMap<>();
        params.put("time", String.valueOf(DateGetter.getInstance().getCurrentTimeMillis()));
    }

    public void startCheck() {
        // Each startCheck call creates its own Timer, and the task runs once after timeDelay
        // milliseconds, that is five seconds.
        Timer timer = new Timer();
        long timeDelay = 5000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // One client is shared by every host probe in this run.
                OkHttpClient client = new OkHttpClient();
                Map<String, String> errorInfo = new HashMap<>();
                for (String host : hosts) {
                    String cause = checkHost(client, host);
                    // A null cause means the request succeeded or failed with a non-SSL I/O error;
                    // only SSL failures mark the check as hijacked.
                    if (cause != null) {
                        errorInfo.put(host, cause);
                        hijacked = true;
                    }
                }
                if (hijacked) {
                    params.put("errorInfo", errorInfo);
                    report();
                }
            }
        }, timeDelay);
    }


    private String checkHost(OkHttpClient client, String host) {
        HttpUrl.Builder builder = new HttpUrl.Builder();
        // Builds an https URL for the bare host, then passes its string form through
        // BackendHost.rewrite before the GET request is made.
        HttpUrl httpUrl = builder.scheme("https").host(host).build();
        Request request = new Request.Builder().url(BackendHost.rewrite(httpUrl.toString())).get().build();
        String cause = null;
        try {
            // The response is closed at once, because only whether the request completes matters,
            // not its body.
            Response response = client.newCall(request).execute();
            response.close();
        } catch (SSLException se) {
            cause = se.getMessage();
            Log.e("DNS", se.getMessage(), se);
        } catch (IOException e) {
            Log.e("DNS", e.getMessage(), e);
        }
        return cause;
    }

    @Override
    public int getDataLevel() {
        // Gives 3 once any host has failed with an SSL error and 2 otherwise.
        return hijacked ? 3 : 2;
    }

    @Override
    public Object getData() {
        params.put("level", String.valueOf(getDataLevel()));
        params.put("type", getType());
        return params;
    }

    protected String getType() {
        return "hijacking";
    }

    public void report() {
        Reporter.getInstance().report(this);
    }
}
