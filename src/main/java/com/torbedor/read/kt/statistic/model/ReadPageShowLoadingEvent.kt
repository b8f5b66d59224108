/*
 * Builds the analytics record for the reader page showing its loading block. It sets the same
 * fields as the hide-loading event, with the same values, and differs only in the event name.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils
import timeutil.TimeHelper

/**
 * 阅读页 loading 显示
 */
class ReadPageShowLoadingEvent(
    bookId: String?,
    chapterId: String?,
    bookName: String?
) : EventModel() {
    init {
        eventName = "get_readpage_show_loading_block"
        page = "阅读器"
        page_type = "reading"
        // Passes bookId to StringUtils.getNonNullStr with "none" as the fallback argument, exactly
        // as the hide event does.
        page_key = StringUtils.getNonNullStr(bookId, "none")
        page_number = "1"
        block = "loading"
        event_time = TimeHelper.currentTime().toString()
    }


    val block_type = "none"

    var block_number = "1"

    val position_id = "none"

    val position_type = "none"

    val window_name = "none"

    val window_type = "none"

    val window_config_id = "none"

    val block_id = "loading"

    val content: String =
        ContentParam.toJsonStr(ContentParam(bookName, 0, chapterId, "none"))
}
