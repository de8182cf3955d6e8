/*
 * Reads the bundled module configuration JSON from the app's assets and parses it into a
 * MineConfigRes. MineRepo uses it as the fallback when no cached copy exists.
 */
package com.qualerel.android.mine.data

import android.content.Context
import android.text.TextUtils
import com.qualerel.android.mine.service.entity.res.MineConfigRes
import com.qualerel.lib.core.encode.json.JsonHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class MineAsset(private val context: Context) {
    private val assetDir = "mine"
    private val assetFileName = "mine_module.json"

    fun loadConfig(): MineConfigRes? {
        var bufferedReader: BufferedReader? = null
        val assets = context.assets
        val stringBuilder = StringBuilder()
        try {
            // The directory is listed first, so a missing file leaves the text empty instead of
            // failing on open.
            val fileNames = assets.list(assetDir)
            val moduleFileName = fileNames?.find { TextUtils.equals(it, assetFileName) }

            if (!fileNames.isNullOrEmpty() && moduleFileName != null) {
                bufferedReader = BufferedReader(InputStreamReader(assets.open("$assetDir/$moduleFileName"), "utf-8"))
                // Lines are joined without separators, which is harmless for JSON because line
                // breaks there are only whitespace.
                bufferedReader.readLines().forEach {
                    stringBuilder.append(it)
                }
            }
        } catch (e: IOException) {
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Parsing still runs when nothing was read or an IOException was swallowed, so the parser
        // may receive an empty string.
        return JsonHelper.getInstance().fromJson(stringBuilder.toString(), MineConfigRes::class.java)
    }
}
