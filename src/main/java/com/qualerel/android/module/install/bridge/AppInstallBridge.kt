/*
 * A route action that opens the system package installer for an APK whose path arrives as the
 * "filePath" parameter. Below API 24 it passes a file Uri. From API 24 on, it asks FileProvider
 * for a content Uri under a fixed authority and grants read permission, because file Uris cannot
 * be handed to other apps there. Any exception from building the Uri or starting the activity is
 * caught and dropped, so a failure produces no result.
 */
package com.qualerel.android.module.install.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData
import java.io.File

class AppInstallBridge : ContextAction() {
    override fun actEvent(context: Context, data: BridgeData?) {
        // This is null when data or the parameter is missing; File then throws inside the try, and
        // that exception is swallowed.
        val apkFilePath = data?.getParam("filePath")
        try {
            //安装应用
            val intent = Intent(Intent.ACTION_VIEW)
            var data: Uri
            if (Build.VERSION.SDK_INT < 24) {
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromFile(File(apkFilePath))
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match a provider declared for the app, or getUriForFile
                // throws.
                data = FileProvider.getUriForFile(context, "com.qualerel.android.provider", File(apkFilePath))
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

}
