/*
 * Show counterpart of ReSignSuccClickEventModel. It is sent as "popup_window" with the same fixed
 * "resign_success" window fields and the welfare-home arrive key, but it has no content field.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ReSignSuccShowEventModel: EventModel() {

    var window_name: String? = null

    var window_type: String? = null

    var window_config_id: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "popup_window"
        window_name = "resign_success"
        window_type = "resign_success"
        window_config_id = "resign_success"
        page_type = "popup_window"
        page_key = "resign_success"
        event_time = TimeUtil.currentTimestamp().toString()   //事件发生时间，时间格式Timestamp
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key //页面到达唯一key
    }

}
