/*
 * Builds the analytics record for tapping close on the start-screen ad: content always describes
 * the close button, while showing_content records which ad id and type were on screen.
 */
package com.torbedor.read.kt.statistic.model

/**
 * It passes null to EventModel and, unlike the other models here, sets no event_time.
 */
class ClickSkipEventModel(id: String, contentType: String) : EventModel(null) {
    var block_id = ""
    var block_type = ""
    var content: String? = null
    var showing_content: String? = null

    init {
        eventName = "click_start_screen_content"
        page = "Start Screen"
        block = "Ad"
        page_type = "startscreen"
        page_key = "startscreen"
        block_id = "ad"
        block_type = "ad"
        page_arrive_key = StartAppAdEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam("close", 0, "close", "button"))
        // The id fills both the text and id slots, so id "a1" appears twice.
        showing_content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))
    }
}
