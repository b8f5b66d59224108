/*
 * Builds the analytics record for the complete-task stay popup being shown, with the window
 * identity fixed and the caller's title and task packed into the content JSON. Missing ids are
 * written as "none" rather than left null.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class CouponArrivalEventModels(title: String, taskId: String?, actionId: String?) :
    EventModel() {
    var window_name: String?= null
    var window_type: String?= null
    var window_config_id: String?= null
    var content: String?= null

    init {
        setEventName("popup_window")
        setPage("弹窗")
        setPage_type("popup_window")
        setPage_key("stay_window_activity_complete_task")
        window_name = "stay_window_activity_complete_task"
        window_type = "stay_window_activity_complete_task"
        window_config_id = actionId ?: "none"
        setEvent_time(TimeProvider.now().toString())
        content =
            ContentParam.toJsonStr(
                ContentParam(
                    title,
                    0,
                    taskId ?: "none",
                    "complete_task"
                )
            )
        // Takes the reading page's arrival key as it stands when this object is created.
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
