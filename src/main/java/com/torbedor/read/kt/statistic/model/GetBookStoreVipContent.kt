/*
 * Builds the event recording that the book store's VIP entry was shown. It has the same layout as
 * the bookshelf version, but the page, block ids and arrive key belong to the freq page.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils.getNonNullStr

import timing.TimeProvider

class GetBookStoreVipContent(showText: String?) : EventModel() {
    val block_id = "freqEnterVip"
    val block_type = "freqEnterVip"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content = ContentParam.toJsonStr(ContentParam("none",0,"none","none"))

    init {
        eventName = "get_bookstore_vip_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        // A null showText becomes "none".
        block = getNonNullStr(showText, "none")
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
    }
}
