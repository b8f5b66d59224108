/*
 * Records the reader's footer ad block for one chapter page. The chapter id goes to block_id, the
 * page number to block_number, and the title and activity id to content JSON.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 阅读页底部广告
 */
class ShowChapterEndActEvent(
    title: String,
    bookId: String,
    chapterId: String,
    pageNum: String,
    actId: String?,
) : EventModel() {
    /**
     * Position and window fields are fixed at "none". This event overrides neither the popup flag
     * nor the page-show flag.
     */
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val block_id: String
    val block_type: String
    var block_number = "1"
    val content: String
    init {
        eventName = "get_read_page_footer_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block ="none"
        block_id = chapterId
        block_type = "footer_ad"
        block_number = pageNum
        event_time = TimeSource.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(title, 0, actId, "cash_pull_new"))
    }
}
