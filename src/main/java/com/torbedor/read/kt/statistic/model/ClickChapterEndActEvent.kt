/*
 * Builds the event for a tap on a chapter-end activity in the reader. chapterId becomes block_id,
 * the page number becomes block_number, and title and actId go into content.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 章末活动点击事件
 */
class ClickChapterEndActEvent(title: String, bookId: String, chapterId: String, pageNum:String, actId:String?) : EventModel() {

    var block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String = chapterId
    val block_type: String = "footer_ad"
    val content: String

    init {
        eventName = "click_read_page_footer_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block ="none"
        // Property initializers run before this init block, so pageNum here replaces the "1" given
        // at the declaration.
        block_number = pageNum
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(title, 0, actId,"cash_pull_new"))
    }
}
