/*
 * Records the expiry retention window being shown, as a pop-up window event whose content JSON
 * carries the title and the task id.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 * @Description 到期挽留弹窗的曝光事件
 **/
class ExpireRetentionEventModels(title:String, taskId:String?, actionId:String?) : EventModel() {

    var window_name:String? = null
    var window_type:String? = null
    var window_config_id:String? = null
    var content:String? = null

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay"
        window_name = "stay_window_activity_stay"
        window_type = "stay_window_activity_stay"
        // A null action id or task id is stored as "none", so neither value is left null.
        window_config_id = actionId ?: "none"
        event_time = EventClock.now().toString()
        content = ContentParam.toJsonStr(ContentParam(title, 0, taskId ?: "none", "stay"))
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent():Boolean{
        return true
    }
}
