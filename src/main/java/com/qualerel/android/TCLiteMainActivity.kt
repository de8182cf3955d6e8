/*
 * Hosts the main tabbed screen. On creation it sets the layout, adds a shortcut if the home
 * service supplies one, lets that service redirect the launching intent, styles the status bar,
 * checks the clipboard and loads the tabs. The tab is chosen from the intent's "tab" extra, both
 * at creation and on each new intent the service does not redirect. The tab controller reports
 * loaded tabs through onRefresh. Saved fragment state is dropped so that the tabs manage their own
 * fragments, and the back key must be pressed twice within two seconds to leave.
 */
package com.qualerel.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.qualerel.android.bombscreen.BombScreenRequest
import com.qualerel.android.component.activity.BaseActivity
import com.qualerel.android.home.entity.obj.TabInfo
import com.qualerel.android.home.services.HomeInitialServiceHolder
import com.qualerel.android.home.tab.TabTypeUtil
import com.qualerel.android.home.tab.helper.HomeTabController
import com.qualerel.android.home.utils.ShortCutCreator
import com.qualerel.immersion.ImmersionBar
import com.qualerel.utils.ui.UiKit

class TCLiteMainActivity : BaseActivity(), HomeTabController.OnTabDataRefresh {
    /**
     * Holds the time of the last back press that showed the exit toast. Because it starts at 0,
     * the first press always shows the toast.
     */
    private var mExitTime: Long = 0
    /**
     * Receives this activity, which implements the controller's OnTabDataRefresh callback.
     */
    private val tabController = HomeTabController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.qualerel.android.home.R.layout.tc_main_layout)
        createShortCut()
        // The result is ignored at creation; in onNewIntent a true result skips tab selection.
        redirectIntent(intent)
        ImmersionBar.with(this).setFullScreen(false).setDarkFont(true).init()

        recognizeCommand()
        initTab()
    }

    private fun recognizeCommand() {
        BombScreenRequest(this).checkClipboard(this)
    }

    private fun createShortCut() {
        // Both stay null when no home service is set, and that skips the shortcut.
        var icon: Int? = null
        var mainClass: Class<out Activity>? = null
        HomeInitialServiceHolder.service?.let {
            icon = it.drawableId()
            mainClass = it.entranceClass()
        }
        // A drawable id of 0 is treated the same as no icon.
        if (icon != null && icon != 0 && mainClass != null) {
            ShortCutCreator().create(this, icon!!, mainClass)
        }
    }

    private fun redirectIntent(curIntent: Intent?): Boolean {
        // Returns false when no service is set, so the intent then goes through normal tab
        // selection.
        return HomeInitialServiceHolder.service?.onRedirect(this, curIntent) ?: false
    }

    private fun initTab() {
        tabController.load()
        // Called after load(); false tells the controller this selection comes from onCreate, not
        // onNewIntent.
        setCurrentTab(intent, false)
    }

    private fun setCurrentTab(intent: Intent?, isOnNewIntent: Boolean) {
        if (intent == null) return
        // The "tab" extra may be absent, in which case the alias lookup receives null.
        val type = TabTypeUtil.findTabTypeByAlias(intent.getStringExtra("tab"))
        tabController.setCurrentTab(type, isOnNewIntent, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A redirected intent is consumed by the service and leaves the current tab unchanged.
        if (redirectIntent(intent)) return

        setCurrentTab(intent, true)
    }

    /**
     * 按两次返回键退出应用
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down event of the back key is consumed; every other key uses the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            handleBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBackPressed() {
        // Example: a press at time t shows the toast and stores t. A second press at t+1500
        // finishes the activity, while one at t+2500 shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            UiKit.showToast("再按一次退出", this)
            mExitTime = System.currentTimeMillis()
        } else {
            goBack()
        }
    }

    private fun goBack() {
        finish()
    }

    /**
     * Tab刷新回调
     */
    override fun onRefresh(tabList: ArrayList<TabInfo>?, bgImage: String?) {
        // A null or empty list returns early and leaves the current tabs on screen.
        if (tabList?.size ?: 0 <= 0) return

        tabController.showTabs(tabList, bgImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment receives every result, so each one has to filter by requestCode
        // itself.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 清除FragmentActivity默认保存的Fragment状态，避免恢复时创建新的Fragment，由Tab自己管理Fragment。
        outState.putParcelable("android:support:fragments", null)
    }

}
