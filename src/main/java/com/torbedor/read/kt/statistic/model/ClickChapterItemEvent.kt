/*
 * Builds the event for picking a chapter in the reader's catalog. Each nullable argument goes
 * through StringUtils.getNonNullStr with "none" as the fallback before use: bookId for page_key,
 * and the chapter name and id for content.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils

import timing.TimeProvider

/**
 * 阅读器-目录页
 */
class ClickChapterItemEvent(bookId: String?, chapterName: String?, chapterId: String?) : EventModel() {

    val block_type: String = "none"
    var block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    /**
     * Declared without a value and assigned "catalog" in init, so it must be set there before
     * construction ends.
     */
    val block_id: String
    val content: String

    init {
        eventName = "click_read_catalog"
        page = "阅读器"
        page_type = "reading"
        page_key =StringUtils.getNonNullStr( bookId,"none")
        page_number = "1"
        block ="catalog"
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterReadPage.s_page_arrive_key
        block_id ="catalog"
        content =ContentParam.toJsonStr( ContentParam(StringUtils.getNonNullStr( chapterName,"none"), 0,StringUtils.getNonNullStr( chapterId,"none"),"none"))
    }
}
