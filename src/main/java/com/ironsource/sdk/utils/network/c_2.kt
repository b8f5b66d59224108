/*
 * Loads a Drawable from an HTTPS URL or a local file path and returns a Result instead of
 * throwing. HTTPS strings are streamed through the injected a_2 opener, which is b_2 unless
 * another is passed in. Any other string is treated as a file path.
 */
package com.ironsource.sdk.utils.network

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c_2(private val connectionFactory: a_2 = b_2) :
    d_2 {

    override fun a(url: String): Result<Any> {
        return try {
            when {
                URLUtil.isHttpsUrl(url) -> b(url)

                else -> File(url).run {
                    when {
                        !exists() -> Result.failure<Any>(Exception("file does not exists"))
                        else -> Drawable.createFromPath(path)?.let {
                            Result.success(it)
                        } ?: Result.failure<Any>(Exception("failed to create a drawable"))
                    }
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun b(url: String): Result<Any> {
        val urlConnection = connectionFactory.a(url)
        // The last path segment of the URL serves only as the source name given to the decoder.
        val displayName = File(url).name
        // The use block closes the stream even when decoding throws.
        val drawable = urlConnection.use {
            Drawable.createFromStream(it, displayName)
        }
        return drawable?.let {
            Result.success(it)
        } ?: Result.failure<Any>(Exception("failed to create a drawable"))
    }
}
