/*
 * Describes a tap on the bookshelf VIP entry as an EventModel. Every field is set at construction,
 * most of them to constants, while block and content are taken from the shown text.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils

import timing.TimeProvider

/**
 * 点击书架vip入口
 */
class ClickBookShelfVipContent(showText: String?) : EventModel() {

    val block_id = "bookshelfEnterVip"
    val block_type = "bookshelfEnterVip"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String

    init {
        eventName = "click_bookshelf_vip_content"
        page = "书架"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        // Computed once so that block and the content name share the same value. showText is
        // passed to getNonNullStr with "none" as the fallback.
        val showTextNonNull = StringUtils.getNonNullStr(showText, "none")
        block = showTextNonNull
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterBookShelfEventModel.s_page_arrive_key
        val contentParam = ContentParam(showTextNonNull, 0, "bookshelfEnterVip","button")
        content = ContentParam.toJsonStr(contentParam)
    }
}
