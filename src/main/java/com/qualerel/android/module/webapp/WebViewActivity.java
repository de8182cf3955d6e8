/*
 * Hosts a web page in an activity and lets the page drive the native navigation bar, share button,
 * back behaviour and status bar. The page sets the title, navbar tags and immersion settings, and
 * the activity rebuilds the action bar through setActionBarType and invalidateOptionsMenu. Link
 * clicks pass through shouldOverrideUrlLoading. It hands phone, mail, sms, internal and
 * third-party scheme links to the dialer, system, router or login flow, and lets the WebView load
 * the rest. Share and back support live as bit flags in mFlag. Page load time runs from mStartTime
 * to onPageFinished and is reported through addTraceInfo. navbarTools is created in initUI, and
 * later callbacks dereference it without a null check, so initUI must run first.
 */
package com.qualerel.android.module.webapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.module.jump.URLPaserUtils;
import com.qualerel.android.module.jump.core.BlockLinks;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.PageAccessMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.android.module.webapp.activity.web.BaseWebViewActivity;
import com.qualerel.android.module.webapp.bundledata.WebViewBundle;
import com.qualerel.android.module.webapp.entity.navbar.params.NavbarLeftObject;
import com.qualerel.android.module.webapp.entity.navbar.params.NavbarTagObject;
import com.qualerel.android.module.webapp.entity.utils.params.NavBarConfigObject;
import com.qualerel.android.module.webapp.entity.webconfig.WebConfigObject;
import com.qualerel.android.module.webapp.jsinterface.WebViewJavaScript;
import com.qualerel.android.module.webapp.utils.WebappStringHandler;
import com.qualerel.android.module.webapp.utils.WebappTrendForH5LoadTime;
import com.qualerel.android.module.webapp.utils.WebviewClientHandler;
import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.android.module.webapp.view.navbar.TCWebappActionBar;
import com.qualerel.android.module.webapp.view.navbar.WebappImController;
import com.qualerel.android.module.webapp.view.navbar.WebappNavBarTools;
import com.qualerel.android.module.webapp.view.navbar.WebappNavbarIconTools;
import com.qualerel.android.serv.R;
import com.qualerel.android.widget.dialog.list.ListDialogUtil;
import com.qualerel.android.widget.tcactionbar.ActionbarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionBarMIManager;
import com.qualerel.android.widget.tcactionbar.TCActionbarWithEditTextView;
import com.qualerel.immersion.ImmersionBar;
import com.qualerel.immersion.ImmersionUtil;
import com.qualerel.immersion.keyboardvisibilityevent.KeyboardVisibilityEvent;
import com.qualerel.track.Track;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.string.StringConversionUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.qualerel.webview.WebView;
import com.qualerel.webviewhelper.WebUrlRule;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as its own click listener, navbar host and URL-rule handler: urlParamHandle returns this,
 * so WebUrlRule calls the rule* methods below.
 */
public class WebViewActivity extends BaseWebViewActivity implements View.OnClickListener, INavBar, WebUrlRule.RuleUrlParamHandle {
    public static final String KEY_TITLE = "title";
    public static final String KEY_NOSHARE = "noshare";
    /**
     * Each mask is a distinct bit (1, 2, 4, 8), so mFlag can hold any mix of them; for example,
     * MASK_NOSHARE plus MASK_BACK gives 10.
     */
    private static final int MASK_ZOOM = 1;// 支持zoom
    private static final int MASK_NOSHARE = 2;// 不支持分享
    private static final int MASK_NOSHARE_INNER = 4;// 不支持分享,取消分享的情况
    private static final int MASK_BACK = 8;// 支持返回
    protected String mTitle;
    /**
     * Starts at 0: zoom off, share not suppressed, back-through-history off until ruleGoBack or
     * setSupportGoBack sets MASK_BACK.
     */
    private int mFlag = 0;
    private WebappNavBarTools navbarTools;
    /**
     * Set in onCreate and on every shouldOverrideUrlLoading, and reset to 0 once a non-file page
     * finishes; addTraceInfo reports a load time only while it is above 0.
     */
    private long mStartTime;// 记录页面开始加载的时间

