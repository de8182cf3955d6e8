/*
 * Hosts a web page view, taken from the base class, under an optional navigation bar, both inside
 * an inflated container. The constructor stores a default title and a jump URL, and hides the bar
 * when the title is empty. show() loads the jump URL and then resumes the page. setVisibility and
 * hide() tie visibility to show() and onPause(). The isShow flag follows onResume and onPause, and
 * show() reads it to decide whether to scroll back to the top.
 */
package com.qualerel.android.module.webapp.view.webapp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualerel.android.module.webapp.utils.handler.IH5CallBack;
import com.qualerel.android.module.webapp.view.navbar.TCWebappActionBar;
import com.qualerel.android.serv.R;

/**
 * WebView展示布局
 */
public class WebappLayout extends BaseWebappLayout {

    /**
     * Gives callers the bar container, so it is only non-null after initView has assigned it.
     */
    public ViewGroup getNavBarContainer() {
        return ll_navbar;
    }

    /**
     * None of these three fields has an initializer. If the base constructor calls initView, a
     * Java initializer here would run after it and reset the value.
     */
    private LayoutInflater layoutInflater;
    private LinearLayout ll_layout;
    private TCWebappActionBar webappActionBar;

    /**
     * 默认标题
     */
    private String defaultTitle = "";
    /**
     * 跳转链接
     */
    private String jumpUrl = "";

    /**
     * 当前是否显示
     */
    private boolean isShow = false;

    public WebappLayout(Activity context) {
        this(context, null, null);
    }

    public WebappLayout(Activity context, String title, String url) {
        this(context, title, url, false);
    }

    /**
     * defaultTitle and jumpUrl are assigned after super returns, so these values win over the
     * field initializers. ll_navbar must already be set by the base constructor when the
     * visibility line runs.
     */
    public WebappLayout(Activity context, String title, String url, boolean isMatchParent) {
        super(context, null, isMatchParent);

        defaultTitle = title;
        jumpUrl = url;

        ll_navbar.setVisibility(TextUtils.isEmpty(defaultTitle) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();

        layoutInflater = LayoutInflater.from(activity);
        // Inflates into this view as its parent, so the returned container is this layout itself.
        containerLayout = (ViewGroup) layoutInflater.inflate(R.layout.webapp_include_home_subtab, this);

        ll_navbar = (ViewGroup) containerLayout.findViewById(R.id.ll_navbar);
        webappActionBar = new TCWebappActionBar(activity, ll_navbar);
        // The bar is set up in immersion mode at creation; setNavBarTitle can later switch it to a
        // back arrow.
        webappActionBar.setupImmersionBar();

        ll_layout = (LinearLayout) containerLayout.findViewById(R.id.ll_layout);
        // The base class's web view layout is placed inside the content area below the bar.
        ll_layout.addView(mWebViewLayout);
    }


    /**
     * 设置跳转链接
     */
    public WebappLayout setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    /**
     * 设置导航栏标题
     */
    public WebappLayout setNavBarTitle(String title, boolean isFullTitleMode) {
        // An empty title hides the bar entirely, whatever mode is chosen.
        defaultTitle = title;

        ll_navbar.setVisibility(TextUtils.isEmpty(defaultTitle) ? View.GONE : View.VISIBLE);

        // Full title mode reapplies immersion setup and hides the left area; otherwise a back
        // arrow is shown.
        if (isFullTitleMode) {
            webappActionBar.setupImmersionBar();
            webappActionBar.hideLeftLayout();
        } else {
            webappActionBar.showBackArrow();
        }

        // Only a non-empty title is written to the action bar and bound to the navbar tools; an
        // empty one leaves the old bar text in place.
        if (!TextUtils.isEmpty(title)) {
            setDefaultNavBar();
            getWebappNavBarTools().bindActionBar(webappActionBar);
        }
        return this;
    }

    /**
     * 设置是否显示进度条
     */
    public WebappLayout setProgressBarVisibility(int isVisible) {
        getWebViewLayout().setProgressBarVisibility(isVisible);
        return this;
    }

    /**
     * 隐藏loading动画
     */
    public WebappLayout setLoadingViewVisibility(int isVisible) {
        getWebViewLayout().hideLoading();
        return this;
    }

    /**
     * 设置WebView不可见
     */
    public WebappLayout setWebViewLayoutInvisible() {
        // Collapses the web view to zero height while its layout is made invisible, so a page can
        // load without taking up screen space.
        getWebView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        getWebViewLayout().setVisibility(View.INVISIBLE);
        setProgressBarVisibility(View.GONE);
        setLoadingViewVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 展示WebappLayout，显示webview内容
     */
    public void show() {
        // Scrolls to the top only when a layout that is already showing and fills its parent is
        // shown again. The URL is reloaded in every case.
        if (isShow && isMatchParent) {
            mWebViewLayout.getWebView().scrollTo(0, 0);
        }
        loadUrl(jumpUrl);
        // onResume runs after loadUrl, so isShow becomes true only once the load has been started.
        onResume();
    }

    /**
     * 设置WebView不可见后加载页面
     */
    public void initWebViewLayoutGone(IH5CallBack webappInterface) {
        // Hides the view first, so the load that show() starts happens out of sight.
        setWebViewLayoutInvisible();
        show();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility other than VISIBLE, such as GONE or INVISIBLE, pauses the page and clears
        // isShow.
        if (visibility == View.VISIBLE) {
            show();
        } else {
            onPause();
        }
    }

    /**
     * 隐藏时暂停页面
     */
    public void hide() {
        onPause();
    }


    @Override
    protected void perLoadUrl(String url) {
        super.perLoadUrl(url);
        // Before each load, the stored default title is written back to the action bar, replacing
        // any title set since.
        setDefaultNavBar();
    }

    /**
     * 设置导航栏
     */
    private void setDefaultNavBar() {
        webappActionBar.setTitle(defaultTitle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public String getWebViewTitle() {
        // Returns the stored title, not the title of the loaded page.
        return defaultTitle;
    }

    @Override
    public void setNavbarFromH5(String title) {
        // Only stores the title; setDefaultNavBar writes it to the bar on the next perLoadUrl.
        defaultTitle = title;
        getWebappNavBarTools().bindActionBar(webappActionBar);
    }

    @Override
    public boolean isShow() {
        return isShow;
    }
}
