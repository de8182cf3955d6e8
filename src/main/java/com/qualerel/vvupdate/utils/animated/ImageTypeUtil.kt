/*
 * Decides an image's format from the first bytes of a local file. It falls back to the extension
 * in a URL when the file is missing, unreadable or not recognised. Results are always one of the
 * string constants below.
 */
package com.qualerel.vvupdate.utils.animated

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

/**
 * 判断图片类型：优先读文件头，读不出时看地址的扩展名
 */
object ImageTypeUtil {

    const val GIF = "gif"
    const val WEBP = "webp"
    const val PNG = "png"
    const val JPG = "jpg"
    const val UNKNOWN = "unknown"

    @JvmStatic
    fun getImageType(path: String?, url: String?): String {
        val byHeader = path?.let { typeFromHeader(File(it)) } ?: UNKNOWN
        if (byHeader != UNKNOWN) return byHeader
        // The query is cut off before the extension is taken, so "pic.JPEG?w=1" gives "jpeg",
        // which maps to JPG; a null URL gives UNKNOWN.
        val ext = url?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""
        return when (ext) {
            "gif" -> GIF
            "webp" -> WEBP
            "png" -> PNG
            "jpg", "jpeg" -> JPG
            else -> UNKNOWN
        }
    }

    private fun typeFromHeader(file: File): String {
        if (!file.isFile) return UNKNOWN
        // Twelve bytes cover the longest signature checked, the WEBP tag at offsets 8 to 11.
        val head = ByteArray(12)
        val read = try {
            // A single read may return fewer than 12 bytes, or -1 for an empty file; the count is
            // checked before any signature.
            FileInputStream(file).use { it.read(head) }
        } catch (e: IOException) {
            return UNKNOWN
        }
        // An empty file's -1 also ends here as UNKNOWN.
        if (read < 4) return UNKNOWN
        return when {
            head[0] == 'G'.code.toByte() && head[1] == 'I'.code.toByte() && head[2] == 'F'.code.toByte() -> GIF
            // RIFF alone is shared by other formats, so bytes 8 to 11 must also read WEBP, which
            // needs a full 12-byte read.
            read >= 12 && String(head, 0, 4, Charsets.US_ASCII) == "RIFF" && String(head, 8, 4, Charsets.US_ASCII) == "WEBP" -> WEBP
            head[0] == 0x89.toByte() && head[1] == 'P'.code.toByte() && head[2] == 'N'.code.toByte() -> PNG
            head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte() -> JPG
            else -> UNKNOWN
        }
    }
}
