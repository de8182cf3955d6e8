/*
 * Shows caller-supplied content in a bottom dialog that can be dragged away. onCreate wraps the
 * inflated layout in a DragLayout, adds the content and optional titles, then sets the window's
 * gravity, size and animation. Dragging lowers the dim in step with the drag progress, and a
 * finished drag dismisses. Titles, gravity and size are read only in onCreate, so set them before
 * the first show; dim settings are reapplied on each start.
 */
package com.qualerel.widget.dialog.bottomdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.qualerel.widget.R

class BottomDragDialog(context: Context) : Dialog(context, R.style.Tcw_BottomDialog) {

    private lateinit var container: ViewGroup
    /**
     * Must be assigned before the dialog is shown; onCreate adds it to the content frame and fails
     * if it is unset.
     */
    lateinit var content: View

    var titleLeft: String? = null
    var titleCenter: String? = null
    var dimBehind = true
    /**
     * Null means use the window's own dim amount; resetDim then copies that value here so drag
     * fading has a base.
     */
    var dimAmount: Float? = 0.7f
    var gravity = Gravity.BOTTOM
    /**
     * A null width or height leaves the window's current value.
     */
    var width: Int? = ViewGroup.LayoutParams.MATCH_PARENT
    var height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        container = onCreateContainer()

        // 内容
        val contentLayout: FrameLayout = container.findViewById(R.id.dialog_content)!!
        contentLayout.addView(content)

        //标题
        val leftTV: TextView = container.findViewById(R.id.dialog_title_left)!!
        val centerTV: TextView = container.findViewById(R.id.dialog_title_center)!!
        // A null title hides its text view; any non-null string, even an empty one, shows it.
        titleLeft?.let {
            leftTV.visibility = View.VISIBLE
            leftTV.text = titleLeft
        } ?: let{
            leftTV.visibility = View.GONE
        }
        titleCenter?.let {
            centerTV.visibility = View.VISIBLE
            centerTV.text = titleCenter
        } ?: let{
            centerTV.visibility = View.GONE
        }

        setContentView(container)

        onViewAttached(container, savedInstanceState)
    }

    protected fun onCreateContainer(): ViewGroup {
        val container = DragLayout(context).apply {
            // With dimAmount 0.7, a progress of 0.5 sets the dim to 0.35; a null dimAmount leaves
            // the dim alone.
            onDragging { progress -> dimAmount?.let { window?.setDimAmount(it * (1 - progress)) } }
            onDragEnd { dismiss() }
        }
        layoutInflater.inflate(R.layout.tcw__bottom_dialog, container, true)
        // drag_area is looked up only after inflation, because it exists only once the layout is
        // added to the container.
        container.dragArea = container.findViewById<View>(R.id.drag_area)

        return container
    }

    protected fun onViewAttached(content: View, savedInstanceState: Bundle?) {
        val window: Window = window!!

        window.setWindowAnimations(R.style.Tcw_BottomDialogAnimBottom)

        val decorView = window.decorView
        // Clearing the decor padding and background lets the layout reach the window edges with no
        // frame.
        decorView.setPadding(0, 0, 0, 0)
        decorView.setBackgroundColor(Color.TRANSPARENT)
        val attrs: WindowManager.LayoutParams = window.attributes

        // 位置
        attrs.gravity = gravity

        // 宽度和高度
        width?.let { attrs.width = it }
        height?.let { attrs.height = it }
    }

    override fun onStart() {
        // Dim flags are applied before super.onStart on every start, so changes to dimBehind or
        // dimAmount take effect on the next show.
        resetDim()
        super.onStart()
    }

    private fun resetDim() {
        val window = window!!
        if (dimBehind) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dimAmount?.apply {
            window.setDimAmount(this)
        } ?: let {
            dimAmount = window.attributes.dimAmount
        }
    }

    fun setLeftTitle(title: String): BottomDragDialog {
        titleLeft = title
        return this
    }

    fun setCenterTitle(title: String): BottomDragDialog {
        titleCenter = title
        return this
    }

    //功能
    fun cancelable(cancelable: Boolean): BottomDragDialog {
        // Applies the same flag to both the back key and touches outside.
        cancelableOnClickKeyBack(cancelable)
        cancelableOnTouchOutside(cancelable)
        return this
    }

    fun cancelableOnClickKeyBack(cancelable: Boolean): BottomDragDialog {
        setCancelable(cancelable)
        return this
    }

    fun cancelableOnTouchOutside(cancelable: Boolean): BottomDragDialog {
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    //监听
    fun onShow(listener: (BottomDragDialog) -> Unit): BottomDragDialog {
        this.setOnShowListener { listener(this) }
        return this
    }

    fun onDismiss(listener: (BottomDragDialog) -> Unit): BottomDragDialog {
        this.setOnDismissListener { listener(this) }
        return this
    }

    fun onKey(listener: (dialog: BottomDragDialog, keyCode: Int, event: KeyEvent) -> Boolean): BottomDragDialog {
        // The platform's dialog argument is dropped and this instance is passed instead, so
        // listeners receive the typed dialog.
        setOnKeyListener { dialog, keyCode, event -> listener.invoke(this, keyCode, event) }
        return this
    }
}
