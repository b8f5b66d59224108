/*
 * Records the stay ball window being shown. It uses the same content JSON, window fields and
 * EnterReadPage arrive key as the click model, but under the "popup_window" event name.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ExpireRetentionBallShowEventModel(tag:String, actionId:String, taskId:String) : EventModel() {

    var window_config_id:String? = null
    var window_type:String? = null
    var window_name:String? = null
    var content:String? = null

    init {
        // page is not set here, so it keeps the "none" from EventModel.
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay_ball"
        window_config_id = actionId
        window_type = "stay_window_activity_stay_ball"
        window_name = "stay_window_activity_stay_ball"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(tag, 0, taskId, "stay_ball"))
    }

    override fun isPopWindowEvent():Boolean{
        return true
    }
}
