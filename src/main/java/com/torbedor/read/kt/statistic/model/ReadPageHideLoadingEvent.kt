/*
 * Builds the analytics record for the reader page hiding its loading block. Every field is fixed
 * at construction, and only the book id, chapter id and book name change from one instance to the
 * next.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils
import timeutil.TimeHelper

/**
 * 阅读页 loading 隐藏
 */
class ReadPageHideLoadingEvent(
    bookId: String?,
    chapterId: String?,
    bookName: String?
) : EventModel() {

    init {
        eventName = "get_readpage_hide_loading_block"
        page = "阅读器"
        page_type = "reading"
        page_key = StringUtils.getNonNullStr(bookId, "none")
        page_number = "1"
        block = "loading"
        // The timestamp is captured once, when the object is built, so the event should be
        // constructed at the moment loading hides.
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