    //更多点击按钮
    private MenuItem itemMore;
    private ActionbarInfo actionbarInfo;
    private ActionbarInfo leftActionbarInfo;
    private ActionbarInfo rightActionbarInfo;

    /**
     * Maps the two native menu items to the navbar's right tags by position: item_one to index 0
     * and item_two to index 1.
     */
    private MenuItem.OnMenuItemClickListener customMenuItemListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            ArrayList<NavbarTagObject> list = navbarTools.getRightTags();
            if (item.getItemId() == R.id.item_one) {
                // The size checks keep the index in range: with only one tag, a click on item_two
                // does nothing.
                if (list != null && list.size() > 0 && list.size() >= 1) {
                    NavbarTagObject tagObject = list.get(0);
                    clickMenuItem(tagObject);
                }
            } else if (item.getItemId() == R.id.item_two) {
                if (list != null && list.size() > 0 && list.size() >= 2) {
                    NavbarTagObject tagObject = list.get(1);
                    clickMenuItem(tagObject);
                }
            }

            // Returning false leaves the click unconsumed, so the platform's normal menu handling
            // still runs.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For a preloaded page, the title cached by WebViewPreLoader drives the navbar, and the
        // URL rules are applied to mUrl with this activity as handler.
        if (isPreLoad()) {
            //预加载时使用缓存的标题设置导航条
            if (!TextUtils.isEmpty(WebViewPreLoader.getInstance().getPageTitle())) {
                setNavbarFromH5(WebViewPreLoader.getInstance().getPageTitle());
            }
            WebUrlRule.applyUrlRules(mUrl, this);
        }

        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void handMessage(Message msg) {
        super.handMessage(msg);
        // Message 1 carries an HTML-escaped page title in obj, which is unescaped before it
        // reaches the navbar.
        if (msg.what == 1) {
            setNavbarFromH5(WebappStringHandler.unescapeHtml((String) msg.obj));
        }
    }

    /**
     * 获取页面数据
     */
    @Override
    protected void initDataFromBundle() {
        super.initDataFromBundle();
        mTitle = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The order matters: the IM controller wraps callH5Wrapper, and navbarTools takes both, so
        // each must exist before the next is built.
        callH5Wrapper = new CallH5Wrapper(getBridgeManager());
        webappImController = new WebappImController(callH5Wrapper);
        navbarTools = new WebappNavBarTools(this, this, callH5Wrapper, webappImController);

        WebConfigObject webConfigObject = getWebConfigObject();
        if (webConfigObject != null && webConfigObject.features != null) {
            // The config flags are the string "1"; hideShare both sets MASK_NOSHARE and marks
            // navbarTools as having no title, the same as ruleHideShare.
            if ("1".equals(webConfigObject.features.hideTitle)) {
                setNavBarVisible(false);
            }
            if ("1".equals(webConfigObject.features.hideShare)) {
                addFlag(MASK_NOSHARE);
                navbarTools.hasNoTitle = true;
            }
        }

        // Until the page reports its own title, the title passed in by the previous screen is
        // shown.
        setActionBarTitle(mTitle);//此时，标题未加载前，先用上一个页面的传过来的title做标题

        // The parse is given true as its fallback value; when it yields true, sharing is
        // suppressed the same way as hideShare.
        if (StringConversionUtil.parseBooleanOrDefault(getIntent().getStringExtra(KEY_NOSHARE), true)) {
            addFlag(MASK_NOSHARE);
            navbarTools.hasNoTitle = true;
        }
        WebViewBundle bundle = getWebViewBundle();
        if (bundle != null) {
            // Any openParams string containing "hideTitle" hides the bar, and a non-empty bundle
            // title overrides the intent title.
            if (bundle.openParams != null && bundle.openParams.contains("hideTitle")) {
                setNavBarVisible(false);
            }
            if (!TextUtils.isEmpty(bundle.title)) {
                mTitle = bundle.title;
                setActionBarTitle(mTitle);
            }
        }
    }

