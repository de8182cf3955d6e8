/*
 * Gives third-party launchers a shared attach, launch and detach cycle around one activity and one
 * LauncherTask. attach stores both, creates a loading dialog and runs the onAttach hook; launch
 * runs the subclass's onLaunch on that activity; detach runs onDetach and clears the stored
 * references. Subclasses report back through deliverResult, deliverError and deliverMessage, which
 * forward to the task and do nothing once detach has cleared it.
 */
package com.qualerel.android.account.service.internal.third

import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.widget.LoadingDialog

abstract class BaseThirdLauncher<P : LauncherParams, R : LauncherResult> : ThirdLauncher<P, R> {
    private var attached = false
    private var activity: AccountBaseActivity? = null
    private var task: LauncherTask<P, R>? = null
    private var loadingDialog: LoadingDialog? = null

    override fun attach(activity: AccountBaseActivity, task: LauncherTask<P, R>) {
        // A second attach is ignored, so the first activity, task and dialog stay in place until
        // detach.
        if (attached) {
            return
        }

        this.activity = activity
        this.task = task
        this.loadingDialog = activity.createLoadingDialog()
        activity.onAttach(task)
        attached = true
    }

    override fun launch() {
        val activity = activity!!
        if (!attached) {
            return
        }
        activity.onLaunch()
    }

    override fun detach() {
        if (attached) {
            val activity = activity!!
            activity.onDetach()
            task = null
            loadingDialog = null
            this.activity = null
            attached = false
        }
    }

    open fun AccountBaseActivity.createLoadingDialog() = LoadingDialog(this)

    open fun AccountBaseActivity.onAttach(task: LauncherTask<P, R>) {}

    abstract fun AccountBaseActivity.onLaunch()

    open fun AccountBaseActivity.onDetach() {}

    fun deliverResult(result: R) = task?.deliverResult(result)

    fun deliverError(desc: String) = task?.deliverError(desc)

    fun deliverMessage(message: String) = task?.deliverMessage(message)

    /**
     * The isShowing checks keep repeated calls from showing or dismissing twice, and both calls do
     * nothing after detach clears the dialog.
     */
    fun showLoading() = loadingDialog?.takeIf { !it.isShowing }?.show()

    fun hideLoading() = loadingDialog?.takeIf { it.isShowing }?.dismiss()

    fun isAttached() = attached

    fun getActivity() = activity

    fun getParams() = task?.getParams()
}
