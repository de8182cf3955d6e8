/*
 * Starts the account module from a content provider, which Android creates at process start.
 * onCreate hands the application context to AccountManager and to the one-key login SDK, and
 * ignores the SDK's init result. The provider serves no data: getType, insert and query return
 * null, and update and delete report zero rows. onCreate returns true so the provider counts as
 * loaded.
 */
package com.qualerel.android.account.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.qualerel.android.account.AccountManager

internal class AccountContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        AccountManager.init(context!!.applicationContext)
        OneKeyLoginManager.getInstance().init(context!!.applicationContext, "YOUR_SHANYAN_APP_ID", object: InitListener {
            override fun getInitStatus(code: Int, result: String?) {
                // 初始化结果不作处理
            }

        })


        return true
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

}
