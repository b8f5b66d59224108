/*
 * Builds the analytics event for a click on the text-to-speech control in the reader. Every field
 * except block_number is fixed, and the constructor stamps the time and the page arrive key.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 *@FileName ClickReadTTSEvent
 *
 */
class ClickReadTTSEvent : EventModel {

    var block_number = "1"


    val position_id = "none"

    val position_type = "none"

    val window_name = "none"

    val window_type = "none"

    val window_config_id = "none"

    val block_id = "tts"

    val block_type = "tts"

    constructor() : super() {
        eventName = "click_read_tts_content"
        page = "阅读器"
        page_key = "reading"
        page_number = "1"
        block = "tts"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
