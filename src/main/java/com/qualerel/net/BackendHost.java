package com.qualerel.net;

import java.util.Locale;

/**
 * The app's backend host setting. With the system property {@code app.backend} set (a base URL
 * such as http://127.0.0.1:8080), every http(s) address the app calls goes to that base instead
 * of the host it names, path and query kept; unset, addresses stay as they are.
 */
public final class BackendHost {

    public static final String PROPERTY = "app.backend";

    private BackendHost() {
    }

    /**
     * The backend base without a trailing slash, or null when the setting is not set.
     */
    public static String base() {
        String backend = System.getProperty(PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return null;
        }
        return backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
    }

    /**
     * Replaces the scheme, host and port of an http(s) URL by the backend base; URLs on this
     * machine (127.0.0.1, localhost), any other URL, and every URL while the setting is unset are
     * returned unchanged.
     */
    public static String rewrite(String url) {
        String base = base();
        if (base == null || url == null) {
            return url;
        }
        // Without "://" the address is not absolute, so it is left alone.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        String scheme = url.substring(0, hostStart).toLowerCase(Locale.US);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return url;
        }
        int hostEnd = hostStart + 3;
        // The host part ends at the first /, ? or #, or at the end of the string.
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = url.substring(hostStart + 3, hostEnd);
        int port = host.indexOf(':');
        // The port is dropped only for the local host check.
        host = port < 0 ? host : host.substring(0, port);
        if ("127.0.0.1".equals(host) || "localhost".equalsIgnoreCase(host)) {
            // already on this machine
            return url;
        }
        return base + url.substring(hostEnd);
    }
}
