/*
 * Popup window event whose page key, window name, type and config id all share one fixed value.
 * The time and the welfare home arrive key are taken when it is built.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class showNotHightUserBallEventModel : EventModel() {
    /**
     * Init leaves content empty.
     */
    var content : String? = ""
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        window_name = "not_high_user_ball"
        window_type = "not_high_user_ball"
        window_config_id = "not_high_user_ball"
        from_page_type = "welfare_v2"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
