/*
 * Records the reader reward-activity popup as a popup_window event, with ivouchers and the
 * availability flag in the content JSON. Unlike most sibling events, its arrive key comes from the
 * caller instead of a page model's shared value.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowRewardedVideoEventModel(
ivouchers: String,
avaiable: Boolean,
bookid: Int,
p_arrive_key: String,
) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String?=null

    init {
        setEventName("popup_window")
        page="弹窗"
        page_type = "popup_window"
        page_key = "readpage_reward_activity"
        window_name = "readpage_reward_activity"
        window_type = "readpage_reward_activity"
        window_config_id = "readpage_reward_activity"
        event_time = "${TimeSource.currentTime()}"
        // The avaiable flag becomes the content id "available" or "unavailable", with the content
        // type "status".
        content = ContentParam.toJsonStr(
            ContentParam(
                ivouchers,
                0,
                if (avaiable) "available" else "unavailable",
                "status"
            )
        )
        page_arrive_key = p_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
