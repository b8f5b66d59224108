/*
 * Builds the click event for the my history page, with the clicked content, its id and a number
 * that defaults to 0.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 我的历史页面的点击事件
 *
 */
class ClickMyyhistoryContent(clickContent:String,contentID: String,contentNumber:Int = 0) : EventModel() {
    var content:String = ""

    init {
        eventName = "click_myhistory_content"
        page_type = "my_history"
        page_number = "1"
        from_page_type = "my_history"
        // This step does not depend on event_time, so the order of these two assignments does not
        // matter.
        content = ContentParam.toJsonStr(ContentParam(clickContent,contentNumber,contentID,"button"))
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterMyHistoryPage.s_page_arrive_key
    }
}
