/*
 * Records the reader page's activity entrance being shown, using the same block, type and content
 * layout as the click event. Note that this constructor takes the book id first, while the click
 * event takes it last.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

class ReadpageActivityShowEventModel(
    bookid: Int,
    /**活动入口 id
     */
    id: Int,
    /**内容名称
     */
    contentStr: String
) : EventModel() {
    var block_id: String? = null

    var block_type: String? = null

    var content: String? = null

    init {
        eventName = "get_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = bookid.toString()
        // Converts the numeric entrance id to a string the same way the click event does, so both
        // records carry matching block_id values.
        block_id = id.toString()
        block = "top"
        block_type = "turntable"
        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                "none",
                "button"
            )
        )
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
