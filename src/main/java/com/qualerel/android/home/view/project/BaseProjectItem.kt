package com.qualerel.android.home.view.project

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.qualerel.android.home.R
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody
import com.qualerel.android.home.utils.HomeTrackUtil

/**
 * 项目抽象类
 */
abstract class BaseProjectItem(
    private val projectTag: String,
    private val context: Context
) {
    /**
     * Stays null until bindTab runs, so getProjectItem() returns null before the tab is bound.
     */
    private var projectItem: HomeLayoutResBody.ProjectItem? = null
    private var tabClickListener: OnTabClickListener? = null
    /**
     * Both are assigned only in bindTab; calling setTabSelected before bindTab throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tab: View
    lateinit var titleView: TextView

    fun getProjectTag() = projectTag
    fun getContext() = context
    fun getProjectItem() = projectItem

    abstract fun createFragment(fm: FragmentManager): Fragment
    abstract fun getFragment(): Fragment?

    open fun bindTab(tab: View, item: HomeLayoutResBody.ProjectItem) {
        this.projectItem = item
        this.tab = tab
        titleView = tab.findViewById(R.id.tv_title)
        titleView.text = item.title
        tab.setOnClickListener {
            // The listener is read at click time, so a listener set or cleared after binding still
            // takes effect.
            tabClickListener?.onClick(projectTag)
            HomeTrackUtil.trackEvent(context, item.eventTag)
        }
    }

    fun setTabSelected(selected: Boolean) {
        tab.isSelected = selected
        // Selected tabs are bold in main_green and the rest normal in main_primary.
        titleView.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        titleView.setTextColor(context.resources.getColor(if (selected) R.color.main_green else R.color.main_primary))
    }

    fun setTabClickListener(listener: OnTabClickListener?) {
        tabClickListener = listener
    }

    fun getTabClickListener() = tabClickListener

    interface OnTabClickListener {
        fun onClick(tag: String)
    }
}
