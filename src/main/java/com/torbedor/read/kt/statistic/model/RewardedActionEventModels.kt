/*
 * Builds a popup-window analytics event for the encourage stay window. The constructor sets fixed
 * labels, stamps the current time and links the event to the reading page's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 弹窗
 */
class RewardedActionEventModels(title: String, taskId: String?, actionId: String?) :
    EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key="stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        window_type = "stay_window_activity_encourage"
        // A null id becomes the literal "none", both here and as the content id, so actionId =
        // null gives window_config_id "none".
        window_config_id = if(actionId == null) "none" else actionId
        event_time = TimeSource.now().toString()
        content=ContentParam.toJsonStr(ContentParam(title,0,if(taskId==null) "none" else taskId,"encourage"))

        page_arrive_key=EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }



}
