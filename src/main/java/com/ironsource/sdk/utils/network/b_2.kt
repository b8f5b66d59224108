/*
 * Supplies the a_2 stream by opening the URL string directly through java.net.URL.
 */
package com.ironsource.sdk.utils.network

import java.io.InputStream
import java.net.URL

internal object b_2 : a_2 {
    override fun a(url: String): InputStream {
        return URL(url).openStream()
    }
}
