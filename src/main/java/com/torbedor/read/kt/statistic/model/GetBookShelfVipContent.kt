/*
 * Builds the event recording that the bookshelf's VIP entry was shown. Its block, window and
 * position fields are fixed, and its content is a JSON placeholder whose fields are all "none"
 * with number 0.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils.getNonNullStr

import timing.TimeProvider

class GetBookShelfVipContent(showText: String?) : EventModel() {
    val block_id = "bookshelfEnterVip"
    val block_type = "bookshelfEnterVip"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content = ContentParam.toJsonStr(ContentParam("none", 0, "none", "none"))

    init {
        eventName = "get_bookshelf_vip_content"
        page = "书架"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        // A null showText is reported as "none", so the block field is never null.
        block = getNonNullStr(showText, "none")
        event_time = TimeProvider.currentTime().toString()
        // The arrive key is read from the bookshelf entry event when this object is built.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
