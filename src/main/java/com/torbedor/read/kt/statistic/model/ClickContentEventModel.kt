/*
 * Builds the event for a tap on start-screen ad content. It fixes the Ad block and the startscreen
 * page and reads the arrival key from StartAppAdEventModel.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击启动页事件
 */
class ClickContentEventModel(id: String, contentType:String) : EventModel() {

    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null
    var showing_content: String? = null

    init {
        eventName = "click_start_screen_content"
        page = "Start Screen"
        block = "Ad"
        block_id = "ad"
        block_type = "ad"
        page_type = "startscreen"
        page_key = "startscreen"
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =StartAppAdEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))
        // showing_content gets its own ContentParam, built from the same id and contentType as
        // content.
        showing_content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))
    }
}
