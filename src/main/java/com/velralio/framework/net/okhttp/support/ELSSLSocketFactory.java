/*
 * Builds a TLS socket factory whose certificate checks go to ELX509TrustManager. If building
 * fails, it prints the error and falls back to the platform's default SSLSocketFactory.
 */
package com.velralio.framework.net.okhttp.support;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * okhttp 使用的 SSLSocketFactory，证书由 ELX509TrustManager 校验
 */
public class ELSSLSocketFactory {
    public static SSLSocketFactory create() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            context.init(null, new TrustManager[]{new ELX509TrustManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
