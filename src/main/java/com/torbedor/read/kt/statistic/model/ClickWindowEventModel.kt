package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickWindowEventModel : EventModel() {

    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""
    var content: String = ""

    init {
        eventName = "click_window"
        page_type = "popup_window"
        event_time = EventClock.now().toString()
        pointId = "969"
    }

    // a click on the close button is not counted as a page show
    override fun isPageShowEvent(): Boolean {
        // Matches the serialized form from ContentParam.toJsonStr, so the check relies on that
        // exact key and value layout with no spaces.
        return content.isBlank() || !content.contains("\"content\":\"close\"")
    }
}
