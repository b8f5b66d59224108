/*
 * Records that the sign-success popup was shown. It takes no arguments, so every field except the
 * time and the arrive key is a constant.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class SignSuccShowEventModel : EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        window_name = "sign_success"
        window_type = "sign_success"
        window_config_id = "sign_success"
        page_key = "sign_success"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    /**
     * Returns true, the same as the matching click event, so both are handled as popup-window
     * events.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
