/*
 * Reuses a HomeCarFragment already registered in the FragmentManager under this item's tag, or
 * creates a new one otherwise, and caches it. getFragment returns null until createFragment has
 * run.
 */
package com.qualerel.android.home.view.project

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class CarItem(context: Context) : BaseProjectItem("qichepiao", context) {
    private var carFragment: HomeCarFragment? = null
    override fun createFragment(fm: FragmentManager): Fragment {
        val fragment = fm.findFragmentByTag(getProjectTag())
        carFragment = if (fragment is HomeCarFragment) {
            fragment
        } else {
            HomeCarFragment()
        }
        return carFragment!!
    }

    override fun getFragment(): Fragment? {
        return carFragment
    }

}
