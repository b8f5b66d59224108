/*
 * Records a popup_window event for the renew-failure popup, with all three window fields fixed to
 * "renewFailure".
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowRenewFailureEventModel() :
    EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        setEventName("popup_window")
        page_type = "popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = "${TimeSource.currentTime()}"
        // Each instance gets its own arrive key from the system clock instead of a page's shared
        // key.
        page_arrive_key =
            "${System.currentTimeMillis()}"
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
