/*
 * Switches between two project tabs, hotel and car, by showing one of their fragments in a shared
 * container. Tab clicks, bindProjects and handleIntent all end in selectTab. selectTab updates the
 * tab highlight and then swaps fragments only when the tag differs from currentTag. A tab
 * requested by the intent before the projects arrive is kept in pendingTag until bindProjects
 * consumes it.
 */
package com.qualerel.android.home.view.project

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.qualerel.android.home.R
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody
import com.qualerel.android.home.utils.HomeTrackUtil
import java.io.Serializable

/**
 * 内酒 or 汽车票
 */
class ProjectContainer(private val fm: FragmentManager, private val parentView: View, intent: Intent?) {

    private val context = parentView.context
    private val tabLeft: View = parentView.findViewById(R.id.tab_left)!!
    private val tabRight: View = parentView.findViewById(R.id.tab_right)!!

    private val hotelItem: HotelItem = HotelItem(context)
    private val carItem: CarItem = CarItem(context)
    private var currentTag: String? = null
    /**
     * Set from the intent and cleared only by bindProjects.
     */
    private var pendingTag: String? = null

    private val tabClickListener: BaseProjectItem.OnTabClickListener = object : BaseProjectItem.OnTabClickListener {
        override fun onClick(tag: String) {
            selectTab(tag)
        }
    }

    init {
        hotelItem.setTabClickListener(tabClickListener)
        carItem.setTabClickListener(tabClickListener)
        // first = true only records pendingTag, because the tabs are not bound yet at this point.
        handleIntent(intent,true)
    }

    fun bindProjects(projects: ArrayList<HomeLayoutResBody.ProjectItem>) {
        // Both tabs need a project, so a list with fewer than two items changes nothing.
        if (projects.size < 2) return
        val one = projects[0]
        val two = projects[1]
        // The hotel goes on whichever side its tag appears first. If the first project is not the
        // hotel's, the car takes the left tab with project one and the hotel takes the right with
        // project two.
        if (hotelItem.getProjectTag() == one.projectTag) {
            hotelItem.bindTab(tabLeft, one)
            carItem.bindTab(tabRight, two)
            carItem.setTabSelected(false)
            hotelItem.setTabSelected(true)
        } else {
            hotelItem.bindTab(tabRight, two)
            carItem.bindTab(tabLeft, one)
            hotelItem.setTabSelected(false)
            carItem.setTabSelected(true)
        }
        HomeTrackUtil.trackEvent(context, "sy_mr")
        // Selection priority is pendingTag (consumed here), then currentTag, then the first
        // project. Example: projectTab "bus" at creation sets pendingTag to the car tag, so the
        // car is selected even when the hotel is listed first.
        var tag = one.projectTag
         if (!TextUtils.isEmpty(pendingTag)) {
            tag = pendingTag!!
            pendingTag = null
        } else if (!TextUtils.isEmpty(currentTag)) {
            tag = currentTag!!
        }
        selectTab(tag)
    }

    private fun switchFragment(to: String) {
        // Any tag other than the hotel's switches to the car.
        if (to == hotelItem.getProjectTag()) {
            swapFragments(carItem, hotelItem, hotelItem.getProjectTag())
        } else {
            swapFragments(hotelItem, carItem, carItem.getProjectTag())
        }
    }

    private fun swapFragments(from: BaseProjectItem, to: BaseProjectItem, tag: String) {
        val transaction: FragmentTransaction = fm.beginTransaction()
        // The outgoing fragment is created if missing, so it can be checked for visibility below.
        val fromFragment: Fragment = from.getFragment() ?: from.createFragment(fm)
        val toFragment: Fragment = to.getFragment() ?: to.createFragment(fm)
        if (fromFragment.isVisible) {
            transaction.hide(fromFragment)
            if (fromFragment is StateChangeListener) {
                // onHide runs immediately, before the hide is committed.
                fromFragment.onHide()
            }
        }
        if (toFragment.isAdded) {
            transaction.show(toFragment)
        } else {
            transaction.add(R.id.home_project_fragment_container, toFragment, tag)
        }
        // The arguments are replaced on every switch, so onShow always reads the incoming item's
        // current project data.
        val bundle = Bundle()
        bundle.putSerializable("data", to.getProjectItem() as Serializable)
        toFragment.arguments = bundle
        if (toFragment is StateChangeListener) {
            toFragment.onShow()
        }
        // Allowing state loss lets a switch go through even after the host has saved its state, at
        // the cost of this change being missing from that saved state.
        transaction.commitAllowingStateLoss()
    }

    private fun selectTab(tag: String) {
        when {
            TextUtils.equals(tag, hotelItem.getProjectTag()) -> {                      //本酒店
                hotelItem.setTabSelected(true)
                carItem.setTabSelected(false)
            }
            TextUtils.equals(tag, carItem.getProjectTag()) -> {                            //汽车票
                hotelItem.setTabSelected(false)
                carItem.setTabSelected(true)
            }
        }
        // The highlight is still refreshed above even when the tag is unchanged, so rebinding with
        // the same currentTag resets the tabs without touching the fragments.
        if (TextUtils.equals(tag, currentTag))
            return
        currentTag = tag
        switchFragment(tag)
    }

    /**
     * Tab values other than "hotel" or "bus" leave pendingTag unchanged. Later calls select a
     * recorded pendingTag right away.
     */
    fun handleIntent(intent: Intent?, first: Boolean? = false) {
        intent?.let {
            val tab = intent.getStringExtra("projectTab")
            when {
                TextUtils.equals(tab, "hotel") -> pendingTag = hotelItem.getProjectTag()
                TextUtils.equals(tab, "bus") -> pendingTag = carItem.getProjectTag()
            }
            if (first != true && !TextUtils.isEmpty(pendingTag)) {
                selectTab(pendingTag!!)
            }
        }
    }

    interface StateChangeListener {
        fun onShow()
        fun onHide()
        fun onRefresh(data: HomeLayoutResBody.ProjectItem)
    }

}
