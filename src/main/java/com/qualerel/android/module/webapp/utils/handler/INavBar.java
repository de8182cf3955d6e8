/*
 * Navigation bar access for a web page: it exposes the bar tools and IM controller objects and the
 * page title, plus setters for the bar type, the title supplied by H5 and visibility.
 */
package com.qualerel.android.module.webapp.utils.handler;

import com.qualerel.android.module.webapp.view.navbar.WebappImController;
import com.qualerel.android.module.webapp.view.navbar.WebappNavBarTools;

public interface INavBar {
    String KEY = "INavBar";

    WebappNavBarTools getWebappNavBarTools();

    WebappImController getWebappImController();

    //获取网页标题
    String getWebViewTitle();

    void setActionBarType();

    void setNavbarFromH5(String title);

    void setNavBarVisible(boolean isVisible);

}
