/*
 * Keeps a shared flag saying whether a network is connected, re-reading it every 5000 ms on the
 * application handler. update() reads the flag and starts polling, while recheck() reads it again
 * and reschedules only while the app is in the foreground, so polling stops once the app goes to
 * the background. checkNetworkOnBackground() ends the process when the flag is false and the app
 * is in the background.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import statistic.TechEventLog
import kotlin.system.exitProcess

object NetworkMonitor {
    @JvmField
    var connected = true

    // Re-checks connectivity and keeps polling while the app is in the foreground
    @JvmStatic
    fun recheck() {
        connected = isNetworkConnected()
        if (!APP.isInBackground()) {
            scheduleRecheck()
        }
    }

    fun update() {
        connected = isNetworkConnected()
        scheduleRecheck()
    }

    private fun scheduleRecheck() {
        val handler = IreaderApplication.getInstance().handler
        if (handler != null) {
            // Removing the pending runnable first keeps at most one recheck queued, so repeated
            // update calls don't stack polls.
            handler.removeCallbacks(recheckRunnable)
            handler.postDelayed(recheckRunnable, 5000)
        }
    }

    @JvmField
    val recheckRunnable = Runnable { recheck() }

    private fun isNetworkConnected(): Boolean {
        val cm = IreaderApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // From API 29 any active network counts as connected; earlier versions use NetworkInfo's
        // connected state and stay false when that info is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network: Network? = cm.activeNetwork
            connected = network != null
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.let { connected = it.isConnected }
        }
        if (!connected) {
            TechEventLog.info(TechEventLog.Category.NETWORK.name, "netNotConnected", mapOf())
        }
        return connected
    }

    // Quits the process when the app is in the background without a network connection
    fun checkNetworkOnBackground() {
        TechEventLog.info(
            TechEventLog.Category.NETWORK.name,
            "checkNetworkOnBackground",
            mapOf(
                "isNetConnected" to connected.toString()
            )
        )
        // Uses the cached flag, not a fresh check, so its value can be up to one polling interval
        // old.
        if (!connected && APP.isInBackground()) {
            exitApp()
        }
    }

    private fun exitApp() {
        APP.exitApp()
        exitProcess(0)
    }
}
