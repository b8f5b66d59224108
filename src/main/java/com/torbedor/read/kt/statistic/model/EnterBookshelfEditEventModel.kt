/*
 * Builds a page-show event for entering the bookshelf edit page, filling every page field at
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterBookshelfEditEventModel(): EventModel() {
    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * 区域ID
     */
    var block_id:String? = null
    /**
     * 区域类型
     */
    var block_type:String? = null
    var content:String? = null

    init {
        setEventName("enter_bookshelf_edit_page")
        setPage("书架编辑")
        setPage_type("bookshelf_edit")
        setPage_number("1")
        setFrom_page_type("bookshelf_v2")
        setEvent_time(EventClock.now().toString())

        // Borrows the bookshelf event's shared arrive key rather than minting one, linking both
        // events.
        setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)
    }

}
