/*
 * Tags views with an exposure event name and a JSON property string, and reports each tagged view
 * while it is displayed, without repeating it until it leaves and returns or its properties
 * change. Constructing the tracker configures and starts an ExposureMonitor whose interval
 * callback receives the currently displayed views. For each view whose event and properties are
 * both non-blank and differ from what tags holds for its hash code, the event goes to
 * StatisticsTracker and the properties are remembered. A view is picked up only after setEvent and
 * setParams have been called on it.
 */
package statistic

import android.content.Context
import android.view.View
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import exposure.ExposureMonitor
import listener.ExposureListeners
import org.json.JSONException
import org.json.JSONObject
import app.reader.session.ReaderSession
import li.StatisticsTracker

class ExposureTracker(context: Context) {

    /**
     * Maps a view's hashCode to the property JSON last reported for it. Entries are dropped when
     * the view is missing from a pass, and the whole map is cleared when the window hides, so the
     * view reports again.
     */
    val tags: HashMap<Int, String> = HashMap()

    companion object {
        val MARK_VIEW_ID = R.id.statistic_mark_view_id
        val EXPOSURE_ID = R.id.statistic_exposure_event_id
        val PROPERTY_ID = R.id.statistic_property_id
        val TAG = "Statistic"

        fun create(context: Context): ExposureTracker {
            return ExposureTracker(context)
        }

        /**
         * 设置埋点事件
         */
        fun setEvent(view: View, event: String) {
            // The empty string under MARK_VIEW_ID marks the view for the monitor, which receives
            // the same id through setMarkTagId; the event name is read back from EXPOSURE_ID.
            view.setTag(MARK_VIEW_ID, "")
            view.setTag(EXPOSURE_ID, event)
        }

        /**
         * 设置埋点属性
         */
        fun setParams(view: View, vararg params: String?) {
            // Arguments are read as key, value pairs. For example, ("book_id", "12", "pos", "3")
            // gives {"book_id":"12","pos":"3"}. A null key becomes "unknown".
            if (params.isEmpty() || params.size % 2 == 1) throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
            val json = JSONObject()
            try {
                var i = 0
                while (i + 1 < params.size) {
                    json.put(params[i] ?: "unknown", params[i + 1])
                    i += 2
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Stored as a string; the interval callback parses it back with JSONObject(tag) before
            // reporting.
            view.setTag(PROPERTY_ID, json.toString())
        }

        /**
         * 设置埋点属性
         */
        fun setParams(view: View, js: JSONObject) {
            view.setTag(PROPERTY_ID, js.toString())
        }

        /**
         * 将埋点信息清空，可用于View被复用等场景
         */
        fun clear(view: View) {
            // Blank tags fail the isBlank checks in the interval callback, so a reused view
            // reports nothing until it is tagged again.
            view.setTag(EXPOSURE_ID, "")
            view.setTag(PROPERTY_ID, "")
        }
    }

    init {
        setup(context)
    }

    fun setup(context: Context) {
        ExposureMonitor(context)
                .setMarkTagId(MARK_VIEW_ID)
                .setInterval(10L)
                .setThreshold(1)
                .setLogEnabled(false)
                .setTrackChildren(true)
                .setTrackWindowVisibility(true)
                .setExcludedPages(listOf("com.torbedor.read.ui.activity.WelcomeActivity"))
                .setPageKeyword("com.torbedor") //上报页面的关键词
                .setOnVisibilityChangedListener(object : ExposureListeners.OnVisibilityChangedListener {
                    override fun onWindowVisibilityChanged(visibility: Boolean) {
                        if (!visibility) {
                            tags.clear()
                        }
                    }
                })
                .setOnIntervalListener(object : ExposureListeners.OnIntervalListener {
                    override fun onIntervalRun(displayViews: ArrayList<View>) {
                        val it = displayViews.iterator()
                        val markViews: HashMap<Int, String> = HashMap()
                        val totalSize = displayViews.size
                        // No views means the loop never runs, so the click flag is reset here
                        // instead of after the last view.
                        if (totalSize == 0) {
                            ClickFreqContent.onClick = false
                        }
                        var count = 0
                        while (it.hasNext()) {
                            count++
                            val view = it.next() as View
                            try {
                                // A view carrying the mark but missing either tag makes this cast
                                // throw; the exception is logged and the view is skipped.
                                val event = view.getTag(EXPOSURE_ID) as String
                                val tag = view.getTag(PROPERTY_ID) as String
                                // For example, if view hash 42 was reported with {"a":1}, a later
                                // pass with the same tag skips it, while a changed tag reports it
                                // again.
                                if (!event.isBlank() && !tag.isBlank() && !tags[view.hashCode()].equals(tag)
                                        && (!ClickFreqContent.onClick || "get_freq_block" != event && "get_freq_position" != event)) {
                                    trackBookshelfTest(event, tag)
                                    StatisticsTracker.onEvent(event, JSONObject(tag))
                                    markViews[view.hashCode()] = tag
                                }
                            } catch (e: Exception) {
                                LOG.E(TAG, e.toString())
                            }

                            // The flag is cleared after the last view, so the suppression lasts
                            // one pass only.
                            if (count == totalSize && ClickFreqContent.onClick) {
                                ClickFreqContent.onClick = false
                            }
                        }
                        //统计事件只统计已经显示的View。
                        //删除比上一次统计事件中不包含的View
                        val removeViewIds = ArrayList<Int>()
                        // Hash codes absent from this pass are collected first and removed
                        // afterwards, so tags is not modified while its keys are iterated.
                        for (tag in tags.keys) {
                            val removeView = displayViews.find { (it as View).hashCode() == tag }
                            if (removeView == null) {
                                removeViewIds.add(tag)
                            }
                        }
                        //删除不显示的View
                        for (viewId in removeViewIds) {
                            tags.remove(viewId)
                        }
                        //更新需要统计的Views
                        tags.putAll(markViews)
                    }
                })
                .start()
    }

    private fun trackBookshelfTest(event: String?, tag: String?) {
        // The ids are parsed to Int, and a missing or non-numeric id makes toInt throw. That
        // exception is ignored, so fetchInfo is skipped without affecting the normal report.
        if ("bookshelf_test_expose".equals(event)) {
            try {
                val js = JSONObject(tag)
                val bookId = js.optString("book_id")
                val expId = js.optString("bookshelf_test_id")
                ReaderSession.fetchInfo(expId.toInt(), bookId.toInt())
            } catch (e: Exception) {
            }
        }
    }
}
