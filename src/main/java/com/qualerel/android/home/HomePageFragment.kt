package com.qualerel.android.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.qualerel.android.account.AccountManager
import com.qualerel.android.component.fragment.BaseFragment
import com.qualerel.android.global.MemoryCache
import com.qualerel.android.home.entity.HomePageParameter
import com.qualerel.android.home.entity.reqbody.HomeLayoutReqBody
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody
import com.qualerel.android.home.tab.HomeTabBar
import com.qualerel.android.home.tab.TabType
import com.qualerel.android.home.tab.helper.HomeTabController
import com.qualerel.android.home.tab.view.TabItemView
import com.qualerel.android.home.utils.HomeCache
import com.qualerel.android.home.utils.HomeTrackUtil
import com.qualerel.android.home.view.HomeNoticeModule
import com.qualerel.android.home.view.banner.HomeAdvertisementView
import com.qualerel.android.home.view.project.ProjectContainer
import com.qualerel.immersion.ImmersionUtil
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.netframe.IRequestCallback
import com.qualerel.netframe.RequesterFactory
import com.qualerel.netframe.WebService
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo
import com.qualerel.urlroute.URLBridge
import com.qualerel.utils.AppUtils
import com.qualerel.utils.ui.WindowUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class HomePageFragment : BaseFragment(), HomeTabBar.TabListener {

    private var rootView: View? = null

    private var advertisementView: HomeAdvertisementView? = null
    private var projectContainer: ProjectContainer? = null
    private var noticeModule: HomeNoticeModule? = null

    private val layoutCacheKey = "home_layout_info_cache"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.home_fragment_layout, null)

        initViews(rootView!!)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLayout()
        HomeTrackUtil.trackEvent(this.getContext(), "shouye")
    }

    private fun initViews(view: View) {
        initTitleBar(view)

        initAdView(view)

        noticeModule = HomeNoticeModule(view.findViewById<View>(R.id.ll_home_notice))

        projectContainer = ProjectContainer(fragmentManager!!, view, activity?.intent)
    }

    private fun initAdView(view: View) {
        advertisementView = view.findViewById(R.id.ad_view)
        // Banner play and stop follow window attachment, in addition to resume, pause and tab
        // selection below.
        advertisementView!!.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                advertisementView?.play()
            }

            override fun onViewDetachedFromWindow(v: View) {
                advertisementView?.stop()
            }
        })
    }

    private fun initTitleBar(view: View) {
        if (ImmersionUtil.isSupported()) {
            val container = view.findViewById<View>(R.id.title_container)
            val icQrCode = view.findViewById<ImageView>(R.id.iv_qrcode)
            // The status bar height is added to the existing fixed height so title content sits
            // below the bar under immersive mode; this runs once per view creation.
            container.layoutParams.height = container.layoutParams.height + ImmersionUtil.getStatusBarHeight(this.getContext())
            container.requestLayout()
            icQrCode.setOnClickListener {
                URLBridge.createInnerRouter("qrCode", "main").openContext(activity)
            }
            container.setOnLongClickListener {
                URLBridge.createInnerRouter("debug", "manual").openContext(activity)
                HomeTrackUtil.trackEvent(activity, "sys")
                // Returning false leaves the long press unconsumed.
                false
            }
        }
    }


    private fun loadLayout() {
        // The cached server layout wins; the bundled asset is only read when nothing has been
        // cached yet.
        var resBody = HomeCache.getInstance().getObject(layoutCacheKey, HomeLayoutResBody::class.java) as HomeLayoutResBody?
        if (resBody == null) {
            val build = StringBuilder()
            var inputStreamReader: BufferedReader? = null
            try {
                val assetManager = context!!.assets
                val list = assetManager.list("home")
                if (list != null && list.isNotEmpty()) {
                    // The asset list is scanned first so a missing home_layout.json is skipped
                    // quietly rather than failing on open; the loop stops at the first match.
                    out@ for (name in list) {
                        if (TextUtils.equals(name, "home_layout.json")) {
                            inputStreamReader = BufferedReader(InputStreamReader(assetManager.open("home/home_layout.json"), "utf-8"))
                            // Lines are joined without separators, which is fine for JSON since
                            // line breaks are only whitespace there.
                            for (line in inputStreamReader!!.readLines()) {
                                build.append(line)
                            }
                            break@out
                        }
                    }
                }
            } catch (e: IOException) {
            } finally {
                // Close runs in finally so the reader is released even if reading throws; a read
                // failure leaves build partly filled or empty.
                try {
                    inputStreamReader?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
            // An empty or unreadable asset gives an empty string here; the result is null-checked
            // below before anything is bound.
            resBody = JsonHelper.getInstance().fromJson(build.toString(), HomeLayoutResBody::class.java)
        }

        if (resBody != null) {
            applyLayout(resBody)
        }

        // The network request always follows, even after a cached or bundled layout was applied,
        // so fresh data replaces it when it arrives.
        requestHomeLayout()
    }

    private fun applyLayout(resBody: HomeLayoutResBody) {
        bindBanner(resBody)
        noticeModule?.bind(resBody.notice)
        projectContainer?.bindProjects(resBody.projects)

        // Tab menu and background data are passed up only when the hosting activity implements the
        // refresh callback.
        if (activity is HomeTabController.OnTabDataRefresh) {
            (activity as HomeTabController.OnTabDataRefresh).onRefresh(resBody.menuList, resBody.bgImageUrl)
        }
    }

    private fun bindBanner(resBody: HomeLayoutResBody) {
        advertisementView?.setData(resBody.banner)
    }

    private fun requestHomeLayout() {
        val service = WebService(HomePageParameter.HOME_INDEX)
        val body = HomeLayoutReqBody()
        body.memberId = AccountManager.memberId()
        body.screenSizeWidth = WindowUtils.getScreenWidth(context).toString()
        body.screenSizeHeight = WindowUtils.getScreenHeight(context).toString()
        val cache = MemoryCache.Instance
        val location = cache.locationPlace
        // Location fields come from the in-memory cache, so the request carries whatever place was
        // last recorded there.
        body.nationId = location.countryId
        body.provinceId = location.provinceId
        body.cityId = location.cityId
        body.outVersion = AppUtils.getVersionName(context)
        body.densityDpi = WindowUtils.getScreenDensityDpi(context).toString()
        body.lon = location.locationInfo.longitude.toString()
        body.lat = location.locationInfo.latitude.toString()
        request(RequesterFactory.create(service, body, HomeLayoutResBody::class.java), object : IRequestCallback() {
            override fun onSuccess(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                val resBody = jsonResponse.getPreParseResponseBody<HomeLayoutResBody?>()
                if (resBody != null) {
                    // The response is cached before it is applied, so the next launch starts from
                    // this layout; business and network errors leave the current layout and cache
                    // untouched.
                    cacheLayout(resBody)
                    applyLayout(resBody)
                }
            }

            override fun onBizError(jsonResponse: JsonResponse, requestInfo: RequestInfo) {

            }

            override fun onError(err: ErrorInfo, requestInfo: RequestInfo) {

            }
        })
    }

    fun cacheLayout(resBody: HomeLayoutResBody?) {
        if (resBody == null) {
            return
        }
        HomeCache.getInstance().putObject(layoutCacheKey, resBody)
    }


    //---------------  TabListener 回调 ----------------
    override fun onTabSelected(type: TabType?, tabItemView: TabItemView?, isOnNewIntent: Boolean, intent: Intent?) {
        // Reselecting the tab only forwards the intent; playback is started here and in onResume
        // and stopped on unselect or pause.
        advertisementView?.play()
        projectContainer?.handleIntent(intent)
    }

    override fun onTabUnselected(type: TabType?, tabItemView: TabItemView?) {
        advertisementView?.stop()
    }

    override fun onTabReselected(type: TabType?, tabItemView: TabItemView?, isOnNewIntent: Boolean, intent: Intent?) {
        projectContainer?.handleIntent(intent)
    }

    override fun onTabDoubleClicked(type: TabType?, tabItemView: TabItemView?) {

    }

    override fun onResume() {
        super.onResume()
        advertisementView?.play()
    }

    override fun onPause() {
        super.onPause()
        advertisementView?.stop()
    }
}
