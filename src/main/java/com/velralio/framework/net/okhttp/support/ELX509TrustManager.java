/*
 * Looks up the platform's default X509 trust manager once, in the constructor, and forwards every
 * client and server check to it. If none is found, or the lookup throws, the field stays null. In
 * that case every check throws CertificateException and getAcceptedIssuers returns an empty array.
 */
package com.velralio.framework.net.okhttp.support;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验：交给系统默认的信任库
 */
public class ELX509TrustManager implements X509TrustManager {
    private final X509TrustManager systemTrustManager;

    public ELX509TrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CA store.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    // Only the first X509TrustManager in the returned array is kept.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("no system trust manager");
        }
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("no system trust manager");
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when no system trust manager was found.
        return systemTrustManager == null ? new X509Certificate[0] : systemTrustManager.getAcceptedIssuers();
    }
}
