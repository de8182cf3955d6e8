/*
 * A flash sale tab that starts hidden and places the base web-app layout inside an inflated
 * sub-tab layout with its own action bar. The first show routes a fixed web-app URL once. Later
 * show and hide calls toggle visibility and send resume or pause to the lifecycle handler.
 */
package com.qualerel.android.module.webapp.view.webapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualerel.android.module.webapp.WebURI;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.android.module.webapp.view.navbar.TCWebappActionBar;
import com.qualerel.android.serv.R;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.invoke.Invoker;

/**
 * @Description 抢购
 */
public class FlashSaleLayout extends BaseWebappLayout implements IWebapp {

    private LayoutInflater layoutInflater;
    private LinearLayout ll_layout;
    private TCWebappActionBar webappActionBar;
    private String defaultTitle = "抢购";
    private boolean bSetUrl = false;
    public boolean bShow = false;

    public FlashSaleLayout(Activity activity) {
        super(activity, "mark_rob");
        setVisibility(View.GONE);
    }

    /**
     * Runs from the base constructor, before this class's field initializers. The fields set here
     * have no initializers, so they keep these values, whereas defaultTitle and bSetUrl get their
     * values only afterwards.
     */
    @Override
    protected void initView() {
        super.initView();
        layoutInflater = LayoutInflater.from(activity);
        containerLayout = (ViewGroup) layoutInflater.inflate(R.layout.webapp_include_home_subtab, this);
        ll_navbar = containerLayout.findViewById(R.id.ll_navbar);
        webappActionBar = new TCWebappActionBar(activity, ll_navbar);
        webappActionBar.setupImmersionBar();
        ll_layout = containerLayout.findViewById(R.id.ll_layout);
        ll_layout.addView(mWebViewLayout);
    }

    private void setDefaultNavBar() {
        webappActionBar.setTitle(defaultTitle);
    }

    public void initUrl() {
        setDefaultNavBar();
        // The URL is built from id 12 and the route main.html. The invoker target is the same
        // mark_rob string passed to the super constructor.
        String url = WebURI.create().withId(12).withRoute("main.html").build();
        URLBridge.createOuterRouter(url).openInvoker(Invoker.create(activity, "mark_rob"));
    }

    public void show() {
        show(null);
    }



    public void show(String loginUrl) {
        // Showing the tab again while it is already shown scrolls the page back to the top. The
        // URL is loaded only on the first show.
        if(bShow){
            mWebViewLayout.getWebView().scrollTo(0, 0);
        }
        bShow = true;
        if (!bSetUrl) {
            initUrl();
            bSetUrl = true;
        }
        // The no-argument show passes null here, so null is stored under tcwvshare.
        setTcwvshare(loginUrl);
        getIActivityCallBack().onResume();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        bShow = false;
        getIActivityCallBack().onPause();
        setVisibility(View.GONE);
    }

    /**
     * Resume is forwarded only while the tab is shown, so a hidden tab stays paused.
     */
    @Override
    public void onResume() {
        if(bShow){
            getIActivityCallBack().onResume();
        }
    }

    public void onStop() {
        getIActivityCallBack().onPause();
    }

    @Override
    public String getWebViewTitle() {
        return defaultTitle;
    }

    /**
     * The title from H5 replaces the default title that getWebViewTitle returns, before the nav
     * bar tools rebind the action bar.
     */
    @Override
    public void setNavbarFromH5(String title) {
        defaultTitle = title;
        getWebappNavBarTools().bindActionBar(webappActionBar);
    }

    @Override
    public boolean isShow() {
        return bShow;
    }
}
