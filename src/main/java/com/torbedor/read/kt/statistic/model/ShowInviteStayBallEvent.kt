/*
 * Logs the invite stay ball popup. Window and page names are fixed, while the activity id becomes
 * window_config_id and the content string is serialized with position 0 and type "stay_ball".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowInviteStayBallEvent(actId:String,contentStr:String): EventModel() {
    var content: String? = null
    /**
     * These empty defaults are overwritten in init before the constructor returns.
     */
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "invite_stay_ball"
        window_name = "invite_stay_ball"
        window_type = "invite_stay_ball"
        window_config_id = actId
        event_time =  TimeUtil.currentTime().toString()
        content = ContentParam.toJsonStr(ContentParam(contentStr,0,"none","stay_ball"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
