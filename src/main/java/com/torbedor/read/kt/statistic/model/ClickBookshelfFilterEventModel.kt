/*
 * Builds the event for a tap on a bookshelf filter tab. filter_name serves as both the content
 * name and the id, and contentType is passed as the fourth ContentParam argument in place of the
 * fixed "button" used by the tab click.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击书架首页过滤筛选Tab
 * @param filter_name 过滤筛选Tab
 * @param contentType 过滤筛选Tab类型
 */
class ClickBookshelfFilterEventModel(filter_name: String, contentType: String) : EventModel() {

    var block_id:String? = null
    var block_type:String? = null
    var content:String? = null

    init {
        eventName = "click_bookshelf_filter_content"
        page = "书架"
        page_type = "bookshelf_filter"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        val contentParam = ContentParam(filter_name, 0, filter_name, contentType)
        content = ContentParam.toJsonStr(contentParam)
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterBookShelfEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
