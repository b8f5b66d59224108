/*
 * Has the same shape as the bookshelf VIP click, but for the bookstore page. Constants mark the
 * freqEnterVip block and the "freq" page type, and block and content come from the shown text.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils

import timing.TimeProvider

/**
 * 点击书城vip入口
 */
class ClickBookStoreVipContent(showText: String?) : EventModel() {
    val block_id = "freqEnterVip"
    val block_type = "freqEnterVip"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String

    init {
        eventName = "click_bookstore_vip_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        val showTextNonNull = StringUtils.getNonNullStr(showText, "none")
        block = showTextNonNull
        event_time =TimeProvider.currentTime().toString()
        // Reads the arrival key from EnterBookMallEventModel's companion at construction, so later
        // changes to that field do not reach this instance.
        page_arrive_key =EnterBookMallEventModel.s_page_arrive_key
        val contentParam = ContentParam(showTextNonNull, 0, "freqEnterVip","button")
        content = ContentParam.toJsonStr(contentParam)
    }
}
