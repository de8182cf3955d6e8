/*
 * Defines the tab item for the project tag "guoneijiudian", whose page is a HomeHotelFragment.
 */
package com.qualerel.android.home.view.project

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 内酒模块
 */
class HotelItem(context: Context) : BaseProjectItem("guoneijiudian", context) {

    private var fragment: HomeHotelFragment? = null

    /**
     * Reuses a fragment the manager already holds under this project tag, for example one restored
     * with saved state, and otherwise creates a new one. getFragment stays null until this runs.
     */
    override fun createFragment(fm: FragmentManager): Fragment {
        val f = fm.findFragmentByTag(getProjectTag())
        fragment = if (f != null && f is HomeHotelFragment) f else HomeHotelFragment()
        return fragment!!
    }

    override fun getFragment(): Fragment? {
        return fragment
    }
}
