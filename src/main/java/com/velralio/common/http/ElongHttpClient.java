/*
 * Provides HTTP helpers. request tags a request with its response class and forwards it to
 * RequestExecutor. sendTrackingPing sends a GET on a ThreadUtil pool thread and only logs the
 * outcome. initDefaultSslSocketFactory installs a TLS socket factory built from the platform's
 * default trust store as the default for HTTPS connections.
 */
package com.velralio.common.http;

import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ElongHttpClient {

    public static <T extends IResponse> void request(RequestOption requestOption, Class<T> responseClass,
                                                     IResponseCallback callback) {
        // With no response class given, responses are parsed as BaseResponse, so the callback
        // still receives a bean.
        if (responseClass != null)
            requestOption.setBeanClass(responseClass);
        else
            requestOption.setBeanClass(BaseResponse.class);

        RequestExecutor.execute(requestOption, callback);
    }

    public static void sendTrackingPing(final String urlString) {
        // Action returns null, so ThreadUtil posts no result, and failures show only in the log.
        ThreadUtil.execute(new Action() {
            @Override
            public void doAction() {
                HttpURLConnection connection = null;
                try {
                    // The URL is passed through BackendHost.rewrite before parsing; a malformed
                    // result throws and is logged as a failure.
                    URL url = new URL(com.qualerel.net.BackendHost.rewrite(urlString));
                    String protocol = url.getProtocol().toUpperCase();
                    if (protocol.equals("HTTPS")) {
                        // Installed before openConnection on each HTTPS ping, because a connection
                        // takes the default factory when it is created.
                        ElongHttpClient.initDefaultSslSocketFactory();
                        connection = (HttpsURLConnection) url.openConnection();
                    } else {
                        connection = (HttpURLConnection) url.openConnection();
                    }
                    connection.setRequestProperty(
                            "User-Agent", DeviceInfoUtil.getDefaultUserAgent());
                    connection.setDoInput(true);
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    // Five-second connect and read limits keep a stalled ping from holding a pool
                    // thread indefinitely.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();
                    // Only a 200 is logged as success; any other status logs nothing.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        LogUtil.logInfoWithTag("eLong", "\u4e1c\u98ce\u6253\u70b9\u6210\u529f");
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.logInfoWithTag("eLong", "\u4e1c\u98ce\u6253\u70b9\u5931\u8d25");
                    e.printStackTrace();
                } finally {
                    if (connection != null)
                        connection.disconnect();
                }
            }
        });
    }

    /**
     * 使用系统默认的证书校验设置 HTTPS 默认的 SSLSocketFactory
     */
    public static void initDefaultSslSocketFactory() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            SSLContext localSSLContext = SSLContext.getInstance("TLS");
            localSSLContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(
                    localSSLContext.getSocketFactory());
            // On any setup error the stack trace is printed and the previous default factory stays
            // in place.
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
