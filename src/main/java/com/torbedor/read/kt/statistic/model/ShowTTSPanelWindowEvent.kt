/*
 * Describes the TTS panel popup in the reader. All fields are constants except event_time and
 * page_arrive_key, which are taken from EnterReadPage when the object is built.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowTTSPanelWindowEvent : EventModel() {

    var window_name: String = "tts_panel"
    val window_type: String = "tts_panel"
    val window_config_id: String = "tts_panel"

    init {
        eventName = "popup_window"
        page = "阅读器"
        from_page_type = "reading"
        page_type = "popup_window"
        page_number = "1"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    /**
     * Returning true marks this event as a popup-window event for any caller that checks this
     * flag.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
