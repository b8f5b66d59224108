/*
 * Reports exposure of the middle banner on the welfare page, in two ways. The constructor fills an
 * event object with fixed page and block fields plus the banner's url and id. The companion
 * function instead tags a View through ExposureTracker, using the same event name and field
 * values.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import statistic.ExposureTracker

import timeutil.TimeUtil

class ShowWelfareBannerEventModel(url: String, bannerId: String) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null
    var content: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        block_id = "mid_banner"
        block_type = "ad"
        page_key = "none"
        page = "福利页"
        block_number = "2"
        // The url and bannerId end up in content with the number 0 and the type "banner". The
        // companion function builds exactly the same content string.
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner"))
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    companion object {

        /**
         * Tags the view instead of building an event object. If fromPageParam is null, the three
         * from_page fields are sent as empty strings.
         */
        fun traceExposeWelfareBannerEventMode(view: View, url: String?, bannerId: String, fromPageParam: FromPageParam? = null) {
            ExposureTracker.setEvent(view, "get_welfare_content")
            // Arguments after the view alternate between key and value. "is_page_show_event" is
            // "0" here, and the key list must stay in pairs.
            ExposureTracker.setParams(
                view,
                "page_type", "welfare_v2",
                "page_key", "none",
                "page", "福利页",
                "page_number", "1",
                "block", "Mid Banner",
                "block_id", "mid_banner",
                "block_type", "ad",
                "block_number", "2",
                "position", "none",
                "page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
                "content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1"
            )
        }
    }
}
