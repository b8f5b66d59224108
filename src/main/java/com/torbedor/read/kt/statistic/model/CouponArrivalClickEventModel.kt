/*
 * Builds the analytics record for a tap on the complete-task stay popup, recording which button
 * was tapped from the flag and the caller's action and task ids.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class CouponArrivalClickEventModel(tag: Boolean, actionId: String, taskId: String) :
    EventModel() {
    var window_config_id: String?
    var window_type: String?
    var window_name: String?
    var content: String?

    init {
        setEventName("click_window")
        setPage_type("popup_window")
        setPage_key("stay_window_activity_complete_task")
        window_config_id = actionId
        window_type = "stay_window_activity_complete_task"
        window_name = "stay_window_activity_complete_task"
        setEvent_time(TimeProvider.now().toString())
        // Reads the reading page's shared key when this object is created, so reassigning that key
        // later does not change this event.
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        content = ContentParam.toJsonStr(
            ContentParam(
                if (tag) "sure" else "close",
                0,
                taskId,
                "complete_task"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