    /**
     * 注入扩展功能
     */
    @Override
    public void injectExtraInterface() {
        super.injectExtraInterface();
        WebViewJavaScript javascript = new WebViewJavaScript(this);
        // The page can reach the WebViewJavaScript methods through a global object named
        // "Android".
        mWebView.addJavascriptInterface(javascript, "Android");
    }

    @Override
    public void loadUrl() {
        // The navbar is reset before the base class loads the URL; beforeUrlLoad resets it again
        // on each page start.
        navbarTools.resetNavBar();
        super.loadUrl();
    }

    @Override
    public void beforeUrlLoad() {
        super.beforeUrlLoad();
        // onPageStarted calls this for each non-empty URL, so the navbar and the IM controller are
        // cleared for every new page.
        navbarTools.resetNavBar();
        if (this.webappImController != null) {
            this.webappImController.onDestroy();
        }
    }

    private void addFlag(int newFlag) {
        // Bitwise OR sets the bits without touching others: mFlag 2 with addFlag(8) becomes 10.
        mFlag = newFlag | mFlag;
    }


    private void removeFlag(int newFlag) {
        // Clears only the given bits: mFlag 6 with removeFlag(4) gives ~4 & 6 = 2.
        mFlag = ~newFlag & mFlag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A tap on the title or the edit field is forwarded to the page only when the center tag
        // is of type "wvBackH5", using the tag's callback plugin and tag names.
        if (v.getId() == R.id.actionbar_title || v.getId() == R.id.et_content) {
            NavbarTagObject centerTag = navbarTools.getCenterTag();
            if (centerTag != null && "wvBackH5".equals(centerTag.tagType)) {
                getBridgeManager().sendResult(centerTag.cbPluginName, centerTag.cbTagName, centerTag.tagname, null);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogCat.error("wrn onReceivedError ", "code = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Same logging as the older overload, but the code, description and URL come from the
        // request and error objects.
        LogCat.error("wrn onReceivedError >=23 ", " code = " + error.getErrorCode() + ", description = " + error.getDescription().toString() + ", failingUrl = " + request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // An empty URL skips the reset and the trace tagging.
        if (!TextUtils.isEmpty(url)) {
            beforeUrlLoad();
            URLPaserUtils.applyTraceTags(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The base result is ignored; the checks below alone decide whether the WebView loads the
        // URL.
        super.shouldOverrideUrlLoading(view, url);
        // A redirect or new link restarts the load timer, so the reported time covers only the
        // final URL.
        mStartTime = System.currentTimeMillis();//重定向-开始记录下一个url记载开始时间
        // The tel: check ignores case; "TEL:123" dials "123". If dialing throws, the URL falls
        // through to the later checks.
        if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
            try {
                String tele = url.substring("tel:".length());
                ListDialogUtil.dialPhone(mActivity, tele);
                return true;
            } catch (Exception e) {
            }
        }

        LogCat.info("wrn 打开链接", url);

        // mailto links are always consumed, even when no app can open them, so the WebView never
        // tries to load them.
        if (MailTo.isMailTo(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        //短信链接交给系统处理
        if (url.startsWith("sms:")) {
            // sms: links are matched case-sensitively and, like mailto, are consumed even if
            // starting the system handler fails.
            try {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                it.addCategory(Intent.CATEGORY_DEFAULT);
                it.addCategory(Intent.CATEGORY_BROWSABLE);
                mActivity.startActivity(it);
            } catch (Exception e) {
            }
            return true;
        }

        // 检测并重置Javascript接口
        checkJsInterface(url);

        // 内部链接：需要登录拦截的走登录流程，否则交给路由处理
        if (url.startsWith("tctravel") || url.contains("tcwv") || url.startsWith("http://mobile.example/internal") || url.startsWith("tctclient") || url.startsWith("tctspeed") || WhiteListTools.shouldUpgradeToHttps(url)) {
            // Internal links never load in this WebView. A blocked link reloads the current page
            // for a logged-in user, or else opens the login route with jump code 1234. Any other
            // internal link goes to the outer router with the current page URL as sourceUrl.
            if (BlockLinks.isBlockedLink(url)) {
                if (AccountManager.INSTANCE.isLogin()) {
                    mWebView.loadUrl(mWebView.getUrl());
                } else {
                    URLBridge.createInnerRouter("account", "login").withJumpCode(1234).openContext(mActivity);
                }
                return true;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("sourceUrl", getURL());
                URLBridge.createOuterRouter(url).withExtras(bundle).openContext(this);
                return true;
            }
        } else if (!url.startsWith("http") && !url.startsWith("file") && WhiteListTools.hasNonHttpScheme(url)) {
            // 当前页面在白名单内时才启动第三方应用
            if (WhiteListTools.checkUrl(mWebView.getUrl(), WhiteListTools.UrlType.SCHEME)) {
                // A custom-scheme link opens another app only when the current page passes the
                // SCHEME whitelist check; either way it is consumed, so the WebView never loads
                // it.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                }
            }
            return true;
        }
        // Returning false lets the WebView load plain http, https and file URLs itself.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        // Every resource request goes through WebviewClientHandler, which may return its own
        // response.
        return WebviewClientHandler.interceptRequest(this, view, url);
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {

        LogCat.info("wrn", "receive title: " + title);

        // Empty titles and titles containing ".html" are ignored, so the current navbar title is
        // kept.
        if (TextUtils.isEmpty(title) || title.contains(".html")) {
            return;
        }

        // The title update and navbar rebuild are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTitle = WebappStringHandler.unescapeHtml(title);
                setNavbarFromH5(mTitle);
            }
        });
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // While loading, MASK_NOSHARE_INNER is set, and showShare is set true. The menu is
        // invalidated only when showShare flips, not on every progress tick.
        if (newProgress != 100) {
            addFlag(MASK_NOSHARE_INNER);

            if (!navbarTools.showShare) {
                navbarTools.showShare = true;
                invalidateOptionsMenu();
            }

        } else {
            // At 100, the inner share block is lifted only when the URL lacks
            // WebUrlRule.wvcFlag5Param; for such URLs it stays set after loading.
            if (!TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains(WebUrlRule.wvcFlag5Param)) {
                removeFlag(MASK_NOSHARE_INNER);

                if (navbarTools.showShare) {
                    navbarTools.showShare = false;
                    invalidateOptionsMenu();
                }

            }

        }
        // For file pages the base class always receives 100, and hasCenterTags is set; other pages
        // pass the real progress through.
        if (view != null && view.getUrl() != null && view.getUrl().startsWith("file")) {
            navbarTools.hasCenterTags = true;
            super.onProgressChanged(view, 100);
        } else {
            navbarTools.hasCenterTags = false;
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // setURL runs before the base handler so it sees the finished URL.
        setURL(url);
        super.onPageFinished(view, url);
        if (TextUtils.isEmpty(url)) {
            return;
        } else if (!url.startsWith("file")) {
            Track.getInstance(this).trackPage(url);

            if (!url.equals(mPreUrl)) {
                addTraceInfo(url);
            }
            // Zeroing the timer stops a later report without a new start time from carrying this
            // page's start.
            mStartTime = 0;//一个url记载完成-重置时间
            WebappTrendForH5LoadTime.logLoadTime(url);
        }

        LogCat.info("wrn onPageFinished", url);

    }

    /**
     * Uses the bundle's modelName when present, or else the text before the first "/": "m/page"
     * gives "m", and an empty URL gives "".
     */
    private String getProjectId(String url) {
        if (getWebViewBundle() != null) {
            String modelName = getWebViewBundle().modelName;
            if (!TextUtils.isEmpty(modelName)) {
                return modelName;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            return url.split("/")[0];
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The edit and custom bar views are created lazily on the current custom view.
        // setActionBarType nulls them when the type changes, so this rebuilds them against the new
        // layout.
        if (navbarTools.barType == WebappNavBarTools.BarType._barWithEdit) {
            if (navbarTools.editActionBar == null) {
                navbarTools.editActionBar = new TCActionbarWithEditTextView(mActivity, getCustomActionBar().getCustomView());
            }

            navbarTools.bindEditBar(navbarTools.editActionBar);

            return true;
        } else if (navbarTools.barType == WebappNavBarTools.BarType._barDefine) {
            if (navbarTools.actionBar == null) {
                navbarTools.actionBar = new TCWebappActionBar(mActivity, getCustomActionBar().getCustomView());
                navbarTools.actionBar.restoreBackArrow();
            }

            navbarTools.bindActionBar(navbarTools.actionBar); //设置色彩和状态
            return true;
        } else {


            // Native menu path: with two or more right tags, the first two become visible items;
            // with one tag, it is bound to itemMore; with none, an empty info is bound and hidden.
            TCActionBarMIManager tcActionBarMIManager = new TCActionBarMIManager(this, menu);
            actionbarInfo = new ActionbarInfo();

            ArrayList<NavbarTagObject> list = navbarTools.getRightTags();

            if (list != null && list.size() > 0) {
                if (list.size() >= 2) {

                    leftActionbarInfo = getActionbar(list.get(0));
                    rightActionbarInfo = getActionbar(list.get(1));

                    ArrayList<MenuItem> listItem = tcActionBarMIManager.bindItems(leftActionbarInfo, rightActionbarInfo);
                    for (MenuItem item : listItem) {
                        item.setVisible(true);
                    }

                } else {
                    actionbarInfo = getActionbar(list.get(0));
                    itemMore = tcActionBarMIManager.bindFirstItem(actionbarInfo);
                    itemMore.setVisible(true);
                }
            } else {
                itemMore = tcActionBarMIManager.bindFirstItem(actionbarInfo);
                itemMore.setVisible(false);
            }

        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * actionbar type设置
     */
    @Override
    public void setActionBarType() {


        // Switching the layout only on a type change keeps the existing bar objects when the type
        // stays the same.
        if (navbarTools.barType != navbarTools.getBarType()) {
            navbarTools.editActionBar = null;
            navbarTools.actionBar = null;

            if (WebappNavBarTools.BarType._barWithEdit.equals(navbarTools.getBarType())) {
                navbarTools.barType = WebappNavBarTools.BarType._barWithEdit;
                getCustomActionBar().setCustomView(R.layout.webapp_include_actionbar_with_edittext);
            } else {
                navbarTools.barType = WebappNavBarTools.BarType._barDefine;
                getCustomActionBar().setCustomView(R.layout.webapp_include_actionbar_default);
            }
        }

        LogCat.info("wrn", "setActionBarType => " + navbarTools.barType);

        // Invalidating the menu makes the platform call onCreateOptionsMenu again, which binds the
        // bar for the current type.
        invalidateOptionsMenu();
    }

    /**
     * The support action bar set to show the custom navbar view instead of its own title.
     */
    public ActionBar getCustomActionBar() {
        // Custom display is on and the built-in title is off, so only the inflated navbar layout
        // shows.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        return actionBar;
    }

    @Override
    public String getWebViewTitle() {
        return mTitle;
    }

    @Override
    public WebappImController getWebappImController() {
        return webappImController;
    }

    /**
     * 添加actionbar
     */
    private ActionbarInfo getActionbar(NavbarTagObject tag) {

        ActionbarInfo info = new ActionbarInfo();
        // The icon is resolved from the tag, and values starting with "i_" are not used as a text
        // title.
        info.iconRes = WebappNavbarIconTools.getNavIconResId(tag.icon);
        if (!TextUtils.isEmpty(tag.value) && !tag.value.startsWith("i_")) {
            info.title = tag.value;
        }

        // Share tags always get the title "分享", and they use the default share drawable when the
        // tag's icon resolves to 0.
        if ("wvShare".equals(tag.tagType)) {
            info.title = "分享";
            if (info.iconRes == 0) {
                info.iconRes = R.drawable.selector_icon_navi_detail_share;
            }
        }

        // Every item shares one listener, which resolves the tag by menu item id rather than by
        // this info.
        info.setClickListener(customMenuItemListener);
        return info;
    }

    /*
     *菜单栏自定义点击事件
     */
    private void clickMenuItem(NavbarTagObject tagObject) {
        // "tag_phone" opens phone choices; other tags are reported to the page only when tagname
        // is non-empty.
        if ("tag_phone".equals(tagObject.tagname)) {
            ListDialogUtil.showPhoneChoices((Context) mActivity);
        } else {
            if (!TextUtils.isEmpty(tagObject.tagname)) {
                getBridgeManager().sendResult(tagObject.cbPluginName, tagObject.cbTagName, tagObject.tagname, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides the loading view and resets hasEditCenter to true.
        mWebViewLayout.hideLoading();

        NavbarLeftObject leftObject = navbarTools.getLeftObject();
        getWebappNavBarTools().hasEditCenter = true;//重置标示位置
        if (leftObject != null) {
            // With a left tag, "wvBack" goes back in history when possible and otherwise closes,
            // and "wvBackH5" lets the page handle back. Without a left tag, history is used only
            // when MASK_BACK is set.
            if (leftObject.tagType.equals("wvBack") && mWebView.canGoBack()) {
                mWebView.goBack();
            } else if (leftObject.tagType.equals("wvBackH5")) {
                getBridgeManager().sendResult(leftObject.cbPluginName, leftObject.cbTagName, leftObject.tagname, null);
            } else {
                super.onBackPressed();
            }
        } else if (isSupportGoBack() && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("unused")
    public boolean isSupportZoom() {
        return (mFlag & MASK_ZOOM) != 0;
    }

    public void setSupportGoBack() {
        addFlag(MASK_BACK);
    }

    public boolean isSupportGoBack() {
        return (mFlag & MASK_BACK) != 0;
    }

    public boolean isShareVisible() {
        // Share shows only when neither the outer nor the loading-time mask is set; mFlag 4 during
        // a load returns false.
        return (mFlag & MASK_NOSHARE) == 0 && (mFlag & MASK_NOSHARE_INNER) == 0;
    }

    @Override
    public WebappNavBarTools getWebappNavBarTools() {
        return navbarTools;
    }

    @Override
    public void setNavbarFromH5(String title) {
        // An empty title keeps the previous mTitle, but the bar type is still recomputed.
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }
        LogCat.info("wrn", "setNavbarFromH5 title: " + title);
        setActionBarType();
    }

    @Override
    public void setNavBarVisible(boolean isVisible) {
        // Nothing happens when there is no action bar. Showing it applies full screen on the
        // immersion bar, and hiding it restores full screen, both only when immersion is on.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setShowHideAnimationEnabled(false);

        if (isVisible) {
            actionBar.show();

            if (ImmersionUtil.isImmersionEnabled(this) && mImmersionBar != null) {
                mImmersionBar.applyFullScreen();
            }

        } else {
            actionBar.hide();

            if (ImmersionUtil.isImmersionEnabled(this) && mImmersionBar != null) {
                mImmersionBar.restoreFullScreen();
            }

        }
    }

    /**
     * Holds the last http URL reported by addTraceInfo, which onPageFinished compares against to
     * avoid duplicate reports.
     */
    private String mPreUrl;//当前页面url地址

    private void addTraceInfo(String url) {
        // Only http and https pages are reported.
        if (url.startsWith("http")) {
            mPreUrl = url;
            LogCat.error("addTraceInfo", "url:" + url + "===============>" + "mStartTime:" + mStartTime);
            PageAccessMonitor pageAccessMonitor = TraceClient.createMonitor(PageAccessMonitor.class).setPageName(url).setType("page-h5");

            if (mStartTime > 0) {
                // The load time is now minus start; a start at 1000 ms and a report at 1850 ms
                // give 850.
                pageAccessMonitor.setLoadTime(System.currentTimeMillis() - mStartTime);
            }

            //内存
            pageAccessMonitor.recordSysLowMem(WebViewActivity.this);
            //网络类型
            pageAccessMonitor.setNetworkType(NetworkTypeUtil.getNetworkType(WebViewActivity.this));

            pageAccessMonitor.report();
        }
    }

    ////////////////////////////////////////////以下为H5控制原生的部分代码///////////////////////////////////////////

    public void setImmersion(String isOpen, String keyboardListen, String extra, String color) {

        // extra "1" turns dark status-bar font off; fullScreen follows whether the action bar is
        // showing.
        boolean lightStatusBar = !"1".equals(extra);
        boolean fullScreen = getSupportActionBar() != null && getSupportActionBar().isShowing();

        //改变渐变状态栏开关
        if ("1".equals(isOpen)) {
            // isOpen "1" creates the immersion bar on first use. Later calls fully reconfigure it
            // when its status bar is enabled, or else update only font and color. isOpen "0"
            // enables the status bar, and any other value does nothing.
            if (mImmersionBar == null) {

                mImmersionBar = ImmersionBar.with(this)
                        .setFullScreen(fullScreen)
                        .setDarkFont(lightStatusBar)
                        .setStatusBarColor(color)
                        .init();
                // The keyboard listener only logs visibility changes; it is registered in the
                // create and enabled-update branches.
                if ("1".equals(keyboardListen)) {
                    KeyboardVisibilityEvent.register(mActivity, aBoolean -> LogCat.debug("Keyboard", "isOpen = [" + aBoolean + "]"));
                }
            } else {
                if (mImmersionBar.isStatusBarEnabled()) {
                    mImmersionBar
                            .setFullScreen(fullScreen)
                            .setDarkFont(lightStatusBar)
                            .setStatusBarColor(color)
                            .init();
                    if ("1".equals(keyboardListen)) {
                        KeyboardVisibilityEvent.register(mActivity, aBoolean -> LogCat.debug("Keyboard", "isOpen = [" + aBoolean + "]"));
                    }
                } else {
                    mImmersionBar.setDarkFont(lightStatusBar)
                            .setStatusBarColor(color)
                            .init();
                }
            }
        } else if ("0".equals(isOpen)) {
            if (mImmersionBar != null) {
                mImmersionBar.enableStatusBar();
            }
        }


    }

    /**
     * H5监听导航栏变化，通知native端
     */
    public void setNavBarWatch(NavBarConfigObject config) {
        // The page's navbar config is applied only when the custom bar exists, and it is ignored
        // otherwise.
        if (navbarTools.actionBar != null) {
            navbarTools.setNavBarConfig(config);
            setActionBarType();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void ruleOther(String params) {
        // A short URL parameter makes back close the page instead of stepping back.
        if (WhiteListTools.isShortUrl(params)) {
            navbarTools.backAsBack = false;
        }
    }

    @Override
    public void ruleGoBack() {
        // Setting MASK_BACK is what lets onBackPressed use history when the page gives no left
        // tag.
        addFlag(MASK_BACK);
        navbarTools.backAsBack = true;
    }

    @Override
    public void ruleBackForClose() {
        navbarTools.backAsBack = false;
    }

    @Override
    public void ruleHideBottom() {
        mWebViewLayout.hideBottomLayout();
    }

    @Override
    public void ruleHideShare() {
        addFlag(MASK_NOSHARE);
        navbarTools.hasNoTitle = true;
    }

    @Override
    public void ruleHideHeader() {
        setNavBarVisible(false);
    }

    @Override
    public void ruleShowBackClose() {
        navbarTools.hasCenterType = true;
    }

    @Override
    public void ruleShowOnlyClose() {
        navbarTools.needsRefresh = true;
    }


    ///////////////////////////////以下为clientHybrid通信代码////////////////////////////////////////

    private CallH5Wrapper callH5Wrapper;
    /**
     * Null until setImmersion is called with "1"; setNavBarVisible checks for null before using
     * it.
     */
    private ImmersionBar mImmersionBar;

    private WebappImController webappImController;


    @Override
    public WebUrlRule.RuleUrlParamHandle urlParamHandle() {
        // Returning itself routes every URL rule to the rule* overrides above.
        return this;
    }
}
