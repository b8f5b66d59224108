/*
 * Builds a click_window event for the tts_panel popup in the reader, with fixed window fields;
 * isPopWindowEvent always returns true.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickTTSPanelWindowEvent(contentStr: String, contentType: String, contentId: String) : EventModel() {
    var window_name = "tts_panel"
    val window_type = "tts_panel"
    val window_config_id = "tts_panel"
    var content: String? = ""


    init {
        eventName = "click_window"
        page = "阅读器"
        from_page_type = "reading"
        page_type ="popup_window"
        page_number = "1"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // Position 0 is serialized as content_number "1", and contentStr, contentId and
        // contentType fill the other JSON keys.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, contentType))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
