/*
 * Inflates a frame holding two ErrorView panels and a container for filter-condition rows, then
 * switches which panel shows according to an ErrorInfo code, an empty result or caller-supplied
 * text. Each retry button passes its clicks to errorClickListener. Most methods make one panel
 * VISIBLE and the other GONE, then fill in its title, subtitle or button. Some deprecated variants
 * also make the whole layout visible. Condition rows come from ConditionLayout and replace the
 * container's children on each build or deletion.
 */
package com.qualerel.android.widget.load.error

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.qualerel.android.core.R
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.ResponseContent

class LoadErrLayout : LinearLayout {

    /*网络不通时的空白页面*/
    lateinit var noWifiLayout: ErrorView
        /**
         * Assigned only in initView, which every constructor reaches, so reading this after
         * construction never hits an uninitialized lateinit.
         */
        private set
        get
    /*服务器返回原因的空白页面*/
    lateinit var noResultLayout: ErrorView
        private set
        get

    /*没网络、没结果的回调接口*/
    var errorClickListener: ErrorClickListener? = null

    /* 多筛选条件模式 */
    /**
     * 获取多筛选条件模式的容器
     */
    lateinit var conditionContainer: LinearLayout
        /**
         * Set once in initView, like the two panels. The deprecated getter returns this same
         * container.
         */
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors chain into this one, so initLayout runs exactly once whichever
     * constructor the inflater or caller uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initLayout()
    }

    private fun initLayout() {
        // Passing this as root attaches the inflated children directly to this LinearLayout.
        // initView's findViewById lookups depend on that having happened first.
        LayoutInflater.from(context).inflate(R.layout.no_result_layout_frame, this)
        initView()
    }

    private fun initView() {
        // The !! makes a layout missing any of these ids fail with a NullPointerException during
        // construction, not later.
        noWifiLayout = findViewById(R.id.layout_no_wifi)!!
        noResultLayout = findViewById(R.id.layout_no_result)!!
        conditionContainer = findViewById(R.id.ll_no_result_condition)!!
        noResultLayout.iconView.setImageResource(R.drawable.no_result_without)

        noResultLayout.retryBtn.text = resources.getString(R.string.common_noresult_button_retry)
        // The listener is read at click time, so it may be assigned after construction. While it
        // is null, clicks do nothing.
        noWifiLayout.retryBtn.setOnClickListener { errorClickListener?.noWifiState() }
        noResultLayout.retryBtn.setOnClickListener { errorClickListener?.noResultState() }
    }

    /**
     * Both branches show the no-wifi panel and hide the no-result one; only the ErrorView call
     * differs. Code -50 goes to noWifiError, and any other code, e.g. 404, goes to connectError.
     * The visibility of this layout itself is left unchanged.
     */
    fun error(errorInfo: ErrorInfo) {
        when (errorInfo.code) {
            -50 -> {
                noWifiLayout.visibility = View.VISIBLE
                noResultLayout.visibility = View.GONE
                noWifiLayout.noWifiError()
            }
            else -> {
                noWifiLayout.visibility = View.VISIBLE
                noResultLayout.visibility = View.GONE
                noWifiLayout.connectError()
            }
        }
    }

    //用于列表中没有搜索结果，提供按钮
    fun errorEmpty(title: String?, subTitle: String?) {
        // Used for an empty search result. Title and subtitle are handed to the panel as given,
        // nulls included.
        noWifiLayout.visibility = View.GONE
        noResultLayout.visibility = View.VISIBLE
        noResultLayout.noResultError(title, subTitle)
    }

    @Deprecated("")
    fun setViewGone() {
        visibility = GONE
    }

    @Deprecated("")
    fun errShow(err: String?) {
        // A null or empty err keeps whatever title the panel already had.
        if (!TextUtils.isEmpty(err)) {
            noResultLayout.titleView.text = err
        }
        noWifiLayout.visibility = View.GONE
        noResultLayout.visibility = View.VISIBLE
    }

    @Deprecated("")
    fun errShow(err: String?, iconResId: Int) {
        errShow(err)
        setNoResultIcon(iconResId)

    }

    @Deprecated("")
    fun errShow(stringResId: Int, iconResId: Int) {
        // getString throws Resources.NotFoundException for an id that does not exist; nothing here
        // catches it.
        val err = resources.getString(stringResId)
        errShow(err, iconResId)
    }


    @Deprecated("")
    fun showError(info: ErrorInfo?, errInfo: String?) {
        // With a non-null info this behaves like error(). With a null info it falls back to
        // errInfo, or to the default title when errInfo is empty.
        visibility = View.VISIBLE
        /*错误类型*/
        if (info != null) {
            error(info)
        } else {
            noWifiLayout.visibility = View.GONE
            noResultLayout.visibility = View.VISIBLE
            //暴露给外部接口使用，可以自由设置text
            if (!TextUtils.isEmpty(errInfo)) {
                noResultLayout.titleView.text = errInfo
            } else {
                noResultLayout.titleView.text = resources.getString(R.string.common_nowifi_networkerror_title)
            }
        }
    }

    @Deprecated("")
    fun errShow(info: ErrorInfo?, errInfo: String?) {
        visibility = View.VISIBLE
        /*错误类型*/
        noWifiLayout.visibility = View.GONE
        noResultLayout.visibility = View.GONE
        if (info != null) {
            when (info.code) {
                -2 -> {
                    noWifiLayout.visibility = View.VISIBLE
                    noWifiLayout.connectError()
                }
                -50 -> {
                    noWifiLayout.visibility = View.VISIBLE
                    noWifiLayout.noWifiError()
                }
                -51 -> {
                    noWifiLayout.visibility = View.VISIBLE
                    noWifiLayout.connectError()
                    // Nothing in this method shows the button again, so it stays hidden on later
                    // calls until setNoWifiBtnVisible is called.
                    noWifiLayout.retryBtn.visibility = View.GONE
                }
                else -> {
                    noResultLayout.visibility = View.VISIBLE
                    // The caller's text wins over the server's description. For example, errInfo
                    // "" with desc "timeout" shows "timeout".
                    if (!TextUtils.isEmpty(errInfo)) {
                        noResultLayout.titleView.text = errInfo
                    } else {
                        noResultLayout.titleView.text = info.desc
                    }
                }
            }
        } else {
            noResultLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(errInfo)) {
                noResultLayout.titleView.text = errInfo
            } else {
                noResultLayout.titleView.text = resources.getString(R.string.common_server_error_msg)
            }
        }
    }

    @Deprecated("")
    fun errShow(header: ResponseContent.Header?, errInfo: String?) {
        visibility = View.VISIBLE
        /*错误类型*/
        noWifiLayout.visibility = View.GONE
        noResultLayout.visibility = View.VISIBLE

        // A null header leaves the retry button in whatever state it was; a non-null one forces it
        // visible.
        if (header != null) {
            noResultLayout.retryBtn.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(errInfo)) {
            noResultLayout.titleView.text = errInfo
        }
    }

    @Deprecated("")
    fun errShow(header: ResponseContent.Header?, resId: Int) {
        errShow(header, resources.getString(resId))
    }

    @Deprecated("")
    fun setNoWifiBtnText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            noWifiLayout.retryBtn.text = text
        }
    }

    @Deprecated("")
    fun setNoResultBtnText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            noResultLayout.retryBtn.text = text
        }
    }

    @Deprecated("")
    fun setNoResultBtnText(resId: Int) {
        val text = resources.getString(resId)
        setNoResultBtnText(text)
    }

    @Deprecated("")
    fun setNoWifiBtnGone() {
        noWifiLayout.retryBtn.visibility = View.GONE
    }

    @Deprecated("")
    fun setNoWifiBtnVisible() {
        noWifiLayout.retryBtn.visibility = View.VISIBLE
    }

    @Deprecated("")
    fun setNoWifiTipsVisible() {
        noWifiLayout.subTitleView.visibility = View.VISIBLE
    }

    @Deprecated("")
    fun setNoWifiTipsGone() {
        noWifiLayout.subTitleView.visibility = View.GONE
    }

    @Deprecated("")
    fun setNoResultBtnGone() {
        noResultLayout.retryBtn.visibility = View.GONE
    }

    @Deprecated("")
    fun setNoResultBtnVisible() {
        noResultLayout.retryBtn.visibility = View.VISIBLE
    }

    /**
     * 设置无结果的温馨提示内容
     */
    @Deprecated("")
    fun setNoResultTips(noResultTipsId: Int) {
        try {
            // If the resource lookup throws, the no-result title is hidden instead of setting a
            // tip.
            setNoResultTips(resources.getString(noResultTipsId))
        } catch (e: Exception) {
            noResultLayout.titleView.visibility = View.GONE
        }
    }

    /**
     * 设置无结果的温馨提示内容
     */
    @Deprecated("")
    fun setNoResultTips(noResultTips: String?) {
        try {
            // Empty input returns before the subtitle's visibility is touched, so a previously
            // hidden subtitle stays hidden.
            if (TextUtils.isEmpty(noResultTips)) {
                return
            }
            noResultLayout.subTitleView.visibility = View.VISIBLE
            noResultLayout.subTitleView.text = noResultTips
        } catch (e: Exception) {
            noResultLayout.titleView.visibility = View.GONE
        }
    }

    /**
     * 设置无网络的温馨提示内容
     */
    @Deprecated("")
    fun setNoWifiTips(noWifiTips: String?) {
        try {
            if (TextUtils.isEmpty(noWifiTips))
                return
            // Unlike setNoResultTips, this sets only the text and leaves the subtitle's visibility
            // unchanged.
            noWifiLayout.subTitleView.text = noWifiTips
        } catch (e: Exception) {
            noWifiLayout.titleView.visibility = View.GONE
        }
    }

    /**
     * @return 找到无结果温馨提示的控件  可对其做不同的样式，color，字号等控制
     */
    @Deprecated("")
    fun getLoadNoReslutTipTextView(): TextView {
        return noResultLayout.subTitleView
    }

    @Deprecated("")
    fun setNoWifiContent(errorContent: String?) {
        if (!TextUtils.isEmpty(errorContent)) {
            // Html.fromHtml interprets markup, so tags in the string are rendered, not shown
            // literally.
            noWifiLayout.titleView.text = Html.fromHtml(errorContent)
        }
        noWifiLayout.visibility = View.VISIBLE
        noResultLayout.visibility = View.GONE
    }

    @Deprecated("")
    fun setResultContent(errorContent: String?) {
        if (!TextUtils.isEmpty(errorContent)) {
            noResultLayout.titleView.text = Html.fromHtml(errorContent)
        }
        noWifiLayout.visibility = View.GONE
        noResultLayout.visibility = View.VISIBLE
    }

    /**
     * 获取无网络副标题文本控件
     */
    @Deprecated("")
    fun getLoadTvNowifiTips(): TextView {
        return noWifiLayout.subTitleView
    }

    /**
     * 获取结果显示重试按钮
     */
    @Deprecated("")
    fun getLoad_btn_retry(): Button {
        return noResultLayout.retryBtn
    }

    /**
     * 获取无网络标题提示语控件
     */
    @Deprecated("")
    fun getLoad_tv_nowifi(): TextView {
        return noWifiLayout.titleView
    }

    /**
     * 获取无结果标题提示语控件
     */
    @Deprecated("")
    fun getLoad_tv_noresult(): TextView {
        return noResultLayout.titleView
    }

    /**
     * 多筛选条件控件显示的容器
     */
    @Deprecated("")
    fun getNoresultConditionLayout(): LinearLayout {
        return this.conditionContainer
    }

    /**
     * The first set of rows is built and shown here. On each deletion, the ConditionLayout passes
     * its rebuilt rows, the container is refreshed with them, and only then is deleteListener told
     * which condition was removed.
     */
    fun setConditionsList(conditionList: List<ConditionEntity>, deleteListener: DeleteClickListener) {
        val conditionLayout = ConditionLayout(context)
        conditionLayout.setConditions(conditionList)
        conditionLayout.setDelConditionListener(object : DelConditionListen {
            override fun onDelCondition(delConditon: ConditionEntity, llKeyWords: ArrayList<LinearLayout>) {
                addConditionLayout(llKeyWords)
                deleteListener.delClick(delConditon)
            }
        })
        val list = conditionLayout.buildRows()
        addConditionLayout(list)
    }

    fun addConditionLayout(conditionLists: ArrayList<LinearLayout>) {
        // Clearing first makes repeated calls replace the rows rather than append them. It also
        // detaches old rows, so passing the same row views again does not fail on addView for a
        // view that already has a parent.
        this.conditionContainer.removeAllViews()
        for (layout in conditionLists) this.conditionContainer.addView(layout)
    }

    /**
     * 为了自适应无结果的页面，可以调用该方法，原理：增加顶部内边距
     */
    @Deprecated("")
    fun setInnerMarginTopHeight(top: Int) {
        // The offset is added to the current top padding, so it accumulates. Calling this twice
        // with 20 on a view with top padding 0 leaves 40.
        setPadding(paddingLeft, paddingTop + top, paddingRight, paddingBottom)
    }

    /**
     * 是否为中间模式，是则隐藏图标
     */
    @Deprecated("")
    fun setMiddleMode(isMiddleMode: Boolean): Boolean {
        // Passing false returns without touching the icons, so icons hidden by an earlier true
        // call stay hidden.
        if (!isMiddleMode) {
            return false
        }
        noWifiLayout.iconView.visibility = View.GONE
        noResultLayout.iconView.visibility = View.GONE
        return true
    }

    @Deprecated("")
    fun setNoResultIcon(iconId: Int) {}

    /**
     * Called from the matching panel's retry button. noWifiState fires for the no-wifi panel and
     * noResultState for the no-result panel.
     */
    interface ErrorClickListener {
        fun noResultState()
        fun noWifiState()
    }

    /**
     * 删除某筛选标签的回调
     */
    interface DeleteClickListener {
        /**
         * Called after the condition container already shows the rows without the removed
         * condition.
         */
        fun delClick(condition: ConditionEntity)
    }
}
