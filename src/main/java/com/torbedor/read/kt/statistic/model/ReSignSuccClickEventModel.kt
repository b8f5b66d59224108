/*
 * Click event for the re-sign success popup. All window fields and page_key are fixed to
 * "resign_success", and the arrive key comes from WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ReSignSuccClickEventModel(
    contentStr: String
) : EventModel() {

    var window_name: String? = null

    var window_type: String? = null

    var window_config_id: String? = null

    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_window"
        window_name = "resign_success"
        window_type = "resign_success"
        window_config_id = "resign_success"
        page_type = "popup_window"
        page_key = "resign_success"
        event_time = TimeUtil.currentTimestamp().toString()   //事件发生时间，时间格式Timestamp
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key //页面到达唯一key
        // contentStr fills three of the four ContentParam slots, with index 0, before being
        // serialized to JSON.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentStr))
    }


}
