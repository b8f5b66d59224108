/*
 * Builds the analytics event for a click on the reader's VIP entry, keyed by book id, with an
 * arrive key supplied by the caller.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 * @FileName ClickReadingVipContent
 *
 */
class ClickReadingVipContent : EventModel {

    val block_id = "readingEnterVip"

    val block_type = "readingEnterVip"

    val block_number = "1"

    val position_id = "none"

    val position_type = "none"

    val window_name = "none"

    val window_type = "none"

    val window_config_id = "none"

    val content: String

    constructor(bookId: String, showText: String?, arrive_key: String) : super() {
        eventName = "click_reading_vip_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = showText ?: "none"
        event_time = EventClock.now().toString()
        page_arrive_key = arrive_key
        // showText feeds both block and the content text. Block defaults to "none" when showText
        // is null, but the content text takes it unchanged. The content id is always
        // readingEnterVip.
        content =
            ContentParam.toJsonStr(ContentParam(showText, 0, "readingEnterVip", "button"))
    }
}
