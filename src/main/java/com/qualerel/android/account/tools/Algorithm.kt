package com.qualerel.android.account.tools

import com.qualerel.lib.core.encode.base64.Base64
import com.qualerel.lib.core.encode.json.JsonHelper
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES encryption of objects serialized as JSON.
 */
internal object Algorithm {

    private val MODE: String by lazy { Base64.decode("QUVTL0NCQy9QS0NTNVBhZGRpbmc=") }

    private val KEY: String by lazy { Base64.decode("QXJQJFphNGdXI2tmWiNETg==") }

    private val IV: String by lazy { Base64.decode("QXJQJFphNGdXI2tmWiRETg==") }

    // Runs the block and yields null if it throws
    private fun <R> invokeSafely(function: () -> R): R? {
        return try {
            function()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Serializes to JSON, Base64-encodes, then encrypts
    inline fun <T> enc(t: T): ByteArray? = invokeSafely {
        val cipher = Cipher.getInstance(MODE)
        val keySpec = SecretKeySpec(KEY.toByteArray(), "AES")
        val ivParameterSpec = IvParameterSpec(IV.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
        val context = JsonHelper.getInstance().toJson(t)
        val base64String = Base64.encode(context)
        cipher.doFinal(base64String.toByteArray())
    }

    // Decrypts, Base64-decodes, then parses the JSON
    inline fun <reified R> dec(byteArray: ByteArray): R? = invokeSafely {
        val cipher = Cipher.getInstance(MODE)
        val keySpec = SecretKeySpec(KEY.toByteArray(), "AES")
        val ivParameterSpec = IvParameterSpec(IV.toByteArray())
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        val utf8Content = String(Base64.decode(cipher.doFinal(byteArray)))
        JsonHelper.getInstance().fromJson(utf8Content, R::class.java)
    }
}
