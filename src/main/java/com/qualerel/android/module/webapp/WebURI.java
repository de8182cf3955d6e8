/*
 * Builds a route string from a default web URI, adding an integer id and a route parameter; each
 * with-method changes the same URI and returns this for chaining.
 */
package com.qualerel.android.module.webapp;

import com.qualerel.urlroute.core.URI;

/**
 * URI的构造工具类
 */
public class WebURI {

    private final URI uri;

    private WebURI() {
        uri = URI.createDefault("web", "hy");
    }

    public static WebURI create() {
        return new WebURI();
    }

    public WebURI withId(int id) {
        uri.putRawParam("id", String.valueOf(id));
        return this;
    }

    public WebURI withRoute(String route) {
        uri.setParam("route", route);
        return this;
    }

    public String build() {
        return uri.build();
    }
}
