/*
 * Hosts a WebappLayout inside a plain FrameLayout built in onCreateView, loads the "web_url"
 * argument once the view exists, and forwards pause, resume, destroy and activity results to that
 * layout. As a tab listener it pauses the page when the tab is left. When the tab is selected with
 * an intent carrying a different non-empty "web_url", it destroys the layout, replaces it and
 * loads the new address; otherwise it only resumes. webContainer and mWebLayout are lateinit, so
 * every tab and lifecycle callback needs onCreateView to have run first.
 */
package com.qualerel.android.module.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qualerel.android.component.fragment.BaseFragment
import com.qualerel.android.home.tab.HomeTabBar
import com.qualerel.android.home.tab.TabType
import com.qualerel.android.home.tab.view.TabItemView
import com.qualerel.android.module.trace.TraceClient
import com.qualerel.android.module.trace.monitor.TabSelectMonitor
import com.qualerel.android.module.webapp.view.webapp.WebappLayout

public open class HomeWebFragment : BaseFragment(), HomeTabBar.TabListener {

    /**
     * Holds the last address given to loadUrl and starts empty; onTabSelected compares incoming
     * intent addresses against it so a repeated address does not rebuild the page.
     */
    private var currentUrl: String = ""
    private var activity: Activity? = null
    private lateinit var webContainer: FrameLayout
    private lateinit var mWebLayout: WebappLayout

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity = getActivity()
        // Both this line and the next force a non-null activity, so creating the view while the
        // fragment is detached throws.
        webContainer = FrameLayout(getActivity()!!)
        mWebLayout = createWebLayout(activity!!)
        webContainer.addView(mWebLayout)
        return webContainer
    }

    private fun createWebLayout(activity: Activity): WebappLayout {
        // Each call builds a fresh layout with the same constructor arguments, so a rebuilt page
        // starts from the same settings as the first one.
        return WebappLayout(activity, "", "", true)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = getArguments()
        if (arguments != null) {
            val web_url = arguments.getString("web_url")
            // A missing or empty argument leaves the layout in place with nothing loaded.
            if (!TextUtils.isEmpty(web_url)) {
                loadUrl(web_url!!)
            }
        }
    }

    open override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mWebLayout.onActivityResult(requestCode, resultCode, data)
    }

    open override fun onDestroyView() {
        super.onDestroyView()
        mWebLayout.onDestroy()
    }

    open override fun onPause() {
        super.onPause()
        mWebLayout.onPause()
    }

    open override fun onResume() {
        super.onResume()
        mWebLayout.onResume()
    }

    open override fun onTabSelected(type: TabType?,
                                    tabItemView: TabItemView?,
                                    isOnNewIntent: Boolean,
                                    intent: Intent?) {
        if (intent == null) {
            mWebLayout.onResume()
        } else {
            val newWebUrl = intent.getStringExtra("web_url")
            // Example: with currentUrl "a", an intent carrying "b" rebuilds and loads "b", while
            // an intent carrying "a" or no extra only resumes the existing page.
            if (!TextUtils.isEmpty(newWebUrl) && !TextUtils.equals(newWebUrl, currentUrl)) {
                // 地址变化时重建网页布局
                mWebLayout?.onDestroy()
                // The old layout is removed before the new one is added, so the container only
                // ever holds one page.
                webContainer.removeView(mWebLayout)
                mWebLayout = createWebLayout(activity!!)
                webContainer.addView(mWebLayout)
                loadUrl(newWebUrl!!)
            } else {
                mWebLayout.onResume()
            }
        }

        // Reported on every selection, whichever branch ran above.
        TraceClient.createMonitor(TabSelectMonitor::class.java)
            .setPageName(javaClass.simpleName)
            .setTabName("activity_hy")
            .report()
    }

    open override fun onTabUnselected(type: TabType?, tabItemView: TabItemView?) {
        mWebLayout.onPause()
    }

    open override fun onTabReselected(type: TabType?,
                                      tabItemView: TabItemView?,
                                      isOnNewIntent: Boolean,
                                      intent: Intent?) {
    }

    open override fun onTabDoubleClicked(type: TabType?, tabItemView: TabItemView?) {

    }

    fun loadUrl(url: String) {
        // Recorded before loading so later tab selections compare against this address.
        currentUrl = url
        mWebLayout.setJumpUrl(url)
        mWebLayout.setNavBarTitle("", true)
        mWebLayout.show()
    }
}
