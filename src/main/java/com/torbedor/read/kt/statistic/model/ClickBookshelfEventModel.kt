/*
 * Builds the event for a tap on a bookshelf home tab. The tab text is passed to ContentParam both
 * as its name and as its id, with "button" as the fourth argument.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击书架首页tab埋点
 */
class ClickBookshelfEventModel(contentStr: String) : EventModel() {

    var block_id:String? = null
    var block_type:String? = null
    var content:String? = null

    init {
        eventName = "click_bookshelf_v2_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        val contentParam = ContentParam(contentStr, 0, contentStr,"button")
        content = ContentParam.toJsonStr(contentParam)
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterBookShelfEventModel.s_page_arrive_key
    }

    /**
     * Overrides EventModel's check so that it answers true for every instance.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }
}
