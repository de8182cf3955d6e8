/*
 * Probes a host by sending a GET to /dnstest.html and returns the HTTP status, or -1 if anything
 * throws. An optional Host header lets the request go to a raw IP while naming a virtual host.
 */
package com.velralio.framework.net.dns;

import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTest {
    private static final String TEST_PATH = "/dnstest.html";

    /**
     * 请求 TEST_PATH，获取HttpStatus，失败时返回 -1
     */

    public int testStatus(String ip, String host) {

        int status = -1;
        try {
            status = Http.getResponseCode("http://" + ip + TEST_PATH, host);
            Log.e("DNS", "IP:" + ip + ",status:" + status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Sends no Host override, so the header follows the URL; DomainIPs.httpTest passes a domain
     * here.
     */
    public int testStatus(String ip) {
        return testStatus(ip, null);
    }

    public static class Http {
        public static int getResponseCode(String urlStr, String host)
            throws Exception {
            URL url = new URL(com.qualerel.net.BackendHost.rewrite(urlStr));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // The connect timeout and the read timeout are each 10 seconds, so one probe can block
            // for about 20 seconds before failing into the -1 path.
            connection.setConnectTimeout(10 * 1000);

            if (!TextUtils.isEmpty(host)) {
                connection.addRequestProperty("Host", host);
            }
            connection.setReadTimeout(10 * 1000);
            connection.setUseCaches(false);
            // No output on a GET; no body is written.
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.connect();
            // HttpURLConnection returns 4xx and 5xx codes here without throwing; only I/O errors
            // reach the catch.
            int code = connection.getResponseCode();
            connection.disconnect();

            return code;
        }
    }

}
