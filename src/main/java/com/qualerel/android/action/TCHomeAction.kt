/*
 * Routed action that opens TCLiteMainActivity and turns optional BridgeData parameters into intent
 * flags, extras, a request code and transition animations. A null context makes it return at once.
 * From an Activity it starts the screen for a result with clear-top and single-top flags. From any
 * other Context it adds FLAG_ACTIVITY_NEW_TASK instead. A missing target activity is swallowed
 * silently.
 */
package com.qualerel.android.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.qualerel.android.TCLiteMainActivity
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData

class TCHomeAction : ContextAction() {
    override fun actEvent(context: Context?, bridgeData: BridgeData?) {
        context ?: return

        val intent = Intent(context, TCLiteMainActivity::class.java)

        //bridgeData处理: bundle, bridgeJumpCode, bridgeJumpFlag, bridgeJumpEnterAnim, bridgeJumpExitAnim
        val bundle: Bundle? = bridgeData?.bundle
        // Each value falls back to its default twice: once inside getIntParam, and through the
        // elvis when bridgeData is null. A value of -1 means no request code or no extra flags.
        val requestCode: Int = bridgeData?.getIntParam("bridgeJumpCode", -1, true)?:-1
        val jumpFlag: Int = bridgeData?.getIntParam("bridgeJumpFlag", -1, true)?:-1
        val enterAnim: Int = bridgeData?.getIntParam("bridgeJumpEnterAnim", 0, true)?:0
        val exitAnim: Int = bridgeData?.getIntParam("bridgeJumpExitAnim", 0, true)?:0

        // 设置对应的 jumpFlag
        if (jumpFlag != -1) {
            intent.addFlags(jumpFlag)
        }

        // 设置对应的 bundle
        if (null != bundle) {
            intent.putExtras(bundle)
        }

        // 添加 context 启动
        try {
            when (context) {
                is Activity -> {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // With the default requestCode of -1, startActivityForResult delivers no
                    // result, so it acts like a plain start.
                    context.startActivityForResult(intent, requestCode)
                    // When both animations are zero the default transition stays. If only one is
                    // nonzero, both are still passed, e.g. (R.anim.x, 0).
                    if (0 != enterAnim || 0 != exitAnim) {
                        context.overridePendingTransition(enterAnim, exitAnim)
                    }
                }
                else -> {
                    // A Context that is not an Activity has no task of its own, so Android needs
                    // NEW_TASK to start an activity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }
}
