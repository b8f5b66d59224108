/*
 * Reading-page top menu event built entirely in init from the book name and id, tied to the read
 * page's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * Because this is a data class, equality and copy use only bookName, bookId and cid.
 */
data class getReadpageTopMenuBlock(val bookName: String?, val bookId: String, val cid: String?) : EventModel() {

    val block_id : String = "top_menu"

    val block_type :String = "top_menu"

    init {
        eventName = "get_readpage_top_menu_block"
        block = "top"
        page = bookName ?: ""
        page_type = "reading"
        page_key = bookId
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
