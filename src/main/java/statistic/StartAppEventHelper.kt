/*
 * Builds app-start statistics events from a launch Intent, queues them, and reports each one
 * either when a deep link arrives to enrich it or once its delay has passed. onStart builds a
 * model with createModel, adds it to pendingEvents and restarts a 500 ms timer. On each tick,
 * TimeoutTask reports and drops expired events, and it stops the timer once nothing is pending.
 * handleDeepLink fills in source fields on a pending event, or re-reports lastModel when none is
 * pending. coldStart stays true until the first model is built, and reset sets it back.
 */
package statistic

import android.content.Context
import android.content.Intent
import android.util.Log
import applink.AppLinkHelper
import clock.EventClock
import com.torbedor.read.kt.statistic.model.StartAppEventModel
import org.json.JSONObject
import li.StatisticsTracker
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description 启动事件统计
 */
object StartAppEventHelper {

    private var timer: Timer? = null
    /**
     * Set only when checkTimeouts reports an event on timeout, and read by handleDeepLink when a
     * link arrives after the queue has emptied.
     */
    var lastModel: StartAppEventModel? = null
    var coldStart = true
    /**
     * The timer thread iterates this list while onStart and handleDeepLink change it from their
     * own thread; copy-on-write iteration works on a snapshot, so those changes never make the
     * loop throw.
     */
    private var pendingEvents = CopyOnWriteArrayList<StartAppEventModel>()

    /**
     * 记录本轮上报deeplink
     */
    private var reportedDeepLink: String? = ""

    /**
     * When a tick leaves the queue empty, it cancels and clears the timer, so nothing ticks again
     * until the next onStart.
     */
    class TimeoutTask : TimerTask() {

        override fun run() {
            checkTimeouts()
            if (pendingEvents.size <= 0) {
                timer?.purge()
                timer?.cancel()
                timer = null
            }
        }

    }

