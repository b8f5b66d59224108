/*
 * Records the exposure of the gear red-packet ball as a popup window event. It has fixed window
 * and page names, and the context text is serialized into content with position 0.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *    desc   :挡位红包小球曝光事件
 */
class ShowGearLImitStayBallEventModel(actId:String,contextText:String): EventModel() {
    companion object{
        /**
         * Set once from the clock when the companion is first initialized and shared by every
         * instance. Because it is a public var, a reassignment changes only events built
         * afterwards.
         */
        public var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }
    var content: String? = null
    var window_type: String? = null
    var window_name: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        window_name = "gear_time_limit_stay_ball"
        window_type = "gear_time_limit_stay_ball"
        window_config_id = "none"//固定传值
        page_type = "popup_window"
        page_key = "gear_time_limit_stay_ball"
        event_time = TimeUtil.currentTime().toString()

        // Read at construction, so each event keeps the key value current at that moment.
        page_arrive_key = s_page_arrive_key

        content = ContentParam.toJsonStr(ContentParam(contextText,0,"none","stay_ball"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
