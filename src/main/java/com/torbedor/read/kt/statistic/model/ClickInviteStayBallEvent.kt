/*
 * Records a click on the invite stay ball popup. Window name, window type and page key share one
 * fixed value, and actId becomes window_config_id. The content JSON wraps the given text with id
 * "none".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 点击邀请挽留浮窗
 */
class ClickInviteStayBallEvent(actId: String, contentStr: String) : EventModel() {
    var window_name = ""
    var window_type = ""
    var window_config_id = ""
    var content: String?

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "invite_stay_ball"
        window_name = "invite_stay_ball"
        window_type = "invite_stay_ball"
        window_config_id = actId
        event_time = TimeUtil.currentTime().toString()
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "none", "stay_ball"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