    /**
     * Cancelling any old timer first keeps at most one ticking; the delay of 0 makes the first
     * check run at once.
     */
    private fun scheduleTimer() {
        if (timer != null) {
            timer?.purge()
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        timer?.scheduleAtFixedRate(TimeoutTask(), 0, 500)
    }

    /**
     * 检查所有超时
     */
    private fun checkTimeouts() {
        val present = EventClock.now()
        val mWillDelete = mutableListOf<StartAppEventModel>()
        for (unit in pendingEvents) {
            // event_time must parse as a Long in the same clock as EventClock.now(), or toLong()
            // throws on the timer thread. Example: event_time 1000, delayTime 3000, so it is
            // reported on the first tick after 4000.
            if (present - unit.event_time.toLong() > unit.getDelayTime()) {
                Log.d("StartAppEventHelper", "time out: start app")
                StatisticsTracker.report(unit)
                lastModel = unit
                mWillDelete.add(unit)
            }
        }
        if (mWillDelete.size > 0) {
            // Expired events are collected during the loop and then removed in one call after it.
            pendingEvents.removeAll(mWillDelete.toSet())
        }
    }

    /**
     * 清空当前深链记忆，并重置冷启动标记
     */
    fun reset() {
        reportedDeepLink = ""
        coldStart = true
    }

    /**
     * deeplink在当前周期上报过则返回false，否则记录并返回true
     */
    fun markRead(url: String): Boolean {
        // Only the last URL is remembered: markRead("a") gives true, a second "a" gives false, "b"
        // gives true, and then "a" gives true again.
        if (reportedDeepLink == url) {
            return false
        }
        reportedDeepLink = url
        return true
    }

    /**
     * 赋予最后启动事件数据来源等信息
     */
    fun handleDeepLink(s: String?, deferred: Boolean, fromClipboard: Boolean = false) {
        if (s == null || s.isBlank()) {
            return
        }
        if (pendingEvents.size > 0) {
            // With pending events [A, B], a deferred link goes to A, the oldest, and any other
            // link goes to B, the newest.
            val index = if (deferred) 0 else {
                pendingEvents.size - 1
            }
            val get = pendingEvents.get(index)
            Log.d("StartAppEventHelper", "af deep link coming")
            if (fromClipboard) {
                get.start_source = "clipboard"
            } else {
                get.start_source = "appLinks"
            }
            get.launch_key = s
            get.launch_title = if (deferred) "defer deeplink" else "deeplink"
            StatisticsTracker.report(get)
            // Removing the event keeps checkTimeouts from reporting it a second time.
            pendingEvents.remove(get)
        } else {
            // The event that was already reported is mutated in place and sent again as
            // start_App2, stamped with the current time.
            val unit = lastModel
            if (unit != null) {
                Log.d("StartAppEventHelper", "af deep link coming late")
                unit.eventName = "start_App2"
                unit.log_version = ""
                unit.event_time = "${EventClock.now()}"
                if (fromClipboard) {
                    unit.start_source = "clipboard"
                } else {
                    unit.start_source = "appLinks"
                }
                unit.launch_key = s
                unit.launch_title = if (deferred) "defer deeplink" else "deeplink"
                StatisticsTracker.report(unit)
            }
        }
    }

    private fun createModel(context: Context, intent: Intent, time: String): StartAppEventModel {
        val unit = StartAppEventModel()
        // Only the first model after startup or reset is "cold", because createModel clears
        // coldStart at its end.
        unit.start_type =
            "cold"
                .takeIf { coldStart }
                ?: "warm"
        unit.event_time = time

        // 1. sourceBounds
        if (intent.sourceBounds != null) {
            // A non-null sourceBounds counts as a launcher start and skips the push and deep-link
            // checks.
            unit.start_source = "launcher"
        } else {
            // 2. push.
            val isPush = intent.getBooleanExtra("fromPush", false)
            if (isPush) {
                unit.let { data ->
                    data.start_source = "push"
                    data.launch_key = intent.getStringExtra("pushMsgId") ?: "none"
                    data.launch_title = intent.getStringExtra("title") ?: "none"
                }
            }
            // 3. deeplink.
            else {
                // Any exception in the deep-link branch ends up in onFailure, which stores at most
                // the first 100 characters of the message in launch_title; a 250-character message
                // keeps 100.
                runCatching {
                    // 3.1 getUri()
                    var deepLink = false
                    val uri = AppLinkHelper.getUri(context, intent)
                    // Only non-blank URIs that start with "native" count as app links.
                    if (uri != null && uri.toString().isNotBlank() && uri.toString().startsWith("native")) {
                        unit.start_source = "appLinks"
                        unit.launch_key = uri.toString()
                        // referer_app_link
                        val referAppLink =
                            AppLinkHelper.getReferrerBundle(intent)?.getBundle("referer_app_link")
                        // The title falls back from the referrer app_name to the Intent's data
                        // string, and then to "none".
                        val referName = referAppLink?.getString("app_name") ?: intent.dataString ?: "none"
                        unit.launch_title = referName
                        deepLink = true
                    }
                    if (!deepLink) {
                        // 3.2 push?
                        val extras = intent.extras
                        if (extras != null) {
                            run push@{
                                // If there is no notification extra, the block exits with deepLink
                                // still false, so the launcher defaults below apply; with null
                                // extras, none of the source fields are set.
                                val notification = extras.getString("notification") ?: return@push
                                try {
                                    unit.start_source = "push"
                                    val json = JSONObject(notification)
                                    unit.launch_key = json.optString("pushId", "none")
                                    unit.launch_title = json.optString("title", "none")
                                } catch (e: Exception) {
                                    // 通知内容无法解析时忽略
                                }
                                // This flag is set even when JSON parsing fails, so a bad
                                // notification still counts as a push start and keeps "push" as
                                // its source.
                                deepLink = true
                            }
                            if (!deepLink) {
                                // 3.3 launcher.
                                unit.launch_key = "none"
                                unit.start_source = "launcher"
                                unit.launch_title = "none"
                            }
                        }
                    }
                }.onFailure { u ->
                    u.message?.let { msg ->
                        unit.launch_title = msg.substring(0, msg.length.coerceAtMost(100))
                    }
                }
            }
        }
        coldStart = false
        return unit
    }

    /**
     * The event starts out pending, so a deep link that arrives before its delay expires can still
     * update it.
     */
    fun onStart(context: Context, intent: Intent, time: String) {
        val model = createModel(context, intent, time)
        pendingEvents.add(model)
        scheduleTimer()
    }

}
