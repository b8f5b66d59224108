/*
 * Records a click on the gear time-limit stay ball popup. Window name, window type and page key
 * share one fixed value, and the content JSON holds the given text with id "none".
 * isPopWindowEvent marks this event as a popup event.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ClickGearLimitStayBallEventModel(actId: String, contextText: String) : EventModel() {
    var window_name: String?
    var window_type: String?
    var window_config_id: String?
    var content: String?

    init {
        eventName = "click_window"
        window_name = "gear_time_limit_stay_ball"
        window_type = "gear_time_limit_stay_ball"
        window_config_id = "none"
        page_type = "popup_window"
        page_key = "gear_time_limit_stay_ball"
        event_time = TimeUtil.currentTime().toString()
        // Taken from ShowRecommendBookEventModel rather than from this class's own companion key.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contextText, 0, "none", "stay_ball"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * A millisecond timestamp taken when the companion is first loaded; being a var, it can be
         * replaced by other code.
         */
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }
}
