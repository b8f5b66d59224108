/*
 * Records a click on the stay ball window. The tag, taskId and the "stay_ball" marker go into the
 * content JSON, the action id becomes the window config id, and the arrive key is taken from
 * EnterReadPage at construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ExpireRetentionBallClickEventModel(tag: String, actionId: String, taskId: String) : EventModel() {

    var window_config_id: String? = null
    var window_type: String? = null
    var window_name: String? = null
    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay_ball"
        window_config_id = actionId
        window_type = "stay_window_activity_stay_ball"
        window_name = "stay_window_activity_stay_ball"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        page = "stay_window_activity_stay_ball"
        content = ContentParam.toJsonStr(ContentParam(tag, 0, taskId, "stay_ball"))
    }

    /**
     * Reported as a page-show event, not as a pop-up event like the matching show model.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }

}
