package com.qualerel.android.home.view.project

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualerel.android.component.fragment.BaseFragment
import com.qualerel.android.home.R
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody
import com.qualerel.android.home.services.HomeInitialServiceHolder
import com.qualerel.android.home.view.HomeOperationView
import com.qualerel.utils.ReflectUtils
import java.util.HashMap

/**
 * 内酒
 */
class HomeHotelFragment : BaseFragment(), ProjectContainer.StateChangeListener {

    private var operationView: HomeOperationView? = null
    private lateinit var rootView: View
    private var cache: HashMap<*, *>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's own layout params are dropped. The root must be
        // a ViewGroup because the hotel view is added into it below.
        rootView = inflater.inflate(R.layout.home_hotel_layout, null)
        //内酒模块
        val hotel: View? = HomeInitialServiceHolder.service?.projectHotel()?.let {
            // The view class comes from the service and is built through its (Context,
            // AttributeSet) constructor with a null attribute set. With no service or class, only
            // the operation area is shown.
            ReflectUtils.newInstanceWithTypes(it, arrayOf(context, null), arrayOf(Context::class.java, AttributeSet::class.java)) as View
        }?.apply {
            setBackgroundResource(R.drawable.home_project_content_bg)
        }
        // Index 0 places the hotel view ahead of the layout's own children, including the
        // operation view.
        if (hotel != null) {
            (rootView as ViewGroup).addView(hotel, 0)
        }
        //操作位
        operationView = rootView.findViewById(R.id.operation_view)
        // ProjectContainer stores the project item under "data". The cast fails if that entry is
        // missing or has another type.
        arguments?.let {
            (it.getSerializable("data") as HomeLayoutResBody.ProjectItem).operations.let {
                operationView?.setData(it)
            }
        }
        return rootView
    }

    // Intentionally does not call super
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onRefresh(data: HomeLayoutResBody.ProjectItem) {
    }

    /**
     * On the first show this runs before the view exists, so operationView is still null and
     * onCreateView binds instead. Later shows rebind from the arguments the container has just
     * replaced.
     */
    override fun onShow() {
        arguments?.let {
            (it.getSerializable("data") as HomeLayoutResBody.ProjectItem).operations.let {
                operationView?.setData(it)
            }
        }
    }

    override fun onHide() {

    }

    fun clearCache() {
        cache?.clear()
    }

    /**
     * Clears the cache when the view goes away, even though the container may keep the fragment
     * itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
