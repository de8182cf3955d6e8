/*
 * Posts the encrypted json as a UTF-8 request body to the url after BackendHost.rewrite, with 10 s
 * connect and 20 s read timeouts. It returns the response body only on HTTP 200, and null
 * otherwise.
 */
package com.qualerel.track;

import com.qualerel.net.BackendHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 默认数据发送：以json POST到接口地址，HTTP 200时返回响应内容
 */
class DefaultTrackSender implements ITrackSender {

    @Override
    public String send(String url, String jsonEncrypt) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(BackendHost.rewrite(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(jsonEncrypt.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                StringBuilder sb = new StringBuilder();
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    sb.append(new String(buf, 0, len, StandardCharsets.UTF_8));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including early returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
