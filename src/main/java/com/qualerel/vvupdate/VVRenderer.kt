/*
 * Builds one VirtualView context for a package id, registers image and resource loaders, a
 * lifecycle observer, a click processor and tracking processors, then loads the compiled .out
 * templates once during construction. Templates come first from the package's local directory and,
 * only when that yields nothing, from the assets under the package path, with each stage reported
 * to StatusReporter. getContainer later creates VVContainer objects from the loaded templates and
 * points them back at this renderer. In init, viewManager has to be assigned before loadTemplate
 * runs, because both loaders write into it.
 */
package com.qualerel.vvupdate

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.tmall.wireless.vaf.framework.VafContext
import com.tmall.wireless.vaf.framework.ViewManager
import com.tmall.wireless.vaf.virtualview.core.IContainer
import com.tmall.wireless.vaf.virtualview.event.EventData
import com.tmall.wireless.vaf.virtualview.event.EventManager
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor
import com.tmall.wireless.vaf.virtualview.event.ITrackProcessor
import com.qualerel.andorid.virtualview.helper.ResourceLoader
import com.qualerel.andorid.virtualview.helper.lifecycle.VVObserver
import com.qualerel.track.Track
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.event.ClickProcessor
import com.qualerel.vvupdate.utils.StatusReporter
import com.qualerel.vvupdate.utils.VVPathUtils
import com.qualerel.vvupdate.utils.loader.ImageLoaderAdapter
import com.qualerel.vvupdate.utils.loader.ResourceLoaderAdapter
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.json.JSONObject

class VVRenderer(private val activity: Activity, private val vvId: String) {

    /**
     * True once either the local directory or the assets produced templates.
     */
    private var loaded = false
    private val TAG = "VVRenderer"
    private var vafContext = VafContext(activity)
    private val clickProcessor = ClickProcessor(activity)
    /**
     * Read once at construction for status reports, whereas getVersion reads the config again on
     * each call.
     */
    private val packageInfo: PackageInfo? = ConfigHelper.getPackage(activity, vvId)

    private lateinit var viewManager: ViewManager

    /**
     * Template names without the .out suffix, filled only by the local-directory load and not by
     * the assets load.
     */
    private val outFiles: ArrayList<String> = ArrayList()

    init {
        vafContext.setImageLoaderAdapter(ImageLoaderAdapter(vafContext.applicationContext))
        // Views reach the resource loader as a service of their VafContext.
        vafContext.registerService(ResourceLoader::class.java, ResourceLoader.create().apply {
            setAdapter(ResourceLoaderAdapter(vafContext.applicationContext))
        })
        // Views that follow the page's lifecycle (video) register with this observer.
        vafContext.registerService(VVObserver::class.java, VVObserver().also {
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(it)
        })
        viewManager = vafContext.viewManager
        viewManager.init(activity.applicationContext)
        registerListeners()
        //加载模板
        loadTemplate()
    }

    fun getVersion(): String {
        val info = ConfigHelper.getPackage(activity.applicationContext, vvId)
        // Returns an empty string when no package is configured for this id.
        return info?.version ?: ""
    }

    fun getContainer(templateName: String): VVContainer {
        // The cast throws if the container service hands back something that is not an IContainer.
        val container = vafContext.containerService.getContainer(templateName) as IContainer
        return VVContainer(templateName, container).apply {
            this.renderer = this@VVRenderer
        }
    }

