/*
 * Builds a bookshelf-edit click event. Every field is a constant set in init except the content
 * JSON, which wraps the given text as both label and id of a button, and the arrive key, which is
 * read from the bookshelf entry event.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ClickEditEventModel(contentStr: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String?

    init {
        eventName = "click_bookshelf_edit_content"
        page = "书架编辑"
        page_type = "bookshelf_edit"
        page_number = "1"
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
        event_time = TimeUtil.currentTime().toString()
        // The bookshelf entry event's current key is read at construction, so this click is
        // grouped with the visit that was active when it was built.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        from_page_type = "bookshelf_v2"
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
