/*
 * Builds the popup_window event when the do_resign popup is shown. It carries the same window
 * fields, page key and WelfareHomeEventModel arrive key as NotReSignClickEventModel, but has no
 * content. isPopWindowEvent returns true.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

// do_resign 弹窗的展示
class NotReSignShowEventModel : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        setEventName("popup_window")
        window_name = "do_resign"
        window_type = "do_resign"
        window_config_id = "do_resign"
        setPage_type("popup_window")
        setPage_key("do_resign")
        // 事件时间
        setEvent_time(TimeHelper.now().toString())


        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key);
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
