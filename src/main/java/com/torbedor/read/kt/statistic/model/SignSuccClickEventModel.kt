/*
 * Records a click on the sign-success popup. The window, page key and content fields all come from
 * constants or from contentStr, and the arrive key is copied from WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class SignSuccClickEventModel(contentStr: String) : EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        eventName = "click_window"
        window_name = "sign_success"
        window_type = "sign_success"
        window_config_id = "sign_success"
        page_type = "popup_window"
        page_key = "sign_success"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // contentStr fills the first, third and fourth content slots, and the number is 0. For
        // example, "ok" gives ContentParam("ok", 0, "ok", "ok").
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentStr))
    }

    /**
     * Returns true so this click is treated as a popup-window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
