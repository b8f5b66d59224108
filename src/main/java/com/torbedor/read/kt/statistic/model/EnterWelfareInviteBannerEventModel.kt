/*
 * Describes the welfare page's middle banner in two ways: as a model whose init fills every field
 * with constants, and through a companion helper that attaches the same values as exposure
 * parameters to a view. Both read the arrive key from WelfareHomeEventModel at the moment they
 * run, so they follow whatever key it holds then.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import statistic.ExposureTracker
import clock.EventClock

/**
 * @Description 福利页中部 banner 的埋点
 **/
class EnterWelfareInviteBannerEventModel : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null
    var content: String? = null

    init {
        eventName = "get_welfare_content"
        page = "福利页"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block = "Mid Banner"
        block_id = "mid_banner"
        block_type = "ad"
        block_number = "2"
        // The model always records "invite_code"; only the view helper can switch to the cash
        // variant.
        content = ContentParam.toJsonStr(ContentParam("none", 0, "invite_code", "banner"))
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    companion object {

        /**
         * Sets the event name first, then passes the parameters as alternating key and value
         * strings. A null fromPageParam, or any null field in it, is sent as an empty string
         * rather than "none". When isCashType is true the content carries "cash_invite_code",
         * otherwise "invite_code".
         */
        fun traceExposeWelfareBannerEventMode(view: View, fromPageParam: FromPageParam? = null, isCashType:Boolean) {
            ExposureTracker.setEvent(view, "get_welfare_content")
            val fromPage = fromPageParam?.fromPage
            val fromPageType = fromPageParam?.fromPageType
            val fromPageKey = fromPageParam?.fromPageKey
            ExposureTracker.setParams(view,
                    "page", "福利页",
                    "page_type", "welfare_v2",
                    "page_key", "none",
                    "page_number", "1",
                    "block", "Mid Banner",
                    "block_id", "mid_banner",
                    "block_type", "ad",
                    "block_number", "2",
                    "position", "none",
                    "page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
                    "content", ContentParam.toJsonStr(ContentParam("none", 0, if (isCashType) "cash_invite_code" else "invite_code", "banner")),
                    "from_page", fromPage ?: "",
                    "from_page_type", fromPageType ?: "",
                    "from_page_key", fromPageKey ?: "",
                    "is_page_show_event", "0",
                    "log_version", "1.0.1")
        }
    }
}
