/*
 * Records a click on the expiry retention window as a pop-up window event, with the arrive key
 * copied from EnterReadPage when the object is built.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 * @Description 到期挽留弹窗的点击事件
 **/
class ExpireRetentionClickEventModel(tag:Boolean, actionId:String, taskId:String) : EventModel() {

    var window_config_id:String? = null
    var window_type:String? = null
    var window_name:String? = null
    var content:String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay"
        window_config_id = actionId
        window_type = "stay_window_activity_stay"
        window_name = "stay_window_activity_stay"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The Boolean picks the content label: true gives "sure", false gives "close".
        content = ContentParam.toJsonStr(ContentParam(if(tag) "sure" else "close", 0, taskId, "stay"))
    }

    override fun isPopWindowEvent():Boolean{
        return true
    }

}
