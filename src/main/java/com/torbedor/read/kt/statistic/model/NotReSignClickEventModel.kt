/*
 * Builds the click_window event for a tap inside the do_resign popup. Window name, type, config id
 * and page key are all do_resign, the arrive key comes from WelfareHomeEventModel, and
 * isPopWindowEvent returns true.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

// do_resign 弹窗的点击
class NotReSignClickEventModel(contentStr : String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        setEventName("click_window")
        window_name = "do_resign"
        window_type = "do_resign"
        window_config_id = "do_resign"
        setPage_type("popup_window")
        setPage_key("do_resign")
        //点击事件时间
        setEvent_time(TimeHelper.now().toString())


        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key);
        // contentStr fills every text field of content, so "x" gives "x", 0, "x", "x".
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                contentStr,
                contentStr,
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
