package com.qualerel.android.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualerel.android.account.AccountManager
import com.qualerel.android.account.service.AccountDataService
import com.qualerel.android.component.fragment.BaseFragment
import com.qualerel.android.home.R
import com.qualerel.android.home.tab.HomeTabBar
import com.qualerel.android.home.tab.TabType
import com.qualerel.android.home.tab.view.TabItemView
import com.qualerel.android.mine.data.MineRepo
import com.qualerel.android.mine.data.MineViewModel
import com.qualerel.android.mine.data.ResultType
import com.qualerel.android.mine.module.MineHeader
import com.qualerel.android.mine.service.entity.res.MineConfigRes
import com.qualerel.immersion.ImmersionUtil
import com.qualerel.track.Track
import com.qualerel.urlroute.URLBridge
import com.qualerel.vvupdate.VVContainer
import com.qualerel.vvupdate.VVRenderer

/**
 * 我的页面 Fragment
 */
class MineFragment : BaseFragment(), HomeTabBar.TabListener {

    private lateinit var toolbar: Toolbar
    private lateinit var mineHeader: MineHeader
    private lateinit var mainContainer: LinearLayout
    private lateinit var vvContainer: VVContainer
    private lateinit var repo: MineRepo
    private lateinit var vvRenderer: VVRenderer
    private var netFallback = false
    private var currentTab: TabType? = TabType.MINE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.mine_fragment, container, false)
        initToolbar(view)
        initHeader(view)
        initMainContainer(view)
        alignContentToSlogan(view)
        applyImmersion()
        initViewModel()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterLoginListener()
    }

    /**
     * 刷新页面
     */
    private fun refreshPage() {
        if (!netFallback) { //无需重复请求
            repo.requestConfig(vvRenderer.getVersion())
        }
        refreshHeader()
        //埋点 上报
        trackEvent(context as Activity, Track.joinArgs("my", if (AccountManager.isLogin()) "1" else "0"))
    }

    private fun refreshHeader() {
        mineHeader.updateLoginState()
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.tb_mine)
        val title = view.findViewById<TextView>(R.id.tv_mine_title)
        val setting = view.findViewById<View>(R.id.iv_mine_setting)
        setting.setOnClickListener {
            URLBridge.createInnerRouter("mine", "setting").openContext(view.context)
            //埋点 上报
            trackEvent(view.context as Activity, "mysz")
        }

        //初始化背景颜色透明度
        toolbar.background.mutate().alpha = 0
        title.alpha = 0.0f
        val maxHeight = view.resources.getDimensionPixelOffset(R.dimen.home_ab_height)
        val scrollView = view.findViewById<NestedScrollView>(R.id.nsv_mine)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val progress = Math.min(1f, scrollY / maxHeight.toFloat())
            toolbar.background.mutate().alpha = (255 * progress).toInt()
            title.alpha = progress
        })
    }

    private fun initHeader(view: View) {
        val headerView = view.findViewById<View>(R.id.view_mine_header)
        mineHeader = MineHeader(headerView)
    }

    private fun initMainContainer(view: View) {
        mainContainer = view.findViewById(R.id.ll_mine_main)
        vvRenderer = VVRenderer(activity!!, "2001")
        val container = vvRenderer.getContainer("Services")
        mainContainer.addView(container.getView())
        vvContainer = container
    }

    /**
     * 内容块需要底部对齐到 slogan 视图
     *
     * 调用此方法后，将监听 slogan 视图的布局，一旦完成布局，就计算内容块的高度，然后设置给服务区块的容器。
     */
    private fun alignContentToSlogan(view: View) {
        val slogan = view.findViewById<View>(R.id.iv_mine_slogan)
        slogan.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (slogan.top > 0) {
                    slogan.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mainContainer.minimumHeight = view.bottom - mineHeader.getItemView().bottom - slogan.height - resources.getDimensionPixelOffset(R.dimen.mine_content_offset)
                }
            }
        })
    }

    /**
     * 应用沉浸式方案，然后调整页面顶部 UI
     */
    private fun applyImmersion() {
        if (ImmersionUtil.isSupported()) {
            val statusBarHeight = ImmersionUtil.getStatusBarHeight(activity)

            val abHeight = resources.getDimensionPixelSize(R.dimen.home_ab_height)
            val toolbarParams = toolbar.layoutParams as FrameLayout.LayoutParams
            toolbarParams.height = abHeight + statusBarHeight

            val downMargin = resources.getDimensionPixelOffset(R.dimen.mine_top_margin)
            val headerParams = mineHeader.getItemView().layoutParams as RelativeLayout.LayoutParams
            headerParams.topMargin = downMargin + statusBarHeight
        }
    }

    private fun initViewModel() {
        repo = MineRepo(context!!)
        val viewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        viewModel.bindRepo(repo)
        viewModel.getResult().observe(viewLifecycleOwner, Observer { result ->
            if (result.type == ResultType.NET) netFallback = true
            applyConfig(result.result)
        })
        registerLoginListener()
    }

    private fun registerLoginListener() {
        AccountManager.registerListener(this::loginListener)
    }

    private fun unregisterLoginListener() {
        AccountManager.unregisterListener(this::loginListener)
    }

    private fun loginListener(service: AccountDataService) {
        refreshHeader()
    }

    private fun applyConfig(res: MineConfigRes?) {
        val configData = res?.mineData
        if (configData != null) {
            vvContainer.loadData(configData)
        }
    }

    override fun onTabUnselected(type: TabType?, tabItemView: TabItemView?) {
        currentTab = type
    }

    override fun onTabSelected(type: TabType?, tabItemView: TabItemView?, isOnNewIntent: Boolean, intent: Intent?) {
        currentTab = type
        if (type == TabType.MINE) {
            refreshPage()
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentTab == TabType.MINE) {
            refreshPage()
        }
    }

    override fun onTabReselected(type: TabType?, tabItemView: TabItemView?, isOnNewIntent: Boolean, intent: Intent?) = Unit

    override fun onTabDoubleClicked(type: TabType?, tabItemView: TabItemView?) = Unit

    companion object {
        fun trackEvent(activity: Activity, value: String) {
            Track.getInstance(activity).trackActivity(activity, "t_1005", value)
        }
    }

}
