/*
 * Resolves hostnames for OkHttp in a fixed order. It tries the system resolver first, unless a
 * dev-build setting turns it off, then returns IP literals as they are, then checks a per-host
 * cache. Last, it sends a DNS-over-HTTPS JSON query for A records and caches the answer until the
 * smallest answer TTL passes. HTTP and JSON failures become ZYUnknownHostException.
 */
package com.torbedor.read.kt.repository.interceptor

import android.util.Log
import androidx.annotation.Keep
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import org.apache.http.conn.util.InetAddressUtils
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class ZYDnsOverHttps : Dns {
    private val systemDns = Dns.SYSTEM
    private val dohUrl = "https://dns.google.com/resolve"  // Google Public DNS
    /**
     * A default client resolves with the system DNS, so its own query to the resolver does not
     * re-enter this lookup.
     */
    private var client = OkHttpClient()
    private val cache = HashMap<String, CacheEntry>()

    /**
     * A ttl of 60 gives an expiry of now plus 60,000 ms; the Long multiply keeps large TTLs from
     * overflowing.
     */
    class CacheEntry(val addresses: List<InetAddress>, ttl: Int) {
        val expiryMillis = System.currentTimeMillis() + ttl * 1000L
        fun isExpired(): Boolean = System.currentTimeMillis() > expiryMillis
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // The setting defaults to true, so only dev builds with it turned off skip the system
        // resolver.
        if (Util.isDevFlavour() && !SPHelper.getInstance()
                .getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", true)
        ) {
        } else {
            // Only UnknownHostException falls through to the HTTPS query.
            try {
                val lookup = systemDns.lookup(hostname)
                LOG.E("http", "ZYDnsOverHttps systemDns $lookup")
                return lookup
            } catch (e: UnknownHostException) {
            }
        }
        if (InetAddressUtils.isIPv4Address(hostname) || InetAddressUtils.isIPv6Address(hostname)) {
            val address = InetAddress.getByName(hostname)
            LOG.E("http", "ZYDnsOverHttps ipHost $hostname")
            return Collections.singletonList(address)
        }
        // 检查缓存是否有效
        cache[hostname]?.let {
            if (!it.isExpired()) {
                LOG.E("http", "ZYDnsOverHttps cache ${it.addresses}")
                return it.addresses
            }
        }
        // Kept outside the try so JSON errors can report the body; it stays null when the body
        // itself is not JSON.
        var jsonStr: String? = null
        try {
            val url = "$dohUrl?name=$hostname&type=A"
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()

            // Being an IOException, this is caught below and rewrapped with its stack trace.
            if (!response.isSuccessful) {
                throw ZYUnknownHostException("Server returned code ${response.code()}")
            }
            val body = response.body()?.string()
            if (body.isNullOrBlank()) {
                throw ZYUnknownHostException("Server body is null")
            }
            LOG.E("http", "ZYDnsOverHttps body $body")
            val json = JSONObject(body)
            jsonStr = body
            val answers = json.getJSONArray("Answer")
            val ipAddresses = mutableListOf<InetAddress>()
            var minTTL = Int.MAX_VALUE
            for (i in 0 until answers.length()) {
                val answer = answers.getJSONObject(i)
                // Type 1 is an A record; CNAME answers are skipped.
                if (answer.getInt("type") == 1) { // A记录
                    val address = InetAddress.getByName(answer.getString("data"))
                    ipAddresses.add(address)
                    // TTLs of 300 and 60 give 60. With no type-1 answers the list is empty and
                    // minTTL stays Int.MAX_VALUE, so the empty result is cached for about 68
                    // years.
                    minTTL = minOf(minTTL, answer.getInt("TTL"))
                }
            }
            LOG.E("http", "ZYDnsOverHttps addresses $ipAddresses")
            // 更新缓存并设置过期时间
            cache[hostname] = CacheEntry(ipAddresses, minTTL)
            return ipAddresses
        } catch (e: IOException) {
            throw ZYUnknownHostException("Failed to resolve hostname: $hostname, e:" + Log.getStackTraceString(e))
        } catch (e: JSONException) {
            throw ZYUnknownHostException(
                "Failed to resolve hostname: $hostname jsonStr:$jsonStr json:" + Log.getStackTraceString(
                    e
                )
            )
        }
    }

    @Keep
    class ZYUnknownHostException(val msg: String) : IOException(msg)
}
