package com.qualerel.webviewhelper;

/**
 * Host values that go into the web view settings.
 */
public interface WebSettingBaseInfoProvider {
    /**
     * @param originalAgent the web core's own user agent
     * @return the user agent the pages should see
     */
    String userAgent(String originalAgent);
}