    private fun registerListeners() {
        vafContext.eventManager.register(EventManager.TYPE_Click, clickProcessor)
        registerTracking(object : ITrackProcessor {
            override fun track(type: Int, eventData: EventData) {
                // Nothing is tracked when the view's bound data is missing or is not a JSONObject.
                trackData(eventData).let {
                    if (it != null) {
                        val eventId: Any? = it.opt("eventId")
                        val eventParam: Any? = it.opt("eventParameter")
                        val category: Any? = it.opt("category")
                        // optString gives an empty string for a missing key, which is what sends
                        // the case into the fallback below.
                        val explicitType: String? = it.optString("eventType")
                        // With no explicit eventType, type 0 becomes "2" and type 1 becomes "1".
                        // For example, data without eventType raised with type 1 is tracked as
                        // "1". Any other type keeps the empty string.
                        val eventType: String? = if (TextUtils.isEmpty(explicitType)) {
                            when (type) {
                                0 -> {
                                    "2"
                                }
                                1 -> "1"
                                else -> explicitType
                            }
                        } else {
                            explicitType
                        }

                        @Suppress("SENSELESS_COMPARISON")
                        (if (eventId == null || eventParam == null) null else this@VVRenderer).let { renderer ->
                            if (renderer != null) {
                                val eventIdStr = eventId.toString()
                                val eventParamStr = eventParam.toString()
                                // A missing category is sent as an empty string.
                                val categoryStr = category?.toString() ?: ""
                                Track.getInstance(renderer.activity).trackActivityEvent(
                                    renderer.activity, eventIdStr, eventParamStr, eventType, categoryStr
                                )
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Clicks and exposures are both tracked; every processor of a type sees the event, so tracking
     * does not keep the click processor from routing.
     */
    private fun registerTracking(processor: ITrackProcessor) {
        for (type in intArrayOf(EventManager.TYPE_Click, EventManager.TYPE_Exposure)) {
            vafContext.eventManager.register(type, IEventProcessor { data ->
                processor.track(type, data)
                false
            })
        }
    }

    /**
     * The track fields (eventId, eventParameter, category, eventType) are read from the data bound
     * to the view that raised the event.
     */
    private fun trackData(eventData: EventData): JSONObject? = eventData.mVB?.jsonData as? JSONObject

    private fun loadTemplate() {
        // LOAD_TEMPLATE is reported before either source is tried.
        StatusReporter.report(StatusReporter.Status.LOAD_TEMPLATE, packageInfo)
        //首先从本地目录中加载模板
        loaded = loadFromFiles()
        // Assets are consulted only when the local directory returned false.
        if (!loaded) {
            StatusReporter.report(
                StatusReporter.Status.LOAD_NO_PACKAGES, packageInfo, "no packages with id = $vvId"
            )
            //未找到本地模板，再去Assets目录下加载
            loaded = loadFromAssets()
            if (!loaded) {
                StatusReporter.report(StatusReporter.Status.LOAD_NO_ASSETS, packageInfo, "no packages in asset with id = $vvId")
            }
        }
    }

    private fun loadFromFiles(): Boolean {
        val file = File(VVPathUtils.getVvDir(vvId))
        if (file.exists()) {
            val files = file.listFiles()
            // Any non-empty directory counts as loaded, even if none of its entries end in .out,
            // so assets are not tried in that case.
            if (files != null && files.isNotEmpty()) {
                files.let {
                    for (file in it) {
                        val fileName = file.name
                        if (fileName.endsWith(".out")) {
                            outFiles.add(stripOutSuffix(file.name))
                            viewManager.loadBinFileSync(file.path)
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    private fun stripOutSuffix(fileName: String): String {
        // Callers pass only names ending in .out, so the index is never -1. The first occurrence
        // is used: "home.out" gives "home", and "a.out.out" gives "a".
        val endIndex = fileName.indexOf(".out")
        return fileName.substring(0, endIndex)
    }

    private fun loadFromAssets(): Boolean {
        var loaded = false
        val root = VVPathUtils.getVvPath(vvId)
        // list returns the entry names under root, which are joined back onto root when each asset
        // is opened.
        val files = activity.applicationContext.assets.list(root)
        if (files != null) {
            for (file in files) {
                if (file.endsWith(".out")) {
                    var inputStream: InputStream? = null
                    try {
                        inputStream = activity.applicationContext.assets.open("$root/$file")
                        // available() serves as the buffer size, so an asset reporting 0 bytes is
                        // skipped and does not count as loaded.
                        val len = inputStream.available()
                        if (len > 0) {
                            val data = ByteArray(len)
                            inputStream.read(data)
                            loaded = true
                            viewManager.loadBinBufferSync(data)
                            loaded = true
                        }
                    } catch (e: IOException) {
                        // skip unreadable template
                    } finally {
                        // Closing is guarded separately so that a close failure cannot abort the
                        // loop.
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            // ignore close failure
                        }
                    }
                }
            }
        }
        // True when at least one .out asset with a positive size was read.
        return loaded
    }
}
